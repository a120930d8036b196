/*
 * A function-base type whose one method maps three objects to a result.
 */
package app.functions;

import app.core.FunctionBase;

public interface TripleFunction extends FunctionBase {
    Object apply3(Object obj, Object obj2, Object obj3);
}
