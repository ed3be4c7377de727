/*
 * Keeps three views in step with one row view model. setVariable and onFieldChange only mark dirty
 * bits and ask for a rebind; executeBindings then clears the bits, redraws every view from the
 * current model and registers that model again as observed field 0.
 */
package com.chuanglan.shanyan_sdk;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dortania.consumer.bean.SugSearchItemBean;
import com.dortania.consumer.controller.activity.map.SellCarMapSugItemVM;

/**
 * Binding of layout item_map_search_result: shows the place's name (binding_1) and address
 * (binding_2), marks the root selected while the place is the picked one, and a tap on the row
 * publishes it as the selection. The variable viewModel (BR 3) is the row's SellCarMapSugItemVM;
 * its bean is watched, so a change of its selection redraws the row.
 */
public class ItemMapSearchResultBinding extends ViewDataBinding {
    private final View mboundView0;
    private final TextView mboundView1;
    private final TextView mboundView2;
    private SellCarMapSugItemVM mViewModel;
    /**
     * Bit 1 marks a change in the watched model, bit 2 a new view model and bit 4 a full refresh;
     * -1 holds every bit until the constructor's invalidateAll sets 4.
     */
    private long mDirtyFlags = -1L;

    public ItemMapSearchResultBinding(DataBindingComponent component, View view) {
        // mapBindings gathers the layout's three bound views into bindings[0..2]; there are no
        // includes and no views kept only for their ids.
        this(component, view, ViewDataBinding.mapBindings(component, view, 3, null, null));
    }

    private ItemMapSearchResultBinding(DataBindingComponent component, View view, Object[] bindings) {
        // The 1 is the number of observed local fields: the model alone, registered as field 0.
        super(component, view, 1);
        mboundView0 = (View) bindings[0];
        mboundView0.setTag(null);
        mboundView1 = (TextView) bindings[1];
        mboundView1.setTag(null);
        mboundView2 = (TextView) bindings[2];
        mboundView2.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 4L;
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
        // 3 is the id of viewModel; any other variable is left alone and reported as not taken.
        if (variableId != 3) {
            return false;
        }
        mViewModel = (SellCarMapSugItemVM) variable;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        requestRebind();
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field 0 is the model registered in executeBindings, so any change to it, such as its
        // selection, marks bit 1 and the next rebind redraws the row.
        if (localFieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are cleared before the views are drawn, so a change that arrives during the
        // rebind marks new work. Every view is redrawn whichever bit was set.
        synchronized (this) {
            mDirtyFlags = 0L;
        }
        SellCarMapSugItemVM viewModel = mViewModel;
        SugSearchItemBean model = viewModel == null ? null : viewModel.getModel();
        // This moves the observation to the current model, or drops it when the model is null, so
        // a later change to a previous model no longer redraws this row.
        updateRegistration(0, model);
        mboundView1.setText(model == null ? null : model.getName());
        mboundView2.setText(model == null ? null : model.getAddress());
        mboundView0.setSelected(model != null && model.isSelect());
        // The listener captures the local viewModel rather than reading mViewModel, so after
        // setVariable taps only go to the new view model once a rebind has run.
        mboundView0.setOnClickListener(viewModel == null ? null : v -> viewModel.publishSelection());
    }
}
