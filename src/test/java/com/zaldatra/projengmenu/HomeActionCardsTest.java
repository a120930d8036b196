package com.zaldatra.projengmenu;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import app.home.tv.HomeMenuState;
import app.rows.ChannelRow;
import app.rows.ImageRequest;

import com.zaldatra.projengmenu.ui.guidedActions.activities.settings.SettingsMiTvActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The home's fixed action categories list the actions this device offers, and a card starts its activity. */
@RunWith(RobolectricTestRunner.class)
public class HomeActionCardsTest {

    @Test
    public void theActionCategoriesListTheAvailableActions() {
        Application app = RuntimeEnvironment.getApplication();
        RunApp.installApps(app, "com.xiaomi.mitv.settings/Mi settings");
        ChannelRow settings = null, inputs = null;
        for (ChannelRow row : HomeMenuState.createDefaultCategories()) {
            if (row.getId() == 5) {
                settings = row;
            } else if (row.getId() == 1) {
                inputs = row;
            }
        }

        List<String> labels = new ArrayList<>();
        List<ImageRequest> cards = HomeMenuState.getItemsForCategory(settings, true);
        for (ImageRequest card : cards) {
            labels.add(card.getLabel());
        }
        assertEquals(List.of("Settings (ProjEngMenu)", "Android settings", "Projector settings"), labels);
        assertEquals(SettingsMiTvActivity.class.getName(), cards.get(2).getLaunchIntent(app).getComponent().getClassName());
        // the Xiaomi settings also bring the input popup, beside the inputs (none here)
        assertEquals("Input sources", HomeMenuState.getItemsForCategory(inputs, true).get(0).getLabel());
    }
}
