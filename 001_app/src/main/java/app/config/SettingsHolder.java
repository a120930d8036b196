/*
 * Exposes one static value, taken from a_2.d() when the class first loads.
 */
package app.config;

import r5.a_2;

public final class SettingsHolder implements n5.a_2 {

    public static final a_2 config = a_2.d();

}
