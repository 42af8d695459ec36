/*
 * Binds the welcome dialog's two buttons and the text view that shows a node address. Callers
 * inflate dialog_welcome, and bind resolves the three ids in order before building the object; a
 * missing id throws a NullPointerException naming it.
 */
package com.github.rallaro.accelerator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.rallaro.accelerator.R;

public final class DialogWelcomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up separately from tvNodeAddress, so bind sets no link between the button and the
   * address text.
   */
  @NonNull
  public final Button btnCopyAddress;

  @NonNull
  public final Button btnStartUsing;

  @NonNull
  public final TextView tvNodeAddress;

  private DialogWelcomeBinding(@NonNull LinearLayout rootView, @NonNull Button btnCopyAddress,
      @NonNull Button btnStartUsing, @NonNull TextView tvNodeAddress) {
    this.rootView = rootView;
    this.btnCopyAddress = btnCopyAddress;
    this.btnStartUsing = btnStartUsing;
    this.tvNodeAddress = tvNodeAddress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and nothing attached; the caller places the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the returned view is this layout's root rather than the parent.
    View root = inflater.inflate(R.layout.dialog_welcome, parent, false);
    // A true attachToParent with a null parent fails here at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWelcomeBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.btnCopyAddress;
      // Checked first; if it is absent, the error names btnCopyAddress and the other two ids are
      // not tried.
      Button btnCopyAddress = ViewBindings.findChildViewById(rootView, id);
      if (btnCopyAddress == null) {
        break missingId;
      }

      id = R.id.btnStartUsing;
      Button btnStartUsing = ViewBindings.findChildViewById(rootView, id);
      if (btnStartUsing == null) {
        break missingId;
      }

      id = R.id.tvNodeAddress;
      TextView tvNodeAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvNodeAddress == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a LinearLayout, otherwise ClassCastException.
      return new DialogWelcomeBinding((LinearLayout) rootView, btnCopyAddress, btnStartUsing,
          tvNodeAddress);
    }
    // Only reached through a break, with id holding the missing view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
