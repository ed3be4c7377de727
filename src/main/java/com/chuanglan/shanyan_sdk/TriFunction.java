/*
 * Declares a generic single-method interface taking three arguments and returning one result.
 */
package com.chuanglan.shanyan_sdk;

public interface TriFunction<T1, T2, T3, R> {
    R call(T1 ins, T2 ins2, T3 ins3);
}
