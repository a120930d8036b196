package app.functions;

import kotlin.Function;

public interface Binder extends Function<Object> {
}
