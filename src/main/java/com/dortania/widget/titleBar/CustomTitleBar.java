/*
 * Builds a title bar by inflating view_custom_title_bar into this vertical layout and stretching
 * it to screen width. It then shows or hides the left icon, the right panel and the center title
 * according to XML attributes. Every click-listener registration is routed through AspectManager's
 * around advice. Each call builds a JoinPoint from a static descriptor and a closure whose run
 * calls one of the static bind methods, and that method performs the actual setOnClickListener.
 * The bar first listens to all three views itself, and onClick only acts on the left icon by
 * cancelling and finishing the host Activity. The public setters replace those listeners.
 */
package com.dortania.widget.titleBar;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import com.chuanglan.shanyan_sdk.AspectManager;
import com.dortania.widget.utils.DensityUtil;
import com.dortania.widget.source.autolayout.AutoLinearLayout;

import weight.ttpc.com.weight.R;

public class CustomTitleBar extends AutoLinearLayout implements View.OnClickListener {

    /**
     * Join point descriptors created once in the static block, before any constructor can use them
     * in Factory.makeJP.
     */
    private static JoinPoint.StaticPart initLeftClickStaticPart;
    private static JoinPoint.StaticPart initRightClickStaticPart;
    private static JoinPoint.StaticPart initTitleClickStaticPart;
    private static JoinPoint.StaticPart setLeftClickStaticPart;
    private static JoinPoint.StaticPart setRightClickStaticPart;
    private static JoinPoint.StaticPart setTitleClickStaticPart;
    private static JoinPoint.StaticPart finishStaticPart;

    private boolean leftIvVisible; //左 icon
    private boolean rightIvVisible; //右 icon
    private boolean centerTvVisible; //中间text

    private int leftIvSrc; //左 icon
    private int rightIvSrc; //右 icon

    private String centerTvText; //中间text

    /**
     * Assigned in initView from the inflated layout and open to subclasses.
     */
    protected ImageView leftIv;
    protected TextView titleTv;
    protected ImageView rightIv;
    protected ViewGroup rightPanel;
    protected View rootView;

    static {
        // Runs at class load, so the descriptors exist before initView builds join points from
        // them.
        initJoinPoints();
    }

    public CustomTitleBar(Context context) {
        super(context);
        // Without attributes the visibility flags keep their default of false, so the left icon,
        // right panel and title all start hidden.
        initView(context, null);
    }

    public CustomTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public CustomTitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    // Join point descriptors for the click and finish calls routed through the aspect
    private static void initJoinPoints() {
        // Each descriptor pairs a call kind with a method signature, giving the modifiers, name,
        // declaring type, parameter types and names, exceptions and return type.
        Factory factory = new Factory("CustomTitleBar.java", CustomTitleBar.class);
        initLeftClickStaticPart = factory.makeSJP("method-call",
                factory.makeMethodSig("1", "setOnClickListener", "android.widget.ImageView", "android.view.View$OnClickListener", "l",
                "", "void"), 111);
        initRightClickStaticPart = factory.makeSJP("method-call",
                factory.makeMethodSig("1", "setOnClickListener", "android.view.ViewGroup", "android.view.View$OnClickListener", "l", "",
                "void"), 112);
        initTitleClickStaticPart = factory.makeSJP("method-call",
                factory.makeMethodSig("1", "setOnClickListener", "android.widget.TextView", "android.view.View$OnClickListener", "l", "",
                "void"), 113);
        setLeftClickStaticPart = factory.makeSJP("method-call",
                factory.makeMethodSig("1", "setOnClickListener", "android.widget.ImageView", "android.view.View$OnClickListener", "l",
                "", "void"), 178);
        setRightClickStaticPart = factory.makeSJP("method-call",
                factory.makeMethodSig("1", "setOnClickListener", "android.view.ViewGroup", "android.view.View$OnClickListener", "l", "",
                "void"), 184);
        setTitleClickStaticPart = factory.makeSJP("method-call",
                factory.makeMethodSig("1", "setOnClickListener", "android.widget.TextView", "android.view.View$OnClickListener", "l", "",
                "void"), 190);
        finishStaticPart = factory.makeSJP("method-call", factory.makeMethodSig("1", "finish", "android.app.Activity", "", "", "", "void"), 221);
    }

