/*
 * Shows a pager of pictures inside a layout inflated into this frame, with a title, a counter and
 * an optional scrollable content text. When a page is selected, the item at that index in the
 * items list decides whether the content area is shown and supplies the title and content, and the
 * counter is rebuilt from the index and the list size.
 */
package com.dortania.widget.bigPic;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;


import java.util.ArrayList;
import java.util.List;

import weight.ttpc.com.weight.R;

public class WBigPicView extends FrameLayout implements ViewPager.OnPageChangeListener {
    private TextView countText;
    private TextView titleText;
    private ScrollView scrollView;
    private TextView contentText;
    private ViewPager viewPager;

    /**
     * Items are read by page index on selection, so each page position that can be selected needs
     * an entry here; an empty list makes get throw.
     */
    private List<BigPicItem> items = new ArrayList<>();

    public WBigPicView(Context context) {
        super(context);
        initViews();
    }

    public WBigPicView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public WBigPicView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        View v = LayoutInflater.from(getContext()).inflate(R.layout.layout_big_pic, this);
        viewPager = v.findViewById(R.id.view_pager);
        scrollView = v.findViewById(R.id.big_pic_sv);
        contentText = v.findViewById(R.id.big_pic_content);
        titleText = v.findViewById(R.id.big_pic_title);
        countText = v.findViewById(R.id.big_pic_count);
    }

    /**
     * GONE rather than INVISIBLE, so a hidden content area gives up its space in the frame.
     */
    private void setViewVisible(View view, boolean visible) {
        if (visible)
            view.setVisibility(VISIBLE);
        else view.setVisibility(GONE);
    }

    private void setContent(int position) {
        contentText.setText(items.get(position).getContent());
        titleText.setText(items.get(position).getTitle());
        // The counter is one-based: position 2 with 5 items shows 3/5.
        countText.setText((position + 1) + "/" + items.size());
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        setViewVisible(scrollView, items.get(position).isShowContent());
        setContent(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
