/*
 * Binds the dialog_version layout to an UpdateFragmentVm. The abstract class exposes the eight
 * views that carry ids (two panels, three percent labels, the progress circle and two action
 * labels) and holds the current model. Its static factories either inflate the layout or attach to
 * an already inflated view, then return the concrete binding. Variants without a component
 * argument pass DataBindingUtil's default component. Subclasses must implement setModel so that
 * assigning a model starts a rebind.
 */
package com.dortania.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dortania.core.R;
import com.dortania.newcore.version.dialog.UpdateFragmentVm;
import com.dortania.newcore.version.view.CircleProgressView;

public abstract class DialogVersionBinding extends ViewDataBinding {

  public final LinearLayout normalTypeView;

  public final TextView percentTv;

  public final TextView percentTv2;

  public final TextView percentTv3;

  public final CircleProgressView progressView;

  public final TextView systemDownloadTv;

  public final TextView updateTv;

  public final LinearLayout updatingTypeView;

  /**
   * Null until setModel runs, and getModel returns it unchanged, so callers must handle null
   * before a model has been assigned.
   */
  protected UpdateFragmentVm mModel;

  protected DialogVersionBinding(Object component, View view, int localFieldCount, LinearLayout normalTypeView, TextView percentTv, TextView percentTv2, TextView percentTv3, CircleProgressView progressView, TextView systemDownloadTv, TextView updateTv, LinearLayout updatingTypeView) {
    super(component, view, localFieldCount);
    this.normalTypeView = normalTypeView;
    this.percentTv = percentTv;
    this.percentTv2 = percentTv2;
    this.percentTv3 = percentTv3;
    this.progressView = progressView;
    this.systemDownloadTv = systemDownloadTv;
    this.updateTv = updateTv;
    this.updatingTypeView = updatingTypeView;
  }

  public static DialogVersionBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static DialogVersionBinding inflate(LayoutInflater inflater, ViewGroup group, boolean attachToParent) {
    return inflate(inflater, group, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  public UpdateFragmentVm getModel() {
    return this.mModel;
  }

  @Deprecated
  public static DialogVersionBinding bind(View view, Object component) {
    // The cast holds only when the given view is the root of a dialog_version layout.
    return (DialogVersionBinding)ViewDataBinding.bind(component, view, R.layout.dialog_version);
  }

  @Deprecated
  public static DialogVersionBinding inflate(LayoutInflater inflater, ViewGroup group, boolean attachToParent, Object component) {
    return (DialogVersionBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_version, group, attachToParent, component);
  }

  public static DialogVersionBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogVersionBinding inflate(LayoutInflater inflater, Object component) {
    // A null parent with no attachment inflates the root without layout params from any container,
    // so the caller must add the returned root to a container itself.
    return (DialogVersionBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_version, null, false, component);
  }

  public abstract void setModel(UpdateFragmentVm model);
}
