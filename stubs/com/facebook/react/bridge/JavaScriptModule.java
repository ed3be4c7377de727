// Stand-in for React Native (see com.facebook.react.ReactPackage): a module of the JavaScript side.
package com.facebook.react.bridge;

public interface JavaScriptModule {
}
