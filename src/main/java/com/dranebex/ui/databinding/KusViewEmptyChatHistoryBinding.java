/*
 * Binds the kus_view_empty_chat_history layout, which has a LinearLayout root, a
 * create-conversation Button and an ImageView. Callers either inflate through one of the two
 * overloads or hand an existing root to bind. In both cases bind checks both children before
 * constructing the binding, so the public fields are never null on a returned instance.
 */
package com.dranebex.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBindings;

import com.dranebex.ui.R;

import androidx.viewbinding.ViewBinding;

public final class KusViewEmptyChatHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCreateConversation;

  @NonNull
  public final ImageView offlineImage;

  @NonNull
  public static KusViewEmptyChatHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KusViewEmptyChatHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout params come from the parent even when nothing is attached. The explicit addView
    // below is the only place the root joins the parent.
    View root = inflater.inflate(R.layout.kus_view_empty_chat_history, parent, false);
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

  private KusViewEmptyChatHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnCreateConversation, @NonNull ImageView offlineImage) {
    this.rootView = rootView;
    this.btnCreateConversation = btnCreateConversation;
    this.offlineImage = offlineImage;
  }

  @NonNull
  public static KusViewEmptyChatHistoryBinding bind(@NonNull View rootView) {
    int id;
    // The button is looked up before the image. If the layout lacks both, the exception names
    // btn_create_conversation, and the image id is never reached.
    missingId: {
      id = R.id.btn_create_conversation;
      Button btnCreateConversation = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnCreateConversation == null) {
        break missingId;
      }

      id = R.id.offline_image;
      ImageView offlineImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (offlineImage == null) {
        break missingId;
      }

      // The cast requires the root handed to bind to be a LinearLayout. Any other root type throws
      // ClassCastException even when both children are present.
      return new KusViewEmptyChatHistoryBinding((LinearLayout) rootView, btnCreateConversation,
          offlineImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
