package app.home.tv;

import android.content.SharedPreferences;

import app.display.AspectRatio;
import app.state.FocusCardEffect;

import com.zaldatra.projengmenu.R;

import java.util.Collections;
import java.util.Set;

import kotlin.Lazy;
import kotlin.LazyKt;

import prefs.HomeAction;
import prefs.PowerState;

/**
 * Every setting of the app, as a PreferenceItem, on one SharedPreferences store: the default
 * "<package>_preferences" store that the androidx.preference settings screens write (PreferenceDefaultGetter case 0).
 * Values are read and written through readValue/writeValue; an enum setting (ValueEnum) is stored as its int value.
 */
public final class AppSettings {

    public static final Lazy<SharedPreferences> storeLazy = (Lazy) LazyKt.lazy(new PreferenceDefaultGetter(0));

    public static final Lazy<Integer> defaultColor = (Lazy) LazyKt.lazy(new PreferenceDefaultGetter(1));
    public static final Lazy<Integer> defaultBackgroundColor = (Lazy) LazyKt.lazy(new PreferenceDefaultGetter(2));
    public static final Lazy<Integer> defaultTextColor = (Lazy) LazyKt.lazy(new PreferenceDefaultGetter(3));
    public static final Lazy<Integer> defaultSearchColor = (Lazy) LazyKt.lazy(new PreferenceDefaultGetter(6));

    // "key_launcher_enable_tv_channels", default: whether the TV listings may be read
    public static final Lazy<PreferenceItem<Boolean>> programsPreference = (Lazy) LazyKt.lazy(new PreferenceDefaultGetter(4));

    private static final int ACCESSIBILITY = PreferenceFlag.ACCESSIBILITY_REQUIRED.getValue();
    private static final int TIME = PreferenceFlag.TIME_PREFERENCE.getValue();
    private static final int PERCENT = PreferenceFlag.PERCENT_PREFERENCE.getValue();
    private static final int COLOR = PreferenceFlag.COLOR.getValue();

    // home screen
    public static final PreferenceItem<Boolean> liveTvEnabled = item("key_live_tv_enabled", true, 0);
    public static final PreferenceItem<Boolean> showUpdateNotifications = item("key_show_update_notifications", true, 0);
    public static final PreferenceItem<Boolean> centerVertically = item("key_center_vertically", false, 0);
    public static final PreferenceItem<Float> centerVerticallyOffset = item("key_center_vertically_offset", 0f, 0);
    public static final PreferenceItem<Boolean> hideClockCenterMenu = item("key_hide_clock_center_menu", false, 0);
    public static final PreferenceItem<Boolean> pivotScrollingEnabled = item("key_pivot_scrolling_enabled", true, 0);
    public static final PreferenceItem<Float> rowsGap = item("key_rows_gap", 0.02f, PERCENT);
    public static final PreferenceItem<Boolean> flowCollectDisabled = item("key_flow_collect_disabled", false, 0);
    public static final PreferenceItem<Boolean> showAccessibilityHint = item("key_show_accessibility_hint", true, 0);
    public static final PreferenceItem<Boolean> showDateTime = item("key_show_date_time", true, 0);
    public static final PreferenceItem<Boolean> doubleBackEnabled = item("key_double_back_enabled", false, 0);
    public static final PreferenceItem<Boolean> showBackInLauncher = item("key_show_back_in_launcher", false, 0);
    public static final PreferenceItem<Boolean> onboardingCompleted = item("key_onboarding_completed", false, 0);
    public static final PreferenceItem<Boolean> activityResultReceived = item("key_activity_result_received", false, 0);
    public static final PreferenceItem<Long> purchaseCheckTime = item("key_purchase_check_time", 0L, 0);
    public static final PreferenceItem<Float> overlayOpacity = item("key_overlay_opacity", 0f, PERCENT);
    public static final PreferenceItem<Float> overlayGradientStart = item("key_overlay_gradient_start", 0f, PERCENT);
    public static final PreferenceItem<Float> overlayGradientEnd = item("key_overlay_gradient_end", 0f, PERCENT);
    public static final PreferenceItem<Float> animationDurationScale = item("key_animation_duration_scale", 1f, 0);
    public static final PreferenceItem<Boolean> parallaxMotionEffect = item("key_parallax_motion_effect", true, 0);
    // the wallpaper list last fetched (ChannelResponse JSON)
    public static final PreferenceItem<String> channelsPref = item("key_channels", "", 0);
    // where the device config is fetched from (ConfigLoadTask)
    public static final PreferenceItem<String> configUrl = item("key_config_url", "https://config.example/miproja1/", 0);
    // where the update notice is fetched from, if not the pastebin page in odri.modz.update.UpdateActivity
    public static final PreferenceItem<String> updateUrl = item("key_update_url", "", 0);

