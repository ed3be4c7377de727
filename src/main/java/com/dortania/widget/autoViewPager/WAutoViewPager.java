/*
 * Builds an auto-advancing banner from an inflated layout that holds a NestedViewPager and an
 * IndicatorView. Callers pass a list of strings and a ViewFactory. When looping, the list is
 * padded with a copy of the last item in front and of the first at the end, and page callbacks map
 * padded pager indexes back to real indexes for the indicator and the listener. A main-thread
 * Handler reposts scrollRunnable every interval; it pauses while a finger is down and stops on
 * detach. Silently jumping off the copy pages once scrolling settles makes the loop look endless.
 */
package com.dortania.widget.autoViewPager;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dortania.widget.utils.DensityUtil;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import weight.ttpc.com.weight.R;

public class WAutoViewPager extends FrameLayout implements ViewPager.OnPageChangeListener {

	/** The names the banner's callers use for ViewFactory and PageSelectedListener. */
	public interface BannerCallbacks {
		/**
		 * Adds nothing to ViewFactory, so an instance can be passed wherever a ViewFactory is
		 * expected, as setData does.
		 */
		interface BannerItemCallbacks<T extends View> extends PageAdapter.ViewFactory<T> {
		}
	}

	public interface OnPageSelectedListener extends PageSelectedListener {
	}

	public static interface PageSelectedListener {
		public void onPageSelected(int position);
	}

