/*
 * Floating debug panel that summarizes view snapshot data from PerformanceManager. onCreate adds
 * this view as a PerformanceManager callback, and V() removes it again. l() looks up the label
 * views and installs the close button listener, routing that setOnClickListener call through the
 * AspectManager around advice with a prebuilt join point. Each data update scans the snapshot list
 * for the highest visibility, the highest alpha and the sum of alpha values, then writes them into
 * the labels. Closing detaches this panel and PerformanceDisplayDoKitView, then stops
 * PerformanceManager.
 */
package com.chuanglan.shanyan_sdk;

import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.JoinPoint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.didichuxing.doraemonkit.R;
import com.didichuxing.doraemonkit.kit.core.AbsDoKitView;
import com.didichuxing.doraemonkit.widget.textview.LabelTextView;

import java.util.List;

public class PerformanceInfoDoKitView extends AbsDoKitView implements PerformanceManager.Callback {
    // 关闭按钮 setOnClickListener 调用处的切点静态信息
    private static JoinPoint.StaticPart closeClickStaticPart;

    /**
     * 自定义PerformanceInfoDoKitView，监控view
     */


    private LabelTextView maxLevelView;

    private LabelTextView maxLevelNameView;

    private LabelTextView maxTimeView;

    private LabelTextView maxTimeNameView;

    private LabelTextView totalTimeView;

    private ImageView closeView;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("UIPerformanceInfoDoKitView.java", PerformanceInfoDoKitView.class);
        // Built once in the static initializer; l() creates its runtime join point from this
        // static part, so the field is already set whenever l() runs.
        closeClickStaticPart = factory.makeSJP("method-call",
                factory.makeMethodSig("1", "setOnClickListener", "android.widget.ImageView",
                        "android.view.View$OnClickListener", "", "", "void"), 39);
    }

    // 切面放行后真正执行的 setOnClickListener
    static final void applyClickListener(PerformanceInfoDoKitView target, ImageView view,
                                         View.OnClickListener listener, JoinPoint joinPoint) {
        view.setOnClickListener(listener);
    }

    @Override
    public void onCreate(Context context) {
        PerformanceManager.getInstance().addCallback(this);
    }

    @Override
    public void onPerformanceDataChanged(List<ViewSnapshot> list) {
        /**
         *  ViewSnapshot就是监控到对象
         */

        if (list == null) {
            return;
        }

        int maxLevel = 0;
        ViewSnapshot maxLevelSnapshot = null;
        float maxTime = 0, totalTime = 0;
        ViewSnapshot maxTimeSnapshot = null;
        for (ViewSnapshot snapshot : list) {
            // Strict greater-than keeps the first snapshot among ties and ignores values at or
            // below zero. For visibility values 0, 4, 4, maxLevel ends at 4 with the second
            // snapshot chosen.
            if (snapshot.visibility > maxLevel) {
                maxLevel = snapshot.visibility;
                maxLevelSnapshot = snapshot;
            }
            // For alpha values 1.5 and 2.5, maxTime becomes 2.5 and totalTime 4.0; an empty list
            // leaves all three numbers at zero.
            if (snapshot.alpha > maxTime) {
                maxTime = snapshot.alpha;
                maxTimeSnapshot = snapshot;
            }
            totalTime += snapshot.alpha;
        }
        // The label fields are assigned only in l(), so this method relies on l() having run
        // before data arrives.
        maxLevelView.setText(String.valueOf(maxLevel));
        // When no snapshot beat zero, or the winner's viewId is empty, the name label is left
        // untouched and keeps its previous text.
        if (maxLevelSnapshot != null && !TextUtils.isEmpty(maxLevelSnapshot.viewId)) {
            maxLevelNameView.setText(maxLevelSnapshot.viewId);
        }
        // Float-to-string concatenation prints zero as "0.0" and 2.5f as "2.5".
        maxTimeView.setText(maxTime + "");
        if (maxTimeSnapshot != null && !TextUtils.isEmpty(maxTimeSnapshot.viewId)) {
            maxTimeNameView.setText(maxTimeSnapshot.viewId);
        }
        totalTimeView.setText(totalTime + "");
    }

    @Override
    public void k(LayoutParams layoutParams) {
        // Positions the panel at y = 60 and lets both width and height wrap their content.
        layoutParams.y = 60;
        layoutParams.width = layoutParams.height = LayoutParams.WRAP_CONTENT;
    }

    @Override
    public void l(FrameLayout frameLayout) {
        try {
            ImageView closeView = (ImageView) this.C(R.id.close);
            this.closeView = closeView;
            View.OnClickListener closeListener = new View.OnClickListener() {
                @Override
                public void onClick(View clickedView) {
                    // Both performance panels are detached before PerformanceManager is stopped.
                    DokitFacade.detach(PerformanceDisplayDoKitView.class);
                    DokitFacade.detach(PerformanceInfoDoKitView.class);
                    PerformanceManager.getInstance().stop();
                }
            };
            // setOnClickListener is not called directly. The call is packaged as a join point plus
            // a closure over this, closeView, closeListener and joinPoint, then handed to
            // AspectManager's around advice. The closure args match applyClickListener's
            // parameters in order.
            JoinPoint joinPoint = Factory.makeJP(closeClickStaticPart, this, closeView, closeListener);
            AspectManager aspect = AspectManager.aspectOf();
            Object[] closureArgs = {this, closeView, closeListener, joinPoint};
            aspect.aroundSetOnClickListener(new SetOnClickListenerClosure(closureArgs).linkClosureAndJoinPoint(4112), closeListener);
            this.maxLevelView = (LabelTextView) this.C(R.id.max_level);
            this.maxLevelNameView = (LabelTextView) this.C(R.id.max_level_view_id);
            this.totalTimeView = (LabelTextView) this.C(R.id.total_time);
            this.maxTimeView = (LabelTextView) this.C(R.id.max_time);
            this.maxTimeNameView = (LabelTextView) this.C(R.id.max_time_view_id);
        } catch (Throwable thrown) {
            // 切面方法声明抛出 Throwable，这里原样重新抛出
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public View n(Context context, FrameLayout frameLayout) {
        // attachToRoot is false, so the inflated view is returned without being added to
        // frameLayout, which only supplies layout parameters.
        return LayoutInflater.from(frameLayout.getContext()).inflate(R.layout.dk_float_ui_performance_info, frameLayout, false);
    }

    @Override
    public void V() {
        super.V();
        // Runs super.V() first, then undoes the callback registration made in onCreate.
        PerformanceManager.getInstance().removeCallback(this);
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original Throwable, checked or not, is thrown unchanged.
        // The RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
