/*
 * Declares a single-method generic interface mapping one input to one output.
 */
package com.chuanglan.shanyan_sdk;

public interface Function<I, O> {
    O apply(I i);
}
