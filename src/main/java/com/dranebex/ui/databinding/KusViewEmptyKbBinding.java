/*
 * Binds the kus_view_empty_kb layout, which has a LinearLayout root holding two TextViews, a title
 * and a description. inflate creates the view and bind validates it. The binding is immutable
 * after construction, and getRoot returns the same root every time.
 */
package com.dranebex.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBindings;

import com.dranebex.ui.R;

import androidx.viewbinding.ViewBinding;

public final class KusViewEmptyKbBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView emptyDescription;

  @NonNull
  public final TextView emptyTitle;

  @NonNull
  public static KusViewEmptyKbBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KusViewEmptyKbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached by the inflater itself. Only attachToParent true adds it, and
    // that path needs the parent that was passed in.
    View root = inflater.inflate(R.layout.kus_view_empty_kb, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  private KusViewEmptyKbBinding(@NonNull LinearLayout rootView,
      @NonNull TextView emptyDescription, @NonNull TextView emptyTitle) {
    this.rootView = rootView;
    this.emptyDescription = emptyDescription;
    this.emptyTitle = emptyTitle;
  }

  @NonNull
  public static KusViewEmptyKbBinding bind(@NonNull View rootView) {
    int id;
    // The description is checked before the title, which is the reverse of the field order. A
    // layout missing both reports empty_description.
    missingId: {
      id = R.id.empty_description;
      TextView emptyDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (emptyDescription == null) {
        break missingId;
      }

      id = R.id.empty_title;
      TextView emptyTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (emptyTitle == null) {
        break missingId;
      }

      return new KusViewEmptyKbBinding((LinearLayout) rootView, emptyDescription, emptyTitle);
    }
    // This line is reached only through a break, so id always holds the id of a view that
    // findChildViewById did not return.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
