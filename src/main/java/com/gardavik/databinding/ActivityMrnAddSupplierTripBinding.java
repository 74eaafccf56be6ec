/*
 * Typed handle for the activity_mrn_add_supplier_trip layout, which exposes no views by id and
 * declares no variables, so callers reach its content through getRoot(). inflate overloads supply
 * the default binding component and end in inflateInternal with this layout id. bind attaches to
 * an existing view through the base class lookup and casts the result.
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
 * Declares no view fields, so the root view is the only part of the layout reachable from this
 * type.
 */
public abstract class ActivityMrnAddSupplierTripBinding extends ViewDataBinding {
  /**
   * Forwards to the base class, which records _localFieldCount as the number of observable fields
   * to track.
   */
  protected ActivityMrnAddSupplierTripBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * With attachToRoot true, LayoutInflater adds the new tree to root, so root must then be
   * non-null.
   */
  @NonNull
  public static ActivityMrnAddSupplierTripBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityMrnAddSupplierTripBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload ends here; the layout id activity_mrn_add_supplier_trip is what ties
    // this type to its XML.
    return ViewDataBinding.<ActivityMrnAddSupplierTripBinding>inflateInternal(inflater, R.layout.activity_mrn_add_supplier_trip, root, attachToRoot, component);
  }

  /**
   * Detached inflation: the delegate passes a null parent and false for attach, so the caller
   * places binding.getRoot() itself.
   */
  @NonNull
  public static ActivityMrnAddSupplierTripBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityMrnAddSupplierTripBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityMrnAddSupplierTripBinding>inflateInternal(inflater, R.layout.activity_mrn_add_supplier_trip, null, false, component);
  }

  /**
   * Wraps a view tree already inflated from this layout instead of inflating a new one.
   */
  public static ActivityMrnAddSupplierTripBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityMrnAddSupplierTripBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view came from activity_mrn_add_supplier_trip, the layout id the base
    // bind resolves.
    return (ActivityMrnAddSupplierTripBinding)bind(component, view, R.layout.activity_mrn_add_supplier_trip);
  }
}
