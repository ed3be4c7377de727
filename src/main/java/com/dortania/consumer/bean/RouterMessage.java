package com.dortania.consumer.bean;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.chuanglan.shanyan_sdk.m72;
import com.chuanglan.shanyan_sdk.yd;
import com.dortania.consumer.base.ConsumerApplicationLike;

public class RouterMessage extends yd {

    String url;//跳转地址

    public RouterMessage(String url) {
        this.url = url;
    }

    /**
     * Always returns a non-null Intent carrying isRegisterEventBus=true. url must be non-null,
     * since Uri.parse throws on null.
     */
    @Override
    public Intent click() {
        Intent outMessageIntent = new Intent();
        outMessageIntent.putExtra("isRegisterEventBus", true);
        Uri uri = Uri.parse(url);
        // An empty path leaves only the flag, so the Intent carries no target.
        if (uri == null || TextUtils.isEmpty(uri.getPath())) {
            //地址非法
        } else if ("/home".equals(uri.getPath())) {
            Intent tempIntent = m72.f(ConsumerApplicationLike.getAppContext(), uri, outMessageIntent);
            // When m72.f gives null, the base Intent is returned without URL_KEY.
            if (tempIntent != null) {
                outMessageIntent = tempIntent;
            }
        } else {
            outMessageIntent.putExtra("URL_KEY", uri);
        }
        return outMessageIntent;
    }
}
