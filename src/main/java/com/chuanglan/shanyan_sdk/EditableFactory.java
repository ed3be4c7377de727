/*
 * Process-wide Editable.Factory that builds editables through WatcherSpannableBuilder with the
 * platform's DynamicLayout$ChangeWatcher class when that class can be loaded, and otherwise falls
 * back to the default factory.
 */
package com.chuanglan.shanyan_sdk;

import android.annotation.SuppressLint;
import android.text.Editable;

final class EditableFactory extends Editable.Factory {
    /**
     * Read without the lock on the fast path; volatile makes the fully built instance visible to
     * other threads.
     */
    private static volatile Editable.Factory instance = null;
    private static final Object lock = new Object();
    private static Class<?> sChangeWatcherClass;

    @SuppressLint({"PrivateApi"})
    private EditableFactory() {
        try {
            // Any failure leaves the class null, which sends newEditable down the default path.
            sChangeWatcherClass = Class.forName("android.text.DynamicLayout$ChangeWatcher", false, EditableFactory.class.getClassLoader());
        } catch (Throwable unused) {
        }
    }

    public static Editable.Factory getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new EditableFactory();
                }
            }
        }
        return instance;
    }

    @Override // android.text.Editable.Factory
    public Editable newEditable(CharSequence charSequence) {
        Class<?> cls = sChangeWatcherClass;
        if (cls != null) {
            return WatcherSpannableBuilder.create(cls, charSequence);
        }
        return super.newEditable(charSequence);
    }
}
