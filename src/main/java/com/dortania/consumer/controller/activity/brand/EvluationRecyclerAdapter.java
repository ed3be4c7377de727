/*
 * Keeps its own copy of the brand list, creates a BrandViewHolder per row and binds each row's
 * brand name, logo resource, id and position. The click listener is handed to each holder when the
 * holder is created, so setOnItemClickListener has to be called before the list is first laid out.
 */
package com.dortania.consumer.controller.activity.brand;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.dortania.consumer.R;
import com.dortania.consumer.bean.EvluationHeaderBean;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 品牌列表adapter
 */

public class EvluationRecyclerAdapter extends RecyclerView.Adapter {
    private OnBrandClickListener listener;
    private List<EvluationHeaderBean> items = new ArrayList<>();
    private LayoutInflater inflater;
    private Context context;
    public EvluationRecyclerAdapter(List<EvluationHeaderBean>  list , Context context) {
        this.inflater = LayoutInflater.from(context);
        items.clear();
        // The list is copied, so later changes to the caller's list do not show up here. A null
        // list throws at addAll.
        items.addAll(list);
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((BrandViewHolder) holder).bind(items.get(position).getBrand(), items.get(position).getBrandlogo() , items.get(position).getId() , position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent means the item root's XML layout params are not applied.
        BrandViewHolder brandViewHolder = new BrandViewHolder(inflater.inflate(R.layout.item_evluation_recycler, null), context, listener);
        return brandViewHolder;
    }


    /**
     * Holders that already exist keep the listener they were built with; only new holders get this
     * one.
     */
    public void setOnItemClickListener(OnBrandClickListener listener){
        this.listener = listener;
    }
}
