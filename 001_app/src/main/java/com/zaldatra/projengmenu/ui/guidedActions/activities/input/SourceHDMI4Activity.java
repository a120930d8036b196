package com.zaldatra.projengmenu.ui.guidedActions.activities.input;

import home.InputSource;

import actions.ActionId;

import inputsource.InputSourceActivity;

public final class SourceHDMI4Activity extends InputSourceActivity {

    public final static ActionId ACTION_ID = new ActionId(19);

    @Override
    public final InputSource getInputSource() {
        return ACTION_ID.create();
    }

    @Override
    public final String getInputServiceId() {
        return "Hdmi4InputService/HW8";
    }

}
