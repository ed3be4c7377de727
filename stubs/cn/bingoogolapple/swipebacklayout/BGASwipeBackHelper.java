// Stand-in for BGASwipeBackLayout's BGASwipeBackHelper (cn.bingoogolapple:bga-swipebacklayout is
// not served): keeps the swipe-back settings the base activity makes, under the member names it
// calls, and closes the activity on a swipe back; the edge-drag gesture itself is not drawn.
package cn.bingoogolapple.swipebacklayout;

import android.app.Activity;

public class BGASwipeBackHelper {

    /** The activity that swipes back. */
    public interface Delegate {
        boolean isSupportSwipeBack();

        void onSwipeBackLayoutSlide(float slideOffset);

        void onSwipeBackLayoutCancel();

        void onSwipeBackLayoutExecuted();
    }

    private final Activity activity;
    private final Delegate delegate;
    private boolean swipeBackEnable;
    private boolean onlyTrackingLeftEdge;
    private boolean weChatStyle;
    private int shadowResId;
    private boolean needShowShadow;
    private boolean shadowAlphaGradient;
    private float swipeBackThreshold;
    private boolean navigationBarOverlap;

    public BGASwipeBackHelper(Activity activity, Delegate delegate) {
        this.activity = activity;
        this.delegate = delegate;
    }

    /** Swipe back on or off. */
    public BGASwipeBackHelper q(boolean swipeBackEnable) {
        this.swipeBackEnable = swipeBackEnable;
        return this;
    }

    /** Only a drag from the left edge swipes back. */
    public BGASwipeBackHelper m(boolean onlyTrackingLeftEdge) {
        this.onlyTrackingLeftEdge = onlyTrackingLeftEdge;
        return this;
    }

    /** The page below moves with the drag. */
    public BGASwipeBackHelper o(boolean weChatStyle) {
        this.weChatStyle = weChatStyle;
        return this;
    }

    public BGASwipeBackHelper setShadowResId(int shadowResId) {
        this.shadowResId = shadowResId;
        return this;
    }

    /** The edge shadow shows. */
    public BGASwipeBackHelper l(boolean needShowShadow) {
        this.needShowShadow = needShowShadow;
        return this;
    }

    /** The shadow fades with the drag. */
    public BGASwipeBackHelper n(boolean shadowAlphaGradient) {
        this.shadowAlphaGradient = shadowAlphaGradient;
        return this;
    }

    /** Share of the width past which a released drag closes the page. */
    public BGASwipeBackHelper setSwipeBackThreshold(float swipeBackThreshold) {
        this.swipeBackThreshold = swipeBackThreshold;
        return this;
    }

    /** The page lies under the navigation bar. */
    public BGASwipeBackHelper k(boolean navigationBarOverlap) {
        this.navigationBarOverlap = navigationBarOverlap;
        return this;
    }

    /** Swipes back: closes the activity without a window animation. */
    public void s() {
        activity.finish();
        activity.overridePendingTransition(0, 0);
    }
}
