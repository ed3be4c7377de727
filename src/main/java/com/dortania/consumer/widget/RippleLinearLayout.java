/*
 * Draws an expanding circular ripple from the touch point inside a LinearLayout and delays its
 * click callback. A touch down records the point and computes the largest distance to a corner as
 * the final radius. onDraw then grows the circle by a fixed step and invalidates on every frame
 * until it reaches that radius. On release the step grows 2.5 times, and on ACTION_UP the listener
 * fires 100 ms later. After it fires, further clicks are blocked for one second.
 */
package com.dortania.consumer.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.chuanglan.shanyan_sdk.MotionEventCompat;
import com.dortania.consumer.R;

public class RippleLinearLayout extends LinearLayout {

	private final int duration = 240;
	private final int tickInterval = 10;
	private final Rect bounds = new Rect();
	/**
	 * Number of growth steps per ripple: 240 / 10 = 24.
	 */
	private int stepDivisor;

	private int touchX;
	private int touchY;
	private int currentRadius;
	private int maxRadius;
	private int radiusStep;
	/**
	 * True when no ripple is running; onDraw then draws only the normal content, without the
	 * background color or circle.
	 */
	private boolean idle;
	private boolean released;
	/**
	 * Cleared after each click callback and set back by the handler one second later, so rapid
	 * taps yield one click.
	 */
	private boolean enabled = true;

	private int rippleColor;
	private int backgroundColor;

	private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	// 重新允许触发点击回调
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			enabled = true;
		}
	};
	private View.OnClickListener rippleListener;


	private int maxOf(int... numbers) {
		if (numbers.length == 0) return 0;
		int max = numbers[0];
		for (int i : numbers) {
			if (i > max) max = i;
		}
		return max;
	}

	private void initAttributes(Context context, AttributeSet attrs) {
		if (attrs != null) {
			TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.Ripple);
			// Defaults are white background and gray ripple; with no attributes both stay 0 from
			// field initialisation.
			backgroundColor = array.getColor(0, Color.WHITE);
			rippleColor = array.getColor(1, Color.GRAY);
			array.recycle();
		}
		paint.setColor(rippleColor);
		stepDivisor = duration / tickInterval;
		idle = true;
	}

	public RippleLinearLayout(Context context) {
		super(context);
		initAttributes(context, null);
	}

	public RippleLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		initAttributes(context, attrs);
	}

	public RippleLinearLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initAttributes(context, attrs);
	}

	private void scheduleFinish() {
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				if (rippleListener != null && enabled) {
					rippleListener.onClick(RippleLinearLayout.this);
					enabled = false;
					// 1秒后恢复可点击
					handler.sendMessageDelayed(new Message(), 1000);
				}
			}
		}, tickInterval * 10);
	}

	/**
	 * Final radius is the distance to the farthest corner, so the circle covers the whole view.
	 * Touch at (30, 40) in a 100×80 view gives corner distances 50, 80, 50 and 80. That makes
	 * maxRadius 80 and radiusStep 80 / 24 = 3.
	 */
	private void computeMaxRadius() {
		int topLeftRadius = (int) Math.sqrt(
				(bounds.left - touchX) * (bounds.left - touchX) + (bounds.top - touchY) * (bounds.top - touchY)
		);
		int topRightRadius = (int) Math.sqrt(
				(bounds.right - touchX) * (bounds.right - touchX) + (bounds.top - touchY) * (bounds.top - touchY)
		);
		int bottomLeftRadius = (int) Math.sqrt(
				(bounds.left - touchX) * (bounds.left - touchX) + (bounds.bottom - touchY) * (bounds.bottom - touchY)
		);
		int bottomRightRadius = (int) Math.sqrt(
				(bounds.right - touchX) * (bounds.right - touchX) + (bounds.bottom - touchY) * (bounds.bottom - touchY)
		);
		maxRadius = maxOf(topLeftRadius, topRightRadius, bottomLeftRadius, bottomRightRadius);
		radiusStep = maxRadius / stepDivisor;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Bounds follow the measured size and are relative to this view, matching the local touch
		// coordinates used for the circle center.
		bounds.set(0, 0, getMeasuredWidth(), getMeasuredHeight());
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (idle) {
			super.onDraw(canvas);
			return;
		}

		canvas.drawColor(backgroundColor);
		super.onDraw(canvas);

		// A step of 0, when maxRadius is under 24, draws only the background color; idle then
		// stays true-false unchanged, so no circle appears.
		if (radiusStep == 0) return;

		currentRadius += radiusStep;

		// Once past maxRadius, one full-size circle is drawn, and idle is set so the next frame
		// redraws without the ripple.
		if (currentRadius > maxRadius) {
			currentRadius = 0;
			canvas.drawCircle(touchX, touchY, maxRadius, paint);
			idle = true;
			invalidate();
		} else {
			canvas.drawCircle(touchX, touchY, currentRadius, paint);
			invalidate();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (MotionEventCompat.getActionMasked(event)) {
			case MotionEvent.ACTION_DOWN:
				int pointerIndex = MotionEventCompat.getActionIndex(event);
				int pointerId = MotionEventCompat.getPointerId(event, pointerIndex);

				idle = false;
				if (pointerId != MotionEvent.INVALID_POINTER_ID) {
					final float x = MotionEventCompat.getX(event, pointerIndex);
					final float y = MotionEventCompat.getY(event, pointerIndex);
					touchX = (int) x;
					touchY = (int) y;
					computeMaxRadius();
					invalidate();
				}
				break;
			case MotionEvent.ACTION_CANCEL:
			case MotionEvent.ACTION_UP:
				// Compound assignment truncates back to int: a step of 3 becomes 7, so the ripple
				// finishes faster after release.
				radiusStep *= 2.5f;
				released = true;
				if (MotionEventCompat.getActionMasked(event) == MotionEvent.ACTION_UP) {
					scheduleFinish();
				}
				break;
		}
		// Consuming every event keeps the following MOVE and UP events coming to this view.
		return true;
	}

	public void setRippleOnClickListener(View.OnClickListener rippleListener) {
		this.rippleListener = rippleListener;
	}
}
