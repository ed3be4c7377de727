/*
 * Shows a four-step process bar in which one step at a time is highlighted and a horn marker
 * slides under it, with that step's description shown below. initViews inflates the layout and
 * collects each step's views into parallel arrays indexed 0 to 3. Each step layout gets this view
 * as its click listener through AspectManager's around advice. After the first layout pass, step 0
 * is selected and the description box is offset under the horn. Later clicks go through onClick
 * and selectStep, which uses resetSteps and animateHornTo. The ready flag, shared with the
 * animation listener, drops clicks while the horn is moving.
 */
package com.dortania.consumer.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chuanglan.shanyan_sdk.AspectManager;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import consumer.ttpc.com.consumer.R;

public class HomeProcessView extends FrameLayout implements View.OnClickListener {

    /**
     * Each id array is indexed by step number, so the entry at position i in every array belongs
     * to the same step.
     */
    private int[] stepLayoutIds = { R.id.step_ll1, R.id.step_ll2, R.id.step_ll3, R.id.step_ll4 };
    private int[] stepIconIds = { R.id.step_iv1, R.id.step_iv2, R.id.step_iv3, R.id.step_iv4 };
    private int[] stepPointIds = { R.id.step_point_iv1, R.id.step_point_iv2, R.id.step_point_iv3 };
    private int[] stepTextIds = { R.id.step_tv1, R.id.step_tv2, R.id.step_tv3, R.id.step_tv4 };
    private int[] stepTitleIds = { R.id.step_title_tv1, R.id.step_title_tv2, R.id.step_title_tv3, R.id.step_title_tv4 };
    /**
     * These are string resources, not view ids; selectStep puts the one for the chosen step into
     * progressContentView.
     */
    private int[] stepContentIds = { R.string.home_sell_car_step1_content, R.string.home_sell_car_step2_content, R.string.home_sell_car_step3_content, R.string.home_sell_car_step4_content };

    private ImageView progressHornView;
    private TextView progressContentView;

    private TextView[] titleViews;
    private TextView[] contentViews;
    private ImageView[] iconViews;
    private ImageView[] pointViews;
    private LinearLayout[] stepLayouts;

    /**
     * Starts true so the first selectStep can run. It is false between the start and end of a horn
     * animation, and selectStep returns early while it is false.
     */
    private boolean ready = true;

    public HomeProcessView(Context context) {
        super(context);
        initViews(context);
    }

    public HomeProcessView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public HomeProcessView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        View mView = LayoutInflater.from(context).inflate(R.layout.layout_process, this);
        // titleViews are filled from stepTextIds and contentViews from stepTitleIds. So in
        // selectStep the blue colour goes to the step_tv views and the white colour to the
        // step_title_tv views.
        titleViews = new TextView[stepTextIds.length];
        contentViews = new TextView[stepTitleIds.length];
        iconViews = new ImageView[stepIconIds.length];
        pointViews = new ImageView[stepPointIds.length];
        stepLayouts = new LinearLayout[stepLayoutIds.length];
        // The loop bound is the literal 4, matching the four-entry layout, icon, text and title
        // arrays; the three-entry point array is filled separately below.
        for (int i = 0; i < 4; i++) {
            titleViews[i] = (TextView) mView.findViewById(stepTextIds[i]);
            contentViews[i] = (TextView) mView.findViewById(stepTitleIds[i]);
            iconViews[i] = (ImageView) mView.findViewById(stepIconIds[i]);
            stepLayouts[i] = ((LinearLayout) mView.findViewById(stepLayoutIds[i]));
            LinearLayout layout = stepLayouts[i];
            // the click listener is bound through the aspect's around advice
            JoinPoint point = Factory.makeJP(callPoint, this, layout, this);
            // The args array mirrors bindStepClick's parameters: this view, the target layout, the
            // listener (also this view) and the join point built from callPoint.
            AspectManager aspect = AspectManager.aspectOf();
            Object[] args = { this, layout, this, point };
            aspect.aroundSetOnClickListener(new HomeProcessViewClickClosure(args).linkClosureAndJoinPoint(4112), this);
        }
        // There are only three point views, so selectStep and resetSteps touch them only for
        // indices below 3.
        for (int i = 0; i < stepPointIds.length; ++i) {
            pointViews[i] = (ImageView) mView.findViewById(stepPointIds[i]);
        }

