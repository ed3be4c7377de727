/*
 * Abstract RecyclerView adapter base that gives subclasses three empty ViewHolder types to use for
 * header, footer and no-data rows.
 */
package com.dortania.widget.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class WbaseRecycleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static class HeaderViewHolder extends RecyclerView.ViewHolder {
        /**
         * The constructors are protected, so code outside this package can create a holder only
         * through a subclass or an anonymous subclass.
         */
        protected HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }

    public static class FooterViewHolder extends RecyclerView.ViewHolder {
        protected FooterViewHolder(View itemView) {
            super(itemView);
        }
    }

    public static class NoDataViewHolder extends RecyclerView.ViewHolder {
        protected NoDataViewHolder(View itemView) {
            super(itemView);
        }
    }
}
