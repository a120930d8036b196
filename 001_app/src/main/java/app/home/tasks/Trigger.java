/*
 * Declares a single no-argument callback, fire, that returns nothing.
 */
package app.home.tasks;

public interface Trigger {
    void fire();
}
