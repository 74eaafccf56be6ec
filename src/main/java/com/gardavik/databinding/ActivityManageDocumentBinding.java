/*
 * Typed access to the activity_manage_document layout: five non-null views (a back icon, root
 * LinearLayout, RecyclerView, Toolbar and title TextView) plus static factories. inflate overloads
 * fill in the default binding component and end in inflateInternal with this layout id. bind
 * attaches to an already inflated view through the base class lookup and casts the result. With no
 * layout variables, callers read and configure the view fields themselves.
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
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.gardavik.R;

/**
 * Abstract; the factories produce the instance, and a subclass supplies the resolved views through
 * the protected constructor.
 */
public abstract class ActivityManageDocumentBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivToolbarBackIcon;

  /**
   * Root LinearLayout of the layout. The static methods' ViewGroup parameter named root is the
   * caller's parent, not this field.
   */
  @NonNull
  public final LinearLayout root;

  /**
   * Document list; nothing here sets its adapter or layout manager.
   */
  @NonNull
  public final RecyclerView rvDocList;

  /**
   * androidx.appcompat Toolbar, not the framework one; code that passes it elsewhere must expect
   * that type.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvToolbarTitle;

  /**
   * Stores the resolved views in parameter order; _localFieldCount goes to the base class as the
   * number of observable fields to track.
   */
  protected ActivityManageDocumentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivToolbarBackIcon, LinearLayout root, RecyclerView rvDocList,
      Toolbar toolbar, TextView tvToolbarTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivToolbarBackIcon = ivToolbarBackIcon;
    this.root = root;
    this.rvDocList = rvDocList;
    this.toolbar = toolbar;
    this.tvToolbarTitle = tvToolbarTitle;
  }

  /**
   * With attachToRoot true, the inflated tree is added to root, so root must then be non-null.
   */
  @NonNull
  public static ActivityManageDocumentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityManageDocumentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All inflate paths converge here with the fixed layout id; component is passed through as
    // given.
    return ViewDataBinding.<ActivityManageDocumentBinding>inflateInternal(inflater, R.layout.activity_manage_document, root, attachToRoot, component);
  }

  /**
   * Detached inflation: a null parent and attach set to false, so the caller places
   * binding.getRoot() itself.
   */
  @NonNull
  public static ActivityManageDocumentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityManageDocumentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityManageDocumentBinding>inflateInternal(inflater, R.layout.activity_manage_document, null, false, component);
  }

  /**
   * Attaches to a view tree already inflated from this layout instead of inflating again.
   */
  public static ActivityManageDocumentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityManageDocumentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from activity_manage_document, the layout id the base bind
    // resolves.
    return (ActivityManageDocumentBinding)bind(component, view, R.layout.activity_manage_document);
  }
}
