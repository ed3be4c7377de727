/*
 * Sets up a pull-to-refresh frame with an animated header and footer. It reads optional header and
 * footer margins from XML attributes and builds both views with those margins. It gives the two
 * views one shared PtrIndicator through attach, installs them as header and footer, and registers
 * each for pull callbacks. The views start without a drawable; setHeaderDrawable and
 * setFooterDrawable supply the PtrAnimationDrawable that each one draws and sizes itself to.
 */
package com.dortania.widget.pulltorefresh.consumer;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.dortania.widget.pulltorefresh.PtrFrameLayout;

import in.srain.cube.views.ptr.indicator.PtrIndicator;

import weight.ttpc.com.weight.R;

public class WptrAnimationFrameLayout extends PtrFrameLayout {


    private float headerMarginTop;
    private float headerMarginBottom;
    private float footerMarginTop;
    private float footerMarginBottom;

    public WptrAnimationFrameLayout(Context context) {
        super(context);
        setUp(null);
    }

    public WptrAnimationFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setUp(attrs);
    }

    public WptrAnimationFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setUp(attrs);
    }

    /**
     * With no attributes, as from the one-argument constructor, all four margins stay 0.
     */
    private void setUp(AttributeSet attrs) {
        if(attrs != null) {
            TypedArray arr = getContext().obtainStyledAttributes(attrs, R.styleable.WptrAnimationFrameLayout);
            headerMarginTop = arr.getDimension(R.styleable.WptrAnimationFrameLayout_afl_headerMarginTop,
                    0);
            headerMarginBottom = arr.getDimension(R.styleable.WptrAnimationFrameLayout_afl_headerMarginBottom,
                    0);
            footerMarginTop = arr.getDimension(R.styleable.WptrAnimationFrameLayout_afl_footerMarginTop,
                    0);
            footerMarginBottom = arr.getDimension(R.styleable.WptrAnimationFrameLayout_afl_footerMarginBottom,
                    0);
            // The TypedArray is recycled only after all four dimensions are read, and it must not
            // be touched afterwards.
            arr.recycle();
        }

        PtrIndicator mPtrIndicator = new PtrIndicator();
        ptrClassicTTPCHeader header = new ptrClassicTTPCHeader(getContext());
        ViewGroup.MarginLayoutParams layoutParams = new PtrFrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Dimensions are cast to int, so a 12.7-pixel dimension becomes a 12-pixel margin.
        layoutParams.topMargin = (int) headerMarginTop;
        layoutParams.bottomMargin = (int) headerMarginBottom;
        header.setLayoutParams(layoutParams);
        // Both views attach with the same indicator. Each one also sets it on this frame, so
        // frame, header and footer read one shared pull position.
        header.attach(this, mPtrIndicator);
        ptrClassicTTPCFooter footer = new ptrClassicTTPCFooter(getContext());
        ViewGroup.MarginLayoutParams layoutParams2 = new PtrFrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams2.topMargin = (int) footerMarginTop;
        layoutParams2.bottomMargin = (int) footerMarginBottom;
        footer.setLayoutParams(layoutParams2);
        footer.attach(this, mPtrIndicator);
        setHeaderView(header);
        setFooterView(footer);
        addPtrUIHandler(header);
        addPtrUIHandler(footer);
    }

    /**
     * Does nothing when the footer view is not the type created in setUp. The footer takes its
     * size from the drawable on the next measure pass. Because setUp has already attached an
     * indicator, the footer calls into its drawable on every pull, so one must be set before the
     * first pull.
     */
    public void setFooterDrawable(PtrAnimationDrawable drawable){
        if(getFooterView() instanceof ptrClassicTTPCFooter)
            ((ptrClassicTTPCFooter)getFooterView()).setmDrawable(drawable);
    }

    public void setHeaderDrawable(PtrAnimationDrawable drawable){
        if(getHeaderView() instanceof ptrClassicTTPCHeader)
            ((ptrClassicTTPCHeader)getHeaderView()).setmDrawable(drawable);
    }
}
