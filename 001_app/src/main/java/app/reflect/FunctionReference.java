/*
 * Represents a reference to a function, adding arity and flag bits to the receiver, owner, name
 * and signature kept by CallableReferenceBase, and supplies equality, hashing and text without
 * full Kotlin reflection. compute returns the object itself, so the value cached in reflected is
 * this and toString falls back to a fixed "(Kotlin reflection is not available)" text.
 */
package app.reflect;

import app.util.TextHelper;

public abstract class FunctionReference extends CallableReferenceBase implements FunctionArity, H7.a_2, n7.c_2 {
    public final int arity;
    public final int flags;

    public FunctionReference(int arity, Class<?> owner, String name, String signature, int flags) {
        // Unbound references get NoReceiver.NO_RECEIVER as their receiver.
        this(arity, NoReceiver.NO_RECEIVER, owner, name, signature, flags);
    }


    public FunctionReference(int arity, Object receiver, Class<?> owner, String name, String signature, int flags) {
        // Bit 0 of flags goes to the base class as a boolean, while the whole flags value is kept
        // for equality.
        super(receiver, owner, name, signature, (flags & 1) == 1);
        this.arity = arity;
        this.flags = flags;
    }

    @Override
    public final int getArity() {
        return arity;
    }

    // Trivial reflection implementation below

    @Override
    public final H7.a_2 compute() {
        ReflectionFactory.FACTORY.getClass();
        return this;
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (other instanceof FunctionReference) {
            FunctionReference that = (FunctionReference) other;
            // Equal only when name, signature, flags, arity, receiver (compared null-safely) and
            // owner all match.
            if (this.name.equals(that.name) && this.signature.equals(that.signature) && this.flags == that.flags && this.arity == that.arity && AppUtils.areEqual(this.receiver, that.receiver) && this.getOwner().equals(that.getOwner())) {
                return true;
            }
            return false;
        } else if (other instanceof FunctionReference) {
            H7.a_2 reflected = this.reflected;
            if (reflected == null) {
                reflected = this.compute();
                this.reflected = reflected;
            }
            return other.equals(reflected);
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        this.getOwner();
        // Combines owner, name and signature through TextHelper.scaledHash, so references equal
        // under equals always hash alike.
        return ((TextHelper.scaledHash(this.name, this.getOwner().hashCode() * 31, 31)) + this.signature.hashCode());
    }

    @Override
    public final String toString() {
        H7.a_2 reflected = this.reflected;
        if (reflected == null) {
            reflected = this.compute();
            this.reflected = reflected;
        }
        if (reflected != this) {
            return reflected.toString();
        } else {
            String str = this.name;
            // The JVM name <init> marks a constructor, which gets its own text.
            if ("<init>".equals(str)) {
                return "constructor (Kotlin reflection is not available)";
            } else {
                return TextHelper.concatThree("function ", str, " (Kotlin reflection is not available)");
            }
        }
    }
}
