package app.functions;

import kotlin.Function;

public interface Resolver extends Function<Object> {
}
