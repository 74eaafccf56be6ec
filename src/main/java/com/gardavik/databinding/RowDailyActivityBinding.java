/*
 * Abstract binding for the row_daily_activity layout that exposes twelve of its views as public
 * final fields. It offers static factories that either inflate that layout or attach to an already
 * inflated view. The three-argument inflate and the one-argument bind fill in DataBindingUtil's
 * default component and delegate to the Object-typed overloads. Those call
 * ViewDataBinding.inflateInternal or the superclass bind with R.layout.row_daily_activity and cast
 * the result to this type.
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

public abstract class RowDailyActivityBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout employeeCard;

  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final Guideline guideline2;

  /**
   * Typed as the hdodenhof CircleImageView rather than a plain ImageView, so the layout must
   * declare that class for this view.
   */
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
  public final View view1;

  @NonNull
  public final View view2;

  protected RowDailyActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout employeeCard, Guideline guideline1, Guideline guideline2,
      CircleImageView ivMemberImage, ImageView ivNext, ImageView ivPrevious, TextView tvDepartment,
      TextView tvDesignation, TextView tvEmpCode, TextView tvName, View view1, View view2) {
    // The super call has to come first. After it, each view argument is stored exactly as passed,
    // so callers must keep the parameter order: swapping two arguments of the same type, such as
    // the two guidelines or the four TextViews, compiles but points the fields at the wrong views.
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
    this.view1 = view1;
    this.view2 = view2;
  }

  @NonNull
  public static RowDailyActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default component from DataBindingUtil, which is null unless one was
    // set through setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static RowDailyActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Follows LayoutInflater rules: with attachToRoot false, root only supplies layout parameters,
    // and with true the inflated row is also added to root.
    return ViewDataBinding.<RowDailyActivityBinding>inflateInternal(inflater, R.layout.row_daily_activity, root, attachToRoot, component);
  }

  @NonNull
  public static RowDailyActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static RowDailyActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflating with a null parent gives the new root no layout parameters until it is added to a
    // container.
    return ViewDataBinding.<RowDailyActivityBinding>inflateInternal(inflater, R.layout.row_daily_activity, null, false, component);
  }

  public static RowDailyActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static RowDailyActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of an inflated row_daily_activity layout.
    return (RowDailyActivityBinding)bind(component, view, R.layout.row_daily_activity);
  }
}
