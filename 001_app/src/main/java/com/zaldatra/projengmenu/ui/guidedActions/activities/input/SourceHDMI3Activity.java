/*
 * An input-source screen for the HDMI3 source. It supplies InputSourceActivity with a TvSource
 * created from its ActionId 18, along with a fixed input service id string.
 */
package com.zaldatra.projengmenu.ui.guidedActions.activities.input;

import app.home.tv.TvSource;

import actions.ActionId;

import inputsource.InputSourceActivity;

public final class SourceHDMI3Activity extends InputSourceActivity {

    public final static ActionId ACTION_ID = new ActionId(18);

    @Override
    public final TvSource getInputSource() {
        return ACTION_ID.create();
    }

    @Override
    public final String getInputServiceId() {
        return "Hdmi3InputService/HW7";
    }

}
