/*
 * Declares typed, non-null references to views of the other_income_edittext_layout resource, plus
 * static factories that inflate that layout or attach to an existing view. Every inflate overload
 * ends in ViewDataBinding.inflateInternal with this layout id, and every bind overload ends in
 * ViewDataBinding.bind. The shorter overloads fill in DataBindingUtil.getDefaultComponent(). The
 * protected constructor receives the seven views from a subclass such as
 * OtherIncomeEdittextLayoutBindingImpl, which finds them by id. The final fields then stay fixed
 * for the life of the binding.
 */
package com.gardavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.gardavik.R;

public abstract class OtherIncomeEdittextLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextInputLayout approvdAmt;

  @NonNull
  public final LinearLayout fileAttach;

  /**
   * Found under id fileSize; it is the only id in this layout written in camel case rather than
   * with underscores.
   */
  @NonNull
  public final TextView fileSize;

  @NonNull
  public final LinearLayout headerLl;

  @NonNull
  public final TextInputLayout telOtherIncome;

  @NonNull
  public final TextInputEditText tvApprovedAmount;

  @NonNull
  public final TextInputEditText tvOtherIncome;

  /**
   * Views are taken in alphabetical order of field name, not layout order, so the Impl passes
   * slots 4, 6, 7, 1, 2, 5 and 3 to match. Adding a view means changing both argument lists.
   */
  protected OtherIncomeEdittextLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextInputLayout approvdAmt, LinearLayout fileAttach, TextView fileSize,
      LinearLayout headerLl, TextInputLayout telOtherIncome, TextInputEditText tvApprovedAmount,
      TextInputEditText tvOtherIncome) {
    // The Impl passes 0 here, so the base class tracks no observable fields for this layout.
    super(_bindingComponent, _root, _localFieldCount);
    this.approvdAmt = approvdAmt;
    this.fileAttach = fileAttach;
    this.fileSize = fileSize;
    this.headerLl = headerLl;
    this.telOtherIncome = telOtherIncome;
    this.tvApprovedAmount = tvApprovedAmount;
    this.tvOtherIncome = tvOtherIncome;
  }

  @NonNull
  public static OtherIncomeEdittextLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is the one set through DataBindingUtil, and it is null if none was
    // set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static OtherIncomeEdittextLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates other_income_edittext_layout with root as parent. When attachToRoot is true the new
    // view is added to root; otherwise root only supplies layout parameters.
    return ViewDataBinding.<OtherIncomeEdittextLayoutBinding>inflateInternal(inflater, R.layout.other_income_edittext_layout, root, attachToRoot, component);
  }

  @NonNull
  public static OtherIncomeEdittextLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent; see the overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static OtherIncomeEdittextLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false mean the inflated root comes back detached, and its parent-dependent
    // layout attributes are not resolved until it is added to a container.
    return ViewDataBinding.<OtherIncomeEdittextLayoutBinding>inflateInternal(inflater, R.layout.other_income_edittext_layout, null, false, component);
  }

  public static OtherIncomeEdittextLayoutBinding bind(@NonNull View view) {
    // Uses the same default component as the inflate overloads.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static OtherIncomeEdittextLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Returns the binding for view under this layout id; the cast assumes view is the root of
    // other_income_edittext_layout.
    return (OtherIncomeEdittextLayoutBinding)bind(component, view, R.layout.other_income_edittext_layout);
  }
}
