/*
 * An abstract base holding a callable's receiver, owner class, name, signature and top-level flag.
 * Subclasses produce an H7.a_2 in compute, and the transient reflected field is left out of
 * serialization. getOwner returns a ClassReference for top-level callables and otherwise whatever
 * ReflectionFactory.createKotlinClass gives.
 */
package app.reflect;

import java.io.Serializable;

public abstract class CallableReferenceBase implements H7.a_2, Serializable {
    public final boolean isTopLevel;
    public final String name;
    public final String signature;
    public final Object receiver;
    public final Class ownerClass;
    public transient H7.a_2 reflected;


    public CallableReferenceBase(Object receiver, Class ownerClass, String name, String signature, boolean isTopLevel) {
        this.receiver = receiver;
        this.ownerClass = ownerClass;
        this.name = name;
        this.signature = signature;
        this.isTopLevel = isTopLevel;
    }

    public abstract H7.a_2 compute();

    public final DeclarationContainer getOwner() {
        Class owner = ownerClass;
        boolean inExternalSpace = isTopLevel;
        if (inExternalSpace) {
            // Calling getClass here only forces a null check on FACTORY.
            ReflectionFactory.FACTORY.getClass();
            return new ClassReference(owner);
        } else {
            return ReflectionFactory.createKotlinClass(owner);
        }
    }
}
