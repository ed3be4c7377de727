// Stand-in for React Native's instance manager (not usable here, see ReactPackage): holds the
// context and the native modules of the packages added to it; no JavaScript runs, so no component
// asks the view managers for views.
package com.facebook.react;

import android.app.Application;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;

import java.util.ArrayList;
import java.util.List;

public class ReactInstanceManager {
    private final ReactApplicationContext context;

    private ReactInstanceManager(Application application, List<ReactPackage> packages) {
        context = new ReactApplicationContext(application);
        List<NativeModule> modules = new ArrayList<>();
        for (ReactPackage reactPackage : packages) {
            modules.addAll(reactPackage.createNativeModules(context));
        }
        context.setNativeModules(modules);
    }

    public static Builder builder() {
        return new Builder();
    }

    public ReactApplicationContext getCurrentReactContext() {
        return context;
    }

    public static class Builder {
        private Application application;
        private final List<ReactPackage> packages = new ArrayList<>();

        public Builder setApplication(Application application) {
            this.application = application;
            return this;
        }

        public Builder addPackage(ReactPackage reactPackage) {
            packages.add(reactPackage);
            return this;
        }

        public ReactInstanceManager build() {
            return new ReactInstanceManager(application, packages);
        }
    }
}