    // title bar
    public static final PreferenceItem<Boolean> showBatteryLevel = item("key_show_battery_level", true, 0);
    public static final PreferenceItem<Boolean> showClock = item("key_show_clock", true, 0);
    public static final PreferenceItem<Boolean> showSettingsIcon = item("key_show_settings_icon", true, 0);
    public static final PreferenceItem<Integer> clockTextSize = item("key_clock_text_size", 20, 0);
    // -1: the default background colour (ComputedDefaultGetter 5)
    public static final PreferenceItem<Integer> statusBarColor = item("key_status_bar_color", -1, COLOR);
    public static final PreferenceItem<Integer> accentColor = item("key_accent_color", 0, COLOR);

    // cards and rows
    public static final PreferenceItem<FocusCardEffect> focusedCardEffect = item("key_focused_card_effect", FocusCardEffect.SHADOW, 0);
    public static final PreferenceItem<AspectRatio> iconAspectRatio = item("key_icon_aspect_ratio", AspectRatio.ASPECT_RATIO_16_9, 0);
    public static final PreferenceItem<Float> cardCornerRatio = item("key_card_corner_ratio", 0.1f, PERCENT);
    public static final PreferenceItem<Float> imageAlpha = item("key_image_alpha", 0f, PERCENT);
    public static final PreferenceItem<String> iconPackPref = item("key_icon_pack", "", 0);
    public static final PreferenceItem<Boolean> SHOW_APP_TITLES = item("key_show_app_titles", true, 0);
    // 0: no limit
    public static final PreferenceItem<Integer> CHANNEL_ITEM_LIMIT = new PreferenceItem<>("key_channel_item_limit", 0, R.string.pref_title_channel_item_limit, 0, 0, 0, 10, 1);
    // per input (getForKey(input key))
    public static final PreferenceItem<Boolean> inputVisibility = item("key_input_visibility_", true, 0);
    // per display profile id (getForKey(id))
    public static final PreferenceItem<String> primaryProfiles = item("key_primary_profile_", "", 0);
    public static final PreferenceItem<String> secondaryProfiles = item("key_secondary_profile_", "", 0);
    public static final PreferenceItem<Set<String>> savedProfiles = item("key_saved_profiles", Collections.<String>emptySet(), 0);
    // storeLazy under a second name (DisplayProfileManager reads it before the profile items)
    public static final Lazy<SharedPreferences> lazyInstance = storeLazy;
    public static final PreferenceItem<Boolean> decreaseInputLag = item("key_decrease_input_lag", false, 0);
    // the saved home rows: '¤'-joined ChannelRow JSON, and the preview channels' customizations (JSON each)
    public static final PreferenceItem<String> actionCategories = item("key_action_categories", "", 0);
    public static final PreferenceItem<Set<String>> actionCustomizer = item("key_action_customizer", Collections.<String>emptySet(), 0);
    public static final Preview preview = new Preview();

    // launcher actions
    public static final PreferenceItem<String> startAtBootTarget = item("key_autostart", "0", 0);
    public static final PreferenceItem<Set<String>> parentalControlIds = item("key_parental_control_ids", Collections.<String>emptySet(), 0);
    public static final PreferenceItem<Boolean> screenOnOption = item("key_screen_on_option", false, 0);

    // accessibility service
    public static final PreferenceItem<Boolean> remoteEnabled = item("key_accessibility_remote", false, ACCESSIBILITY);
    public static final PreferenceItem<Boolean> volumeEnabled = item("key_accessibility_volume", false, ACCESSIBILITY);
    public static final PreferenceItem<Boolean> inputEnabled = item("key_accessibility_input", false, ACCESSIBILITY);
    public static final PreferenceItem<Boolean> brightnessEnabled = item("key_accessibility_brightness", false, ACCESSIBILITY);
    public static final PreferenceItem<Boolean> timerEnabled = item("key_accessibility_timer", false, ACCESSIBILITY);
    public static final PreferenceItem<Boolean> periodicEnabled = item("key_accessibility_periodic", false, ACCESSIBILITY);
    public static final PreferenceItem<Integer> periodMillis = item("key_accessibility_period", 60000, TIME);
    public static final PreferenceItem<PowerState> powerState = item("key_accessibility_power_state", PowerState.POWER_OFF, 0);
    public static final PreferenceItem<Boolean> displayCheckEnabled = item("key_accessibility_display_check", false, ACCESSIBILITY);
    public static final PreferenceItem<Boolean> homeKeyEnabled = item("key_accessibility_home_key", false, ACCESSIBILITY);
    public static final PreferenceItem<Boolean> genericFeedback = item("key_accessibility_generic_feedback", false, ACCESSIBILITY);
    public static final PreferenceItem<Boolean> fullScreenEnabled = item("key_accessibility_full_screen", false, ACCESSIBILITY);
    public static final PreferenceItem<Boolean> assistantEnabled = item("key_accessibility_assistant", false, ACCESSIBILITY);
    public static final PreferenceItem<Boolean> scheduledEnabled = item("key_accessibility_scheduled", false, ACCESSIBILITY);
    public static final PreferenceItem<Integer> scheduledHour = new PreferenceItem<>("key_accessibility_scheduled_hour", 0, 0, 0, 0, 0, 23, 1);
    public static final PreferenceItem<HomeAction> homeAction = item("key_accessibility_home_action", HomeAction.NONE, 0);
    // the four toggles ComputedDefaultGetter 6 combines
    public static final PreferenceItem<Boolean> requiredToggle = item("key_required_toggle", false, 0);
    public static final PreferenceItem<Boolean> secondaryToggle = item("key_secondary_toggle", false, 0);
    public static final PreferenceItem<Boolean> optionalToggle = item("key_optional_toggle", false, 0);
    public static final PreferenceItem<Boolean> extraToggle = item("key_extra_toggle", false, 0);

