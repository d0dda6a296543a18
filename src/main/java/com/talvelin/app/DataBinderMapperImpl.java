/*
 * Turns a layout resource id plus an inflated view into the matching generated binding object.
 * getDataBinder first maps the resource id to a local index through layoutIds. It then checks that
 * the view's tag equals the expected "layout/<name>_0" string before constructing the binding.
 * collectDependencies returns one further mapper, from the base adapters library.
 */
package com.talvelin.app;

import android.util.SparseIntArray;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import binding.ErrorDialogBinding;
import binding.FragmentPreshowPlayerBinding;
import binding.FragmentPreshowV2Binding;
import binding.LoadingDialogBinding;
import app.preshow.binding.SpotItemBinding;

import util.Strings;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Maps each known resource id to an index from 1 to 5. SparseIntArray.get returns 0 for a
   * missing key, so 0 means the layout is not one of these five.
   */
  public static final SparseIntArray layoutIds = new SparseIntArray(5);

  static  {
    layoutIds.put(R.layout.error_dialog, 1);
    layoutIds.put(R.layout.fragment_preshow_player, 2);
    layoutIds.put(R.layout.fragment_preshow_v2, 3);
    layoutIds.put(R.layout.item_spot_v2, 4);
    layoutIds.put(R.layout.loading_dialog, 5);
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // For example, R.layout.item_spot_v2 yields 4 and selects SpotItemBinding, while any unlisted
    // id yields 0 and falls through to return null.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // For a known layout, a view without a tag is an error, not a null result.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      if (localizedLayoutId == 1) {
        // The tag must match exactly. A known layout with any other tag throws
        // IllegalArgumentException naming the received tag, and never returns null.
        if ("layout/error_dialog_0".equals(tag)) {
          return new ErrorDialogBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException(Strings.concat("The tag for error_dialog is invalid. Received: ", tag));
      }
      if (localizedLayoutId == 2) {
        if ("layout/fragment_preshow_player_0".equals(tag)) {
          return new FragmentPreshowPlayerBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException(Strings.concat("The tag for fragment_preshow_player is invalid. Received: ", tag));
      }
      if (localizedLayoutId == 3) {
        if ("layout/fragment_preshow_v2_0".equals(tag)) {
          return new FragmentPreshowV2Binding(bindingComponent, view);
        }
        throw new IllegalArgumentException(Strings.concat("The tag for fragment_preshow_v2 is invalid. Received: ", tag));
      }
      if (localizedLayoutId == 4) {
        if ("layout/item_spot_v2_0".equals(tag)) {
          return new SpotItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException(Strings.concat("The tag for item_spot_v2 is invalid. Received: ", tag));
      }
      if (localizedLayoutId == 5) {
        if ("layout/loading_dialog_0".equals(tag)) {
          return new LoadingDialogBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException(Strings.concat("The tag for loading_dialog is invalid. Received: ", tag));
      }
    }
    // Reached only when layoutIds has no entry for the id, so null marks a layout this mapper does
    // not handle.
    return null;
  }

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // Capacity 1 fits the single dependency added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }
}
