/*
 * Draws a light-gray full circle, then an orange arc starting at the top for percent of 360
 * degrees, then a centered label. Each setter stores its value and calls invalidate, so onDraw
 * repaints with it.
 */
package com.dortania.newcore.version.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/** The update dialog's download progress: a ring filled to the percent, with the percent (or "||" paused) inside. */
public class CircleProgressView extends View {

    private final Paint ring = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private int percent;
    private boolean pause;

    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ring.setStyle(Paint.Style.STROKE);
        // The stroke is 6 dp converted with density, while the text uses scaledDensity so that it
        // follows the user's font size.
        ring.setStrokeWidth(6 * getResources().getDisplayMetrics().density);
        text.setTextAlign(Paint.Align.CENTER);
        text.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
        text.setColor(Color.DKGRAY);
    }

    public void setPercent(int percent) {
        // Clamped to 0..100, so setPercent(130) stores 100 and setPercent(-5) stores 0, and the
        // arc never passes a full turn.
        this.percent = Math.max(0, Math.min(100, percent));
        invalidate();
    }

    public int getPercent() {
        return percent;
    }

    public void setPause(boolean pause) {
        this.pause = pause;
        invalidate();
    }

    public boolean isPause() {
        return pause;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float inset = ring.getStrokeWidth();
        // Insetting the oval by the stroke width keeps the stroke, which is centered on the oval's
        // edge, inside the view.
        bounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
        ring.setColor(Color.LTGRAY);
        canvas.drawArc(bounds, 0, 360, false, ring);
        ring.setColor(Color.rgb(0xFF, 0x6A, 0x00));
        // -90 degrees is the top of the circle, so percent 25 sweeps 90 degrees clockwise to the
        // right-hand side.
        canvas.drawArc(bounds, -90, 360f * percent / 100, false, ring);
        String label = pause ? "||" : percent + "%";
        // Shifting the baseline by half of ascent plus descent centers the glyphs vertically on
        // the middle, instead of resting them on it.
        canvas.drawText(label, getWidth() / 2f, getHeight() / 2f - (text.descent() + text.ascent()) / 2, text);
    }
}
