/*
 * Attaches a SurePop to its cancel and commit buttons. The constructor finds both by id, stores
 * them in the popup's fields and routes their clicks through debouncing listeners to
 * onViewClicked. unbind clears the fields and listeners and throws if it is called again.
 */
package com.dortania.consumer.widget;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dortania.consumer.R;

public class SurePop_ViewBinding implements Unbinder {
  private SurePop target;

  /**
   * Held here so that unbind can detach the listener after the popup's field is nulled.
   */
  private View viewCancelBt;

  private View viewCommitBt;

  @UiThread
  public SurePop_ViewBinding(final SurePop target, View source) {
    this.target = target;

    View view;
    // The lookup fails if cancel_bt is absent from source, since both the field and the click
    // method need this view.
    view = Utils.findRequiredView(source, R.id.cancel_bt, "field 'cancelBt' and method 'onViewClicked'");
    target.cancelBt = Utils.castView(view, R.id.cancel_bt, "field 'cancelBt'", ImageView.class);
    viewCancelBt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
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
    SurePop target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cancelBt = null;
    target.commitBt = null;

    viewCancelBt.setOnClickListener(null);
    viewCancelBt = null;
    viewCommitBt.setOnClickListener(null);
    viewCommitBt = null;
  }
}
