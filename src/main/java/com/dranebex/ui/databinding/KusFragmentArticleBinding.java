/*
 * Gives typed access to the article screen's toolbar, error text, scroll container and the WebView
 * that shows the article. inflate always passes the new tree to bind. bind returns a binding only
 * after toolbar, error_text_view, scroll_container and article_webview are all found, in that
 * order. There is only the three-argument inflate, so callers must say whether to attach.
 */
package com.dranebex.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranebex.ui.R;

/**
 * Binding for kus_fragment_article: the toolbar, the error text and the article's web view in its
 * scroll container.
 */
public final class KusFragmentArticleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView errorTextView;

  @NonNull
  public final NestedScrollView scrollContainer;

  @NonNull
  public final WebView articleWebview;

  private KusFragmentArticleBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar,
      @NonNull TextView errorTextView, @NonNull NestedScrollView scrollContainer,
      @NonNull WebView articleWebview) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.errorTextView = errorTextView;
    this.scrollContainer = scrollContainer;
    this.articleWebview = articleWebview;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KusFragmentArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and then adds the root itself, so with attachToParent true the parent must
    // be non-null or addView throws.
    View root = inflater.inflate(R.layout.kus_fragment_article, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KusFragmentArticleBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup; when one fails, the code after the labelled block turns
    // it into a resource name for the exception.
    int id;
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      id = R.id.error_text_view;
      TextView errorTextView = ViewBindings.findChildViewById(rootView, id);
      if (errorTextView == null) {
        break missingId;
      }
      id = R.id.scroll_container;
      NestedScrollView scrollContainer = ViewBindings.findChildViewById(rootView, id);
      if (scrollContainer == null) {
        break missingId;
      }
      id = R.id.article_webview;
      // The lookup searches the root's descendants, so the web view is found even when it is
      // nested inside the scroll container.
      WebView articleWebview = ViewBindings.findChildViewById(rootView, id);
      if (articleWebview == null) {
        break missingId;
      }
      // Reached only when all four lookups returned views; the cast throws ClassCastException if
      // the root is not a LinearLayout.
      return new KusFragmentArticleBinding((LinearLayout) rootView, toolbar, errorTextView,
          scrollContainer, articleWebview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
