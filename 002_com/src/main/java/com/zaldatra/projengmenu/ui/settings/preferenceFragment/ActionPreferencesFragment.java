/*
 * Builds the settings screen for a single card and carries out the action chosen on it.
 * onCreatePreferences decides for each action preference, through its E flag, whether it applies.
 * It judges this from the card's kind (TV input, media session, app), its parental-control
 * membership and the category it sits in. onPreferenceTreeClick maps the clicked key to an action.
 * Some actions run inline (media controls, hide, move, favorite, icon crop, start at boot). Others
 * build an Intent, which one shared block launches at the end. The current card comes from
 * cardItem and the category from getCategory; most actions finish with launchLoad.
 */
package com.zaldatra.projengmenu.ui.settings.preferenceFragment;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.LauncherApps;
import android.content.pm.ShortcutInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import androidx.preference.EditTextPreference;
import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceCategory;
import androidx.preference.PreferenceScreen;

import com.zaldatra.projengmenu.R;
import com.zaldatra.projengmenu.ui.launcherActivities.SettingsIntentActivity;
import com.zaldatra.projengmenu.ui.launcherActivities.ToggleParentalControlActivity;
import com.zaldatra.projengmenu.ui.settings.preference.CustomSwitchPreference;

import java.util.ArrayList;
import java.util.Iterator;

import unnamed.AppCard;
import unnamed.AppContext;
import unnamed.AppPreferences;
import unnamed.CardCategory;
import unnamed.CardData;
import unnamed.CardFormat;
import unnamed.CardItem;
import unnamed.CardMetrics;
import unnamed.CardRepository;
import unnamed.CustomIconStore;
import unnamed.DataCard;
import unnamed.DeviceFeatures;
import unnamed.KeyCodes;
import unnamed.MediaSessionCard;
import unnamed.MediaSessionState;
import unnamed.ParentalControlLauncher;
import unnamed.ShortcutCard;
import unnamed.StoredCardData;
import unnamed.Toaster;
import unnamed.TooltipText;
import unnamed.TvInputCard;
import unnamed.b7;
import unnamed.hd0;
import unnamed.ib3;
import unnamed.j23;
import unnamed.jq4;
import unnamed.k50;
import unnamed.ng3;
import unnamed.og3;
import unnamed.p16;
import unnamed.sr2;
import unnamed.tq4;
import unnamed.u6;
import unnamed.ul5;
import unnamed.v6;
import unnamed.w6;
import unnamed.x6;
import unnamed.y6;

public final class ActionPreferencesFragment extends BaseCustomIconPreferencesFragment {
    /**
     * getCurrentItem casts this holder's getValue() to CardItem, and every visibility rule and
     * click action reads the card through it.
     */
    public final ul5 cardItem;
    /**
     * Its value is cast to CustomIconStore and backs the custom icon URI, the has-icon check and
     * the crop flag.
     */
    public final ul5 customIconHelper;

    public ActionPreferencesFragment() {
        u6 cardItem2 = new u6(this, 0);
        this.cardItem = new ul5(cardItem2);
        this.customIconHelper = new ul5(new u6(this, 1));
    }

