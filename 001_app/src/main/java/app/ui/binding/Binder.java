/*
 * Contract for objects that give a description and bind supplied data.
 */
package app.ui.binding;

public interface Binder {
    String describe();

    void bind(BindData data);
}
