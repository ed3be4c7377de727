/*
 * Turns a push message's target URL into the Intent to run when the message is clicked.
 */
package com.dortania.consumer.bean;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.chuanglan.shanyan_sdk.UriJumpHandler;
import com.dortania.consumer.pushHander.BasicMessage;
import com.dortania.consumer.base.ConsumerApplicationLike;

public class RouterMessage extends BasicMessage {

    String url;//跳转地址

    public RouterMessage(String url) {
        this.url = url;
    }

    @Override
    public Intent click() {
        // The flag goes on the base intent before any branch, so every result carries it unless
        // resolveUri returns a different intent.
        Intent outMessageIntent = new Intent();
        outMessageIntent.putExtra("isRegisterEventBus", true);
        Uri uri = Uri.parse(url);
        if (uri == null || TextUtils.isEmpty(uri.getPath())) {
            //地址非法
        } else if ("/home".equals(uri.getPath())) {
            Intent tempIntent = UriJumpHandler.resolveUri(ConsumerApplicationLike.getAppContext(), uri, outMessageIntent);
            // When resolveUri gives null, the base Intent is returned without URL_KEY.
            if (tempIntent != null) {
                outMessageIntent = tempIntent;
            }
        } else {
            // The parsed Uri is stored as a Parcelable extra, not as the original string.
            outMessageIntent.putExtra("URL_KEY", uri);
        }
        return outMessageIntent;
    }
}
