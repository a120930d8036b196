package app.home.tv;

import android.graphics.Color;

import color.ColorComponents;
import color.ColorMath;
import color.MappedColor;
import color.RgbColor;
import coroutines.CoroutineLauncher;
import coroutines.DispatcherHolder;
import dispatch.DefaultDispatcher;
import lang.LazyImpl;
import mainthread.MainDispatcherHolder;
import palette.MapperOptions;
import palette.PaletteMapper;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Holds the color mapping built from the accent color and the listeners that are
 * refreshed when colors change.
 */
public abstract class ColorCache {

    public static final WeakHashMap colorCache = new WeakHashMap<>();

    // mapper built from the accent color, null when no accent color is set
    public static PaletteMapper colorHandler$delegate;

    public static void setAccentColor(int color) {
        colorHandler$delegate = color == 0
                ? null : new PaletteMapper(new MapperOptions(),
                new RgbColor(Color.red(color) / 255.0d,
                        Color.green(color) / 255.0d,
                        Color.blue(color) / 255.0d));
    }

    public static int getCachedColor(int i, int defaultColor) {
        PaletteMapper lazyEntryInstance = colorHandler$delegate;
        if (lazyEntryInstance != null) {
            Map map = (Map) ((LazyImpl) lazyEntryInstance.mappedColors).getValue();
            MappedColor coloredForegroundSpan = map == null ? null : (MappedColor) map.get(i);
            if (coloredForegroundSpan != null) {
                ColorComponents d = coloredForegroundSpan.toComponents();

                return Color.rgb(
                        ColorMath.toInt(ColorMath.encode(d.red)),
                        ColorMath.toInt(ColorMath.encode(d.green)),
                        ColorMath.toInt(ColorMath.encode(d.blue))
                );
            }
        }
        return defaultColor;
    }

    public static void startColorRefresh() {
        DefaultDispatcher dispatcher = DispatcherHolder.DEFAULT;
        CoroutineLauncher.launch(CoroutineLauncher.scopeOf(MainDispatcherHolder.DISPATCHER), null, new CacheClearJob(2, null), 3);
    }
}