    private void initView(Context context, AttributeSet attributeSet) {
        if (attributeSet != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.CustomTitleBar);
            // 默认显示
            leftIvVisible = typedArray.getBoolean(R.styleable.CustomTitleBar_ctbLeftIvVisible, true);
            rightIvVisible = typedArray.getBoolean(R.styleable.CustomTitleBar_ctbRightIvVisible, true);
            centerTvVisible = typedArray.getBoolean(R.styleable.CustomTitleBar_ctbCenterTvVisible, true);

            // 默认resource 为 -1
            leftIvSrc = typedArray.getResourceId(R.styleable.CustomTitleBar_ctbLeftIvSrc, -1);
            rightIvSrc = typedArray.getResourceId(R.styleable.CustomTitleBar_ctbRightIvSrc, -1);

            // 默认可能为 null
            centerTvText = typedArray.getString(R.styleable.CustomTitleBar_ctbCenterTvText);

            typedArray.recycle();
        }

        setOrientation(LinearLayout.VERTICAL);
        // Inflating with a null parent leaves the view without layout params here; addView below
        // supplies them.
        rootView = LayoutInflater.from(context).inflate(R.layout.view_custom_title_bar,null);
        leftIv = rootView.findViewById(R.id.left_iv);
        titleTv = rootView.findViewById(R.id.title_tv);
        rightIv = rootView.findViewById(R.id.right_iv);
        rightPanel = rootView.findViewById(R.id.riight_panel);

        addView(rootView);

        // The cast relies on addView having assigned LinearLayout params; the width is then
        // replaced by the result of DensityUtil.getScreenWidth.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) rootView.getLayoutParams();
        lp.width = DensityUtil.getScreenWidth(getContext());
        rootView.setLayoutParams(lp);

        //左 icon
        if(leftIvVisible){
            leftIv.setVisibility(View.VISIBLE);
            // A resource id that is not positive, including the -1 default, falls back to
            // selector_back.
            leftIv.setImageResource(leftIvSrc > 0 ? leftIvSrc : R.drawable.selector_back);
        } else {
            leftIv.setVisibility(View.GONE);
        }

        //右 icon
        if(rightIvVisible){
            // If the right icon is enabled but has no positive resource, the panel's visibility
            // stays as the inflated layout defines it.
            if(rightIvSrc>0){
                rightPanel.setVisibility(View.VISIBLE);
                rightIv.setImageResource(rightIvSrc);
            }
        } else {
            rightPanel.setVisibility(View.GONE);
        }

        // 中间 text
        if(centerTvVisible && !TextUtils.isEmpty(centerTvText)){
            // The title is hidden when it is disabled or its text is null or empty.
            titleTv.setText(centerTvText);
        }else{
            titleTv.setVisibility(View.GONE);
        }

