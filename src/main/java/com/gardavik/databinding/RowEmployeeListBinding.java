/*
 * Exposes the single tvTitle view of the row_employee_list layout and provides static inflate and
 * bind factories for it. The overloads without a component use
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated overloads. Those hand the
 * layout to ViewDataBinding.inflateInternal or ViewDataBinding.bind and return the result as this
 * type.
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

public abstract class RowEmployeeListBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvTitle;

  /**
   * The subclass decides which view becomes tvTitle. The field is final, so it cannot be repointed
   * after construction.
   */
  protected RowEmployeeListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTitle = tvTitle;
  }

  /**
   * With attachToParent true the root is added to root at once. Callers whose container adds rows
   * itself, as a RecyclerView does, pass false.
   */
  @NonNull
  public static RowEmployeeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToParent) {
    return inflate(inflater, root, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RowEmployeeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<RowEmployeeListBinding>inflateInternal(inflater, R.layout.row_employee_list, root, attachToParent, component);
  }

  @NonNull
  public static RowEmployeeListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RowEmployeeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root's layout_ attributes are ignored and the caller must add getRoot()
    // itself.
    return ViewDataBinding.<RowEmployeeListBinding>inflateInternal(inflater, R.layout.row_employee_list, null, false, component);
  }

  /**
   * The view must be the root of row_employee_list for the cast to hold.
   */
  public static RowEmployeeListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RowEmployeeListBinding bind(@NonNull View view, @Nullable Object component) {
    return (RowEmployeeListBinding)bind(component, view, R.layout.row_employee_list);
  }
}
