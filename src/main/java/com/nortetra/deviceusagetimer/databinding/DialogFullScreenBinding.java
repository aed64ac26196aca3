/*
 * Wraps the full-screen dialog layout, whose root is a FrameLayout holding a single message
 * TextView. inflate builds the view tree and passes it to bind, which looks up the required child
 * and throws a NullPointerException naming its resource if that child is absent.
 */
package com.nortetra.deviceusagetimer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortetra.deviceusagetimer.R;

public final class DialogFullScreenBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvDialogMessage;

  private DialogFullScreenBinding(@NonNull FrameLayout rootView,
      @NonNull TextView tvDialogMessage) {
    this.rootView = rootView;
    this.tvDialogMessage = tvDialogMessage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFullScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFullScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the view afterwards only on request, so parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_full_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFullScreenBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the last id looked up, so after the break it names the missing view, giving a
    // message that ends in ":id/tv_dialog_message".
    missingId: {
      id = R.id.tv_dialog_message;
      TextView tvDialogMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogMessage == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout.
      return new DialogFullScreenBinding((FrameLayout) rootView, tvDialogMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
