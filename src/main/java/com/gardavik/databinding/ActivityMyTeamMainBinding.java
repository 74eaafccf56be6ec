/*
 * Abstract binding type for the activity_my_team_main layout with no public view fields. The
 * two-argument and three-argument inflate calls add DataBindingUtil.getDefaultComponent() and
 * delegate to the Object-typed overloads, which call ViewDataBinding.inflateInternal with this
 * layout. The bind pair works the same way through the base bind lookup, and the result is cast to
 * this abstract type.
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

public abstract class ActivityMyTeamMainBinding extends ViewDataBinding {
  protected ActivityMyTeamMainBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    // The subclass ActivityMyTeamMainBindingImpl supplies 0 here, matching a layout with nothing
    // observable.
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityMyTeamMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The parent is still passed along, so it can provide layout params even when attachToRoot is
    // false.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityMyTeamMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMyTeamMainBinding>inflateInternal(inflater, R.layout.activity_my_team_main, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMyTeamMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityMyTeamMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the returned root is not attached to anything and
    // gets no parent layout params.
    return ViewDataBinding.<ActivityMyTeamMainBinding>inflateInternal(inflater, R.layout.activity_my_team_main, null, false, component);
  }

  public static ActivityMyTeamMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityMyTeamMainBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only for a view inflated from activity_my_team_main; bind looks up the
    // binding from the view and that layout.
    return (ActivityMyTeamMainBinding)bind(component, view, R.layout.activity_my_team_main);
  }
}