    @Override
    public final void onCreatePreferences(String str, Bundle bundle) {
        super.onCreatePreferences(str, bundle);
        // The card's title is passed as the key to scroll to.
        scrollToKey(getCurrentItem().getTitle());
        Preference actionExecInputInternalPreference = a("action_exec_input_internal");
        if (actionExecInputInternalPreference != null) {
            // Rebuilds the text from the existing B value plus the internal-view label in
            // parentheses; for example, a B of "Launch" and a label of "X" give "Launch (X)".
            actionExecInputInternalPreference.D(actionExecInputInternalPreference.B + " (" + o(R.string.app_settings_use_internal_tv_view) + ")");
            actionExecInputInternalPreference.E(getCurrentItem() instanceof TvInputCard);
        }
        Preference actionPlayPausePreference = a("action_play_pause");
        if (actionPlayPausePreference != null) {
            CardItem currentItem = getCurrentItem();
            MediaSessionCard sessionCard = currentItem instanceof MediaSessionCard ? (MediaSessionCard) currentItem : null;
            // Each media control asks the session controller's q with its own argument (1 here,
            // then 3, 7 and 9). For any non-media card, sessionCard is null and the &&
            // short-circuits to false without touching a controller.
            actionPlayPausePreference.E(sessionCard != null && sessionCard.getController().q(1));
        }
        Preference actionStopPreference = a("action_stop");
        if (actionStopPreference != null) {
            CardItem currentItem2 = getCurrentItem();
            MediaSessionCard sessionCard2 = currentItem2 instanceof MediaSessionCard ? (MediaSessionCard) currentItem2 : null;
            actionStopPreference.E(sessionCard2 != null && sessionCard2.getController().q(3));
        }
        Preference actionPreviousPreference = a("action_previous");
        if (actionPreviousPreference != null) {
            CardItem currentItem3 = getCurrentItem();
            MediaSessionCard sessionCard3 = currentItem3 instanceof MediaSessionCard ? (MediaSessionCard) currentItem3 : null;
            actionPreviousPreference.E(sessionCard3 != null && sessionCard3.getController().q(7));
        }
        Preference actionNextPreference = a("action_next");
        if (actionNextPreference != null) {
            CardItem currentItem4 = getCurrentItem();
            MediaSessionCard sessionCard4 = currentItem4 instanceof MediaSessionCard ? (MediaSessionCard) currentItem4 : null;
            actionNextPreference.E(sessionCard4 != null && sessionCard4.getController().q(9));
        }
        Preference actionAppSettingsPreference = a("action_app_settings");
        if (actionAppSettingsPreference != null) {
            actionAppSettingsPreference.E(getCurrentItem() instanceof AppCard);
        }
        Preference actionAppUninstallPreference = a("action_app_uninstall");
        if (actionAppUninstallPreference != null) {
            actionAppUninstallPreference.E(getCurrentItem() instanceof AppCard);
        }
        Preference actionStartAtBootPreference = a("action_start_at_boot");
        if (actionStartAtBootPreference != null) {
            actionStartAtBootPreference.E(getCurrentItem() instanceof AppCard || getCurrentItem() instanceof TvInputCard);
        }
        Preference actionAddParentalControlPreference = a("action_add_parental_control");
        if (actionAddParentalControlPreference != null) {
            // Add and remove are mutually exclusive because they test the same set membership with
            // opposite results. The card id is compared as a string, so id 42 is looked up as
            // "42". Both get false when the card does not support parental control.
            actionAddParentalControlPreference.E(!AppPreferences.getParentalControlIds().contains(String.valueOf(getCurrentItem().id)) && getCurrentItem().isParentalControlSupported());
        }
        Preference actionRemoveParentalControlPreference = a("action_remove_parental_control");
        if (actionRemoveParentalControlPreference != null) {
            actionRemoveParentalControlPreference.E(AppPreferences.getParentalControlIds().contains(String.valueOf(getCurrentItem().id)) && getCurrentItem().isParentalControlSupported());
        }
        PreferenceCategory actionShortcutsCategory = (PreferenceCategory) a("action_shortcuts");
        if (actionShortcutsCategory != null) {
            // Reset to false up front; any later change comes from the work started below, which
            // receives the app card, the category and this fragment.
            actionShortcutsCategory.E(false);
            if (DeviceFeatures.shortcutsSupported) {
                CardItem currentItem5 = getCurrentItem();
                AppCard appCard = currentItem5 instanceof AppCard ? (AppCard) currentItem5 : null;
                if (appCard != null) {
                    j23 scope = p16.o(this);
                    k50.r(scope, ib3.a, new b7(appCard, actionShortcutsCategory, this, null), 2);
                }
            }
        }
        PreferenceCategory actionAppearanceCategory = (PreferenceCategory) a("action_appearance");
        if (actionAppearanceCategory != null) {
            actionAppearanceCategory.E(!(getCurrentItem() instanceof MediaSessionCard));
        }
        EditTextPreference actionTitlePreference = (EditTextPreference) a("action_title");
        if (actionTitlePreference != null) {
            actionTitlePreference.I(getCurrentItem().getTitle());
            actionTitlePreference.C(getCurrentItem().getTitle());
            actionTitlePreference.y = new v6(this, 0);
        }
        if (actionAppearanceCategory != null) {
            ListPreference actionCardChangeIconPreference = (ListPreference) actionAppearanceCategory.J("action_card_change_icon");
            if (actionCardChangeIconPreference != null) {
                // Uses the shared listener from the base class, so icon choices here go through
                // the same handling as other icon screens.
                actionCardChangeIconPreference.y = this.cardIconListener;
                actionCardChangeIconPreference.D(TooltipText.get(R.string.ptt_contextual_change_icon, KeyCodes.describe(TooltipText.getContextKeyCode()), true));
            }
        }
        if (actionAppearanceCategory != null) {
            CustomSwitchPreference actionCardIconCropPreference = (CustomSwitchPreference) actionAppearanceCategory.J("action_card_icon_crop");
            if (actionCardIconCropPreference != null) {
                actionCardIconCropPreference.I(getCurrentItem().isIconCropped());
            }
        }
        // Runs after the crop switch is set; the reset entry appears only when hasCustomIcon() is
        // true at this moment.
        populateIconOptions("action_card_change_icon");
        PreferenceCategory actionVisibilityCategory = (PreferenceCategory) a("action_visibility");
        CardCategory group = getCategory();
        if (actionVisibilityCategory != null) {
            Preference actionCardMovePreference = actionVisibilityCategory.J("action_card_move");
            if (actionCardMovePreference != null) {
                // `^ true` negates the media-session check. Moving needs a category holding more
                // than one card, so a category with exactly 1 card gives false.
                actionCardMovePreference.E(group != null && (getCurrentItem() instanceof MediaSessionCard ^ true) && group.getCards().size() > 1);
            }
        }
        if (actionVisibilityCategory != null) {
            Preference actionCardRemoveFavoritePreference = actionVisibilityCategory.J("action_card_remove_favorite");
            if (actionCardRemoveFavoritePreference != null) {
                actionCardRemoveFavoritePreference.D(p(R.string.ptt_contextual_favorite_remove, group != null ? group.getName() : null));
                // Remove-favorite applies only in categories of type 0 and hide only in any other
                // type, so for a card with a category exactly one of the two applies.
                actionCardRemoveFavoritePreference.E(group != null && (getCurrentItem() instanceof MediaSessionCard ^ true) && group.getType() == 0);
            }
        }
        if (actionVisibilityCategory != null) {
            Preference actionCardHidePreference = actionVisibilityCategory.J("action_card_hide");
            if (actionCardHidePreference != null) {
                actionCardHidePreference.E(group != null && (getCurrentItem() instanceof MediaSessionCard ^ true) && group.getType() != 0);
            }
        }
        if (actionVisibilityCategory != null) {
            Preference actionCardAddToPreference = (ListPreference) actionVisibilityCategory.J("action_card_add_to");
            if (actionCardAddToPreference != null) {
                // The listener captures the category as it is now; a later change of category is
                // not seen by it.
                actionCardAddToPreference.y = new w6(this, group, 0);
            }
        }
        if (actionVisibilityCategory != null) {
            Preference actionCardMoveToPreference = (ListPreference) actionVisibilityCategory.J("action_card_move_to");
            if (actionCardMoveToPreference != null) {
                // This value is overwritten by updateAddToLists just below, which also requires a
                // non-empty list and a non-media card.
                actionCardMoveToPreference.E(group != null);
                actionCardMoveToPreference.y = new v6(this, 1);
            }
        }
        updateAddToLists();
        // The visibility category gets true only if at least one child reports R after the E calls
        // above. With a null category or no children, the loop does not run and visible stays
        // false.
        int size = actionVisibilityCategory != null ? actionVisibilityCategory.k0.size() : 0;
        boolean visible = false;
        for (int i2 = 0; i2 < size; i2++) {
            if (actionVisibilityCategory != null) {
                Preference preference = actionVisibilityCategory.K(i2);
                if (preference != null && preference.R) {
                    visible = true;
                    break;
                }
            }
        }
        if (actionVisibilityCategory != null) {
            actionVisibilityCategory.E(visible);
        }
    }

