/*
 * Gives typed access to the knowledge-base search screen: toolbar, search field, offline banner,
 * result list, and the empty-result and no-network views. bind looks up all six ids first, keeping
 * the three included layouts as plain Views. Only in the final constructor call does it wrap them
 * with their own binding classes. The result is a binding whose fields are all non-null, with
 * getRoot returning the LinearLayout root.
 */
package com.dranebex.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranebex.ui.R;

/**
 * Binding for kus_fragment_kb_search: the toolbar, the search field, the offline banner, the result
 * list and its empty and no-network views.
 */
public final class KusFragmentKbSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final SearchView searchArticlesView;

  /**
   * The same banner binding type the chat screen uses, wrapped around this layout's offline_banner
   * view.
   */
  @NonNull
  public final KusViewOfflineBannerBinding offlineBanner;

  @NonNull
  public final RecyclerView rvSearchArticles;

  /**
   * Its root is the empty-result TextView itself, since KusViewEmptySearchBinding does no child
   * lookups.
   */
  @NonNull
  public final KusViewEmptySearchBinding emptySearchView;

  @NonNull
  public final KusViewNoNetworkBinding noNetworkView;

  private KusFragmentKbSearchBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar,
      @NonNull SearchView searchArticlesView, @NonNull KusViewOfflineBannerBinding offlineBanner,
      @NonNull RecyclerView rvSearchArticles, @NonNull KusViewEmptySearchBinding emptySearchView,
      @NonNull KusViewNoNetworkBinding noNetworkView) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.searchArticlesView = searchArticlesView;
    this.offlineBanner = offlineBanner;
    this.rvSearchArticles = rvSearchArticles;
    this.emptySearchView = emptySearchView;
    this.noNetworkView = noNetworkView;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KusFragmentKbSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added afterwards; only the three-argument form exists, and
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.kus_fragment_kb_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KusFragmentKbSearchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      id = R.id.search_articles_view;
      SearchView searchArticlesView = ViewBindings.findChildViewById(rootView, id);
      if (searchArticlesView == null) {
        break missingId;
      }
      id = R.id.offline_banner;
      // Kept as a plain View here; it is wrapped in its binding only after every lookup has
      // passed.
      View offlineBanner = ViewBindings.findChildViewById(rootView, id);
      if (offlineBanner == null) {
        break missingId;
      }
      id = R.id.rv_search_articles;
      RecyclerView rvSearchArticles = ViewBindings.findChildViewById(rootView, id);
      if (rvSearchArticles == null) {
        break missingId;
      }
      id = R.id.empty_search_view;
      View emptySearchView = ViewBindings.findChildViewById(rootView, id);
      if (emptySearchView == null) {
        break missingId;
      }
      // Last required lookup; a failure here names no_network_view in the exception.
      id = R.id.no_network_view;
      View noNetworkView = ViewBindings.findChildViewById(rootView, id);
      if (noNetworkView == null) {
        break missingId;
      }
      // The three nested bind calls run only now, after all lookups succeeded. Any exception from
      // them goes straight to the caller instead of through the missing-view message below.
      return new KusFragmentKbSearchBinding((LinearLayout) rootView, toolbar, searchArticlesView,
          KusViewOfflineBannerBinding.bind(offlineBanner), rvSearchArticles,
          KusViewEmptySearchBinding.bind(emptySearchView), KusViewNoNetworkBinding.bind(noNetworkView));
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
