/*
 * Looks up the five card widgets of a SellCarFragment.CardViewHolder in a card view by id and
 * stores them in the holder's fields, and unbind later sets those fields back to null. The
 * constructor must run first, and unbind works only once per binding.
 */
package com.dortania.consumer.controller.fragment.tabs;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;

import consumer.ttpc.com.consumer.R;

public class SellCarFragment$CardViewHolder_ViewBinding implements Unbinder {
    private SellCarFragment.CardViewHolder target;

    @UiThread
    public SellCarFragment$CardViewHolder_ViewBinding(SellCarFragment.CardViewHolder target, View source) {
        this.target = target;

        // Utils.findRequiredViewAsType throws, naming the quoted field, when the id is absent or
        // the view has another type, so every card layout must contain all five ids.
        target.cardPic_iv = Utils.findRequiredViewAsType(source, R.id.item_card_pic_iv, "field 'cardPic_iv'", SimpleDraweeView.class);
        target.cardTitle_tv = Utils.findRequiredViewAsType(source, R.id.item_card_title_tv, "field 'cardTitle_tv'", TextView.class);
        target.cardContent_tv = Utils.findRequiredViewAsType(source, R.id.item_card_content_tv, "field 'cardContent_tv'", TextView.class);
        target.cardPrice_tv = Utils.findRequiredViewAsType(source, R.id.item_card_price_tv, "field 'cardPrice_tv'", TextView.class);
        target.success_data_tv = Utils.findRequiredViewAsType(source, R.id.success_data_tv, "field 'success_data_tv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SellCarFragment.CardViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields makes a second unbind call throw instead of clearing
        // the views twice.
        this.target = null;

        target.cardPic_iv = null;
        target.cardTitle_tv = null;
        target.cardContent_tv = null;
        target.cardPrice_tv = null;
        target.success_data_tv = null;
    }
}