        @Override
        public final boolean onPreferenceTreeClick(Preference preference) {
            // Stays null for actions handled inline; cases that need an activity assign it, and
            // the block after the switch launches it.
            Intent intent = null;
            Context context = k();
            // Without a context no action runs at all, and the click is passed straight to the
            // superclass.
            if (context == null) {
                return super.onPreferenceTreeClick(preference);
            }
            String key = preference.F;
            if (key != null) {
                switch (key) {
                    case "action_play_pause": {
                        CardItem currentItem = getCurrentItem();
                        if (currentItem instanceof MediaSessionCard) {
                            MediaSessionCard sessionCard = (MediaSessionCard) getCurrentItem();
                            // Toggles from the session's playing flag: a playing session is
                            // paused, any other is played.
                            if (((MediaSessionState) sessionCard.data).playing) {
                                sessionCard.pause();
                            } else {
                                sessionCard.play();
                            }
                        }
                        break;
                    }
                    case "action_app_settings": {
                        CardItem appCard = (AppCard) getCurrentItem();
                        Intent settingsIntent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS",
                                Uri.fromParts("package", ((ActivityInfo) appCard.data).packageName, null));
                        settingsIntent.addCategory("android.intent.category.DEFAULT");
                        settingsIntent.setFlags(276824064);
                        intent = new Intent(context, SettingsIntentActivity.class);
                        intent.setFlags(1342177280);
                        intent.putExtra("launchIntent", settingsIntent);
                        break;
                    }
                    case "action_previous": {
                        og3 controller = ((MediaSessionCard) getCurrentItem()).getController();
                        // Nothing happens unless q(6) is true. Then v() runs, and the skip to the
                        // previous item goes through the controller's b only when it is connected;
                        // otherwise a message is logged and the click is ignored.
                        if (controller.q(6)) {
                            controller.v();
                            ng3 controllerImpl = controller.b;
                            if (!controllerImpl.isConnected()) {
                                sr2.d0("MediaController",
                                        "The controller is not connected. Ignoring seekToPreviousMediaItem().");
                            } else {
                                controllerImpl.s();
                            }
                        }
                        break;
                    }
                    case "action_card_remove_favorite": {
                        CardCategory category = getCategory();
                        if (category != null) {
                            // Type 0 goes through removeFavorite. Either branch is followed by
                            // launchLoad whenever the card has a category.
                            if (category.getType() == 0) {
                                removeFavorite();
                            } else {
                                AppContext.get();
                                CardData cardData = (CardData) ((DataCard) getCurrentItem()).data;
                                StoredCardData storedData = (StoredCardData) cardData;
                                Toaster.showWithDefaults(Toaster.INSTANCE, null, 3);
                            }
                            launchLoad();
                        }
                        break;
                    }
                    case "action_card_icon_crop":
                        ((CustomIconStore) this.customIconHelper.getValue()).setCropped(((CustomSwitchPreference) preference).i0);
                        CardRepository.notifyIconsChanged();
                        refreshCustomIcon();
                        break;
                    case "action_app_uninstall": {
                        CardItem appCard = (AppCard) getCurrentItem();
                        // The package name comes from the app card's ActivityInfo.
                        intent = new Intent("android.intent.action.UNINSTALL_PACKAGE",
                                Uri.fromParts("package", ((ActivityInfo) appCard.data).packageName, null));
                        intent.setFlags(268435456);
                        break;
                    }
                    case "action_start_at_boot":
                        // Stores the card's launch target for start at boot and confirms with a
                        // toast; the store is overwritten by each later choice.
                        AppPreferences.startAtBootTarget.set(getCurrentItem().getLaunchTarget());
                        Toaster.show(0, o(R.string.global_done));
                        break;
                    case "action_exec_input_internal": {
                        // Launches into the internal TV view with "tvView" set to "internal" and
                        // code 4; action_exec uses "external" for TV inputs.
                        Bundle bundle = new Bundle();
                        bundle.putString("tvView", "internal");
                        CardItem.launch(getCurrentItem(), context, bundle, 4);
                        launchLoad();
                        break;
                    }
                    case "action_add_parental_control":
                    // Both keys share one handler. The toggle activity is told which card to flip
                    // by its id string under "uniquename", and ParentalControlLauncher wraps that
                    // intent using the card's locked state.
                    case "action_remove_parental_control": {
                        CardItem currentItem = getCurrentItem();
                        Intent toggleIntent = new Intent(context, ToggleParentalControlActivity.class);
                        toggleIntent.putExtra("uniquename", String.valueOf(currentItem.id));
                        toggleIntent.setFlags(268435456);
                        intent = ParentalControlLauncher.wrapIntent(toggleIntent, currentItem.isLocked(), context);
                        break;
                    }
                    case "action_card_hide":
                        if (getCategory() != null) {
                            hideCard();
                            launchLoad();
                        }
                        break;
                    case "action_card_move": {
                        CardCategory category = getCategory();
                        if (category != null) {
                            // The category's selected index is reset to 0 before the card is
                            // selected and move mode starts.
                            category.setSelectedIndex(0);
                            CardRepository.INSTANCE.select(category, getCurrentItem());
                            CardRepository.startMove(getCurrentItem(), true);
                            launchLoad();
                        }
                        break;
                    }
                    case "action_exec":
                        if (getCurrentItem() instanceof TvInputCard) {
                            Bundle bundle = new Bundle();
                            bundle.putString("tvView", "external");
                            CardItem.launch(getCurrentItem(), context, bundle, 4);
                        } else {
                            // Cards other than TV inputs launch with no bundle and code 6.
                            CardItem.launch(getCurrentItem(), context, null, 6);
                        }
                        launchLoad();
                        break;
                    case "action_next": {
                        og3 controller = ((MediaSessionCard) getCurrentItem()).getController();
                        // Mirrors the previous-item case, with q(8) as the guard.
                        if (controller.q(8)) {
                            controller.v();
                            ng3 controllerImpl = controller.b;
                            if (!controllerImpl.isConnected()) {
                                sr2.d0("MediaController",
                                        "The controller is not connected. Ignoring seekToNextMediaItem().");
                            } else {
                                controllerImpl.x();
                            }
                        }
                        break;
                    }
                    case "action_stop":
                        if (getCurrentItem() instanceof MediaSessionCard) {
                            ((MediaSessionCard) getCurrentItem()).stop();
                            // Stop and the reload run only for media-session cards.
                            launchLoad();
                        }
                        break;
                    default:
                        break;
                }
            }
            if (intent != null) {
                try {
                    // A failed launch is logged and reported with a toast; launchLoad runs after
                    // both success and failure.
                    W(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                    Toaster.showWithDefaults(Toaster.INSTANCE, null, 3);
                }
                launchLoad();
            }
            // Every path that reaches the end returns the superclass result, whether or not an
            // action ran.
            return super.onPreferenceTreeClick(preference);
        }

