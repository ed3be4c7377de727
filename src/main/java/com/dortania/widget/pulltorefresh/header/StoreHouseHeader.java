/*
 * Draws a pull-to-refresh header of bar items that fly into place as the user pulls, then cycle in
 * a timed animation while refreshing. The refresh layout drives it through the handler callbacks.
 * Position changes store a clamped progress and redraw. Refresh begin switches to loading mode and
 * starts the loop runner, and completion or reset stops it. onMeasure must run before drawing,
 * because it computes the content size and the offsets that onDraw adds to each item's midpoint.
 * The inner runner reposts itself on the view's message queue and starts an animation on selected
 * items at each tick.
 */
package com.dortania.widget.pulltorefresh.header;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Transformation;

import com.dortania.widget.pulltorefresh.PtrFrameLayout;
import com.dortania.widget.pulltorefresh.PtrUIHandler;

import in.srain.cube.views.ptr.header.StoreHouseBarItem;
import in.srain.cube.views.ptr.indicator.PtrIndicator;
import in.srain.cube.views.ptr.util.PtrLocalDisplay;

import java.util.ArrayList;

public class StoreHouseHeader extends View implements PtrUIHandler {
    /**
     * Each item is drawn around its midPoint, and the largest midPoint coordinates set the content
     * size in measureContent.
     */
    public ArrayList<StoreHouseBarItem> letters = new ArrayList<>();
    private int strokeWidth = -1;
    private float scale = 1F;
    private int topY = -1;
    /**
     * Share of the progress range over which one item travels from hidden to its place; the rest
     * of the range staggers when successive items begin.
     */
    private float splitRatio = 0.7F;
    /**
     * Half the screen width in pixels, passed to each item's resetPosition.
     */
    private int resetOffset = -1;
    private float progress = 0;
    private int contentWidth = 0;
    private int contentHeight = 0;
    private int offsetX = 0;
    private int offsetY = 0;
    private float letterScale = 0.4F;
    private float startScale = 1F;
    private float endScale = 0.4F;
    private int loadingAniDuration = 1000;
    private int loopDuration = 1000;
    private int letterDuration = 400;
    private Transformation transformation = new Transformation();
    private boolean loading = false;
    private LetterLoopRunner loopRunner = new LetterLoopRunner();
    private int pendingIndex = -1;

    public StoreHouseHeader(Context context) {
        super(context);
        init();
    }

