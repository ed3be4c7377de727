package com.dortania.consumer.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import com.chuanglan.shanyan_sdk.AppRouter;
import com.dortania.widget.utils.DensityUtil;
import com.chuanglan.shanyan_sdk.ot1;
import com.chuanglan.shanyan_sdk.AspectManager;

import consumer.ttpc.com.consumer.R;

/**
 * 类说明：
 * <p>
 * desc: 公用的titleBar
 */

public class WebTitleBar extends FrameLayout implements View.OnClickListener {

    /**
     * All four join-point statics are filled by the static initializer before any constructor
     * runs.
     */
    private static JoinPoint.StaticPart leftLayoutClickJp;
    private static JoinPoint.StaticPart finishTextClickJp;
    private static JoinPoint.StaticPart goBackFinishJp;
    private static JoinPoint.StaticPart finishTextFinishJp;

    private View rootView, leftLayout;

    private ImageView leftIcon;
    private TextView titleText;
    private TextView finishText;

    private WebView webView;


    private View.OnClickListener customLeftClick;

    /**
     * When true, going back on the first web page leaves the activity open. The finish text still
     * closes it.
     */
    private boolean notFinishActivity;
    private boolean comeNotify;

    public WebTitleBar(Context context) {
        super(context);
        initViews(context);
    }

    private void initViews(Context context) {
        try {
            // Inflated without a parent, so the root's layout_ attributes from the XML are not
            // applied when it is added.
            rootView = LayoutInflater.from(context).inflate(R.layout.layout_web_title, null);
            leftLayout = rootView.findViewById(R.id.iv_left_layout);
            leftIcon = (ImageView) rootView.findViewById(R.id.iv_left);
            finishText = (TextView) rootView.findViewById(R.id.tv_finish);
            titleText = (TextView) rootView.findViewById(R.id.tv_title);
            addView(rootView);

            // Both clickable views get this bar as their listener through closures. Each state
            // array must keep the order {owner, view, listener, join point} that the closure casts
            // expect.
            View leftLayout = this.leftLayout;
            JoinPoint leftJoinPoint = Factory.makeJP(leftLayoutClickJp, this, leftLayout, this);
            AspectManager leftAspect = AspectManager.aspectOf();
            Object[] leftState = {this, leftLayout, this, leftJoinPoint};
            leftAspect.aroundSetOnClickListener(new WebTitleBarViewClickClosure(leftState).linkClosureAndJoinPoint(4112), this);

            TextView finishText = this.finishText;
            JoinPoint finishJoinPoint = Factory.makeJP(finishTextClickJp, this, finishText, this);
            AspectManager finishAspect = AspectManager.aspectOf();
            Object[] finishState = {this, finishText, this, finishJoinPoint};
            finishAspect.aroundSetOnClickListener(new WebTitleBarTextClickClosure(finishState).linkClosureAndJoinPoint(4112), this);

            if (!this.isInEditMode()) {
                rootView.setPadding(0, DensityUtil.getStatusBarHeight(getContext()), 0, 0);
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    static final /* synthetic */ void bindLeftLayoutClick_aroundBody0(WebTitleBar webTitleBar, View view, View.OnClickListener listener, JoinPoint joinPoint) {
        view.setOnClickListener(listener);
    }

    static final /* synthetic */ void bindFinishTextClick_aroundBody2(WebTitleBar webTitleBar, TextView textView, View.OnClickListener listener, JoinPoint joinPoint) {
        textView.setOnClickListener(listener);
    }

    /**
     * Web history comes first. The activity is only finished when there is no page to go back to,
     * the context is an Activity and notFinishActivity is false.
     */
    public void goBackOrFinish() {
        try {
            if (null != webView && webView.canGoBack()) {
                webView.goBack();
            } else {
                if (getContext() instanceof Activity) {
                    // Runs even when notFinishActivity keeps the activity open.
                    if (comeNotify) {
                        AppRouter.INSTANCE.open("message");
                    }
                    if (!notFinishActivity) {
                        Activity activity = (Activity) getContext();
                        JoinPoint joinPoint = Factory.makeJP(goBackFinishJp, this, activity);
                        AspectManager.aspectOf().beforeFinish(joinPoint);
                        activity.finish();
                    }
                }
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public void hideLeftIcon() {
        leftIcon.setVisibility(GONE);
    }

    public void hideFinishText() {
        finishText.setVisibility(GONE);
    }

    public void showFinishText() {
        finishText.setVisibility(VISIBLE);
    }

    @Override
    public void onClick(View v) {
        try {
            int id = v.getId();
            switch (id) {
                case R.id.iv_left_layout:
                case R.id.iv_left:
                    // A custom handler replaces the whole default path, including the ot1.b call
                    // below.
                    if (null != customLeftClick) {
                        customLeftClick.onClick(v);
                        return;
                    }
                    goBackOrFinish();

                    // Runs after goBackOrFinish, even when that call has just finished the
                    // activity.
                    ot1.b(leftIcon);
                    break;
                // Finishes directly, ignoring both web history and notFinishActivity.
                case R.id.tv_finish:
                    if (getContext() instanceof Activity) {
                        if (comeNotify) {
                            AppRouter.INSTANCE.open("message");
                        }
                        Activity activity = (Activity) getContext();
                        JoinPoint joinPoint = Factory.makeJP(finishTextFinishJp, this, activity);
                        AspectManager.aspectOf().beforeFinish(joinPoint);
                        activity.finish();
                    }
                    break;
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public void setComeNotify(boolean comeNotify) {
        this.comeNotify = comeNotify;
    }

    public void setCustomLeftClick(View.OnClickListener customLeftClick) {
        this.customLeftClick = customLeftClick;
    }

    public void setNotFinishActivity(boolean notFinishActivity) {
        this.notFinishActivity = notFinishActivity;
    }

    public void setTitle(String title) {
        // Concatenation shows a null title as the text "null".
        titleText.setText(title + "");
    }

    public void setWebView(WebView webView) {
        this.webView = webView;
    }


    public WebTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public WebTitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    static {
        initJoinPoints();
    }

    /**
     * Two entries describe setOnClickListener calls and two describe Activity.finish calls, each
     * matched to the field it is stored in.
     */
    private static void initJoinPoints() {
        Factory factory = new Factory("WebTitleBar.java", WebTitleBar.class);
        leftLayoutClickJp = factory.makeSJP("method-call", factory.makeMethodSig("1", "setOnClickListener", "android.view.View", "android.view.View$OnClickListener", "l", "", "void"), 62);
        finishTextClickJp = factory.makeSJP("method-call", factory.makeMethodSig("1", "setOnClickListener", "android.widget.TextView", "android.view.View$OnClickListener", "l", "", "void"), 63);
        goBackFinishJp = factory.makeSJP("method-call", factory.makeMethodSig("1", "finish", "android.app.Activity", "", "", "", "void"), 90);
        finishTextFinishJp = factory.makeSJP("method-call", factory.makeMethodSig("1", "finish", "android.app.Activity", "", "", "", "void"), 132);
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
