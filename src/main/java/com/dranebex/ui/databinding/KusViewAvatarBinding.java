/*
 * Builds the avatar view: it inflates kus_view_avatar, or wraps a view already inflated from it,
 * and exposes the image and initials child views as final fields. Both inflate overloads end in
 * bind. bind returns a binding only when every required child is found, and otherwise throws with
 * the name of the first missing id.
 */
package com.dranebex.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

import com.dranebex.ui.R;

import androidx.viewbinding.ViewBinding;

public final class KusViewAvatarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgAvatar;

  @NonNull
  public final TextView tvAvatarInitials;

  @NonNull
  public static KusViewAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KusViewAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so the root takes its layout params from the
    // parent without being added to it. Adding happens on the next lines, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.kus_view_avatar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private KusViewAvatarBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgAvatar,
      @NonNull TextView tvAvatarInitials) {
    this.rootView = rootView;
    this.imgAvatar = imgAvatar;
    this.tvAvatarInitials = tvAvatarInitials;
  }

  @NonNull
  public static KusViewAvatarBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it holding the id that was not found.
    // img_avatar is searched first, so if both views are missing, img_avatar is the one named in
    // the exception.
    missingId: {
      id = R.id.img_avatar;
      ImageView imgAvatar = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgAvatar == null) {
        break missingId;
      }

      id = R.id.tv_avatar_initials;
      TextView tvAvatarInitials = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAvatarInitials == null) {
        break missingId;
      }

      // The root passed to bind must itself be a ConstraintLayout, or this cast throws
      // ClassCastException.
      return new KusViewAvatarBinding((ConstraintLayout) rootView, imgAvatar, tvAvatarInitials);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
