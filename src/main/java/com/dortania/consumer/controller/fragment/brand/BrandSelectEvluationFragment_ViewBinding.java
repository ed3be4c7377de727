/*
 * Copies views out of an inflated layout into the fields of a BrandSelectEvluationFragment and
 * clears them again. The constructor looks up each view by id, so every field is set by the time
 * it returns. unbind nulls the same fields, and it may run only once per binding object.
 */
package com.dortania.consumer.controller.fragment.brand;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dortania.consumer.widget.AutoDrawerLayout;
import com.dortania.consumer.widget.TitleBar;
import com.dortania.widget.source.autolayout.AutoLinearLayout;

import consumer.ttpc.com.consumer.R;

public class BrandSelectEvluationFragment_ViewBinding implements Unbinder {
    private BrandSelectEvluationFragment target;

    /**
     * Each lookup goes through findRequiredViewAsType, which fails with the quoted field
     * description when the id is missing from the view or the view has another type. The target is
     * kept so that unbind can reach the fragment later.
     */
    public BrandSelectEvluationFragment_ViewBinding(BrandSelectEvluationFragment brandSelectEvluationFragment, View view) {
        this.target = brandSelectEvluationFragment;
        brandSelectEvluationFragment.mListView = Utils.findRequiredViewAsType(view, R.id.left_drawer, "field 'mListView'", ListView.class);
        brandSelectEvluationFragment.mDrawerLayout = Utils.findRequiredViewAsType(view, R.id.brand_drawlayout, "field 'mDrawerLayout'", AutoDrawerLayout.class);
        brandSelectEvluationFragment.mBrandListView = Utils.findRequiredViewAsType(view, R.id.lv_brands_listview, "field 'mBrandListView'", ListView.class);
        brandSelectEvluationFragment.tipsView = Utils.findRequiredViewAsType(view, R.id.tips_iv, "field 'tipsView'", ImageView.class);
        brandSelectEvluationFragment.mGiftViewLl = Utils.findRequiredViewAsType(view, R.id.gift_view_ll, "field 'mGiftViewLl'", LinearLayout.class);
        brandSelectEvluationFragment.customTitleBar = Utils.findRequiredViewAsType(view, R.id.title_bar, "field 'customTitleBar'", TitleBar.class);
        brandSelectEvluationFragment.mNetAccessConfirm = Utils.findRequiredViewAsType(view, R.id.net_access_confirm, "field 'mNetAccessConfirm'", AutoLinearLayout.class);
        brandSelectEvluationFragment.mNetReload = Utils.findRequiredViewAsType(view, R.id.net_reload, "field 'mNetReload'", TextView.class);
    }

    @Override
    public void unbind() {
        // The target reference is nulled first, so a second unbind finds it null and reaches the
        // IllegalStateException below instead of clearing the fields twice. All eight view fields
        // are released, so the fragment no longer holds its old view tree.
        BrandSelectEvluationFragment brandSelectEvluationFragment = this.target;
        if (brandSelectEvluationFragment != null) {
            this.target = null;
            brandSelectEvluationFragment.mListView = null;
            brandSelectEvluationFragment.mDrawerLayout = null;
            brandSelectEvluationFragment.mBrandListView = null;
            brandSelectEvluationFragment.tipsView = null;
            brandSelectEvluationFragment.mGiftViewLl = null;
            brandSelectEvluationFragment.customTitleBar = null;
            brandSelectEvluationFragment.mNetAccessConfirm = null;
            brandSelectEvluationFragment.mNetReload = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
