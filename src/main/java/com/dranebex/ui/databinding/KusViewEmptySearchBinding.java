/*
 * Wraps a layout whose root, a TextView, is itself the only view, so there are no children to look
 * up.
 */
package com.dranebex.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dranebex.ui.R;

/**
 * Binding for kus_view_empty_search: the "no articles" text, shown when a search finds nothing.
 */
public final class KusViewEmptySearchBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private KusViewEmptySearchBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @NonNull
  @Override
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static KusViewEmptySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; attachToParent true then adds it to parent, which must be non-null.
    View root = inflater.inflate(R.layout.kus_view_empty_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KusViewEmptySearchBinding bind(@NonNull View rootView) {
    // Performs no id checks and cannot throw the missing-view exception; it throws
    // ClassCastException only when the root is not a TextView.
    return new KusViewEmptySearchBinding((TextView) rootView);
  }
}
