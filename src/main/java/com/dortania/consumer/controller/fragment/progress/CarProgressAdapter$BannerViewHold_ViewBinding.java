/*
 * Wires the banner holder's single image field to its view by id when constructed, and nulls it in
 * unbind, which throws IllegalStateException on a second call because the stored target is cleared
 * first.
 */
package com.dortania.consumer.controller.fragment.progress;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dortania.consumer.R;

public class CarProgressAdapter$BannerViewHold_ViewBinding implements Unbinder {
  private CarProgressAdapter.BannerViewHold target;

  public CarProgressAdapter$BannerViewHold_ViewBinding(CarProgressAdapter.BannerViewHold target,
      View source) {
    this.target = target;

    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", ImageView.class);
  }

  @Override
  public void unbind() {
    CarProgressAdapter.BannerViewHold target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
  }
}
