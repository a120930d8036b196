/*
 * Adapts a two-argument combine method to Kotlin's Function2 by forwarding invoke to combine.
 */
package app.functions;

import kotlin.jvm.functions.Function2;

public interface Combiner extends Function2<Object, Object, Object> {
    Object combine(Object obj, Object obj2);

    @Override
    default Object invoke(Object obj, Object obj2) {
        return combine(obj, obj2);
    }
}
