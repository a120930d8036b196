/*
 * Adds no members to FunctionBase; it only gives that type another name.
 */
package app.functions;

import app.core.FunctionBase;

public interface Binder extends FunctionBase {
}
