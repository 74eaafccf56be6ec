/*
 * Typed handle for the activity_manger_list layout, which exposes no views by id and no variables;
 * callers reach the content only through getRoot(). The static factories either inflate the layout
 * through inflateInternal with the default binding component, or attach to an existing view
 * through the base class bind and cast the result.
 */
package com.gardavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gardavik.R;

/**
 * No view fields are declared, so the root view is the only part of the layout this type reaches.
 */
public abstract class ActivityMangerListBinding extends ViewDataBinding {
  /**
   * Passes _localFieldCount straight to the base class; the subclass passes 0.
   */
  protected ActivityMangerListBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * With attachToRoot true, LayoutInflater adds the new tree to root, so root must then be
   * non-null.
   */
  @NonNull
  public static ActivityMangerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityMangerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload ends here with layout id activity_manger_list; component is passed as
    // given.
    return ViewDataBinding.<ActivityMangerListBinding>inflateInternal(inflater, R.layout.activity_manger_list, root, attachToRoot, component);
  }

  /**
   * Detached inflation: the delegate passes a null parent and false for attach.
   */
  @NonNull
  public static ActivityMangerListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityMangerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityMangerListBinding>inflateInternal(inflater, R.layout.activity_manger_list, null, false, component);
  }

  /**
   * Wraps an already inflated view tree instead of inflating anew.
   */
  public static ActivityMangerListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityMangerListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from activity_manger_list, the layout id the base
    // bind resolves.
    return (ActivityMangerListBinding)bind(component, view, R.layout.activity_manger_list);
  }
}
