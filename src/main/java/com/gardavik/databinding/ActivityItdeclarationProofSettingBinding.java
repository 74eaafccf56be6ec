/*
 * Holds typed references to the sixteen views of the activity_itdeclaration_proof_setting layout,
 * using the same names, types and constructor order as ActivityItdeclarationBinding, and makes
 * instances by inflating that layout or by binding an existing view tree. The protected
 * constructor receives each view from a subclass and fixes it in a public final field. The
 * non-deprecated inflate and bind overloads add DataBindingUtil.getDefaultComponent() and forward
 * to the deprecated overloads, which alone pass the layout id to ViewDataBinding.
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
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.gardavik.R;

/**
 * Abstract, so a subclass such as ActivityItdeclarationProofSettingBindingImpl must supply the
 * views through the constructor.
 */
public abstract class ActivityItdeclarationProofSettingBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btnCancel;

  @NonNull
  public final MaterialTextView fromDate;

  @NonNull
  public final Guideline guidline1;

  @NonNull
  public final ImageView ivToolbarBackIcon;

  @NonNull
  public final LinearLayout llIt;

  @NonNull
  public final MaterialCardView mcvMain;

  @NonNull
  public final MaterialButton saveBtn;

  @NonNull
  public final SwitchCompat switchRepaying;

  @NonNull
  public final MaterialTextView toDate;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvNotice;

  @NonNull
  public final MaterialTextView tvTimeBW;

  @NonNull
  public final TextView tvTimePeriod;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvToolbarTitle;

  @NonNull
  public final MaterialButton unlockBtn;

  /**
   * _localFieldCount goes to ViewDataBinding for tracking observed fields, and the Impl passes 0.
   * Views are stored in the order received, with no null checks, so the caller's casts must match
   * this order.
   */
  protected ActivityItdeclarationProofSettingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialButton btnCancel, MaterialTextView fromDate,
      Guideline guidline1, ImageView ivToolbarBackIcon, LinearLayout llIt,
      MaterialCardView mcvMain, MaterialButton saveBtn, SwitchCompat switchRepaying,
      MaterialTextView toDate, Toolbar toolbar, TextView tvNotice, MaterialTextView tvTimeBW,
      TextView tvTimePeriod, TextView tvTitle, TextView tvToolbarTitle, MaterialButton unlockBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.fromDate = fromDate;
    this.guidline1 = guidline1;
    this.ivToolbarBackIcon = ivToolbarBackIcon;
    this.llIt = llIt;
    this.mcvMain = mcvMain;
    this.saveBtn = saveBtn;
    this.switchRepaying = switchRepaying;
    this.toDate = toDate;
    this.toolbar = toolbar;
    this.tvNotice = tvNotice;
    this.tvTimeBW = tvTimeBW;
    this.tvTimePeriod = tvTimePeriod;
    this.tvTitle = tvTitle;
    this.tvToolbarTitle = tvToolbarTitle;
    this.unlockBtn = unlockBtn;
  }

  /**
   * root is the would-be parent: when attachToRoot is true and root is non-null the layout is
   * added to it; otherwise root only lends layout parameters.
   */
  @NonNull
  public static ActivityItdeclarationProofSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityItdeclarationProofSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Always inflates R.layout.activity_itdeclaration_proof_setting, resolved through the
    // com.gardavik R class imported here.
    return ViewDataBinding.<ActivityItdeclarationProofSettingBinding>inflateInternal(inflater, R.layout.activity_itdeclaration_proof_setting, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and does not attach, just like the four-argument form called with null
   * and false.
   */
  @NonNull
  public static ActivityItdeclarationProofSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityItdeclarationProofSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityItdeclarationProofSettingBinding>inflateInternal(inflater, R.layout.activity_itdeclaration_proof_setting, null, false, component);
  }

  /**
   * view is expected to be the root of an inflated activity_itdeclaration_proof_setting layout,
   * because the lookup uses that layout id.
   */
  public static ActivityItdeclarationProofSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityItdeclarationProofSettingBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Narrows the library's ViewDataBinding result; a binding of another type for this layout id
    // would fail the cast.
    return (ActivityItdeclarationProofSettingBinding)bind(component, view, R.layout.activity_itdeclaration_proof_setting);
  }
}
