package app.functions;

import kotlin.Function;

public interface Reducer extends Function<Object> {
}
