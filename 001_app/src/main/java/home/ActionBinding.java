package home;

import accessibility.ServiceCallback;

import app.functions.Supplier;

/** A key binding of the accessibility service: key code, how it is pressed, when it holds, and the action (true: handled). */
public class ActionBinding {
    public final int keyCode;
    public final ActionScope scope;
    public final Supplier condition;
    public final ServiceCallback action;

    public ActionBinding(int keyCode, ActionScope scope, Supplier condition, ServiceCallback action) {
        this.keyCode = keyCode;
        this.scope = scope;
        this.condition = condition;
        this.action = action;
    }

    public boolean isActive() {
        return Boolean.TRUE.equals(condition.get());
    }

    public boolean run() {
        return action.handle();
    }
}
