package app.functions;

import kotlin.Function;

public interface Decoder extends Function<Object> {
}
