package app.functions;

import kotlin.Function;

public interface Consumer2 extends Function<Object> {
}
