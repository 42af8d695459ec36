/*
 * Binds the four-tab bottom bar layout: for each of favorites, history, home and settings it holds
 * the tab container, its icon and its label. bind checks the twelve ids tab by tab, container then
 * icon then text, and stops at the first one that is missing. The main screen binding calls bind
 * on the view it found under its bottomNavigation id, so this class also runs inside that lookup,
 * and a missing id here then surfaces as an exception from the outer bind. inflate is also
 * available to build the bar on its own from bottom_navigation.
 */
package com.github.rallaro.accelerator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.rallaro.accelerator.R;

public final class BottomNavigationBinding implements ViewBinding {
  /**
   * Private root, handed out through getRoot typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The container, icon and text of a tab are separate lookups under the root, so bind does not
   * check that the icon and text sit inside this container.
   */
  @NonNull
  public final LinearLayout navFavorites;

  @NonNull
  public final ImageView navFavoritesIcon;

  @NonNull
  public final TextView navFavoritesText;

  @NonNull
  public final LinearLayout navHistory;

  @NonNull
  public final ImageView navHistoryIcon;

  @NonNull
  public final TextView navHistoryText;

  /**
   * Home is checked third, after favorites and history, matching the field order rather than where
   * the tab appears on screen.
   */
  @NonNull
  public final LinearLayout navHome;

  @NonNull
  public final ImageView navHomeIcon;

  @NonNull
  public final TextView navHomeText;

  /**
   * Last tab in the check order; its text view is the final id bind verifies.
   */
  @NonNull
  public final LinearLayout navSettings;

  @NonNull
  public final ImageView navSettingsIcon;

  @NonNull
  public final TextView navSettingsText;

  private BottomNavigationBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout navFavorites, @NonNull ImageView navFavoritesIcon,
      @NonNull TextView navFavoritesText, @NonNull LinearLayout navHistory,
      @NonNull ImageView navHistoryIcon, @NonNull TextView navHistoryText,
      @NonNull LinearLayout navHome, @NonNull ImageView navHomeIcon, @NonNull TextView navHomeText,
      @NonNull LinearLayout navSettings, @NonNull ImageView navSettingsIcon,
      @NonNull TextView navSettingsText) {
    this.rootView = rootView;
    this.navFavorites = navFavorites;
    this.navFavoritesIcon = navFavoritesIcon;
    this.navFavoritesText = navFavoritesText;
    this.navHistory = navHistory;
    this.navHistoryIcon = navHistoryIcon;
    this.navHistoryText = navHistoryText;
    this.navHome = navHome;
    this.navHomeIcon = navHomeIcon;
    this.navHomeText = navHomeText;
    this.navSettings = navSettings;
    this.navSettingsIcon = navSettingsIcon;
    this.navSettingsText = navSettingsText;
  }

  /**
   * When reached through the main binding, this is the same view that binding found under its
   * bottomNavigation id.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach; the caller places the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the call returns this layout's root rather than the parent, keeping
    // bind's input correct in both cases.
    View root = inflater.inflate(R.layout.bottom_navigation, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomNavigationBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.navFavorites;
      // Tabs are checked in the order favorites, history, home, settings; with two ids missing,
      // only the earlier one is reported.
      LinearLayout navFavorites = ViewBindings.findChildViewById(rootView, id);
      if (navFavorites == null) {
        break missingId;
      }

      id = R.id.navFavoritesIcon;
      ImageView navFavoritesIcon = ViewBindings.findChildViewById(rootView, id);
      if (navFavoritesIcon == null) {
        break missingId;
      }

      id = R.id.navFavoritesText;
      TextView navFavoritesText = ViewBindings.findChildViewById(rootView, id);
      if (navFavoritesText == null) {
        break missingId;
      }

      id = R.id.navHistory;
      LinearLayout navHistory = ViewBindings.findChildViewById(rootView, id);
      if (navHistory == null) {
        break missingId;
      }

      id = R.id.navHistoryIcon;
      ImageView navHistoryIcon = ViewBindings.findChildViewById(rootView, id);
      if (navHistoryIcon == null) {
        break missingId;
      }

      id = R.id.navHistoryText;
      TextView navHistoryText = ViewBindings.findChildViewById(rootView, id);
      if (navHistoryText == null) {
        break missingId;
      }

      id = R.id.navHome;
      LinearLayout navHome = ViewBindings.findChildViewById(rootView, id);
      if (navHome == null) {
        break missingId;
      }

      id = R.id.navHomeIcon;
      ImageView navHomeIcon = ViewBindings.findChildViewById(rootView, id);
      if (navHomeIcon == null) {
        break missingId;
      }

      id = R.id.navHomeText;
      TextView navHomeText = ViewBindings.findChildViewById(rootView, id);
      if (navHomeText == null) {
        break missingId;
      }

      id = R.id.navSettings;
      LinearLayout navSettings = ViewBindings.findChildViewById(rootView, id);
      if (navSettings == null) {
        break missingId;
      }

      id = R.id.navSettingsIcon;
      ImageView navSettingsIcon = ViewBindings.findChildViewById(rootView, id);
      if (navSettingsIcon == null) {
        break missingId;
      }

      id = R.id.navSettingsText;
      TextView navSettingsText = ViewBindings.findChildViewById(rootView, id);
      if (navSettingsText == null) {
        break missingId;
      }

      // The cast needs the root, whether inflated here or passed in from the main layout, to be a
      // LinearLayout; otherwise ClassCastException.
      return new BottomNavigationBinding((LinearLayout) rootView, navFavorites, navFavoritesIcon,
          navFavoritesText, navHistory, navHistoryIcon, navHistoryText, navHome, navHomeIcon,
          navHomeText, navSettings, navSettingsIcon, navSettingsText);
    }
    // Converts the missing int id to its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
