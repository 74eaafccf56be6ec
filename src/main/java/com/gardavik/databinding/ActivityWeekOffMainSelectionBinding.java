/*
 * Gives typed access to the week-off selection layout: a back icon, a toolbar title, and two
 * MaterialCardView entries, userWeekOffMain and approverWeekOffMain. Every inflate overload ends
 * in ViewDataBinding.inflateInternal with R.layout.activity_week_off_main_selection. The bind
 * overloads cast the binding found for an already inflated view. The overloads without a component
 * pass DataBindingUtil.getDefaultComponent(). A subclass for the layout supplies the four views to
 * the protected constructor in parameter order.
 */
package com.gardavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.gardavik.R;

public abstract class ActivityWeekOffMainSelectionBinding extends ViewDataBinding {
  /**
   * One of the two selectable cards; the subclass takes it from array slot 4.
   */
  @NonNull
  public final MaterialCardView approverWeekOffMain;

  @NonNull
  public final ImageView ivToolbarBackIcon;

  @NonNull
  public final TextView tvToolbarTitle;

  /**
   * The other selectable card, taken from slot 3.
   */
  @NonNull
  public final MaterialCardView userWeekOffMain;

  protected ActivityWeekOffMainSelectionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialCardView approverWeekOffMain, ImageView ivToolbarBackIcon,
      TextView tvToolbarTitle, MaterialCardView userWeekOffMain) {
    // ViewDataBinding must be constructed before the view fields are assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.approverWeekOffMain = approverWeekOffMain;
    this.ivToolbarBackIcon = ivToolbarBackIcon;
    this.tvToolbarTitle = tvToolbarTitle;
    this.userWeekOffMain = userWeekOffMain;
  }

  @NonNull
  public static ActivityWeekOffMainSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component, which is null unless one was registered, and forwards.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityWeekOffMainSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates under root, attaching only when attachToRoot is true, and returns the binding for
    // this layout id.
    return ViewDataBinding.<ActivityWeekOffMainSelectionBinding>inflateInternal(inflater, R.layout.activity_week_off_main_selection, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityWeekOffMainSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards to the parentless overload with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityWeekOffMainSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the caller is responsible for placing getRoot().
    return ViewDataBinding.<ActivityWeekOffMainSelectionBinding>inflateInternal(inflater, R.layout.activity_week_off_main_selection, null, false, component);
  }

  public static ActivityWeekOffMainSelectionBinding bind(@NonNull View view) {
    // The default component is looked up here.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityWeekOffMainSelectionBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Valid only for a view inflated from activity_week_off_main_selection; the cast relies on the
    // binding registered for that id.
    return (ActivityWeekOffMainSelectionBinding)bind(component, view, R.layout.activity_week_off_main_selection);
  }
}
