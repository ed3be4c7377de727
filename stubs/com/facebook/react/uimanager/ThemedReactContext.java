// Stand-in for React Native (see com.facebook.react.ReactPackage): the context views are made in.
package com.facebook.react.uimanager;

import android.content.Context;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;

public class ThemedReactContext extends ReactContext {
    public ThemedReactContext(ReactApplicationContext reactContext, Context base) {
        super(base);
        setCurrentActivity(reactContext.getCurrentActivity());
    }
}
