/*
 * Models one configurable row of the menu: the settings that are persisted (id, type, scale,
 * visibility, layout flags, ordering, title, item ids, hidden ids and custom icon) and runtime
 * state such as an attached TV channel, the row's action list and a channel load error. A row is
 * built in one of three ways: from deserialized fields with a presence mask, from explicit
 * arguments, or from a TvChannel. writeSelf writes back only the fields that differ from the same
 * defaults the mask constructor restores. replaceActions installs and sorts the runtime actions
 * and derives the aspect ratio and the description flag. items keeps the matching action ids in
 * display order, and swapItems moves both lists together. Integer type codes drive behaviour: 6
 * marks channel rows, 5 separators, 8 posters, and 2, 3, 7 and 8 count as compound.
 */
package app.rows;

import app.billing.LauncherUtils;
import app.home.tv.AppSettings;
import app.home.tv.HomeMenuState;
import app.reflect.AppUtils;
import app.store.StoreHelper;
import app.util.TextHelper;

import app.ordering.OrderType;

import android.media.tv.TvContract;
import android.net.Uri;

import com.zaldatra.projengmenu.PTApplication;
import com.zaldatra.projengmenu.R;

import crash.CrashReporter;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlin.jvm.internal.IntCompanionObject;

import app.channels.TvChannel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import app.common.AppProvider;
import app.display.AspectRatio;
import app.lookup.RequestLookup;
import app.strings.StringUtils;

import logging.Logger;

public final class ChannelRow {
    public static final ChannelRowCompanion Companion = new ChannelRowCompanion();
    public static final int defaultDrawableId = 2131231076;
    /**
     * Per-element serializers indexed like the writeSelf element numbers; writeSelf reads slots 11
     * and 12 for the two integer lists.
     */
    public static final KSerializer[] childSerializers;
    private int colorId;
    /**
     * Cached resolved colour; 0 means "not yet resolved", so getColor looks it up from colorId on
     * first use.
     */
    private int color;
    /**
     * Set only by the TvChannel constructor; null for every other row, and several checks below
     * test it alongside type 6.
     */
    private TvChannel channel;
    /**
     * First channel load error message; once set, onChannelLoadError ignores later failures.
     */
    private String channelLoadingError;
    /**
     * Runtime actions shown in the row; not serialized, and swapItems only reorders while it has
     * the same length as items.
     */
    private List<ImageRequest> actionList;
    private boolean hasDescription;
    /**
     * Icon used when no custom icon applies; a channel logo URI for channel rows, otherwise a
     * drawable URI in the app's own package.
     */
    private Uri defaultIconUri;
    private int drawableId;
    private int titleId;
    private boolean isVisible;

    private int id;
    private int type;
    private String channelUniqueId;
    private float scale;
    private boolean isMultiline;
    private int maxItemsPerLine;
    private boolean hasMovingSelection;
    private boolean isAppTitleHidden;
    private int orderType;
    private String title;
    /**
     * Persisted action ids in display order; indexOfAction and setOrderType work on this list, not
     * on actionList.
     */
    private final ArrayList<Integer> items;
    private final ArrayList<Integer> hiddenItems;
    private String customIconUri;
    private AspectRatio expectedAspectRatio;

