/*
 * Holds typed references to the views of the activity_main layout so callers skip repeated id
 * lookups. Either inflate method builds the view tree and hands its root to bind, which finds each
 * required view by id under that root, wraps the two nested layouts in their own binding objects,
 * and passes everything to the private constructor. If any required view is absent, bind throws
 * instead of returning a partly filled object, so every public field is non-null once an instance
 * exists.
 */
package com.github.rallaro.accelerator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.rallaro.accelerator.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * The constructor is private, so bind, directly or through inflate, is the only way to get an
 * instance.
 */
public final class ActivityMainBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, which returns it typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Built by BottomNavigationBinding.bind on the view found under this id, so that layout's own
   * lookups have already passed.
   */
  @NonNull
  public final BottomNavigationBinding bottomNavigation;

  @NonNull
  public final CardView contentCard;

  /**
   * Same pattern as bottomNavigation, for the included toolbar layout.
   */
  @NonNull
  public final CustomToolbarBinding customToolbar;

  @NonNull
  public final FloatingActionButton fabQuickAction;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final WebView webView;

  private ActivityMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull BottomNavigationBinding bottomNavigation, @NonNull CardView contentCard,
      @NonNull CustomToolbarBinding customToolbar, @NonNull FloatingActionButton fabQuickAction,
      @NonNull ProgressBar progressBar, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.bottomNavigation = bottomNavigation;
    this.contentCard = contentCard;
    this.customToolbar = customToolbar;
    this.fabQuickAction = fabQuickAction;
    this.progressBar = progressBar;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false give a detached root with no layout params taken from any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false even when attaching, so the call returns the layout's own root
    // rather than the parent; the parent, if given, still supplies the root's layout params.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.bottomNavigation;
      View bottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation == null) {
        break missingId;
      }
      // Binding the included layout as soon as it is found means a view missing inside it throws
      // from the nested bind, naming that inner id, before any later view here is checked.
      BottomNavigationBinding bottomNavigationBinding = BottomNavigationBinding.bind(bottomNavigation);

      id = R.id.contentCard;
      CardView contentCard = ViewBindings.findChildViewById(rootView, id);
      if (contentCard == null) {
        break missingId;
      }

      id = R.id.customToolbar;
      View customToolbar = ViewBindings.findChildViewById(rootView, id);
      if (customToolbar == null) {
        break missingId;
      }
      CustomToolbarBinding customToolbarBinding = CustomToolbarBinding.bind(customToolbar);

      id = R.id.fabQuickAction;
      FloatingActionButton fabQuickAction = ViewBindings.findChildViewById(rootView, id);
      if (fabQuickAction == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a ConstraintLayout; any other root class throws
      // ClassCastException here.
      return new ActivityMainBinding((ConstraintLayout) rootView, bottomNavigationBinding,
          contentCard, customToolbarBinding, fabQuickAction, progressBar, swipeRefreshLayout,
          webView);
    }
    // Reached only through a break; getResourceName turns the int id into a readable name of the
    // form package:type/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
