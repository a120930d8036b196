package providers;

import android.content.Intent;

import app.functions.Supplier;

import accessibility.ActivityKey;

import com.zaldatra.projengmenu.PTApplication;
import com.zaldatra.projengmenu.services.ProjectivyAccessibilityService;
import com.zaldatra.projengmenu.services.WindowChangeDetectingService;

/**
 * Suppliers of the accessibility service. Kind 13: the intent of this launcher's home (what HOME and "go home" start);
 * 14 and 20: a binding that always holds; 15-19 (D-pad UP, DOWN, LEFT, RIGHT, CENTER): only while a TV input is in
 * front (as either accessibility service saw it), so the D-pad works as usual everywhere else.
 */
public final class CardProvider implements Supplier {
    public final int kind;

    public CardProvider(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object get() {
        switch (kind) {
            case 13:
                return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME).setPackage(PTApplication.getInstance().getPackageName());
            case 15:
            case 16:
            case 17:
            case 18:
            case 19:
                ProjectivyAccessibilityService service = ProjectivyAccessibilityService.instance;
                ActivityKey front = service != null ? (ActivityKey) service.activityState.getValue()
                        : new ActivityKey(WindowChangeDetectingService.packageName, WindowChangeDetectingService.className);
                return front.isTvInput();
            default:
                return true;
        }
    }
}
