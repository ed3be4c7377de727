// Stand-in for Baidu Navi's BNOuterLogUtil (Baidu Navi SDK is not served).
package com.baidu.navisdk.adapter;

public class BNOuterLogUtil {
    public static void setLogSwitcher(boolean on) {
    }
}
