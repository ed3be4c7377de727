/*
 * Looks up ShareActivity's three view fields by id in the given root view and assigns them, then
 * nulls them again on unbind.
 */
package com.dortania.consumer.controller.activity.share;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dortania.consumer.widget.CommonLoadView;
import com.dortania.consumer.widget.WebTitleBar;

import consumer.ttpc.com.consumer.R;

public class ShareActivity_ViewBinding implements Unbinder {
  private ShareActivity target;

  public ShareActivity_ViewBinding(ShareActivity target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
    target.webTitleBar = Utils.findRequiredViewAsType(source, R.id.web_title_bar, "field 'webTitleBar'", WebTitleBar.class);
    target.mCommonLoadView = Utils.findRequiredViewAsType(source, R.id.common_load_view, "field 'mCommonLoadView'", CommonLoadView.class);
  }

  @Override
  public void unbind() {
    ShareActivity target = this.target;
    // findRequiredViewAsType fails in the constructor if a view is missing or has the wrong type;
    // a second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.webTitleBar = null;
    target.mCommonLoadView = null;
  }
}
