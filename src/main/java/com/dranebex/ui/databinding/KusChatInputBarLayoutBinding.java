/*
 * Gives typed access to the chat input bar's views: the attachment thumbnail list, the attach
 * icon, the message field and the send button. Both inflate overloads end in bind, which checks
 * the four ids in order and stops at the first missing one. The binding is built only when every
 * lookup succeeds, so its fields are never null.
 */
package com.dranebex.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dranebex.ui.R;

/**
 * The input bar: picked attachments, the attach button, the text field and the send button. Every view is required, so
 * bind throws when the layout lacks one.
 */
public final class KusChatInputBarLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvThumbnailAttachment;

  @NonNull
  public final ImageView ivAttachment;

  @NonNull
  public final EditText etTypeMessage;

  @NonNull
  public final ImageButton btnSendMessage;

  private KusChatInputBarLayoutBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvThumbnailAttachment, @NonNull ImageView ivAttachment, @NonNull EditText etTypeMessage, @NonNull ImageButton btnSendMessage) {
    this.rootView = rootView;
    this.rvThumbnailAttachment = rvThumbnailAttachment;
    this.ivAttachment = ivAttachment;
    this.etTypeMessage = etTypeMessage;
    this.btnSendMessage = btnSendMessage;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KusChatInputBarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a standalone bar with no parent and nothing attached, so no layout params from
    // a parent are applied at inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KusChatInputBarLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToParent is false at inflation so the returned root is the bar itself. Attaching
    // happens afterwards with addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.kus_chat_input_bar_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KusChatInputBarLayoutBinding bind(@NonNull View rootView) {
    // Each step writes its id before the lookup, so a break out of missingId leaves id pointing at
    // the missing view.
    int id;
    missingId: {
      id = R.id.rv_thumbnail_attachment;
      RecyclerView rvThumbnailAttachment = ViewBindings.findChildViewById(rootView, id);
      if (rvThumbnailAttachment == null) {
        break missingId;
      }

      id = R.id.iv_attachment;
      ImageView ivAttachment = ViewBindings.findChildViewById(rootView, id);
      if (ivAttachment == null) {
        break missingId;
      }

      id = R.id.et_type_message;
      EditText etTypeMessage = ViewBindings.findChildViewById(rootView, id);
      if (etTypeMessage == null) {
        break missingId;
      }

      id = R.id.btn_send_message;
      ImageButton btnSendMessage = ViewBindings.findChildViewById(rootView, id);
      if (btnSendMessage == null) {
        break missingId;
      }

      // Casting the root assumes the layout's top view is a LinearLayout; otherwise this throws
      // ClassCastException.
      return new KusChatInputBarLayoutBinding((LinearLayout) rootView, rvThumbnailAttachment, ivAttachment, etTypeMessage, btnSendMessage);
    }
    // getResourceName yields the full package:id/name form for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