        progressContentView = (TextView) mView.findViewById(R.id.progress_content_tv);
        progressHornView = (ImageView) mView.findViewById(R.id.progress_content_horn_iv);
        // Step positions and widths are zero until layout has happened, so the first selection
        // waits for the global layout callback.
        progressHornView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                selectStep(0);
                // The listener removes itself after the first callback, so the initial
                // select-and-offset runs only once, not on every relayout.
                progressHornView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                progressHornView.bringToFront();
                // The description box gets a negative top margin equal to the shape_w dimension
                // and side margins of the ten dimension. This pulls it up by the horn's size, and
                // bringToFront keeps the horn drawn over it.
                int hornWidth = getResources().getDimensionPixelSize(R.dimen.shape_w);
                int spaceWidth = getResources().getDimensionPixelSize(R.dimen.ten);
                ViewGroup.MarginLayoutParams layoutParams = (RelativeLayout.LayoutParams) progressContentView.getLayoutParams();
                layoutParams.setMargins(spaceWidth, -1 * hornWidth, spaceWidth, 0);
                progressContentView.setLayoutParams(layoutParams);
            }
        });
    }

    /**
     * A static join point describing the setOnClickListener call on a LinearLayout. The static
     * block builds it before any instance exists, and each loop pass in initViews turns it into a
     * per-call join point.
     */
    private static JoinPoint.StaticPart callPoint;
    static {
        Factory factory = new Factory("HomeProcessView.java", HomeProcessView.class);
        callPoint = factory.makeSJP("method-call",
        		factory.makeMethodSig("1", "setOnClickListener", "android.widget.LinearLayout", "android.view.View$OnClickListener", "l", "", "void"), 62);
    }

    /**
     * Performs the plain listener assignment on one step layout; its signature matches the args
     * array assembled in initViews.
     */
    static final void bindStepClick(HomeProcessView view, LinearLayout layout, View.OnClickListener listener, JoinPoint point) {
		layout.setOnClickListener(listener);
	}

    /**
     * Highlights step tag and moves the horn to the centre of that step. Example: a step at x=300
     * with width 200 gives a target of 300 + 100 = 400. The tag must be 0 to 3, or the array
     * lookups throw.
     */
    private void selectStep(int tag) {
        // A click that arrives while the horn is still animating is dropped entirely, so the
        // highlight and the horn cannot get out of step.
        if (!ready) {
            return;
        }
        resetSteps();
        // Disabling the chosen layout stops it from producing further clicks until resetSteps
        // enables it again, so tapping the current step does nothing.
        stepLayouts[tag].setEnabled(false);
        int rightWidth = (int) (stepLayouts[tag].getX() + stepLayouts[tag].getWidth() / 2);
        animateHornTo(rightWidth);
        titleViews[tag].setTextColor(getResources().getColor(R.color.blue_home));
        iconViews[tag].setImageResource(R.mipmap.process_blue);
        contentViews[tag].setTextColor(getResources().getColor(com.dortania.core.R.color.white));
        progressContentView.setText(getResources().getString(stepContentIds[tag]));
        if (tag < 3) {
            pointViews[tag].setImageResource(R.mipmap.process_point_blue);
        }
    }

    /**
     * Slides the horn so that its centre lands on rightWidth, then pins it there through its
     * margin. Example: a horn at x=50 with width 40 has its centre at 70; a target of 400 gives a
     * 330 px translation, and at the end the left margin becomes 400 - 20 = 380.
     */
    private void animateHornTo(final int rightWidth) {
        TranslateAnimation translateAnimation = new TranslateAnimation(0, rightWidth - (progressHornView.getX() + progressHornView.getWidth() / 2), 0, 0);
        // fillAfter is false and the animation is cleared on end, so the real margin change takes
        // over the position and the translation is not applied twice.
        translateAnimation.setFillAfter(false);
        translateAnimation.setDuration(200);
        translateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                ready = false;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {}

            @Override
            public void onAnimationEnd(Animation animation) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) progressHornView.getLayoutParams();
                // Only the left margin is set, and the others are zeroed, so the horn's resting
                // place is measured from its parent's left edge.
                layoutParams.setMargins(rightWidth - progressHornView.getWidth() / 2, 0, 0, 0);
                progressHornView.setLayoutParams(layoutParams);
                progressHornView.clearAnimation();
                // Clearing ready only here keeps clicks blocked for the full 200 ms run.
                ready = true;
            }
        });
        progressHornView.startAnimation(translateAnimation);
    }

    /**
     * Returns all four steps to the unselected look: gray text, gray icons, gray points and
     * enabled layouts. selectStep calls this before styling the chosen step.
     */
    private void resetSteps() {
        for (int i = 0; i < 4; i++) {
            titleViews[i].setTextColor(getResources().getColor(R.color.gray_66));
            iconViews[i].setImageResource(R.mipmap.process_gray);
            stepLayouts[i].setEnabled(true);
            contentViews[i].setTextColor(getResources().getColor(R.color.gray));
            if (i < 3) {
                pointViews[i].setImageResource(R.mipmap.process_point_gray);
            }
        }
    }

    /**
     * Maps the clicked view's id back to a step index through stepLayoutIds; a view whose id is
     * not listed there is ignored.
     */
    @Override
    public void onClick(View v) {
        for (int i = 0; i < 4; i++) {
            if (v.getId() == stepLayoutIds[i]) {
                selectStep(i);
                break;
            }
        }
    }
}