    @Override
    public final int getTitleColor() {
        // Returns 0 whenever the card's own color is 0, and defers to the superclass otherwise.
        if (getCurrentItem().getColor() != 0) {
            return super.getTitleColor();
        }
        return 0;
    }

    @Override
    public final int getDefaultIconHeight() {
        CardFormat format = getCurrentItem().getCardFormat();
        // The icon height depends on the card's format, with 30 passed along with it.
        return CardMetrics.getIconHeight(format, 30);
    }

    @Override
    public final int getPreferenceResource() {
        return R.xml.settings_action;
    }

    @Override
    public final Uri getCustomIconUri() {
        return ((CustomIconStore) this.customIconHelper.getValue()).getIconUri();
    }

    @Override
    public final boolean hasCustomIcon() {
        return ((CustomIconStore) this.customIconHelper.getValue()).hasIcon();
    }

    @Override
    public final String getCustomIconKey() {
        // Custom icons are keyed by the card id as a string, the same form used for
        // parental-control ids.
        return String.valueOf(getCurrentItem().id);
    }

    @Override
    public final void loadCustomIcon() {
        // Requests the card's icon model from the base class's iconSource and hands the result to
        // a y6 callback tied to this fragment.
        jq4 build = ((tq4) this.iconSource.getValue()).p(getCurrentItem().getIconModel());
        build.F(new y6(0, this), build);
    }

