/*
 * Builds a Path that grows one point-to-point segment at a time, with each segment's animation
 * time proportional to its share of the polyline's total length out of 600 ms. start() copies the
 * points, clears the path, picks theme or default paints, then hands the copy to animateSegments.
 * In shown mode that method animates each segment with a ValueAnimator, appends to the path on
 * every frame and chains to the next segment when one ends. In hidden mode it adds every point at
 * once. draw() strokes whatever path exists and adds markers, and the callback hears start, every
 * update and the finish.
 */
package com.dortania.consumer.widget.line;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.view.animation.Interpolator;

import android.animation.PointFEvaluator;

import com.dortania.widget.utils.DensityUtil;
import com.dortania.consumer.base.ConsumerApplicationLike;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class AnimatedLinePath extends Path {
  /**
   * Guards start(): it is cleared when a run begins and set back only when the last point is
   * reached, so calls to start() in between do nothing.
   */
  public boolean ready = true;
  private LineGroup.LineItem config;
  private AnimationCallback callback;
  private LinkedList<PointF> points;
  private Paint strokePaint;
  private Paint fillPaint;
  private Paint outlinePaint;
  private Paint textPaint;
  private int pointBitmapWidth;
  private int strokeColor;
  private int fillColor;
  private int style;
  private Bitmap pointBitmap;
  private Bitmap specialPointBitmap;
  private int specialBitmapWidth;
  private int specialBitmapHeight;
  /**
   * Counts the points reached, which drawPoints marks at indices 0 to drawnCount-1. With 3 points
   * it becomes 1 as segment 0 starts, 2 as segment 1 starts, and 3 when the last segment ends, so
   * the final point is marked only at the finish.
   */
  private int drawnCount;
  private int totalDuration = 600;//总绘制时间
  /**
   * One entry per segment, filled once by the constructor and read by segment index in
   * animateSegments; it is never cleared, so it always reflects the constructor's points.
   */
  private LinkedList<Long> segmentDurations = new LinkedList<>();

  public AnimatedLinePath(LinkedList<PointF> points, LineGroup.LineItem config) {
    this.config = config;
    this.points = points;
    strokeColor = Color.parseColor("#E4EEFF");
    fillColor = Color.parseColor("#F4F8FF");
    // Durations depend only on the constructor's points, so they are worked out once here rather
    // than on every start().
    computeSegmentDurations();
  }

  public interface AnimationCallback {
    void onStart(AnimatedLinePath animation);

    void onFinish(AnimatedLinePath animation);

    void onUpdate(AnimatedLinePath animation);
  }

  /**
   * Resets the three paints to the fixed light colours set in the constructor, calling reset()
   * first so nothing from an earlier theme run survives. Paints are created lazily, so this or
   * setupThemePaints must run before draw() reads strokePaint.
   */
  private void setupDefaultPaints() {
    if (strokePaint == null) {
      strokePaint = new Paint();
    }

    if (outlinePaint == null) {
      outlinePaint = new Paint();
    }
    if (fillPaint == null) {
      fillPaint = new Paint();
    }
    strokePaint.reset();
    strokePaint.setColor(strokeColor);
    strokePaint.setStyle(Paint.Style.STROKE);
    strokePaint.setStrokeWidth(4f);
    strokePaint.setAntiAlias(true);
    fillPaint.reset();
    fillPaint.setColor(fillColor);
    fillPaint.setAntiAlias(true);
    outlinePaint.reset();
    outlinePaint.setColor(strokeColor);
    outlinePaint.setAntiAlias(true);
    outlinePaint.setStyle(Paint.Style.STROKE);
    outlinePaint.setStrokeWidth(4f);
  }

  /**
   * Same setup as setupDefaultPaints but with border and background colours from the item's style;
   * start() picks it when the item's data is shown.
   */
  private void setupThemePaints() {
    if (strokePaint == null) {
      strokePaint = new Paint();
    }
    if (outlinePaint == null) {
      outlinePaint = new Paint();
    }
    if (fillPaint == null) {
      fillPaint = new Paint();
    }
    strokePaint.reset();
    strokePaint.setColor(config.getStyle().borderColor);
    strokePaint.setStyle(Paint.Style.STROKE);
    strokePaint.setStrokeWidth(4f);
    strokePaint.setAntiAlias(true);
    fillPaint.reset();
    fillPaint.setColor(config.getStyle().backgroundColor);
    fillPaint.setAntiAlias(true);
    outlinePaint.reset();
    outlinePaint.setColor(config.getStyle().borderColor);
    outlinePaint.setAntiAlias(true);
    outlinePaint.setStyle(Paint.Style.STROKE);
    outlinePaint.setStrokeWidth(4f);
  }

  /**
   * Shown items get a marker for every point reached so far, and the special position gets the
   * bitmap marker. Other items re-apply the default paints and mark only the first and last
   * points, whatever the progress.
   */
  private void drawPoints(Canvas canvas) {
    if (config.getData().isShown()) {
      for (int i = 0; i < drawnCount; i++) {
        if (config.getData().isShowSpecialPoint() && i == config.getData().getSpecialPointPosition()) {
          drawSpecialPoint(canvas, points.get(i));
        } else {
          drawPoint(canvas, points.get(i));
        }
      }
    } else {
      setupDefaultPaints();
      drawEndpoints(canvas);
    }
  }

  /**
   * Needs a non-empty points list, since getFirst and getLast throw on an empty one; each end gets
   * a small filled dot inside a stroked ring.
   */
  private void drawEndpoints(Canvas canvas) {
    canvas.drawCircle(points.getFirst().x, points.getFirst().y, 2f, fillPaint);
    canvas.drawCircle(points.getFirst().x, points.getFirst().y, 4f, outlinePaint);
    canvas.drawCircle(points.getLast().x, points.getLast().y, 2f, fillPaint);
    canvas.drawCircle(points.getLast().x, points.getLast().y, 4f, outlinePaint);
  }

  /**
   * Filled disc of radius 8 under a stroked ring of radius 10, using the current fill and outline
   * paints.
   */
  private void drawPoint(Canvas canvas, PointF point) {
    canvas.drawCircle(point.x, point.y, 8f, fillPaint);
    canvas.drawCircle(point.x, point.y, 10f, outlinePaint);
  }

  private void drawSpecialPoint(Canvas canvas, PointF point) {
    // Centres the marker bitmap on the point using integer half width; without a usable bitmap it
    // falls back to the circle marker.
    if (pointBitmap != null && !pointBitmap.isRecycled()) {
      canvas.drawBitmap(pointBitmap, point.x - pointBitmapWidth / 2, point.y - pointBitmapWidth / 2, null);
    } else {
      drawPoint(canvas, point);
    }
    // The label bitmap sits above the marker, with its left edge a tenth of its width left of the
    // point and its bottom half a marker width above the point. Text is centred on the label; for
    // a 68 px tall label, textY = y + (68 - 10) / 2 = y + 29.
    if (specialPointBitmap != null && !specialPointBitmap.isRecycled()) {
      float x = point.x - specialBitmapWidth / 10f;
      float y = point.y - specialBitmapHeight - pointBitmapWidth / 2;
      float textX = x + specialBitmapWidth / 2;
      float textY = y + (specialBitmapHeight - specialBitmapHeight / 6.8f) / 2f;
      canvas.drawBitmap(specialPointBitmap, x, y, null);
      List<Float> data = config.getData().getPoints();
      int position = config.getData().getSpecialPointPosition();
      // The value is looked up by position, so a position past the end of the data list draws the
      // label without text.
      if (data != null && (position < data.size())) {
        String txt = Math.round(data.get(position)) + "%";
        LineView.drawText(canvas, getTextPaint(), txt, textX, textY);
      }
    }
  }

  /**
   * Gives each segment a share of totalDuration in proportion to its length. Example: segments of
   * 30 and 10 px sum to 40 and get 450 and 150 ms. The cast to long truncates, so shares can add
   * up to a little under 600. If all points coincide, 0/0 is NaN and every duration becomes 0.
   */
  private void computeSegmentDurations() {
    List<Float> distances = new ArrayList<>();
    float sumDistance = 0;
    for (int i = 0; i < points.size(); i++) {
      int next = i + 1;
      if (next < points.size()) {
        PointF current = points.get(i);
        PointF nextPoint = points.get(next);
        float distance = (float) Math.sqrt(Math.pow(current.x - nextPoint.x, 2) + Math.pow(current.y - nextPoint.y, 2));//把两个点之间的距离算出来
        sumDistance += distance;
        distances.add(distance);
      }
    }

    for (int i = 0; i < distances.size(); i++) {
      long duration = (long) ((distances.get(i) / sumDistance) * totalDuration);//把两个点之间的duration算出来,这部分duration的多少就是根据两个点间的距离来定的
      segmentDurations.add(duration);
    }
  }

  /**
   * Strokes the path built so far, then draws the point markers on top; a null canvas is ignored.
   */
  public void draw(Canvas canvas) {
    if (canvas != null) {
      canvas.drawPath(this, getStrokePaint());
      drawPoints(canvas);
    }
  }

  public LineGroup.LineItem getConfig() {
    return config;
  }

  public Paint getStrokePaint() {
    return strokePaint;
  }

  /**
   * Created once on first use; centre alignment makes the x passed in the middle of the text.
   */
  public Paint getTextPaint() {
    if (textPaint == null) {
      textPaint = new Paint();
      textPaint.setColor(Color.parseColor("#FFFFFF"));
      textPaint.setTextSize(DensityUtil.getScreenWidth(ConsumerApplicationLike.getAppContext()) / 48);
      textPaint.setTextAlign(Paint.Align.CENTER);
      textPaint.setAntiAlias(true);
      textPaint.setStyle(Paint.Style.STROKE);
    }
    return textPaint;
  }

  public int getStyle() {
    return style;
  }

  public void setConfig(LineGroup.LineItem config) {
    this.config = config;
  }

  /**
   * Sizes are cached only for a usable bitmap; otherwise the old sizes stay, and drawSpecialPoint
   * skips the label anyway.
   */
  public void setSpecialBitmap(Bitmap bitmap) {
    specialPointBitmap = bitmap;
    if (specialPointBitmap != null && !specialPointBitmap.isRecycled()) {
      specialBitmapWidth = bitmap.getWidth();
      specialBitmapHeight = bitmap.getHeight();
    }
  }

  public void setCallback(AnimationCallback callback) {
    this.callback = callback;
  }

  public void setPointBitmap(Bitmap bitmap) {
    this.pointBitmap = bitmap;
    if (pointBitmap != null && !pointBitmap.isRecycled()) {
      this.pointBitmapWidth = bitmap.getWidth();
    }
  }

  public void setStyle(int style) {
    this.style = style;
  }

  // LinkedList<PointF> points:这一部分点是每一条线的从起点到终点的数据的集合
  public void animateSegments(LinkedList<PointF> points, boolean shown) {
    // Each call consumes the head of the list, so the caller's list is down to one point at the
    // finish. The next call comes from onAnimationEnd, so the chain runs across frames rather than
    // deepening the stack.
    if (shown) {
      drawnCount++;
      PointF start = points.pollFirst();//从points中取出并删除第一个PointF元素
      PointF end = points.getFirst();//只是获取了集合中的第一个元素（points的第二个元素），并没有删除的意思
      ValueAnimator valueAnimator = ValueAnimator.ofObject(new PointFEvaluator(), start, end);

      valueAnimator.setDuration(segmentDurations.get(drawnCount - 1));//我们是已经按照每个segmentDurations来分配好每个点的time的，所以在接下来要使用valueAnimator动画执行的这2个点中的
      //线的执行时间的话就要找到当前2个点前面一个的segmentDurations来进行time的分配
      valueAnimator.setInterpolator(new Interpolator() {
        @Override
        public float getInterpolation(float input) {
          // Linear progress; because time is proportional to length, speed stays about the same on
          // every segment.
          return input;
        }
      });
      valueAnimator.start();
      valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
          PointF pointF = (PointF) animation.getAnimatedValue();
          // Each frame adds a straight piece up to the current interpolated point, so a segment is
          // built from many short lines that end at its end point.
          lineTo(pointF.x, pointF.y);
          notifyUpdate(AnimatedLinePath.this);
        }
      });
      valueAnimator.addListener(new Animator.AnimatorListener() {
        @Override
        public void onAnimationStart(Animator animation) {
        }

        @Override
        public void onAnimationEnd(Animator animation) {
          // One point left means the last segment has just ended; the extra increment lets
          // drawPoints include that final point.
          if (points != null && points.size() > 1) {
            animateSegments(points, shown);//每执行完一段线的动画，就把剩下的points的所有点的集合继续传入这个递归中，直到只剩1个点就表示所有的线都执行完了
          } else {
            drawnCount++;
            notifyUpdate(AnimatedLinePath.this);
            notifyFinish(AnimatedLinePath.this);
            ready = true;
          }
        }

        @Override
        public void onAnimationCancel(Animator animation) {
        }

        @Override
        public void onAnimationRepeat(Animator animation) {
        }
      });
    } else {
      // Hidden mode builds the whole line at once with no animator. getFirst is read before
      // pollFirst removes the same point, so both coordinates come from one point, and the first
      // lineTo repeats the moveTo position. Recursion depth equals the point count.
      lineTo(points.getFirst().x, points.pollFirst().y);
      if (points.size() > 0) {
        animateSegments(points, shown);
      } else {
        notifyUpdate(AnimatedLinePath.this);
        notifyFinish(AnimatedLinePath.this);
        ready = true;
      }
    }
  }

  /**
   * Synchronized together with the ready flag, so two threads cannot begin overlapping runs. Needs
   * at least two points. The copy is consumed, while the original list stays intact for drawing
   * markers and for later runs.
   */
  public synchronized void start() {
    if (ready) {
      ready = false;
      if (points != null && points.size() > 1) {
        notifyStart(AnimatedLinePath.this);
        LinkedList<PointF> temp = new LinkedList<>();
        temp.addAll(points);//复制一份点的集合，动画过程中会从中逐个取出
        // Clears the previous run's path before moving to the first point; drawnCount restarts
        // with it.
        reset();
        drawnCount = 0;
        moveTo(points.getFirst().x, points.getFirst().y);
        if (config.getData().isShown()) {
          setupThemePaints();
        } else {
          setupDefaultPaints();
        }
        animateSegments(temp, config.getData().isShown());
      }
    }
  }

  /**
   * Each notify helper skips the call when no callback has been set.
   */
  private void notifyFinish(AnimatedLinePath path) {
    if (callback != null) {
      callback.onFinish(path);
    }
  }

  private void notifyStart(AnimatedLinePath path) {
    if (callback != null) {
      callback.onStart(path);
    }
  }

  private void notifyUpdate(AnimatedLinePath path) {
    if (callback != null) {
      callback.onUpdate(path);
    }
  }
}
