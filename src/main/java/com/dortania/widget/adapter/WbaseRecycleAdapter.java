package com.dortania.widget.adapter;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holders are typed as plain RecyclerView.ViewHolder, so header, footer, empty-data and item
 * holders can all come from one adapter.
 */
public abstract class WbaseRecycleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static class HeaderViewHolder extends RecyclerView.ViewHolder {
        protected HeaderViewHolder() {
            super(null);
        }
    }

    public static class FooterViewHolder extends RecyclerView.ViewHolder {
        protected FooterViewHolder() {
            super(null);
        }
    }

    public static class NoDataViewHolder extends RecyclerView.ViewHolder {
        protected NoDataViewHolder() {
            super(null);
        }
    }
}
