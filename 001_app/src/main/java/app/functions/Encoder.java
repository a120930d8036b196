package app.functions;

import kotlin.Function;

public interface Encoder extends Function<Object> {
}
