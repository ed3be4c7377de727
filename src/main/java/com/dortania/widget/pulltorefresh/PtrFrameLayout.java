/*
 * Moves a header or footer, together with the content, by a pull distance kept in PtrIndicator.
 * dispatchTouchEvent decides at the first move beyond the slop whether a pull can start. movePos
 * clamps and stores the position and requests layout, and onLayout then shifts the content down
 * for the header or up for the footer. Releasing past the refresh offset starts loading and holds
 * the view at the header's height; otherwise an animator returns it to the start. Status goes
 * INIT, PREPARE, LOADING, COMPLETE and back to INIT, and the handlers hear of each of these steps.
 */
package com.dortania.widget.pulltorefresh;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import in.srain.cube.views.ptr.indicator.PtrIndicator;

/**
 * Pull-to-refresh container with a header (pull down: refresh) and a footer (pull up: load more),
 * after ultra-ptr's PtrFrameLayout, whose PtrIndicator it uses. It holds one content view; the
 * header and footer are set with setHeaderView/setFooterView.
 */
public class PtrFrameLayout extends ViewGroup {

    /**
     * NONE passes every touch straight to the children, and BOTH allows pulls in either direction.
     */
    public enum Mode {
        NONE, REFRESH, LOAD_MORE, BOTH
    }

    /**
     * The view rests in INIT and goes to PREPARE once it leaves the start. It enters LOADING after
     * a release past the refresh offset or through autoRefresh, and stays in COMPLETE from
     * refreshComplete until it is back at the start.
     */
    public static final byte PTR_STATUS_INIT = 1;
    public static final byte PTR_STATUS_PREPARE = 2;
    public static final byte PTR_STATUS_LOADING = 3;
    public static final byte PTR_STATUS_COMPLETE = 4;

    private static final int SCROLL_BACK_DURATION = 200;

    private View headerView;
    private View footerView;
    private View contentView;
    /**
     * Handlers are called in the order added, and addPtrUIHandler ignores null and duplicates.
     */
    private final List<PtrUIHandler> uiHandlers = new ArrayList<>();
    private RefreshHandler ptrHandler;
    private PtrIndicator indicator = new PtrIndicator();
    private Mode mode = Mode.REFRESH;
    private byte status = PTR_STATUS_INIT;
    /** True while the footer is pulled, false while the header is. */
    private boolean pullingFooter;
    private boolean childIntercepted;
    /**
     * True from the moment a pull starts until the finger lifts; while it is set, moves shift the
     * header or footer instead of reaching the children.
     */
    private boolean dragging;
    private float downY;
    private final int touchSlop;
    private ValueAnimator scrollAnimator;

    public PtrFrameLayout(Context context) {
        this(context, null);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // A finger must move this far, in this screen's pixels, before a move counts as a pull.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** The one child that is neither header nor footer is the content. */
    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        // setHeaderView and setFooterView assign their field before addView, so neither view is
        // taken for content; a later plain child replaces the earlier one as content.
        if (child != headerView && child != footerView) {
            contentView = child;
        }
    }

