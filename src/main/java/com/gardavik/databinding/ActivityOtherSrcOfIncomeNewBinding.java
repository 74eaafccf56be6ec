/*
 * Holds the five views of the activity_other_src_of_income_new layout that have ids: a back icon,
 * a header row, a category title, a list and a submit button. These are exposed as final fields
 * set once by the protected constructor. Inflating and binding both run through overloads that add
 * DataBindingUtil.getDefaultComponent() when no component is given. They end in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.activity_other_src_of_income_new. The result is whichever concrete binding the library
 * builds for that layout.
 */
package com.gardavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.gardavik.R;

public abstract class ActivityOtherSrcOfIncomeNewBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btnSubmit;

  @NonNull
  public final LinearLayout headerLl;

  @NonNull
  public final ImageView ivToolbarBackIcon;

  @NonNull
  public final RecyclerView otherRecycler;

  @NonNull
  public final TextView tvcatName;

  /**
   * _root is the whole inflated view and is kept by ViewDataBinding. The five named views come
   * from ActivityOtherSrcOfIncomeNewBindingImpl in this fixed parameter order, with
   * _localFieldCount 0.
   */
  protected ActivityOtherSrcOfIncomeNewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialButton btnSubmit, LinearLayout headerLl,
      ImageView ivToolbarBackIcon, RecyclerView otherRecycler, TextView tvcatName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSubmit = btnSubmit;
    this.headerLl = headerLl;
    this.ivToolbarBackIcon = ivToolbarBackIcon;
    this.otherRecycler = otherRecycler;
    this.tvcatName = tvcatName;
  }

  @NonNull
  public static ActivityOtherSrcOfIncomeNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityOtherSrcOfIncomeNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passing root with attachToRoot false lets the inflater size the layout for that parent
    // without adding it.
    return ViewDataBinding.<ActivityOtherSrcOfIncomeNewBinding>inflateInternal(inflater, R.layout.activity_other_src_of_income_new, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityOtherSrcOfIncomeNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityOtherSrcOfIncomeNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // This overload inflates with a null parent and no attach, so the layout root gets no parent
    // layout parameters.
    return ViewDataBinding.<ActivityOtherSrcOfIncomeNewBinding>inflateInternal(inflater, R.layout.activity_other_src_of_income_new, null, false, component);
  }

  public static ActivityOtherSrcOfIncomeNewBinding bind(@NonNull View view) {
    // Wraps an already inflated view. It uses the default component, which may be null if none was
    // set.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityOtherSrcOfIncomeNewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // view has to be the root of an inflated activity_other_src_of_income_new layout for the cast
    // to this type to hold.
    return (ActivityOtherSrcOfIncomeNewBinding)bind(component, view, R.layout.activity_other_src_of_income_new);
  }
}
