/*
 * Discovers the device's TV inputs once, during class initialization, when live TV is available,
 * splitting them into passthrough and tuner sets and deriving which TvSource values are enabled.
 * findMatchingInputId links a TvSource to a hardware passthrough input by id or label,
 * refreshEnabledSources uses it to fill enabledInputIds, and enabledSources further filters that
 * list by the user's visibility preference. Other methods look up input labels and launch sources
 * through InputChannel.
 */
package app.home.tv;

import android.content.Context;
import android.media.tv.TvInputInfo;
import android.media.tv.TvInputManager;
import android.os.Handler;
import android.os.Looper;

import com.zaldatra.projengmenu.PTApplication;

import app.billing.DeviceInfo;
import app.billing.LauncherUtils;
import app.functions.Supplier;
import logging.Logger;
import model.InputChannel;
import model.InputItem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.ArrayIteratorKt;
import kotlin.text.StringsKt;

/**
 * Helper to query the available TV inputs and launch input sources.
 */
public abstract class TvInputHelper {

    // TV inputs without the live_tv feature: a vendor TV-input app (droidlogic, Fengmi) is installed
    public static final Lazy liveTvFallback = LazyKt.lazy((Supplier) () ->
            LauncherUtils.isPackageEnabled("com.droidlogic.tvinput") || LauncherUtils.isPackageEnabled("com.fengmi.tvinput"));

    /**
     * Read once when the class initializes; isTvAvailable checks it first so the lazy fallback
     * check runs only when the feature is absent.
     */
    public static final boolean liveTvSupported =
            PTApplication.getInstance().getPackageManager().hasSystemFeature("android.software.live_tv");

    public static final LinkedHashSet<TvInputInfo> passthroughInputs = new LinkedHashSet<>();
    public static final LinkedHashSet<TvInputInfo> tunerInputs = new LinkedHashSet<>();
    public static final ArrayList<Integer> enabledInputIds = new ArrayList<>();

    public static TvSource defaultSource = TvSource.SOURCE_ANDROID;

    /**
     * Static fields initialize in declaration order, and init fills the collections above, so they
     * must stay declared before this field or init would hit null.
     */
    public static final TvInputManager tvInputManager = init();

    static {
        // The listener is registered only when a manager was obtained, and its callbacks are
        // delivered on the main thread.
        if (tvInputManager != null) {
            tvInputManager.registerCallback(new TvInputListener(), new Handler(Looper.getMainLooper()));
        }
    }

    private static TvInputManager init() {

        final TvInputManager tvInputManager;

        // When TV is unavailable no service is requested and the collections stay empty; when the
        // service is missing, refreshEnabledSources still runs with no passthrough inputs.
        if (isTvAvailable()) {
            Object systemService = PTApplication.getInstance().getSystemService(Context.TV_INPUT_SERVICE);
            if (systemService instanceof TvInputManager) {
                tvInputManager = (TvInputManager) systemService;
            } else {
                tvInputManager = null;
            }

            if (tvInputManager != null) {
                List<TvInputInfo> inputList = null;
                try {
                    inputList = tvInputManager.getTvInputList();
                } catch (Exception e) {
                    // A failed query is logged and treated like an empty list, so no inputs are
                    // recorded.
                    Logger.log(e);
                }
                if (inputList != null) {
                    for (final TvInputInfo next : inputList) {
                        if (next.isPassthroughInput()) {
                            passthroughInputs.add(next);
                            final Object[] args = new Object[] { next.getId() };
                            Logger.log(args);
                        } else {
                            tunerInputs.add(next);
                        }
                    }
                }
            } else {
                final Object[] array = new Object[0];
                Logger.log(array);
            }

            refreshEnabledSources();
        } else {
            tvInputManager = null;
        }

        return tvInputManager;
    }

    /**
     * Keeps the order of enabledInputIds and builds a new list rather than changing the shared
     * one.
     */
    public static ArrayList<Integer> enabledSources() {
        final ArrayList<Integer> collection = new ArrayList<>();

        for (final Integer t : enabledInputIds) {
            final int intValue = t.intValue();
            final Iterator iterator = ArrayIteratorKt.iterator(TvSource.values());
            Object next;
            // find the source whose value matches the stored id
            do {
                if (!iterator.hasNext()) {
                    next = null;
                    break;
                }
                next = iterator.next();
            } while (((ValueEnum) next).getValue() != intValue);
            final TvSource tvSource = (TvSource) next;
            // A stored id with no matching TvSource value throws rather than being skipped.
            if (tvSource == null) {
                throw new IllegalArgumentException("No enum constant with value " + intValue);
            }
            if (isSourceEnabled(tvSource)) {
                collection.add(t);
            }
        }
        return collection;
    }

    public static boolean hasEnabledInputs() {
        return !enabledInputIds.isEmpty();
    }