    // Each bit of seenMask marks a field that was present in the serialized form.
    public ChannelRow(int seenMask, int id, int type, String channelUniqueId, float scale, boolean isVisible, boolean isMultiline, int maxItemsPerLine, boolean hasMovingSelection, boolean isAppTitleHidden, int orderType, String title, ArrayList items, ArrayList hiddenItems, String customIconUri) {
        // Runtime-only fields get the same initial values as in the general constructor, because
        // deserialization never supplies them.
        this.titleId = -1;
        this.drawableId = defaultDrawableId;
        this.colorId = 2131099801;
        this.color = 0;
        this.expectedAspectRatio = AspectRatio.ASPECT_RATIO_16_9;
        this.actionList = new ArrayList<>();
        // Each bit stands for one element: 1 << index, with id at index 0 and customIconUri at 13.
        // For example, seenMask 1025 has bits 0 and 10 set, so only id and title come from the
        // arguments and every other field takes its default.
        if ((seenMask & 1) == 0) {
            this.id = 0;
        } else {
            this.id = id;
        }

        if ((seenMask & 2) == 0) {
            this.type = 0;
        } else {
            this.type = type;
        }

        if ((seenMask & 4) == 0) {
            this.channelUniqueId = "";
        } else {
            this.channelUniqueId = channelUniqueId;
        }

        if ((seenMask & 8) == 0) {
            // This default must stay equal to the value writeSelf compares scale against, or a
            // round trip would change the scale.
            this.scale = StoreHelper.dpScale(2);
        } else {
            this.scale = scale;
        }

        if ((seenMask & 16) == 0) {
            this.isVisible = true;
        } else {
            this.isVisible = isVisible;
        }

        if ((seenMask & 32) == 0) {
            this.isMultiline = false;
        } else {
            this.isMultiline = isMultiline;
        }

        if ((seenMask & 64) == 0) {
            this.maxItemsPerLine = 0;
        } else {
            this.maxItemsPerLine = maxItemsPerLine;
        }

        if ((seenMask & 128) == 0) {
            this.hasMovingSelection = false;
        } else {
            this.hasMovingSelection = hasMovingSelection;
        }

        if ((seenMask & 256) == 0) {
            this.isAppTitleHidden = false;
        } else {
            this.isAppTitleHidden = isAppTitleHidden;
        }

        if ((seenMask & 512) == 0) {
            this.orderType = OrderType.DEFAULT.getValue();
        } else {
            this.orderType = orderType;
        }

        if ((seenMask & 1024) == 0) {
            this.title = "";
        } else {
            this.title = title;
        }

        if ((seenMask & 2048) == 0) {
            ArrayList<Integer> emptyItems = new ArrayList<>();
            this.items = emptyItems;
        } else {
            this.items = items;
        }

        if ((seenMask & 4096) == 0) {
            ArrayList<Integer> emptyHiddenItems = new ArrayList<>();
            this.hiddenItems = emptyHiddenItems;
        } else {
            this.hiddenItems = hiddenItems;
        }

        if ((seenMask & 8192) == 0) {
            this.customIconUri = "";
        } else {
            this.customIconUri = customIconUri;
        }

    }

    public static final void writeSelf(ChannelRow self, CompositeEncoder output, SerialDescriptor descriptor) {
        // Each element is skipped unless the encoder asks for defaults or the value differs from
        // the default the mask constructor restores. For example, a visible row is not written at
        // index 4, and on decoding the clear bit 16 brings isVisible back to true.
        if (output.shouldEncodeElementDefault(descriptor, 0) || self.id != 0) {
            output.encodeIntElement(descriptor, 0, self.id);
        }

        if (output.shouldEncodeElementDefault(descriptor, 1) || self.type != 0) {
            output.encodeIntElement(descriptor, 1, self.type);
        }

        if (output.shouldEncodeElementDefault(descriptor, 2) || !AppUtils.areEqual(self.channelUniqueId, "")) {
            output.encodeStringElement(descriptor, 2, self.channelUniqueId);
        }

        if (output.shouldEncodeElementDefault(descriptor, 3) || Float.compare(self.scale, StoreHelper.dpScale(2)) != 0) {
            output.encodeFloatElement(descriptor, 3, self.scale);
        }

        // isVisible defaults to true, so it is written only when false.
        if (output.shouldEncodeElementDefault(descriptor, 4) || !self.isVisible) {
            output.encodeBooleanElement(descriptor, 4, self.isVisible);
        }

        if (output.shouldEncodeElementDefault(descriptor, 5) || self.isMultiline) {
            output.encodeBooleanElement(descriptor, 5, self.isMultiline);
        }

        if (output.shouldEncodeElementDefault(descriptor, 6) || self.maxItemsPerLine != 0) {
            output.encodeIntElement(descriptor, 6, self.maxItemsPerLine);
        }

        if (output.shouldEncodeElementDefault(descriptor, 7) || self.hasMovingSelection) {
            output.encodeBooleanElement(descriptor, 7, self.hasMovingSelection);
        }

        if (output.shouldEncodeElementDefault(descriptor, 8) || self.isAppTitleHidden) {
            output.encodeBooleanElement(descriptor, 8, self.isAppTitleHidden);
        }

        if (output.shouldEncodeElementDefault(descriptor, 9) || self.orderType != OrderType.DEFAULT.getValue()) {
            output.encodeIntElement(descriptor, 9, self.orderType);
        }

        if (output.shouldEncodeElementDefault(descriptor, 10) || !AppUtils.areEqual(self.title, "")) {
            output.encodeStringElement(descriptor, 10, self.title);
        }

        // Lists are compared with an empty list through AppUtils.areEqual, so an empty items list
        // is left out unless defaults are requested.
        if (output.shouldEncodeElementDefault(descriptor, 11) || !AppUtils.areEqual(self.items, new ArrayList())) {
            output.encodeSerializableElement(descriptor, 11, childSerializers[11], self.items);
        }

        if (output.shouldEncodeElementDefault(descriptor, 12) || !AppUtils.areEqual(self.hiddenItems, new ArrayList())) {
            output.encodeSerializableElement(descriptor, 12, childSerializers[12], self.hiddenItems);
        }

        if (output.shouldEncodeElementDefault(descriptor, 13) || !AppUtils.areEqual(self.customIconUri, "")) {
            output.encodeStringElement(descriptor, 13, self.customIconUri);
        }

    }

