package app.functions;

import kotlin.Function;

public interface Mapper extends Function<Object> {
}
