/*
 * Wires an EvluationSuccessFragment to the views of its inflated layout and connects the
 * more-history text to the fragment's onClick. The constructor fills every bound field and sets
 * the click listener. unbind reverses both, and it may run only once.
 */
package com.dortania.consumer.controller.fragment.evluationsuccess;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dortania.consumer.widget.TitleBar;
import com.dortania.consumer.widget.line.LineView;
import com.dortania.widget.source.autolayout.AutoLinearLayout;
import com.dortania.widget.source.autolayout.AutoRelativeLayout;

import consumer.ttpc.com.consumer.R;

import pl.droidsonroids.gif.GifImageView;

public class EvluationSuccessFragment_ViewBinding implements Unbinder {
    private EvluationSuccessFragment target;
    /**
     * Kept only so that unbind can remove the click listener the constructor set.
     */
    private View moreHistoryView;

    /**
     * Each field is looked up by id and must exist with the given type. line_value is taken as a
     * plain View, so no cast is checked for it.
     */
    public EvluationSuccessFragment_ViewBinding(final EvluationSuccessFragment evluationSuccessFragment, View view) {
        this.target = evluationSuccessFragment;
        evluationSuccessFragment.line = Utils.findRequiredViewAsType(view, R.id.line, "field 'line'", LineView.class);
        evluationSuccessFragment.mFirstView = Utils.findRequiredViewAsType(view, R.id.evluation_first, "field 'mFirstView'", AutoRelativeLayout.class);
        evluationSuccessFragment.mSecondView = Utils.findRequiredViewAsType(view, R.id.evluation_second, "field 'mSecondView'", AutoRelativeLayout.class);
        evluationSuccessFragment.mThird = Utils.findRequiredViewAsType(view, R.id.evluation_third, "field 'mThird'", AutoRelativeLayout.class);
        // The more-history view is fetched once and used twice: it is cast into the field and
        // given a listener, which is why the description names both the field and the onClick
        // method.
        View findRequiredView = Utils.findRequiredView(view, R.id.more_history, "field 'more_history' and method 'onClick'");
        evluationSuccessFragment.more_history = Utils.castView(findRequiredView, R.id.more_history, "field 'more_history'", TextView.class);
        moreHistoryView = findRequiredView;
        // DebouncingOnClickListener forwards a click to onClick through doClick and drops further
        // clicks that come right after it, so a quick second tap does not open a second page.
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                evluationSuccessFragment.onClick(view2);
            }
        });
        evluationSuccessFragment.brand_value_rate_ll = Utils.findRequiredViewAsType(view, R.id.brand_value_rate_ll, "field 'brand_value_rate_ll'", AutoLinearLayout.class);
        evluationSuccessFragment.brand_name = Utils.findRequiredViewAsType(view, R.id.brand_name, "field 'brand_name'", TextView.class);
        evluationSuccessFragment.line_value = Utils.findRequiredView(view, R.id.line_value, "field 'line_value'");
        // The fragment's onDestroyView also nulls mGifView, and its onCreateView looks it up
        // again, so this field can change outside the binding.
        evluationSuccessFragment.mGifView = Utils.findRequiredViewAsType(view, R.id.fragment_evluation_success_evluation_gif, "field 'mGifView'", GifImageView.class);
        evluationSuccessFragment.mEvluationTitle = Utils.findRequiredViewAsType(view, R.id.fragment_evluation_title, "field 'mEvluationTitle'", TextView.class);
        evluationSuccessFragment.mEvluationContent = Utils.findRequiredViewAsType(view, R.id.fragment_evluation_content, "field 'mEvluationContent'", TextView.class);
        evluationSuccessFragment.mEvluationNormalQuestion = Utils.findRequiredViewAsType(view, R.id.fragment_evluation_normal_question, "field 'mEvluationNormalQuestion'", TextView.class);
        evluationSuccessFragment.customTitleBar = Utils.findRequiredViewAsType(view, R.id.title_bar, "field 'customTitleBar'", TitleBar.class);
    }

    @Override
    public void unbind() {
        EvluationSuccessFragment evluationSuccessFragment = this.target;
        // Nulling target first turns a repeat call into the IllegalStateException below. Besides
        // the thirteen view fields, the listener is removed from the more-history view so that
        // view no longer calls into the fragment.
        if (evluationSuccessFragment != null) {
            this.target = null;
            evluationSuccessFragment.line = null;
            evluationSuccessFragment.mFirstView = null;
            evluationSuccessFragment.mSecondView = null;
            evluationSuccessFragment.mThird = null;
            evluationSuccessFragment.more_history = null;
            evluationSuccessFragment.brand_value_rate_ll = null;
            evluationSuccessFragment.brand_name = null;
            evluationSuccessFragment.line_value = null;
            evluationSuccessFragment.mGifView = null;
            evluationSuccessFragment.mEvluationTitle = null;
            evluationSuccessFragment.mEvluationContent = null;
            evluationSuccessFragment.mEvluationNormalQuestion = null;
            evluationSuccessFragment.customTitleBar = null;
            moreHistoryView.setOnClickListener(null);
            this.moreHistoryView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
