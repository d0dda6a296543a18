/*
 * Binds the kus_view_chat_disabled layout and exposes its single TextView,
 * unavailableGreetingMessage, next to the LinearLayout root. The inflate overloads create the view
 * and then call bind, so construction goes through the same id check whether the view is new or
 * was inflated elsewhere.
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

public final class KusViewChatDisabledBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView unavailableGreetingMessage;

  @NonNull
  public static KusViewChatDisabledBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KusViewChatDisabledBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching keeps the parent's layout params.
    // attachToParent true then adds the view explicitly, which fails if parent is null.
    View root = inflater.inflate(R.layout.kus_view_chat_disabled, parent, false);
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

  private KusViewChatDisabledBinding(@NonNull LinearLayout rootView,
      @NonNull TextView unavailableGreetingMessage) {
    this.rootView = rootView;
    this.unavailableGreetingMessage = unavailableGreetingMessage;
  }

  @NonNull
  public static KusViewChatDisabledBinding bind(@NonNull View rootView) {
    int id;
    // With only one required child there is a single exit from this block: the message view is
    // found and returned, or the break falls through to the throw.
    missingId: {
      id = R.id.unavailable_greeting_message;
      TextView unavailableGreetingMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (unavailableGreetingMessage == null) {
        break missingId;
      }

      return new KusViewChatDisabledBinding((LinearLayout) rootView, unavailableGreetingMessage);
    }
    // getResourceName turns the numeric id into its resource name, so the exception names the
    // layout entry rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
