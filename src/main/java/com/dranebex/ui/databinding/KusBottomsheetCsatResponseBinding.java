/*
 * Binds the three views of the kus_bottomsheet_csat_response layout to typed fields. inflate
 * builds the layout and hands its root to bind, which looks each view up by ID and builds the
 * binding only when all three are found. The first ID that is not found ends the lookup, and its
 * resource name goes into the thrown exception.
 */
package com.dranebex.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dranebex.ui.R;

/**
 * The satisfaction response sheet: the question list, submit and cancel. Every view is required,
 * so bind throws when the layout lacks one.
 */
public final class KusBottomsheetCsatResponseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvQuestions;

  @NonNull
  public final Button submit;

  @NonNull
  public final Button cancel;

  private KusBottomsheetCsatResponseBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvQuestions, @NonNull Button submit, @NonNull Button cancel) {
    this.rootView = rootView;
    this.rvQuestions = rvQuestions;
    this.submit = submit;
    this.cancel = cancel;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KusBottomsheetCsatResponseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so the call returns the layout's own root, not the parent.
    // Attaching is then done by addView, so parent must not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.kus_bottomsheet_csat_response, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KusBottomsheetCsatResponseBinding bind(@NonNull View rootView) {
    // id is declared outside the labelled block so that after a break it still holds the ID that
    // failed. For example, if submit is absent, it holds R.id.submit and cancel is never looked
    // up.
    int id;
    missingId: {
      id = R.id.rv_questions;
      RecyclerView rvQuestions = ViewBindings.findChildViewById(rootView, id);
      if (rvQuestions == null) {
        break missingId;
      }

      id = R.id.submit;
      Button submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.cancel;
      Button cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root throws
      // ClassCastException here.
      return new KusBottomsheetCsatResponseBinding((LinearLayout) rootView, rvQuestions, submit, cancel);
    }
    // getResourceName turns the numeric ID into its "package:type/name" form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
