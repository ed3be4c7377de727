package com.chuanglan.shanyan_sdk;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.baidu.mapapi.map.TextureMapView;

/**
 * Binding of layout activity_common_map (CommonMapActivity): the map, the address details,
 * the address name, the navigation button; the variable viewModel (BR 3) is the page's
 * MapViewModel.
 */
public abstract class ActivityCommonMapBinding extends ViewDataBinding {
    public final TextureMapView commonMapView;
    public final TextView commonMapDetailsTv;
    public final TextView commonMapNameTv;
    public final View commonMapNaviTv;

    protected MapViewModel mViewModel;

    protected ActivityCommonMapBinding(Object bindingComponent, View root, int localFieldCount, TextureMapView commonMapView, TextView commonMapDetailsTv,
                 TextView commonMapNameTv, View commonMapNaviTv) {
        super(bindingComponent, root, localFieldCount);
        this.commonMapView = commonMapView;
        this.commonMapDetailsTv = commonMapDetailsTv;
        this.commonMapNameTv = commonMapNameTv;
        this.commonMapNaviTv = commonMapNaviTv;
    }
}
