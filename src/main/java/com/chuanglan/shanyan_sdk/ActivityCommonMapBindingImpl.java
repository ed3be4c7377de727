/*
 * Binds the activity_common_map layout. mapBindings fills six slots: slots 2 to 5 are found by id,
 * while slot 0 (the root) and slot 1 (mboundView1) are found by their binding tags. mDirtyFlags
 * records pending work: bit 1 is set by setVariable and bit 2 by invalidateAll. executeBindings
 * clears the flags and points mboundView1's click at the view model's onViewClicked.
 */
package com.chuanglan.shanyan_sdk;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.baidu.mapapi.map.TextureMapView;

import consumer.ttpc.com.consumer.R;

/**
 * Implementation of ActivityCommonMapBinding for layout activity_common_map: the cancel text (binding_1) calls the view
 * model's onViewClicked.
 */
public class ActivityCommonMapBindingImpl extends ActivityCommonMapBinding {
    /**
     * Maps each view id to its slot in the bindings array. Slots 0 and 1 are not listed because
     * they are found by tag.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.common_map_view, 2);
        sViewsWithIds.put(R.id.common_map_details_tv, 3);
        sViewsWithIds.put(R.id.common_map_name_tv, 4);
        sViewsWithIds.put(R.id.common_map_navi_tv, 5);
    }

    private final TextView mboundView1;
    /**
     * Starts with all bits set, so the binding counts as pending until the first executeBindings.
     */
    private long mDirtyFlags = -1L;

    public ActivityCommonMapBindingImpl(DataBindingComponent component, View view) {
        // 6 is the size of the bindings array, indices 0 to 5.
        this(component, view, ViewDataBinding.mapBindings(component, view, 6, null, sViewsWithIds));
    }

    private ActivityCommonMapBindingImpl(DataBindingComponent component, View view, Object[] bindings) {
        super(component, view, 0, (TextureMapView) bindings[2], (TextView) bindings[3], (TextView) bindings[4],
                (View) bindings[5]);
        ((View) bindings[0]).setTag(null);
        mboundView1 = (TextView) bindings[1];
        // Clears the tag that mapBindings used to find this view.
        mboundView1.setTag(null);
        setRootTag(view);
        // Schedules a first bind even before a view model is set. With no view model, that bind
        // leaves the text with no click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
        // Returns false for any other id, which tells the caller that this layout has no such
        // variable.
        if (variableId != 3) {
            return false;
        }
        mViewModel = (MapViewModel) variable;
        synchronized (this) {
            // OR keeps any flags already pending.
            mDirtyFlags |= 1L;
        }
        requestRebind();
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so a field change never causes a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Flags are cleared before mViewModel is read. A setVariable that arrives later sets
            // bit 1 again and requests another pass.
            mDirtyFlags = 0L;
        }
        MapViewModel viewModel = mViewModel;
        // A null view model removes the listener, and the next non-null model restores it.
        mboundView1.setOnClickListener(viewModel == null ? null : viewModel::onViewClicked);
    }
}
