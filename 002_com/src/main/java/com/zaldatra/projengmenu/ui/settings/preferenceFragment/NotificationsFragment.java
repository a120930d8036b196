/*
 * Supplies the notifications settings screen: it gives the base fragment its preference XML and
 * title icon, and once the view exists it starts a coroutine, scoped to the view lifecycle, that
 * passes this fragment to the notification loader.
 */
package com.zaldatra.projengmenu.ui.settings.preferenceFragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleOwnerKt;

import com.zaldatra.projengmenu.PTApplication;
import com.zaldatra.projengmenu.R;

import java.util.Collections;
import java.util.List;

import coroutines.CoroutineLauncher;
import kotlin.coroutines.Continuation;
import notifications.NotificationsLoader;

public final class NotificationsFragment extends BasePreferencesFragment {
    /**
     * Starts as an empty list, not null, so it can be read before anything replaces it.
     */
    public List items = Collections.emptyList();

    @Override
    public final int getPreferencesResource() {
        return R.xml.settings_notifications;
    }

    @Override
    public final Drawable getTitleIcon() {
        PTApplication application = PTApplication.instance;
        return ContextCompat.getDrawable(application, R.drawable.ic_pref_notifications);
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        // Calling getClass throws NullPointerException on a null view before the superclass runs.
        view.getClass();
        super.onViewCreated(view, bundle);
        // Launch a coroutine bound to the view's lifecycle
        CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner()), null, (scope, cont) -> NotificationsLoader.loadNotifications(this, (Continuation) cont), 3);
    }
}