    public StoreHouseHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public StoreHouseHeader(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private int getBottomOffset() {
        return getPaddingBottom() + PtrLocalDisplay.dp2px(10);
    }

    private int getTopOffset() {
        return getPaddingTop() + PtrLocalDisplay.dp2px(10);
    }

    private void startLoading() {
        loading = true;
        loopRunner.start();
        invalidate();
    }

    /**
     * PtrLocalDisplay is initialised with the context before any dp2px call, so the stroke width
     * and lift height can be converted from dp to pixels.
     */
    private void init() {
        PtrLocalDisplay.init(getContext());
        strokeWidth = PtrLocalDisplay.dp2px(1);
        topY = PtrLocalDisplay.dp2px(40);
        resetOffset = PtrLocalDisplay.SCREEN_WIDTH_PIXELS / 2;
    }

    private void stopLoading() {
        loading = false;
        loopRunner.stop();
    }

    private void setProgress(float progress) {
        this.progress = progress;
    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {
        startLoading();
    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {

    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame, boolean isSuccess) {
        stopLoading();
    }

    @Override
    public void onUIReset(PtrFrameLayout frame) {
        stopLoading();

        for (int i = 0; i < letters.size(); i++) {
            letters.get(i).resetPosition(resetOffset);
        }
    }

    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator) {
        // Progress is capped at 1, so overpulling keeps every item in its final place.
        setProgress(Math.min(1.0f, ptrIndicator.getCurrentPercent()));
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float progress = this.progress;
        int restoreCount = canvas.save();
        int lettersCount = letters.size();
        for (int i = 0; i < lettersCount; i++) {
            canvas.save();
            StoreHouseBarItem letter = letters.get(i);
            float translateX = offsetX + letter.midPoint.x;
            float translateY = offsetY + letter.midPoint.y;
            // While loading, items sit at their final positions and their look comes from the
            // running animation, sampled at the current drawing time.
            if (loading) {
                letter.getTransformation(getDrawingTime(), transformation);
                canvas.translate(translateX, translateY);
            } else {
                // At zero progress items are reset and not drawn at all.
                if (progress == 0) {
                    letter.resetPosition(resetOffset);
                    continue;
                }
                float scaleP = 0;
                // With the default split 0.7 and 10 items, item 5 has average 0.5, left 0.15 and
                // right 0.85; at progress 0.5 its scaleP is (0.5 - 0.15) / 0.7 = 0.5, so it is
                // drawn half size, half turned and half lifted.
                float average = 1.0f * i / lettersCount;
                float left = (1 - splitRatio) * average;
                float right = 1 - (1 - splitRatio - left);
                // Once progress reaches right, the item is shown fully in place with letterScale
                // alpha.
                if (progress == 1f || progress >= right) {
                    canvas.translate(translateX, translateY);
                    letter.setAlpha(letterScale);
                } else {
                    if (progress <= left) {
                        scaleP = 0f;
                    } else {
                        scaleP = Math.min(1, (progress - left) / splitRatio);
                    }
                    // As scaleP goes from 0 to 1, the horizontal offset and the lift of topY
                    // shrink to zero while rotation reaches 360 degrees and scale reaches 1;
                    // rotating and scaling before translating keeps the spin around the item's own
                    // origin.
                    float translationX = letter.translationX * (1f - scaleP);
                    float translationY = translateY + (-topY * (1f - scaleP));
                    Matrix matrix = new Matrix();
                    matrix.postRotate(360f * scaleP);
                    matrix.postScale(scaleP, scaleP);
                    matrix.postTranslate(translateX + translationX, translationY);
                    letter.setAlpha(letterScale * scaleP);
                    canvas.concat(matrix);
                }
            }
            letter.draw(canvas);
            canvas.restore();
        }
        // Requesting another frame keeps the loop animation moving for as long as loading is true.
        if (loading) {
            invalidate();
        }
        canvas.restoreToCount(restoreCount);

    }

    /**
     * Content size is the ceiled maximum of the midpoint coordinates, so midpoints (12.3, 4) and
     * (40.1, 9.5) give 41 by 10.
     */
    private void measureContent() {
        contentWidth = 0;
        contentHeight = 0;
        for (int i = 0; i < letters.size(); i++) {
            StoreHouseBarItem letter = letters.get(i);
            contentWidth = Math.max(contentWidth, (int) Math.ceil(letter.midPoint.x));
            contentHeight = Math.max(contentHeight, (int) Math.ceil(letter.midPoint.y));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureContent();
        // Height is forced to exactly the content height plus padding and 10 dp at top and at
        // bottom; width follows the parent's spec.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(getTopOffset() + contentHeight + getBottomOffset(), MeasureSpec.EXACTLY));
        // Centres the content horizontally, and topY takes the same top offset, so unplaced items
        // start lifted by that distance.
        offsetX = (getMeasuredWidth() - contentWidth) / 2;
        offsetY = getTopOffset();
        topY = getTopOffset();
    }

    public int getLoadingAniDuration() {
        return loadingAniDuration;
    }

    /**
     * loopDuration follows the same value, so the runner's step comes out near the item count, for
     * example 10 for 1000 ms and 10 items.
     */
    public void setLoadingAniDuration(int loadingAniDuration) {
        this.loadingAniDuration = loadingAniDuration;
        this.loopDuration = loadingAniDuration;
    }

    public float getScale() {
        return scale;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    private class LetterLoopRunner implements Runnable {
        private int tick = 0;
        private int step = 0;
        private int count = 0;
        private int delay = 0;
        private boolean running = true;

        private void start() {
            this.running = true;
            this.tick = 0;
            // With 1000 ms and 10 items, integer division gives a delay of 100 ms, a step of 10
            // and a count of 2.
            this.delay = loadingAniDuration / letters.size();
            this.step = loopDuration / delay;
            //there must have one
            count = letters.size() / step + 1;
            // Calling run directly handles tick 0 at once; later ticks arrive through postDelayed.
            run();
        }

        private void stop() {
            this.running = false;
            // Removing the pending post means no further tick runs after stop.
            removeCallbacks(this);
        }

        @Override
        public void run() {
            // Each tick picks tick % step plus multiples of step and skips any position beyond
            // tick, so early ticks fire only items already due; with step 10 and count 2, tick 3
            // fires position 3 and skips 13, and positions past the item count wrap by modulo.
            int _start = tick % step;
            for (int i = 0; i < count; i++) {
                int pos = _start + i * step;
                if (pos <= tick) {
                    pos %= letters.size();
                    StoreHouseBarItem letter = letters.get(pos);
                    letter.setFillAfter(false);
                    letter.setFillEnabled(true);
                    letter.setFillBefore(false);
                    letter.setDuration(letterDuration);
                    letter.start(startScale, endScale);
                }
            }
            tick++;
            if (running)
                postDelayed(this, delay);
        }
    }
}
