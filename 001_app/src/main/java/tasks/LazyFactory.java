package tasks;

import kotlin.jvm.functions.Function0;

import logging.Logger;

import com.zaldatra.projengmenu.displayProfiles.DisplayProfileManager;

import picture.control.PictureSettingsReflector;
import picture.control.TvControlBase;
import picture.control.TvPictureControl;

/** The value of a lazy; the kind tells which. Kind 25: the TV's picture control
 *  (DisplayProfileManager.tvControlLazy): droidlogic's TvControlManager, else MiTV's PictureSettingsManager, else none. */
public final class LazyFactory implements Function0 {
    public final int kind;

    public LazyFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        TvControlBase control = null;
        try {
            Class<?> cls = Class.forName("com.droidlogic.app.tv.TvControlManager");
            TvPictureControl.instance = new TvPictureControl(cls.getMethod("getInstance").invoke(null), cls);
            control = TvPictureControl.instance;
        } catch (Throwable e) {
            Logger.log("droidlogic picture", e.toString());
        }
        if (control == null) {
            try {
                Class<?> cls = Class.forName("mitv.display.PictureSettingsManager");
                PictureSettingsReflector reflector = new PictureSettingsReflector(cls.getMethod("getInstance").invoke(null), cls);
                PictureSettingsReflector.Companion.setSourceManager((mitv.tv.SourceManager) Class.forName("mitv.tv.SourceManager")
                        .getMethod("getInstance").invoke(null));
                PictureSettingsReflector.Companion.setInstance(reflector);
                control = reflector;
            } catch (Throwable e) {
                Logger.log("mitv picture", e.toString());
            }
        }
        // which picture manager, and how many of its members were found
        DisplayProfileManager.pmInfo = control == null ? "none" : control.getTargetClass().getName() + " " + control.getLookupCount();
        return control;
    }
}
