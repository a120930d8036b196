package accessibility;

import com.zaldatra.projengmenu.services.ProjectivyAccessibilityService;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/** The service is connected: the app's record of its accessibility state is read again (the home's hint goes). */
public final class ConnectJob implements Function2<Object, Object, Object> {
    public final ProjectivyAccessibilityService service;

    public ConnectJob(ProjectivyAccessibilityService service, Continuation continuation) {
        this.service = service;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        AccessibilityState.refresh();
        return Unit.INSTANCE;
    }
}
