package app.functions;

import kotlin.Function;

public interface Serializer extends Function<Object> {
}
