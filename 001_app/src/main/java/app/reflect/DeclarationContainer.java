/*
 * Exposes the Java Class behind a declaration owner through getJClass.
 */
package app.reflect;

public interface DeclarationContainer {

    Class getJClass();
}
