package com.chuanglan.shanyan_sdk;

import android.content.Intent;

import com.dortania.consumer.pushHander.BasicMessage;

import java.util.Map;

/**
 * Turns a push message's extras into the screen it opens: a(extras) takes them, c() builds the
 * message, b() gives its intent. A message names its home tab under "tab_index" (HomeTabIntent).
 */
public class d62 {
    private Map<String, ?> extras;
    private BasicMessage message;

    public void a(Map<String, ?> extras) {
        this.extras = extras;
    }

    public void c() {
        Object tabIndex = extras == null ? null : extras.get("tab_index");
        message = new HomeTabIntent(null, tabIndex == null ? null : String.valueOf(tabIndex));
    }

    public Intent b() {
        return message == null ? null : message.click();
    }
}
