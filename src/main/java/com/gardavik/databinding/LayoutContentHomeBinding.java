/*
 * Gives typed access to the home content layout: a ViewPager2 slider, five LinearLayout sections
 * and five RecyclerViews. All static inflate overloads route to ViewDataBinding.inflateInternal
 * with R.layout.layout_content_home. The bind overloads cast the binding found for an already
 * inflated view. The overloads without a component supply DataBindingUtil.getDefaultComponent(). A
 * subclass for the layout finds the eleven views and passes them to the protected constructor in
 * parameter order, all LinearLayouts first, then the RecyclerViews, then the slider. The
 * constructor stores each one in a final field.
 */
package com.gardavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.gardavik.R;

public abstract class LayoutContentHomeBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llDashboardAdmin;

  @NonNull
  public final LinearLayout llHrModules;

  @NonNull
  public final LinearLayout llHrnewModules;

  @NonNull
  public final LinearLayout llPnmModules;

  @NonNull
  public final LinearLayout llStoreModules;

  @NonNull
  public final RecyclerView recyclerDashboardAdmin;

  @NonNull
  public final RecyclerView recyclerHrModules;

  @NonNull
  public final RecyclerView recyclerHrnewModules;

  @NonNull
  public final RecyclerView recyclerPnmModules;

  @NonNull
  public final RecyclerView recyclerStoreModules;

  /**
   * The slider is the last constructor parameter although the subclass finds it at array slot 1.
   */
  @NonNull
  public final ViewPager2 slider;

  protected LayoutContentHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llDashboardAdmin, LinearLayout llHrModules, LinearLayout llHrnewModules,
      LinearLayout llPnmModules, LinearLayout llStoreModules, RecyclerView recyclerDashboardAdmin,
      RecyclerView recyclerHrModules, RecyclerView recyclerHrnewModules,
      RecyclerView recyclerPnmModules, RecyclerView recyclerStoreModules, ViewPager2 slider) {
    // ViewDataBinding is set up before any of the eleven fields are assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.llDashboardAdmin = llDashboardAdmin;
    this.llHrModules = llHrModules;
    this.llHrnewModules = llHrnewModules;
    this.llPnmModules = llPnmModules;
    this.llStoreModules = llStoreModules;
    this.recyclerDashboardAdmin = recyclerDashboardAdmin;
    this.recyclerHrModules = recyclerHrModules;
    this.recyclerHrnewModules = recyclerHrnewModules;
    this.recyclerPnmModules = recyclerPnmModules;
    this.recyclerStoreModules = recyclerStoreModules;
    this.slider = slider;
  }

  @NonNull
  public static LayoutContentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component, which may be null, and forwards.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static LayoutContentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates under root, attaching only when attachToRoot is true; the result is the binding
    // registered for layout_content_home.
    return ViewDataBinding.<LayoutContentHomeBinding>inflateInternal(inflater, R.layout.layout_content_home, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutContentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards with the default component to the overload that has no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static LayoutContentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach; the caller must add getRoot() to a container.
    return ViewDataBinding.<LayoutContentHomeBinding>inflateInternal(inflater, R.layout.layout_content_home, null, false, component);
  }

  public static LayoutContentHomeBinding bind(@NonNull View view) {
    // Looks up the binding using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static LayoutContentHomeBinding bind(@NonNull View view, @Nullable Object component) {
    // Works only for a view inflated from layout_content_home, since the cast depends on the
    // binding registered for that layout id.
    return (LayoutContentHomeBinding)bind(component, view, R.layout.layout_content_home);
  }
}
