/*
 * Captures a freehand signature. Touch input builds a smoothed path that is shown live, and when
 * the finger lifts it is painted into an off-screen bitmap that holds the finished strokes. The
 * bitmap and its canvas are created in the first onMeasure and filled with the background colour.
 * onDraw paints the bitmap and then the current path. touched records whether anything has been
 * drawn, and getBitMap returns a copy of the view's rendered output.
 */
package com.dortania.widget.sign;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

public class SignView extends View {

    /**
     * Last accepted touch point; it becomes the control point of the next curve segment.
     */
    private float lastX, lastY;
    private boolean touched = false;
    // 笔的颜色
    private int penColor = Color.BLACK;
    // 笔的宽度
    private int paintWidth = 10;
    // 背景色
    private int backColor = Color.WHITE;
    private Bitmap bitmap;
    private final Paint paint = new Paint();
    private final Path path = new Path();
    private Canvas canvas;

    public SignView(Context context) {
        this(context,null);
    }

    public SignView(Context context, AttributeSet attrs) {
        this(context,attrs,0);
    }

    public SignView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    //移动时向路径追加平滑曲线
    private void touchMove(MotionEvent event) {
        final float x = event.getX();
        final float y = event.getY();

        final float previousX = lastX;
        final float previousY = lastY;

        final float dx = Math.abs(x - previousX);
        final float dy = Math.abs(y - previousY);

        // 横向或纵向移动大于等于3时，生成贝塞尔绘制曲线
        if (dx >= 3 || dy >= 3) {
            // 终点为上一点和当前点的中点
            float cX = (x + previousX) / 2;
            float cY = (y + previousY) / 2;

            // 二次贝塞尔，实现平滑曲线；previousX, previousY为操作点，cX, cY为终点
            path.quadTo(previousX, previousY, cX, cY);
            // 第二次执行时，第一次结束调用的坐标值将作为第二次调用的初始坐标值

            lastX = x;
            lastY = y;
        }
    }
    private void touchDown(MotionEvent event) {
        // Each stroke starts a fresh path; earlier strokes already sit in the bitmap.
        path.reset();
        final float x = event.getX();
        final float y = event.getY();
        lastX = x;
        lastY = y;
        path.moveTo(lastX, lastY);
    }
    public void initPaint(){
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(paintWidth);
        paint.setColor(penColor);
    }

    /**
     * Renders the view into its drawing cache, copies it as an ARGB_8888 bitmap and switches the
     * cache off again; returns null when no cache was produced.
     */
    public Bitmap getBitMap(){
        //1.开启bitmap的cache
        setDrawingCacheEnabled(true);
        //2.创建图片
        buildDrawingCache();
        Bitmap cache = getDrawingCache();
        Bitmap drawingCache = cache == null ? null : cache.copy(Bitmap.Config.ARGB_8888, false);
        //3.关闭bitmap的cache
        setDrawingCacheEnabled(false);
        return drawingCache;
    }

    public boolean getTouched(){
        return touched;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap != null) {
            // Drawn one pixel in, matching a bitmap made two pixels smaller than the measured
            // size.
            canvas.drawBitmap(bitmap, 1.0f, 1.0f, paint);
        }
        canvas.drawPath(path, paint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Only the first measure creates the bitmap, so later size changes keep the first size; if
        // creation fails, for instance on a measured size of 2 or less, the host Activity is
        // finished.
        if(bitmap==null){
            Log.e("width", "" + getMeasuredWidth());
            Log.e("height", "" + getMeasuredHeight());
            try{
                bitmap = Bitmap.createBitmap(getMeasuredWidth() - 2, getMeasuredHeight() - 2,Bitmap.Config.ARGB_8888);
                canvas = new Canvas(bitmap);
                canvas.drawColor(backColor);
                touched = false;
            }catch (Exception e){
                if(getContext() instanceof Activity){
                    Activity activity = (Activity) getContext();
                    activity.finish();
                }
            }
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchDown(event);
                break;
            case MotionEvent.ACTION_MOVE:
                // Only a move marks the view as touched, so a tap without movement does not count.
                touched = true;
                touchMove(event);
                break;
            case MotionEvent.ACTION_UP:
                // The stroke is committed into the bitmap before the path is cleared; canvas stays
                // null until the first measure.
                if (canvas != null) {
                    canvas.drawPath(path, paint);
                }
                path.reset();
                break;
            default:
                break;
        }

        invalidate();
        // Returning true keeps the view receiving the rest of the gesture.
        return true;
    }

    /**
     * Needs the canvas made in the first onMeasure; draws the image at the top-left over existing
     * content and counts as touched.
     */
    public void setBitmap(Bitmap bitmap){
        canvas.drawBitmap(bitmap,0,0,paint);
        touched = true;
    }

    public void setPenColor(int penColor) {
        this.penColor = penColor;
        paint.setColor(penColor);
    }

    public void setPaintWidth(int paintWidth) {
        // Zero or negative widths fall back to the default of 10.
        if(paintWidth<=0){
            paintWidth = 10;
        }
        this.paintWidth = paintWidth;
        paint.setStrokeWidth(paintWidth);
    }

    /**
     * The colour is only used when the bitmap is created, so it takes effect only before the first
     * measure.
     */
    public void setBackColor(int backColor) {
        this.backColor = backColor;
    }
}
