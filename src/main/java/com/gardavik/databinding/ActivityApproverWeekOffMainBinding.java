/*
 * Provides the binding for the activity_approver_week_off_main layout, whose one captured view is
 * the TextView tvWeekOffList. inflate creates the layout and binding together, and bind adopts an
 * already inflated root. Each public overload forwards DataBindingUtil's default component to a
 * deprecated variant that accepts it as Object.
 */
package com.gardavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gardavik.R;

public abstract class ActivityApproverWeekOffMainBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvWeekOffList;

  /**
   * tvWeekOffList is passed in already found and stays fixed for the binding's lifetime;
   * _localFieldCount counts observable fields.
   */
  protected ActivityApproverWeekOffMainBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvWeekOffList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvWeekOffList = tvWeekOffList;
  }

  @NonNull
  public static ActivityApproverWeekOffMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityApproverWeekOffMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated root is added to root; with false it only takes layout
    // parameters from root.
    return ViewDataBinding.<ActivityApproverWeekOffMainBinding>inflateInternal(inflater, R.layout.activity_approver_week_off_main, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityApproverWeekOffMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityApproverWeekOffMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Returns an unattached view whose root layout_ attributes are dropped because there is no
    // parent.
    return ViewDataBinding.<ActivityApproverWeekOffMainBinding>inflateInternal(inflater, R.layout.activity_approver_week_off_main, null, false, component);
  }

  public static ActivityApproverWeekOffMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityApproverWeekOffMainBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Valid only for a view inflated from activity_approver_week_off_main, since that layout id
    // decides which binding the cast receives.
    return (ActivityApproverWeekOffMainBinding)bind(component, view, R.layout.activity_approver_week_off_main);
  }
}
