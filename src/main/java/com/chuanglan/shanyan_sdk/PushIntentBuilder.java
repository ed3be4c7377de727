package com.chuanglan.shanyan_sdk;

import android.content.Intent;

import com.dortania.consumer.base.ConsumerApplicationLike;
import com.dortania.consumer.pushHander.BasicMessage;
import com.dortania.consumer.pushHander.CarProgressNotify;

import java.util.Map;

/**
 * Turns a push message's extras into the screen it opens: setExtras(extras) takes them, build() builds the
 * message, getIntent() gives its intent. A message names its home tab under "tab_index" (HomeTabIntent);
 * a link message (type 80 or a "url", routed by the home screen itself) builds none; any other
 * message is about the car's progress (CarProgressNotify: the message page, or login), whose click
 * opens its page itself and gives no intent.
 */
public class PushIntentBuilder {
    private Map<String, ?> extras;
    private BasicMessage message;

    public void setExtras(Map<String, ?> extras) {
        this.extras = extras;
    }

    public void build() {
        Object tabIndex = extras == null ? null : extras.get("tab_index");
        Object url = extras == null ? null : extras.get("url");
        if (tabIndex != null) {
            message = new HomeTabIntent(null, String.valueOf(tabIndex));
        } else if (extras != null && !"80".equals(extras.get("messageType")) && (url == null || url.toString().isEmpty())) {
            message = new CarProgressNotify(ConsumerApplicationLike.appContext);
        }
    }

    public Intent getIntent() {
        return message == null ? null : message.click();
    }
}
