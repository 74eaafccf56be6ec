/*
 * Creates or attaches the binding for the activity_file_attachment layout, which exposes no view
 * fields. Overloads that omit the component substitute DataBindingUtil's default component and
 * forward to a sibling overload. That overload calls either inflateInternal or the base bind
 * lookup with R.layout.activity_file_attachment. The concrete behaviour lives in
 * ActivityFileAttachmentBindingImpl.
 */
package com.gardavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gardavik.R;

public abstract class ActivityFileAttachmentBinding extends ViewDataBinding {
  protected ActivityFileAttachmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    // Passes the count of observable fields to the base class. The Impl passes 0.
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityFileAttachmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the four-argument overload with the default component. root and attachToRoot
    // pass through unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityFileAttachmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_file_attachment, attaching it to root only when attachToRoot is true, and
    // returns the binding.
    return ViewDataBinding.<ActivityFileAttachmentBinding>inflateInternal(inflater, R.layout.activity_file_attachment, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFileAttachmentBinding inflate(@NonNull LayoutInflater inflater) {
    // The overload below inflates with no parent and no attachment.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityFileAttachmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityFileAttachmentBinding>inflateInternal(inflater, R.layout.activity_file_attachment, null, false, component);
  }

  public static ActivityFileAttachmentBinding bind(@NonNull View view) {
    // Wraps a view already inflated from activity_file_attachment, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityFileAttachmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The base lookup is keyed by this layout id, and its result is narrowed to this type.
    return (ActivityFileAttachmentBinding)bind(component, view, R.layout.activity_file_attachment);
  }
}
