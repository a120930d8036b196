/*
 * A Predicate that rejects every input, with and, or and negate built from the desugared default
 * implementations.
 */
package app.billing2;

import j$.util.function.Predicate$_CC;

import java.util.function.Predicate;

public final class FalsePredicate implements Predicate {
    @Override public final Predicate and(Predicate predicate) {
        return Predicate$_CC.$default$and(this, predicate);
    }

    @Override public final Predicate negate() {
        return Predicate$_CC.$default$negate(this);
    }

    @Override public final Predicate or(Predicate predicate) {
        return Predicate$_CC.$default$or(this, predicate);
    }

    @Override
    public final boolean test(Object obj) {
        // The cast still runs, so a non-BillingEntry argument throws ClassCastException instead of
        // returning false; null passes.
        BillingEntry entry = (BillingEntry) obj;
        return false;
    }
}
