// Stand-in for React Native (see com.facebook.react.ReactPackage): the application's module context.
package com.facebook.react.bridge;

import android.content.Context;
import java.util.List;

public class ReactApplicationContext extends ReactContext {
    public ReactApplicationContext(Context context) {
        super(context);
    }

    @Override
    public void setNativeModules(List<NativeModule> modules) {
        super.setNativeModules(modules);
    }
}
