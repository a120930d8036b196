/*
 * Shows one channel row's actions as a settings list. The row and a Glide request manager are
 * built lazily. The row's display title becomes the screen title, and each action becomes a
 * clickable, non-persistent preference. Icons for the title and for each action load
 * asynchronously through Glide, falling back to the row's default drawable. The title is tinted
 * with the accent colour only when the row has no custom icon.
 */
package com.zaldatra.projengmenu.ui.settings.preferenceFragment;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import com.zaldatra.projengmenu.ui.settings.preference.AppPreference;
import com.zaldatra.projengmenu.ui.settings.preference.PTPreferenceCategory;

import java.util.List;

import app.rows.ChannelRow;
import app.rows.ImageRequest;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import kotlin.Lazy;
import kotlin.LazyKt;

import unnamed.AppChangeListener;
import unnamed.AppIconCallback;
import unnamed.ContentLazyInit;
import unnamed.ListenerAdapter;
import unnamed.LoadCallback;

public final class CategoryContentFragment extends BasePreferencesFragment {

    /**
     * Cast where used: the first to ChannelRow, the second to RequestManager; each is built on
     * first access.
     */
    public final Lazy categoryLazy = LazyKt.lazy(new ContentLazyInit(this, 0));
    public final Lazy glideLazy = LazyKt.lazy(new ContentLazyInit(this, 1));

    @Override
    public final int getPreferencesResource() {
        return com.zaldatra.projengmenu.R.xml.settings_category_content;
    }

    @Override
    public final Drawable getTitleIcon() {
        // Starts an asynchronous load and returns null, so the base class sets no icon now; the
        // loaded drawable goes to a LoadCallback holding this fragment.
        RequestManager glide = (RequestManager) this.glideLazy.getValue();
        Object icon = ((ChannelRow) this.categoryLazy.getValue()).getIconUri();
        // A row with no icon URI loads the default drawable id instead; the fallback covers a null
        // model at load time.
        if (icon == null) {
            icon = ChannelRow.defaultDrawableId;
        }
        RequestBuilder query = glide.load(icon);
        RequestBuilder request = (RequestBuilder) query.fallback(ChannelRow.defaultDrawableId);
        request.into(new LoadCallback(2, this));
        return null;
    }

    @Override
    public final int getTitleColor() {
        // a custom icon keeps its colours
        int tintMode = ((ChannelRow) this.categoryLazy.getValue()).hasCustomIcon() ? 0 : 1;
        // Returning 0 makes the base class skip the tint on both the text and the icon.
        if (tintMode == 0) {
            return 0;
        }
        return super.getTitleColor();
    }

    @Override
    public final void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        super.onCreatePreferences(savedInstanceState, rootKey);
        setScreenTitle(((ChannelRow) this.categoryLazy.getValue()).getDisplayTitle());
        PTPreferenceCategory Avalues = (PTPreferenceCategory) findPreference("category_content_items");
        if (Avalues != null) {
            // Cleared first so that recreating the preferences does not list each action twice; if
            // the category is missing, nothing is listed.
            Avalues.removeAll();
            for (ImageRequest item : (List<ImageRequest>) ((ChannelRow) this.categoryLazy.getValue()).getActions()) {
                Context context = Avalues.getContext();
                int catId = ((ChannelRow) this.categoryLazy.getValue()).getId();
                AppPreference appPreference = new AppPreference(context, null, 0);
                appPreference.setTitle(item.getLabel());
                // Non-persistent, so these preferences store no shared-preference value; the key
                // is the action id as text.
                appPreference.setPersistent(false);
                appPreference.setKey(String.valueOf(item.id));
                // Reserving icon space keeps the titles aligned while the icons are still loading.
                appPreference.setIconSpaceReserved(true);
                RequestManager glide = (RequestManager) this.glideLazy.getValue();
                RequestBuilder query = glide.load(item.getImage());
                RequestBuilder request = (RequestBuilder) query.fallback(ChannelRow.defaultDrawableId);
                request.into(new AppIconCallback(appPreference, item, 1));
                appPreference.setOnPreferenceClickListener(new ListenerAdapter(2, item, context));
                // The long-click handler is given this fragment, the row id and the action.
                appPreference.longClickListener = new AppChangeListener(this, catId, item);
                Avalues.addPreference(appPreference);
            }
        }
    }
}
