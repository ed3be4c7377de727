package com.chuanglan.shanyan_sdk;

import android.graphics.drawable.Drawable;

/**
 * Listener told when a drawable is attached and when it is later detached.
 */
interface DrawableListener {
  /** Called when the drawable is attached. */
  void onDrawableAttached(Drawable drawable);

  /** Called when the drawable is detached. */
  void onDrawableDetached(Drawable drawable);
}
