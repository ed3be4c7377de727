/*
 * Writes the given flag to preferences under the key "align_ruler_open" via PreferenceUtil.
 */
package com.chuanglan.shanyan_sdk;

public class AlignRulerConfig {
    public static void setAlignRulerOpen(boolean open) {
        PreferenceUtil.putBoolean("align_ruler_open", open);
    }
}
