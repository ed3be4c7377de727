/*
 * Holds one brand cell. It sizes the cell's header box to a square a quarter of the screen wide,
 * and bind fills the title and logo and sends clicks to the listener given at construction.
 */
package com.dortania.consumer.controller.activity.brand;

import android.content.Context;
import android.graphics.BitmapFactory;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dortania.consumer.R;
import com.dortania.consumer.tools.AppUtils;

public class BrandViewHolder extends RecyclerView.ViewHolder{
    private Context context;
    private LinearLayout layout;
    private ImageView imageView;
    private TextView titleView;
    private OnBrandClickListener listener;

    public BrandViewHolder(View itemView, Context context, OnBrandClickListener listener) {
        super(itemView);
        this.context = context;
        layout = (LinearLayout) itemView.findViewById(R.id.evluation_header);
        // The cast truncates the value. For example, a 1080 px wide screen gives a 270 × 270 px
        // square.
        int width = (int) (AppUtils.getScreenWidth(context)*0.25);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width
                ,width);
        layout.setLayoutParams(params);
        imageView = (ImageView) itemView.findViewById(R.id.evluation_iv);
        titleView = (TextView) itemView.findViewById(R.id.evluation_tv);
        this.listener = listener;
    }
    public void bind(String title, int brandlogo ,final int  id,final int poistion){
        titleView.setText(title);
        // The logo is decoded from its resource id again on every bind; nothing is cached.
        imageView.setImageBitmap(BitmapFactory.decodeResource
                (context.getResources(), brandlogo));
        // A new click listener replaces the old one on each bind. A recycled holder therefore
        // reports the id and position of the item it currently shows.
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onBrandClick(id , poistion);
            }
        });

    }


}
