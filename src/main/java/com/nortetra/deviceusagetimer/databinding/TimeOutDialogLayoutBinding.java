/*
 * Wraps the time-out dialog layout, a LinearLayoutCompat holding a button, a message text and a
 * title text. It can be inflated on its own, or FullScreenWindowBinding can bind it in place by
 * passing the included view to bind. bind resolves the three views in button, message, title order
 * and throws at the first one that is missing.
 */
package com.nortetra.deviceusagetimer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortetra.deviceusagetimer.R;

public final class TimeOutDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatButton timeOutDialogAppOpenBtn;

  @NonNull
  public final AppCompatTextView timeOutDialogMessageTv;

  @NonNull
  public final AppCompatTextView timeOutDialogTitleTv;

  private TimeOutDialogLayoutBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatButton timeOutDialogAppOpenBtn,
      @NonNull AppCompatTextView timeOutDialogMessageTv,
      @NonNull AppCompatTextView timeOutDialogTitleTv) {
    this.rootView = rootView;
    this.timeOutDialogAppOpenBtn = timeOutDialogAppOpenBtn;
    this.timeOutDialogMessageTv = timeOutDialogMessageTv;
    this.timeOutDialogTitleTv = timeOutDialogTitleTv;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static TimeOutDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimeOutDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the view only on request, so parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.time_out_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimeOutDialogLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump straight to the error path, and because id is
    // reassigned before each lookup, the message names the view that failed. For instance, a
    // layout lacking only the title lets the first two lookups succeed, and the exception cites
    // time_out_dialog_title_tv.
    missingId: {
      id = R.id.time_out_dialog_app_open_btn;
      AppCompatButton timeOutDialogAppOpenBtn = ViewBindings.findChildViewById(rootView, id);
      if (timeOutDialogAppOpenBtn == null) {
        break missingId;
      }

      id = R.id.time_out_dialog_message_tv;
      AppCompatTextView timeOutDialogMessageTv = ViewBindings.findChildViewById(rootView, id);
      if (timeOutDialogMessageTv == null) {
        break missingId;
      }

      id = R.id.time_out_dialog_title_tv;
      AppCompatTextView timeOutDialogTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (timeOutDialogTitleTv == null) {
        break missingId;
      }

      // Requires the root to be a LinearLayoutCompat; any other root type throws
      // ClassCastException here.
      return new TimeOutDialogLayoutBinding((LinearLayoutCompat) rootView, timeOutDialogAppOpenBtn,
          timeOutDialogMessageTv, timeOutDialogTitleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
