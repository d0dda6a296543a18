/*
 * Gives typed access to the conversation list screen. motion_toolbar, min and title are looked up
 * but may be absent, while every other view is required. bind finds the views in a fixed order and
 * wraps motion_toolbar, empty_chat_view and no_network_view in their own binding classes. It
 * returns the binding only after all required lookups succeed, so callers must null-check
 * motionToolbar, min and title before use.
 */
package com.dranebex.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dranebex.ui.R;

/**
 * The conversation list: app bar with the team's greeting, the list, its empty and no-network views and the new-conversation button. The views marked nullable are absent from some layout variants.
 */
public final class KusFragmentChatHistoryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout appbarLayout;

  /**
   * Null when the inflated layout has no motion_toolbar; otherwise it wraps that header with its
   * team avatar, greeting and waiting text.
   */
  @Nullable
  public final KusToolbarChatHistoryBinding motionToolbar;

  @Nullable
  public final ImageView min;

  @Nullable
  public final TextView title;

  @NonNull
  public final SwipeRefreshLayout conversationListSwipeRefresh;

  @NonNull
  public final RecyclerView rvConversation;

  /**
   * Nested binding for the included empty-list view, which unlike the toolbar is required.
   */
  @NonNull
  public final KusViewEmptyChatHistoryBinding emptyChatView;

  @NonNull
  public final KusViewNoNetworkBinding noNetworkView;

  @NonNull
  public final Button btnNewConversation;

  @NonNull
  public final TextView dranebexWatermark;

  private KusFragmentChatHistoryBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout appbarLayout, @Nullable KusToolbarChatHistoryBinding motionToolbar, @Nullable ImageView min, @Nullable TextView title, @NonNull SwipeRefreshLayout conversationListSwipeRefresh, @NonNull RecyclerView rvConversation, @NonNull KusViewEmptyChatHistoryBinding emptyChatView, @NonNull KusViewNoNetworkBinding noNetworkView, @NonNull Button btnNewConversation, @NonNull TextView dranebexWatermark) {
    this.rootView = rootView;
    this.appbarLayout = appbarLayout;
    this.motionToolbar = motionToolbar;
    this.min = min;
    this.title = title;
    this.conversationListSwipeRefresh = conversationListSwipeRefresh;
    this.rvConversation = rvConversation;
    this.emptyChatView = emptyChatView;
    this.noNetworkView = noNetworkView;
    this.btnNewConversation = btnNewConversation;
    this.dranebexWatermark = dranebexWatermark;
  }

  @NonNull
  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KusFragmentChatHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent, leaving attachment to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KusFragmentChatHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates detached and attaches by hand, so bind always gets the FrameLayout root.
    // attachToParent true with a null parent throws in addView.
    View root = inflater.inflate(R.layout.kus_fragment_chat_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KusFragmentChatHistoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.appbar_layout;
      LinearLayout appbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarLayout == null) {
        break missingId;
      }

      id = R.id.motion_toolbar;
      View motionToolbarView = ViewBindings.findChildViewById(rootView, id);
      // Unlike the required lookups, a missing motion_toolbar gives null instead of a break, and
      // the nested bind runs only on a view that exists.
      KusToolbarChatHistoryBinding motionToolbar = motionToolbarView == null ? null : KusToolbarChatHistoryBinding.bind(motionToolbarView);

      // Optional lookups also overwrite id, but each required step sets id again before its check,
      // so the error message still names the view that really failed.
      id = R.id.min;
      ImageView min = ViewBindings.findChildViewById(rootView, id);

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);

      // From here every view is required again; a missing one ends the block.
      id = R.id.conversation_list_swipe_refresh;
      SwipeRefreshLayout conversationListSwipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (conversationListSwipeRefresh == null) {
        break missingId;
      }

      id = R.id.rv_conversation;
      RecyclerView rvConversation = ViewBindings.findChildViewById(rootView, id);
      if (rvConversation == null) {
        break missingId;
      }

      id = R.id.empty_chat_view;
      View emptyChatViewView = ViewBindings.findChildViewById(rootView, id);
      if (emptyChatViewView == null) {
        break missingId;
      }
      // The empty-list and no-network views are included layouts, found as plain views and wrapped
      // by their binding classes before the next lookup.
      KusViewEmptyChatHistoryBinding emptyChatView = KusViewEmptyChatHistoryBinding.bind(emptyChatViewView);

      id = R.id.no_network_view;
      View noNetworkViewView = ViewBindings.findChildViewById(rootView, id);
      if (noNetworkViewView == null) {
        break missingId;
      }
      KusViewNoNetworkBinding noNetworkView = KusViewNoNetworkBinding.bind(noNetworkViewView);

      id = R.id.btn_new_conversation;
      Button btnNewConversation = ViewBindings.findChildViewById(rootView, id);
      if (btnNewConversation == null) {
        break missingId;
      }

      id = R.id.dranebex_watermark;
      TextView dranebexWatermark = ViewBindings.findChildViewById(rootView, id);
      if (dranebexWatermark == null) {
        break missingId;
      }

      // The nullable values pass through unchanged. Only the FrameLayout cast can still throw,
      // with ClassCastException, if the root type differs.
      return new KusFragmentChatHistoryBinding((FrameLayout) rootView, appbarLayout, motionToolbar, min, title, conversationListSwipeRefresh, rvConversation, emptyChatView, noNetworkView, btnNewConversation, dranebexWatermark);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
