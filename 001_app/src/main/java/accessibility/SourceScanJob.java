package accessibility;

import android.text.TextUtils;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.Toast;

import com.zaldatra.projengmenu.services.ProjectivyAccessibilityService;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import utils.Toaster;

/** A view got the focus in a vendor app: its texts, translated, shown as a toast. */
public final class SourceScanJob implements Function2<Object, Object, Object> {
    public final ProjectivyAccessibilityService service;
    public final AccessibilityNodeInfo node;

    public SourceScanJob(ProjectivyAccessibilityService service, AccessibilityNodeInfo node, Continuation continuation) {
        this.service = service;
        this.node = node;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        ArrayList<String> texts = new ArrayList<>();
        service.collectText(node, texts);
        if (!texts.isEmpty()) {
            Toaster.showToast(TextUtils.join("\n", texts), Toast.LENGTH_LONG);
        }
        return Unit.INSTANCE;
    }
}
