/*
 * Subclass of IndexedClassKey that only passes the class and index to it.
 */
package com.chuanglan.shanyan_sdk;

public class ClassIndexKey extends IndexedClassKey {
    public ClassIndexKey(Class<?> clazz, int index) {
        super(clazz, index);
    }
}
