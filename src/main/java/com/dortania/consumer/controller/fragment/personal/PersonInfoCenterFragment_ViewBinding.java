/*
 * Binds PersonInfoCenterFragment's mList and title_bar fields to views found by id in the source
 * view, and unbind clears them. The constructor needs both views with the expected types. unbind
 * may run only once, since a second call finds target already null and throws
 * IllegalStateException.
 */
package com.dortania.consumer.controller.fragment.personal;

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

        target.mList = Utils.findRequiredViewAsType(source, R.id.person_info_list, "field 'mList'", CustomListView.class);
        target.title_bar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'title_bar'", WebTitleBar.class);

    }

    @Override
    public void unbind() {
        PersonInfoCenterFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mList = null;
        target.title_bar = null;
    }
}
