package app.functions;

import kotlin.Function;

public interface TripleFunction extends Function<Object> {
    Object apply3(Object obj, Object obj2, Object obj3);
}
