package app.functions;

import app.core.FunctionBase;

/**
 * Adds no members to FunctionBase; it only gives that type another name.
 */
public interface Emitter extends FunctionBase {
}
