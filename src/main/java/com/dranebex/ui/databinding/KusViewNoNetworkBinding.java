/*
 * Binds the kus_view_no_network layout, which has a LinearLayout root, a title, a description and
 * a retry Button. Construction always passes through bind, which searches for the three children
 * one after another and stops at the first absent one. The private constructor only stores what
 * bind found, so every public field refers to a view found under this root.
 */
package com.dranebex.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBindings;

import com.dranebex.ui.R;

import androidx.viewbinding.ViewBinding;

public final class KusViewNoNetworkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView errorDescription;

  @NonNull
  public final TextView errorTitle;

  @NonNull
  public final Button retryConversation;

  @NonNull
  public static KusViewNoNetworkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KusViewNoNetworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false lets the inflater size the root from the parent's
    // layout params without adding it. The explicit addView afterwards makes the two steps
    // separate.
    View root = inflater.inflate(R.layout.kus_view_no_network, parent, false);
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

  private KusViewNoNetworkBinding(@NonNull LinearLayout rootView,
      @NonNull TextView errorDescription, @NonNull TextView errorTitle,
      @NonNull Button retryConversation) {
    this.rootView = rootView;
    this.errorDescription = errorDescription;
    this.errorTitle = errorTitle;
    this.retryConversation = retryConversation;
  }

  @NonNull
  public static KusViewNoNetworkBinding bind(@NonNull View rootView) {
    int id;
    // The search order is error_description, then error_title, then retry_conversation. For
    // example, if only the button is missing, the first two lookups succeed and the third sets id
    // to retry_conversation before breaking out.
    missingId: {
      id = R.id.error_description;
      TextView errorDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (errorDescription == null) {
        break missingId;
      }

      id = R.id.error_title;
      TextView errorTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (errorTitle == null) {
        break missingId;
      }

      id = R.id.retry_conversation;
      Button retryConversation = (Button) ViewBindings.findChildViewById(rootView, id);
      if (retryConversation == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new KusViewNoNetworkBinding((LinearLayout) rootView, errorDescription, errorTitle,
          retryConversation);
    }
    // The missing id's resource name is appended to a fixed prefix, and the result is thrown as a
    // NullPointerException, not returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
