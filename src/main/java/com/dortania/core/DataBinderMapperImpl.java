/*
 * Data-binding mapper of the core module: it maps its two layouts to binding classes, turns
 * root-view tags back into layout ids and binding ids into names, and hands on to the
 * base-adapters mapper as a dependency. getDataBinder first translates the R layout id into a
 * local number, then requires the root view to carry the exact tag expected for that layout.
 */
package com.dortania.core;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dortania.core.databinding.DialogVersionBindingImpl;
import com.dortania.core.databinding.LoadMoreBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The core module's mapper: dialog_version and load_more, each checked against the tag of its
 * root view.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_DIALOGVERSION = 1;

  private static final int LAYOUT_LOADMORE = 2;

  /**
   * R layout ids are large values, so they are mapped to the local numbers 1 and 2 used by the
   * switch below.
   */
  private static final SparseIntArray layoutIdMap = new SparseIntArray(2);

  static {
    layoutIdMap.put(R.layout.dialog_version, LAYOUT_DIALOGVERSION);
    layoutIdMap.put(R.layout.load_more, LAYOUT_LOADMORE);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for a missing key, which is why the local numbers start at 1: a
    // layout from another module gives 0 and ends in null.
    int localizedLayoutId = layoutIdMap.get(layoutId);
    if (localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout whose root view has no tag is an error, not a null result.
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch (localizedLayoutId) {
        case LAYOUT_DIALOGVERSION: {
          if ("layout/dialog_version_0".equals(tag)) {
            return new DialogVersionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_version is invalid. Received: " + tag);
        }
        case LAYOUT_LOADMORE: {
          if ("layout/load_more_0".equals(tag)) {
            return new LoadMoreBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for load_more is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Both layouts have a single root view.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The reverse path: "layout/load_more_0" gives R.layout.load_more; a null or unknown tag gives
    // 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    return InnerBrLookup.sKeys.get(localId);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The base-adapters mapper is listed as a dependency so its bindings are found too.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "model");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

    static {
      sKeys.put("layout/dialog_version_0", R.layout.dialog_version);
      sKeys.put("layout/load_more_0", R.layout.load_more);
    }
  }
}
