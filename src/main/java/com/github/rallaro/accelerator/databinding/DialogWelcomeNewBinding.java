/*
 * Wraps the dialog_welcome_new layout so callers reach its two buttons, background image and
 * address text through typed final fields. Both inflate overloads end in bind. bind resolves every
 * required child by ID and then either builds the immutable binding around the root or throws an
 * exception naming the first child it could not find.
 */
package com.github.rallaro.accelerator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.rallaro.accelerator.R;

public final class DialogWelcomeNewBinding implements ViewBinding {
  /**
   * Returned unchanged by getRoot; it is the very view passed to bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCopyAddress;

  @NonNull
  public final Button btnStartUsing;

  @NonNull
  public final ImageView ivBackgroundImage;

  @NonNull
  public final TextView tvNodeAddress;

  private DialogWelcomeNewBinding(@NonNull LinearLayout rootView, @NonNull Button btnCopyAddress,
      @NonNull Button btnStartUsing, @NonNull ImageView ivBackgroundImage,
      @NonNull TextView tvNodeAddress) {
    this.rootView = rootView;
    this.btnCopyAddress = btnCopyAddress;
    this.btnStartUsing = btnStartUsing;
    this.ivBackgroundImage = ivBackgroundImage;
    this.tvNodeAddress = tvNodeAddress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWelcomeNewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root gets no layout parameters from a container and
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWelcomeNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attaching is done separately below so that
    // the result is the inflated layout itself, not the parent.
    View root = inflater.inflate(R.layout.dialog_welcome_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWelcomeNewBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that the first missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this labelled block with id still set, which skips the
    // constructor. For example, if btnStartUsing is absent, id equals R.id.btnStartUsing when the
    // block is left.
    missingId: {
      id = R.id.btnCopyAddress;
      Button btnCopyAddress = ViewBindings.findChildViewById(rootView, id);
      if (btnCopyAddress == null) {
        break missingId;
      }

      id = R.id.btnStartUsing;
      Button btnStartUsing = ViewBindings.findChildViewById(rootView, id);
      if (btnStartUsing == null) {
        break missingId;
      }

      id = R.id.ivBackgroundImage;
      ImageView ivBackgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (ivBackgroundImage == null) {
        break missingId;
      }

      id = R.id.tvNodeAddress;
      TextView tvNodeAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvNodeAddress == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; the cast requires the bound root to be a
      // LinearLayout.
      return new DialogWelcomeNewBinding((LinearLayout) rootView, btnCopyAddress, btnStartUsing,
          ivBackgroundImage, tvNodeAddress);
    }
    // Turns the numeric ID into its resource name so the exception says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
