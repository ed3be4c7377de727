package com.chuanglan.shanyan_sdk;

import com.dortania.consumer.bean.JsBridgeDownloadFileBean;
import com.dortania.consumer.bean.JsBridgeShareBean;

import java.util.Map;

/**
 * The app side of the page's JavaScript bridge: H5JsBridge parses each call of the page and hands
 * it here with the call's functionId, under which the answer goes back to the page.
 */
public interface H5Navigator {
    void openPage(String url, String functionName, String callbackId, boolean keepActivityFlag, Map parameters);

    void closePage(String callbackId);

    void downloadFile(JsBridgeDownloadFileBean fileBean, String callbackId);

    void getAppToken(String callbackId);

    void getAppVersion(String callbackId);

    void getLocationCoordinate(String callbackId);

    void getScreenInfo(String callbackId);

    void getUserInfo(String types, String callbackId);

    void goAppLogin(String status, String callbackId);

    void goBack(String callbackId);

    void refreshPage(String callbackId);

    void toggleLoading(boolean show, String callbackId);

    void shareContent(JsBridgeShareBean shareBean, String callbackId);

    void updateTitle(String title, String callbackId);

    void launchMiniProgram(String userName, String path, String callbackId);
}