	/**
	 * Builds one page per title on demand through the ViewFactory, and keeps the count of real
	 * items so padded positions can be mapped back.
	 */
	public static class PageAdapter<T extends View> extends
			PagerAdapter {
		private Context context;
		private List<String> titles = new ArrayList<>();
		private PageAdapter.ViewFactory<T> viewFactory;
		private boolean looping;
		private int realCount;

		public interface ViewFactory<T extends View> {
			public T createView();

			public void bindView(final T view, String title, int realPosition);

			public void onItemClick(T view, String title, int realPosition);
		}

		public PageAdapter(Context context, boolean isLooping) {
			super();
			this.context = context;
			this.looping = isLooping;
		}

		private int toRealPosition(int position) {
			if (!looping)
				return position;
			// Page 0 is the copy of the last item, so positions shift down by one before wrapping;
			// with 3 real items, page 2 gives 1.
			int realPosition = (position - 1) % realCount;
			if (realPosition < 0)
				realPosition += realCount;
			return realPosition;
		}

		public void setViewFactory(ViewFactory<T> viewFactory) {
			this.viewFactory = viewFactory;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

		@Override
		public int getCount() {
			return titles.size();
		}

		/**
		 * Answering POSITION_NONE makes notifyDataSetChanged destroy and recreate every page
		 * instead of keeping views bound to old titles.
		 */
		@Override
		public int getItemPosition(Object object) {
			if (getCount() > 0) {
				return POSITION_NONE;
			} else {
				return super.getItemPosition(object);
			}
		}

		@Override
		public View instantiateItem(ViewGroup container, int position) {
			// With no factory, or when the factory returns null, no page view is added and the
			// container is returned as the page key.
			if (viewFactory == null) {
				return container;
			}
			final T item = viewFactory.createView();
			if (item == null) {
				return container;
			}
			container.addView(item);
			// The title is read by padded position while the factory gets the real index; both are
			// captured for the click handler.
			final String title = titles.get(position);
			final int realPosition = toRealPosition(position);
			viewFactory.bindView(item, title, realPosition);
			item.setOnClickListener (new View.OnClickListener () {

				@Override
				public void onClick(View v) {
					if(viewFactory!=null)
						viewFactory.onItemClick(item, title, realPosition);
				}
			});
			return item;
		}

		/**
		 * items is the possibly padded list and realCount is the number of original entries; 3
		 * looping strings arrive as 5 titles with realCount 3.
		 */
		public void setItems(List<String> items, int realCount) {
			if (titles == null) {
				titles = new ArrayList<>();
			}
			this.realCount = realCount;
			titles.clear();
			titles.addAll(items);
			notifyDataSetChanged();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}
	}

	/* 轮播容器 */
	private NestedViewPager viewPager;
	/* 小圆点容器 */
	private IndicatorView indicatorView;
	/**
	 * Index in the padded pager, not the real item index; it is set by setDataAt, onPageSelected
	 * and scrollRunnable.
	 */
	private int currentPosition;
	/*** 轮播间隔时间 -5s */
	private int interval = 1000 * 5;
	/*** 切换时间 - 0.5s */
	private int scrollDuration = 1000 / 2;
	/*** item个数 */
	private int itemCount;
	/** 初始位置 */
	private int startPosition = -1;
	private PageSelectedListener pageListener;
	/** 是否自动轮播 */
	private boolean autoScrollEnabled = true;
	/** 是否启动开启无限循环轮播 */
	private boolean looping;
	/** 是否显示圆点 */
	private boolean indicatorEnabled = false;
	private Handler autoScrollHelper = new Handler(Looper.getMainLooper());
	private PageAdapter adapter;
	/**
	 * Copy of the caller's data, padded with the two copies when looping; this is the list the
	 * adapter receives.
	 */
	private List<String> dataList;
	private final Runnable scrollRunnable = new Runnable() {
		@Override
		public void run() {
			if (itemCount > 1 && autoScrollEnabled) {
				// With looping, advances by one and wraps after itemCount+1; without looping, wraps
				// to 0 after the last page. With 3 items, 3 goes to 4 (the copy
				// of the first) with animation, while 0 or 4 goes to 1, set without animation so
				// no backward scroll is visible.
				currentPosition = looping ? currentPosition % (itemCount + 1) + 1 : (currentPosition + 1) % itemCount;
				// Posting without delay means the silent jump to page 1 is followed at once by the
				// animated move to page 2, so the wrap costs no extra interval.
				if (looping && currentPosition == 1) {
					viewPager.setCurrentItem(currentPosition, false);
					autoScrollHelper.post(scrollRunnable);
				} else {
					viewPager.setCurrentItem(currentPosition);
					autoScrollHelper.postDelayed(scrollRunnable, interval);
				}
			}
		}
	};

	// Replaces the ViewPager's scroller (private field "mScroller") to control the page switch duration
	private void configureScroller(int duration) {
		// Any failure, such as the field not being found, is only logged, and the pager keeps its
		// default scroll speed.
		try {
			Field scrollerField = ViewPager.class.getDeclaredField("mScroller");
			scrollerField.setAccessible(true);
			FixedSpeedScroller scroller = new FixedSpeedScroller(getContext(),
					new DecelerateInterpolator());
			scroller.setDuration(duration);
			scrollerField.set(viewPager, scroller);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void updateIndicator(int count) {
		if (!indicatorEnabled || count <= 0) {
			indicatorView.setVisibility(View.GONE);
		} else {
			indicatorView.setVisibility(View.VISIBLE);
			indicatorView.setCount(count);
		}
	}

	public WAutoViewPager(Context context) {
		super(context);
		initAttributes(null);
	}

	public WAutoViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		initAttributes(attrs);
	}

	public WAutoViewPager(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initAttributes(attrs);
	}

	/**
	 * Without attributes, the indicator stays hidden and looping stays off because the field
	 * defaults apply, while the XML attributes default both to true. The layout must be inflated
	 * before the views are looked up, the scroller is swapped only once viewPager exists, and the
	 * adapter takes the looping value read here.
	 */
	private void initAttributes(AttributeSet attrs) {
		float defaultRadius = DensityUtil.dp2px(getContext(), 4f);
		float defaultRoundRectWidth = defaultRadius * 2;
		float defaultSpace = DensityUtil.dp2px(getContext(), 8.0f);
		float unselectedRadius = defaultRadius;
		float unselectedRoundRectWidth = defaultRoundRectWidth;
		float selectedRadius = defaultRadius;
		float selectedRoundRectWidth = defaultRoundRectWidth;
		int normalColor = Color.GRAY;
		int selectColor = Color.WHITE;
		if (attrs != null) {
			TypedArray a = getContext().obtainStyledAttributes(attrs,
					R.styleable.WAutoViewPager);
			selectedRadius = a.getDimension(
					R.styleable.WAutoViewPager_wav_selectedRadius, defaultRadius);
			selectedRoundRectWidth = a.getDimension(
					R.styleable.WAutoViewPager_wav_selectedWidth, defaultRoundRectWidth);
			unselectedRadius = a.getDimension(
					R.styleable.WAutoViewPager_wav_unselectedRadius, defaultRadius);
			unselectedRoundRectWidth = a.getDimension(
					R.styleable.WAutoViewPager_wav_unselectedWidth, defaultRoundRectWidth);
			defaultSpace = a.getDimension(
					R.styleable.WAutoViewPager_wav_cSpace, (int) defaultSpace);
			normalColor = a.getColor(
					R.styleable.WAutoViewPager_wav_cNormalColor, Color.GRAY);
			selectColor = a.getColor(
					R.styleable.WAutoViewPager_wav_cSelectColor, Color.WHITE);
			interval = a.getInteger(
					R.styleable.WAutoViewPager_wav_interval_time, 1000 * 5);
			scrollDuration = a.getInteger(
					R.styleable.WAutoViewPager_wav_duration_time, 1000 / 2);
			indicatorEnabled = a.getBoolean(
					R.styleable.WAutoViewPager_wav_need_indicator, true);
			autoScrollEnabled = a.getBoolean(
					R.styleable.WAutoViewPager_wav_need_autoscroll, true);
			looping = a.getBoolean(R.styleable.WAutoViewPager_wav_is_looper, true);
			a.recycle();
		}
		// Inflating with this as root attaches the layout to the frame, which must contain both
		// ids looked up below.
		View v = LayoutInflater.from(getContext()).inflate(
				R.layout.layout_auto_viewpager, this);
		viewPager = (NestedViewPager) v.findViewById(R.id.auto_viewpager);
		configureScroller(scrollDuration);
		indicatorView = (IndicatorView) v.findViewById(R.id.auto_indicatorview);
		indicatorView.setSelectedRadius(selectedRadius);
		indicatorView.setSelectedRountRectWidth(selectedRoundRectWidth);
		indicatorView.setUnselectedRadius(unselectedRadius);
		indicatorView.setUnSelectedRountRectWidth(unselectedRoundRectWidth);
		indicatorView.setcSpace(defaultSpace);
		indicatorView.setcNormalColor(normalColor);
		indicatorView.setcSelectColor(selectColor);
		if (!indicatorEnabled) {
			indicatorView.setVisibility(View.GONE);
		}
		adapter = new WAutoViewPager.PageAdapter(getContext(), looping);
		viewPager.setAdapter(adapter);
		viewPager.setOnPageChangeListener(this);
	}

	private void updateIndicatorOffset(int position, float offset) {
		// isShown is false while the indicator is gone or detached, so no offset work is done
		// then.
		if (indicatorView.isShown()) {
			indicatorView.setScrollOffset(position, offset);
		}
	}

	private void startAutoScroll() {
		if (autoScrollHelper != null && autoScrollEnabled) {
			// Removing any pending run first keeps a single scheduled run however often this is
			// called, and restarts the full interval.
			autoScrollHelper.removeCallbacks(scrollRunnable);
			autoScrollHelper.postDelayed(scrollRunnable, interval);
		}
	}

	private void stopAutoScroll() {
		if (autoScrollHelper != null) {
			autoScrollHelper.removeCallbacks(scrollRunnable);
		}
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		startAutoScroll();
	}

	@Override
	protected void onDetachedFromWindow() {
		// Stopping before detaching keeps the Handler from paging a view that is off screen.
		stopAutoScroll();
		super.onDetachedFromWindow();
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Sees each event before the children do, so paging pauses on down or move and restarts
		// its full interval on up or cancel, even when the pager consumes the gesture.
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			stopAutoScroll();
			break;
		case MotionEvent.ACTION_UP:
			startAutoScroll();
			break;
		case MotionEvent.ACTION_MOVE:
			stopAutoScroll();
			break;
		case MotionEvent.ACTION_CANCEL:
			startAutoScroll();
			break;
		}
		return super.dispatchTouchEvent(ev);
	}

	public void setAutoScroll(boolean autoScroll) {
		// Turning auto scroll off leaves a pending run queued, but that run checks the flag and
		// neither pages nor reposts.
		autoScrollEnabled = autoScroll;
		if (autoScroll)
			startAutoScroll();
	}

	public void setCanScroll(boolean canScroll) {
		viewPager.setCanScroll(canScroll);
	}

	public void setData(List<String> data) {
		setDataWithFactory(data, null);
	}

	public void setDataWithFactory(List<String> data,
			WAutoViewPager.PageAdapter.ViewFactory<? extends View> itemViewFactory) {
		setDataWithListener(data, itemViewFactory, null);
	}

	public void setDataAt(List<String> data, int position,
			WAutoViewPager.PageAdapter.ViewFactory<? extends View> itemViewFactory,
			PageSelectedListener listener) {
		// Empty input only zeroes itemCount, which stops auto paging while the adapter keeps its
		// old pages.
		if (data == null || data.size() == 0) {
			itemCount = 0;
			return;
		}
		// A padded previous list is compared by its middle slice, so [c, a, b, c, a] with
		// itemCount 3 matches new data [a, b, c]. On a match, the position, factory and listener
		// passed in this call are ignored.
		if (dataList != null && (dataList.size() > itemCount ? dataList.subList(1, itemCount + 1) : dataList).equals(data)) {
			// 数据集一致
			return;
		} else {
			if (dataList == null) {
				dataList = new ArrayList<>();
			} else {
				dataList.clear();
			}
			dataList.addAll(data);
		}
		itemCount = data.size();
		// A single item is never padded. Data [a, b, c] with position 2 gives the padded list [c,
		// a, b, c, a] and pager index 3, which still shows c.
		if (dataList.size() > 1 && looping) {
			// 开启无限循环，调整每页
			currentPosition = position == -1 ? 1 : position + 1;
			// 复制一份第一个/末尾一个，用于无限滚动
			dataList.add(0, data.get(data.size() - 1));
			dataList.add(data.get(0));
		} else {
			currentPosition = position == -1 ? 0 : position;
		}
		this.pageListener = listener;
		adapter.setViewFactory(itemViewFactory);
		// itemCount, not the padded size, becomes the realCount used by both position mappings.
		adapter.setItems(dataList, itemCount);
		updateIndicator(data.size());
		viewPager.setCurrentItem(currentPosition, false);
		startAutoScroll();
	}

	public void setData(List<String> data, BannerCallbacks.BannerItemCallbacks<? extends View> callbacks,
			OnPageSelectedListener listener) {
		setDataWithListener(data, callbacks, listener);
	}

	public void setData(List<String> data,
			WAutoViewPager.PageAdapter.ViewFactory<? extends View> itemViewFactory,
			PageSelectedListener listener) {
		setDataWithListener(data, itemViewFactory, listener);
	}

	public void setDataWithListener(List<String> data,
			WAutoViewPager.PageAdapter.ViewFactory<? extends View> itemViewFactory,
			PageSelectedListener listener) {
		setDataAt(data, -1, itemViewFactory, listener);
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		// With 3 items, resting on page 0 jumps to page 3 and resting on page 4 jumps to page 1,
		// both without animation because the copies show the same content. Doing the same when a
		// drag starts lets the swipe continue from the real page.
		if (!looping) {
			return;
		}
		switch (state) {
			case ViewPager.SCROLL_STATE_SETTLING:
				break;
			case ViewPager.SCROLL_STATE_IDLE:
				if (currentPosition == 0) {
					viewPager.setCurrentItem(itemCount, false);
				} else if (currentPosition == itemCount + 1) {
					viewPager.setCurrentItem(1, false);
				}
				break;
			case ViewPager.SCROLL_STATE_DRAGGING:
				if (currentPosition == itemCount + 1) {
					viewPager.setCurrentItem(1, false);
				} else if (currentPosition == 0) {
					viewPager.setCurrentItem(itemCount, false);
				}
				break;
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		if (dataList == null) {
			return;
		}
		Log.d("WAutoViewPager", "onPageScrolled: " + position);
		// While the last real page scrolls toward the copy after it, the offset pushes the
		// selected shape past the final slot, where IndicatorView.onDraw pins it.
		int realPosition = toRealPosition(position);
		updateIndicatorOffset(realPosition, positionOffset);
	}

	@Override
	public void onPageSelected(int position) {
		// Copy pages are reported too, so after the jump from page 4 to page 1 the listener can
		// receive real index 0 twice in a row.
		currentPosition = position;
		final PageSelectedListener listener = this.pageListener;
		if (listener != null) {
			listener.onPageSelected(toRealPosition(position));
		}
	}

	/**
	 * Same mapping as the adapter's, using the adapter's item count. With 3 items, page 0 maps to 2 and page
	 * 4 maps to 0.
	 */
	public int toRealPosition(int position) {
		if (!looping)
			return position;
		// Reads the realCount that setItems stored, which is why onPageScrolled returns early
		// until data has been set.
		int realPosition = (position - 1) % adapter.realCount;
		if (realPosition < 0)
			realPosition += adapter.realCount;
		return realPosition;
	}
}
