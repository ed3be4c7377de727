/*
 * Connects a SellCarPop to the views in its content. The constructor looks up five views by id and
 * stores them in the popup's fields. It attaches click listeners to the cancel button, the city
 * picker and the commit button, and all three call onViewClicked. unbind undoes all of this and
 * may run only once per binding.
 */
package com.dortania.consumer.widget;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dortania.consumer.R;
import com.dortania.widget.source.autolayout.AutoLinearLayout;

public class SellCarPop_ViewBinding implements Unbinder {
  private SellCarPop target;

  /**
   * Kept apart from the popup's fields so that unbind can still remove the listeners after those
   * fields are nulled.
   */
  private View viewCancelBt;

  private View viewCityPick;

  private View viewCommitBt;

  @UiThread
  public SellCarPop_ViewBinding(final SellCarPop target, View source) {
    this.target = target;

    View view;
    // The lookup fails when the id is not found in source; the message names the field and method
    // that need this view.
    view = Utils.findRequiredView(source, R.id.cancel_bt, "field 'cancelBt' and method 'onViewClicked'");
    target.cancelBt = Utils.castView(view, R.id.cancel_bt, "field 'cancelBt'", ImageView.class);
    viewCancelBt = view;
    // The debouncing listener suppresses rapid repeated taps, so they do not each call
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cityTv = Utils.findRequiredViewAsType(source, R.id.city_tv, "field 'cityTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.city_pick, "field 'cityPick' and method 'onViewClicked'");
    target.cityPick = Utils.castView(view, R.id.city_pick, "field 'cityPick'", AutoLinearLayout.class);
    viewCityPick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.phoneEdit = Utils.findRequiredViewAsType(source, R.id.phone_edit, "field 'phoneEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.commit_bt, "field 'commitBt' and method 'onViewClicked'");
    target.commitBt = Utils.castView(view, R.id.commit_bt, "field 'commitBt'", TextView.class);
    viewCommitBt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SellCarPop target = this.target;
    // A second call finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cancelBt = null;
    target.cityTv = null;
    target.cityPick = null;
    target.phoneEdit = null;
    target.commitBt = null;

    // Removing each listener drops the reference to the popup that the anonymous listener holds.
    viewCancelBt.setOnClickListener(null);
    viewCancelBt = null;
    viewCityPick.setOnClickListener(null);
    viewCityPick = null;
    viewCommitBt.setOnClickListener(null);
    viewCommitBt = null;
  }
}
