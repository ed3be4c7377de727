// Stand-in for React Native's root view (no JavaScript runs, see ReactPackage): starting an app
// makes the view's activity the modules' current activity and shows which app it was started with;
// unmounting takes the app off the view.
package com.facebook.react;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class ReactRootView extends FrameLayout {

    public ReactRootView(Context context) {
        super(context);
    }

    public ReactRootView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startReactApplication(ReactInstanceManager manager, String moduleName, Bundle initialProperties) {
        if (getContext() instanceof Activity) {
            manager.getCurrentReactContext().setCurrentActivity((Activity) getContext());
        }
        TextView view = new TextView(getContext());
        view.setGravity(Gravity.CENTER);
        view.setText("React Native app: " + moduleName);
        removeAllViews();
        addView(view);
    }

    public void unmountReactApplication() {
        removeAllViews();
    }
}
