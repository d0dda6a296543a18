/*
 * Gives typed access to the three views of the end-chat bottom sheet layout. inflate builds the
 * view tree from kus_bottomsheet_end_chat and always passes it to bind. bind looks up end_chat,
 * cancel and loading_spinner in that order and constructs the binding only once all three are
 * found. getRoot then returns the LinearLayout at the top of the tree.
 */
package com.dranebex.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dranebex.ui.R;

/**
 * The end-chat sheet: the end button with its spinner, and cancel. Every view is required, so bind
 * throws when the layout lacks one.
 */
public final class KusBottomsheetEndChatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button endChat;

  @NonNull
  public final Button cancel;

  @NonNull
  public final ProgressBar loadingSpinner;

  private KusBottomsheetEndChatBinding(@NonNull LinearLayout rootView, @NonNull Button endChat,
      @NonNull Button cancel, @NonNull ProgressBar loadingSpinner) {
    this.rootView = rootView;
    this.endChat = endChat;
    this.cancel = cancel;
    this.loadingSpinner = loadingSpinner;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KusBottomsheetEndChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and then adds the root by hand, so bind always receives the inflated
    // layout rather than the parent. With attachToParent true, a null parent makes addView throw.
    View root = inflater.inflate(R.layout.kus_bottomsheet_end_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KusBottomsheetEndChatBinding bind(@NonNull View rootView) {
    // id keeps the last id tried, so after a break it names the view that was not found.
    int id;
    missingId: {
      id = R.id.end_chat;
      Button endChat = ViewBindings.findChildViewById(rootView, id);
      if (endChat == null) {
        break missingId;
      }

      id = R.id.cancel;
      Button cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.loading_spinner;
      ProgressBar loadingSpinner = ViewBindings.findChildViewById(rootView, id);
      if (loadingSpinner == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new KusBottomsheetEndChatBinding((LinearLayout) rootView, endChat, cancel, loadingSpinner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
