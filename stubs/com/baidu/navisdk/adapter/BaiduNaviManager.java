// Stand-in for Baidu Navi's BaiduNaviManager (Baidu Navi SDK is not served; the navigation engine
// can't be had): init reports the start and then the failure of the engine, so the app stays
// uninitialised; a route plan asked for anyway fails.
package com.baidu.navisdk.adapter;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

import java.util.List;

public class BaiduNaviManager {
    private static final BaiduNaviManager INSTANCE = new BaiduNaviManager();

    public static BaiduNaviManager getInstance() {
        return INSTANCE;
    }

    public static boolean isNaviInited() {
        return false;
    }

    public void init(Activity activity, String sdcardRoot, String appFolder, NaviInitListener listener,
                     Object outerTtsCallback, Handler ttsHandler, TTSPlayStateListener ttsListener) {
        listener.initStart();
        listener.initFailed();
    }

    public boolean launchNavigator(Activity activity, List<BNRoutePlanNode> nodes, int preference, boolean realGps,
                                   RoutePlanListener listener, NavEventListener navEventListener) {
        listener.onRoutePlanFailed();
        return false;
    }

    public interface NaviInitListener {
        void onAuthResult(int status, String msg);

        void initSuccess();

        void initStart();

        void initFailed();
    }

    public interface RoutePlanListener {
        void onJumpToNavigator();

        void onRoutePlanFailed();
    }

    public interface NavEventListener {
        void onCommonEventCall(int what, int arg1, int arg2, Bundle bundle);
    }

    public interface TTSPlayStateListener {
        void playEnd();

        void playStart();
    }
}
