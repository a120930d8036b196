/*
 * Saves the app named by the "uniquename" extra as the "key_autostart" preference, shows a done or
 * error toast, and finishes in onCreate without showing any screen.
 */
package com.zaldatra.projengmenu.ui.launcherActivities;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.zaldatra.projengmenu.PTApplication;
import com.zaldatra.projengmenu.R;

import core.MessageToaster;

public class StartAppAtBootActivity extends FragmentActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String uniquename = getIntent().getStringExtra("uniquename");
        // A missing extra shows the error toast and leaves the preference untouched.
        if(uniquename != null){
            PTApplication.prefs.putString("key_autostart", uniquename);
            MessageToaster.getInstance().show(getString(R.string.global_done), 0);
        }else{
            MessageToaster.getInstance().show(getString(R.string.ptt_process_error), 0);
        }
        finish();
    }
}
