/*
 * Connects the finished-row holder's four fields to views looked up by id in the inflated row,
 * each lookup failing if the id is missing or the view has another type; unbind then clears those
 * fields so the holder stops referencing the views.
 */
package com.dortania.consumer.controller.fragment.progress;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dortania.consumer.R;

public class CarProgressAdapter$FinishItemViewHold_ViewBinding implements Unbinder {
  private CarProgressAdapter.FinishItemViewHold target;

  public CarProgressAdapter$FinishItemViewHold_ViewBinding(
      CarProgressAdapter.FinishItemViewHold target, View source) {
    this.target = target;

    target.progressCarIm = Utils.findRequiredViewAsType(source, R.id.progress_car_im, "field 'progressCarIm'", ImageView.class);
    target.progressCarBrandTv = Utils.findRequiredViewAsType(source, R.id.progress_car_brand_tv, "field 'progressCarBrandTv'", TextView.class);
    target.progressCarLicenseTv = Utils.findRequiredViewAsType(source, R.id.progress_car_license_tv, "field 'progressCarLicenseTv'", TextView.class);
    target.stateContent = Utils.findRequiredViewAsType(source, R.id.state_content, "field 'stateContent'", TextView.class);
  }

  @Override
  public void unbind() {
    CarProgressAdapter.FinishItemViewHold target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a second unbind hit the null check above and throw
    // instead of running again.
    this.target = null;

    target.progressCarIm = null;
    target.progressCarBrandTv = null;
    target.progressCarLicenseTv = null;
    target.stateContent = null;
  }
}
