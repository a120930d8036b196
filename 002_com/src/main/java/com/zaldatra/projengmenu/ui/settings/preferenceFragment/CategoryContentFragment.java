package com.zaldatra.projengmenu.ui.settings.preferenceFragment;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import com.zaldatra.projengmenu.ui.settings.preference.AppPreference;
import com.zaldatra.projengmenu.ui.settings.preference.PTPreferenceCategory;

import java.util.List;

import unnamed.AppChangeListener;
import unnamed.AppIconCallback;
import unnamed.Channel;
import unnamed.ChannelItem;
import unnamed.ChannelQuery;
import unnamed.ChannelRepository;
import unnamed.ChannelRequest;
import unnamed.ContentLazyInit;
import unnamed.LazyValue;
import unnamed.ListenerAdapter;
import unnamed.LoadCallback;

public final class CategoryContentFragment extends BasePreferencesFragment {

    public final LazyValue categoryLazy = new LazyValue(new ContentLazyInit(this, 0));
    public final LazyValue repositoryLazy = new LazyValue(new ContentLazyInit(this, 1));

    @Override
    public final int getPreferencesResource() {
        return com.zaldatra.projengmenu.R.xml.settings_category_content;
    }

    @Override
    public final Drawable getTitleIcon() {
        ChannelRepository channelRepository = (ChannelRepository) this.repositoryLazy.getValue();
        Object icon = ((Channel) this.categoryLazy.getValue()).getIcon();
        if (icon == null) {
            icon = Channel.DEFAULT_ICON;
        }
        ChannelQuery query = channelRepository.load(icon);
        ChannelRequest request = (ChannelRequest) query.fallback(Channel.DEFAULT_ICON);
        request.into(new LoadCallback(2, this), request);
        return null;
    }

    @Override
    public final int getTitleColor() {
        int tintMode = ((Channel) this.categoryLazy.getValue()).getTintMode();
        if (tintMode == 0) {
            return 0;
        }
        return super.getTitleColor();
    }

    @Override
    public final void Z(String rootKey, Bundle savedInstanceState) {
        super.Z(rootKey, savedInstanceState);
        setScreenTitle(((Channel) this.categoryLazy.getValue()).getTitle());
        PTPreferenceCategory Avalues = (PTPreferenceCategory) a("category_content_items");
        if (Avalues != null) {
            Avalues.M();
            for (ChannelItem item : (List<ChannelItem>) ((Channel) this.categoryLazy.getValue()).getApps()) {
                Context context = Avalues.u;
                int catId = ((Channel) this.categoryLazy.getValue()).getId();
                AppPreference appPreference = new AppPreference(context, null, 0);
                appPreference.D(item.getTitle());
                appPreference.M = false;
                appPreference.B(String.valueOf(item.id));
                if (!appPreference.W) {
                    appPreference.W = true;
                    appPreference.k();
                }
                ChannelRepository channelRepository = (ChannelRepository) this.repositoryLazy.getValue();
                ChannelQuery query = channelRepository.load(item.getIcon());
                ChannelRequest request = (ChannelRequest) query.fallback(Channel.DEFAULT_ICON);
                request.into(new AppIconCallback(appPreference, item, 1), request);
                appPreference.z = new ListenerAdapter(2, item, context);
                appPreference.changeListener = new AppChangeListener(this, catId, item);
                Avalues.I(appPreference);
            }
        }
    }
}
