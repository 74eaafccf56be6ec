/*
 * Declares the public view fields of a layout and the static factories that produce its binding.
 * The inflate overloads inflate R.layout.activity_rentallncome_proof through
 * ViewDataBinding.inflateInternal. The bind overloads wrap a view that has already been inflated.
 * The non-deprecated overloads supply DataBindingUtil's default component and delegate to the
 * deprecated ones, which do the work. A concrete subclass maps the views and hands them to the
 * protected constructor, which assigns each final field once.
 */
package com.gardavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public abstract class ActivityRentallncomeProofBinding extends ViewDataBinding {
  @NonNull
  public final ExtendedFloatingActionButton addButton;

  @NonNull
  public final LinearLayout headerLl;

  @NonNull
  public final ImageView ivToolbarBackIcon;

  /**
   * Top-level view of the layout, typed as RelativeLayout; the subclass passes slot 0 of its
   * mapped array here.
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
   * _localFieldCount is the number of observable fields the subclass watches; the views arrive
   * already cast.
   */
  protected ActivityRentallncomeProofBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ExtendedFloatingActionButton addButton, LinearLayout headerLl,
      ImageView ivToolbarBackIcon, RelativeLayout root, RecyclerView rvHouserental,
      MaterialButton submit, SwitchCompat switchCalendar, Toolbar toolbar, TextView tvTitle,
      TextView tvToolbarTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addButton = addButton;
    this.headerLl = headerLl;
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
   * When attachToParent is true the inflated root is added to parent; otherwise parent only
   * supplies layout parameters for it.
   */
  public static ActivityRentallncomeProofBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRentallncomeProofBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent, Object component) {
    // Inflates the layout and builds the binding from its root; the type argument only fixes the
    // return type.
    return ViewDataBinding.<ActivityRentallncomeProofBinding>inflateInternal(inflater, R.layout.activity_rentallncome_proof, parent, attachToParent, component);
  }

  /**
   * Inflates with no parent, so the root's XML layout parameters are not applied until it is added
   * to a container.
   */
  public static ActivityRentallncomeProofBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRentallncomeProofBinding inflate(LayoutInflater inflater, Object component) {
    return ViewDataBinding.<ActivityRentallncomeProofBinding>inflateInternal(inflater, R.layout.activity_rentallncome_proof, null, false, component);
  }

  /**
   * For a view already inflated from this layout, such as an activity's content view.
   */
  public static ActivityRentallncomeProofBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRentallncomeProofBinding bind(View view, Object component) {
    // The layout id lets the base bind match the view to its binding class; the cast holds because
    // that class extends this one.
    return (ActivityRentallncomeProofBinding)bind(component, view, R.layout.activity_rentallncome_proof);
  }
}
