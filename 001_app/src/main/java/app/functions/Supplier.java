/*
 * Adapts a no-argument get method to Kotlin's Function0 by forwarding invoke to it.
 */
package app.functions;

import kotlin.jvm.functions.Function0;

public interface Supplier extends Function0<Object> {
    Object get();

    @Override
    default Object invoke() {
        return get();
    }
}
