package app.functions;

import kotlin.Function;

public interface Validator extends Function<Object> {
}
