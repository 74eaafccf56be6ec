/*
 * Declares the typed views and static factories for the R.layout.activity_section80_dactivity
 * layout. Unlike the similar layouts, the root is a RelativeLayout and a submit button is
 * included. The inflate and bind overloads that take no component use DataBindingUtil's default
 * component and delegate to deprecated overloads. Those call inflateInternal, or the base bind for
 * an existing view. The protected constructor takes views already cast by the subclass and stores
 * each in a final field.
 */
package com.gardavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.gardavik.R;

public abstract class ActivitySection80DactivityBinding extends ViewDataBinding {
  @NonNull
  public final ExtendedFloatingActionButton addButton;

  @NonNull
  public final ImageView ivToolbarBackIcon;

  /**
   * Top-level RelativeLayout of the layout, passed in from slot 0 of the mapped array.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final RecyclerView rvHouserental;

  @NonNull
  public final MaterialButton submit;

  @NonNull
  public final SwitchCompat switchCalendar;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvToolbarTitle;

  /**
   * _localFieldCount is the number of observable fields the subclass watches.
   */
  protected ActivitySection80DactivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ExtendedFloatingActionButton addButton, ImageView ivToolbarBackIcon,
      RelativeLayout root, RecyclerView rvHouserental, MaterialButton submit,
      SwitchCompat switchCalendar, Toolbar toolbar, TextView tvTitle, TextView tvToolbarTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addButton = addButton;
    this.ivToolbarBackIcon = ivToolbarBackIcon;
    this.root = root;
    this.rvHouserental = rvHouserental;
    this.submit = submit;
    this.switchCalendar = switchCalendar;
    this.toolbar = toolbar;
    this.tvTitle = tvTitle;
    this.tvToolbarTitle = tvToolbarTitle;
  }

  /**
   * With attachToParent true the inflated root joins parent; otherwise parent only supplies layout
   * parameters.
   */
  public static ActivitySection80DactivityBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySection80DactivityBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent, Object component) {
    // Inflates the layout and builds the binding from its root view.
    return ViewDataBinding.<ActivitySection80DactivityBinding>inflateInternal(inflater, R.layout.activity_section80_dactivity, parent, attachToParent, component);
  }

  /**
   * The parent is null here, so the root's XML layout parameters are ignored until it is placed in
   * a container.
   */
  public static ActivitySection80DactivityBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySection80DactivityBinding inflate(LayoutInflater inflater, Object component) {
    return ViewDataBinding.<ActivitySection80DactivityBinding>inflateInternal(inflater, R.layout.activity_section80_dactivity, null, false, component);
  }

  /**
   * Binds a view already inflated from this layout, using the default component.
   */
  public static ActivitySection80DactivityBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySection80DactivityBinding bind(View view, Object component) {
    // The layout id lets the base bind pick the matching binding class; that class extends this
    // one, so the cast holds.
    return (ActivitySection80DactivityBinding)bind(component, view, R.layout.activity_section80_dactivity);
  }
}
