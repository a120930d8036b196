package app.home.tv;

import android.content.Context;
import android.media.tv.TvInputInfo;
import android.media.tv.TvInputManager;

import com.google.android.gms.internal.measurement.H1;

import collections.ContextHolder;
import config.FeatureFlags;
import containers.OrderedSet;
import enums.EntryList;
import intrinsics.ArrayIterator;
import lang.Functions;
import lang.LazyValue;
import logging.Logger;
import mapping.ChannelMapper;
import model.InputChannel;
import model.InputItem;
import text.StringHelpers;
import util.Helpers;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Helper to query the available TV inputs and launch input sources.
 */
public abstract class TvInputHelper {

    public static final LazyValue liveTvFallback = Functions.createLazy(new LiveTvSupportLambda(7));

    public static final boolean liveTvSupported =
            ContextHolder.application().getPackageManager().hasSystemFeature("android.software.live_tv");

    public static final OrderedSet passthroughInputs = new OrderedSet(6);
    public static final OrderedSet tunerInputs = new OrderedSet(6);
    public static final ArrayList<Integer> enabledInputIds = new ArrayList<>();

    public static TvSource defaultSource = TvSource.SOURCE_ANDROID;

    public static final TvInputManager tvInputManager = init();

    static {
        new TvInputListener();
    }

    private static TvInputManager init() {

        final TvInputManager tvInputManager;

        if (isTvAvailable()) {
            Object systemService = ContextHolder.application().getSystemService(Context.TV_INPUT_SERVICE);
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
                    Logger.logCaught();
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

    public static ArrayList<Integer> enabledSources() {
        final ArrayList<Integer> collection = new ArrayList<>();

        for (final Integer t : enabledInputIds) {
            final int intValue = t.intValue();
            final EntryList entries = TvSource.ENTRIES;
            final ArrayIterator iterator = Helpers.entryIterator(entries, entries);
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
            if (tvSource == null) {
                throw new IllegalArgumentException(Helpers.concat("No enum constant with value ", intValue));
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
        return new InputItem(ChannelMapper.getSourceTitle(ContextHolder.application(), input),
                -1, null, -1, input.position, input.displayIcon);
    }

    public static String findMatchingInputId(TvSource sourceId) {
        final int firstTuner = TvSource.FIRST_TUNER.value;
        if (sourceId.value >= firstTuner) {
            final OrderedSet inputs = passthroughInputs;
            if (inputs.size == 0) {
                return null;
            }
            final Locale root = Locale.ROOT;
            final String upperCase = ChannelMapper.getSourceKey(sourceId).toUpperCase(root);
            final String upperCase2 = StringHelpers.replaceAll(
                    ChannelMapper.getSourceLabel(ContextHolder.application(), sourceId, true), " ", "", false)
                    .toUpperCase(root);

            // walk the set's entries in insertion order
            final Object[] elements = inputs.elements;
            final long[] nodes = inputs.nodes;
            int next;
            for (int index = inputs.head; index != Integer.MAX_VALUE; index = next) {
                next = (int) (nodes[index] >> 31 & 0x7fffffffL);
                final TvInputInfo tvInputInfo = (TvInputInfo) elements[index];
                final String id = tvInputInfo.getId();

                final String upperCase3 = id.toUpperCase(root);

                tvInputInfo.getParentId();

                final String upperCase4 = StringHelpers.replaceAll(
                        tvInputInfo.loadLabel(ContextHolder.application()).toString(), " ", "", false)
                        .toUpperCase(root);
                // hardware inputs whose id or label matches the source
                if (StringHelpers.containsText(upperCase3, "HW", false)
                        && (StringHelpers.containsText(upperCase3, upperCase, false)
                        || StringHelpers.containsText(upperCase4, upperCase2, false))) {
                    return tvInputInfo.getId();
                }
            }
        }
        return null;
    }

    public static String getInputLabel(String str) {
        final TvInputManager manager = tvInputManager;
        if (manager == null) {
            return null;
        }
        TvInputInfo tvInputInfo = manager.getTvInputInfo(str);
        if (tvInputInfo != null) {
            if (FeatureFlags.useCustomLabels) {
                str = (String) H1.k(tvInputInfo, ContextHolder.application());
            }
            if (str == null) {
                str = (String) tvInputInfo.loadLabel(ContextHolder.application());
            }
        }
        return str;
    }

    public static boolean isSourceEnabled(TvSource tvSource) {
        final PreferenceItem preference = AppSettings.inputVisibility;
        final String key = new InputChannel(tvSource).getKey();
        return (Boolean) preference.getFor(key == null ? "" : key);
    }


    public static boolean isTvAvailable() {
        if (!liveTvSupported && !(Boolean) liveTvFallback.getValue()) {
            if (!ContextHolder.application().tvInputsForced) {
                return false;
            }
        }
        return true;
    }

    /**
     * Rebuilds the list of enabled source values.
     */
    public static void refreshEnabledSources() {
        enabledInputIds.clear();

        final EntryList entries = TvSource.ENTRIES;
        final List<TvSource> sources = new ArrayList<>();
        final ArrayIterator iterator = new ArrayIterator(6, entries);
        while (iterator.hasNext()) {
            final TvSource value = (TvSource) iterator.next();
            if (value != TvSource.SOURCE_UNKNOWN && value != TvSource.SOURCE_ANDROID) {
                sources.add(value);
            }
        }
        for (final TvSource entry : sources) {
            if (findMatchingInputId(entry) == null) {
                if (passthroughInputs.size != 0) continue;
                if (!(Boolean) liveTvFallback.getValue()) {
                    if (!ContextHolder.application().tvInputsForced) {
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
            return inputChannel.launch(context, null, null);

        }
        return false;
    }
}
