/*
 * A RelativeLayout that inflates a pager with a dot indicator and shows one page per element of a
 * data list. String elements are loaded as remote images, Integer elements as drawable resources,
 * and any other element is cast to View and shown as is. setDateSorce sizes the indicator and
 * installs a new adapter on each call, so data must be set through it before anything is shown.
 * Page scroll and selection events go to an optional PageChangeListener, and page taps go to an
 * optional ItemClickListener with the page position.
 */
package com.dortania.consumer.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.rd.animation.type.AnimationType;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.rd.PageIndicatorView;
import com.dortania.core.cores.fres.CoreImageLoader;
import com.dortania.widget.source.autolayout.AutoFrameLayout;

import consumer.ttpc.com.consumer.R;

import java.util.ArrayList;
import java.util.List;

/**
 * function: 带点的ViewPager<br>
 */

public class DotViewPager<T> extends RelativeLayout {

    private MyViewPage viewPager;
    private PageIndicatorView indicator;
    private List<T> data;
    private Context context;

    /**
     * Dot colors applied on the indicator's next layout: opaque white when selected, translucent
     * white otherwise.
     */
    private int selectedColor = 0xFFFFFFFF;
    private int unselectedColor = Color.parseColor("#30FFFFFF");
    private PageChangeListener pageChangeListener;
    private ItemClickListener itemClickListener;

    /**
     * All three constructors run init, which inflates the layout into this view.
     */
    public DotViewPager(Context context) {
        super(context);
        init(context);
    }

