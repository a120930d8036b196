package app.functions;

import kotlin.Function;

public interface Producer extends Function<Object> {
}
