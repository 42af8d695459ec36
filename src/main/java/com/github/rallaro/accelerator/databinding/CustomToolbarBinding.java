/*
 * Holds the toolbar's logo, title, menu button and a connection-status group made of an indicator
 * view and a text label. It is bound either on its own through inflate, or from the main screen
 * binding, which passes in the view found under its customToolbar id. bind checks six ids in a
 * fixed order and throws naming the first one missing.
 */
package com.github.rallaro.accelerator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.rallaro.accelerator.R;

public final class CustomToolbarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView appLogo;

  @NonNull
  public final TextView appTitle;

  /**
   * This container and its two parts, statusIndicator and statusText, are found independently
   * under the root, so bind does not check that the parts sit inside it.
   */
  @NonNull
  public final LinearLayout connectionStatus;

  @NonNull
  public final ImageButton menuButton;

  /**
   * Plain View, so any view class placed at this id passes the lookup.
   */
  @NonNull
  public final View statusIndicator;

  @NonNull
  public final TextView statusText;

  private CustomToolbarBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView appLogo,
      @NonNull TextView appTitle, @NonNull LinearLayout connectionStatus,
      @NonNull ImageButton menuButton, @NonNull View statusIndicator,
      @NonNull TextView statusText) {
    this.rootView = rootView;
    this.appLogo = appLogo;
    this.appTitle = appTitle;
    this.connectionStatus = connectionStatus;
    this.menuButton = menuButton;
    this.statusIndicator = statusIndicator;
    this.statusText = statusText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached, parentless form of the call below.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the returned view is the toolbar's root, which bind needs, even when
    // attaching to a parent.
    View root = inflater.inflate(R.layout.custom_toolbar, parent, false);
    // A true attachToParent with a null parent fails here at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomToolbarBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id kept for the error message.
    int id;
    missingId: {
      // First of six checks; a missing logo is reported even if later ids are also absent.
      id = R.id.appLogo;
      ImageView appLogo = ViewBindings.findChildViewById(rootView, id);
      if (appLogo == null) {
        break missingId;
      }

      id = R.id.appTitle;
      TextView appTitle = ViewBindings.findChildViewById(rootView, id);
      if (appTitle == null) {
        break missingId;
      }

      id = R.id.connectionStatus;
      LinearLayout connectionStatus = ViewBindings.findChildViewById(rootView, id);
      if (connectionStatus == null) {
        break missingId;
      }

      id = R.id.menuButton;
      ImageButton menuButton = ViewBindings.findChildViewById(rootView, id);
      if (menuButton == null) {
        break missingId;
      }

      id = R.id.statusIndicator;
      View statusIndicator = ViewBindings.findChildViewById(rootView, id);
      if (statusIndicator == null) {
        break missingId;
      }

      id = R.id.statusText;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, including when it comes from the main layout, or the
      // cast throws ClassCastException.
      return new CustomToolbarBinding((ConstraintLayout) rootView, appLogo, appTitle,
          connectionStatus, menuButton, statusIndicator, statusText);
    }
    // Reached only by a break; id holds the first missing view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
