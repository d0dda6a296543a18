/*
 * Binds the kus_view_offline_banner layout, which exposes no child views, so the binding holds
 * only its LinearLayout root. The inflate overloads and bind follow the same path as the other
 * bindings, minus the id lookups.
 */
package com.dranebex.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dranebex.ui.R;

import androidx.viewbinding.ViewBinding;

public final class KusViewOfflineBannerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public static KusViewOfflineBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KusViewOfflineBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params here. Attaching happens only through the explicit addView
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.kus_view_offline_banner, parent, false);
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

  private KusViewOfflineBannerBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public static KusViewOfflineBannerBinding bind(@NonNull View rootView) {
    // With no children to find, the only check is for a null root, which throws
    // NullPointerException with the message "rootView". A non-null root that is not a LinearLayout
    // fails at the cast instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new KusViewOfflineBannerBinding((LinearLayout) rootView);
  }
}
