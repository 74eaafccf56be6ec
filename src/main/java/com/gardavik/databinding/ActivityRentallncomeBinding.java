/*
 * Declares typed, final fields for ten views of the activity_rentallncome layout, including a
 * toolbar with back icon and title, a RelativeLayout named root, a switch, a list, an extended add
 * button and a submit button. The protected constructor is the only place they are set. Static
 * inflate overloads inflate R.layout.activity_rentallncome through
 * ViewDataBinding.inflateInternal, and bind overloads wrap an existing view through
 * ViewDataBinding.bind. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent().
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
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.gardavik.R;

public abstract class ActivityRentallncomeBinding extends ViewDataBinding {
  @NonNull
  public final ExtendedFloatingActionButton addButton;

  @NonNull
  public final LinearLayout houseLl;

  @NonNull
  public final ImageView ivToolbarBackIcon;

  /**
   * The field root is one of the layout's views and is distinct from the View handed to
   * ViewDataBinding as _root, although both can be the same object.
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
   * Inside this constructor the parameter root hides the field, so the field must be written as
   * this.root. _root is a separate argument that goes to ViewDataBinding.
   */
  protected ActivityRentallncomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ExtendedFloatingActionButton addButton, LinearLayout houseLl, ImageView ivToolbarBackIcon,
      RelativeLayout root, RecyclerView rvHouserental, MaterialButton submit,
      SwitchCompat switchCalendar, Toolbar toolbar, TextView tvTitle, TextView tvToolbarTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addButton = addButton;
    this.houseLl = houseLl;
    this.ivToolbarBackIcon = ivToolbarBackIcon;
    this.root = root;
    this.rvHouserental = rvHouserental;
    this.submit = submit;
    this.switchCalendar = switchCalendar;
    this.toolbar = toolbar;
    this.tvTitle = tvTitle;
    this.tvToolbarTitle = tvToolbarTitle;
  }

  @NonNull
  public static ActivityRentallncomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityRentallncomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Here root is the inflater's parent ViewGroup, not the RelativeLayout field. attachToRoot
    // decides whether the inflated view is added to it.
    return ViewDataBinding.<ActivityRentallncomeBinding>inflateInternal(inflater, R.layout.activity_rentallncome, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityRentallncomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityRentallncomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent. The returned binding's root view must then be added to a hierarchy
    // by the caller.
    return ViewDataBinding.<ActivityRentallncomeBinding>inflateInternal(inflater, R.layout.activity_rentallncome, null, false, component);
  }

  public static ActivityRentallncomeBinding bind(@NonNull View view) {
    // Uses the default component and gives a binding only for a view that is the root of
    // activity_rentallncome.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityRentallncomeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is to this type because the layout id passed is R.layout.activity_rentallncome. A
    // view from another layout does not match it.
    return (ActivityRentallncomeBinding)bind(component, view, R.layout.activity_rentallncome);
  }
}
