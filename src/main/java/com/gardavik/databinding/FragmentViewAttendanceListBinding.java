/*
 * Gives typed access to the attendance list fragment layout, whose only exposed view is
 * rvAttendanceList. The inflate overloads funnel into ViewDataBinding.inflateInternal with
 * R.layout.fragment_view_attendance_list. The bind overloads cast the binding that
 * ViewDataBinding.bind returns for an existing view of that layout. The overloads without a
 * component use DataBindingUtil.getDefaultComponent(). The subclass for this layout supplies the
 * RecyclerView through the protected constructor.
 */
package com.gardavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.gardavik.R;

public abstract class FragmentViewAttendanceListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvAttendanceList;

  protected FragmentViewAttendanceListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView rvAttendanceList) {
    // The superclass records the component, root view and observable-field count before the
    // RecyclerView is stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.rvAttendanceList = rvAttendanceList;
  }

  @NonNull
  public static FragmentViewAttendanceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component, which is null if none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentViewAttendanceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When used from a fragment, passing the container with attachToRoot false gives the root the
    // container's layout params without adding it.
    return ViewDataBinding.<FragmentViewAttendanceListBinding>inflateInternal(inflater, R.layout.fragment_view_attendance_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentViewAttendanceListBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards with the default component to the parentless overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentViewAttendanceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the inflated tree has no parent layout params.
    return ViewDataBinding.<FragmentViewAttendanceListBinding>inflateInternal(inflater, R.layout.fragment_view_attendance_list, null, false, component);
  }

  public static FragmentViewAttendanceListBinding bind(@NonNull View view) {
    // The default component is looked up and passed on.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static FragmentViewAttendanceListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Valid only for a view inflated from fragment_view_attendance_list, otherwise the lookup does
    // not yield this type.
    return (FragmentViewAttendanceListBinding)bind(component, view, R.layout.fragment_view_attendance_list);
  }
}
