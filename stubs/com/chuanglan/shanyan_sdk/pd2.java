// Stand-in for the face-verification SDK that CommonActivity starts for signing pages ("faceVerify"):
// an outside identity-check service, which can't be had here. It lets the page run without it: the
// page loads as any other and no face check is offered to it.
package com.chuanglan.shanyan_sdk;

import android.app.Activity;
import android.webkit.WebView;

public class pd2 {
    private static final pd2 INSTANCE = new pd2();

    public static pd2 b() {
        return INSTANCE;
    }

    /** Would attach the face check to the page; the stand-in attaches nothing. */
    public void g(WebView webView, Activity activity) {
    }
}
