/*
 * Builds a centred grid cell label from code alone: the one constructor sets 20 px vertical
 * padding, a selector background and a colour state list for the text, plus GridLayout params that
 * give the cell weight 1 in both its row and its column.
 */
package com.dortania.consumer.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.gridlayout.widget.GridLayout;

import com.dortania.widget.utils.DensityUtil;

import consumer.ttpc.com.consumer.R;

public class FrameTextView extends TextView{
    public FrameTextView(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context){
        setPadding(0,20,0,20);
        setBackgroundResource(R.drawable.city_selecotr);
        setTextColor(getResources().getColorStateList(R.color.tab_ttt));
        setGravity(Gravity.CENTER);
        // Passing Integer.MIN_VALUE as the start leaves the position undefined, so GridLayout
        // places the cell itself; with width 0 and weight 1, the cells in a row split its width
        // equally.
        ViewGroup.MarginLayoutParams layoutParams=new GridLayout.LayoutParams(GridLayout.spec(Integer.MIN_VALUE,1,1f),GridLayout.spec(Integer.MIN_VALUE,1,1f));
        layoutParams.width=0;
        // The height is fixed at 45 dp converted to pixels, whatever the text size.
        layoutParams.height= DensityUtil.dp2px(context,45f);
        setLayoutParams(layoutParams);
    }
}
