/*
 * Declares the typed views and static factories for the R.layout.activity_supervisor_attendance
 * layout: three buttons, a text field, a list and a root RelativeLayout. The inflate and bind
 * overloads without a component fetch DataBindingUtil's default component. They delegate to
 * deprecated overloads that call inflateInternal, or the base bind for a view already inflated. A
 * concrete subclass locates and casts the views, then passes them to the protected constructor,
 * which sets each final field once.
 */
package com.gardavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.gardavik.R;

public abstract class ActivitySupervisorAttendanceBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btnEnterManually;

  @NonNull
  public final MaterialButton btnGetDetails;

  @NonNull
  public final MaterialButton btnScanQr;

  /**
   * Text input view of the layout, exposed as an EditText.
   */
  @NonNull
  public final EditText etEmpCode;

  @NonNull
  public final RecyclerView myteamRecList;

  /**
   * Top-level RelativeLayout of the layout.
   */
  @NonNull
  public final RelativeLayout root;

  /**
   * The views arrive already cast; _localFieldCount tells the base class how many observable
   * fields it must track.
   */
  protected ActivitySupervisorAttendanceBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialButton btnEnterManually, MaterialButton btnGetDetails,
      MaterialButton btnScanQr, EditText etEmpCode, RecyclerView myteamRecList,
      RelativeLayout root) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnEnterManually = btnEnterManually;
    this.btnGetDetails = btnGetDetails;
    this.btnScanQr = btnScanQr;
    this.etEmpCode = etEmpCode;
    this.myteamRecList = myteamRecList;
    this.root = root;
  }

  /**
   * With attachToParent true the inflated root is added to parent; otherwise parent only supplies
   * layout parameters.
   */
  public static ActivitySupervisorAttendanceBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySupervisorAttendanceBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent, Object component) {
    // Inflates this layout and builds the binding from its root view.
    return ViewDataBinding.<ActivitySupervisorAttendanceBinding>inflateInternal(inflater, R.layout.activity_supervisor_attendance, parent, attachToParent, component);
  }

  /**
   * No parent is given, so the root's XML layout parameters are not applied until it joins a
   * container.
   */
  public static ActivitySupervisorAttendanceBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySupervisorAttendanceBinding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.<ActivitySupervisorAttendanceBinding>inflateInternal(inflater, R.layout.activity_supervisor_attendance, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout.
   */
  public static ActivitySupervisorAttendanceBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySupervisorAttendanceBinding bind(View view, Object component) {
    // The layout id lets the base bind pick the binding class created for this layout, so the cast
    // holds.
    return (ActivitySupervisorAttendanceBinding)bind(component, view, R.layout.activity_supervisor_attendance);
  }
}
