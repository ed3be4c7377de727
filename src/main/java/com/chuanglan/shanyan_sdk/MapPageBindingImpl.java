/*
 * Binds the map page to a MapSearchViewModel. The views that have ids reach MapPageBinding's
 * fields through sViewsWithIds. setVariable stores the view model and asks for a rebind, and
 * executeBindings wires the clicks and, when the view model is new, builds an ItemsAdapter. That
 * adapter listens to the view model's ObservableList.
 */
package com.chuanglan.shanyan_sdk;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.mapapi.map.MapView;
import com.dortania.consumer.controller.map.MapSearchViewModel;
import com.dortania.widget.layout.AutoConstraintLayout;
import com.dortania.widget.source.autolayout.AutoLinearLayout;

import me.tatarka.bindingcollectionadapter2.ItemBinding;

import consumer.ttpc.com.consumer.R;

/**
 * Implementation of MapPageBinding for layout activity_sell_car_map: cancel (binding_1), the search
 * field (binding_2) and confirm (binding_3) call the view model's onClick; the list (binding_4)
 * shows the view model's items, each in the layout its itemBinding picks.
 */
public class MapPageBindingImpl extends MapPageBinding {
    /**
     * Maps each view id of the layout to its slot in the bindings array; slots 5 to 11 hold views
     * that have ids but no bound expressions.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.map_bottom_sheet, 5);
        sViewsWithIds.put(R.id.map_constraint_layout, 6);
        sViewsWithIds.put(R.id.map_close_iv, 7);
        sViewsWithIds.put(R.id.map_view, 8);
        sViewsWithIds.put(R.id.map_locate_iv, 9);
        sViewsWithIds.put(R.id.map_title_tv, 10);
        sViewsWithIds.put(R.id.map_list_layout, 11);
    }

    private final TextView mboundView1;
    private final TextView mboundView3;
    private long mDirtyFlags = -1L;

    public MapPageBindingImpl(DataBindingComponent component, View view) {
        // 12 is the size of the bindings array: the root at 0, the bound views at 1 to 4 and the
        // id views at 5 to 11.
        this(component, view, ViewDataBinding.mapBindings(component, view, 12, null, sViewsWithIds));
    }

    private MapPageBindingImpl(DataBindingComponent component, View view, Object[] bindings) {
        // The 0 tells the base class there are no observed fields, which is why onFieldChange
        // always returns false.
        super(component, view, 0, (AutoConstraintLayout) bindings[5], (ConstraintLayout) bindings[6],
                (ImageView) bindings[7], (MapView) bindings[8], (ImageView) bindings[9], (TextView) bindings[10],
                (AutoLinearLayout) bindings[11], (RecyclerView) bindings[4], (EditText) bindings[2]);
        ((View) bindings[0]).setTag(null);
        mboundView1 = (TextView) bindings[1];
        mboundView1.setTag(null);
        mboundView3 = (TextView) bindings[3];
        mboundView3.setTag(null);
        recyclerView.setTag(null);
        searchInput.setTag(null);
        // The list gets a vertical linear layout manager here; a RecyclerView without a layout
        // manager shows no rows.
        recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext()));
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 marks a full refresh and bit 1 a new view model.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId != 3) {
            return false;
        }
        mapController = (MapSearchViewModel) variable;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        requestRebind();
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        MapSearchViewModel viewModel = mapController;
        // The same listener goes to all three views; when there is no view model, each view loses
        // its listener.
        View.OnClickListener click = viewModel == null ? null : viewModel::onClick;
        mboundView1.setOnClickListener(click);
        mboundView3.setOnClickListener(click);
        searchInput.setOnClickListener(click);
        // The adapter is replaced only when a view model was set (bit 1), not on invalidateAll
        // alone, so a full refresh keeps the current adapter. Before the first setVariable the
        // list has no adapter.
        if (viewModel != null && (dirtyFlags & 1L) != 0) {
            // ItemBinding.of makes an ItemBinding whose layout and variable are chosen per item by
            // the view model's callback each time onItemBind runs.
            recyclerView.setAdapter(new ItemsAdapter(viewModel.getItems(), ItemBinding.of(viewModel.getItemBinding())));
        }
    }

    /** The list's adapter: one row binding per item, redrawn when the list changes. */
    private static class ItemsAdapter extends RecyclerView.Adapter<ItemsAdapter.Holder> {
        private final ObservableList<Object> items;
        private final ItemBinding<Object> itemBinding;

        ItemsAdapter(ObservableList<Object> items, ItemBinding<Object> itemBinding) {
            this.items = items;
            this.itemBinding = itemBinding;
            // Every kind of list change is answered with notifyDataSetChanged, which rebinds all
            // visible rows rather than just the changed range.
            items.addOnListChangedCallback(new ObservableList.OnListChangedCallback<ObservableList<Object>>() {
                @Override
                public void onChanged(ObservableList<Object> sender) {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(ObservableList<Object> sender, int start, int count) {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeInserted(ObservableList<Object> sender, int start, int count) {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeMoved(ObservableList<Object> sender, int from, int to, int count) {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeRemoved(ObservableList<Object> sender, int start, int count) {
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemViewType(int position) {
            // onItemBind must run before layoutRes, because it is the call that sets this item's
            // layout. The layout id then serves as the view type, so rows with the same layout
            // share view holders.
            itemBinding.onItemBind(position, items.get(position));
            return itemBinding.layoutRes();
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int layoutRes) {
            // The view type passed in is the layout id from getItemViewType, so the row is
            // inflated straight from it.
            return new Holder(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), layoutRes, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            Object item = items.get(position);
            // onItemBind runs again here because the ItemBinding is shared and still holds the
            // layout and variable of whichever position was asked last.
            itemBinding.onItemBind(position, item);
            itemBinding.bind(holder.binding, item);
            // Executing at once makes the row show its item in this pass rather than on the next
            // frame, so it is measured with its new content.
            holder.binding.executePendingBindings();
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        static class Holder extends RecyclerView.ViewHolder {
            final ViewDataBinding binding;

            Holder(ViewDataBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }
    }
}
