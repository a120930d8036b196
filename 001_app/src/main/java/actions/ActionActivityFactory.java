package actions;

/** ActionId under a third name, as MediaExplorer, AccessibilityService and CustomPropsOverride read it (kinds 30-32). */
public final class ActionActivityFactory extends ActionId {

    public ActionActivityFactory(int index) {
        super(30 + index);
    }
}
