/*
 * Wraps the loading_animation layout and exposes its logo, its loading and version texts, the dot
 * container and three dot views as typed final fields. Both inflate overloads go through bind.
 * bind looks up seven required children in a fixed order and then either builds the immutable
 * binding around the ConstraintLayout root or throws an exception naming the first missing child.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.rallaro.accelerator.R;

public final class LoadingAnimationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so a view of any class carrying this ID satisfies the lookup.
   */
  @NonNull
  public final View dot1;

  @NonNull
  public final View dot2;

  @NonNull
  public final View dot3;

  /**
   * Looked up separately from the three dots; bind checks each one by its own ID and never checks
   * which parent the dots sit in.
   */
  @NonNull
  public final LinearLayout loadingDots;

  @NonNull
  public final ImageView loadingLogo;

  @NonNull
  public final TextView loadingText;

  @NonNull
  public final TextView versionInfo;

  private LoadingAnimationBinding(@NonNull ConstraintLayout rootView, @NonNull View dot1,
      @NonNull View dot2, @NonNull View dot3, @NonNull LinearLayout loadingDots,
      @NonNull ImageView loadingLogo, @NonNull TextView loadingText,
      @NonNull TextView versionInfo) {
    this.rootView = rootView;
    this.dot1 = dot1;
    this.dot2 = dot2;
    this.dot3 = dot3;
    this.loadingDots = loadingDots;
    this.loadingLogo = loadingLogo;
    this.loadingText = loadingText;
    this.versionInfo = versionInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingAnimationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingAnimationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout's own root, which bind then casts. When
    // attaching is requested, it is done by hand afterwards.
    View root = inflater.inflate(R.layout.loading_animation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingAnimationBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that the first missing view can be reported by name.
    int id;
    // The seven lookups run in declaration order and the first null leaves the block. When several
    // views are missing, only the earliest in this order is reported, so a missing dot2 is named
    // before a missing loadingText.
    missingId: {
      id = R.id.dot1;
      View dot1 = ViewBindings.findChildViewById(rootView, id);
      if (dot1 == null) {
        break missingId;
      }

      id = R.id.dot2;
      View dot2 = ViewBindings.findChildViewById(rootView, id);
      if (dot2 == null) {
        break missingId;
      }

      id = R.id.dot3;
      View dot3 = ViewBindings.findChildViewById(rootView, id);
      if (dot3 == null) {
        break missingId;
      }

      id = R.id.loadingDots;
      LinearLayout loadingDots = ViewBindings.findChildViewById(rootView, id);
      if (loadingDots == null) {
        break missingId;
      }

      id = R.id.loadingLogo;
      ImageView loadingLogo = ViewBindings.findChildViewById(rootView, id);
      if (loadingLogo == null) {
        break missingId;
      }

      id = R.id.loadingText;
      TextView loadingText = ViewBindings.findChildViewById(rootView, id);
      if (loadingText == null) {
        break missingId;
      }

      id = R.id.versionInfo;
      TextView versionInfo = ViewBindings.findChildViewById(rootView, id);
      if (versionInfo == null) {
        break missingId;
      }

      // Requires the bound root to be a ConstraintLayout; a root of another type fails this cast
      // even when every child was found.
      return new LoadingAnimationBinding((ConstraintLayout) rootView, dot1, dot2, dot3, loadingDots,
          loadingLogo, loadingText, versionInfo);
    }
    // id still holds the ID of the failed lookup, because each step assigns it before searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
