/*
 * Stand-in for WMRouter's DefaultUriRequest (WMRouter is not served): opens the activity that the
 * route tables register for the uri, with the given extras, flags and request code, and tells the
 * listener whether it did.
 */
package com.sankuai.waimai.router.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.sankuai.waimai.router.core.OnCompleteListener;
import com.sankuai.waimai.router.core.UriRequest;

/**
 * Resolves the class name straight from the one UriAnnotationHandler table and starts it with an
 * explicit Intent, so a uri with no exact scheme, host and path match fails with CODE_NOT_FOUND;
 * WMRouter instead passes the request through its handler chain and interceptors.
 */
public class DefaultUriRequest extends UriRequest {

    private Bundle extras;
    private int flags;
    private int requestCode = -1;
    private OnCompleteListener listener;

    public DefaultUriRequest(Context context, Uri uri) {
        super(context, uri);
    }

    public DefaultUriRequest from(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public DefaultUriRequest onComplete(OnCompleteListener listener) {
        this.listener = listener;
        return this;
    }

    public DefaultUriRequest putExtras(Bundle extras) {
        this.extras = extras;
        return this;
    }

    public DefaultUriRequest setIntentFlags(int flags) {
        this.flags = flags;
        return this;
    }

    public void start() {
        String className = UriAnnotationHandler.getInstance().find(uri);
        if (className == null) {
            if (listener != null) listener.onError(this, CODE_NOT_FOUND);
            return;
        }
        Intent intent = new Intent().setClassName(context, className).setData(uri);
        if (extras != null) intent.putExtras(extras);
        intent.addFlags(flags);
        try {
            if (context instanceof Activity && requestCode >= 0) {
                ((Activity) context).startActivityForResult(intent, requestCode);
            } else {
                if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        } catch (RuntimeException e) {
            if (listener != null) listener.onError(this, CODE_ERROR);
            return;
        }
        if (listener != null) listener.onSuccess(this);
    }
}
