package app.functions;

import kotlin.Function;

public interface Observer extends Function<Object> {
}
