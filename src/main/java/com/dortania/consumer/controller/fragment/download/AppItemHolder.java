/*
 * Inflates one row of the recommended-app list and keeps its views, so the fragment can fill in
 * the icon, name, description and progress without looking them up again.
 */
package com.dortania.consumer.controller.fragment.download;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortania.consumer.widget.TextProgressBar;

import consumer.ttpc.com.consumer.R;

/** The views of one recommended app's row. */
class AppItemHolder {
    final View itemView;
    final SimpleDraweeView imageView;
    final TextView nameView;
    final TextView descView;
    final TextProgressBar progressBar;

    AppItemHolder(RecommendAppFragment fragment) {
        // Inflated with no parent, so the root's layout attributes from the XML are dropped; the
        // fragment must be attached, since getActivity has to be non-null here.
        itemView = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.item_recommend_app, null);
        imageView = itemView.findViewById(R.id.recommend_app_iv);
        nameView = itemView.findViewById(R.id.recommend_app_name_tv);
        descView = itemView.findViewById(R.id.recommend_app_desc_tv);
        progressBar = itemView.findViewById(R.id.recommend_app_pb);
    }
}
