/*
 * Stand-in for WMRouter's UriRequest (WMRouter is not served): a request to open a uri.
 */
package com.sankuai.waimai.router.core;

import android.content.Context;
import android.net.Uri;

public class UriRequest {

    /** The result code when no page is registered for the uri. */
    public static final int CODE_NOT_FOUND = 404;
    /** The result code when the page could not be started. */
    public static final int CODE_ERROR = 500;

    protected final Context context;
    protected final Uri uri;

    public UriRequest(Context context, Uri uri) {
        this.context = context;
        this.uri = uri;
    }

    public Context getContext() {
        return context;
    }

    public Uri getUri() {
        return uri;
    }
}
