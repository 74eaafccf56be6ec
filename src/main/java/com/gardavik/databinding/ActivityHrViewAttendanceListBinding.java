/*
 * Typed access to the activity_hr_view_attendance_list layout: five non-null views (a frame
 * container, back icon, root LinearLayout, switch and text view) plus static factories that
 * inflate the layout or attach to an existing view. Every inflate overload supplies the default
 * binding component and ends in inflateInternal with this layout id. bind goes through the base
 * class lookup and casts the result. There are no layout variables, so the view fields are the
 * whole interface.
 */
package com.gardavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gardavik.R;

/**
 * Abstract; ActivityHrViewAttendanceListBindingImpl resolves the five views and passes them up.
 */
public abstract class ActivityHrViewAttendanceListBinding extends ViewDataBinding {
  /**
   * Filled from bindings[4], the slot mapped to R.id.frameContainer.
   */
  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final ImageView ivToolbarBackIcon;

  /**
   * Filled from slot 0, the root of the layout itself. The ViewGroup parameters named root in the
   * static inflate methods are the caller's parent and are unrelated to this field.
   */
  @NonNull
  public final LinearLayout root;

  /**
   * Filled from bindings[2] under R.id.switchCalendar; no listener is attached here.
   */
  @NonNull
  public final SwitchCompat switchCalendar;

  @NonNull
  public final TextView tvCalendarFilter;

  /**
   * Here root is the LinearLayout field value, while _root is the View the base class stores; the
   * subclass passes the same inflated root for both.
   */
  protected ActivityHrViewAttendanceListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout frameContainer, ImageView ivToolbarBackIcon,
      LinearLayout root, SwitchCompat switchCalendar, TextView tvCalendarFilter) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frameContainer = frameContainer;
    this.ivToolbarBackIcon = ivToolbarBackIcon;
    this.root = root;
    this.switchCalendar = switchCalendar;
    this.tvCalendarFilter = tvCalendarFilter;
  }

  /**
   * With attachToRoot true, the new tree is added to the ViewGroup root, so that parent must then
   * be non-null.
   */
  @NonNull
  public static ActivityHrViewAttendanceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityHrViewAttendanceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Common end of the inflate overloads; component is passed on unchanged with the fixed layout
    // id.
    return ViewDataBinding.<ActivityHrViewAttendanceListBinding>inflateInternal(inflater, R.layout.activity_hr_view_attendance_list, root, attachToRoot, component);
  }

  /**
   * Detached inflation with a null parent and attach set to false; the caller must place
   * binding.getRoot() itself.
   */
  @NonNull
  public static ActivityHrViewAttendanceListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityHrViewAttendanceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityHrViewAttendanceListBinding>inflateInternal(inflater, R.layout.activity_hr_view_attendance_list, null, false, component);
  }

  /**
   * Wraps an already inflated view tree instead of inflating a new one.
   */
  public static ActivityHrViewAttendanceListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityHrViewAttendanceListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from activity_hr_view_attendance_list, the layout id
    // the base bind looks up.
    return (ActivityHrViewAttendanceListBinding)bind(component, view, R.layout.activity_hr_view_attendance_list);
  }
}