    public void setHeaderView(View header) {
        if (headerView != null) {
            // The old header is removed before the new one is added, so setHeaderView leaves at
            // most one header child.
            removeView(headerView);
        }
        headerView = header;
        // Params of another type are converted by generateLayoutParams during addView, so
        // heightOf's cast to MarginLayoutParams holds for each child.
        addView(header, header.getLayoutParams() != null ? header.getLayoutParams() : new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public View getHeaderView() {
        return headerView;
    }

    public void setFooterView(View footer) {
        if (footerView != null) {
            removeView(footerView);
        }
        footerView = footer;
        addView(footer, footer.getLayoutParams() != null ? footer.getLayoutParams() : new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public View getFooterView() {
        return footerView;
    }

    public void addPtrUIHandler(PtrUIHandler handler) {
        if (handler != null && !uiHandlers.contains(handler)) {
            uiHandlers.add(handler);
        }
    }

    public void removePtrUIHandler(PtrUIHandler handler) {
        uiHandlers.remove(handler);
    }

    public void setPtrIndicator(PtrIndicator ptrIndicator) {
        if (indicator != null && indicator != ptrIndicator) {
            // The new indicator takes over the old one's state, so replacing it during a pull
            // keeps the position.
            ptrIndicator.convertFrom(indicator);
        }
        indicator = ptrIndicator;
    }

    public void setPtrHandler(RefreshHandler handler) {
        ptrHandler = handler;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public Mode getMode() {
        return mode;
    }

    /** While true (a child scrolls sideways), the pull gesture is not taken up. */
    public void setChildIntercepted(boolean intercepted) {
        childIntercepted = intercepted;
    }

    public boolean isRefreshing() {
        // Also true while a load-more runs, because both use the LOADING status.
        return status == PTR_STATUS_LOADING;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super takes this view's size from the specs, and each child is then measured with its
        // margins against the same specs.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        for (int i = 0; i < getChildCount(); i++) {
            measureChildWithMargins(getChildAt(i), widthMeasureSpec, 0, heightMeasureSpec, 0);
        }
    }

    private int heightOf(View view) {
        if (view == null) {
            return 0;
        }
        MarginLayoutParams lp = (MarginLayoutParams) view.getLayoutParams();
        // Gives the full height a header or footer needs to be entirely hidden, margins included,
        // and 0 for a missing view.
        return view.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int pos = indicator.getCurrentPosY();
        // The content moves down by pos for the header and up by pos for the footer, so at pos 120
        // during a footer pull its top is 120 px higher.
        int offset = pullingFooter ? -pos : pos;
        int left = getPaddingLeft();
        int top = getPaddingTop();
        if (contentView != null) {
            MarginLayoutParams lp = (MarginLayoutParams) contentView.getLayoutParams();
            int ct = top + lp.topMargin + offset;
            contentView.layout(left + lp.leftMargin, ct, left + lp.leftMargin + contentView.getMeasuredWidth(),
                    ct + contentView.getMeasuredHeight());
        }
        if (headerView != null) {
            MarginLayoutParams lp = (MarginLayoutParams) headerView.getLayoutParams();
            // The header sits its own height above the top and comes down with the pull; during a
            // footer pull it stays hidden.
            int ht = top + lp.topMargin + (pullingFooter ? 0 : pos) - heightOf(headerView);
            headerView.layout(left + lp.leftMargin, ht, left + lp.leftMargin + headerView.getMeasuredWidth(),
                    ht + headerView.getMeasuredHeight());
        }
        if (footerView != null) {
            MarginLayoutParams lp = (MarginLayoutParams) footerView.getLayoutParams();
            // The footer starts just below the bottom edge and rises by pos: a 1000 px tall view
            // with no padding, an 80 px footer and pos 80 puts its top at 920.
            int ft = b - t - getPaddingBottom() + lp.topMargin - (pullingFooter ? pos : 0);
            footerView.layout(left + lp.leftMargin, ft, left + lp.leftMargin + footerView.getMeasuredWidth(),
                    ft + footerView.getMeasuredHeight());
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        // When disabled, without content or in Mode.NONE, events go to the children untouched.
        if (!isEnabled() || contentView == null || mode == Mode.NONE) {
            return super.dispatchTouchEvent(e);
        }
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = e.getY();
                dragging = false;
                // The indicator keeps its own press point, from which it derives each move's
                // offset.
                indicator.onPressDown(e.getX(), e.getY());
                break;
            case MotionEvent.ACTION_MOVE:
                indicator.onMove(e.getX(), e.getY());
                // While loading or completing, or while a child claims the gesture, moves go to
                // the children and the view stays where it is.
                if (childIntercepted || status == PTR_STATUS_LOADING || status == PTR_STATUS_COMPLETE) {
                    break;
                }
                // The pull is decided only while not yet dragging and with the view at rest at the
                // start.
                if (!dragging && indicator.isInStartPosition()) {
                    float dy = e.getY() - downY;
                    // Moves under the touch slop go to the children, so taps still reach them.
                    if (Math.abs(dy) < touchSlop) {
                        break;
                    }
                    boolean down = dy > 0;
                    // Pulling down needs a header, REFRESH or BOTH, and content that can't scroll
                    // further up; pulling up needs the footer, LOAD_MORE or BOTH, at the content's
                    // bottom.
                    if (down && canRefresh() && !contentView.canScrollVertically(-1)) {
                        startPull(false);
                    } else if (!down && canLoadMore() && !contentView.canScrollVertically(1)) {
                        startPull(true);
                    } else {
                        // Otherwise the content scrolls normally, and the check repeats on each
                        // later move of the gesture.
                        break;
                    }
                }
                if (dragging) {
                    float delta = indicator.getOffsetY();
                    // The indicator's offset is the finger's move since the last event; for the
                    // footer, an upward move gives a negative offset, which grows the position.
                    movePos(indicator.getCurrentPosY() + (int) (pullingFooter ? -delta : delta));
                    // The move is consumed here, so children see no moves while a pull lasts.
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                indicator.onRelease();
                if (dragging) {
                    dragging = false;
                    onRelease();
                    // The children already received the DOWN and the early moves, so they get a
                    // CANCEL in place of the UP and can drop any pressed state.
                    sendCancel(e);
                    return true;
                }
                break;
        }
        return super.dispatchTouchEvent(e);
    }

    private void sendCancel(MotionEvent e) {
        MotionEvent cancel = MotionEvent.obtain(e);
        cancel.setAction(MotionEvent.ACTION_CANCEL);
        // Dispatching through super delivers the cancel to the children without running this
        // view's own pull handling again.
        super.dispatchTouchEvent(cancel);
        cancel.recycle();
    }

    private boolean canRefresh() {
        return headerView != null && (mode == Mode.REFRESH || mode == Mode.BOTH);
    }

    private boolean canLoadMore() {
        return footerView != null && (mode == Mode.LOAD_MORE || mode == Mode.BOTH);
    }

    private void startPull(boolean footer) {
        dragging = true;
        pullingFooter = footer;
        int height = heightOf(footer ? footerView : headerView);
        // The full height of the header or footer serves both as the indicator's header height and
        // as the position held while loading.
        indicator.setHeaderHeight(height);
        indicator.setOffsetToKeepHeaderWhileLoading(height);
    }

    /** Moves the header or footer to pos pixels from the start and tells the UI handlers. */
    private void movePos(int pos) {
        // The position never goes below POS_START, so pushing the header back past its origin
        // stops there.
        pos = Math.max(PtrIndicator.POS_START, pos);
        if (pos == indicator.getCurrentPosY()) {
            // An unchanged position is skipped, so handlers hear only of real moves.
            return;
        }
        indicator.setCurrentPos(pos);
        // Leaving the start from rest moves status to PREPARE and tells the handlers once per
        // pull.
        if (indicator.hasJustLeftStartPosition() && status == PTR_STATUS_INIT) {
            status = PTR_STATUS_PREPARE;
            for (PtrUIHandler h : uiHandlers) {
                h.onUIRefreshPrepare(this);
            }
        }
        // requestLayout makes onLayout place the children at the new position.
        requestLayout();
        for (PtrUIHandler h : uiHandlers) {
            h.onUIPositionChange(this, indicator.isUnderTouch(), status, indicator);
        }
        if (indicator.hasJustBackToStartPosition() && status != PTR_STATUS_LOADING) {
            // Returning to the start after a short pull or a completed load puts status back to
            // INIT, while a running load is kept.
            reset();
        }
    }

    private void onRelease() {
        // Loading starts only if the pull reached PREPARE and went past the refresh offset; a
        // shorter pull springs back.
        if (status == PTR_STATUS_PREPARE && indicator.isOverOffsetToRefresh()) {
            beginRefresh();
        } else {
            scrollTo(PtrIndicator.POS_START);
        }
    }

    private void beginRefresh() {
        status = PTR_STATUS_LOADING;
        // Animates to the held height, which can be above or below the release point.
        scrollTo(indicator.getOffsetToKeepHeaderWhileLoading());
        for (PtrUIHandler h : uiHandlers) {
            h.onUIRefreshBegin(this);
        }
        if (ptrHandler != null) {
            // pullingFooter, still set by the last pull, chooses the callback, so autoRefresh
            // clears it before coming here.
            if (pullingFooter) {
                ptrHandler.onLoadMoreBegin(this);
            } else {
                ptrHandler.onRefreshBegin(this);
            }
        }
    }

    /** Ends the refresh or load-more running: the header or footer goes back out of sight. */
    public void refreshComplete() {
        // Calls made outside LOADING are ignored, so a second call does nothing.
        if (status != PTR_STATUS_LOADING) {
            return;
        }
        status = PTR_STATUS_COMPLETE;
        indicator.onUIRefreshComplete();
        for (PtrUIHandler h : uiHandlers) {
            // Handlers get true for a finished refresh and false for a finished load-more.
            h.onUIRefreshComplete(this, !pullingFooter);
        }
        // At the start no move will come to trigger the reset, so it happens here; otherwise
        // movePos resets when the animation reaches the start.
        if (indicator.isInStartPosition()) {
            reset();
        } else {
            scrollTo(PtrIndicator.POS_START);
        }
    }

    /** Shows the header and starts a refresh as a pull would. */
    public void autoRefresh() {
        // Works only from rest and with a header; during a pull, a load or a completion it does
        // nothing.
        if (status != PTR_STATUS_INIT || headerView == null) {
            return;
        }
        pullingFooter = false;
        int height = heightOf(headerView);
        indicator.setHeaderHeight(height);
        indicator.setOffsetToKeepHeaderWhileLoading(height);
        // Going through PREPARE gives handlers the same prepare-then-begin order that a pull gives
        // them.
        status = PTR_STATUS_PREPARE;
        for (PtrUIHandler h : uiHandlers) {
            h.onUIRefreshPrepare(this);
        }
        beginRefresh();
    }

    private void reset() {
        if (status == PTR_STATUS_INIT) {
            return;
        }
        status = PTR_STATUS_INIT;
        for (PtrUIHandler h : uiHandlers) {
            h.onUIReset(this);
        }
    }

    private void scrollTo(int target) {
        if (scrollAnimator != null) {
            // A running animation is cancelled first, so two animators never feed movePos at once.
            scrollAnimator.cancel();
        }
        scrollAnimator = ValueAnimator.ofInt(indicator.getCurrentPosY(), target);
        scrollAnimator.setDuration(SCROLL_BACK_DURATION);
        // Each frame goes through movePos, so clamping, status changes and handler calls happen
        // just as they do for a drag.
        scrollAnimator.addUpdateListener(a -> movePos((int) a.getAnimatedValue()));
        scrollAnimator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (scrollAnimator != null) {
            // Stops the animator so that it no longer moves a detached view.
            scrollAnimator.cancel();
        }
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        // addView converts any other params to this class's through generateLayoutParams.
        return p instanceof LayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        // Children added without params fill the whole view.
        return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new LayoutParams(p);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    public static class LayoutParams extends MarginLayoutParams {

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }
}
