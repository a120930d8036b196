package actions;

/** R8's third name of ActionId, as MediaExplorer, AccessibilityService and CustomPropsOverride read it (kinds 30-32). */
public final class ActionActivityFactory extends ActionId {

    public ActionActivityFactory(int i) {
        super(30 + i);
    }
}
