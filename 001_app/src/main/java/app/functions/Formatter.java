package app.functions;

import kotlin.Function;

public interface Formatter extends Function<Object> {
}
