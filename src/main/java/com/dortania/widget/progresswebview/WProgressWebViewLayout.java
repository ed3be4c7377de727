/*
 * Wraps a WebView with a progress bar, both inflated from one layout resource, and shows page-load
 * progress on the bar. The chrome client stores each reported progress in currentProgress, and a
 * short-lived thread posts a message to progressHandler. The handler reads that shared field when
 * it runs. At 100 it hides the bar's container and calls the load-complete listener; otherwise it
 * shows the container and sets the bar. Because the field is read at handling time, quick updates
 * can collapse into the latest value.
 */
package com.dortania.widget.progresswebview;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import weight.ttpc.com.weight.R;

public class WProgressWebViewLayout extends LinearLayout{

    public WebView webView;
    private ProgressBar progressBar;
    /**
     * Each instance of this layout keeps its own value.
     */
    private int currentProgress;
    private LinearLayout progressBarLayout;
    /**
     * A final field with a constant initializer is a compile-time constant, which lets it serve as
     * the case label in progressHandler.
     */
    private final int messageWhat = 2;
    private String url;
    private LoadCompleteListener loadCompleteListener;

    public void setmLoadCompleteListener(LoadCompleteListener loadCompleteListener) {
        this.loadCompleteListener = loadCompleteListener;
    }

    public interface LoadCompleteListener{
        void onLoadComplete();
    }

    /**
     * Created without a Looper argument, so it binds to the thread that builds the view, and
     * messages sent from the worker threads below are handled there.
     */
    private Handler progressHandler = new Handler(){
        public void handleMessage(Message message) {
            switch (message.what) {
                case messageWhat:
                    if (currentProgress == 100) {
                        progressBarLayout.setVisibility(GONE);
                        // The listener is called for every message handled while progress reads
                        // 100, so it can fire more than once per load.
                        if (loadCompleteListener != null)
                            loadCompleteListener.onLoadComplete();
                    } else {
                        if ("http://cms.autoauction.example/newcar/460".equals(url) || "http://cms.autoauction.example/newcar/1".equals(url)) {
                            progressBarLayout.setVisibility(GONE);
                        } else {
                            progressBarLayout.setVisibility(VISIBLE);
                        }
                        progressBar.setProgress(currentProgress);
                    }
                    break;
            }
        }
    };

    public WProgressWebViewLayout(Context context, AttributeSet attrs,int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public WProgressWebViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public WProgressWebViewLayout(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context){
        View view = LayoutInflater.from(context).inflate(R.layout.layout_progresswebview, this);
        progressBar = (ProgressBar) view.findViewById(R.id.progress_bar);
        webView = (WebView) view.findViewById(R.id.progress_webview);
        progressBarLayout = (LinearLayout) view.findViewById(R.id.progress_bar_layout);
        webView.setWebChromeClient(new ProgressChromeClient());
        // WebChromeClient reports progress from 0 to 100, so a max of 100 lets each value go
        // straight to setProgress.
        progressBar.setMax(100);
    }

    public class ProgressChromeClient extends WebChromeClient {
        public void onProgressChanged(WebView view, final int progress) { //载入进度改变而触发
            // This reshows the bar itself; the container around it is shown or hidden separately
            // by progressHandler.
            if (progressBar.getVisibility() == GONE)
                progressBar.setVisibility(VISIBLE);
            currentProgress = progress;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Message message = progressHandler.obtainMessage();
                    message.what = messageWhat;
                    progressHandler.sendMessage(message);
                }
            }).start();
            super.onProgressChanged(view, progress);
        }
    }
}
