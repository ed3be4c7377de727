/*
 * Draws the pull-to-refresh indicator from the state held by PtrAnimationDrawable (offset,
 * percent, releaseToRefresh, isRunning). Each draw places a stroked arc in the revealed strip and
 * picks its colour and sweep. While running, it asks the host view for another frame, which keeps
 * the arc turning.
 */
package com.dortania.consumer.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.SystemClock;
import android.view.View;

import com.dortania.widget.pulltorefresh.consumer.PtrAnimationDrawable;

/**
 * The app's refresh picture: an arc that grows with the pull, turns to the accent colour when a
 * release would refresh, and spins while refreshing. It redraws the view that shows it.
 */
public class ConsumerRefreshDrawable extends PtrAnimationDrawable {

    private final View host;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arc = new RectF();
    private final int height;
    private final int width;

    public ConsumerRefreshDrawable(Context context, View host) {
        this.host = host;
        float density = context.getResources().getDisplayMetrics().density;
        // The indicator is 56 dp tall and screen-wide; at density 2 that is 112 px, giving a 28 px
        // arc radius and a 6 px stroke.
        height = (int) (56 * density);
        width = context.getResources().getDisplayMetrics().widthPixels;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3 * density);
    }

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public void draw(Canvas canvas) {
        Rect b = getBounds();
        float radius = height / 4f;
        float visible = Math.min(offset, b.height());
        // The centre sits halfway up the revealed part at the bottom: with 112 px bounds and
        // offset 40, cy = 112 - 20 = 92; with no offset it is the middle.
        float cy = b.height() - (visible > 0 ? visible / 2 : b.height() / 2f);
        arc.set(b.width() / 2f - radius, cy - radius, b.width() / 2f + radius, cy + radius);
        paint.setColor(releaseToRefresh || isRunning() ? Color.parseColor("#FF6F00") : Color.GRAY);
        // Running: the start advances 0.36° per millisecond, one turn per second, over a fixed
        // 270° sweep; otherwise the arc starts at the top and sweeps 300 × percent, e.g. 150° at
        // 0.5.
        float start = isRunning() ? (SystemClock.uptimeMillis() % 1000) * 0.36f : -90;
        canvas.drawArc(arc, start, isRunning() ? 270 : 300 * percent, false, paint);
        if (isRunning() && host != null) {
            host.postInvalidateOnAnimation();
        }
    }
}
