package com.chuanglan.shanyan_sdk;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.dortania.core.cores.utils.CoreToast;

import consumer.ttpc.com.consumer.R;

public class NoNetworkViewHelper {


    /**
     * Puts the no-network layout over the WebView (PageStateManager, the web screens' page state). Tapping the button
     * reloads only while the network is available; otherwise it shows a prompt.
     */
    public static void showRetryDialog(final WebView webView, final Context context) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.no_network, null);
        final PageStateManager retryDialog = new PageStateManager((Activity) context, new PageStateBuilder((Activity) context).errorView(contentView));
        TextView view = contentView.findViewById(R.id.commit_bt);

        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!Tools.isNetworkAvailable(context)) {
                    CoreToast.showToast(context, "请打开网络");
                } else {
                    webView.reload();
                    retryDialog.setState(PageStateManager.STATE_CONTENT);
                }
            }
        };
        view.setOnClickListener(listener);
        retryDialog.attach(webView);
        // The no-network view shows here only if the device is offline at the moment of showing.
        if (!Tools.isNetworkAvailable(context)) {
            retryDialog.setState(PageStateManager.STATE_NO_NETWORK);
        }
    }

}
