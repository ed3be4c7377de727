/*
 * Shows every LineGroup item as a grid of named icons above a LineView that holds a path for each
 * of them, and lets a tap toggle which lines are highlighted. A tap is ignored until the matching
 * path reports ready. Otherwise the tap moves a LineStyle between the shared free-style pool and
 * the tapped item and updates selectedItems. It then asks the LineView to restart that one path
 * and refreshes the grid, so each cell's colours follow its shown flag. Once all three styles are
 * in use, showing another item evicts the oldest selected item and reuses its style.
 */
package com.dortania.consumer.widget.line;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.dortania.widget.source.autolayout.utils.AutoLayoutHelper;

import consumer.ttpc.com.consumer.R;

public class LineGridView extends LineGroup{

	private GridView gridView;
	private LineView lineView;
	private GridAdapter gridAdapter;
	private int textColor;
	private Drawable normalBackground;

	public LineGridView(Context context) {
		super(context);
		initViews();
	}

	/**
	 * 查找同名的线条，返回其 ready 状态；找不到时返回 false
	 */
	private boolean isShownByName(String name){
		for (int i = 0; i < lineView.items.size(); i++) {
			// Matches on the series name held by each path's config, so names must be unique for
			// the lookup to hit the right path.
			if (lineView.items.get(i).getConfig().getData().getName().equals(name)) {
				return lineView.items.get(i).ready;
			}
		}
		return false;
	}

	private void initViews() {
		View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_line_grid, this);
		gridView = (GridView) view.findViewById(R.id.lgv_gridview);
		lineView = (LineView) view.findViewById(R.id.lgv_lineview);
		gridAdapter = new GridAdapter();
		gridView.setAdapter(gridAdapter);
		// In edit mode LineGroup built no items or styles, so the colours and click handler are
		// skipped and the adapter reports zero cells.
		if (!isInEditMode()) {
			textColor = getResources().getColor(R.color.table_text);
			normalBackground = getResources().getDrawable(R.drawable.table_normal_shape);
			gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					if (!isShownByName(items.get(position).getData().getName())) {
						return;
					}
					LineItem item = items.get(position);
					LineSeries dp = item.getData();
					// Hiding returns the style to the tail of the pool and drops the item from
					// selectedItems; if no selected entry has that name, nothing changes.
					if (dp.isShown()) {
						for (int i = 0; i < selectedItems.size(); i++) {
							if (dp.getName().equals(selectedItems.get(i).getData().getName())) {
								dp.setShown(false);
								styles.addLast(item.getStyle());
								selectedItems.remove(i);
								lineView.updateItem(item);
								break;
							}
						}
					}else{
						// No free style: with three selected, a fourth tap evicts the head of
						// selectedItems. For example, with selected [A,B,C], tapping D hides A,
						// gives D A's style and leaves [B,C,D]. With fewer than three selected and
						// an empty pool, the tap is ignored.
						if (styles.size() <= 0) {
							if (selectedItems.size() < 3) {
								return;
							}
							LineItem removedItem = selectedItems.pollFirst();
							for (int i = 0; i < items.size(); i++) {
								if (removedItem.getData().getName().equals(items.get(i).getData().getName())) {
									items.get(i).getData().setShown(false);
									item.setStyle(items.get(i).getStyle());
									lineView.updateItem(items.get(i));
									break;
								}
							}
							dp.setShown(true);
							selectedItems.addLast(item);
							lineView.updateItem(item);
						}else{
							// The head of the pool is taken, so a style freed by hiding is reused
							// only after the styles already waiting.
							item.setStyle(styles.pollFirst());
							dp.setShown(true);
							selectedItems.addLast(item);
							lineView.updateItem(item);
						}
					}
					// Refreshes every cell so the tapped item and any evicted item show their new
					// colours.
					gridAdapter.notifyDataSetChanged();
				}
			});
		}

	}

	@Override
	protected void updateView() {
		// All items are passed, not only selected ones, so every item gets a path that updateItem
		// and isShownByName can find by name.
		lineView.loadData(items);
	}

	private class GridAdapter extends BaseAdapter{

		private LayoutInflater inflater;
		GridAdapter(){
			inflater = LayoutInflater.from(getContext());
		}
		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public Object getItem(int position) {
			return items.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@SuppressWarnings("deprecation")
        @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// Only freshly inflated cells are scaled by AutoLayoutHelper; recycled cells reuse
			// their ViewHolder and keep the scaling already applied.
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.item_line_gridview, null);
				holder = new ViewHolder();
				holder.name = (TextView) convertView.findViewById(R.id.lgv_name);
				holder.icon = (ImageView) convertView.findViewById(R.id.lgv_icon);
				convertView.setTag(holder);
				AutoLayoutHelper.adaptSize(convertView);
			}else{
				holder = (ViewHolder) convertView.getTag();
			}
			LineItem item = items.get(position);
			holder.name.setText(item.getData().getName());
			holder.icon.setImageDrawable(getResources().getDrawable(item.iconRes));
			// Hidden items use the plain table colour and background; shown items use their
			// style's border colour and shape, so a shown item needs a non-null style.
			if (!item.getData().isShown()) {
				holder.name.setTextColor(textColor);
				convertView.setBackground(normalBackground);
			}else{
				holder.name.setTextColor(item.getStyle().borderColor);
				convertView.setBackground(item.getStyle().shapeDrawable);
			}
			return convertView;

		}

		class ViewHolder{
			TextView name;
			ImageView icon;
		}

	}

	/**
	 * Each constructor calls initViews after super, by which time LineGroup has filled the items
	 * and styles that the adapter reads.
	 */
	public LineGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}

	public LineGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews();
	}

}
