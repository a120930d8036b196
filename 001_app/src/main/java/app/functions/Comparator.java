package app.functions;

import kotlin.Function;

public interface Comparator extends Function<Object> {
}
