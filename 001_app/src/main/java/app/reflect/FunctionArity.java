/*
 * Extends n7.c_2 with getArity, which returns an int arity.
 */
package app.reflect;

public interface FunctionArity extends n7.c_2 {
    int getArity();
}
