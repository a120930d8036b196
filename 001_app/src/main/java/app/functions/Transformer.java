/*
 * Adapts a one-argument transform method to Kotlin's Function1; invoke simply forwards its
 * argument to transform.
 */
package app.functions;

import kotlin.jvm.functions.Function1;

public interface Transformer extends Function1<Object, Object> {
    Object transform(Object obj);

    @Override
    default Object invoke(Object obj) {
        return transform(obj);
    }
}
