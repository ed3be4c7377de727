/*
 * A ListView that hides a measured header row above its first item and adds a footer row that
 * shows load-more prompts and asks a LoadListener for the next page. The footer text follows
 * footerState: 1 marks a requested load, 2 a tap prompt, 3 an automatic prompt, and 0 is set once
 * the loading text has been drawn. Footer taps and an idle stop on the last row set the state to 1
 * and call triggerLoad, and onLoadMoreComplete puts it back to 2 or 3. onScroll also reports
 * direction and nearness to the top to a ScrollingListener. When needNestScroll is on, touch moves
 * are offered to a nested-scrolling parent before and after the list handles them.
 */
package com.dortania.consumer.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.view.NestedScrollingChild;
import androidx.core.view.NestedScrollingChildHelper;

import com.chuanglan.shanyan_sdk.MotionEventCompat;

import consumer.ttpc.com.consumer.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class CustomListView extends ListView implements AbsListView.OnScrollListener, NestedScrollingChild {

    //手指抬起
    private boolean released;
    //手指触摸UI
    private boolean touching;
    /**
     * Y of the previous touch event, in the list's unshifted frame; each move's delta is measured
     * from it and it is corrected by any window shift the nested parent reports.
     */
    private int lastTouchY;
    //控制可以加载更多
    private boolean canLoadMore = true;
    //控制可否下拉刷新
    private boolean canRefresh = false;
    //控制是否处理嵌套滚动
    private boolean needNestScroll;
    //自动加载更多
    private boolean autoLoadMore = true;
    private boolean needShowToast;

    /**
     * Reference first-visible position that onScroll compares against to decide direction. It
     * starts at 1, and onScroll never leaves it at 0, because row 0 is the header.
     */
    private int lastFirstVisibleItem = 1;
    //Footer样式布局

    private View footerView;
    /**
     * Footer widgets stay null until initFooter runs; triggerLoad rebuilds the footer if either is
     * still null when a load starts.
     */
    private ProgressBar footerProgressBar;
    private TextView footerTextView;

    //Footer状态
    private int footerState;
    //嵌套滚动代理
    private NestedScrollingChildHelper nestedScrollDelegate;
    //header状态
    private int headerState;
    //下拉刷新监听
    private RefreshListener refreshListener;
    //加载更多监听
    private LoadListener loadListener;
    /**
     * Optional. Every call through it is null-checked, so scrolling works without one.
     */
    private ScrollingListener scrollingListener;
    //header 导入 xml 文件
    private LayoutInflater inflater;
    private View headerView;
    private TextView headerTipsView;
    private TextView lastUpdatedView;
    private ImageView arrowImageView;
    //箭头旋转动画
    private RotateAnimation flipUpAnimation;
    private RotateAnimation flipDownAnimation;
    private ProgressBar headerProgressBar;
    private Context context;
    private int headerWidth;
    //头部高度
    private int headerHeight;
    /**
     * Latest firstVisibleItem from onScroll, kept so the reference position can be copied from it.
     */
    private int firstVisibleItem;
    /**
     * Both indices are two less than the raw values, so the offsets cancel: the two are equal
     * exactly when first + visible == total, that is, when the last adapter row is on screen.
     * Example: total 12, first 5, visible 7 gives 10 and 10.
     */
    private int lastVisibleIndex;
    private int lastTotalIndex;
    //条目数是否超过可见条目数
    private boolean scrollingDown;
    /**
     * Total vertical shift the nested parent has caused since ACTION_DOWN. It is added back to
     * each event so the list sees coordinates in the frame where the gesture began.
     */
    private int nestedOffset;

    /**
     * Each constructor ends in init, so the header, the scroll listener and the nested-scroll
     * helper exist however the view is created. The footer is not added here.
     */
    public CustomListView(Context context) {
        super(context);
        init(context);
    }

    public CustomListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CustomListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * 添加尾部布局
     */
    private void initFooter() {
        footerView = inflater.inflate(R.layout.refresh_footer, null);
        footerView.setVisibility(View.VISIBLE);
        footerProgressBar = footerView.findViewById(R.id.pull_to_refresh_progress);
        footerTextView = footerView.findViewById(R.id.load_more);
        // A tap starts a load only while loading more is allowed and footerState is not already 1.
        // With canRefresh on, headerState must also not be 2.
        footerView.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (canLoadMore == true) {
                    if (canRefresh) {//如果允许刷新
                        //判断如果不处于加载中、刷新中
                        if (footerState != 1 && headerState != 2) {
                            footerState = 1;
                            triggerLoad();
                        }
                    } else {
                        if (footerState != 1) {
                            footerState = 1;
                            triggerLoad();
                        }
                    }
                }
            }
        });
        // The starting state is chosen after the footer is attached, but updateFooterState is not
        // called here. The footer therefore shows its inflated layout text until a later update.
        addFooterView(footerView);

        if (autoLoadMore) {//自动加载
            footerState = 3;
        } else {//用户点击加载
            footerState = 2;
        }
    }

    /**
     * 初始化头部
     */
    private void initHeader() {
        headerView = (LinearLayout) inflater.inflate(R.layout.refresh_head,
                null);

        arrowImageView = (ImageView) headerView
                .findViewById(R.id.head_arrowImageView);
        // Minimum size in pixels, applied before measuring so the header height counts at least
        // the arrow's 50.
        arrowImageView.setMinimumWidth(70);
        arrowImageView.setMinimumHeight(50);
        headerProgressBar = (ProgressBar) headerView
                .findViewById(R.id.head_progressBar);
        headerTipsView = (TextView) headerView
                .findViewById(R.id.head_tipsTextView);
        lastUpdatedView = (TextView) headerView
                .findViewById(R.id.head_lastUpdatedTextView);

        // The header has no parent yet, so it is measured by hand to learn its natural height.
        measureView(headerView);
        headerHeight = headerView.getMeasuredHeight();
        headerWidth = headerView.getMeasuredWidth();

        // A top padding of minus the height moves the whole header above the list's top edge.
        // Example: a measured height of 120 gives a padding of -120.
        headerView.setPadding(0, -1 * headerHeight, 0, 0);
        headerView.invalidate();

        Log.v("size", "width:" + headerWidth + " height:" + headerHeight);

        // Added as non-selectable, so the header takes adapter position 0 but cannot be clicked or
        // selected as an item.
        addHeaderView(headerView, null, false);

        //初始化header状态
        headerState = 3;
    }

    private void updateFooterState() {
        // Draws footerState into the footer views. In the canLoadMore branch the widgets are not
        // null-checked, so a call before initFooter throws NullPointerException, which the catch
        // only prints.
        try {
            if (canLoadMore) {
                switch (footerState) {
                    case 1://加载中
                        if (!footerTextView.getText().equals(R.string.p2refresh_doing_end_refresh)) {
                            footerTextView.setText(R.string.p2refresh_doing_end_refresh);
                            footerTextView.setVisibility(View.VISIBLE);
                            footerProgressBar.setVisibility(View.VISIBLE);
                            // The state drops to 0 after drawing. setCanLoadMore(true) turns 0
                            // back into 1 before it draws again.
                            footerState = 0;
                        }
                        break;
                    case 2://点击加载更多
                        footerTextView.setText(R.string.p2refresh_end_click_load_more);
                        footerTextView.setVisibility(View.VISIBLE);
                        footerProgressBar.setVisibility(View.GONE);
                        footerView.setVisibility(View.VISIBLE);
                        break;
                    case 3://自动加载更多
                        footerTextView.setText(R.string.p2refresh_head_load_more);
                        footerTextView.setVisibility(View.VISIBLE);
                        footerProgressBar.setVisibility(View.GONE);
                        footerView.setVisibility(View.VISIBLE);
                        break;
                }
            } else {
                // When loading more is off, the footer may never have been built, so each widget
                // is checked before use.
                if (footerTextView != null) {
                    footerTextView.setText("暂无更多");
                    footerTextView.setVisibility(View.VISIBLE);
                }

                if (footerProgressBar != null) {
                    footerProgressBar.setVisibility(View.GONE);
                }
                if (footerView != null) {
                    footerView.setVisibility(View.VISIBLE);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Order matters: the inflater must exist before initHeader, and the nested-scroll helper must
     * exist before setNestedScrollingEnabled so that call reaches the helper.
     */
    private void init(Context context) {
        this.context = context;
        this.setCacheColorHint(context.getResources().getColor(R.color.transparent));
        inflater = LayoutInflater.from(context);
        //初始化头部
        initHeader();
        this.setOnScrollListener(this);
        // Until this line the helper is null, which includes the whole super constructor. That is
        // why every nested-scroll override falls back to the View implementation while it is null.
        nestedScrollDelegate = new NestedScrollingChildHelper(this);
        initAnimations(0);
        setNestedScrollingEnabled(true);
    }

    private void initAnimations(int duration) {
        // Any duration of zero or less becomes 250 ms, so init's call with 0 gets 250.
        if (duration <= 0)
            duration = 250;

        LinearInterpolator interpolator = new LinearInterpolator();
        // Turns from 0 to -180 degrees about the view's center, and setFillAfter keeps the final
        // angle after it ends. flipDownAnimation is the same turn reversed.
        flipUpAnimation = new RotateAnimation(0, -180,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        flipUpAnimation.setInterpolator(interpolator);
        flipUpAnimation.setDuration(duration);
        flipUpAnimation.setFillAfter(true);

        flipDownAnimation = new RotateAnimation(-180, 0,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        flipDownAnimation.setInterpolator(interpolator);
        flipDownAnimation.setDuration(duration);
        flipDownAnimation.setFillAfter(true);
    }

    private void measureView(View v) {
        ViewGroup.LayoutParams p = v.getLayoutParams();
        // A view inflated with a null parent may have no layout params, so full width and content
        // height are assumed.
        if (p == null) {
            p = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.FILL_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0, p.width);
        int lpHeight = p.height;
        int childHeightSpec;
        // A positive fixed height is measured exactly. Any other value is measured UNSPECIFIED, so
        // the view reports its natural height.
        if (lpHeight > 0) {
            childHeightSpec = MeasureSpec.makeMeasureSpec(lpHeight,
                    MeasureSpec.EXACTLY);
        } else {
            childHeightSpec = MeasureSpec.makeMeasureSpec(0,
                    MeasureSpec.UNSPECIFIED);
        }
        v.measure(childWidthSpec, childHeightSpec);
    }

    /**
     * 加载更多
     */
    private void triggerLoad() {
        // With no LoadListener nothing happens, not even the loading text. Callers have already
        // set footerState to 1.
        if (loadListener != null) {
            if (footerTextView == null || footerProgressBar == null) {
                removeFooterView(footerView);
                // initFooter resets footerState to 3 or 2, so the state that callers set just
                // before is put back afterwards.
                int state = footerState;
                initFooter();
                footerState = state;
            }
            // The loading text and spinner are shown before onLoad, which runs synchronously on
            // the calling thread.
            footerTextView.setText(R.string.p2refresh_doing_end_refresh);
            footerTextView.setVisibility(View.VISIBLE);
            footerProgressBar.setVisibility(View.VISIBLE);
            loadListener.onLoad();
        }
    }

    /** A page has loaded: the footer goes back to its prompt. */
    public void onLoadMoreComplete() {
        // Returns footerState from the loading value to the prompt for the current autoLoadMore
        // setting, and redraws the footer.
        resetFooterState();
    }

    public void resetFooterState() {
        if (autoLoadMore) {//自动加载
            footerState = 3;
        } else {//用户点击加载
            footerState = 2;
        }
        updateFooterState();
    }

    /**
     * Interface definition for a callback to be invoked when list should be
     * refreshed.
     */
    public interface RefreshListener {
    }

    /**
     * Called from triggerLoad after a footer tap, or when the list comes to rest with its last row
     * showing.
     */
    public interface LoadListener {
        void onLoad();
    }

    /** The name the older screens implement. */
    public interface OnLoadListener extends LoadListener {
    }

    /**
     * Interface definition for a callback to be invoked. Give the different
     * scroll state that you can called setOnScrollingListener method to use
     * Interface .
     */
    public interface ScrollingListener {
        /**
         * Fired when the first visible position grows past the reference.
         */
        void onScrollUp();

        /**
         * Fired when the first visible position falls below the reference and more than one row is
         * still below the screen, and also on every onScroll while position 0 is first.
         */
        void onScrollDown();

        /**
         * Fired while the first visible position is 1 or 2. Neither this nor onLeaveTop fires at
         * position 0.
         */
        void onNearTop();

        void onLeaveTop();
    }

    /**
     * Each nested-scroll method forwards to NestedScrollingChildHelper once it exists.
     */
    @Override
    public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
        if (nestedScrollDelegate == null) {
            return super.dispatchNestedFling(velocityX, velocityY, consumed);
        } else {
            return nestedScrollDelegate.dispatchNestedFling(velocityX, velocityY, consumed);
        }
    }

    @Override
    public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        if (nestedScrollDelegate == null) {
            return super.dispatchNestedPreFling(velocityX, velocityY);
        } else {
            return nestedScrollDelegate.dispatchNestedPreFling(velocityX, velocityY);
        }
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow) {
        if (nestedScrollDelegate == null) {
            return super.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow);
        } else {
            return nestedScrollDelegate.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow);
        }
    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow) {
        if (nestedScrollDelegate == null) {
            return super.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow);
        } else {
            return nestedScrollDelegate.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow);
        }
    }

    public int getLastFirstVisiableItem() {
        return lastFirstVisibleItem;
    }

    @Override
    public boolean hasNestedScrollingParent() {
        if (nestedScrollDelegate == null) {
            return super.hasNestedScrollingParent();
        } else {
            return nestedScrollDelegate.hasNestedScrollingParent();
        }
    }

    @Override
    public boolean isNestedScrollingEnabled() {
        if (nestedScrollDelegate == null) {
            return super.isNestedScrollingEnabled();
        } else {
            return nestedScrollDelegate.isNestedScrollingEnabled();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        this.firstVisibleItem = firstVisibleItem;
        lastVisibleIndex = firstVisibleItem + visibleItemCount - 2;
        lastTotalIndex = totalItemCount - 2;

        // True whenever the adapter has more rows than fit on screen, header and footer included.
        if (totalItemCount > visibleItemCount) {
            scrollingDown = true;
        } else {
            scrollingDown = false;
        }

        if (lastFirstVisibleItem < firstVisibleItem) {
            // A reference of 0 can only come from setLastFirstVisiableItem, and it suppresses
            // onScrollUp.
            if (lastFirstVisibleItem != 0 && this.scrollingListener != null) {
                this.scrollingListener.onScrollUp();
            }
        } else if ((lastFirstVisibleItem > firstVisibleItem && lastFirstVisibleItem != 0
                && (totalItemCount - firstVisibleItem - visibleItemCount) > 1) || firstVisibleItem == 0) {
            if (this.scrollingListener != null) {
                this.scrollingListener.onScrollDown();
            }
        }

        if (firstVisibleItem != 0) {
            if (firstVisibleItem <= 2) {
                if (this.scrollingListener != null) {
                    this.scrollingListener.onNearTop();
                }
            } else {
                if (this.scrollingListener != null) {
                    this.scrollingListener.onLeaveTop();
                }
            }
        }

        // Without nested scrolling the reference always moves; with it, only while touching or
        // released is set, and both are set only in the nested-scroll branch of onTouchEvent.
        if (firstVisibleItem != lastFirstVisibleItem && (touching || released || !needNestScroll)) {
            lastFirstVisibleItem = this.firstVisibleItem;
        }

        // Forcing 0 to 1 means a later move from the top to position 2 still counts as growth and
        // fires onScrollUp.
        if (lastFirstVisibleItem == 0) {
            lastFirstVisibleItem = 1;
        }

    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

        // When loading more is off, a visible footer is queued for removal 200 ms later.
        // footerRemoveHandler removes it only if no adapter is set.
        if (canLoadMore == false) {
            //不能加载更多
            if (footerView != null && footerView.getVisibility() == View.VISIBLE) {
                System.out.println("this.removeFooterView(endRootView);...");
                footerRemoveHandler.sendEmptyMessageDelayed(0, 200);
                footerTextView.setVisibility(View.VISIBLE);
                footerProgressBar.setVisibility(View.GONE);
                footerView.setVisibility(View.VISIBLE);
            }

        } else {//能加载更多
            //滑到底部后自动加载，判断listview已经停止滚动并且最后可视的条目等于adapter的条目
            //加载完成之后
            if (lastVisibleIndex == lastTotalIndex && scrollState == OnScrollListener.SCROLL_STATE_IDLE
                    && footerState != 1) {
                if (autoLoadMore) {
                    if (canRefresh) {//如果允许刷新
                        //判断如果不处于加载中、刷新中
                        if (headerState != 2) {
                            footerState = 1;
                            triggerLoad();
                            // Drawing state 1 shows the loading text again and sets the state to
                            // 0.
                            updateFooterState();
                        }
                    } else {
                        footerState = 1;
                        triggerLoad();
                        updateFooterState();
                    }
                } else {
                    footerState = 2;
                    updateFooterState();
                }
            }
        }

    }

    /**
     * Reused for every move. The helper writes the parent's window shift of this view into index
     * 1.
     */
    private final int[] scrollOffset = new int[2];

    /**
     * Index 1 receives how much vertical distance the parent consumed in pre-scroll.
     */
    private final int[] consumed = new int[2];

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Without the helper or needNestScroll, touches go straight to ListView, and touching and
        // released are never set.
        if (nestedScrollDelegate == null || !needNestScroll) {//未启用嵌套滚动
            return super.onTouchEvent(event);
        }

        boolean flag = false;
        int action = MotionEventCompat.getActionMasked(event);
        if (action == MotionEvent.ACTION_DOWN) {
            nestedOffset = 0;
        }
        // Raw Y before the accumulated shift is applied. lastTouchY is compared against this
        // value.
        int x = (int) event.getY();
        event.offsetLocation(0, nestedOffset);
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                touching = true;
                released = false;
                flag = super.onTouchEvent(event);
                lastTouchY = x;
                break;
            case MotionEvent.ACTION_MOVE:

                touching = false;
                released = false;

                // Positive when the finger moves up. Example: a last Y of 500 and a current Y of
                // 470 give a dy of 30.
                int dy = (lastTouchY - x);
                int scrollY = getScrollY();

                startNestedScroll(View.SCROLL_AXIS_VERTICAL);

                // The parent may use part of dy first. The rest stays in dy, and the event is
                // shifted by the parent's movement of this view so the list does not count it
                // twice.
                if (dispatchNestedPreScroll(0, dy, consumed, scrollOffset)) {
                    dy -= consumed[1];
                    event.offsetLocation(0, -scrollOffset[1]);
                    nestedOffset += scrollOffset[1];
                }

                flag = super.onTouchEvent(event);

                lastTouchY = x - scrollOffset[1];

                // For downward finger moves the remaining distance is reported as unconsumed.
                // Example: scrollY 0 and dy -40 give value 0, and dy stays -40.
                if (dy < 0) {
                    int value = Math.max(0, scrollY + dy);
                    dy -= value - scrollY;
                    if (dispatchNestedScroll(0, value - dy, 0, dy, scrollOffset)) {
                        event.offsetLocation(0, scrollOffset[1]);
                        nestedOffset += scrollOffset[1];
                        lastTouchY -= scrollOffset[1];
                    }
                }

                Log.d("dy", "" + dy);
                Log.d("oldy", "" + scrollY);
                Log.d("mlasty", "" + lastTouchY);

                // Each move starts and stops its own nested scroll, so nothing is left open
                // between events.
                stopNestedScroll();

                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:

                touching = false;
                // released lets onScroll keep updating the reference while a fling continues after
                // the finger lifts.
                released = true;

                flag = super.onTouchEvent(event);

                stopNestedScroll();

                break;
            default:
                flag = super.onTouchEvent(event);
                break;
        }

        return flag;

    }

    /**
     * This overloads setAdapter rather than replacing ListView's, and is chosen only when the
     * argument's static type is BaseAdapter. It stamps the current time on the header before
     * delegating.
     */
    public void setAdapter(BaseAdapter adapter) {
        lastUpdatedView
                .setText(getResources().getString(
                        R.string.p2refresh_refresh_lasttime)
                        + new SimpleDateFormat("yyyy年MM月dd日 HH:mm", Locale.CHINA)
                        .format(new Date()));
        super.setAdapter(adapter);
    }

    public void setAutoLoadMore(boolean autoLoadMore) {
        // Affects only later state choices. The footer is not redrawn here.
        this.autoLoadMore = autoLoadMore;
    }

    /**
     * 是否允许加载更多
     */
    public void setCanLoadMore(boolean canLoadMore) {
        this.canLoadMore = canLoadMore;
        // getFooterViewsCount counts every footer, so a footer added elsewhere also prevents this
        // one from being built.
        if (this.canLoadMore && getFooterViewsCount() == 0) //允许加载更多
        {
            //添加页脚View
            initFooter();
        } else {
            // Hides the footer at once and queues its removal 200 ms later.
            if (this.canLoadMore == false) {
                try {
                    if (footerView != null)
                        footerView.setVisibility(View.GONE);
                    if (footerTextView != null)
                        footerTextView.setVisibility(View.GONE);
                    if (footerProgressBar != null)
                        footerProgressBar.setVisibility(View.GONE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                footerRemoveHandler.sendEmptyMessageDelayed(0, 200);
            } else if (footerView != null) {
                footerView.setVisibility(View.VISIBLE);
                // A finished draw left the state at 0. Restoring 1 makes the redraw show the
                // loading text again.
                if (footerState == 0) {
                    footerState = 1;
                }
                updateFooterState();
            }
        }
    }

    /**
     * Built without a Looper, so it posts to the looper of the thread that constructs the view.
     * Once an adapter is set, the footer stays attached and only visibility hides it.
     */
    Handler footerRemoveHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            super.handleMessage(msg);
            try {
                if (getAdapter() == null) {
                    removeFooterView(footerView);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * 是否允许下拉刷新
     */
    public void setCanRefresh(boolean canRefresh) {
        this.canRefresh = canRefresh;
    }

    public void setLastFirstVisiableItem(int lastFirstVisiableItem) {
        // Replaces the direction reference. A value of 0 suppresses onScrollUp until onScroll
        // resets it.
        this.lastFirstVisibleItem = lastFirstVisiableItem;
    }

    public void setNeedNestScroll(boolean needNestScroll) {
        // Turns on the nested branch of onTouchEvent, which also gates when onScroll moves the
        // reference.
        this.needNestScroll = needNestScroll;
    }

    public void setNeedShowToast(boolean needShowToast) {
        this.needShowToast = needShowToast;
    }

    @Override
    public void setNestedScrollingEnabled(boolean flag) {
        if (nestedScrollDelegate == null) {
            super.setNestedScrollingEnabled(true);
        } else {
            nestedScrollDelegate.setNestedScrollingEnabled(true);
        }
    }

    /**
     * 设置加载更多监听器
     */
    public void setOnLoadListener(LoadListener l) {
        // A null listener is ignored and leaves canLoadMore as it was. The footer itself is built
        // by setCanLoadMore(true), not here.
        if (l != null) {
            this.loadListener = l;
            this.canLoadMore = true;
            getFooterViewsCount();
        }
    }

    /**
     * 设置下拉刷新监听器
     *
     * @param l 监听器
     */
    public void setOnRefreshListener(RefreshListener l) {
        // A null listener is ignored. A non-null one also turns on canRefresh, which adds the
        // headerState check to loads.
        if (l != null) {
            this.refreshListener = l;
            this.canRefresh = true;
        }
    }

    /**
     * Specify a callback that will be invoked when the visible items are
     * scrolled.
     */
    public void setOnScrollingListener(ScrollingListener scrollingListener) {
        this.scrollingListener = scrollingListener;
    }

    @Override
    public boolean startNestedScroll(int axes) {
        if (nestedScrollDelegate == null) {
            return super.startNestedScroll(axes);
        } else {
            return nestedScrollDelegate.startNestedScroll(axes);
        }
    }

    @Override
    public void stopNestedScroll() {
        if (nestedScrollDelegate == null) {
            super.stopNestedScroll();
        } else {
            nestedScrollDelegate.stopNestedScroll();
        }
    }

    /** The click binding that the AspectJ closure in this package replays. */
    static void applyClickListener(CustomListView owner, View view, View.OnClickListener listener, org.aspectj.lang.JoinPoint joinPoint) {
        view.setOnClickListener(listener);
    }
}
