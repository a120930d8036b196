package app.functions;

import kotlin.Function;

public interface Loader extends Function<Object> {
}
