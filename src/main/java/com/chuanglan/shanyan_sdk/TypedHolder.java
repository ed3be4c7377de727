/*
 * Pairs a class with an int index by passing both to IndexedClassKey, adding nothing.
 */
package com.chuanglan.shanyan_sdk;

public class TypedHolder extends IndexedClassKey {

    public TypedHolder(Class className, final int index) {
        super(className, index);
    }
}
