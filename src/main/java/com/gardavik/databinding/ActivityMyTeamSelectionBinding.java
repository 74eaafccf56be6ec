/*
 * Abstract binding type for the activity_my_team_selection layout that exposes six views as public
 * final fields: an ImageView, two TextViews, a Spinner, a RecyclerView and the root LinearLayout.
 * The protected constructor only stores the views it receives; the subclass decides which mapped
 * slot feeds each one. The static inflate and bind overloads fill in DataBindingUtil's default
 * component when none is given. They then reach ViewDataBinding.inflateInternal or bind with this
 * layout and cast the result to this type.
 */
package com.gardavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.gardavik.R;

public abstract class ActivityMyTeamSelectionBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivToolbarBackIcon;

  @NonNull
  public final RecyclerView myteamRecList;

  /**
   * This field is the layout's top LinearLayout; it is unrelated to the ViewGroup parameter named
   * root in the static inflate methods, which is the parent.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final Spinner spinnerFamilyType;

  @NonNull
  public final TextView tvCalenderFilter;

  @NonNull
  public final TextView tvToolbarTitle;

  /**
   * Views arrive in alphabetical field order rather than slot order, so the subclass casts each
   * slot to match this exact parameter list.
   */
  protected ActivityMyTeamSelectionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivToolbarBackIcon, RecyclerView myteamRecList,
      LinearLayout root, Spinner spinnerFamilyType, TextView tvCalenderFilter,
      TextView tvToolbarTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivToolbarBackIcon = ivToolbarBackIcon;
    this.myteamRecList = myteamRecList;
    this.root = root;
    this.spinnerFamilyType = spinnerFamilyType;
    this.tvCalenderFilter = tvCalenderFilter;
    this.tvToolbarTitle = tvToolbarTitle;
  }

  @NonNull
  public static ActivityMyTeamSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Here root is the parent ViewGroup argument, not the root field, since static methods cannot
    // see instance fields.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityMyTeamSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMyTeamSelectionBinding>inflateInternal(inflater, R.layout.activity_my_team_selection, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMyTeamSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityMyTeamSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns the layout unattached and without parent
    // layout params.
    return ViewDataBinding.<ActivityMyTeamSelectionBinding>inflateInternal(inflater, R.layout.activity_my_team_selection, null, false, component);
  }

  public static ActivityMyTeamSelectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityMyTeamSelectionBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast succeeds only when the view belongs to the activity_my_team_selection layout.
    return (ActivityMyTeamSelectionBinding)bind(component, view, R.layout.activity_my_team_selection);
  }
}
