package app.functions;

import kotlin.Function;

public interface Emitter extends Function<Object> {
}
