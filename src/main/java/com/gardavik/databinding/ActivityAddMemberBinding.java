/*
 * Exposes the thirteen captured views of activity_add_member as final, non-null fields: eight text
 * inputs, the update and send-OTP buttons, a round profile image, the toolbar and the root layout.
 * inflate builds the layout and binding together, and bind wraps an already inflated root. Every
 * public overload supplies DataBindingUtil's default component and forwards to a deprecated
 * variant that takes it as Object and names the layout by its resource id.
 */
package com.gardavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.gardavik.R;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ActivityAddMemberBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btnUpdate;

  @NonNull
  public final TextInputEditText etAdhaarNumber;

  @NonNull
  public final TextInputEditText etDOB;

  @NonNull
  public final TextInputEditText etEmpEmail;

  @NonNull
  public final TextInputEditText etEmpType;

  @NonNull
  public final TextInputEditText etMobNumber;

  @NonNull
  public final TextInputEditText etName;

  @NonNull
  public final TextInputEditText etPermanentAddress;

  @NonNull
  public final TextInputEditText etShift;

  @NonNull
  public final CircleImageView ivProfile;

  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final MaterialButton sendOtp;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Parameters come in the field order declared above, not in slot order;
   * ActivityAddMemberBindingImpl supplies them from its slot array, for example btnUpdate from
   * slot 12 even though it is the first parameter.
   */
  protected ActivityAddMemberBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton btnUpdate, TextInputEditText etAdhaarNumber, TextInputEditText etDOB,
      TextInputEditText etEmpEmail, TextInputEditText etEmpType, TextInputEditText etMobNumber,
      TextInputEditText etName, TextInputEditText etPermanentAddress, TextInputEditText etShift,
      CircleImageView ivProfile, RelativeLayout root, MaterialButton sendOtp, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnUpdate = btnUpdate;
    this.etAdhaarNumber = etAdhaarNumber;
    this.etDOB = etDOB;
    this.etEmpEmail = etEmpEmail;
    this.etEmpType = etEmpType;
    this.etMobNumber = etMobNumber;
    this.etName = etName;
    this.etPermanentAddress = etPermanentAddress;
    this.etShift = etShift;
    this.ivProfile = ivProfile;
    this.root = root;
    this.sendOtp = sendOtp;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivityAddMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is whatever was set app-wide and may be null; it is passed through
    // unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityAddMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated root is added to root; with false it only borrows root's
    // layout parameters.
    return ViewDataBinding.<ActivityAddMemberBinding>inflateInternal(inflater, R.layout.activity_add_member, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAddMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityAddMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, which suits handing getRoot() to setContentView; the root's layout_
    // attributes are dropped here.
    return ViewDataBinding.<ActivityAddMemberBinding>inflateInternal(inflater, R.layout.activity_add_member, null, false, component);
  }

  public static ActivityAddMemberBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityAddMemberBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view was inflated from activity_add_member, because that layout
    // id decides which binding class is created.
    return (ActivityAddMemberBinding)bind(component, view, R.layout.activity_add_member);
  }
}
