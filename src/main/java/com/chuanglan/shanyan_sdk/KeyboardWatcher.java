package com.chuanglan.shanyan_sdk;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Watches an activity's window for the soft keyboard: when the visible part of the window shrinks
 * by more than a quarter the keyboard counts as shown (with its height), when it grows back as
 * hidden.
 */
public class KeyboardWatcher implements ViewTreeObserver.OnGlobalLayoutListener {

    public interface Callback {
        void onKeyboardShown(int height);

        void onKeyboardHidden(int height);
    }

    private final View root;
    private final Callback callback;
    private boolean shown;

    private KeyboardWatcher(View root, Callback callback) {
        this.root = root;
        this.callback = callback;
    }

    public static KeyboardWatcher attach(Activity activity, Callback callback) {
        KeyboardWatcher watcher = new KeyboardWatcher(activity.getWindow().getDecorView(), callback);
        watcher.root.getViewTreeObserver().addOnGlobalLayoutListener(watcher);
        return watcher;
    }

    public void detach() {
        root.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }

    @Override
    public void onGlobalLayout() {
        Rect visible = new Rect();
        root.getWindowVisibleDisplayFrame(visible);
        int height = root.getRootView().getHeight();
        int keyboard = height - visible.bottom;
        boolean nowShown = height > 0 && keyboard > height / 4;
        if (nowShown != shown) {
            shown = nowShown;
            if (shown) callback.onKeyboardShown(keyboard);
            else callback.onKeyboardHidden(keyboard);
        }
    }
}
