/*
 * Holds one static k value made by passing a LazyFactory of kind 1 to n7.a_2.e.
 */
package app.cards;

import app.home.tasks.LazyFactory;

import n7.k;

public abstract class LazyHolder {
    public static final k lazyValue = n7.a_2.e(new LazyFactory(1));
}
