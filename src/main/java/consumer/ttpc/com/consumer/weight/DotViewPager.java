/*
 * Shows a swipeable set of images, loaded from URL strings or from drawable resource ids, with a
 * row of dot ImageViews beside the pager marking the selected page. setUrls or setIds stores the
 * list and rebuilds both the dots and a new inner adapter, which builds a ProgressImage for each
 * page through the image loader from AutoConfig. The page-change listener installed in init keeps
 * the position field and the dots in step with swipes and forwards each selection to the optional
 * OnPageChangedLitener. Page taps report position to the optional OnItemClickListener, and clear()
 * releases views and listeners once the widget is done with.
 */
package consumer.ttpc.com.consumer.weight;

import android.content.Context;
import android.graphics.Bitmap;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;

import consumer.ttpc.com.consumer.AutoConfig;
import consumer.ttpc.com.consumer.ConsumerApplication;
import consumer.ttpc.com.consumer.R;
import consumer.ttpc.com.consumer.photoview.HackyViewPager;
import consumer.ttpc.com.consumer.utils.Tools;

import java.util.ArrayList;
import java.util.List;

public class DotViewPager extends RelativeLayout {
    private Context mContext;
    private ViewPager viewPager;
    private LinearLayout linearLayout;
    /**
     * Dot views in page order; index i is the dot for page i, which changeDot relies on.
     */
    private List<ImageView> imageViews = new ArrayList<>();
    private List<String> urls;
    private List<Integer> ids;
    /**
     * Index of the selected page, set by the page listener, setAdapter and setPosition; page
     * clicks report this value.
     */
    private int position;

