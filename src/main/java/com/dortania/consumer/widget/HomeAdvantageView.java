/*
 * Inflates an icon, title and content layout into this FrameLayout and fills it from XML
 * attributes. The constructors that take an AttributeSet read the title, content and icon from the
 * HomeAdvantageView styleable before inflating. initView then finds the three child views and
 * overrides only the values that were supplied. The code-only constructor passes null, so the
 * layout keeps whatever text and image it declares.
 */
package com.dortania.consumer.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dortania.consumer.R.styleable;

import consumer.ttpc.com.consumer.R;

public class HomeAdvantageView extends FrameLayout {


    /**
     * Set only from XML attributes; the class exposes no setter, so the values are fixed once
     * construction ends.
     */
    private String title;
    private String content;
    private int iconResId;

    private TextView titleView;
    private TextView contentView;
    private ImageView iconView;

    public HomeAdvantageView(Context context) {
        super(context);
        initView(context,null);
    }

    public HomeAdvantageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public HomeAdvantageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context,attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        if (attrs!=null){
            // The attributes are read by fixed position: 1 is the title, 0 is the content and 2 is
            // the icon, which falls back to -1 when absent.
            TypedArray mTypedArray= context.obtainStyledAttributes(attrs, styleable.HomeAdvantageView);
            title=mTypedArray.getString(1);
            content=mTypedArray.getString(0);
            iconResId=mTypedArray.getResourceId(2,-1);
            // The TypedArray is recycled as soon as the three values are copied out, before any
            // view work begins.
            mTypedArray.recycle();
        }
        // Passing this as the root attaches the inflated children to this view, and the returned
        // view is this view, so the lookups below search the new children.
        View mView = LayoutInflater.from(context).inflate(R.layout.layout_advantage, this);
        titleView = (TextView) mView.findViewById(R.id.tv_advantage_title);
        contentView = (TextView) mView.findViewById(R.id.tv_advantage_content);
        iconView = (ImageView) mView.findViewById(R.id.iv_advantage);
        // A missing or empty attribute leaves the layout's default text in place instead of
        // clearing it.
        if (!TextUtils.isEmpty(title)){
            titleView.setText(title);
        }
        if (!TextUtils.isEmpty(content)){
            contentView.setText(content);
        }
        // The -1 default, or any id that is not positive, keeps the layout's own image.
        if (iconResId>0){
            iconView.setImageResource(iconResId);
        }
    }
}
