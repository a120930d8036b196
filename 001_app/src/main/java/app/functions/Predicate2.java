package app.functions;

import kotlin.Function;

public interface Predicate2 extends Function<Object> {
}
