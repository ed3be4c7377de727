/*
 * Combines an expandable list, a letter side bar and a centered letter overlay, all inflated from
 * one layout into this frame. initAttributes reads optional XML attributes for the bar's colors,
 * background, padding, margins and letter size, and for whether the overlay is shown, then applies
 * them to the inflated bar. bindData sets the adapter, expands every group, gives the tags and
 * group count to the IndexDataHelper, and wires the bar's listener. A selected letter scrolls to
 * its mapped group and shows the overlay; a release posts this view, which is also the Runnable,
 * to hide the overlay one second later.
 */
package com.dortania.widget.indexList.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import com.dortania.consumer.widget.indexList.bean.WquickIndexBean;
import com.dortania.widget.indexList.IndexDataHelper;

import weight.ttpc.com.weight.R;

/**
 * Being the Runnable itself lets the hide task be posted and later cancelled by passing this same
 * object.
 */
public class WquickIndexListView extends FrameLayout implements Runnable {

    private TextView letterTextView;
    private ExpandableListView listView;
    private OnChildClickListener onChildClickListener;
    private OnGroupClickListener onGroupClickListener;
    private QuickIndexBar quickIndexBar;
    private IndexDataHelper dataHelper = new IndexDataHelper();
    /**
     * When false, a letter selection still scrolls the list but never shows the overlay.
     */
    private boolean isShowLetterCenter = true;

    public WquickIndexListView(Context context) {
        super(context);
        initAttributes(null);
    }

    public WquickIndexListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs);
    }

    public WquickIndexListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(attrs);
    }

    private void initAttributes(AttributeSet attrs) {
        // Default letter size from a dimension resource; qib_letterSize overrides it only when the
        // attribute is present.
        float size = getResources().getDimensionPixelSize(R.dimen.paint_size);
        int backgroundColor = 0;
        float marginTop = 0;
        float marginBottom = 0;
        float marginRight = 0;
        float marginLeft = 0;
        int letterDefaultColor = 0xffffffff;
        int letterPressColor = 0xff000000;
        float paddingTop = 0;
        float paddingBottom = 0;
        // Code-only construction passes null and keeps the defaults: white letters, black when
        // pressed, background 0, and zero margins and padding.
        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.WquickIndexListView);
            letterDefaultColor = typedArray.getColor(R.styleable.WquickIndexListView_qib_letterDefaultColor, 0xffffffff);
            letterPressColor = typedArray.getColor(R.styleable.WquickIndexListView_qib_letterPressColor, 0xff000000);
            backgroundColor = typedArray.getColor(R.styleable.WquickIndexListView_qib_backgroundColor, 0);
            marginTop = typedArray.getDimension(R.styleable.WquickIndexListView_qib_marginTop, 0);
            marginBottom = typedArray.getDimension(R.styleable.WquickIndexListView_qib_marginBottom, 0);
            marginRight = typedArray.getDimension(R.styleable.WquickIndexListView_qib_marginRight, 0);
            marginLeft = typedArray.getDimension(R.styleable.WquickIndexListView_qib_marginLeft, 0);
            paddingTop = typedArray.getDimension(R.styleable.WquickIndexListView_qib_paddingTop, 0);
            paddingBottom = typedArray.getDimension(R.styleable.WquickIndexListView_qib_paddingBottom, 0);
            size = typedArray.getDimension(R.styleable.WquickIndexListView_qib_letterSize, size);
            isShowLetterCenter=typedArray.getBoolean(R.styleable.WquickIndexListView_qib_isShowLetterCenter,isShowLetterCenter);
            // Recycled only after the last read, because a recycled TypedArray must not be read
            // again.
            typedArray.recycle();
        }
        // With this view as the root the children are attached here, and the call returns this
        // view, so the lookups below search its children.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.quick_index_layout, this);
        listView = view.findViewById(R.id.exlv);
        quickIndexBar = view.findViewById(R.id.qib_right);
        letterTextView = view.findViewById(R.id.letter);
        quickIndexBar.setColorDefault(letterDefaultColor);
        quickIndexBar.setColorPressed(letterPressColor);
        quickIndexBar.setBackgroundColor(backgroundColor);
        // Only top and bottom padding are set; the bar subtracts exactly these when sizing its
        // letter slots.
        quickIndexBar.setPadding(0, (int) paddingTop, 0, (int) paddingBottom);
        quickIndexBar.setLetterSize(size);
        // The cast requires the bar's parent in quick_index_layout to be a RelativeLayout.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) quickIndexBar.getLayoutParams();
        // Float dimensions are truncated to whole pixels by the int casts.
        layoutParams.topMargin = (int) marginTop;
        layoutParams.bottomMargin = (int) marginBottom;
        layoutParams.rightMargin = (int) marginRight;
        layoutParams.leftMargin = (int) marginLeft;
//设置Layout让生效
        quickIndexBar.setLayoutParams(layoutParams);

    }
    /**
     * Shows the groups of the adapter, all expanded, with the tags' letters in the side bar: a
     * letter touched scrolls to its group and shows the letter for a second.
     */
    public void bindData(ExpandableListAdapter adapter, List<? extends WquickIndexBean> tags, List<?> groups) {
        listView.setAdapter(adapter);
        // Hiding the indicator and returning true from the group click listener consumes group
        // taps, so groups cannot be collapsed by tapping and stay expanded.
        listView.setGroupIndicator(null);
        listView.setOnGroupClickListener((parent, v, groupPosition, id) -> true);
        // Groups are expanded only at bind time, for the count the adapter reports now.
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            listView.expandGroup(i);
        }
        // The group count comes from the groups list when one is given, otherwise from the
        // adapter.
        dataHelper.setData(tags, groups != null ? groups.size() : adapter.getGroupCount());
        quickIndexBar.setDataEntities(dataHelper.getTags());
        quickIndexBar.setOnLetterChangeListener(new QuickIndexBar.OnLetterChangeListener() {
            @Override
            public void onLetterSelected(int position, String letter) {
                // The helper maps the bar position to a list group; a negative result leaves the
                // list where it is.
                int group = dataHelper.groupPositionOf(position);
                if (group >= 0) {
                    listView.setSelectedGroup(group);
                }
                if (isShowLetterCenter) {
                    letterTextView.setText(letter);
                    letterTextView.setVisibility(VISIBLE);
                    // Cancels any pending hide from an earlier release, so the overlay stays
                    // visible while a new touch is in progress.
                    removeCallbacks(WquickIndexListView.this);
                }
            }

            @Override
            public void onTouchReleased() {
                // Posted even when the overlay is disabled; run then only sets an already hidden
                // view to GONE.
                postDelayed(WquickIndexListView.this, 1000);
            }
        });
    }

    @Override
    public void run() {
        // Runs one second after a release, unless a later selection removed it first.
        letterTextView.setVisibility(GONE);
    }

    public void setOnChildClickListener(OnChildClickListener onChildClickListener) {
        this.onChildClickListener = onChildClickListener;
    }

    public void setOnGroupClickListener(OnGroupClickListener onGroupClickListener) {
        this.onGroupClickListener = onGroupClickListener; }


    public interface OnChildClickListener {
    }


    public interface OnGroupClickListener {
    }
}
