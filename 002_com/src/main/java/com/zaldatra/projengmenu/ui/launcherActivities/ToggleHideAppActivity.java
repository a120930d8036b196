package com.zaldatra.projengmenu.ui.launcherActivities;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import model.AppCategory;
import util.AppCategoryStore;

public class ToggleHideAppActivity extends FragmentActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        String uniquename = intent.getStringExtra("uniquename");
        int catId = intent.getIntExtra("catId", 0);
        if(uniquename != null && catId > 0){
            AppCategoryStore appCategoryStore = AppCategoryStore.getInstance();
            AppCategory appCategory = appCategoryStore.getCategory(catId);
            if(appCategory != null){
                if(!appCategory.hiddenApps.contains(uniquename)){
                    appCategory.hiddenApps.add(uniquename);
                }else{
                    appCategory.hiddenApps.remove(uniquename);
                }
                appCategoryStore.save();
            }
        }
        finish();
    }
}
