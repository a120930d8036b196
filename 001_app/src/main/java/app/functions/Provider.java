package app.functions;

import kotlin.Function;

public interface Provider extends Function<Object> {
}
