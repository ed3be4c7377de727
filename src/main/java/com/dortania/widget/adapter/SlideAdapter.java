/*
 * An abstract RecyclerView adapter for rows wrapped in SlideLayout. It also stores two SlideLayout
 * references that rows reach through SlideLayout.getAdapter. These let the rows coordinate: a row
 * records itself as opened when its menu opens and as scrolling while dragged. Every position
 * reports view type 0x11, and createSlideViewHolder builds every holder. onBindViewHolder then
 * sends each row to a binder chosen by the holder's class, passing the item cast to that binder's
 * data type.
 */
package com.dortania.widget.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.chuanglan.shanyan_sdk.ContentData;
import com.chuanglan.shanyan_sdk.FooterData;
import com.chuanglan.shanyan_sdk.SlideData;

import java.util.List;

//每个视图都必须用SlideLayout包起来才有效
public abstract class SlideAdapter extends RecyclerView.Adapter {

    /**
     * A subclass must assign this before the RecyclerView asks for the count, because getItemCount
     * calls items.size().
     */
    protected List items;

    /**
     * Set by a SlideLayout when it opens a menu, and cleared by closeOpenedLayout.
     */
    private SlideLayout openedLayout;

    /**
     * The row currently being dragged; other rows ignore touches in SlideLayout.onTouchEvent while
     * this is set.
     */
    private SlideLayout scrollingLayout;


    public static class ContentHolder extends RecyclerView.ViewHolder {
        protected ContentHolder(View itemView) {
            super(itemView);
        }

    }

    public static class FooterHolder extends RecyclerView.ViewHolder {
        protected FooterHolder(View itemView) {
            super(itemView);
        }
    }

    public static class SlideHolder extends RecyclerView.ViewHolder {
        protected SlideHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * If the stored layout is already closed, nothing happens and the reference is kept.
     */
    void closeOpenedLayout() {
        if (openedLayout != null && openedLayout.isOpen()) {
            openedLayout.closeMenu();
            openedLayout = null;
        }
    }

    SlideLayout getScrollingLayout() {
        return scrollingLayout;
    }

    void setOpenedLayout(SlideLayout openedLayout) {
        this.openedLayout = openedLayout;
    }

    void setScrollingLayout(SlideLayout scrollingLayout) {
        this.scrollingLayout = scrollingLayout;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Every position reports the same type, so both branches of onCreateViewHolder end in
     * createSlideViewHolder.
     */
    @Override
    public int getItemViewType(int position) {
        items.get(position);
        return 0x11;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0x11) {
            return createSlideViewHolder(parent, viewType);
        }
        return createSlideViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // A null holder is skipped without binding.
        if (holder == null) {
            return;
        }
        // The typed binders receive the row's item when it matches their data type, else null. Only
        // bindDefaultHolder is given the position.
        Object item = items.get(position);
        if (holder instanceof ContentHolder) {
            bindContentHolder((ContentHolder) holder, item instanceof ContentData ? (ContentData) item : null);
        } else if (holder instanceof SlideHolder) {
            bindSlideHolder((SlideHolder) holder, item instanceof SlideData ? (SlideData) item : null);
        } else if (holder instanceof FooterHolder) {
            bindFooterHolder((FooterHolder) holder, item instanceof FooterData ? (FooterData) item : null);
        } else
            bindDefaultHolder(holder, position);
    }


    /**
     * The sole holder factory; the class of the holder it returns decides which bind method
     * onBindViewHolder calls.
     */
    abstract public RecyclerView.ViewHolder createSlideViewHolder(ViewGroup parent, int viewType);


    /**
     * Receives holders that are not ContentHolder, SlideHolder or FooterHolder.
     */
    public abstract void bindDefaultHolder(RecyclerView.ViewHolder holder, int position);

    abstract public void bindSlideHolder(SlideHolder holder, SlideData k);


    abstract public void bindContentHolder(ContentHolder holder, ContentData k);

    abstract public void bindFooterHolder(FooterHolder holder, FooterData k);

}
