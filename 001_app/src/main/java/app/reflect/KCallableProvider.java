/*
 * Declares one accessor, getHolder, which returns a ValueGetter.
 */
package app.reflect;

public interface KCallableProvider {
    ValueGetter getHolder();
}
