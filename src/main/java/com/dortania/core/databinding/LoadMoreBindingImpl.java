/*
 * Concrete binding for load_more with no variables or observables: it maps the root and the
 * loadMore label, and its rebind pass only clears the dirty flag.
 */
package com.dortania.core.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingComponent;
import com.dortania.core.R;

public class LoadMoreBindingImpl extends LoadMoreBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Filled in the static block, where R.id.load_more maps to slot 1; mapBindings uses this to find
   * the label by its id.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  private final LinearLayout mboundView0;

  private long mDirtyFlags = -1L;

  public LoadMoreBindingImpl(DataBindingComponent component, View view) {
    // 2 is the number of slots: 0 for the root and 1 for the label.
    this(component, view, ViewDataBinding.mapBindings(component, view, 2, sIncludes, sViewsWithIds));
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      this.mDirtyFlags = 1L;
    } 
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (this.mDirtyFlags != 0L)
        return true; 
      return false;
    } 
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // Nothing is written to the views. Clearing the flag makes hasPendingBindings report false
      // after the pass.
      this.mDirtyFlags = 0L;
      return;
    } 
  }

  private LoadMoreBindingImpl(DataBindingComponent component, View view, Object[] boundViews) {
    // 0 listener slots, since onFieldChange has nothing to track.
    super(component, view, 0, (TextView)boundViews[1]);
    this.mboundView0 = (LinearLayout)boundViews[0];
    this.mboundView0.setTag(null);
    setRootTag(view);
    invalidateAll();
  }

  static {
    sViewsWithIds.put(R.id.load_more, 1);
  }
}
