/*
 * Wraps the full-screen window layout, a RelativeLayout root holding one included time-out dialog.
 * bind finds the included view and hands it to TimeOutDialogLayoutBinding.bind, so the nested
 * binding is built in the same pass. Missing children of the nested layout also surface as
 * exceptions from that call.
 */
package com.nortetra.deviceusagetimer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortetra.deviceusagetimer.R;

public final class FullScreenWindowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TimeOutDialogLayoutBinding timeOutDialogLayout;

  private FullScreenWindowBinding(@NonNull RelativeLayout rootView,
      @NonNull TimeOutDialogLayoutBinding timeOutDialogLayout) {
    this.rootView = rootView;
    this.timeOutDialogLayout = timeOutDialogLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FullScreenWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FullScreenWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the view only on request, so parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.full_screen_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FullScreenWindowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.time_out_dialog_layout;
      // If the include is absent, id still holds R.id.time_out_dialog_layout, so the thrown
      // message names it.
      View timeOutDialogLayout = ViewBindings.findChildViewById(rootView, id);
      if (timeOutDialogLayout == null) {
        break missingId;
      }
      // The nested bind casts this view to LinearLayoutCompat and throws if any of its three
      // children is missing, naming that child's id rather than this one.
      TimeOutDialogLayoutBinding binding_timeOutDialogLayout = TimeOutDialogLayoutBinding.bind(timeOutDialogLayout);

      return new FullScreenWindowBinding((RelativeLayout) rootView, binding_timeOutDialogLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
