package com.chuanglan.shanyan_sdk;

import androidx.databinding.ViewDataBinding;

/**
 * Listener for binding events of a {@link ViewDataBinding}.
 *
 * @param <T> The Binding class to listen to.
 */
public abstract class BindingListener<T extends ViewDataBinding> {
    /**
     * By default always returns {@code true}.
     *
     * @param binding Binding to check if it should be processed
     * @return {@code true} if this listener wants to process it, {@code false} otherwise.
     */
    public boolean shouldProcess(T binding) {
        return true;
    }

    /**
     * Both hooks are no-ops by default, so subclasses override only what they need.
     */
    public void onBind(T binding) {
    }

    public void onUnbind(T binding) {
    }
}
