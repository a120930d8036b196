/*
 * Handler contract that receives action contexts and start and stop calls, with a shared default
 * instance.
 */
package app.ui.hooks;

import parse.ActionContext;

public interface ActionHandler {
    public static final DefaultAction DEFAULT_ACTION = new DefaultAction();

    void onAction(ActionContext context);

    void onStart();

    void onStop();
}
