/*
 * Draws only the selected items: each updateView rebuilds a legend row with a point icon and the
 * item's name in its border colour, then hands selectedItems to the LineView.
 */
package com.dortania.consumer.widget.line;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import consumer.ttpc.com.consumer.R;

public class LineNormalView extends LineGroup{

	/**
	 * One icon per legend position, three entries to match the three styles in LineGroup's pool.
	 */
	private final static int[] pointIcons = {R.mipmap.sellcar_btn_volks_point, R.mipmap.sellcar_btn_bmw_point, R.mipmap.sellcar_btn_audi_point};
	private LinearLayout container;
	private LineView lineView;

	public LineNormalView(Context context) {
		super(context);
		initViews();
	}

	private void initViews() {
		View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_line_group, this);
		container = (LinearLayout) view.findViewById(R.id.ll);
		lineView = (LineView) view.findViewById(R.id.lineview);
	}

	@Override
	protected void updateView() {
		// Cleared first so that repeated setPaths calls do not stack legend entries.
		container.removeAllViews();
		for (int i = 0; i < selectedItems.size(); i++) {
			ImageView imageView = new ImageView(getContext());
			imageView.setImageDrawable(getResources().getDrawable(pointIcons[i]));
            // Padding is in raw pixels: 38 before every pair after the first to space them apart,
            // and 8 between each icon and its name.
            if (i > 0)
                imageView.setPadding(38, 0, 0, 0);
			TextView textView = new TextView(getContext());
			textView.setTextSize(14);
            textView.setPadding(8, 0, 0, 0);
			textView.setText(selectedItems.get(i).getData().getName());
			textView.setTextColor(selectedItems.get(i).getStyle().borderColor);
			container.addView(imageView);
			container.addView(textView);
		}
        lineView.loadData(selectedItems);
	}

	public LineNormalView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}

	public LineNormalView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews();
	}

}
