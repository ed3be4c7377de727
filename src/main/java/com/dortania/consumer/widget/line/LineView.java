/*
 * Draws a percentage chart with five grid lines labelled 100% down to 20%, six year ticks on the
 * bottom axis, and one animated path per loaded item. Geometry is fixed on the first onMeasure,
 * and loadData waits for that before turning each item's values into screen points. Paths report
 * frames through the callback, and only the path holding focus triggers invalidate. onDraw paints
 * the grid and then the paths in list order, so paths placed at the end of the list draw on top.
 */
package com.dortania.consumer.widget.line;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.Observable;
import rx.Subscriber;
import com.dortania.widget.utils.DensityUtil;

import consumer.ttpc.com.consumer.R;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class LineView extends View implements AnimatedLinePath.AnimationCallback{

	private String[] yearLabels;
	private String[] percentLabels;
	private Paint textPaint, gridPaint, linePaint;
	/**界面宽高*/
	private int viewHeight, viewWidth;
	/**文字大小**/
	private float textSize;
    private int screenWidth, screenHeight;

    /**
     * Set in onMeasure: originPoint is the grid's bottom-left corner and topPoint the top of the
     * value range. startPoint and lastPoint are the first and last year ticks, each inset
     * horizontalInset from the axis ends.
     */
    private PointF originPoint, startPoint, endPoint, lastPoint, topPoint;
    private float horizontalInset;
	/**
	 * Written on the main thread in onMeasure and read by the loadData worker thread, hence
	 * volatile.
	 */
	private volatile boolean isLayoutReady;
	/**
	 * Style index of the path whose updates drive redraws, or -1 when no path holds focus.
	 */
	private int focusId;

	public List<AnimatedLinePath> items;

	public LineView(Context context) {
		super(context);
		yearLabels = new String[]{"1年", "2年", "3年", "4年", "5年", "6年"};
		percentLabels = new String[]{"100%", "80%", "60%", "40%", "20%"};
		items = new ArrayList<>();
		focusId = -1;
		initPaints();
	}

	private void drawGrid(Canvas canvas){
		/**
		 * 百分比横线从顶部开始等距排列；
		 * 最后一条是底部线段，用加粗的画笔；
		 * 其他线用淡色画笔；
		 */
		for (int i = 0; i < percentLabels.length; i++) {
			// Lines are evenly spaced: with origin y 419 and top y 14, each step is 101.25, so
			// 100% sits at 14 and the fifth line lies on the axis at 419.
			float preMaxHeight = (originPoint.y - topPoint.y)/(percentLabels.length-1)*i+topPoint.y;
			if (i==(percentLabels.length-1)) {
				canvas.drawLine(originPoint.x, originPoint.y, endPoint.x, endPoint.y, linePaint);
			}else{
				canvas.drawLine(originPoint.x, preMaxHeight, endPoint.x, preMaxHeight, gridPaint);
			}
			/**背景上的字**/
			drawText(canvas, textPaint, percentLabels[i], measureTextWidth(percentLabels[i])/2, preMaxHeight);
		}

		for (int i = 0; i < yearLabels.length; i++) {
			/**X轴上的刻度短线**/
			float preLength = (lastPoint.x - startPoint.x)/5*i;
			// Dividing by 5 gives six ticks for the six year labels; each tick rises 1.5% of the
			// view height above the axis.
			canvas.drawLine(startPoint.x+preLength, originPoint.y, startPoint.x+preLength, originPoint.y-viewHeight*0.015f, linePaint);
            /**X轴上的字**/
			drawText(canvas, textPaint, yearLabels[i], startPoint.x+preLength, originPoint.y+viewHeight*30/463);
		}

	}

	/**
	 * Centres the text vertically on y by moving the baseline down half the text size and back up
	 * by the font descent.
	 */
	public static void drawText(Canvas canvas, Paint paint, String text, float x, float y){
		Rect rect = new Rect();
		paint.getTextBounds(text, 0, text.length(), rect);
		Paint.FontMetricsInt fontMetrics = paint.getFontMetricsInt();
		canvas.drawText(text, x, y+paint.getTextSize()/2 - fontMetrics.descent, paint);
	}

	private int measureTextWidth(String text){
		Rect rect = new Rect();
		textPaint.getTextBounds(text, 0, text.length(), rect);
		return rect.width();
	}

	/**
	 * Value i goes to the i-th year tick, and values map onto the grid's 20 to 100 range. A value
	 * of 100 lands on topPoint and 20 on the axis, so 60 falls halfway; values below 20 fall under
	 * the axis.
	 */
	private LinkedList<PointF> computePoints(List<Float> yearPoints){
		LinkedList<PointF> points = new LinkedList<>();
		for (int i = 0; i < yearPoints.size(); i++) {
			float x = startPoint.x + (lastPoint.x - startPoint.x)/5*i;
			float y = (originPoint.y - topPoint.y)/80*(100-yearPoints.get(i)) + topPoint.y;
			PointF pointF = new PointF(x, y);
			points.add(pointF);
		}
		return points;
	}

	/**
	 * 把已选中的线条移到集合末尾，最后绘制，避免被覆盖
	 */
	private void sortItems(){
		List<AnimatedLinePath> selectedList = new ArrayList<>();
		// Walking backwards keeps indices valid while removing. Shown paths end up after all
		// hidden ones, in reverse of their earlier order, and then every path has start called on
		// it.
		for (int i = items.size()-1; i >= 0; i--) {
			if (items.get(i).getConfig().getData().isShown()) {
				selectedList.add(items.remove(i));
			}
		}
		items.addAll(selectedList);
		for (int i = 0; i < items.size(); i++) {
			items.get(i).start();
		}
	}

	@Override
	public void onStart(AnimatedLinePath path) {

	}

	@Override
	public void onFinish(AnimatedLinePath path) {
		focusId = -1;
	}

	@Override
	public void onUpdate(AnimatedLinePath path) {
		// The first path to update while focus is clear claims it, so only that path's frames call
		// invalidate. When any path finishes, focus clears and the next update claims it.
		if (focusId == -1) {
			focusId = path.getStyle();
		}
		if (focusId == path.getStyle()) {
			invalidate();
		}
	}

	/**
	 * 更新线条
	 */
	public synchronized void updateItem(LineGroup.LineItem item){
		for (int i = 0; i < items.size(); i++) {
			if (items.get(i).getConfig().getData().getName().equals(item.getData().getName())) {
				AnimatedLinePath path = items.remove(i);
				path.setConfig(item);
				path.start();
				if (item.getData().isShown()) {
					items.add(path);
				}else{
					items.add(0, path);
				}
				return;
			}
		}
	}

	/**
	 * Draws one series of values as the shown line, with the point at specialPoint marked: the
	 * form the valuation screens call.
	 */
	public void setValues(List<Float> values, int specialPoint) {
		LineSeries series = new LineSeries();
		series.setName("");
		series.setShown(true);
		series.setShowSpecialPoint(true);
		series.setSpecialPointPosition(specialPoint);
		series.setPoints(values);
		LineGroup.LineItem item = new LineGroup.LineItem(0);
		item.setData(series);
		item.setStyle(new LineGroup.LineStyle(getResources().getColor(R.color.table_point_border_blue),
				getResources().getColor(R.color.table_point_bg_blue), getResources().getColor(R.color.table_text_bg_blue),
				getResources().getDrawable(R.drawable.table_blue_shape)));
		List<LineGroup.LineItem> list = new ArrayList<>();
		list.add(item);
		loadData(list);
	}

	public void setData(List<Float> values, int specialPoint) {
		setValues(values, specialPoint);
	}

	/*
     * Waiting for the layout ready, and load data.
	 */
	public void loadData(final List<LineGroup.LineItem> itemList){
		// The io thread loops until onMeasure sets isLayoutReady; only then does the main thread
		// build paths, because computePoints needs the anchors set there.
		Observable.create(new Observable.OnSubscribe<Object>() {
			@Override
			public void call(rx.Subscriber<? super Object> subscriber) {
				while(!isLayoutReady){

				}
				subscriber.onCompleted();
			}
		}).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Object>() {
			@Override
			public void onCompleted() {
				// A null list keeps the current paths; otherwise all of them are replaced.
				if (itemList != null){
					items.clear();
					for (int i = 0; i < itemList.size(); i++) {
						LinkedList<PointF> points = computePoints(itemList.get(i).getData().getPoints());
						AnimatedLinePath animatedLinePath = new AnimatedLinePath(points, itemList.get(i));
						// The position in the list becomes the path's style index, which onUpdate
						// uses as its focus id.
						animatedLinePath.setStyle(i);
						animatedLinePath.setCallback(LineView.this);
						if (itemList.get(i).getData().isShowSpecialPoint()) {
							animatedLinePath.setPointBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.evaluate_icon_dot));
							animatedLinePath.setSpecialBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.evaluate_icon_indicate));
						}
						items.add(animatedLinePath);
					}
                    sortItems();
				}
			}

			@Override
			public void onError(Throwable e) {

			}

			@Override
			public void onNext(Object o) {

			}
		});

	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
        drawGrid(canvas);
        if (items != null){
            for (int i = 0; i < items.size(); i++) {
                items.get(i).draw(canvas);
            }
        }
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Geometry is computed once; later measure passes keep the first size.
		if (viewHeight == 0 || viewWidth == 0) {
			viewHeight = MeasureSpec.getSize(heightMeasureSpec);
			viewWidth  = MeasureSpec.getSize(widthMeasureSpec);
			screenWidth = DensityUtil.getScreenWidth(getContext());
			screenHeight = DensityUtil.getScreenHeight(getContext());
            // For a 682×463 view: textSize is 18 after integer division, inset 34.1, origin (63,
            // 419), start x 97.1, last x 647.9 and top y 14.
            textSize = viewWidth/36;
            horizontalInset = viewWidth*0.05f;
			originPoint = new PointF(viewWidth *63f/682f, viewHeight - viewHeight *44/463);
			startPoint = new PointF(originPoint.x + horizontalInset, originPoint.y);
			endPoint = new PointF(viewWidth, originPoint.y);
			lastPoint = new PointF(endPoint.x - horizontalInset, endPoint.y);
			topPoint = new PointF(originPoint.x, viewHeight * 14 / 463);
			/**初始化笔**/
			textPaint = new Paint();
			textPaint.setColor(getResources().getColor(R.color.table_text));
			textPaint.setTextSize(textSize);
			textPaint.setTextAlign(Paint.Align.CENTER);
			textPaint.setAntiAlias(true);
			textPaint.setStyle(Paint.Style.STROKE);

			linePaint = new Paint();
			linePaint.setColor(getResources().getColor(R.color.table_line_bottom));
			linePaint.setStrokeWidth(4);
			// setAlpha after setColor replaces the colour's alpha, so both the axis and the grid
			// lines draw faint.
			linePaint.setAlpha(20);

			gridPaint = new Paint();
			gridPaint.setColor(getResources().getColor(R.color.table_line));
			gridPaint.setStrokeWidth(3);
			gridPaint.setAlpha(50);

			// Set last so the loadData worker cannot see the flag before the anchors and paints
			// exist.
			isLayoutReady = true;
		}

	}

	public LineView(Context context, AttributeSet attrs) {
		super(context, attrs);
		yearLabels = new String[]{"1年", "2年", "3年", "4年", "5年", "6年"};
		percentLabels = new String[]{"100%", "80%", "60%", "40%", "20%"};
		items = new ArrayList<>();
		focusId = -1;
		initPaints();
	}

	public LineView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		yearLabels = new String[]{"1年", "2年", "3年", "4年", "5年", "6年"};
		percentLabels = new String[]{"100%", "80%", "60%", "40%", "20%"};
		items = new ArrayList<>();
		focusId = -1;
		initPaints();
	}

	private void initPaints(){
	}

}
