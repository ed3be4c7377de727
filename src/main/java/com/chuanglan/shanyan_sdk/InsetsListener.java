package com.chuanglan.shanyan_sdk;

import android.view.View;

import androidx.core.view.WindowInsetsCompat;

/** Interface definition for a callback to be invoked when a view has insets applied to it. */
public interface InsetsListener {
  WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets);
}
