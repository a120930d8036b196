/*
 * Immutable holder for one int index, fixed at construction.
 */
package app.home.tasks;

public final class IndexHolder {
    public final int index;

    public IndexHolder(int i) {
        this.index = i;
    }
}
