/*
 * Draws a row of page-indicator shapes. It first paints every slot with the unselected size and
 * color, then paints one selected shape on top at a position that can slide between slots. Slot
 * geometry comes from the size fields, which the owner sets through the setters before calling
 * setCount. setCount measures the row from its last slot, and setScrollOffset moves the selected
 * shape as the pager scrolls.
 */
package com.dortania.widget.autoViewPager;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.dortania.widget.utils.DensityUtil;

public class IndicatorView extends View {
	private float selectedRadius;
	private float selectedRoundRectWidth;
	private float unselectedRadius = 4;
	private float unselectedRoundRectWidth = 4;
	private float space;
	private RectF selectedRect = new RectF();
	private Paint normalPaint, selectPaint;
	private int count;
	private int normalColor, selectColor;

	/**
	 * Slots sit one unselected width plus space apart, so with 16px widths and 16px space slot 2
	 * starts at 64px. When the unselected shape is wider, subtracting the negative difference
	 * shifts the selected shape right to center it; with widths 16 and 8 it moves by 4px.
	 */
	private RectF getSelectedRect(int position) {
		float maxHeight = Math.max(selectedRadius * 2, unselectedRadius * 2);
		RectF rect = new RectF();
		rect.left = position * (unselectedRoundRectWidth + space);
		if (unselectedRoundRectWidth > selectedRoundRectWidth) {
			rect.left -= (selectedRoundRectWidth - unselectedRoundRectWidth) / 2.0f;
		}
		// Both shapes are centered in a band twice the larger radius tall, and each is as tall as
		// its radius value.
		rect.top = (maxHeight - selectedRadius) / 2.0f;
		rect.right = rect.left + selectedRoundRectWidth;
		rect.bottom = rect.top + selectedRadius;
		return rect;
	}

	private RectF getUnselectedRect(int position) {
		float maxHeight = Math.max(selectedRadius * 2, unselectedRadius * 2);
		RectF rect = new RectF();
		rect.left = position * (unselectedRoundRectWidth + space);
		// A wider selected shape pushes the unselected one right by half the difference, so both
		// share a center.
		if (selectedRoundRectWidth > unselectedRoundRectWidth) {
			rect.left += (selectedRoundRectWidth - unselectedRoundRectWidth) / 2.0f;
		}
		rect.top = (maxHeight - unselectedRadius) / 2.0f;
		rect.right = rect.left + unselectedRoundRectWidth;
		rect.bottom = rect.top + unselectedRadius;
		return rect;
	}

	/**
	 * Sizes the view to the right and bottom edges of the last slot in either state; 3 slots with
	 * 16px widths, 16px space and 8px radii give 80 by 12 pixels.
	 */
	private void measureSize() {
		RectF startRect = getUnselectedRect(count - 1);
		RectF endRect = getSelectedRect(count - 1);
		int width = (int) Math.ceil(Math.max(endRect.right, startRect.right)), height = (int) Math
				.ceil(Math.max(endRect.bottom, startRect.bottom));
		setMeasuredDimension(width, height);
	}

	/**
	 * These defaults replace the field initializers, and the paints made here are reused by the
	 * color setters.
	 */
	private void initPaints() {
		float defaultRadius = DensityUtil.dp2px(getContext(), 4f);
		float defaultRoundRectWidth = defaultRadius * 2;
		unselectedRadius = defaultRadius;
		unselectedRoundRectWidth = defaultRoundRectWidth;
		selectedRadius = defaultRadius;
		selectedRoundRectWidth = defaultRoundRectWidth;
		space = DensityUtil.dp2px(getContext(), 8.0f);
		normalColor = Color.GRAY;
		selectColor = Color.WHITE;
		normalPaint = new Paint();
		normalPaint.setAntiAlias(true);
		normalPaint.setColor(normalColor);
		selectPaint = new Paint();
		selectPaint.setAntiAlias(true);
		selectPaint.setColor(selectColor);
	}

	/**
	 * offset is the fraction scrolled toward the next page, so the shape moves that fraction of
	 * one slot pitch: at 0.5 with a 32px pitch it sits 16px past its slot.
	 */
	public void setScrollOffset(int position, float offset) {
		selectedRect = getSelectedRect(position);
		float space = unselectedRoundRectWidth + this.space;
		selectedRect.left += offset * space;
		selectedRect.right = selectedRect.left + selectedRoundRectWidth;
		invalidate();
	}

	public void setCount(int count) {
		this.count = count;
		measureSize();
		requestLayout();
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		for (int i = 0; i < count; i++) {
			RectF rect = getUnselectedRect(i);
			canvas.drawRoundRect(rect, unselectedRadius, unselectedRadius,
					normalPaint);
		}
		// Keeps the selected shape inside the view when an offset pushes it past the last slot,
		// and writes the adjustment back to selectedRect.
		if (selectedRect.left < 0) {
			selectedRect.left = 0;
			selectedRect.right = selectedRoundRectWidth;
		} else if (selectedRect.right > getWidth()) {
			selectedRect.right = getWidth();
			selectedRect.left = selectedRect.right - selectedRoundRectWidth;
		}
		canvas.drawRoundRect(selectedRect, selectedRadius, selectedRadius,
				selectPaint);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// With slots present, the measure specs are ignored.
		if (count > 0) {
			measureSize();
		} else {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}
	}

	public IndicatorView(Context context) {
		super(context);
		initPaints();
	}

	public IndicatorView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initPaints();
	}

	public IndicatorView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initPaints();
	}

	/**
	 * None of the setters remeasure or redraw, so they take effect only at the next setCount,
	 * setScrollOffset or layout pass.
	 */
	public void setSelectedRadius(float selectedRadius) {
		this.selectedRadius = selectedRadius;
	}

	public void setSelectedRountRectWidth(float roundRectWidth) {
		this.selectedRoundRectWidth = roundRectWidth;
	}

	public void setUnSelectedRountRectWidth(float roundRectWidth) {
		this.unselectedRoundRectWidth = roundRectWidth;
	}

	public void setUnselectedRadius(float unselectedRadius) {
		this.unselectedRadius = unselectedRadius;
	}

	public void setcNormalColor(int normalColor) {
		this.normalColor = normalColor;
		normalPaint.setColor(normalColor);
	}

	public void setcSelectColor(int selectColor) {
		this.selectColor = selectColor;
		selectPaint.setColor(selectColor);
	}

	public void setcSpace(float space) {
		this.space = space;
	}

}
