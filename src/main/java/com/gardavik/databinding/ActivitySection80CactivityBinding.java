/*
 * Declares typed view fields and factory methods for the R.layout.activity_section80_cactivity
 * layout. Each inflate overload without a component argument fetches DataBindingUtil's default
 * component and forwards to a deprecated overload. That overload calls inflateInternal, or the
 * base bind for an existing view. The protected constructor receives views that a concrete
 * subclass has already located and cast, and stores each one in a final field.
 */
package com.gardavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.gardavik.R;

public abstract class ActivitySection80CactivityBinding extends ViewDataBinding {
  @NonNull
  public final ExtendedFloatingActionButton addButton;

  @NonNull
  public final ImageView ivToolbarBackIcon;

  /**
   * Top-level view of this layout, typed as LinearLayout, filled from slot 0 of the subclass's
   * mapped array.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final RecyclerView rvHouserental;

  @NonNull
  public final SwitchCompat switchCalendar;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvToolbarTitle;

  /**
   * The views arrive already cast; _localFieldCount tells the base class how many observable
   * fields to track.
   */
  protected ActivitySection80CactivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ExtendedFloatingActionButton addButton, ImageView ivToolbarBackIcon,
      LinearLayout root, RecyclerView rvHouserental, SwitchCompat switchCalendar, Toolbar toolbar,
      TextView tvTitle, TextView tvToolbarTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addButton = addButton;
    this.ivToolbarBackIcon = ivToolbarBackIcon;
    this.root = root;
    this.rvHouserental = rvHouserental;
    this.switchCalendar = switchCalendar;
    this.toolbar = toolbar;
    this.tvTitle = tvTitle;
    this.tvToolbarTitle = tvToolbarTitle;
  }

  /**
   * With attachToParent true the new root is added to parent; otherwise parent only supplies its
   * layout parameters.
   */
  public static ActivitySection80CactivityBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySection80CactivityBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent, Object component) {
    // Inflates this layout and creates the binding for the resulting root view.
    return ViewDataBinding.<ActivitySection80CactivityBinding>inflateInternal(inflater, R.layout.activity_section80_cactivity, parent, attachToParent, component);
  }

  /**
   * No parent is given, so the root's XML layout parameters wait until it joins a container.
   */
  public static ActivitySection80CactivityBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySection80CactivityBinding inflate(LayoutInflater inflater, Object component) {
    return ViewDataBinding.<ActivitySection80CactivityBinding>inflateInternal(inflater, R.layout.activity_section80_cactivity, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout, using the default component.
   */
  public static ActivitySection80CactivityBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySection80CactivityBinding bind(View view, Object component) {
    // Passing the layout id lets the base bind choose the matching binding class, which extends
    // this one, so the cast holds.
    return (ActivitySection80CactivityBinding)bind(component, view, R.layout.activity_section80_cactivity);
  }
}
