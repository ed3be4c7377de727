// Stand-in for Baidu Navi's BNaviSettingManager (Baidu Navi SDK is not served): settings of an
// engine that is not there.
package com.baidu.navisdk.adapter;

import android.os.Bundle;

public class BNaviSettingManager {
    public static void setShowTotalRoadConditionBar(int mode) { }

    public static void setVoiceMode(int mode) { }

    public static void setRealRoadCondition(int mode) { }

    public static void setIsAutoQuitWhenArrived(boolean autoQuit) { }

    public static void setNaviSdkParam(Bundle bundle) { }
}
