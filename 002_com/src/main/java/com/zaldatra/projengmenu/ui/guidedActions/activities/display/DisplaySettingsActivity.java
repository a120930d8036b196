package com.zaldatra.projengmenu.ui.guidedActions.activities.display;

import P5.a_2;

import androidx.leanback.app.H_2;

public class DisplaySettingsActivity extends a_2 {
    @Override
    public final H_2 E() {
        return S5.a_2.f1(-2, null);
    }
}
