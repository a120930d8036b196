/*
 * Single-method supplier that returns one value of any type per call.
 */
package app.ui.factory;

public interface Provider {
    Object provide();
}
