/*
 * Holds typed references to the main screen's views, so activity code reaches them without lookups
 * by id. ActivityMainBindingImpl finds each view and passes it to the protected constructor, which
 * stores it in a final field. The base ViewDataBinding gets the binding component, the root view
 * and the field count.
 */
package com.nortetra.deviceusagetimer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textview.MaterialTextView;

/**
 * Binding for the main activity layout; ActivityMainBindingImpl finds the views and hands them to
 * this constructor.
 */
public abstract class ActivityMainBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayoutCompat childBody;

  /**
   * The permission panel is an included layout, so it is held as its own binding rather than as a
   * plain view.
   */
  @NonNull
  public final PermissionLayoutBinding childPermissionBody;

  /**
   * MainActivityTest shows these fields refusing 24 and 60 while accepting 23 and 59.
   */
  @NonNull
  public final AppCompatEditText hourEt;

  @NonNull
  public final AppCompatEditText messageEt;

  @NonNull
  public final AppCompatEditText minEt;

  @NonNull
  public final LinearLayoutCompat parentBody;

  @NonNull
  public final MaterialButton saveBtn;

  @NonNull
  public final MaterialButton submitBtn;

  /**
   * MainActivityTest checks that turning this switch on enables the submit and save buttons, and
   * that turning it off disables submit again.
   */
  @NonNull
  public final SwitchMaterial switchBtn;

  @NonNull
  public final MaterialTextView timerTv;

  @NonNull
  public final AppCompatTextView titleTv;

  protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayoutCompat childBody, PermissionLayoutBinding childPermissionBody,
      AppCompatEditText hourEt, AppCompatEditText messageEt, AppCompatEditText minEt,
      LinearLayoutCompat parentBody, MaterialButton saveBtn, MaterialButton submitBtn,
      SwitchMaterial switchBtn, MaterialTextView timerTv, AppCompatTextView titleTv) {
    // The base constructor runs first, as Java requires, before each final view field is set once.
    super(_bindingComponent, _root, _localFieldCount);
    this.childBody = childBody;
    this.childPermissionBody = childPermissionBody;
    this.hourEt = hourEt;
    this.messageEt = messageEt;
    this.minEt = minEt;
    this.parentBody = parentBody;
    this.saveBtn = saveBtn;
    this.submitBtn = submitBtn;
    this.switchBtn = switchBtn;
    this.timerTv = timerTv;
    this.titleTv = titleTv;
  }
}
