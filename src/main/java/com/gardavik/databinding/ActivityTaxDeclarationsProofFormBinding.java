/*
 * Gives typed access to the views of the tax declarations proof form layout: a file name text, a
 * category RecyclerView, a back icon, a SwipeRefreshLayout, an action text and a LinearLayout.
 * Every static inflate and bind overload ends in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with R.layout.activity_tax_declarations_proof_form. The overloads without a
 * component argument fill in DataBindingUtil.getDefaultComponent(). The layout-specific subclass
 * created there passes the found views to the protected constructor, which stores each one in a
 * final field.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.gardavik.R;

public abstract class ActivityTaxDeclarationsProofFormBinding extends ViewDataBinding {
  @NonNull
  public final TextView fileName;

  @NonNull
  public final RecyclerView incomeTaxCategoryRV;

  @NonNull
  public final ImageView ivToolbarBackIcon;

  /**
   * Holds the layout's top LinearLayout; in subclass constructors it is reached as this.root
   * because a View parameter has the same name.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView tvProofsubAction;

  protected ActivityTaxDeclarationsProofFormBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView fileName, RecyclerView incomeTaxCategoryRV,
      ImageView ivToolbarBackIcon, LinearLayout root, SwipeRefreshLayout swipeRefresh,
      TextView tvProofsubAction) {
    // The superclass is set up first; _localFieldCount is the number of observable fields it
    // tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.fileName = fileName;
    this.incomeTaxCategoryRV = incomeTaxCategoryRV;
    this.ivToolbarBackIcon = ivToolbarBackIcon;
    this.root = root;
    this.swipeRefresh = swipeRefresh;
    this.tvProofsubAction = tvProofsubAction;
  }

  @NonNull
  public static ActivityTaxDeclarationsProofFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default component, which is null when none
    // has been set through DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityTaxDeclarationsProofFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout under root, attaches it only when attachToRoot is true,
    // and returns the binding registered for this layout id.
    return ViewDataBinding.<ActivityTaxDeclarationsProofFormBinding>inflateInternal(inflater, R.layout.activity_tax_declarations_proof_form, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTaxDeclarationsProofFormBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent, so the inflated root has no parent layout
    // params until the caller adds getRoot() somewhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityTaxDeclarationsProofFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false leaves the returned tree detached.
    return ViewDataBinding.<ActivityTaxDeclarationsProofFormBinding>inflateInternal(inflater, R.layout.activity_tax_declarations_proof_form, null, false, component);
  }

  public static ActivityTaxDeclarationsProofFormBinding bind(@NonNull View view) {
    // The view must come from this layout; bind looks up the binding for it using the default
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityTaxDeclarationsProofFormBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds because the binding created for this layout id is a subclass of this type.
    return (ActivityTaxDeclarationsProofFormBinding)bind(component, view, R.layout.activity_tax_declarations_proof_form);
  }
}
