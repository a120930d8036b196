// Stand-in for Google Play Billing, which is not available here: a store product; none is ever made here.
package com.android.billingclient.api;

public final class ProductDetails {
    private ProductDetails() {
    }
}
