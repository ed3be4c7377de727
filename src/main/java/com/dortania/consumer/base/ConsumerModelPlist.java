package com.dortania.consumer.base;

import com.chuanglan.shanyan_sdk.bd1;
import com.chuanglan.shanyan_sdk.cd1;
import com.chuanglan.shanyan_sdk.ie2;
import com.chuanglan.shanyan_sdk.ih;
import com.chuanglan.shanyan_sdk.ij1;
import com.chuanglan.shanyan_sdk.jh;
import com.chuanglan.shanyan_sdk.jj1;
import com.chuanglan.shanyan_sdk.jr0;
import com.chuanglan.shanyan_sdk.oz0;
import com.chuanglan.shanyan_sdk.ry1;
import com.chuanglan.shanyan_sdk.rz0;
import com.chuanglan.shanyan_sdk.tz0;
import com.chuanglan.shanyan_sdk.vk;
import com.dortania.consumer.controller.home.TabHomeActivity;
import com.dortania.consumer.controller.login.LoginActivity;
import com.dortania.consumer.controller.moreWebView.MoreWebActivity;
import com.dortania.consumer.controller.personal.PersonInfoCenterActivity;
import com.dortania.consumer.controller.personal.PersonInfoCenterFragment;
import com.dortania.consumer.controller.web.CommonActivity;
import com.dortania.consumer.controller.web.moreproxy.MoreProxyActivity;
import com.dortania.consumer.controller.web.moreproxy.MoreProxyFragment;
import com.dortania.consumer.controller.wechatlogin.WeChatLoginActivity;
import com.dortania.consumer.controller.wechatlogin.WeChatLoginFragment;

import consumer.ttpc.com.consumer.wxapi.WXEntryActivity;

import java.util.HashMap;

/**
 * Static lookup from an activity or fragment class name to the class name paired with it, filled
 * once when the class loads.
 */
public class ConsumerModelPlist {
    /**
     * Looking up a class name that was never put here returns null.
     */
    static public HashMap<String, String> hashMap = new HashMap<>();

    static {
        hashMap.put(TabHomeActivity.class.getName(), ry1.class.getName());
        hashMap.put(LoginActivity.class.getName(), jr0.class.getName());
        hashMap.put(MoreWebActivity.class.getName(), tz0.class.getName());
        hashMap.put(CommonActivity.class.getName(), vk.class.getName());
        hashMap.put(MoreProxyActivity.class.getName(), oz0.class.getName());
        hashMap.put(PersonInfoCenterActivity.class.getName(), bd1.class.getName());
        // LoginActivity, WXEntryActivity and WeChatLoginActivity all map to the same class, jr0.
        hashMap.put(WXEntryActivity.class.getName(), jr0.class.getName());
        hashMap.put(WeChatLoginActivity.class.getName(), jr0.class.getName());
        hashMap.put(MoreProxyFragment.class.getName(), rz0.class.getName());
        hashMap.put(PersonInfoCenterFragment.class.getName(), cd1.class.getName());
        hashMap.put(ih.class.getName(), jh.class.getName());
        hashMap.put(WeChatLoginFragment.class.getName(), ie2.class.getName());
        hashMap.put(ij1.class.getName(), jj1.class.getName());
    }
}
