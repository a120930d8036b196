/*
 * Sets up the script screen for property overrides. The header, summary and icon come from
 * resources, the script is named atvtools.props.sh, and the entries are a list held on
 * MainActivity.
 */
package com.zaldatra.projengmenu.ui.guidedActions.activities.system;

import com.zaldatra.projengmenu.R;
import com.zaldatra.projengmenu.ui.home.MainActivity;

import java.util.ArrayList;

import actions.ActionActivityFactory;

import systemguidance.CustomPropsGuidance;

public final class CustomPropsOverrideActivity extends ShellScriptActivity {

    public static final ActionActivityFactory factory = new ActionActivityFactory(2);

    public CustomPropsOverrideActivity() {
        super(new CustomPropsGuidance());
    }

    @Override
    public final String getHeaderTitle() {
        String str = getString(R.string.ui_overwrite_custom_props_title);
        return str;
    }

    @Override
    public final String getSummary() {
        String str = getString(R.string.ui_overwrite_custom_props_summary);
        return str;
    }

    @Override
    public final int getIconRes() {
        return R.drawable.img_settings_android;
    }

    @Override
    public final String getScriptName() {
        return "atvtools.props.sh";
    }

    @Override
    public final ArrayList getEntries() {
        // Returns the static list itself, so the entries are whatever MainActivity.propsOverrides
        // holds at call time, and changes made through this reference affect the shared list.
        return MainActivity.propsOverrides;
    }

}
