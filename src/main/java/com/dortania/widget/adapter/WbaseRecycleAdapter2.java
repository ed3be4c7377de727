/*
 * Raw-typed RecyclerView adapter base with header, footer, no-data and sliding-row holder types.
 * It also keeps package-private state for SlideLayout rows: the row now being dragged and the row
 * whose menu was left open. closeOpenItem collapses the recorded open row and forgets it.
 */
package com.dortania.widget.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class WbaseRecycleAdapter2 extends RecyclerView.Adapter {
    public static class HeaderViewHolder extends RecyclerView.ViewHolder {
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

    public static class SlidingViewHolder extends RecyclerView.ViewHolder {

        protected SlidingViewHolder(View itemView) {
            super(itemView);
        }
    }

    //标记拖动的item
    private SlideLayout scrollingItem;
    //标记打开的item
    private SlideLayout openItem;

    /**
     * These accessors are package-private, so only code in this package can read or set the
     * tracked rows.
     */
    SlideLayout getScrollingItem() {
        return scrollingItem;
    }

    void setScrollingItem(SlideLayout scrollingItem) {
        this.scrollingItem = scrollingItem;
    }

    void setOpenItem(SlideLayout openItem) {
        this.openItem = openItem;
    }

    /**
     * Does nothing when no row is recorded or the recorded row is already closed, and in that case
     * the reference is kept.
     */
    void closeOpenItem() {
        if (openItem != null && openItem.isOpen()) {
            openItem.closeMenu();
            // Cleared after closing, so a repeat call does not try to close the same row again.
            openItem = null;
        }
    }
}
