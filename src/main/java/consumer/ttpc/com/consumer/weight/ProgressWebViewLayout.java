/*
 * Wraps a WebView with a progress bar. The constructors inflate the layout and attach a chrome
 * client. setUrl only records the address and a link flag, so it must run before downloadUrl,
 * which sets up the WebView and loads the page. Each progress report from the chrome client
 * becomes a message to the handler, which moves the bar, or hides the whole progress layout once
 * the page reaches 100.
 */
package consumer.ttpc.com.consumer.weight;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import consumer.ttpc.com.consumer.R;

public class ProgressWebViewLayout extends LinearLayout {

    private WebView wb;
    private LinearLayout mProgressLayout;
    private ProgressBar pb;
    private String mUrl;
    private boolean isSupportJS;
    /**
     * Static, so every instance of this view shares one progress value; the handler writes it
     * from each message and reads it straight away.
     */
    private static int mProgress = 0;
    public ProgressWebViewLayout(Context context) {
        super(context);
        initView(context);
    }

    public ProgressWebViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ProgressWebViewLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Shared by all three constructors. setMax(100) matches the 0 to 100 range that
     * WebChromeClient reports, so progress values go onto the bar unscaled.
     */
    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_progresswebview, this);
        pb = (ProgressBar) view.findViewById(R.id.progress_bar);
        wb = (WebView) view.findViewById(R.id.progress_webview);
        mProgressLayout = (LinearLayout) view.findViewById(R.id.progress_bar_layout);
        wb.setWebChromeClient(new MyWebChromeClient());
        pb.setMax(100);
    }

    /**
     * Only stores the values. Nothing loads until downloadUrl is called.
     */
    public void setUrl(String url, boolean isSupportJS) {
        mUrl = url;
        this.isSupportJS = isSupportJS;
    }
    /**
     * JavaScript is turned on here whatever isSupportJS holds. That flag only decides, in the
     * client below, whether tapped links load.
     */
    public void downloadUrl() {
        WebSettings webSettings = wb.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setSavePassword(false);
        webSettings.setSaveFormData(false);
        webSettings.setSupportZoom(false);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        wb.loadUrl(mUrl);
        // The client is installed after loadUrl is called, and it handles the navigations that
        // follow.
        wb.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // With the flag false a tapped link is swallowed and the current page stays. With
                // it true the link opens in this same WebView.
                if (isSupportJS)
                    wb.loadUrl(url);         // 如果不需要其他对点击链接事件的处理返回true，否则返回false
                return true;
            }
        });
    }


    public class MyWebChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, final int newProgress) {
            // Shows the bar again on the first report if it is GONE.
            if (pb.getVisibility() == View.GONE)
                pb.setVisibility(View.VISIBLE);

            // The value goes to the handler in its message, in order, so the widgets are
            // updated on the handler's thread.
            Message msg = handler.obtainMessage();
            msg.what = MSG_CODE_2;
            msg.arg1 = newProgress;
            handler.sendMessage(msg);
            super.onProgressChanged(view, newProgress);
        }
    }
    /**
     * The only message kind the handler acts on. Any other what value falls through the switch and
     * is ignored.
     */
    private final int MSG_CODE_2 = 2;

    /**
     * It is created without a Looper argument, so it is tied to the looper of the thread that
     * constructs this view.
     */
    private Handler handler = new Handler() {

        public void handleMessage(android.os.Message msg) {

            switch (msg.what) {
                case MSG_CODE_2:

                    mProgress = msg.arg1;
                    // At 100 the whole progress layout is hidden and the bar is not set to 100.
                    // Any lower value, such as the first report of a new load, shows the layout
                    // again.
                    if (mProgress == 100) {
                        mProgressLayout.setVisibility(View.GONE);
                    } else {
                        mProgressLayout.setVisibility(View.VISIBLE);
                        pb.setProgress(mProgress);
                    }
                    break;
            }
        }
    };
}