    private OnItemClickListener onItemClickListener;
    private OnPageChangedLitener onPageChangedLitener;
    /**
     * Read by instantiateItem for each new page, so it affects only pages created after setZoom is
     * called.
     */
    private boolean canZoom;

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
        // Inflation and the dot ImageViews use the application context from ConsumerApplication
        // instead of the context passed to the constructor.
        this.mContext = ConsumerApplication.appContext;

        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_dot_viewpager, this);
        // The layout's pager must be a HackyViewPager or this cast throws ClassCastException.
        viewPager = (HackyViewPager) view.findViewById(R.id.dot_viewpager_vp);
        linearLayout = (LinearLayout) view.findViewById(R.id.dot_viewpager_ll);

        int width = Tools.getDisplayWidth(mContext);
        // Pager height is three quarters of the display width Tools reports, a 4:3 box; a width of
        // 1080 pixels gives 810.
        int height = width*3/4;

        RelativeLayout.LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, height);
        viewPager.setLayoutParams(layoutParams);

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Recorded before changeDot and the callback, so a listener that calls getPosition
                // sees the new page.
                position = i;
                changeDot(i);

                if (onPageChangedLitener != null) {
                    onPageChangedLitener.onPageSelected(i);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    /**
     * Besides storing the flag, drops the 4:3 height set in init so the pager fills this layout,
     * as match() does.
     */
    public void setZoom(boolean canZoom) {
        this.canZoom = canZoom;
        RelativeLayout.LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        viewPager.setLayoutParams(layoutParams);
    }

    /**
     * Replaces the fixed 4:3 height from init with the full width and height of this layout,
     * leaving the zoom flag unchanged.
     */
    public void match() {
        RelativeLayout.LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        viewPager.setLayoutParams(layoutParams);
    }

    public List<String> getUrls() {
        return urls;
    }

    public void setUrls(List<String> urls) {
        this.urls = urls;
        setAdapter();
    }

    public void setIds(List<Integer> ids) {
        this.ids = ids;
        setAdapter();
    }

    /**
     * Each call replaces the row and imageViews with one dot per item. When both lists are set,
     * the dot count follows ids.
     */
    private void setAdapter() {
        int num = 0;
        if (urls != null) {
            num = urls.size();
        }

        if (ids != null) {
            num = ids.size();
        }

        // A null or empty list gives zero here, which leaves the old dots and the old adapter in
        // place.
        if (num > 0) {
            linearLayout.removeAllViews();
            imageViews.clear();
            for (int i = 0; i < num; i++) {
                ImageView imageView = new ImageView(mContext);
                imageView.setPadding(10, 0, 10, 0);
                // Only the first dot starts highlighted, matching a fresh adapter that opens on
                // page 0.
                if (i == 0) {
                    imageView.setImageResource(R.mipmap.dot_selector);
                } else {
                    imageView.setImageResource(R.mipmap.dot_normal);
                }
                linearLayout.addView(imageView);
                imageViews.add(imageView);
            }

            // A new adapter on each call makes the pager rebuild every page from the current
            // lists.
            ViewPagerAdapter adapter = new ViewPagerAdapter();
            viewPager.setAdapter(adapter);
            // Resyncs position with the page the pager shows after the adapter swap.
            position = viewPager.getCurrentItem();
        }
    }

    /**
     * Highlights dot i and resets all others; an index with no dot leaves every dot normal.
     */
    private void changeDot(int i) {
        for (int j = 0; j < imageViews.size(); j++) {
            if (j == i) {
                imageViews.get(j).setImageResource(R.mipmap.dot_selector);
            } else {
                imageViews.get(j).setImageResource(R.mipmap.dot_normal);
            }
        }
    }

    /**
     * Nulls linearLayout, imageViews and viewPager, so the widget must not be used afterwards:
     * setUrls, setIds, setPosition and a later page selection all dereference these fields.
     */
    public void clear() {
        if (linearLayout != null) {
            linearLayout.removeAllViews();
            linearLayout = null;
        }

        if (imageViews != null) {
            imageViews.clear();
            imageViews = null;
        }

        if (viewPager != null) {
            viewPager.removeAllViews();
            viewPager.setAdapter(null);
            viewPager = null;
        }

        onItemClickListener = null;
        onPageChangedLitener = null;
        mContext = null;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public void setOnPageChangedLitener(OnPageChangedLitener onPageChangedLitener) {
        this.onPageChangedLitener = onPageChangedLitener;
    }

    public interface OnPageChangedLitener {
        void onPageSelected(int position);
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
        // When this changes the page, the listener from init updates the dots and calls the page
        // listener; position is stored first so getPosition is right even if the page stays the
        // same.
        viewPager.setCurrentItem(position);
    }

    /**
     * Builds one ProgressImage page for each entry in urls, or in ids when urls is null or empty;
     * pages are added to and removed from the pager container directly.
     */
    class ViewPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // urls is checked first, so with both lists non-empty the page count follows urls.
            if (urls != null && urls.size() > 0) {
                return urls.size();
            }

            if (ids != null && ids.size() > 0) {
                return ids.size();
            }
            return 0;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as the key, so an identity comparison
            // matches them.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            final ProgressImage image = new ProgressImage(mContext);
            image.setZoomable(canZoom);

            if (urls != null && urls.size() > 0) {
                // The page's text view shows a percentage while loading and is hidden on
                // completion, failure or cancel.
                AutoConfig.getImageLoader().displayImage(urls.get(position), image.getPhotoView(), AutoConfig.getNetOptions2(), new ImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String s, View view) {
                        image.getTextView().setVisibility(VISIBLE);
                        image.getTextView().setText("0%");
                    }

                    @Override
                    public void onLoadingFailed(String s, View view, FailReason failReason) {
                        image.getTextView().setVisibility(GONE);
                    }

                    @Override
                    public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                        image.getTextView().setVisibility(GONE);
                    }

                    @Override
                    public void onLoadingCancelled(String s, View view) {
                        image.getTextView().setVisibility(GONE);
                    }
                }, new ImageLoadingProgressListener() {
                    @Override
                    public void onProgressUpdate(String s, View view, int current, int total) {
                        try {
                            // Integer percent: 512 of 2048 gives 51200 / 2048 = 25%. If total is 0
                            // the division throws ArithmeticException, which the catch logs.
                            image.getTextView().setText(current * 100 / total + "%");
                        } catch (Exception e) {
                            Log.e("Exception",e.toString());
                        }
                    }
                });
            } else if (ids != null && ids.size() > 0) {
                image.getPhotoView().setScaleType(ImageView.ScaleType.FIT_XY);
                AutoConfig.getImageLoader().displayImage("drawable://" + ids.get(position), image.getPhotoView());
            }

            container.addView(image);

            image.getPhotoView().setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onItemClickListener != null) {
                        // Reports the outer selected-page field, not this method's position
                        // parameter, which shadows it here.
                        onItemClickListener.onItemClick(DotViewPager.this.position);
                    }
                }
            });
            return image;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
