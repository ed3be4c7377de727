/*
 * Produces a value of type T between two endpoint values at a fraction.
 */
package com.chuanglan.shanyan_sdk;

public interface Evaluator<T> {
    T evaluate(float fraction, T startValue, T endValue);
}
