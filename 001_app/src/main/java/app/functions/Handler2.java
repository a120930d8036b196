package app.functions;

import kotlin.Function;

public interface Handler2 extends Function<Object> {
}
