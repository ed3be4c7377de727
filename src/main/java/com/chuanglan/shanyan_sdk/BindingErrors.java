/*
 * Throws IllegalStateException naming the binding variable, converted from its BR id, and the
 * layout's resource name, resolved through the binding root's resources.
 */
package com.chuanglan.shanyan_sdk;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

class BindingErrors {
  static void throwBindingError(ViewDataBinding dataBinder, int errorCode, int resourceId) {
    String resName = dataBinder.getRoot().getContext().getResources().getResourceName(resourceId);
    String errorFieldName = DataBindingUtil.convertBrIdToString(errorCode);
    throw new IllegalStateException(
            "Could not bind variable '" + errorFieldName + "' in layout '" + resName + "'");
  }
}
