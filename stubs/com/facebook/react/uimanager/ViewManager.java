// Stand-in for React Native (see com.facebook.react.ReactPackage): makes the native view of a
// JavaScript component by its name.
package com.facebook.react.uimanager;

import android.view.View;

public abstract class ViewManager<T extends View> {
    public abstract String getName();

    protected abstract T createViewInstance(ThemedReactContext reactContext);
}
