/*
 * Sets up a WebView through chained Builder calls and returns a helper that keeps only the
 * WebJsBridge config. Constructing the Builder already registers, through the aspect closure, a
 * long-click listener, plus a touch listener that records the latest touch. Together they open
 * WebSelectImageDialog at that touch when an http or https image is long-pressed. The chained
 * calls apply web settings, wrap the client in WebViewClientProxy, store the title bar and install
 * the JavaScript bridge. build() wraps a null config when applyConfig was never called.
 */
package com.dortania.consumer.controller.web;

import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import com.chuanglan.shanyan_sdk.H5JsBridge;
import com.chuanglan.shanyan_sdk.WebJsBridge;
import com.chuanglan.shanyan_sdk.WebViewClientBase;
import com.chuanglan.shanyan_sdk.WebSettingsHelper;
import com.chuanglan.shanyan_sdk.AspectManager;
import com.chuanglan.shanyan_sdk.WebViewClientProxy;
import com.dortania.consumer.widget.WebTitleBar;

/**
 * 简化 Webview
 */
public class WebViewSimplifyHelper {

    WebJsBridge  pageConfig;

    public WebViewSimplifyHelper(WebJsBridge pageConfig) {
        this.pageConfig = pageConfig;
    }

    public WebJsBridge getConfig(){
        return pageConfig;
    }
    public static class Builder{
        /**
         * Describes the setOnLongClickListener call in the constructor; it is built once in the
         * static block.
         */
        private static JoinPoint.StaticPart longClickJoinPoint;
        private WebView webView;
        private FragmentManager fragmentManager;
        private FragmentActivity activity;
        private WebTitleBar titleBar;
        /**
         * The long-click handler reads this event's raw coordinates to place the image dialog;
         * until a first touch is seen, no dialog is shown.
         */
        private MotionEvent lastTouchEvent;


        WebJsBridge config;

        static {
            Factory factory = new Factory("WebViewSimplifyHelper.java", Builder.class);
            longClickJoinPoint = factory.makeSJP("method-call", factory.makeMethodSig("1", "setOnLongClickListener", "android.webkit.WebView", "android.view.View$OnLongClickListener", "l", "", "void"), 71);
        }

        public Builder(final WebView webView, FragmentManager fragmentManager, FragmentActivity activity) {

            this.webView = webView;
            this.fragmentManager = fragmentManager;
            this.activity = activity;
            View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    try {
                        WebView.HitTestResult result = webView.getHitTestResult();
                        int type = result.getType();
                        // Only image hits, plain or inside a link, are handled, and they return
                        // true and consume the long press even when no dialog opens because the
                        // link is empty or not http or https. An image with an https source
                        // touched at raw (120, 300) opens the dialog at (120, 300) under the
                        // "webSelect" tag.
                        if (type == WebView.HitTestResult.IMAGE_TYPE || type == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                            String link = result.getExtra();
                            if (!TextUtils.isEmpty(link)) {
                                if ((link.startsWith("http://") || link.startsWith("https://")) && lastTouchEvent != null) {
                                    WebSelectImageDialog.FACTORY.newInstance(link,
                                            lastTouchEvent.getRawX(),
                                            lastTouchEvent.getRawY()).show(fragmentManager, "webSelect");
                                }

                            }
                            return true;

                        }
                    } catch (Exception e) {
                        // An exception while reading the hit result is printed, and the long press
                        // returns false.
                        e.printStackTrace();
                    }
                    return false;
                }
            };
            // the listener is bound through the aspect, which ends in bindLongClickListener
            JoinPoint joinPoint = Factory.makeJP(longClickJoinPoint, this, webView, longClickListener);
            try {
                // The order of the state array (builder, WebView, listener, join point) must match
                // the casts in SetLongClickListenerClosure.run.
                AspectManager.aspectOf().aroundSetOnLongClickListener(new SetLongClickListenerClosure(new Object[]{this, webView, longClickListener, joinPoint})
                        .linkClosureAndJoinPoint(4112), longClickListener);
            } catch (Throwable throwable) {
                throw rethrow(throwable);
            }

            webView.setOnTouchListener(new View.OnTouchListener() {
               @Override
               public boolean onTouch(View view, MotionEvent motionEvent) {
                   lastTouchEvent = motionEvent;
                   // Returns false so the touch still goes on to the WebView; the listener only
                   // records it.
                   return false;
               }
           });
        }

        /**
         * Does the real setOnLongClickListener once the advice proceeds through
         * SetLongClickListenerClosure.
         */
        static final void bindLongClickListener(Builder builder, WebView view, View.OnLongClickListener listener, JoinPoint joinPoint) {
            view.setOnLongClickListener(listener);
        }

        /**
         * With false, the WebView's settings are left untouched.
         */
        public Builder applyWebSettings(boolean applySetting){
            if (applySetting){
                WebSettingsHelper settingsHelper = new WebSettingsHelper();
                settingsHelper.apply(webView);
            }
            return this;
        }

        /**
         * Loads at once, so whatever later builder calls set up is not in place for this load.
         */
        public Builder loadUrl(String urlString){
            webView.loadUrl(urlString);
            return this;
        }

        public Builder setWebClient(WebViewClientBase webViewclientBase, String progressTag){
            // The proxy wraps the given client with the progress tag and replaces any client set
            // earlier.
            WebViewClientProxy tyWebClient = new WebViewClientProxy(webViewclientBase, progressTag);
            webView.setWebViewClient(tyWebClient);
            return this;
        }

        public Builder applyConfig(WebJsBridge WebJsBridge){
            config = WebJsBridge;
            // Uses the title bar stored so far, which is null unless setTitleBar ran first.
            WebJsBridge.init(webView,titleBar,fragmentManager,activity);
            H5JsBridge h5JsBridge = new H5JsBridge(webView,WebJsBridge);
            // Pages reach the bridge through the JavaScript object named "evmedorModel".
            webView.addJavascriptInterface(h5JsBridge, "evmedorModel");


            return this;
        }

        public Builder setTitleBar(WebTitleBar titleBar){
            // A null argument is ignored and keeps any earlier title bar.
            if (titleBar != null){
                this.titleBar = titleBar;
            }
            return this;
        }

        public WebViewSimplifyHelper build(){
            return new WebViewSimplifyHelper(config);
        }

        // passes the aspect's Throwable on unchanged
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            // The unchecked cast lets checked Throwables escape without a throws clause.
            throw (T) thrown;
        }
    }
}
