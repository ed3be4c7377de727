/*
 * Data-binding base for a map search page. It holds final references to the page's views: an outer
 * auto layout, a constraint layout, close and locate icons, a MapView, a title, a bottom layout, a
 * RecyclerView and a search input. It also holds a MapSearchViewModel variable. The constructor
 * passes the binding component, root view and local field count to ViewDataBinding and stores each
 * view as given. Concrete subclasses supply the abstract binding methods.
 */
package com.chuanglan.shanyan_sdk;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.mapapi.map.MapView;
import com.dortania.consumer.controller.map.MapSearchViewModel;
import com.dortania.widget.layout.AutoConstraintLayout;
import com.dortania.widget.source.autolayout.AutoLinearLayout;

public abstract class MapPageBinding extends ViewDataBinding {

  public final AutoConstraintLayout autoLayout;

  public final ConstraintLayout constraintLayout;

  public final ImageView closeImage;

  public final MapView mapView;

  public final ImageView locateImage;

  public final TextView titleText;

  public final AutoLinearLayout bottomLayout;

  public final RecyclerView recyclerView;

  public final EditText searchInput;

  /**
   * This class never assigns the field, so it stays null until a subclass sets it.
   */
  protected MapSearchViewModel mapController;

  protected MapPageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AutoConstraintLayout autoLayout, ConstraintLayout constraintLayout, ImageView closeImage,
      MapView mapView, ImageView locateImage, TextView titleText, AutoLinearLayout bottomLayout,
      RecyclerView recyclerView, EditText searchInput) {
    super(_bindingComponent, _root, _localFieldCount);
    this.autoLayout = autoLayout;
    this.constraintLayout = constraintLayout;
    this.closeImage = closeImage;
    this.mapView = mapView;
    this.locateImage = locateImage;
    this.titleText = titleText;
    this.bottomLayout = bottomLayout;
    this.recyclerView = recyclerView;
    this.searchInput = searchInput;
  }
}