    public DotViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DotViewPager(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // In the layout editor init returns early, so viewPager and indicator stay null there.
        if (isInEditMode()) {
            return;
        }

        this.context = getContext();
        LayoutInflater mInflater = LayoutInflater.from(this.context);
        View view = mInflater.inflate(R.layout.layout_dot_viewpager, this);

        viewPager = (MyViewPage) view.findViewById(R.id.viewpage);
        indicator = (PageIndicatorView) view.findViewById(R.id.piv);
        // Binding happens before any adapter exists; setupIndicator later sets the dot count by
        // hand.
        indicator.setViewPager(viewPager);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (pageChangeListener != null) {
                    pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                if (pageChangeListener != null) {
                    pageChangeListener.onPageSelected(position);
                }
            }

            // Scroll state changes are not forwarded, and PageChangeListener has no method for
            // them.
            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    private void setupIndicator(int count) {
        indicator.setCount(count);
        // A single page hides the dots. An empty list leaves the indicator visible with a count of
        // 0.
        if (count == 1) {
            indicator.setVisibility(View.GONE);
        } else {
            indicator.setVisibility(View.VISIBLE);
        }
        // Styling waits for the next global layout and then removes its own listener, so it runs
        // once per setupIndicator call and resets the selection to dot 0.
        indicator.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                indicator.setSelection(0);
                indicator.setAnimationType(AnimationType.SLIDE);
                indicator.setSelectedColor(selectedColor);
                indicator.setUnselectedColor(unselectedColor);
                indicator.setRadius(3);
                indicator.setPadding(5);
                indicator.setStrokeWidth(3);
                indicator.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    private void setupAdapter() {
        // A new adapter is built on each call, and its constructor reads data, so data must be
        // assigned first.
        ImagePagerAdapter adapter = new ImagePagerAdapter();
        viewPager.setAdapter(adapter);
    }

    /**
     * 获取数据源
     *
     * @return 数据源
     */
    public List<T> getDateSorce() {
        // Returns the list held by the pager; a list passed to setDateSorce is stored, not copied.
        return data;
    }

    /**
     * 添加数据源,目前支持网络图片地址,资源图片id,任意view
     *
     * @param data 数据源
     */
    public void setDateSorce(List<T> data) {
        //设置adapter之前必须设置数据源
        if (data == null) {
            // A null list becomes an empty one, so the indicator and adapter always see a size.
            this.data = new ArrayList<>();
        } else {
            this.data = data;
        }
        setupIndicator(this.data.size());
        setupAdapter();
    }

    /**
     * set view click event
     *
     * @param listener click listener ,support int position param
     */
    public void setOnItemClickListener(ItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * set page change event
     *
     * @param listener page change listener
     */
    public void setOnPageChangedLitener(PageChangeListener listener) {
        this.pageChangeListener = listener;
    }

    /**
     * 设置指示器位置 0:顶部居中 1:左下 2:底部居中 3:右下
     *
     * @param type indicator location
     */
    public void setPageIndicatorLocation(int type) {
        FrameLayout.LayoutParams lp = new AutoFrameLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

        // An unknown type leaves gravity unset. Example: 3 places the dots at the bottom right.
        switch (type) {
            case 1:
                lp.gravity = Gravity.BOTTOM | Gravity.LEFT;
                break;
            case 2:
                lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                lp.rightMargin = 0;
                lp.bottomMargin = 0;
                break;
            case 3:
                lp.gravity = Gravity.BOTTOM | Gravity.RIGHT;
                break;
            case 0:
                lp.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
                break;
        }

        indicator.setLayoutParams(lp);
    }

    public interface ItemClickListener {
        /**
         * 点击事件
         *
         * @param position 点击的view所在位置
         */
        void onItemClick(int position);
    }

    /** The name the screens implement. */
    public interface OnItemClickListener extends ItemClickListener {
    }

    /**
     * viewpager change
     */
    public interface PageChangeListener {
        /**
         * @param position             当前页面，及你点击滑动的页面
         * @param positionOffset       当前页面偏移的百分比
         * @param positionOffsetPixels 当前页面偏移的像素位置
         */
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        /**
         * 此方法是页面跳转完后得到调用，position是你当前选中的页面的位置编号。
         *
         * @param position 页面位置编号
         */
        void onPageSelected(int position);
    }

    /**
     * Inner class, so it reads the outer data list and itemClickListener directly.
     */
    class ImagePagerAdapter extends PagerAdapter {

        /**
         * One image view per position, created up front only when element 0 is not a View.
         */
        private List<SimpleDraweeView> imageViews = new ArrayList<SimpleDraweeView>();

        public ImagePagerAdapter() {
            // The decision uses element 0 alone: an empty list builds nothing, and a View first
            // element is taken to mean the whole list holds views.
            if (data.size() == 0) {
                return;
            } else if (data.get(0) instanceof View) {
                return;
            }
            //图片
            createImageViews(data.size());
        }

        private void createImageViews(int count) {
            for (int i = 0; i < count; i++) {
                SimpleDraweeView imageView = new SimpleDraweeView(getContext());
                //占位图
                imageView.getHierarchy().setPlaceholderImage(R.mipmap.common_def_bttpai, ScalingUtils.ScaleType.CENTER_CROP);
                //加载失败后的显示图片
                imageView.getHierarchy().setFailureImage(R.mipmap.common_def_bttpai, ScalingUtils.ScaleType.CENTER_CROP);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageView.setBackgroundColor(getResources().getColor(R.color.img_bg_default));
                imageViews.add(imageView);
            }
        }

        @Override
        public int getCount() {
            // Follows the outer list's current size, not the size when the adapter was built.
            return data.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page's key object is its view, so ViewPager matches pages by identity.
            return view == object;
        }

        @Override
        public Object instantiateItem(final ViewGroup container, final int position) {
            View showView;
            if (data.get(position) instanceof String) {
                showView = imageViews.get(position);
                CoreImageLoader.loadImage((SimpleDraweeView) showView, (String) data.get(position));
            } else if (data.get(position) instanceof Integer) {
                showView = imageViews.get(position);
                CoreImageLoader.loadDrawable((SimpleDraweeView) showView, (Integer) data.get(position));
            } else {
                // Anything other than String or Integer must already be a View; the cast throws
                // ClassCastException otherwise.
                showView = (View) data.get(position);
            }
            if (showView != null) {
                // The position is captured when the page is instantiated, so taps report the index
                // into data.
                showView.setOnClickListener(view -> onItemClick(position, view));
            }
            // Pages fill the pager. The same view object returns for a position, so destroyItem
            // must detach it before it can be added again.
            container.addView(showView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return showView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        /**
         * Only the position reaches the listener; the tapped view is not passed on.
         */
        private void onItemClick(int position, View view) {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(position);
            }
        }
    }

    /** The click binding that DotViewPagerClickClosure replays for an ImagePagerAdapter. */
    static void applyClickListener(DotViewPager.ImagePagerAdapter owner, View view, View.OnClickListener listener, org.aspectj.lang.JoinPoint joinPoint) {
        view.setOnClickListener(listener);
    }

}
