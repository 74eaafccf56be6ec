/*
 * Base binding type for activity_home_loan_repayment. It exposes six views as public final fields:
 * an extended floating action button, a back icon, a LinearLayout, a RecyclerView, a
 * MaterialButton and a title TextView. The constructor only stores references that a subclass has
 * located. Callers get an instance from the inflate overloads, which inflate this layout, or from
 * bind, which wraps a view already inflated from it. Overloads that omit the component use
 * DataBindingUtil's default one.
 */
package com.gardavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.gardavik.R;

public abstract class ActivityHomeLoanRepaymentBinding extends ViewDataBinding {
  @NonNull
  public final ExtendedFloatingActionButton addButton;

  @NonNull
  public final ImageView ivToolbarBackIcon;

  @NonNull
  public final LinearLayout linearlayout;

  /**
   * Only the view reference is held here; this type attaches no adapter or layout manager.
   */
  @NonNull
  public final RecyclerView rvHouserental;

  @NonNull
  public final MaterialButton submit;

  @NonNull
  public final TextView tvTitle;

  protected ActivityHomeLoanRepaymentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ExtendedFloatingActionButton addButton, ImageView ivToolbarBackIcon,
      LinearLayout linearlayout, RecyclerView rvHouserental, MaterialButton submit,
      TextView tvTitle) {
    // The local field count goes to the base class first; the Impl passes 0. Each view field is
    // final, so it stays fixed for the life of the binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.addButton = addButton;
    this.ivToolbarBackIcon = ivToolbarBackIcon;
    this.linearlayout = linearlayout;
    this.rvHouserental = rvHouserental;
    this.submit = submit;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ActivityHomeLoanRepaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component; root and attachToRoot are unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityHomeLoanRepaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_home_loan_repayment, attaching to root only when attachToRoot is true.
    return ViewDataBinding.<ActivityHomeLoanRepaymentBinding>inflateInternal(inflater, R.layout.activity_home_loan_repayment, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityHomeLoanRepaymentBinding inflate(@NonNull LayoutInflater inflater) {
    // Ends in inflateInternal with a null parent and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityHomeLoanRepaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the inflated root is not attached to anything, and the caller must place it.
    return ViewDataBinding.<ActivityHomeLoanRepaymentBinding>inflateInternal(inflater, R.layout.activity_home_loan_repayment, null, false, component);
  }

  public static ActivityHomeLoanRepaymentBinding bind(@NonNull View view) {
    // Binds a view already inflated from activity_home_loan_repayment, using the default
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityHomeLoanRepaymentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The binding found or created for view under this layout id is narrowed to this type.
    return (ActivityHomeLoanRepaymentBinding)bind(component, view, R.layout.activity_home_loan_repayment);
  }
}
