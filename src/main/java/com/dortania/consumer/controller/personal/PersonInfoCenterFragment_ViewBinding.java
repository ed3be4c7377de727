/*
 * Assigns PersonInfoCenterFragment's list and title bar fields from a view tree and clears them
 * again in unbind.
 */
package com.dortania.consumer.controller.personal;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dortania.consumer.widget.CustomListView;
import com.dortania.consumer.widget.WebTitleBar;

import consumer.ttpc.com.consumer.R;

public class PersonInfoCenterFragment_ViewBinding implements Unbinder {
  private PersonInfoCenterFragment target;

  public PersonInfoCenterFragment_ViewBinding(PersonInfoCenterFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if no view with this id is found in source; the field text is
    // used in that error message.
    target.mList = Utils.findRequiredViewAsType(source, R.id.person_info_list, "field 'mList'", CustomListView.class);
    target.title_bar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'title_bar'", WebTitleBar.class);
  }

  @Override
  public void unbind() {
    PersonInfoCenterFragment target = this.target;
    // A second unbind throws because target was already cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mList = null;
    target.title_bar = null;
  }
}
