/*
 * Three-valued status that keeps UNKNOWN apart from AVAILABLE and UNAVAILABLE.
 */
package app.billing;

public enum RootStatus {
    UNKNOWN,
    AVAILABLE,
    UNAVAILABLE;
    RootStatus() {}
}
