/*
 * Builds a WeChat webpage share for a chat session from a page's share arguments and passes it to
 * ShareManager with the caller's callback. With no share image the message goes out at once.
 * Otherwise the image loads asynchronously and the message is sent from the loader's callback, so
 * the share may happen after shareToWxFriend returns.
 */
package com.chuanglan.shanyan_sdk;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.dortania.consumer.bean.JsBridgeShareBean;
import com.dortania.core.cores.fres.CoreImageLoader;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import consumer.ttpc.com.consumer.R;

/**
 * The bridge's direct share to a WeChat friend: the page's title, text and first platform's link as
 * a webpage message (thumbnail: the share image, else the app's share logo), sent through ShareManager.
 */
public class WxShareHelper {
    private static final WxShareHelper INSTANCE = new WxShareHelper();

    public static WxShareHelper getInstance() {
        return INSTANCE;
    }

    public void shareToWxFriend(Activity activity, JsBridgeShareBean shareBean, ShareCallback callback) {
        if (TextUtils.isEmpty(shareBean.getShareImg())) {
            send(activity, shareBean, null, callback);
        } else {
            CoreImageLoader.loadImage(shareBean.getShareImg(), bitmap -> send(activity, shareBean, bitmap, callback));
        }
    }

    private void send(Activity activity, JsBridgeShareBean shareBean, Bitmap thumb, ShareCallback callback) {
        WXWebpageObject webpage = new WXWebpageObject();
        // Only the first platform's link is used, so the bean's platform list must hold at least
        // one entry or this line throws.
        webpage.webpageUrl = shareBean.getPlatform().get(0).getShareUrl();
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = shareBean.getShareTitle();
        msg.description = shareBean.getShareContent();
        if (thumb == null) {
            thumb = BitmapFactory.decodeResource(activity.getResources(), R.mipmap.share_logo);
        }
        if (thumb != null) {
            // Scaled to 100 px wide, keeping the aspect ratio: 400x300 gives 100x75. The inner max
            // avoids division by zero, and the outer one keeps a 1000x5 image at height 1 instead
            // of 0.
            msg.setThumbImage(Bitmap.createScaledBitmap(thumb, 100, Math.max(1, thumb.getHeight() * 100 / Math.max(1, thumb.getWidth())), true));
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = WxTransaction.build("webpage");
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;
        ShareManager.getInstance().shareToWeChat(activity, req, callback);
    }
}
