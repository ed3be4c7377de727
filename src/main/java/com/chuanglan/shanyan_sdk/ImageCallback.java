/*
 * Callback interface whose single method receives an ImageView.
 */
package com.chuanglan.shanyan_sdk;

import android.widget.ImageView;

public interface ImageCallback {
    void onImageReady(ImageView resultIv);
}
