/*
 * Holds the model shared by the line widgets: a fixed list of named items with icons, a pool of
 * three colour styles, and the ordered list of items currently shown. Subclasses inflate their
 * views in their constructors and redraw from these lists in updateView. setPaths calls updateView
 * after merging incoming series into the items by name. Showing a series takes a style from the
 * head of the pool.
 */
package com.dortania.consumer.widget.line;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.RelativeLayout;


import consumer.ttpc.com.consumer.R;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public abstract class LineGroup extends RelativeLayout{

	/**
	 * Parallel with brandIcons: entry i of each builds item i, so both arrays must have the same
	 * length.
	 */
	private final static String[] brandNames = {"大众", "宝马", "奥迪", "本田", "日产", "现代", "比亚迪", "别克", "雪佛兰"};
	private final static int[] brandIcons = {
		R.mipmap.sellcar_btn_volkswagen,
		R.mipmap.sellcar_btn_bmw,
		R.mipmap.sellcar_btn_audi,
		R.mipmap.sellcar_btn_honda,
		R.mipmap.sellcar_btn_nissan,
		R.mipmap.sellcar_btn_hyunda,
		R.mipmap.sellcar_btn_btd,
		R.mipmap.sellcar_btn_buck,
		R.mipmap.sellcar_btn_chevrolet
	};
	/**
	 * These four arrays are parallel, one entry per style, and their length sets how many styles
	 * the pool starts with.
	 */
	private final static int[] borderColors = {R.color.table_point_border_green, R.color.table_point_border_blue, R.color.table_point_border_orange};
	private final static int[] backgroundColors = {R.color.table_point_bg_green, R.color.table_point_bg_blue, R.color.table_point_bg_orange};
	private final static int[] textBackgroundColors = {R.color.table_text_bg_green, R.color.table_text_bg_blue, R.color.table_text_bg_orange};
	private final static int[] shapeDrawables = {R.drawable.table_green_shape, R.drawable.table_blue_shape, R.drawable.table_orange_shape};

	/**
	 * Free styles in hand-out order; subclasses poll from the head and return styles to the tail.
	 */
	protected LinkedList<LineStyle> styles;
	/**
	 * Shown items, oldest first; LineGridView evicts from the head.
	 */
	protected LinkedList<LineItem> selectedItems;
	/**
	 * One item per entry of brandNames, in that order; setPaths swaps their data but never adds or
	 * removes items.
	 */
	protected List<LineItem> items;

	public LineGroup(Context context) {
		super(context);
		styles = new LinkedList<>();
		selectedItems = new LinkedList<>();
		items = new ArrayList<>();
		initItems();
	}

	private int getColor2(int colorRes) {
		return getResources().getColor(colorRes);
	}

	@SuppressWarnings("deprecation")
	private Drawable getDrawable2(int drawableRes) {
		return getResources().getDrawable(drawableRes);
	}

	private void initItems(){
		// In edit mode both lists stay empty, so previews have no items and no styles.
		if (isInEditMode()) {
			return;
		}
		for (int i = 0; i < brandNames.length; i++) {
			LineItem item = new LineItem(brandIcons[i]);
			LineSeries dp = new LineSeries();
			dp.setName(brandNames[i]);
			dp.setShown(false);
			item.setData(dp);
			items.add(item);
		}

		for (int i = 0; i < borderColors.length; i++) {
			LineStyle style = new LineStyle(getColor2(borderColors[i]), getColor2(backgroundColors[i]), getColor2(textBackgroundColors[i]), getDrawable2(shapeDrawables[i]));
			styles.add(style);
		}
	}

	/**
	 * Each incoming series replaces the data of the item with the same name; series with no match
	 * are dropped. A shown series takes the next free style and joins selectedItems. Once the pool
	 * is empty, the caller's series object is set to hidden, so with four shown series the fourth
	 * ends up hidden. A null list changes nothing and skips updateView.
	 */
	public void setPaths(List<LineSeries> itemList){
		if (itemList != null) {
			for (int i = 0; i < itemList.size(); i++) {
				for (int j = 0; j < items.size(); j++) {
					if (itemList.get(i).getName().equals(items.get(j).getData().getName())) {
						items.get(j).setData(itemList.get(i));
						if (itemList.get(i).isShown() && styles.size() > 0) {
							items.get(j).setStyle(styles.pollFirst());
							selectedItems.add(items.get(j));
							break;
						} else if (itemList.get(i).isShown()) {
							itemList.get(i).setShown(false);
						}
					}

				}
			}
			updateView();
		}

	}

	protected abstract void updateView();

	/**
	 * Pairs an icon resource with the series it displays; style stays null until the item is first
	 * shown.
	 */
	public static class LineItem{
		public LineItem(int iconRes) {
			this.iconRes = iconRes;
		}
		public int iconRes;
		private LineSeries data;
		private LineStyle style;
		public LineSeries getData() {
			return data;
		}
		public LineStyle getStyle() {
			return style;
		}
		public void setData(LineSeries data) {
			this.data = data;
		}
		public void setStyle(LineStyle style) {
			this.style = style;
		}

	}

	/**
	 * Colour ints already resolved from resources, plus the shape drawable that LineGridView uses
	 * as a cell background.
	 */
	public static class LineStyle {
		public LineStyle(int borderColor, int backgroundColor, int textBackgroundColor, Drawable shapeDrawable) {
			this.borderColor = borderColor;
			this.backgroundColor = backgroundColor;
			this.textBackgroundColor = textBackgroundColor;
			this.shapeDrawable = shapeDrawable;
		}
		public int borderColor, backgroundColor, textBackgroundColor;
		public Drawable shapeDrawable;

	}


	public LineGroup(Context context, AttributeSet attrs) {
		super(context, attrs);
		styles = new LinkedList<>();
		selectedItems = new LinkedList<>();
		items = new ArrayList<>();
		initItems();
	}

	public LineGroup(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		styles = new LinkedList<>();
		selectedItems = new LinkedList<>();
		items = new ArrayList<>();
		initItems();
	}

}
