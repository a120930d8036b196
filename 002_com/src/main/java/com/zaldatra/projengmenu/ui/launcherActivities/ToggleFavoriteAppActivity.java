/*
 * Toggles an app in a category's favorites using the "uniquename" and "catId" extras, then
 * finishes at once.
 */
package com.zaldatra.projengmenu.ui.launcherActivities;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import app.home.tv.HomeMenuState;

public class ToggleFavoriteAppActivity extends FragmentActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        String uniquename = intent.getStringExtra("uniquename");
        // Defaulting to 0 makes a missing catId fail the check below, so nothing is toggled.
        int catId = intent.getIntExtra("catId", 0);
        if(uniquename != null && catId > 0){
            // the card's id: in (or out of) the category's favorites
            HomeMenuState.initialize(false);
            // uniquename must be a decimal integer string here.
            HomeMenuState.toggleItem(catId, Integer.parseInt(uniquename));
        }
        finish();
    }
}
