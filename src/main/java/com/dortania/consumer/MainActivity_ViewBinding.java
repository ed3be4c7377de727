/*
 * Binds MainActivity's version TextView by id from the given view and clears it on unbind. A
 * second unbind throws because the target is already null; a missing or wrongly typed view makes
 * the constructor throw.
 */
package com.dortania.consumer;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MainActivity_ViewBinding implements Unbinder {
    private MainActivity target;

    @UiThread
    public MainActivity_ViewBinding(MainActivity target, View source) {
        this.target = target;

        target.mainVersionTv = Utils.findRequiredViewAsType(source, R.id.main_version_tv, "field 'mainVersionTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MainActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mainVersionTv = null;
    }
}
