package com.zaldatra.projengmenu.ui.guidedActions.activities.input;

import home.InputSource;

import actions.ActionId;

import inputsource.InputSourceActivity;

public final class SourceAVActivity extends InputSourceActivity {

    public final static ActionId ACTION_ID = new ActionId(15);

    @Override
    public final InputSource getInputSource() {
        return ACTION_ID.create();
    }

    @Override
    public final String getInputServiceId() {
        return "AV1InputService/HW1";
    }

}
