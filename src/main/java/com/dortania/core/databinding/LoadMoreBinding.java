/*
 * Binding base for the load_more layout. It exposes the one view with an id, the loadMore label,
 * and offers static factories that inflate the layout or attach to an existing view, passing
 * DataBindingUtil's default component when none is given. It declares no variables, so it only
 * gives typed access to that view.
 */
package com.dortania.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dortania.core.R;

public abstract class LoadMoreBinding extends ViewDataBinding {

  public final TextView loadMore;

  protected LoadMoreBinding(Object component, View view, int localFieldCount, TextView loadMore) {
    super(component, view, localFieldCount);
    this.loadMore = loadMore;
  }

  public static LoadMoreBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static LoadMoreBinding inflate(LayoutInflater inflater, ViewGroup group, boolean attachToParent) {
    return inflate(inflater, group, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LoadMoreBinding bind(View view, Object component) {
    return (LoadMoreBinding)ViewDataBinding.bind(component, view, R.layout.load_more);
  }

  @Deprecated
  public static LoadMoreBinding inflate(LayoutInflater inflater, ViewGroup group, boolean attachToParent, Object component) {
    return (LoadMoreBinding)ViewDataBinding.inflateInternal(inflater, R.layout.load_more, group, attachToParent, component);
  }

  public static LoadMoreBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LoadMoreBinding inflate(LayoutInflater inflater, Object component) {
    // With a null parent and no attachment, the caller must add the returned root to a container
    // itself.
    return (LoadMoreBinding)ViewDataBinding.inflateInternal(inflater, R.layout.load_more, null, false, component);
  }
}
