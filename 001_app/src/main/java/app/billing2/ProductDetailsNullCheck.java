/*
 * Acts as a Consumer whose behaviour is picked by kind. Kind 0 dispatches a BillingOutcome with a
 * new empty list, and kind 1 dispatches it alone. Any other kind, including the no-argument
 * constructor's 2, only rejects a null ProductParams.
 */
package app.billing2;

import app.callbacks.ResultDispatcher;

import j$.util.function.Consumer$_CC;

import java.util.ArrayList;
import java.util.function.Consumer;

public final class ProductDetailsNullCheck implements Consumer {
    public final int kind;

    public ProductDetailsNullCheck() {
        this.kind = 2;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                ResultDispatcher.dispatchWithList((BillingOutcome) obj, new ArrayList());
                return;
            case 1:
                ResultDispatcher.dispatch((BillingOutcome) obj);
                return;
            // Kinds other than 0 and 1 all land here, and a non-null product passes through with
            // no effect.
            default:
                ProductParams product = (ProductParams) obj;
                if (product == null) {
                    throw new IllegalArgumentException("ProductDetailsParams cannot be null.");
                }
                return;
        }
    }

    @Override
    public final Consumer andThen(Consumer consumer) {
        int i = this.kind;
        // Delegates to the desugared default andThen, which runs this consumer and then the given
        // one.
        return Consumer$_CC.$default$andThen(this, consumer);
    }

    public ProductDetailsNullCheck(int i, Object obj) {
        this.kind = i;
    }
}
