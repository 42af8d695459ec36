/*
 * Binds the update dialog layout: three buttons, the layout holding them, and four text views for
 * the version, time, description and changelog. inflate builds the tree from dialog_update,
 * detached by default, and bind looks up all eight ids in a fixed order before the private
 * constructor stores them, throwing on the first absent one. Its root is a LinearLayout, which
 * getRoot returns typed as such.
 */
package com.github.rallaro.accelerator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.rallaro.accelerator.R;

public final class DialogUpdateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The three buttons are typed AppCompatButton, so the layout must supply that class or a
   * subclass at these ids, or the lookup fails with a cast error.
   */
  @NonNull
  public final AppCompatButton btnForceUpdate;

  @NonNull
  public final AppCompatButton btnLater;

  @NonNull
  public final AppCompatButton btnUpdateNow;

  /**
   * Found by id under the root like the buttons, so bind does not check that the buttons sit
   * inside it.
   */
  @NonNull
  public final LinearLayout layoutButtons;

  /**
   * The four text views are checked last, in the order changelog, description, time, version.
   */
  @NonNull
  public final TextView tvChangelog;

  @NonNull
  public final TextView tvUpdateDescription;

  @NonNull
  public final TextView tvUpdateTime;

  @NonNull
  public final TextView tvVersionNumber;

  private DialogUpdateBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnForceUpdate, @NonNull AppCompatButton btnLater,
      @NonNull AppCompatButton btnUpdateNow, @NonNull LinearLayout layoutButtons,
      @NonNull TextView tvChangelog, @NonNull TextView tvUpdateDescription,
      @NonNull TextView tvUpdateTime, @NonNull TextView tvVersionNumber) {
    this.rootView = rootView;
    this.btnForceUpdate = btnForceUpdate;
    this.btnLater = btnLater;
    this.btnUpdateNow = btnUpdateNow;
    this.layoutButtons = layoutButtons;
    this.tvChangelog = tvChangelog;
    this.tvUpdateDescription = tvUpdateDescription;
    this.tvUpdateTime = tvUpdateTime;
    this.tvVersionNumber = tvVersionNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent; the caller attaches the root, for example as a dialog's
    // content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns this layout's root rather than the parent, which bind
    // expects.
    View root = inflater.inflate(R.layout.dialog_update, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUpdateBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id kept for the error message.
    int id;
    missingId: {
      // If several ids are missing, only this order decides which one the error names;
      // btnForceUpdate comes first.
      id = R.id.btnForceUpdate;
      AppCompatButton btnForceUpdate = ViewBindings.findChildViewById(rootView, id);
      if (btnForceUpdate == null) {
        break missingId;
      }

      id = R.id.btnLater;
      AppCompatButton btnLater = ViewBindings.findChildViewById(rootView, id);
      if (btnLater == null) {
        break missingId;
      }

      id = R.id.btnUpdateNow;
      AppCompatButton btnUpdateNow = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdateNow == null) {
        break missingId;
      }

      id = R.id.layoutButtons;
      LinearLayout layoutButtons = ViewBindings.findChildViewById(rootView, id);
      if (layoutButtons == null) {
        break missingId;
      }

      id = R.id.tvChangelog;
      TextView tvChangelog = ViewBindings.findChildViewById(rootView, id);
      if (tvChangelog == null) {
        break missingId;
      }

      id = R.id.tvUpdateDescription;
      TextView tvUpdateDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateDescription == null) {
        break missingId;
      }

      id = R.id.tvUpdateTime;
      TextView tvUpdateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateTime == null) {
        break missingId;
      }

      id = R.id.tvVersionNumber;
      TextView tvVersionNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvVersionNumber == null) {
        break missingId;
      }

      // The cast requires dialog_update's root to be a LinearLayout, otherwise ClassCastException.
      return new DialogUpdateBinding((LinearLayout) rootView, btnForceUpdate, btnLater,
          btnUpdateNow, layoutButtons, tvChangelog, tvUpdateDescription, tvUpdateTime,
          tvVersionNumber);
    }
    // Turns the int id into its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