    public boolean isChannel() {
        // A row counts as a channel row once a channel is attached or when its type code is 6,
        // even with no channel.
        if (this.channel != null || this.isChannelType()) {
            return true;
        }

        return false;
    }

    public boolean isDefaultType() {
        if (this.type == 0) {
            return true;
        }

        return false;
    }

    public boolean isTypeTwoOrThree() {
        if (this.type != 2 && this.type != 3) {
            return false;
        }

        return true;
    }

    public boolean isCompoundType() {
        // True for type codes 2, 3, 7 and 8.
        if (!this.isTypeTwoOrThree() && !this.isPosterType() && this.type != 7) {
            return false;
        }

        return true;
    }

    public boolean isMultiline() {
        return this.isMultiline;
    }

    public boolean isPosterType() {
        if (this.type == 8) {
            return true;
        }

        return false;
    }

    public boolean isChannelType() {
        if (this.type == 6) {
            return true;
        }

        return false;
    }

    public boolean hasCustomIcon() {
        if (this.customIconUri.length() > 0) {
            return true;
        }

        return false;
    }

    public boolean isVisible() {
        return this.isVisible;
    }

    public boolean isVisibleWithActions() {
        // A visible row with no actions reports false here.
        if (this.isVisible && !this.actionList.isEmpty()) {
            return true;
        }

        return false;
    }

    public boolean isSeparatorType() {
        if (this.type == 5) {
            return true;
        }

        return false;
    }

    public void swapItems(int firstIndex, int secondIndex) {
        // Out-of-range or equal indices, or items and actionList of different lengths, make the
        // call do nothing, so the two lists never drift apart.
        if (firstIndex >= 0 && firstIndex < this.items.size() && secondIndex >= 0 && secondIndex < this.items.size() && firstIndex != secondIndex && this.items.size() == this.actionList.size()) {
            // Neighbours are swapped directly, e.g. (2, 3); wider moves such as (0, 3) go through
            // the companion's moveItem, called the same way on both lists so their positions stay
            // matched.
            if (Math.abs(firstIndex - secondIndex) == 1) {
                Collections.swap(this.items, firstIndex, secondIndex);
                Collections.swap(this.actionList, firstIndex, secondIndex);
            } else {
                ChannelRowCompanion companion = Companion;
                ChannelRowCompanion.moveItem(companion, this.items, firstIndex, secondIndex);
                ChannelRowCompanion.moveItem(companion, this.actionList, firstIndex, secondIndex);
            }
        }

    }

