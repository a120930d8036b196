package accessibility;

import app.home.tasks.AutoStart;

import com.zaldatra.projengmenu.services.ProjectivyAccessibilityService;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/** The service connected soon after boot: the app (or input) to start at boot; else, with HOME taken over, this launcher. */
public final class StartupCheckJob implements Function2<Object, Object, Object> {
    public final ProjectivyAccessibilityService service;

    public StartupCheckJob(ProjectivyAccessibilityService service, Continuation continuation) {
        this.service = service;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        boolean started = AutoStart.launch(service, true);
        if (!started && ProjectivyAccessibilityService.interceptHome) {
            service.handler.post(service.firstRunnable);
        }
        return Unit.INSTANCE;
    }
}
