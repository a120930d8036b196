package com.zaldatra.projengmenu.ui.settings.preferenceFragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import com.zaldatra.projengmenu.PTApplication;
import com.zaldatra.projengmenu.R;

import java.util.List;

import unnamed.gm1;
import unnamed.k50;
import unnamed.p16;
import unnamed.q97;
import unnamed.rw3;
import unnamed.s82;

public final class NotificationsFragment extends BasePreferencesFragment {
    public List items = gm1.u;

    @Override
    public final int getPreferenceResource() {
        return R.xml.settings_notifications;
    }

    @Override
    public final Drawable getTitleDrawable() {
        PTApplication application = PTApplication.instance;
        return q97.n(s82.p(), R.drawable.ic_pref_notifications);
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        view.getClass();
        super.onViewCreated(view, bundle);
        // Launch a coroutine bound to the view's lifecycle
        k50.r(p16.o(r()), null, new rw3(this, null, 2), 3);
    }
}
