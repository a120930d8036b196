package accessibility;

import android.accessibilityservice.AccessibilityService;
import android.content.Intent;

import app.functions.Supplier;
import app.home.tv.TvInputHelper;
import app.home.tv.TvSource;

import com.zaldatra.projengmenu.services.ProjectivyAccessibilityService;
import com.zaldatra.projengmenu.services.WindowChangeDetectingService;

import java.util.ArrayList;

/**
 * The key actions of the accessibility services (ActionRouter bindings); true: the key is handled. Kinds:
 * 0 MENU held: the input-lag screen; 1/2 D-pad UP/DOWN and 6 CENTER on a TV input: the hotkey hint (CENTER while it
 * shows: this launcher); 3/4 LEFT/RIGHT on a TV input: previous/next input; 5/13 VOLUME keys: left to the system;
 * 7 HOME: this launcher; 8 HOME held: the home action setting; 9-12 HDMI 1-4: that input; 14/15 the microphone keys:
 * the assistant; 16 MENU pressed twice: this launcher. WindowChangeDetectingService's actions are the same kinds.
 */
public class ServiceCallback implements Supplier {
    public final ProjectivyAccessibilityService service;
    public final WindowChangeDetectingService windowService;
    public final int kind;

    public ServiceCallback(ProjectivyAccessibilityService service, int kind) {
        this.service = service;
        this.windowService = null;
        this.kind = kind;
    }

    public ServiceCallback(WindowChangeDetectingService windowService, int kind) {
        this.service = null;
        this.windowService = windowService;
        this.kind = kind;
    }

    public final boolean handle() {
        return Boolean.TRUE.equals(get());
    }

    public final AccessibilityService svc() {
        return service != null ? service : windowService;
    }

    /** launchHome of the one service, startFromHome of the other: the same start. */
    public final boolean launchHome(Intent intent) {
        return service != null ? service.launchHome(intent) : windowService.startFromHome(intent);
    }

    public final boolean goHome() {
        return service != null ? service.launchHome(service.secondaryIntent) : windowService.startFromHome(windowService.homeIntent);
    }

    public final void showHint() {
        if (service != null) {
            service.showHint();
        } else {
            windowService.showHotkeyHelp();
        }
    }

    @Override
    public final Object get() {
        AccessibilityService svc = svc();
        switch (kind) {
            case 0:
                return launchHome(new Intent().setClassName(svc.getPackageName(),
                        "com.zaldatra.projengmenu.ui.guidedActions.activities.display.InputLagActivity"));
            case 1:
            case 2:
                showHint();
                return true;
            case 3:
            case 4:
                switchInput(kind == 3 ? -1 : 1);
                showHint();
                return true;
            case 6:
                if (ProjectivyAccessibilityService.hintShown || WindowChangeDetectingService.doubleTapHelpVisible) {
                    return goHome();
                }
                showHint();
                return true;
            case 7:
            case 16:
                return goHome();
            case 8:
                if (service != null) {
                    service.performHomeAction();
                }
                return true;
            case 9:
            case 10:
            case 11:
            case 12:
                return startInput(kind - 8);
            case 14:
            case 15:
                try {
                    svc.startActivity(service != null ? service.assistIntent : windowService.assistIntent);
                    return true;
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }
            default:
                return false;
        }
    }

    /** Starts the input of that source value (1-4: HDMI 1-4); false when there is none. */
    public final boolean startInput(int value) {
        for (TvSource source : TvSource.values()) {
            if (source.value == value && TvInputHelper.launchSource(svc(), source)) {
                ProjectivyAccessibilityService.currentSource = source;
                return true;
            }
        }
        return false;
    }

    /** The previous (-1) or next (1) of the enabled inputs after the current one. */
    public final void switchInput(int step) {
        ArrayList<Integer> sources = TvInputHelper.enabledSources();
        if (!sources.isEmpty()) {
            int index = sources.indexOf(ProjectivyAccessibilityService.currentSource.value);
            startInput(sources.get(Math.floorMod(index + step, sources.size())));
        }
    }
}
