/*
 * Connects SellCarSuccessFragment to its inflated layout. The constructor finds five required
 * views and assigns them to the fragment's fields, then attaches debounced click listeners to two
 * other views that forward to the fragment's onClick. unbind reverses all of this exactly once.
 */
package com.dortania.consumer.controller.fragment.sellcarsuccess;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import consumer.ttpc.com.consumer.R;

import pl.droidsonroids.gif.GifImageView;

public class SellCarSuccessFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, where it doubles as the guard that rejects a second
   * call.
   */
  private SellCarSuccessFragment target;

  /**
   * This view and viewRec below are kept only so unbind can detach the listeners attached in the
   * constructor.
   */
  private View viewCheckMyProgress;

  private View viewRec;

  public SellCarSuccessFragment_ViewBinding(final SellCarSuccessFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the field, if the id is absent from the layout or the
    // view has another type. The layout and the field types must therefore stay in step.
    target.mSellCarSuccessGif = Utils.findRequiredViewAsType(source, R.id.fragment_sell_car_success_gif, "field 'mSellCarSuccessGif'", GifImageView.class);
    target.mSellCarTitle = Utils.findRequiredViewAsType(source, R.id.fragment_sell_car_title, "field 'mSellCarTitle'", TextView.class);
    target.mSellCarContent = Utils.findRequiredViewAsType(source, R.id.fragment_sell_car_content, "field 'mSellCarContent'", TextView.class);
    target.mSellCarNorMalQuestion = Utils.findRequiredViewAsType(source, R.id.fragment_sell_car_normal_question, "field 'mSellCarNorMalQuestion'", TextView.class);
    target.mSellCarReWardTv = Utils.findRequiredViewAsType(source, R.id.fragment_sell_car_reward_tv, "field 'mSellCarReWardTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fragment_sell_car_success_check_my_progress_ll, "method 'onClick'");
    viewCheckMyProgress = view;
    // DebouncingOnClickListener ignores a repeat tap that arrives before it re-enables itself, so
    // a fast double tap does not reach onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_sell_car_rec_rl, "method 'onClick'");
    viewRec = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    SellCarSuccessFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSellCarSuccessGif = null;
    target.mSellCarTitle = null;
    target.mSellCarContent = null;
    target.mSellCarNorMalQuestion = null;
    target.mSellCarReWardTv = null;

    // Each anonymous listener captures target, so detaching them stops the views from keeping the
    // fragment reachable.
    viewCheckMyProgress.setOnClickListener(null);
    viewCheckMyProgress = null;
    viewRec.setOnClickListener(null);
    viewRec = null;
  }
}
