/*
 * Gives typed access to the whole chat screen: the app bar, the pull-to-refresh message list, the
 * offline image, the scroll and new-conversation buttons, the watermark text, the offline banner
 * and the custom input view. chat_app_bar and offline_banner are included layouts. bind finds each
 * of them as a plain View and wraps it with that layout's own binding class, so callers reach
 * their inner views through chatAppBar and offlineBanner. bind walks the eleven ids in a fixed
 * order and builds the binding only when all are found; getRoot returns the FrameLayout root.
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
import com.dranebex.ui.ui.chat.input.KusChatInputView;

/**
 * The chat screen: app bar, message list, buttons over it and the input bar. Every view is required, so
 * bind throws when the layout lacks one.
 */
public final class KusFragmentChatBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout kusChatAppBarLayout;

  /**
   * Nested binding for the included app bar layout, built from the view with id chat_app_bar.
   */
  @NonNull
  public final KusAppbarChatBinding chatAppBar;

  @NonNull
  public final SwipeRefreshLayout chatSwiperefresh;

  @NonNull
  public final RecyclerView rvChat;

  @NonNull
  public final ImageView offlineImage;

  @NonNull
  public final Button scrollButton;

  @NonNull
  public final TextView dranebexWatermark;

  @NonNull
  public final FrameLayout newConversationBtnLayout;

  @NonNull
  public final Button btnNewConversation;

  /**
   * Nested binding for the included offline banner, built from the offline_banner view.
   */
  @NonNull
  public final KusViewOfflineBannerBinding offlineBanner;

  /**
   * The input bar as its own custom view type, found directly by id rather than through a nested
   * binding.
   */
  @NonNull
  public final KusChatInputView inputView;

  private KusFragmentChatBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout kusChatAppBarLayout, @NonNull KusAppbarChatBinding chatAppBar, @NonNull SwipeRefreshLayout chatSwiperefresh, @NonNull RecyclerView rvChat, @NonNull ImageView offlineImage, @NonNull Button scrollButton, @NonNull TextView dranebexWatermark, @NonNull FrameLayout newConversationBtnLayout, @NonNull Button btnNewConversation, @NonNull KusViewOfflineBannerBinding offlineBanner, @NonNull KusChatInputView inputView) {
    this.rootView = rootView;
    this.kusChatAppBarLayout = kusChatAppBarLayout;
    this.chatAppBar = chatAppBar;
    this.chatSwiperefresh = chatSwiperefresh;
    this.rvChat = rvChat;
    this.offlineImage = offlineImage;
    this.scrollButton = scrollButton;
    this.dranebexWatermark = dranebexWatermark;
    this.newConversationBtnLayout = newConversationBtnLayout;
    this.btnNewConversation = btnNewConversation;
    this.offlineBanner = offlineBanner;
    this.inputView = inputView;
  }

  @NonNull
  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KusFragmentChatBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching: the caller adds the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KusFragmentChatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated detached and attached afterwards, so the binding's root is always the FrameLayout
    // itself. A null parent with attachToParent true throws in addView.
    View root = inflater.inflate(R.layout.kus_fragment_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KusFragmentChatBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.kus_chat_app_bar_layout;
      LinearLayout kusChatAppBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (kusChatAppBarLayout == null) {
        break missingId;
      }

      id = R.id.chat_app_bar;
      // Looked up as a plain View because an included layout is reached through its own binding
      // class rather than cast here.
      View chatAppBarView = ViewBindings.findChildViewById(rootView, id);
      if (chatAppBarView == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so any exception from the nested bind reaches the
      // caller before later views are checked.
      KusAppbarChatBinding chatAppBar = KusAppbarChatBinding.bind(chatAppBarView);

      id = R.id.chat_swiperefresh;
      SwipeRefreshLayout chatSwiperefresh = ViewBindings.findChildViewById(rootView, id);
      if (chatSwiperefresh == null) {
        break missingId;
      }

      id = R.id.rv_chat;
      RecyclerView rvChat = ViewBindings.findChildViewById(rootView, id);
      if (rvChat == null) {
        break missingId;
      }

      id = R.id.offline_image;
      ImageView offlineImage = ViewBindings.findChildViewById(rootView, id);
      if (offlineImage == null) {
        break missingId;
      }

      id = R.id.scroll_button;
      Button scrollButton = ViewBindings.findChildViewById(rootView, id);
      if (scrollButton == null) {
        break missingId;
      }

      id = R.id.dranebex_watermark;
      TextView dranebexWatermark = ViewBindings.findChildViewById(rootView, id);
      if (dranebexWatermark == null) {
        break missingId;
      }

      id = R.id.new_conversation_btn_layout;
      FrameLayout newConversationBtnLayout = ViewBindings.findChildViewById(rootView, id);
      if (newConversationBtnLayout == null) {
        break missingId;
      }

      id = R.id.btn_new_conversation;
      Button btnNewConversation = ViewBindings.findChildViewById(rootView, id);
      if (btnNewConversation == null) {
        break missingId;
      }

      id = R.id.offline_banner;
      View offlineBannerView = ViewBindings.findChildViewById(rootView, id);
      if (offlineBannerView == null) {
        break missingId;
      }
      // Same pattern as the app bar: found first, then wrapped in its nested binding.
      KusViewOfflineBannerBinding offlineBanner = KusViewOfflineBannerBinding.bind(offlineBannerView);

      id = R.id.input_view;
      KusChatInputView inputView = ViewBindings.findChildViewById(rootView, id);
      if (inputView == null) {
        break missingId;
      }

      // All eleven lookups succeeded; the root cast throws ClassCastException if the layout's top
      // view is not a FrameLayout.
      return new KusFragmentChatBinding((FrameLayout) rootView, kusChatAppBarLayout, chatAppBar, chatSwiperefresh, rvChat, offlineImage, scrollButton, dranebexWatermark, newConversationBtnLayout, btnNewConversation, offlineBanner, inputView);
    }
    // id still holds the id of the lookup that failed, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
