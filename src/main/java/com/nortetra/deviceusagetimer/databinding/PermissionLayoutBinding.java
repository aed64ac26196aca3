/*
 * Wraps the permission screen: a ScrollView with two rows, one for the foreground permission and
 * one for the overlay permission, each a RelativeLayout holding a switch and a text label.
 * ActivityMainBindingImpl builds it from an included child slot, and inflate builds it from
 * scratch. Both paths end in bind, which resolves all six views or throws.
 */
package com.nortetra.deviceusagetimer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textview.MaterialTextView;
import com.nortetra.deviceusagetimer.R;

public final class PermissionLayoutBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Each public view field is set once in the constructor and is non-null whenever bind has
   * returned.
   */
  @NonNull
  public final SwitchMaterial foregroundPermissionSwitch;

  @NonNull
  public final MaterialTextView foregroundPermissionText;

  @NonNull
  public final RelativeLayout foregroundRr;

  @NonNull
  public final SwitchMaterial overlayPermissionSwitch;

  @NonNull
  public final MaterialTextView overlayPermissionText;

  @NonNull
  public final RelativeLayout overlayRr;

  private PermissionLayoutBinding(@NonNull ScrollView rootView,
      @NonNull SwitchMaterial foregroundPermissionSwitch,
      @NonNull MaterialTextView foregroundPermissionText, @NonNull RelativeLayout foregroundRr,
      @NonNull SwitchMaterial overlayPermissionSwitch,
      @NonNull MaterialTextView overlayPermissionText, @NonNull RelativeLayout overlayRr) {
    this.rootView = rootView;
    this.foregroundPermissionSwitch = foregroundPermissionSwitch;
    this.foregroundPermissionText = foregroundPermissionText;
    this.foregroundRr = foregroundRr;
    this.overlayPermissionSwitch = overlayPermissionSwitch;
    this.overlayPermissionText = overlayPermissionText;
    this.overlayRr = overlayRr;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static PermissionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PermissionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the view only on request, so parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.permission_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PermissionLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order and stop at the first missing view, and id then holds that
    // view's id for the message below. For example, if only foreground_rr is absent, the
    // foreground switch and text lookups succeed, the break leaves id as R.id.foreground_rr, and
    // the exception text ends in ":id/foreground_rr".
    missingId: {
      id = R.id.foreground_permission_switch;
      SwitchMaterial foregroundPermissionSwitch = ViewBindings.findChildViewById(rootView, id);
      if (foregroundPermissionSwitch == null) {
        break missingId;
      }

      id = R.id.foreground_permission_text;
      MaterialTextView foregroundPermissionText = ViewBindings.findChildViewById(rootView, id);
      if (foregroundPermissionText == null) {
        break missingId;
      }

      id = R.id.foreground_rr;
      RelativeLayout foregroundRr = ViewBindings.findChildViewById(rootView, id);
      if (foregroundRr == null) {
        break missingId;
      }

      id = R.id.overlay_permission_switch;
      SwitchMaterial overlayPermissionSwitch = ViewBindings.findChildViewById(rootView, id);
      if (overlayPermissionSwitch == null) {
        break missingId;
      }

      id = R.id.overlay_permission_text;
      MaterialTextView overlayPermissionText = ViewBindings.findChildViewById(rootView, id);
      if (overlayPermissionText == null) {
        break missingId;
      }

      id = R.id.overlay_rr;
      RelativeLayout overlayRr = ViewBindings.findChildViewById(rootView, id);
      if (overlayRr == null) {
        break missingId;
      }

      // Requires the layout root to be a ScrollView; any other root type throws ClassCastException
      // here.
      return new PermissionLayoutBinding((ScrollView) rootView, foregroundPermissionSwitch,
          foregroundPermissionText, foregroundRr, overlayPermissionSwitch, overlayPermissionText,
          overlayRr);
    }
    // getResourceName gives the full "package:type/entry" form rather than the bare id number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
