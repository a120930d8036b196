package accessibility;

import com.zaldatra.projengmenu.StartUpBootReceiver;
import com.zaldatra.projengmenu.services.ProjectivyAccessibilityService;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/** The service connected soon after boot: the start-up work (StartUpBootReceiver.startUp); when it started nothing and HOME is taken over, this launcher. */
public final class StartupCheckJob implements Function2<Object, Object, Object> {
    public final ProjectivyAccessibilityService service;

    public StartupCheckJob(ProjectivyAccessibilityService service, Continuation continuation) {
        this.service = service;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        boolean started = StartUpBootReceiver.startUp(service);
        if (!started && ProjectivyAccessibilityService.interceptHome) {
            service.handler.post(service.firstRunnable);
        }
        return Unit.INSTANCE;
    }
}
