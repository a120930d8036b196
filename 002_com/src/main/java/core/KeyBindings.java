package core;

import android.view.KeyEvent;

import accessibility.ServiceCallback;

import app.functions.Supplier;

import home.ActionBinding;
import home.ActionRouter;
import home.ActionScope;

import java.util.ArrayList;

/** WindowChangeDetectingService's key table: the accessibility services' one table (home.ActionRouter); press types
 *  1 key-down, 2 press, 3 long press, 4 double press are the ActionScope values. */
public final class KeyBindings {
    private static final KeyBindings INSTANCE = new KeyBindings();
    public final ArrayList<ActionBinding> bindings = ActionRouter.bindings;

    public static KeyBindings getInstance() {
        return INSTANCE;
    }

    public void add(Binding binding) {
        ActionRouter.register(binding);
    }

    /** The active binding of the key for that press type, or null. */
    public Binding find(int keyCode, int type) {
        ActionBinding binding = ActionRouter.find(keyCode, ActionScope.values()[type - 1]);
        return binding instanceof Binding ? (Binding) binding : null;
    }

    /** Runs the key's binding of that press type; true: handled. */
    public static boolean dispatch(KeyEvent event, int type) {
        return ActionRouter.run(event.getKeyCode(), ActionScope.values()[type - 1]);
    }

    public static final class Binding extends ActionBinding {
        public Binding(int keyCode, int type, Supplier condition, ServiceCallback action) {
            super(keyCode, ActionScope.values()[type - 1], condition, action);
        }
    }
}
