package app.core;

import kotlin.Function;

/** The base of the app's function types (app.functions.*): a Kotlin function. */
public interface FunctionBase extends Function<Object> {
}
