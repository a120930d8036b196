package com.zaldatra.projengmenu.ui.onboarding;

import android.os.Bundle;

import app.ui.BaseActivity;

/** The first start's walk-through (MainActivity.checkOnboarding): OnboardingFragment full screen; its end opens the home. */
public final class OnboardingActivity extends BaseActivity {
    @Override
    public void onCreateContent(Bundle bundle) {
        if (bundle == null) {
            getFragmentManagerCompat().beginTransaction().replace(android.R.id.content, new OnboardingFragment()).commit();
        }
    }
}