    public void setAppTitleHidden(boolean isAppTitleHidden) {
        this.isAppTitleHidden = isAppTitleHidden;
    }
    public ChannelRow(TvChannel channel) {
        // The channel's long id is cast to int after adding 2000, so channel id 15 gives row id
        // 2015; type 6, fixed selection, a dpScale(3) scale, no title resource and an empty action
        // list.
        this((int)channel.getId() + 2000, 6, true, StoreHelper.dpScale(3), -1, R.drawable.ic_menu_channel, R.color.ic_channel, Collections.emptyList());
        // Channel rows start hidden, overriding the true set by the delegated constructor.
        this.isVisible = false;
        this.title = channel.a.getAsString("display_name");
        this.channel = channel;
        // Built from the package name and display name; getStableId hashes this string for channel
        // rows.
        this.channelUniqueId = TextHelper.concatTwo(channel.getPackageName(), channel.a.getAsString("display_name"));
        // channel must be assigned first, because getChannelId returns -1 while it is still null.
        Uri logoUri = TvContract.buildChannelLogoUri(this.getChannelId());
        this.defaultIconUri = logoUri;
    }

    public void onChannelLoadError(Exception exception, Uri uri, String packageName) {
        AppUtils.checkParameterNotNull("exception", exception);
        // Records only the first error, and only for rows with an attached channel.
        if (this.channelLoadingError == null && this.channel != null) {
            String message = exception.getMessage();
            // A null message becomes empty and ends in the last fallback branch, which passes the
            // raw message to the localized string.
            if (message == null) {
                message = "";
            }

            String error;
            // The checks run in order and the first match wins. For example, a message with both
            // "Trust anchor for certification" and "404" gets the certificate text, and "Read
            // timed out" reaches the timeout branch because no earlier pattern matches.
            if (!StringUtils.contains(message, "that is not exported", false) && !StringUtils.contains(message, "the provider be exported", false)) {
                if (StringUtils.contains(message, "setDataSource failed: status =", false)) {
                    PTApplication app = PTApplication.instance;
                    error = AppProvider.getInstance().getLocalizedString(2132083471, "[setDataSource failed] This file might not be accessible (wrong permissions, network not available...)");
                } else if (StringUtils.contains(message, "Failed to connect or obtain data, status code: -1", false)) {
                    PTApplication app = PTApplication.instance;
                    error = AppProvider.getInstance().getLocalizedString(2132083471, "[Failed to connect or obtain data] Possible reasons: HTTP URLs, invalid certificate or wrong date/time. In case you're on a local network, you can work around this by using [.local, .test, .home, .lan, .localdomain] TLDs");
                } else if (StringUtils.contains(message, "Trust anchor for certification", false)) {
                    PTApplication app = PTApplication.instance;
                    error = AppProvider.getInstance().getLocalizedString(2132083471, "[Untrusted certificate] Possible reasons: Invalid/expired certificate or wrong date/time. In case you're on a local network, you can work around this by using [.local, .test, .home, .lan, .localdomain] TLDs");
                } else if (StringUtils.contains(message, "No address associated with hostname", false)) {
                    PTApplication app = PTApplication.instance;
                    error = AppProvider.getInstance().getLocalizedString(2132083471, "[Unable to resolve hostname]");
                } else if (StringUtils.contains(message, "404", false)) {
                    PTApplication app = PTApplication.instance;
                    error = AppProvider.getInstance().getLocalizedString(2132083471, "[404 - Not found]");
                } else if (!StringUtils.contains(message, "timeout", false) && !StringUtils.contains(message, "timed out", false)) {
                    if (StringUtils.contains(message, "lseek failed: ESPIPE (Illegal seek)", false)) {
                        PTApplication app = PTApplication.instance;
                        error = AppProvider.getInstance().getLocalizedString(2132083471, "[lseek failed] This file might not be accessible (wrong permissions, network not available...)");
                    } else {
                        PTApplication app = PTApplication.instance;
                        error = AppProvider.getInstance().getLocalizedString(2132083471, message);
                    }
                } else {
                    PTApplication app = PTApplication.instance;
                    error = AppProvider.getInstance().getLocalizedString(2132083471, "[timeout]");
                }
            } else {
                // Not-exported provider errors use a separate string that names the channel's APK
                // label.
                PTApplication app = PTApplication.instance;
                PTApplication application = AppProvider.getInstance();
                LauncherUtils launcherUtils = LauncherUtils.INSTANCE;
                TvChannel currentChannel = this.channel;
                // The outer guard already ensured channel is non-null, so this check holds.
                AppUtils.checkNotNull(currentChannel);
                String channelPackage = currentChannel.getPackageName();
                AppUtils.checkNotNullWithName("getPackageName(...)", channelPackage);
                error = application.getLocalizedString(2132083472, LauncherUtils.getApkLabel(channelPackage), "ContentProvider not exported");
            }

            this.channelLoadingError = error;
            // String.valueOf turns a null uri or package into the text "null" rather than failing.
            Logger.log("uri", String.valueOf(uri), "package", String.valueOf(packageName));
            CrashReporter.get().record(exception);
        }
    }

