/*
 * Fills the nine view fields of the in-progress row holder from the row layout and releases them
 * again in unbind. The constructor runs once per holder, after inflation; unbind may run only
 * once, since it clears the stored target first and a repeated call reaches the null check and
 * throws.
 */
package com.dortania.consumer.controller.fragment.progress;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortania.consumer.R;
import com.dortania.consumer.widget.StateProgressBar;
import com.dortania.widget.shadowLayout.ShadowLinearLayoutLayout;
import com.dortania.widget.source.autolayout.AutoLinearLayout;

public class CarProgressAdapter$ItemViewHold_ViewBinding implements Unbinder {
  private CarProgressAdapter.ItemViewHold target;

  public CarProgressAdapter$ItemViewHold_ViewBinding(CarProgressAdapter.ItemViewHold target,
      View source) {
    this.target = target;

    // The car picture is bound as a SimpleDraweeView here, while the finished-row binding uses a
    // plain ImageView for the same id, so each row layout must declare the matching type.
    target.progressCarIm = Utils.findRequiredViewAsType(source, R.id.progress_car_im, "field 'progressCarIm'", SimpleDraweeView.class);
    target.progressCarBrandTv = Utils.findRequiredViewAsType(source, R.id.progress_car_brand_tv, "field 'progressCarBrandTv'", TextView.class);
    target.progressCarLicenseTv = Utils.findRequiredViewAsType(source, R.id.progress_car_license_tv, "field 'progressCarLicenseTv'", TextView.class);
    target.carProgressTitle = Utils.findRequiredViewAsType(source, R.id.car_progress_title, "field 'carProgressTitle'", TextView.class);
    target.carProgressTime = Utils.findRequiredViewAsType(source, R.id.car_progress_time, "field 'carProgressTime'", TextView.class);
    // The field name and the id differ here; the quoted name is only used in the error message if
    // the lookup fails.
    target.carProgressContain = Utils.findRequiredViewAsType(source, R.id.my_progress_contain, "field 'carProgressContain'", AutoLinearLayout.class);
    target.stateProgress = Utils.findRequiredViewAsType(source, R.id.state_progress, "field 'stateProgress'", StateProgressBar.class);
    target.allow = Utils.findRequiredViewAsType(source, R.id.allow, "field 'allow'", ImageView.class);
    target.progressDetailLl = Utils.findRequiredViewAsType(source, R.id.progress_detail_ll, "field 'progressDetailLl'", ShadowLinearLayoutLayout.class);
  }

  @Override
  public void unbind() {
    CarProgressAdapter.ItemViewHold target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field lets the row's views be released even if the holder object outlives
    // them.
    target.progressCarIm = null;
    target.progressCarBrandTv = null;
    target.progressCarLicenseTv = null;
    target.carProgressTitle = null;
    target.carProgressTime = null;
    target.carProgressContain = null;
    target.stateProgress = null;
    target.allow = null;
    target.progressDetailLl = null;
  }
}
