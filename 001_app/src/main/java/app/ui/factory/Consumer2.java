/*
 * Single-method callback that takes one value of any type, returning nothing.
 */
package app.ui.factory;

public interface Consumer2 {
    void accept(Object obj);
}
