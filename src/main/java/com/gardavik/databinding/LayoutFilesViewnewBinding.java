/*
 * Gives typed access to the file view layout: three MaterialButtons (btnDelete, btnViewFiles,
 * btnViewSfiles) and the MaterialCardView mcvFilesView. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.layout_files_viewnew. The bind overloads cast the
 * binding found for an already inflated view. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent(). A subclass created for the layout id passes the four
 * views to the protected constructor, which stores them in final fields.
 */
package com.gardavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.gardavik.R;

public abstract class LayoutFilesViewnewBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btnDelete;

  @NonNull
  public final MaterialButton btnViewFiles;

  @NonNull
  public final MaterialButton btnViewSfiles;

  @NonNull
  public final MaterialCardView mcvFilesView;

  protected LayoutFilesViewnewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton btnDelete, MaterialButton btnViewFiles, MaterialButton btnViewSfiles,
      MaterialCardView mcvFilesView) {
    // The superclass must be constructed before the button and card fields are set.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDelete = btnDelete;
    this.btnViewFiles = btnViewFiles;
    this.btnViewSfiles = btnViewSfiles;
    this.mcvFilesView = mcvFilesView;
  }

  @NonNull
  public static LayoutFilesViewnewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, which may be null, and forwards.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static LayoutFilesViewnewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Attaches the inflated card to root only when attachToRoot is true; with a list parent and
    // false, it gets the parent's layout params without being added.
    return ViewDataBinding.<LayoutFilesViewnewBinding>inflateInternal(inflater, R.layout.layout_files_viewnew, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutFilesViewnewBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards with the default component to the parentless overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static LayoutFilesViewnewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent leaves the inflated tree without parent layout params.
    return ViewDataBinding.<LayoutFilesViewnewBinding>inflateInternal(inflater, R.layout.layout_files_viewnew, null, false, component);
  }

  public static LayoutFilesViewnewBinding bind(@NonNull View view) {
    // Passes the default component to the two-argument bind.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static LayoutFilesViewnewBinding bind(@NonNull View view, @Nullable Object component) {
    // Only a view inflated from layout_files_viewnew yields a binding of this type, so the cast
    // depends on that.
    return (LayoutFilesViewnewBinding)bind(component, view, R.layout.layout_files_viewnew);
  }
}
