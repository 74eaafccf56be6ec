/*
 * Holds the views of the row_dailynew_activity layout as public final fields and offers static
 * factories that inflate or bind that layout. Each overload without a component fills in
 * DataBindingUtil.getDefaultComponent() and forwards to its deprecated twin. That twin calls
 * ViewDataBinding.inflateInternal with the layout, while bind goes through ViewDataBinding.bind
 * and casts the result. A subclass supplies the actual views through the protected constructor,
 * which stores them once.
 */
package com.gardavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gardavik.R;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class RowDailynewActivityBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout employeeCard;

  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final CircleImageView ivMemberImage;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final ImageView ivPrevious;

  @NonNull
  public final TextView tvDepartment;

  @NonNull
  public final TextView tvDesignation;

  @NonNull
  public final TextView tvEmpCode;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  /**
   * Arguments follow the fields' alphabetical order and are stored without checks. Several share a
   * type, such as the five TextView parameters, so a subclass that swaps two still compiles but
   * wires the wrong view. _localFieldCount sizes the base class's table of observed fields.
   */
  protected RowDailynewActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout employeeCard, Guideline guideline1, Guideline guideline2,
      CircleImageView ivMemberImage, ImageView ivNext, ImageView ivPrevious, TextView tvDepartment,
      TextView tvDesignation, TextView tvEmpCode, TextView tvName, TextView tvStatus, View view1,
      View view2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.employeeCard = employeeCard;
    this.guideline1 = guideline1;
    this.guideline2 = guideline2;
    this.ivMemberImage = ivMemberImage;
    this.ivNext = ivNext;
    this.ivPrevious = ivPrevious;
    this.tvDepartment = tvDepartment;
    this.tvDesignation = tvDesignation;
    this.tvEmpCode = tvEmpCode;
    this.tvName = tvName;
    this.tvStatus = tvStatus;
    this.view1 = view1;
    this.view2 = view2;
  }

  /**
   * parent and attachToParent keep their LayoutInflater meaning. With false, the parent only
   * supplies layout params and the row is not added to it, which is what list adapters that add
   * rows themselves need.
   */
  @NonNull
  public static RowDailynewActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToParent) {
    return inflate(inflater, root, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RowDailynewActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<RowDailynewActivityBinding>inflateInternal(inflater, R.layout.row_dailynew_activity, root, attachToParent, component);
  }

  /**
   * Inflates with no parent and no attach. The root's layout_ attributes therefore have no parent
   * to produce params from and are ignored until the view is added somewhere.
   */
  @NonNull
  public static RowDailynewActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RowDailynewActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<RowDailynewActivityBinding>inflateInternal(inflater, R.layout.row_dailynew_activity, null, false, component);
  }

  /**
   * The view must come from this layout; the cast assumes the lookup for row_dailynew_activity
   * yields this type.
   */
  public static RowDailynewActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RowDailynewActivityBinding bind(@NonNull View view, @Nullable Object component) {
    return (RowDailynewActivityBinding)bind(component, view, R.layout.row_dailynew_activity);
  }
}
