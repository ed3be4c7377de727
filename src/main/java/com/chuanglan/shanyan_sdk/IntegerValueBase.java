/*
 * Adapts an Android Property with Integer values so that subclasses implement a setter taking a
 * primitive int.
 */
package com.chuanglan.shanyan_sdk;

import android.util.Property;

public abstract class IntegerValueBase<ValueT> extends Property<ValueT, Integer> {
    public IntegerValueBase(String str) {
        super(Integer.class, str);
    }

    public abstract void setValue(ValueT object, int value);

    @Override // com.chuanglan.shanyan_sdk.TypedProperty
    public final void set(ValueT object, Integer value) {
        setValue(object, value.intValue());
    }
}