    @Override
    public final void refreshCustomIcon() {
        // A card without a category triggers nothing; otherwise a change is dispatched for its
        // category.
        CardCategory currentCategory = getCurrentItem().getCategory();
        if (currentCategory != null) {
            CardRepository.dispatch(new hd0(currentCategory, 0));
        }
    }

    @Override
    public final void applyCustomIcon(Uri icon) {
        ((CustomIconStore) this.customIconHelper.getValue()).setIconUri(icon);
    }

    public final void moveCardTo(int groupId) {
        // Both lookups resolve the target id, so toggleCard acts on the chosen category. That list
        // offers only categories that do not yet contain the card.
        CardCategory group = CardRepository.findCategory(groupId);
        if (group != null) {
            int idItem = getCurrentItem().id;
            CardCategory currentCategory = CardRepository.findCategory(group.getId());
            if (currentCategory != null) {
                currentCategory.toggleCard(idItem);
                CardRepository.save();
            }
            CardRepository.refreshCategory(group, new x6(0));
        }
        // Runs even when groupId matches no category, so the add-to and move-to lists are always
        // rebuilt.
        updateAddToLists();
    }

    public final CardItem getCurrentItem() {
        return (CardItem) this.cardItem.getValue();
    }

    public final void hideCard() {
        CardCategory category = getCategory();
        if (category == null) {
            return;
        }
        // The card is selected in its category before hiding, whichever branch is taken.
        CardRepository.INSTANCE.select(category, getCurrentItem());
        // Shortcut cards are hidden by toggling their pinned state
        if (getCurrentItem().type == 11 && Build.VERSION.SDK_INT >= 26) {
            ShortcutInfo shortcutInfo = (ShortcutInfo) ((ShortcutCard) getCurrentItem()).data;
            try {
                Object systemService = AppContext.get().getSystemService("launcherapps");
                LauncherApps launcherApps = (LauncherApps) systemService;
                // Queries the shortcut's package with flag 2 and collects the returned ids.
                // Because pinShortcuts receives the whole list, the other shortcuts in it stay
                // listed.
                LauncherApps.ShortcutQuery queryFlags = new LauncherApps.ShortcutQuery().setPackage(shortcutInfo.getPackage()).setQueryFlags(2);
                ArrayList<String> arrayList = new ArrayList<>();
                Iterable<ShortcutInfo> shortcuts = launcherApps.getShortcuts(queryFlags, android.os.Process.myUserHandle());
                if (shortcuts != null) {
                    for (ShortcutInfo shortcutInfo2 : shortcuts) {
                        String id = shortcutInfo2.getId();
                        arrayList.add(id);
                    }
                }
                // Flips only this shortcut. For example, with ids [a, b] and b pinned, the list
                // becomes [a]; with b unpinned, it becomes [a, b, b's id added].
                if (shortcutInfo.isPinned()) {
                    arrayList.remove(shortcutInfo.getId());
                } else {
                    String id2 = shortcutInfo.getId();
                    arrayList.add(id2);
                }
                launcherApps.pinShortcuts(shortcutInfo.getPackage(), arrayList, shortcutInfo.getUserHandle());
            } catch (Exception e) {
                e.printStackTrace();
                Toaster.showWithDefaults(Toaster.INSTANCE, null, 3);
            }
        } else {
            // Other cards are hidden by toggling their id in the category, looked up again by id,
            // and the repository is saved only when that lookup succeeds.
            int idItem = getCurrentItem().id;
            CardCategory currentCategory = CardRepository.findCategory(category.getId());
            if (currentCategory != null) {
                currentCategory.toggleHidden(idItem);
                CardRepository.save();
            }
        }
        // Runs after both branches, including after a caught pin failure.
        CardRepository.refreshCategory(category, null);
    }

