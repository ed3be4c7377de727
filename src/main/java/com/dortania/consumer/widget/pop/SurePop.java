/*
 * Declares a PopupWindow subclass that adds no fields or methods.
 */
package com.dortania.consumer.widget.pop;

import android.widget.PopupWindow;

public class SurePop extends PopupWindow {
}
