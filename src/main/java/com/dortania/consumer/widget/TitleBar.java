/*
 * Title bar that pads itself below the status bar and takes its background colour from a styleable
 * attribute. It also sends the right icon's click-listener binding through AspectManager.
 * setRightListener packs the bar, icon, listener and a JoinPoint into a TitleBarClickClosure. The
 * listener reaches the icon only if the advice proceeds into bindRightIvClick_aroundBody0. The
 * static JoinPoint part is built at class load, before any instance exists.
 */
package com.dortania.consumer.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import com.dortania.widget.utils.DensityUtil;
import com.chuanglan.shanyan_sdk.AspectManager;
import com.dortania.consumer.R;
import com.dortania.widget.titleBar.CustomTitleBar;

/**
 * 类说明：
 * <p>
 * desc: 公用的titleBar,
 */

public class TitleBar extends CustomTitleBar {

    /**
     * Describes the ImageView.setOnClickListener call site. It is set once by initJoinPoints and
     * shared by all instances.
     */
    private static JoinPoint.StaticPart rightClickStaticPart;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView2(context, attrs);
    }

    private void initView2(Context context, AttributeSet attrs) {
        // Runtime only: the layout editor preview gets no top padding.
        if (!this.isInEditMode()) {
            rootView.setPadding(0, DensityUtil.getStatusBarHeight(getContext()), 0, 0);
        }

        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TitleBar);
            // Reads index 0 of the TitleBar styleable and falls back to the default colour when
            // that attribute is absent. With no attrs at all, as from the one-argument
            // constructor, the background is left unchanged.
            int colorInt = a.getColor(0, Color.parseColor("#1B2B39"));
            rootView.setBackgroundColor(colorInt);
            a.recycle();
        }
    }

    public void setLeftRes(int id) {
        leftIv.setImageResource(id);
    }


    public void setRightListener(View.OnClickListener listener) {
        try {
            ImageView rightIv = this.rightIv;
            JoinPoint joinPoint = Factory.makeJP(rightClickStaticPart, this, rightIv, listener);
            AspectManager aspect = AspectManager.aspectOf();
            // The order must match the casts in TitleBarClickClosure.run.
            Object[] state = {this, rightIv, listener, joinPoint};
            // Unless the advice proceeds, the listener is never set on the icon.
            aspect.aroundSetOnClickListener(new TitleBarClickClosure(state).linkClosureAndJoinPoint(4112), listener);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public void setRightRes(int id) {
        rightIv.setImageResource(id);
    }

    public void setTitleColor(int titleColor) {
        rootView.setBackgroundColor(titleColor);
    }

    public void setTitleTextColor(int titleTextColor) {
        titleTv.setTextColor(titleTextColor);
    }

    static final /* synthetic */ void bindRightIvClick_aroundBody0(TitleBar titleBar, ImageView imageView, View.OnClickListener clickListener, JoinPoint joinPoint) {
        imageView.setOnClickListener(clickListener);
    }

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("TitleBar.java", TitleBar.class);
        rightClickStaticPart = factory.makeSJP("method-call", factory.makeMethodSig("1", "setOnClickListener", "android.widget.ImageView", "android.view.View$OnClickListener", "l", "", "void"), 71);
    }

    /**
     * The erased cast lets any Throwable, checked or not, propagate unchanged without a throws
     * clause. The RuntimeException return type only lets callers write throw rethrow(...).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
