/*
 * Drawing content that can also supply its shape as an Android Path.
 */
package com.chuanglan.shanyan_sdk;

import android.graphics.Path;

interface PathContent extends DrawingContent {
  Path getPath();
}
