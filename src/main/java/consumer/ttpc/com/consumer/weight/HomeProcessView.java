/*
 * Shows a four-step process as a row of tappable step blocks with three connector points, plus a
 * content text and a horn marker that slides to sit under the selected step. A tap runs
 * changeViewStyle, which resets every step to gray, colors the chosen step and the point after it
 * blue, swaps in that step's content string and animates the horn. Step 0 is selected on the first
 * global layout, once views have sizes and positions. The isFinish flag is cleared while the horn
 * animation runs, and taps during a slide do nothing.
 */
package consumer.ttpc.com.consumer.weight;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import consumer.ttpc.com.consumer.R;

public class HomeProcessView extends FrameLayout implements View.OnClickListener {
    private LinearLayout stepLls[];
    private ImageView stepIvs[];
    private ImageView stepPointIvs[];
    private TextView stepTvs[];
    private TextView stepTitleTvs[];
    private TextView contentTv;
    private ImageView hornIv;
    /**
     * Step ids in display order; the same index addresses stepLls, stepIvs, stepTvs, stepTitleTvs
     * and the string in contentIds, and the loops assume four entries.
     */
    private int[] stepLlIds = new int[]{R.id.step_ll1, R.id.step_ll2, R.id.step_ll3, R.id.step_ll4};
    private int[] stepIvIds = new int[]{R.id.step_iv1, R.id.step_iv2, R.id.step_iv3, R.id.step_iv4};
    /**
     * Only three points, one between each pair of steps, so point i exists only for i below 3.
     */
    private int[] stepPonitIds = new int[]{R.id.step_point_iv1, R.id.step_point_iv2, R.id.step_point_iv3};
    private int[] stepIds = new int[]{R.id.step_tv1, R.id.step_tv2, R.id.step_tv3, R.id.step_tv4};
    private int[] stepTitleIds = new int[]{R.id.step_title_tv1, R.id.step_title_tv2, R.id.step_title_tv3, R.id.step_title_tv4};
    private int contentIds[] = new int[]{R.string.home_sell_car_step1_content, R.string.home_sell_car_step2_content, R.string.home_sell_car_step3_content, R.string.home_sell_car_step4_content};
    /**
     * True while no horn animation is running; changeViewStyle does nothing while it is false.
     */
    private boolean isFinish = true;

    public HomeProcessView(Context context) {
        super(context);
        init(context);
    }

    public HomeProcessView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public HomeProcessView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_process, this);

        stepTvs = new TextView[stepIds.length];
        stepTitleTvs = new TextView[stepTitleIds.length];
        stepIvs = new ImageView[stepIvIds.length];
        stepPointIvs = new ImageView[stepPonitIds.length];
        stepLls = new LinearLayout[stepLlIds.length];

        // Each step block gets this view as its click listener; onClick maps the clicked id back
        // to its index.
        for (int i = 0; i < 4; i++) {
            stepTvs[i] = (TextView) view.findViewById(stepIds[i]);
            stepTitleTvs[i] = (TextView) view.findViewById(stepTitleIds[i]);
            stepIvs[i] = (ImageView) view.findViewById(stepIvIds[i]);
            stepLls[i] = (LinearLayout) view.findViewById(stepLlIds[i]);
            stepLls[i].setOnClickListener(this);
        }

        for (int i = 0; i < stepPonitIds.length; i++) {
            stepPointIvs[i] = (ImageView) view.findViewById(stepPonitIds[i]);
        }

        contentTv = (TextView) view.findViewById(R.id.progress_content_tv);
        hornIv = (ImageView) view.findViewById(R.id.progress_content_horn_iv);
        hornIv.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Runs on first layout because changeHornPosition needs the step's measured x and
                // width, which are zero before layout.
                changeViewStyle(0);
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                    // Removed right away so this setup runs only once; older API levels need the
                    // pre-Jelly Bean method name.
                    hornIv.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                } else {
                    hornIv.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
                hornIv.bringToFront();

                int w = getResources().getDimensionPixelSize(R.dimen.shape_w);
                int headerW = getResources().getDimensionPixelSize(R.dimen.ten);
                android.widget.RelativeLayout.LayoutParams linearLayout = (android.widget.RelativeLayout.LayoutParams) contentTv.getLayoutParams();
                // A negative top margin of shape_w pulls the content text up by that many pixels,
                // with a ten-dimen margin on each side; the cast requires a RelativeLayout parent.
                linearLayout.setMargins(headerW, w * (-1), headerW, 0);
                contentTv.setLayoutParams(linearLayout);
            }
        });
    }

    @Override
    public void onClick(View view) {
        for (int i = 0; i < 4; i++) {
            // A click from any other view id matches no step and is ignored.
            if (view.getId() == stepLlIds[i]) {
                changeViewStyle(i);
                return;
            }
        }
    }

    private void resetViewsStyle() {
        for (int i = 0; i < 4; i++) {
            stepTvs[i].setTextColor(getResources().getColor(R.color.gray_66));
            stepIvs[i].setImageResource(R.mipmap.process_gray);
            // Re-enables every step; changeViewStyle then disables only the selected one, so
            // tapping it again fires no click.
            stepLls[i].setEnabled(true);
            stepTitleTvs[i].setTextColor(getResources().getColor(R.color.gray));

            if (i < 3) {
                stepPointIvs[i].setImageResource(R.mipmap.process_point_gray);
            }
        }
    }

    private void changeViewStyle(int posotion) {
        // Taps that arrive while isFinish is false are dropped, not queued.
        if (isFinish) {
            resetViewsStyle();

            stepLls[posotion].setEnabled(false);
            // The target is the step's horizontal center, its x plus half its width: a step at x
            // 300 with width 200 gives 400.
            changeHornPosition((int) (stepLls[posotion].getX() + stepLls[posotion].getWidth() / 2));
            stepTvs[posotion].setTextColor(getResources().getColor(R.color.blue_home));
            stepIvs[posotion].setImageResource(R.mipmap.process_blue);
            stepTitleTvs[posotion].setTextColor(getResources().getColor(R.color.white));
            contentTv.setText(getResources().getString(contentIds[posotion]));

            if (posotion < 3) {
                stepPointIvs[posotion].setImageResource(R.mipmap.process_point_blue);
            }
        }
    }

    private void changeHornPosition(final int x) {
        // Slides by the distance from the horn's current center to the target: with horn x 100 and
        // width 40, a target of 400 moves it 400 - (20 + 100) = 280.
        TranslateAnimation translateAnimation = new TranslateAnimation(0, x -
                (hornIv.getWidth() / 2 + hornIv.getX()), 0, 0);
        // The translation does not persist, so onAnimationEnd moves the horn for real by changing
        // its margin.
        translateAnimation.setFillAfter(false);
        translateAnimation.setDuration(200);
        translateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                isFinish = false;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                android.widget.RelativeLayout.LayoutParams linearLayout = (android.widget.RelativeLayout.LayoutParams) hornIv.getLayoutParams();
                // A left margin of target minus half the horn width puts its center on the target,
                // 380 in the example above; clearing the animation keeps the translation from
                // being applied on top.
                linearLayout.setMargins(x - hornIv.getWidth() / 2, 0, 0, 0);
                hornIv.setLayoutParams(linearLayout);
                hornIv.clearAnimation();
                isFinish = true;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        hornIv.startAnimation(translateAnimation);
    }
}