        // The bar registers itself as the listener of the left icon, right panel and title. Each
        // registration goes through the around advice with a closure that ends in a bind method.
        try {
            ImageView leftView = leftIv;
            JoinPoint leftJoinPoint = Factory.makeJP(initLeftClickStaticPart, this, leftView, this);
            AspectManager.aspectOf().aroundSetOnClickListener(new InitLeftIvClickAction(new Object[]{this, leftView, this, leftJoinPoint})
                    .linkClosureAndJoinPoint(4112), this);
            ViewGroup panel = rightPanel;
            JoinPoint panelJoinPoint = Factory.makeJP(initRightClickStaticPart, this, panel, this);
            AspectManager.aspectOf().aroundSetOnClickListener(new InitRightPanelClickAction(new Object[]{this, panel, this, panelJoinPoint})
                    .linkClosureAndJoinPoint(4112), this);
            TextView titleView = titleTv;
            JoinPoint titleJoinPoint = Factory.makeJP(initTitleClickStaticPart, this, titleView, this);
            AspectManager.aspectOf().aroundSetOnClickListener(new InitTitleClickAction(new Object[]{this, titleView, this, titleJoinPoint})
                    .linkClosureAndJoinPoint(4112), this);
        } catch (Throwable throwable) {
            // Rethrows whatever the advice throws without wrapping it.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Run by InitLeftIvClickAction to perform the registration that the advice wraps.
     */
    static final void bindLeftIvClick(CustomTitleBar bar, ImageView view, View.OnClickListener listener, JoinPoint joinPoint) {
        view.setOnClickListener(listener);
    }

    /**
     * Run by SetTitleClickAction to perform the registration that the advice wraps.
     */
    static final void bindTitleTextClick(CustomTitleBar bar, TextView view, View.OnClickListener listener, JoinPoint joinPoint) {
        view.setOnClickListener(listener);
    }

    /**
     * Run by InitRightPanelClickAction to perform the registration that the advice wraps.
     */
    static final void bindRightPanelClick(CustomTitleBar bar, ViewGroup group, View.OnClickListener listener, JoinPoint joinPoint) {
        group.setOnClickListener(listener);
    }

    /**
     * Run by InitTitleClickAction to perform the registration that the advice wraps.
     */
    static final void bindCenterTextClick(CustomTitleBar bar, TextView view, View.OnClickListener listener, JoinPoint joinPoint) {
        view.setOnClickListener(listener);
    }

    /**
     * Run by SetLeftClickAction to perform the registration that the advice wraps.
     */
    static final void bindLeftIvListener(CustomTitleBar bar, ImageView view, View.OnClickListener listener, JoinPoint joinPoint) {
        view.setOnClickListener(listener);
    }

    /**
     * Run by SetRightClickAction to perform the registration that the advice wraps.
     */
    static final void bindRightPanelListener(CustomTitleBar bar, ViewGroup group, View.OnClickListener listener, JoinPoint joinPoint) {
        group.setOnClickListener(listener);
    }

    public String getCenterText(){
        // Returns the text even when the title is hidden.
        return titleTv.getText().toString();
    }

    public void setCenterText(String text){
        // Null or empty text is ignored, so these setters never clear or hide the title.
        if(!TextUtils.isEmpty(text)){
            titleTv.setVisibility(View.VISIBLE);
            titleTv.setText(text);
        }
    }

    public void setCenterText(CharSequence text){
        if(!TextUtils.isEmpty(text)){
            titleTv.setVisibility(View.VISIBLE);
            titleTv.setText(text);
        }
    }

    public void setLeftClickListener(View.OnClickListener listener) {
        try {
            // A null listener is ignored and the current one stays. A non-null listener replaces
            // the bar itself, after which tapping the left icon no longer finishes the Activity.
            if(listener!=null){
                ImageView leftView = leftIv;
                JoinPoint joinPoint = Factory.makeJP(setLeftClickStaticPart, this, leftView, listener);
                AspectManager.aspectOf().aroundSetOnClickListener(new SetLeftClickAction(new Object[]{this, leftView, listener, joinPoint})
                        .linkClosureAndJoinPoint(4112), listener);
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /** Shows view in the right panel in place of what it held (the right icon). */
    public void setRightView(View view, ViewGroup.LayoutParams params) {
        // removeAllViews also drops the right icon from the panel. The panel's own click listener
        // is kept, since only its children change.
        rightPanel.removeAllViews();
        rightPanel.addView(view, params);
        rightPanel.setVisibility(View.VISIBLE);
    }

    public void setRightClickListener(View.OnClickListener listener) {
        try {
            // A null listener is ignored, so the panel keeps its current listener.
            if(listener!=null){
                ViewGroup panel = rightPanel;
                JoinPoint joinPoint = Factory.makeJP(setRightClickStaticPart, this, panel, listener);
                AspectManager.aspectOf().aroundSetOnClickListener(new SetRightClickAction(new Object[]{this, panel, listener, joinPoint})
                        .linkClosureAndJoinPoint(4112), listener);
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }

    }

    public void setTitleClickListener(View.OnClickListener listener) {
        try {
            // A null listener is ignored, so the title keeps its current listener.
            if(listener!=null){
                TextView titleView = titleTv;
                JoinPoint joinPoint = Factory.makeJP(setTitleClickStaticPart, this, titleView, listener);
                AspectManager.aspectOf().aroundSetOnClickListener(new SetTitleClickAction(new Object[]{this, titleView, listener, joinPoint})
                        .linkClosureAndJoinPoint(4112), listener);
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks from the right panel or title, while the bar is still their listener, do nothing.
        if(v == leftIv){
            // Only an Activity context can be finished, so other contexts make the left icon a
            // no-op.
            if(getContext() instanceof Activity){
                ((Activity)getContext()).setResult(Activity.RESULT_CANCELED);
                Activity activity = (Activity) getContext();
                try {
                    JoinPoint joinPoint = Factory.makeJP(finishStaticPart, this, activity);
                    // The before advice runs first, and the finish call on the next lines follows
                    // it directly.
                    AspectManager.aspectOf().beforeFinish(joinPoint);
                } catch (Throwable throwable) {
                    throw sneakyThrow(throwable);
                }
                activity.finish();
            }
        }
    }

    // Rethrows any throwable from the aspect calls unchanged
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the throwable propagates as is, checked
        // exceptions included. The RuntimeException return type lets callers write throw
        // sneakyThrow(...).
        throw (T) thrown;
    }
}
