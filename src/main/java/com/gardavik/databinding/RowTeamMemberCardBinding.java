/*
 * Holds every view of the row_team_member_card layout as public final fields and supplies static
 * inflate and bind factories for that layout. A subclass passes the views it finds to the
 * protected constructor, which stores each one once. The no-component overloads add
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated overloads, which call
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with row_team_member_card and return
 * this type. The class keeps no other state and sets no text, images, listeners or adapters
 * itself, so everything the card shows is set by code that holds the binding.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.gardavik.R;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class RowTeamMemberCardBinding extends ViewDataBinding {
  /**
   * Typed as ConstraintLayout, so code reading this field can use ConstraintLayout methods without
   * a cast.
   */
  @NonNull
  public final ConstraintLayout employeeCard;

  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final ImageView ivAbsent;

  @NonNull
  public final ImageView ivCheckedIn;

  @NonNull
  public final ImageView ivHalfDay;

  @NonNull
  public final ImageView ivHoliday;

  @NonNull
  public final ImageView ivLeave;

  @NonNull
  public final ImageView ivLeaveWithoutPay;

  /**
   * A CircleImageView from the hdodenhof library; no image is loaded into it here.
   */
  @NonNull
  public final CircleImageView ivMemberImage;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final ImageView ivOutdoorDuty;

  @NonNull
  public final ImageView ivPresent;

  @NonNull
  public final ImageView ivPrevious;

  /**
   * These containers are kept only as references; showing or hiding a group is left to the
   * binding's holder.
   */
  @NonNull
  public final LinearLayout llHalfDayOutdoor;

  @NonNull
  public final LinearLayout llLeaveHoliday;

  @NonNull
  public final LinearLayout llLeaveWithoutCheckedIn;

  @NonNull
  public final LinearLayout llMain;

  @NonNull
  public final LinearLayout llPresentAbsent;

  @NonNull
  public final LinearLayout llWeekDays;

  /**
   * Its text is never set in this class, so whatever the layout declares stays until the holder
   * changes it.
   */
  @NonNull
  public final TextView monthYearTV;

  /**
   * No adapter or layout manager is attached here, and a RecyclerView lays out nothing until it
   * has both.
   */
  @NonNull
  public final RecyclerView rvTeamCalendar;

  @NonNull
  public final TextView tvAbsent;

  @NonNull
  public final TextView tvCheckedIn;

  @NonNull
  public final TextView tvDepartment;

  @NonNull
  public final TextView tvDesignation;

  @NonNull
  public final TextView tvEmpCode;

  @NonNull
  public final TextView tvHalfDay;

  @NonNull
  public final TextView tvHoliday;

  @NonNull
  public final TextView tvLeave;

  @NonNull
  public final TextView tvLeaveWithoutPay;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOutdoor;

  @NonNull
  public final TextView tvPresent;

  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  /**
   * Parameters follow the fields' alphabetical order and are assigned without checks. There are
   * ten ImageView and thirteen TextView parameters, so a subclass that swaps two of the same type
   * compiles yet wires the wrong view; ivMemberImage sits between ivLeaveWithoutPay and ivNext
   * because of that ordering.
   */
  protected RowTeamMemberCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout employeeCard, Guideline guideline1, Guideline guideline2, ImageView ivAbsent,
      ImageView ivCheckedIn, ImageView ivHalfDay, ImageView ivHoliday, ImageView ivLeave,
      ImageView ivLeaveWithoutPay, CircleImageView ivMemberImage, ImageView ivNext,
      ImageView ivOutdoorDuty, ImageView ivPresent, ImageView ivPrevious,
      LinearLayout llHalfDayOutdoor, LinearLayout llLeaveHoliday,
      LinearLayout llLeaveWithoutCheckedIn, LinearLayout llMain, LinearLayout llPresentAbsent,
      LinearLayout llWeekDays, TextView monthYearTV, RecyclerView rvTeamCalendar, TextView tvAbsent,
      TextView tvCheckedIn, TextView tvDepartment, TextView tvDesignation, TextView tvEmpCode,
      TextView tvHalfDay, TextView tvHoliday, TextView tvLeave, TextView tvLeaveWithoutPay,
      TextView tvName, TextView tvOutdoor, TextView tvPresent, View view1, View view2) {
    // _localFieldCount sizes the base class's table of observed fields, and a binding with nothing
    // observable passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.employeeCard = employeeCard;
    this.guideline1 = guideline1;
    this.guideline2 = guideline2;
    this.ivAbsent = ivAbsent;
    this.ivCheckedIn = ivCheckedIn;
    this.ivHalfDay = ivHalfDay;
    this.ivHoliday = ivHoliday;
    this.ivLeave = ivLeave;
    this.ivLeaveWithoutPay = ivLeaveWithoutPay;
    this.ivMemberImage = ivMemberImage;
    this.ivNext = ivNext;
    this.ivOutdoorDuty = ivOutdoorDuty;
    this.ivPresent = ivPresent;
    this.ivPrevious = ivPrevious;
    this.llHalfDayOutdoor = llHalfDayOutdoor;
    this.llLeaveHoliday = llLeaveHoliday;
    this.llLeaveWithoutCheckedIn = llLeaveWithoutCheckedIn;
    this.llMain = llMain;
    this.llPresentAbsent = llPresentAbsent;
    this.llWeekDays = llWeekDays;
    this.monthYearTV = monthYearTV;
    this.rvTeamCalendar = rvTeamCalendar;
    this.tvAbsent = tvAbsent;
    this.tvCheckedIn = tvCheckedIn;
    this.tvDepartment = tvDepartment;
    this.tvDesignation = tvDesignation;
    this.tvEmpCode = tvEmpCode;
    this.tvHalfDay = tvHalfDay;
    this.tvHoliday = tvHoliday;
    this.tvLeave = tvLeave;
    this.tvLeaveWithoutPay = tvLeaveWithoutPay;
    this.tvName = tvName;
    this.tvOutdoor = tvOutdoor;
    this.tvPresent = tvPresent;
    this.view1 = view1;
    this.view2 = view2;
  }

  /**
   * For example, inflate(inflater, recyclerView, false) takes layout params from the RecyclerView
   * but leaves adding the row to the list. It then falls through to the deprecated overload with
   * the default component.
   */
  @NonNull
  public static RowTeamMemberCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToParent) {
    return inflate(inflater, root, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RowTeamMemberCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<RowTeamMemberCardBinding>inflateInternal(inflater, R.layout.row_team_member_card, root, attachToParent, component);
  }

  @NonNull
  public static RowTeamMemberCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * No parent is given, so the root's layout_ attributes are dropped and the view stays unattached
   * until the caller adds getRoot() somewhere.
   */
  @Deprecated
  @NonNull
  public static RowTeamMemberCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<RowTeamMemberCardBinding>inflateInternal(inflater, R.layout.row_team_member_card, null, false, component);
  }

  /**
   * The view must be the root of a row_team_member_card layout, or the cast in the overload below
   * fails.
   */
  public static RowTeamMemberCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RowTeamMemberCardBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind looks up the binding by the layout, and the cast narrows it to this
    // type.
    return (RowTeamMemberCardBinding)bind(component, view, R.layout.row_team_member_card);
  }
}
