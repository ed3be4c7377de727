/*
 * Hosts a subclass-supplied scrolling root view inside a RelativeLayout and turns vertical drags
 * at its top or bottom edge into zoom values. onInterceptTouchEvent decides whether a header drag
 * (downward) or a footer drag (upward) has begun. It bases this on the down point and the
 * subclass's isReadyForPullStart and isReadyForPullFooterStart checks. onTouchEvent then feeds
 * each move to pullEvent, which damps the distance by FRICTION and passes it to pullHeaderToZoom
 * or pullFooterToZoom and to the listener. On release the matching smoothScrollToTop or
 * smoothScrollToBottom runs and onPullZoomEnd fires. Both touch methods share the two drag flags,
 * the motion coordinates and isZooming.
 */
package com.pelnevo.com.ttpc.pulltozoomview;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import androidx.annotation.NonNull;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.RelativeLayout;

import com.pelnevo.observableviews.R;

public abstract class PullToZoomBase<T extends View> extends
		RelativeLayout implements IPullToZoom<T> {

	/**
	 * Finger travel is divided by this before it reaches the subclass, so a 90 px drag yields 30.
	 */
	private static final float FRICTION = 3.0f;
	// 位值坐标
	private float mInitialMotionY, mInitialMotionX, mLastMotionY,
			mLastMotionX;
	// 是否可以缩放
	private boolean isZoomEnabled = true;
	// 是否头部需要隐藏
	private boolean isHideHeader = false;
	// 是否头部需要视差效果
	private boolean isParallax = true;
	// 是否已经缩放
	private boolean isZooming = false;
	// 触摸时可触发事件的范围
	private int mTouchSlop;

	//头部移动标识
	private boolean mIsBeingDragged = false;
	/**
	 * Set when an upward drag starts while isReadyForPullFooterStart holds; it selects the footer
	 * branch in pullEvent and on release.
	 */
	private boolean mIsBeingFooterDragged = false;
	
	// 头部缩放变化回调
	private OnPullZoomListener onPullZoomListener;

	// 屏幕高度
	protected int mScreenHeight;
	// 屏幕宽度
	protected int mScreenWidth;

	// 切换的View
	protected T mRootView;
	// 头部View
	protected View mHeaderView;
	// 头部缩放View
	protected View mZoomView;
	// 底部导航
	protected View mFooterView;
	
	public PullToZoomBase(Context context) {
		this(context, null);
	}

	/**
	 * init runs inside this constructor, so createRootView and handleStyledAttributes are called
	 * before any subclass field initializer or constructor body has run.
	 */
	public PullToZoomBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

	/**
	 * 初始化
	 * @param context context
	 * @param attrs 属性
	 */
	private void init(Context context, AttributeSet attrs) {
		setGravity(Gravity.CENTER);

		// 设置可触发事件
		ViewConfiguration config = ViewConfiguration.get(context);
		// This is the minimum movement in pixels before a move counts as a drag in
		// onInterceptTouchEvent.
		mTouchSlop = config.getScaledTouchSlop();

		// 获取屏幕的高和宽
		DisplayMetrics localDisplayMetrics = new DisplayMetrics();
		((Activity) getContext()).getWindowManager().getDefaultDisplay()
				.getMetrics(localDisplayMetrics);
		// The metrics come from casting getContext() to Activity, so this view must be built with
		// an Activity context or a ClassCastException is thrown.
		mScreenHeight = localDisplayMetrics.heightPixels;
		mScreenWidth = localDisplayMetrics.widthPixels;

		// The root view is created before the XML attributes are read, so the subclass cannot rely
		// on mZoomView or mHeaderView being set at this point.
		mRootView = createRootView(context, attrs);
		if (attrs != null) {
			LayoutInflater mLayoutInflater = LayoutInflater.from(getContext());
			TypedArray a = getContext().obtainStyledAttributes(attrs,
					R.styleable.PullToZoomView);
			//xml布局中头部用户设置的view
			int zoomViewResId = a.getResourceId(R.styleable.PullToZoomView_zoomView, 0);
			// getResourceId returns the default 0 when the attribute is absent, so nothing is
			// inflated and the field stays null.
			if (zoomViewResId > 0) {
				mZoomView = mLayoutInflater.inflate(zoomViewResId, null, false);
			}
			//xml头部View
			int headerViewResId = a.getResourceId(R.styleable.PullToZoomView_headerView, 0);
			if (headerViewResId > 0) {
				mHeaderView = mLayoutInflater.inflate(headerViewResId, null, false);
			}
			//xml是否启用视差效果
			isParallax = a.getBoolean(R.styleable.PullToZoomView_isHeaderParallax, true);
			// Subclasses read their own attributes here; the array is recycled right after, so
			// they must not keep a reference to it.
			handleStyledAttributes(a);
			a.recycle();
		}
		addView(mRootView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
	}

	/**
	 * 设置底部View
	 * 
	 * @param footerView 底部导航View
	 */
	public void setFooterView(View footerView) {

		RelativeLayout.LayoutParams localLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		// The footer is pinned to the bottom edge at full width and its own height.
		localLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		footerView.setLayoutParams(localLayoutParams);
		addView(footerView);
		mFooterView = footerView;

		// This moves the root to the end of the child list so it is drawn over the footer.
		mRootView.bringToFront();

	}

	/**
	 * 设置滑动监听
	 * @param onPullZoomListener 监听
	 */
	public void setOnPullZoomListener(OnPullZoomListener onPullZoomListener) {
		this.onPullZoomListener = onPullZoomListener;
	}

	/**
	 * This only stores the reference; unlike setFooterView it neither adds the view to this layout
	 * nor sets its layout params.
	 */
	public void setmFooterView(View footerView) {
		this.mFooterView = footerView;
	}
	
	@Override
	public T getPullRootView() {
		return this.mRootView;
	}

	@Override
	public View getZoomView() {
		return this.mZoomView;
	}
	
	@Override
	public View getHeaderView() {
		return this.mHeaderView;
	}

	@Override
	public boolean isPullToZoomEnabled() {
		return this.isZoomEnabled;
	}

	@Override
	public boolean isZooming() {
		return this.isZooming;
	}

	@Override
	public boolean isParallax() {
		return this.isParallax;
	}

	@Override
	public boolean isHideHeader() {
		return this.isHideHeader;
	}

	public void setZoomEnabled(boolean isZoomEnabled) {
		this.isZoomEnabled = isZoomEnabled;
	}

	public void setParallax(boolean isParallax) {
		this.isParallax = isParallax;
	}
	
	public void setHideHeader(boolean isHideHeader) {
		this.isHideHeader = isHideHeader;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {

		// When zoom is disabled or the header is hidden, every event passes through to the
		// children.
		if (!isPullToZoomEnabled() || isHideHeader()) {
			return false;
		}

		final int action = ev.getAction();

		// Release or cancel ends any drag and is never intercepted.
		if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
			mIsBeingDragged = false;
			mIsBeingFooterDragged = false;
			return false;
		}

		// Once a drag has started, every later non-down event is taken so the children stop
		// receiving the gesture.
		if (action != MotionEvent.ACTION_DOWN && (mIsBeingDragged||mIsBeingFooterDragged)) {
			return true;
		}

		switch (action) {
			case MotionEvent.ACTION_MOVE: {
				if (isReadyForPullStart() || isReadyForPullFooterStart()) {
					float y = ev.getY();
					float x = ev.getX();
					float diff, oppositeDiff, absDiff;

					// mLastMotionY only moves when a drag begins, so until then diff is measured
					// from the down point.
					diff = y - mLastMotionY;
					oppositeDiff = x - mLastMotionX;
					absDiff = Math.abs(diff);

					// Example: with touch slop 8, down at y=100 and a move to y=110 with x shifted
					// by 3, absDiff 10 exceeds both 8 and 3, and diff 10 >= 1 starts a header
					// drag.
					if (absDiff > mTouchSlop && absDiff > Math.abs(oppositeDiff)) {
						if (isReadyForPullStart()) {

							if (diff >= 1f) {
								mLastMotionY = y;
								mLastMotionX = x;
								mIsBeingDragged = true;
							}

						}

						else if(isReadyForPullFooterStart()){

							// A footer drag is only tried when the header check fails, and it
							// needs upward movement, that is a negative diff.
							if (diff <= -1f) {
								mLastMotionY = y;
								mLastMotionX = x;
								mIsBeingFooterDragged = true;
							}

						}
					}
				}
				break;
			}
			case MotionEvent.ACTION_DOWN: {
				if (isReadyForPullStart()||isReadyForPullFooterStart()) {
					// The drag start is reset only at an edge; elsewhere the previous coordinates
					// are kept.
					mLastMotionY = mInitialMotionY = ev.getY();
					mLastMotionX = mInitialMotionX = ev.getX();
					mIsBeingDragged = false;
					mIsBeingFooterDragged = false;
				}
				break;
			}
			default:
				break;
		}

		// Returning true hands the rest of the gesture to onTouchEvent.
		return (mIsBeingDragged||mIsBeingFooterDragged);
	}

	@Override
	public boolean onTouchEvent(@NonNull MotionEvent ev) {

		if (!isPullToZoomEnabled() || isHideHeader()) {
			return false;
		}

		//按下时触及边缘则不处理
		if ((ev.getAction() == MotionEvent.ACTION_DOWN)
				&& (ev.getEdgeFlags() != 0)) {
			return false;
		}

		switch (ev.getAction()) {
			//移动,滑动的最重要逻辑,实时改变布局位置
			case MotionEvent.ACTION_MOVE:
				if (mIsBeingDragged||mIsBeingFooterDragged) {
					// The current point is updated before pullEvent, which reads mLastMotionY.
					mLastMotionY = ev.getY();
					mLastMotionX = ev.getX();
					//滑动
					pullEvent();
					// This is set after pullEvent, so the first onPullZooming callback of a drag
					// sees isZooming() still false.
					isZooming = true;
					return true;
				}
				break;

			//按下,初始化事件
			case MotionEvent.ACTION_DOWN:
				if (isReadyForPullStart()||isReadyForPullFooterStart()) {
					mLastMotionY = mInitialMotionY = ev.getY();
					mLastMotionX = mInitialMotionX = ev.getX();
					// Returning true on down makes this view the target for the following move and
					// up events.
					return true;
				}
				break;

			//手抬起
			case MotionEvent.ACTION_CANCEL:
			case MotionEvent.ACTION_UP:
				if (mIsBeingDragged) {
					mIsBeingDragged = false;
					// isZooming is true only if at least one move reached pullEvent; a drag that
					// never moved ends without a scroll-back or end callback.
					if (isZooming()) {
						//若已移动,则自动回弹
						smoothScrollToTop();
						if (onPullZoomListener != null) {
							onPullZoomListener.onPullZoomEnd();
						}
						isZooming = false;
						return true;
					}
					return true;
				}
				else if (mIsBeingFooterDragged) {
					mIsBeingFooterDragged = false;
					if (isZooming()) {

						smoothScrollToBottom();
						if (onPullZoomListener != null) {
							onPullZoomListener.onPullZoomEnd();
						}
						isZooming = false;
						return true;
					}
					return true;
				}
				break;

		}
		return false;
	}

	protected abstract T createRootView(Context context, AttributeSet attrs);

	protected abstract boolean isReadyForPullStart();

	protected abstract boolean isReadyForPullFooterStart();

	protected abstract void pullHeaderToZoom(int newScrollValue);

	protected abstract void pullFooterToZoom(int newScrollValue);

	/**
	 * 下拉
	 */
	private void pullEvent() {

		//位移高度
		int newScrollValue = 0;
		float initialMotionValue;

		//最后滑动触碰的点,即为现在位置的值
		float lastMotionValue;

		if(mIsBeingDragged){

			//首次触碰的点
			initialMotionValue = mInitialMotionY;

			//最后滑动触碰的点,即为现在位置的值
			lastMotionValue = mLastMotionY;
			// Header values are zero or negative: down at y=100 and now at y=250 gives min(-150,
			// 0) / 3 = -50, and moving back above the start clamps to 0.
			newScrollValue = Math.round(Math.min(initialMotionValue - lastMotionValue, 0) / FRICTION);
			//实时降低View的高度
			pullHeaderToZoom(newScrollValue);
		}

		else if(mIsBeingFooterDragged){

			//首次触碰的点
			initialMotionValue = mInitialMotionY;
			//最后滑动触碰的点,即为现在位置的值
			lastMotionValue = mLastMotionY;
			// Footer values are zero or positive: down at y=500 and now at y=350 gives max(150, 0)
			// / 3 = 50.
			newScrollValue = Math.round(Math.max(initialMotionValue - lastMotionValue, 0) / FRICTION);
			//实时降低View的高度
			pullFooterToZoom(newScrollValue);

		}

		// The listener gets the same value the subclass received, or 0 if neither drag flag is
		// set.
		if (onPullZoomListener != null) {
			onPullZoomListener.onPullZooming(newScrollValue);
		}
	}

	/**
	 * 平滑过度到头部
	 */
	protected abstract void smoothScrollToTop();

	/**
	 * 平滑过度到底部
	 */
	protected abstract void smoothScrollToBottom();


	public abstract void setZoomView(View zoomView);

	public abstract void setHeaderView(View headerView);


	/**
	 * pullEvent fires onPullZooming on every drag move, and onTouchEvent fires onPullZoomEnd on
	 * release after zooming.
	 */
	public interface OnPullZoomListener {

		/**
		 * 下拉变化监听
		 *
		 * @param newScrollValue newScrollValue
		 */
		public void onPullZooming(int newScrollValue);

		/**
		 * 手抬起时监听
		 */
		public void onPullZoomEnd();
	}
}
