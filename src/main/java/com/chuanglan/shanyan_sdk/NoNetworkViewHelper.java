package com.chuanglan.shanyan_sdk;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.dortania.core.cores.utils.CoreToast;

import consumer.ttpc.com.consumer.R;

public class NoNetworkViewHelper {


    /**
     * Wraps the no-network layout in a retry dialog tied to the WebView. Tapping the button
     * reloads only while the network is available; otherwise it shows a prompt.
     */
    public static void showRetryDialog(final WebView webView, final Context context) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.no_network, null);
        final RetryDialog retryDialog = new RetryDialog(context, new DialogBuilder(context).build(contentView));
        TextView view = contentView.findViewById(R.id.commit_bt);

        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!Tools.isNetworkAvailable(context)) {
                    CoreToast.showToast(context, "请打开网络");
                } else {
                    webView.reload();
                    retryDialog.setDuration(5);
                }
            }
        };
        view.setOnClickListener(listener);
        retryDialog.attachWebView(webView);
        // The duration is set here only if the device is offline at the moment of showing.
        if (!Tools.isNetworkAvailable(context)) {
            retryDialog.setDuration(3);
        }
    }

}
