/*
 * Property with a float setter that turns the boxed set call into an abstract primitive setValue;
 * subclasses still supply get.
 */
package com.chuanglan.shanyan_sdk;

import android.util.Property;

public abstract class FloatPropertyCompat<T> extends Property<T, Float> {

    public FloatPropertyCompat(String name) {
        super(Float.class, name);
    }

    public abstract void setValue(T object, float value);

    @Override
    public final void set(T object, Float value) {
        // A null Float throws NullPointerException when unboxed.
        setValue(object, value);
    }
}
