/*
 * Gives typed access to the twelve views of the activity_splash layout: the logo, three text
 * views, a progress bar, four decor circles and three particles. inflate creates the view tree,
 * detached unless asked otherwise, then bind looks up every view by id under the root in a fixed
 * order and passes them to the private constructor. No nested bindings are involved, so each field
 * is a view found directly. A layout edit that drops or renames any of these ids makes bind throw
 * a NullPointerException naming the first such id in that order.
 */
package com.github.rallaro.accelerator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.rallaro.accelerator.R;

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView appNameTextView;

  /**
   * Typed only as View, so the layout may put any view class under this id; callers get no
   * subclass methods without a cast.
   */
  @NonNull
  public final View decorCircle1;

  @NonNull
  public final View decorCircle2;

  @NonNull
  public final View decorCircle3;

  @NonNull
  public final View decorCircle4;

  @NonNull
  public final TextView loadingTextView;

  @NonNull
  public final ImageView logoImageView;

  /**
   * Like the decor circles, the three particles are held as plain View.
   */
  @NonNull
  public final View particle1;

  @NonNull
  public final View particle2;

  @NonNull
  public final View particle3;

  /**
   * The main screen binding uses the same id name; each binding searches only under its own root,
   * so the two lookups never reach each other's view.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView subtitleTextView;

  private ActivitySplashBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView appNameTextView, @NonNull View decorCircle1, @NonNull View decorCircle2,
      @NonNull View decorCircle3, @NonNull View decorCircle4, @NonNull TextView loadingTextView,
      @NonNull ImageView logoImageView, @NonNull View particle1, @NonNull View particle2,
      @NonNull View particle3, @NonNull ProgressBar progressBar,
      @NonNull TextView subtitleTextView) {
    this.rootView = rootView;
    this.appNameTextView = appNameTextView;
    this.decorCircle1 = decorCircle1;
    this.decorCircle2 = decorCircle2;
    this.decorCircle3 = decorCircle3;
    this.decorCircle4 = decorCircle4;
    this.loadingTextView = loadingTextView;
    this.logoImageView = logoImageView;
    this.particle1 = particle1;
    this.particle2 = particle2;
    this.particle3 = particle3;
    this.progressBar = progressBar;
    this.subtitleTextView = subtitleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and nothing attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so the returned view is this layout's root, which bind expects, even
    // when a parent is given.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    // Calling with true and a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.appNameTextView;
      // The first id checked; if it is absent, the error names appNameTextView and no later id is
      // tried.
      TextView appNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (appNameTextView == null) {
        break missingId;
      }

      id = R.id.decorCircle1;
      // A View local accepts any class under this id, so only absence fails; for typed locals such
      // as TextView, a view of another class fails with a ClassCastException at the assignment
      // instead of this null check.
      View decorCircle1 = ViewBindings.findChildViewById(rootView, id);
      if (decorCircle1 == null) {
        break missingId;
      }

      id = R.id.decorCircle2;
      View decorCircle2 = ViewBindings.findChildViewById(rootView, id);
      if (decorCircle2 == null) {
        break missingId;
      }

      id = R.id.decorCircle3;
      View decorCircle3 = ViewBindings.findChildViewById(rootView, id);
      if (decorCircle3 == null) {
        break missingId;
      }

      id = R.id.decorCircle4;
      View decorCircle4 = ViewBindings.findChildViewById(rootView, id);
      if (decorCircle4 == null) {
        break missingId;
      }

      id = R.id.loadingTextView;
      TextView loadingTextView = ViewBindings.findChildViewById(rootView, id);
      if (loadingTextView == null) {
        break missingId;
      }

      id = R.id.logoImageView;
      ImageView logoImageView = ViewBindings.findChildViewById(rootView, id);
      if (logoImageView == null) {
        break missingId;
      }

      id = R.id.particle1;
      View particle1 = ViewBindings.findChildViewById(rootView, id);
      if (particle1 == null) {
        break missingId;
      }

      id = R.id.particle2;
      View particle2 = ViewBindings.findChildViewById(rootView, id);
      if (particle2 == null) {
        break missingId;
      }

      id = R.id.particle3;
      View particle3 = ViewBindings.findChildViewById(rootView, id);
      if (particle3 == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.subtitleTextView;
      TextView subtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleTextView == null) {
        break missingId;
      }

      // The cast needs the splash layout's root to be a ConstraintLayout, otherwise
      // ClassCastException.
      return new ActivitySplashBinding((ConstraintLayout) rootView, appNameTextView, decorCircle1,
          decorCircle2, decorCircle3, decorCircle4, loadingTextView, logoImageView, particle1,
          particle2, particle3, progressBar, subtitleTextView);
    }
    // Only reached through a break, with id still holding the id that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
