package accessibility;

import android.accessibilityservice.AccessibilityService;

import app.reflect.AppUtils;

import com.zaldatra.projengmenu.services.ProjectivyAccessibilityService;

import java.util.Arrays;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/**
 * A new activity in front (window-state change): recorded as the front activity (and whether it is a launcher, for
 * AppUtils.onLauncher); the focused texts of the vendor apps get shown; leaving a TV input after 20 s without a key
 * (the TV's own standby) brings up the power dialog when the display check is on; with HOME taken over, an
 * intermediate home (FallbackHome) or, when the HOME key setting is on, another launcher gives way to this launcher.
 */
public final class ActivityChangeJob implements Function2<Object, Object, Object> {
    public final ProjectivyAccessibilityService service;
    public final ActivityKey key;

    public ActivityChangeJob(ProjectivyAccessibilityService service, ActivityKey key, Continuation continuation) {
        this.service = service;
        this.key = key;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        ProjectivyAccessibilityService svc = this.service;
        ActivityKey previous = svc.lastActivity;
        svc.lastActivity = key;
        svc.activityStateSource.setValue(key);
        ProjectivyAccessibilityService.lastPackageName = key.packageName;
        ProjectivyAccessibilityService.lastClassName = key.className;
        AppUtils.onLauncher = key.isLauncher();
        ProjectivyAccessibilityService.scanFocusedText = Arrays.asList(ProjectivyAccessibilityService.vendorPackages).contains(key.packageName);
        boolean otherApp = !key.packageName.equals(previous.packageName);
        if (ProjectivyAccessibilityService.displayCheckEnabled && otherApp && previous.isTvInput() && svc.idleMillis > 20000) {
            svc.performGlobalAction(AccessibilityService.GLOBAL_ACTION_POWER_DIALOG);
        }
        if (ProjectivyAccessibilityService.interceptHome && (key.className.endsWith(".system.FallbackHome")
                || (ProjectivyAccessibilityService.homeKeyEnabled && AppUtils.onLauncher && !key.packageName.equals(svc.getPackageName())))) {
            svc.handler.post(svc.firstRunnable);
        }
        return Unit.INSTANCE;
    }
}