    public void setCustomIconUri(String customIconUri) {
        this.customIconUri = customIconUri;
    }

    public void setHasMovingSelection(boolean hasMovingSelection) {
        this.hasMovingSelection = hasMovingSelection;
    }

    public void setItemsFromActions(List actionList) {
        AppUtils.checkParameterNotNull("actionList", actionList);
        // items is rebuilt in place from the action ids in list order, so the persisted order
        // follows actionList.
        this.items.clear();
        ArrayList<Integer> items = this.items;
        ArrayList ids = new ArrayList(actionList.size());
        Iterator iterator = actionList.iterator();

        while(iterator.hasNext()) {
            ids.add(((ImageRequest)iterator.next()).id);
        }

        items.addAll(ids);
    }

    public void setMaxItemsPerLine(int maxItemsPerLine) {
        this.maxItemsPerLine = maxItemsPerLine;
    }

    public void setMultiline(boolean isMultiline) {
        this.isMultiline = isMultiline;
    }

    public void setOrderType(int orderType) {
        // Shuffles only when switching into SHUFFLED from another order and there are actions;
        // setting SHUFFLED again keeps the current order.
        if (this.orderType != orderType && orderType == OrderType.SHUFFLED.getValue()) {
            List actionList = this.actionList;
            if (!actionList.isEmpty()) {
                HomeMenuState.startActionReorder((ImageRequest) actionList.get(0), false);
                // Only items is shuffled, between the HomeMenuState reorder calls that receive the
                // first action.
                Collections.shuffle(this.items);
                HomeMenuState.endActionReorder();
            }
        }

        this.orderType = orderType;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public void setTitle(String title) {
        AppUtils.checkParameterNotNull("<set-?>", title);
        this.title = title;
    }

    public void setVisible(boolean isVisible) {
        this.isVisible = isVisible;
    }

    public void toggleHiddenItem(int item) {
        Collection hiddenItems = this.hiddenItems;
        // Boxing makes remove act on the value rather than on a position, so toggling 5 removes
        // the id 5, not the sixth entry.
        Integer boxedItem = item;
        AppUtils.checkParameterNotNull("<this>", hiddenItems);
        if (hiddenItems.contains(boxedItem)) {
            hiddenItems.remove(boxedItem);
        } else {
            hiddenItems.add(boxedItem);
        }

    }

    public void toggleItem(int item) {
        Collection items = this.items;
        Integer boxedItem = item;
        AppUtils.checkParameterNotNull("<this>", items);
        if (items.contains(boxedItem)) {
            items.remove(boxedItem);
        } else {
            items.add(boxedItem);
        }

    }

    public void replaceActions(List newActionList) {
        AppUtils.checkParameterNotNull("newActionList", newActionList);
        // The existing list is cleared and refilled instead of replaced, so a list obtained
        // earlier from getActions sees the new contents.
        List<ImageRequest> actions = this.actionList;
        actions.clear();
        actions.addAll(newActionList);

        // A failing sort is swallowed, leaving the actions in the order they were passed.
        try {
            HomeMenuState.sortItems(actions, this);
        } catch (Exception ignored) {
        }

        // Channel rows take their aspect ratio from the last action; other rows keep the one set
        // at construction.
        if (this.isChannel() && !actions.isEmpty()) {
            this.expectedAspectRatio = actions.get(actions.size() - 1).aspectRatio();
        }

        // Types 1-3 never show a description, types 5, 6 and 8 always do,
        // the others only when one of their actions has a label.
        boolean described = false;
        int rowType = this.type;
        if (rowType != 1 && rowType != 2 && rowType != 3) {
            if (rowType != 5 && rowType != 6 && rowType != 8) {
                Iterator<ImageRequest> iterator = actions.iterator();

                while(iterator.hasNext()) {
                    String label = iterator.next().getLabel();
                    if (label != null && label.length() > 0) {
                        described = true;
                        break;
                    }
                }
            } else {
                described = true;
            }
        }

        this.hasDescription = described;
    }

    public boolean canOpen() {
        boolean canOpen;
        // A row with a custom icon opens only when the live TV setting is on; otherwise only
        // non-channel rows open.
        if (this.hasCustomIcon()) {
            canOpen = (Boolean)AppSettings.liveTvEnabled.getValue();
        } else {
            canOpen = !this.isChannel();
        }

        return canOpen;
    }

    public boolean isHiddenItem(int item) {
        // The int is boxed, so contains compares by value.
        return this.hiddenItems.contains(item);
    }

    public boolean containsItem(int item) {
        return this.items.contains(item);
    }

    public void copyFrom(ChannelRow other) {
        float otherScale = other.scale;
        float newScale = otherScale;
        // A scale of 0 is replaced with dpScale(1) rather than the dpScale(2) default used
        // elsewhere.
        if (otherScale == 0.0F) {
            newScale = StoreHelper.dpScale(1);
        }

        this.scale = newScale;
        this.items.clear();
        this.items.addAll(other.items);
        this.hiddenItems.clear();
        this.hiddenItems.addAll(other.hiddenItems);
        this.isVisible = other.isVisible;
        this.isMultiline = other.isMultiline;
        this.maxItemsPerLine = other.maxItemsPerLine;
        this.hasMovingSelection = other.hasMovingSelection;
        this.isAppTitleHidden = other.isAppTitleHidden;
        this.title = other.title;
        this.customIconUri = other.customIconUri;
        // Goes through setOrderType, so copying a SHUFFLED order onto a row that was not shuffled
        // also shuffles the items just copied.
        this.setOrderType(other.orderType);
    }

    public ImageRequest findAction(int actionId) {
        // Linear search returning the first action with a matching id, or null when none matches.
        Iterator iterator = this.actionList.iterator();

        Object next;
        ImageRequest action;
        do {
            if (!iterator.hasNext()) {
                next = null;
                return (ImageRequest)next;
            }

            next = iterator.next();
            action = (ImageRequest)next;
        } while(action.id != actionId);

        return (ImageRequest)next;
    }

    public List getActions() {
        return this.actionList;
    }

    public int getStableId() {
        // Channel rows with a unique id use its hash; all other rows use id.
        if (this.isChannel() && this.channelUniqueId.length() > 0) {
            return this.channelUniqueId.hashCode();
        }

        return this.id;
    }

    public TvChannel getChannel() {
        return this.channel;
    }

    public long getChannelId() {
        TvChannel currentChannel = this.channel;
        long channelId;
        if (currentChannel != null) {
            channelId = currentChannel.getId();
        } else {
            channelId = -1L;
        }

        return channelId;
    }

    public String getChannelError() {
        return this.channelLoadingError;
    }

    public String getChannelPackageName() {
        // For a channel row with no channel this returns null early; otherwise the attached
        // channel, if any, supplies the name.
        if (this.isChannel() && this.channel == null) {
            return null;
        }

        ChannelRow row = this;
        TvChannel rowChannel = row.channel;
        if (rowChannel != null) {
            return rowChannel.getPackageName();
        }

        return null;
    }

    public AspectRatio getExpectedAspectRatio() {
        return this.expectedAspectRatio;
    }

    public String getDisplayTitle() {
        String result = "";
        String title = this.title;
        // An empty title is treated as absent, so the order of fallbacks is custom title, then the
        // titleId resource if positive, then the channel display name, then a generic string. For
        // example, title "" with titleId -1 and no channel gives the generic string.
        if (title.length() <= 0) title = null;

        if (title != null) {
            result = title;
        } else if (this.titleId > 0) {
            PTApplication app =  PTApplication.instance;
            result = AppProvider.getInstance().getLocalizedString(this.titleId);
        } else if (this.channel != null) {
            TvChannel channel = this.channel;
            result = channel.a.getAsString("display_name");
            if (result == null) {
                result = "";
            }
        } else {
            PTApplication app =  PTApplication.instance;
            result = AppProvider.getInstance().getLocalizedString(2132083452);
        }
        return result;
    }

    public boolean hasDescription() {
        return this.hasDescription;
    }

    public boolean hasMovingSelection() {
        return this.hasMovingSelection;
    }

    public ArrayList getHiddenItems() {
        return this.hiddenItems;
    }

    public Uri getIconUri() {
        // The custom icon is used only when the app is not in dark theme; in dark theme the
        // default icon is returned.
        if (this.hasCustomIcon()) {
            PTApplication app = PTApplication.instance;
            if (!AppProvider.getInstance().isDarkTheme()) {
                Uri result = Uri.parse(this.customIconUri);
                return result;
            }
        }

        return this.defaultIconUri;
    }

    public int getId() {
        return this.id;
    }

    /** The category's colour (its header icon's tint), resolved once from its colour resource. */
    public int getColor() {
        // A colour that itself resolves to 0 is looked up again on every call.
        if (this.color == 0) {
            this.color = PTApplication.getInstance().getColor(this.colorId);
        }
        return this.color;
    }

    public ArrayList getItems() {
        return this.items;
    }

    public int getMaxItemsPerLine() {
        return this.maxItemsPerLine;
    }

    public int getOrderType() {
        return this.orderType;
    }

    public float getScale() {
        return this.scale;
    }

    public int getType() {
        return this.type;
    }

    public int indexOfAction(ImageRequest action) {
        AppUtils.checkParameterNotNull("action", action);
        // Position of the action's id within items, or -1 when absent; this follows display order,
        // not actionList.
        return this.items.indexOf(action.id);
    }

    public boolean isAppTitleHidden() {
        return this.isAppTitleHidden;
    }

    public ChannelRow(int id, int type, boolean fixedSelection, float scale, int titleId, int drawableId, int colorId, List localActionList) {
        AppUtils.checkParameterNotNull("localActionList", localActionList);
        // Every persisted field is first set to its serialization default, and the arguments then
        // overwrite the ones this constructor takes.
        this.titleId = -1;
        this.drawableId = defaultDrawableId;
        this.colorId = 2131099801;
        this.expectedAspectRatio = AspectRatio.ASPECT_RATIO_16_9;
        this.actionList = new ArrayList<>();
        this.channelUniqueId = "";
        this.scale = StoreHelper.dpScale(2);
        this.isVisible = true;
        this.orderType = OrderType.DEFAULT.getValue();
        this.title = "";
        ArrayList<Integer> emptyList = new ArrayList<>();
        this.items = emptyList;
        emptyList = new ArrayList<>();
        this.hiddenItems = emptyList;
        this.customIconUri = "";
        this.id = id;
        this.channelUniqueId = "";
        this.type = type;
        // The flag is inverted: fixedSelection true means no moving selection.
        this.hasMovingSelection = !fixedSelection;
        this.scale = scale;
        this.titleId = titleId;
        this.drawableId = drawableId;
        // Built after drawableId is assigned, so the URI points at the drawable passed in.
        this.defaultIconUri = LauncherUtils.getIconUriForPackage("com.zaldatra.projengmenu", this.drawableId);
        this.colorId = colorId;
        // Initial ratio for the type; replaceActions may replace it with the last action's ratio
        // for type 6 rows.
        this.expectedAspectRatio = RequestLookup.aspectRatioForType(this.type);
        // Must run last, since it reads type and passes this fully initialised row to the sort.
        this.replaceActions(localActionList);
    }


    static {
        // Element serializers by field index; only the two integer lists need one.
        KSerializer intSerializer = BuiltinSerializersKt.serializer(IntCompanionObject.INSTANCE);
        KSerializer itemsSerializer = BuiltinSerializersKt.ListSerializer(intSerializer);
        KSerializer hiddenItemsSerializer = BuiltinSerializersKt.ListSerializer(intSerializer);
        childSerializers = new KSerializer[]{null, null, null, null, null, null, null, null, null, null, null, itemsSerializer, hiddenItemsSerializer, null};
    }

}
