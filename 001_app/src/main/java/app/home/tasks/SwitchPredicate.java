/*
 * Wraps a delegate as a java.util.function.Predicate, and kind decides how test reaches it. Kind 0
 * casts the delegate to EmptyEntryPredicate, any other value casts it to EntryFilter, and both
 * unbox the Boolean that its a method returns. The and, or and negate methods ignore kind and
 * build on test through the backported default helpers.
 */
package app.home.tasks;

import app.home.tv.EntryFilter;

import j$.util.function.Predicate$_CC;

import java.util.function.Predicate;

public final class SwitchPredicate implements Predicate {
    public final int kind;
    public final A7.l delegate;

    public SwitchPredicate(A7.l delegate, int i) {
        this.kind = i;
        this.delegate = delegate;
    }

    @Override
    public final Predicate and(Predicate predicate) {
        switch (kind) {
            case 0:
                return Predicate$_CC.$default$and(this, predicate);
            default:
                return Predicate$_CC.$default$and(this, predicate);
        }
    }

    @Override
    public final Predicate negate() {
        switch (kind) {
            case 0:
                return Predicate$_CC.$default$negate(this);
            default:
                return Predicate$_CC.$default$negate(this);
        }
    }

    @Override
    public final Predicate or(Predicate predicate) {
        switch (kind) {
            case 0:
                return Predicate$_CC.$default$or(this, predicate);
            default:
                return Predicate$_CC.$default$or(this, predicate);
        }
    }

    @Override
    public final boolean test(Object obj) {
        switch (kind) {
            case 0:
                // The delegate must match the kind or the cast throws ClassCastException, and a
                // null result from a throws NullPointerException on unboxing.
                return ((Boolean) ((EmptyEntryPredicate) this.delegate).a(obj)).booleanValue();
            default:
                return ((Boolean) ((EntryFilter) this.delegate).a(obj)).booleanValue();
        }
    }
}
