/*
 * MutableLiveData subclass whose overrides only pass values to the superclass, so it behaves like
 * MutableLiveData.
 */
package com.chuanglan.shanyan_sdk;

import androidx.lifecycle.MutableLiveData;

public class MutableLiveValue<T> extends MutableLiveData<T> {

    public MutableLiveValue(T value) {
        super(value);
    }

    public MutableLiveValue() {
    }

    @Override
    public void postValue(T value) {
        super.postValue(value);
    }

    @Override
    public void setValue(T value) {
        super.setValue(value);
    }
}
