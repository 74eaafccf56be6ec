/*
 * Gives typed access to the six views of the activity_ittax_declarations_employee_list layout: a
 * RecyclerView, an ImageView, a RelativeLayout, a SwipeRefreshLayout, a Toolbar and a TextView. It
 * builds instances by inflating that layout or by binding an existing tree. Non-deprecated
 * overloads add DataBindingUtil.getDefaultComponent() and forward to deprecated ones, which pass
 * the layout id to ViewDataBinding.
 */
package com.gardavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.gardavik.R;

/**
 * Abstract; ActivityIttaxDeclarationsEmployeeListBindingImpl supplies the six views through the
 * protected constructor.
 */
public abstract class ActivityIttaxDeclarationsEmployeeListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView employeeListRV;

  @NonNull
  public final ImageView ivToolbarBackIcon;

  /**
   * This field named root is the RelativeLayout the Impl takes from slot 0. It is unrelated to the
   * root ViewGroup parameter of the inflate overloads, which is the parent.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvToolbarTitle;

  /**
   * Here the root parameter shadows the field, which is why the assignment must use this.root;
   * dropping the this. would leave the final field unassigned and fail to compile.
   */
  protected ActivityIttaxDeclarationsEmployeeListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView employeeListRV, ImageView ivToolbarBackIcon,
      RelativeLayout root, SwipeRefreshLayout swipeRefresh, Toolbar toolbar,
      TextView tvToolbarTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.employeeListRV = employeeListRV;
    this.ivToolbarBackIcon = ivToolbarBackIcon;
    this.root = root;
    this.swipeRefresh = swipeRefresh;
    this.toolbar = toolbar;
    this.tvToolbarTitle = tvToolbarTitle;
  }

  /**
   * With attachToRoot true and a non-null root, the layout is added to root; otherwise root only
   * supplies layout parameters.
   */
  @NonNull
  public static ActivityIttaxDeclarationsEmployeeListBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityIttaxDeclarationsEmployeeListBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Always inflates R.layout.activity_ittax_declarations_employee_list, resolved through the
    // com.gardavik R class imported here.
    return ViewDataBinding.<ActivityIttaxDeclarationsEmployeeListBinding>inflateInternal(inflater, R.layout.activity_ittax_declarations_employee_list, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent and without attaching, the same as the four-argument form with null
   * and false.
   */
  @NonNull
  public static ActivityIttaxDeclarationsEmployeeListBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityIttaxDeclarationsEmployeeListBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityIttaxDeclarationsEmployeeListBinding>inflateInternal(inflater, R.layout.activity_ittax_declarations_employee_list, null, false, component);
  }

  /**
   * view should be the root of an inflated activity_ittax_declarations_employee_list layout, since
   * the lookup is keyed on that layout id.
   */
  public static ActivityIttaxDeclarationsEmployeeListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityIttaxDeclarationsEmployeeListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Narrows the library's ViewDataBinding result to this type; another binding type for this
    // layout id would fail here.
    return (ActivityIttaxDeclarationsEmployeeListBinding)bind(component, view, R.layout.activity_ittax_declarations_employee_list);
  }
}
