/*
 * Callback that receives a single View.
 */
package com.chuanglan.shanyan_sdk;

import android.view.View;

public interface ViewCallback {

    void onView(View v);
}
