/*
 * Screen for guided action id 5, built on GuidedActivity with hooks from PremiumCardHooks; its
 * onCreate only adds a colour lookup after the base setup.
 */
package com.zaldatra.projengmenu.ui.guidedActions.activities.about;

import android.os.Bundle;

import hooks.PremiumCardHooks;

import androidx.core.content.ContextCompat;

import com.zaldatra.projengmenu.R;

import actions.ActionId;

import guided.GuidedActivity;

public final class PremiumCardActivity extends GuidedActivity {

    public final static ActionId ACTION_ID = new ActionId(5);

    public PremiumCardActivity() {
        super(PremiumCardHooks.create(null));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // This must stay first, because Android throws if an activity's onCreate skips the super
        // call.
        super.onCreate(savedInstanceState);

        // the card colour; the value is not used
        ContextCompat.getColor(this, R.color.premium_card);
    }
}
