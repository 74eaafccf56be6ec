/*
 * Gives typed, non-null handles to the four captured views of activity_aadhar_validate: a text
 * field, a send-OTP button, the toolbar and the root layout, so no findViewById lookups are
 * needed. The static inflate overloads create the layout and its binding in one step, while bind
 * wraps a view already inflated from that layout. Each public overload passes the default
 * component to its deprecated twin that takes it as Object.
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

public abstract class ActivityAadharValidateBinding extends ViewDataBinding {
  @NonNull
  public final TextInputEditText etAdhaarNumber;

  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final MaterialButton sendOtp;

  @NonNull
  public final Toolbar toolbar;

  /**
   * The views arrive already looked up by a subclass such as ActivityAadharValidateBindingImpl and
   * stay fixed for the binding's life; _localFieldCount is the number of observable fields it
   * tracks.
   */
  protected ActivityAadharValidateBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextInputEditText etAdhaarNumber, RelativeLayout root,
      MaterialButton sendOtp, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etAdhaarNumber = etAdhaarNumber;
    this.root = root;
    this.sendOtp = sendOtp;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivityAadharValidateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityAadharValidateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false the parent only supplies layout parameters; with true the inflated
    // root is also added to it.
    return ViewDataBinding.<ActivityAadharValidateBinding>inflateInternal(inflater, R.layout.activity_aadhar_validate, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAadharValidateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityAadharValidateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the result is unattached and the root's layout_ attributes are
    // dropped.
    return ViewDataBinding.<ActivityAadharValidateBinding>inflateInternal(inflater, R.layout.activity_aadhar_validate, null, false, component);
  }

  public static ActivityAadharValidateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityAadharValidateBinding bind(@NonNull View view, @Nullable Object component) {
    // The view should be the root inflated from activity_aadhar_validate, since the layout id
    // passed here decides which binding is built before the cast.
    return (ActivityAadharValidateBinding)bind(component, view, R.layout.activity_aadhar_validate);
  }
}
