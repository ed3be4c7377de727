// Stand-in for React Native (see com.facebook.react.ReactPackage): a module the JavaScript side
// reaches by its name.
package com.facebook.react.bridge;

public interface NativeModule {
    String getName();
}
