/*
 * Abstract class with no members, so it is never instantiated directly.
 */
package app.platform;

public abstract class Helpers {
}
