/*
 * Passes the given Class unchanged to the ClassAdapter constructor, adding no behavior.
 */
package com.chuanglan.shanyan_sdk;

public class TypeHolder extends ClassAdapter {
    public TypeHolder(Class type) {
        super(type);
    }
}
