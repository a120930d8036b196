package app.functions;

import kotlin.Function;

public interface Dispatcher extends Function<Object> {
}