    public final void removeFavorite() {
        CardCategory category = getCategory();
        if (category == null) {
            return;
        }
        CardRepository.INSTANCE.select(category, getCurrentItem());
        int idItem = getCurrentItem().id;
        CardCategory currentCategory = CardRepository.findCategory(category.getId());
        if (currentCategory != null) {
            // Toggles the card's membership in its own category and saves; refreshCategory runs
            // even when the lookup fails.
            currentCategory.toggleCard(idItem);
            CardRepository.save();
        }
        CardRepository.refreshCategory(category, null);
    }

    public final void updateAddToLists() {
        ArrayList arrayList = CardRepository.categories;
        ArrayList arrayList2 = new ArrayList();
        ArrayList arrayList3 = new ArrayList();
        ArrayList arrayList4 = new ArrayList();
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            Object next = it.next();
            CardCategory category = (CardCategory) next;
            // Candidates are categories of type 0 that do not already hold this card. For example,
            // A (id 3, type 0, without the card) and B (id 5, type 1) give titles ["A"] and values
            // ["3"].
            if (category.getType() == 0 && !category.containsCard(getCurrentItem().id)) {
                arrayList4.add(next);
            }
        }
        Iterator it2 = arrayList4.iterator();
        while (it2.hasNext()) {
            CardCategory category2 = (CardCategory) it2.next();
            // Values and titles are added together, so index i of each list refers to the same
            // category.
            arrayList3.add(String.valueOf(category2.getId()));
            arrayList2.add(category2.getName());
        }
        ListPreference actionCardAddToPreference = (ListPreference) ((PreferenceScreen) this.s0.g).J("action_card_add_to");
        if (actionCardAddToPreference != null) {
            actionCardAddToPreference.J((CharSequence[]) arrayList2.toArray(new String[0]));
            actionCardAddToPreference.p0 = (CharSequence[]) arrayList3.toArray(new String[0]);
            // Add-to needs at least one candidate and a non-media card; move-to below also needs
            // the card to be in a category.
            actionCardAddToPreference.E(!(getCurrentItem() instanceof MediaSessionCard) && !arrayList2.isEmpty());
        }
        ListPreference actionCardMoveToPreference = (ListPreference) ((PreferenceScreen) this.s0.g).J("action_card_move_to");
        if (actionCardMoveToPreference != null) {
            actionCardMoveToPreference.J((CharSequence[]) arrayList2.toArray(new String[0]));
            actionCardMoveToPreference.p0 = (CharSequence[]) arrayList3.toArray(new String[0]);
            actionCardMoveToPreference.E(getCategory() != null && (getCurrentItem() instanceof MediaSessionCard ^ true) && !arrayList2.isEmpty());
        }
    }
}
