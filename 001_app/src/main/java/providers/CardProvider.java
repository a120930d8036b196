package providers;

import android.content.Intent;

import app.functions.Supplier;

import accessibility.ActivityKey;

import com.zaldatra.projengmenu.PTApplication;
import com.zaldatra.projengmenu.services.ProjectivyAccessibilityService;

/**
 * Suppliers of the accessibility service. Kind 13: the intent of this launcher's home (what HOME and "go home" start);
 * 14 and 20: a binding that always holds; 15-19 (D-pad UP, DOWN, LEFT, RIGHT, CENTER): only while a TV input is in
 * front, so the D-pad works as usual everywhere else.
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
                return service != null && ((ActivityKey) service.activityState.getValue()).isTvInput();
            default:
                return true;
        }
    }
}
