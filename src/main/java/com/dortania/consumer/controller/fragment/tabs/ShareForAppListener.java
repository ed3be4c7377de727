package com.dortania.consumer.controller.fragment.tabs;

import androidx.fragment.app.Fragment;

/**
 * The JavaScript object that the buy-new-car page finds as "shareForAppListener", for the
 * fragment that shows the page. The app's code names no call of the page's to it, so it
 * offers none; the page's shares go through the app's H5 bridge (WebJsBridge).
 */
public class ShareForAppListener {

    private final Fragment fragment;

    public ShareForAppListener(Fragment fragment) {
        this.fragment = fragment;
    }
}
