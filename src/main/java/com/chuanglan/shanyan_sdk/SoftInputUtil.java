/*
 * Hides the soft keyboard for a view's window through the InputMethodManager of the application
 * context.
 */
package com.chuanglan.shanyan_sdk;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.dortania.consumer.base.ConsumerApplicationLike;

public class SoftInputUtil {

  private static final InputMethodManager inputMethodManager;

  static {
    // Runs when the class is first used, so ConsumerApplicationLike.appContext must already be
    // set, or class initialisation fails.
    inputMethodManager = (InputMethodManager) ConsumerApplicationLike.appContext.getSystemService(Context.INPUT_METHOD_SERVICE);
  }

  /**
   * 隐藏输入键盘
   */
  public static void hideSoftInput(View view) {
    InputMethodManager manager = (InputMethodManager) ConsumerApplicationLike.appContext.getSystemService(Context.INPUT_METHOD_SERVICE);
    // The view is needed only for its window token, which names the window whose keyboard is
    // hidden.
    manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
  }

}