    public static InputItem toChannel(TvSource input) {
        return new InputItem(input.label,
                -1, null, -1, input.position, input.displayIcon);
    }

    public static String findMatchingInputId(TvSource sourceId) {
        final int firstTuner = TvSource.FIRST_TUNER.value;
        // Sources below FIRST_TUNER's value never match and yield null.
        if (sourceId.value >= firstTuner) {
            final LinkedHashSet<TvInputInfo> inputs = passthroughInputs;
            if (inputs.size() == 0) {
                return null;
            }
            final Locale root = Locale.ROOT;
            final String sourceKey = sourceId.key.toUpperCase(root);
            // Spaces are removed and text upper-cased in the root locale on both sides, so a label
            // such as "HDMI 1" is compared as "HDMI1".
            final String sourceLabel = StringsKt.replace(
                    sourceId.label, " ", "", false)
                    .toUpperCase(root);

            // walk the set's entries in insertion order
            for (final TvInputInfo tvInputInfo : inputs) {
                final String id = tvInputInfo.getId();

                final String upperCase3 = id.toUpperCase(root);

                tvInputInfo.getParentId();

                final String inputLabel = tvInputInfo.loadLabel(PTApplication.getInstance()).toString().replace(" ", "")
                        .toUpperCase(root);
                // hardware inputs whose id or label matches the source
                if (upperCase3.contains("HW")
                        && (upperCase3.contains(sourceKey)
                        || inputLabel.contains(sourceLabel))) {
                    // The first matching input in insertion order wins, even if later inputs would
                    // also match.
                    return tvInputInfo.getId();
                }
            }
        }
        return null;
    }

    public static String getInputLabel(String str) {
        final TvInputManager manager = tvInputManager;
        // Without a manager the result is null; if the manager knows no input with this id, the id
        // itself is returned unchanged.
        if (manager == null) {
            return null;
        }
        TvInputInfo tvInputInfo = manager.getTvInputInfo(str);
        if (tvInputInfo != null) {
            str = null; // the input's label from here on, no longer its id
            // When custom labels are in use, a user-set label takes precedence and the default
            // label is used only when none exists.
            if (DeviceInfo.useCustomLabels) {
                CharSequence customLabel = tvInputInfo.loadCustomLabel(PTApplication.getInstance());
                str = customLabel == null ? null : customLabel.toString();
            }
            if (str == null) {
                str = (String) tvInputInfo.loadLabel(PTApplication.getInstance());
            }
        }
        return str;
    }

    public static boolean isSourceEnabled(TvSource tvSource) {
        final PreferenceItem preference = AppSettings.inputVisibility;
        final String key = new InputChannel(tvSource).getKey();
        // A source whose channel has no key is looked up under the empty key.
        return (Boolean) preference.getForKey(key == null ? "" : key);
    }


    public static boolean isTvAvailable() {
        // TV counts as available when the live_tv feature is present, a fallback TV-input package
        // is enabled, or the application forces TV inputs.
        if (!liveTvSupported && !(Boolean) liveTvFallback.getValue()) {
            if (!PTApplication.getInstance().tvInputsForced) {
                return false;
            }
        }
        return true;
    }

    /**
     * Rebuilds the list of enabled source values.
     */
    public static void refreshEnabledSources() {
        // Clearing first makes each call a full rebuild, so repeated calls do not add duplicates.
        enabledInputIds.clear();

        final List<TvSource> sources = new ArrayList<>();
        final Iterator iterator = ArrayIteratorKt.iterator(TvSource.values());
        while (iterator.hasNext()) {
            final TvSource value = (TvSource) iterator.next();
            // SOURCE_UNKNOWN and SOURCE_ANDROID are never candidates.
            if (value != TvSource.SOURCE_UNKNOWN && value != TvSource.SOURCE_ANDROID) {
                sources.add(value);
            }
        }
        for (final TvSource entry : sources) {
            if (findMatchingInputId(entry) == null) {
                // A source without a matching input is dropped whenever any passthrough input
                // exists; only when there are none does the fallback package or the forced flag
                // enable it anyway, so with no passthrough inputs and a fallback present every
                // candidate source is enabled.
                if (passthroughInputs.size() != 0) continue;
                if (!(Boolean) liveTvFallback.getValue()) {
                    if (!PTApplication.getInstance().tvInputsForced) {
                        continue;
                    }
                }
            }
            enabledInputIds.add(Integer.valueOf(entry.value));
        }
    }

    /**
     * Launches the given source.
     *
     * @return false for the Android source, otherwise the result of the launch
     */
    public static boolean launchSource(Context context, TvSource source) {
        if (source != TvSource.SOURCE_ANDROID) {
            final InputChannel inputChannel = new InputChannel(source);
            return inputChannel.launch(context);

        }
        return false;
    }
}
