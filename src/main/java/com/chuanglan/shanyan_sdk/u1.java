package com.chuanglan.shanyan_sdk;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.baidu.mapapi.map.TextureMapView;

/**
 * Binding of layout activity_common_map (CommonMapActivity): b the map, d the address details,
 * e the address name, f the navigation button; the variable viewModel (BR 3) is the page's
 * MapViewModel.
 */
public abstract class u1 extends ViewDataBinding {
    public final TextureMapView b;
    public final TextView d;
    public final TextView e;
    public final View f;

    protected MapViewModel mViewModel;

    protected u1(Object bindingComponent, View root, int localFieldCount, TextureMapView b, TextView d,
                 TextView e, View f) {
        super(bindingComponent, root, localFieldCount);
        this.b = b;
        this.d = d;
        this.e = e;
        this.f = f;
    }
}