    static {
        statusBarColor.setCustomGetter(new ComputedDefaultGetter(statusBarColor, 5));
        iconPackPref.customSetter = new PreferenceSetter(iconPackPref, 2);
    }

    private static <T> PreferenceItem<T> item(String key, T defaultValue, int flags) {
        return new PreferenceItem<>(key, defaultValue, 0, 0, flags, null, null, null);
    }

    /** The saved home rows, as PreviewRefresher reads them. */
    public static final class Preview {
        public Set<String> getPrevItems() {
            return actionCustomizer.get();
        }

        public String getLastItemJson() {
            return actionCategories.get();
        }
    }

    /** The stored value of the item, as the type of its default; the default when none is stored or it can't be read. */
    @SuppressWarnings("unchecked")
    public static <T> T readValue(PreferenceItem<T> item) {
        return (T) readStored(item);
    }

    private static Object readStored(PreferenceItem item) {
        Object defaultValue = item.defaultValue;
        Object stored = storeLazy.getValue().getAll().get(item.getFullKey());
        if (stored == null) {
            return defaultValue;
        }
        try {
            if (defaultValue instanceof ValueEnum) {
                // an int, or a String where a ListPreference saved it
                Object[] constants = ((Enum) defaultValue).getDeclaringClass().getEnumConstants();
                for (Object constant : constants) {
                    if (stored instanceof Number ? ((ValueEnum) constant).getValue() == ((Number) stored).intValue()
                            : String.valueOf(((ValueEnum) constant).getValue()).equals(stored) || ((Enum) constant).name().equals(stored)) {
                        return constant;
                    }
                }
                return defaultValue;
            }
            if (defaultValue instanceof Boolean) {
                return stored instanceof Boolean ? stored : Boolean.valueOf(stored.toString());
            }
            if (defaultValue instanceof Integer) {
                return stored instanceof Number ? ((Number) stored).intValue() : Integer.valueOf(stored.toString());
            }
            if (defaultValue instanceof Long) {
                return stored instanceof Number ? ((Number) stored).longValue() : Long.valueOf(stored.toString());
            }
            if (defaultValue instanceof Float) {
                return stored instanceof Number ? ((Number) stored).floatValue() : Float.valueOf(stored.toString());
            }
            if (defaultValue instanceof String) {
                return stored instanceof String ? stored : defaultValue;
            }
            if (defaultValue instanceof Set) {
                return stored instanceof Set ? stored : defaultValue;
            }
        } catch (RuntimeException e) {
            logging.Logger.log(item.getFullKey(), e);
        }
        return defaultValue;
    }

    /** Stores the value as the type of the item's default (an enum as its int value). */
    public static void writeValue(PreferenceItem item, Object value) {
        SharedPreferences.Editor editor = storeLazy.getValue().edit();
        String key = item.getFullKey();
        Object defaultValue = item.defaultValue;
        if (value == null) {
            editor.remove(key);
        } else if (defaultValue instanceof ValueEnum) {
            editor.putInt(key, ((ValueEnum) value).getValue());
        } else if (defaultValue instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (defaultValue instanceof Integer) {
            editor.putInt(key, ((Number) value).intValue());
        } else if (defaultValue instanceof Long) {
            editor.putLong(key, ((Number) value).longValue());
        } else if (defaultValue instanceof Float) {
            editor.putFloat(key, ((Number) value).floatValue());
        } else if (defaultValue instanceof Set) {
            editor.putStringSet(key, (Set<String>) value);
        } else {
            editor.putString(key, value.toString());
        }
        editor.apply();
    }

    /** Re-applies the colours to the views that show them. */
    public static void refresh() {
        ColorCache.startColorRefresh();
    }

    public static int getColor(PreferenceItem item) {
        return ((Number) item.get()).intValue();
    }
}
