/*
 * Connects this module's three data-binding layouts to their generated binding classes.
 * getDataBinder turns a global layout id into a local constant through layoutIdMap, checks the
 * root view's tag against the expected tag string, and builds the matching binding. getLayoutId
 * does the reverse lookup, from a tag to a layout id. collectDependencies returns the mappers of
 * other libraries so the data-binding framework can consult them too. convertBrIdToString turns
 * binding variable ids into their names.
 */
package com.dortania.consumer;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingComponent;
import com.chuanglan.shanyan_sdk.ItemMapSearchResultBinding;
import com.chuanglan.shanyan_sdk.MapPageBindingImpl;
import com.chuanglan.shanyan_sdk.ActivityCommonMapBindingImpl;
import androidx.databinding.DataBinderMapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_ACTIVITYCOMMONMAP = 1;

  private static final int LAYOUT_ACTIVITYSELLCARMAP = 2;

  private static final int LAYOUT_ITEMMAPSEARCHRESULT = 3;

  /**
   * SparseIntArray.get returns 0 for a missing key, so the local constants start at 1 and both
   * getDataBinder overloads treat 0 as "not this module's layout".
   */
  private static final SparseIntArray layoutIdMap = new SparseIntArray(3);

  static {
    layoutIdMap.put(consumer.ttpc.com.consumer.R.layout.activity_common_map, LAYOUT_ACTIVITYCOMMONMAP);
    layoutIdMap.put(consumer.ttpc.com.consumer.R.layout.activity_sell_car_map, LAYOUT_ACTIVITYSELLCARMAP);
    layoutIdMap.put(consumer.ttpc.com.consumer.R.layout.item_map_search_result, LAYOUT_ITEMMAPSEARCHRESULT);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 5 matches the five mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.didichuxing.doraemonkit.DataBinderMapperImpl());
    result.add(new com.dortania.core.DataBinderMapperImpl());
    result.add(new me.tatarka.bindingcollectionadapter2.DataBinderMapperImpl());
    result.add(new weight.ttpc.com.weight.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For a layout id outside the three put above, this yields 0, so the method skips the tag
    // check and returns null.
    int localizedLayoutId = layoutIdMap.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYCOMMONMAP: {
          // The tag must match this exact string, and any other value throws instead of falling
          // through. The binding class need not share the layout's name: activity_sell_car_map
          // with tag "layout/activity_sell_car_map_0" produces a MapPageBindingImpl.
          if("layout/activity_common_map_0".equals(tag)) {
            return new ActivityCommonMapBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_common_map is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSELLCARMAP: {
          if("layout/activity_sell_car_map_0".equals(tag)) {
            return new MapPageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_sell_car_map is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMAPSEARCHRESULT: {
          if("layout/item_map_search_result_0".equals(tag)) {
            return new ItemMapSearchResultBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_map_search_result is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // A tag with no entry here gives null, which is reported as 0, the same result as a null tag.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns null for any id other than 0 through 3.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // A null or empty array returns null before the layout lookup, so views[0] below is never out
    // of range.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIdMap.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no cases, so for a known layout this overload returns null once the first
      // view's tag is non-null.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Maps binding variable ids 0 to 3 to their names. The holder class is only initialised the
   * first time convertBrIdToString reads it.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(4);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "model");
      sKeys.put(2, "select");
      sKeys.put(3, "viewModel");
    }
  }

  /**
   * Maps each tag string back to its layout resource id. It holds the same three tags that
   * getDataBinder checks, so keep the two lists in step.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(3);

    static {
      sKeys.put("layout/activity_common_map_0", consumer.ttpc.com.consumer.R.layout.activity_common_map);
      sKeys.put("layout/activity_sell_car_map_0", consumer.ttpc.com.consumer.R.layout.activity_sell_car_map);
      sKeys.put("layout/item_map_search_result_0", consumer.ttpc.com.consumer.R.layout.item_map_search_result);
    }
  }
}
