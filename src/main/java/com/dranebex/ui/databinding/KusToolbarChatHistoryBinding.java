/*
 * Gives typed access to the conversation list header's avatar, greeting and waiting text.
 * KusFragmentChatHistoryBinding calls bind on its optional motion_toolbar view, so any layout used
 * there must supply team_avatar, greeting and waiting under a LinearLayout root. bind checks the
 * three ids in order and builds the binding only when all are present.
 */
package com.dranebex.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dranebex.ui.R;
import com.dranebex.ui.ui.customviews.KusAvatarView;

/**
 * The conversation list's header: the team's avatar, greeting and expected wait.
 */
public final class KusToolbarChatHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A custom view type, found by id the same way as the plain TextViews.
   */
  @NonNull
  public final KusAvatarView teamAvatar;

  @NonNull
  public final TextView greeting;

  @NonNull
  public final TextView waiting;

  private KusToolbarChatHistoryBinding(@NonNull LinearLayout rootView, @NonNull KusAvatarView teamAvatar, @NonNull TextView greeting, @NonNull TextView waiting) {
    this.rootView = rootView;
    this.teamAvatar = teamAvatar;
    this.greeting = greeting;
    this.waiting = waiting;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KusToolbarChatHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KusToolbarChatHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated detached and attached by hand; a null parent with attachToParent true throws in
    // addView.
    View root = inflater.inflate(R.layout.kus_toolbar_chat_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KusToolbarChatHistoryBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id on the view that failed, for the message built after the block.
    missingId: {
      id = R.id.team_avatar;
      KusAvatarView teamAvatar = ViewBindings.findChildViewById(rootView, id);
      if (teamAvatar == null) {
        break missingId;
      }

      id = R.id.greeting;
      TextView greeting = ViewBindings.findChildViewById(rootView, id);
      if (greeting == null) {
        break missingId;
      }

      id = R.id.waiting;
      TextView waiting = ViewBindings.findChildViewById(rootView, id);
      if (waiting == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a LinearLayout.
      return new KusToolbarChatHistoryBinding((LinearLayout) rootView, teamAvatar, greeting, waiting);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
