/*
 * Concrete binding for RowDailynewActivityBinding: it finds the layout's views once, passes them
 * to the superclass, and keeps a dirty flag for a binding pass that has nothing to apply.
 * mapBindings fills a 13-slot array from sViewsWithIds with the root in slot 0. The constructor
 * then clears the root tag, stores this binding on the root and calls invalidateAll. Every access
 * to mDirtyFlags holds this object's monitor, because requestRebind leads to executeBindings later
 * rather than at once.
 */
package com.gardavik.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.gardavik.R;

public class RowDailynewActivityBindingImpl extends RowDailynewActivityBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Slots 1 to 12 are assigned here, plus slot 0 for the root, giving the count of 13 at
    // mapBindings. Adding a view means a new slot and a larger count.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.ivPrevious, 1);
    sViewsWithIds.put(com.gardavik.unifiednyggs_sgkindia.R.id.ivMemberImage, 2);
    sViewsWithIds.put(com.gardavik.unifiednyggs_sgkindia.R.id.tvName, 3);
    sViewsWithIds.put(com.gardavik.unifiednyggs_sgkindia.R.id.tvDepartment, 4);
    sViewsWithIds.put(R.id.guideline1, 5);
    sViewsWithIds.put(R.id.guideline2, 6);
    sViewsWithIds.put(com.gardavik.unifiednyggs_sgkindia.R.id.tvEmpCode, 7);
    sViewsWithIds.put(R.id.view1, 8);
    sViewsWithIds.put(com.gardavik.unifiednyggs_sgkindia.R.id.tvDesignation, 9);
    sViewsWithIds.put(R.id.view2, 10);
    sViewsWithIds.put(com.gardavik.unifiednyggs_sgkindia.R.id.tvStatus, 11);
    sViewsWithIds.put(R.id.ivNext, 12);
  }

  public RowDailynewActivityBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }

  private RowDailynewActivityBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Each cast depends on the layout's view type, and a mismatch throws ClassCastException during
    // construction. Order follows the superclass parameters, so bindings[4], mapped from
    // tvDepartment, sits in the tvDepartment position.
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (androidx.constraintlayout.widget.Guideline) bindings[5]
        , (androidx.constraintlayout.widget.Guideline) bindings[6]
        , (de.hdodenhof.circleimageview.CircleImageView) bindings[2]
        , (android.widget.ImageView) bindings[12]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[11]
        , (android.view.View) bindings[8]
        , (android.view.View) bindings[10]
        );
    this.employeeCard.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Any nonzero value means work is pending, and 0x1 is the only bit used. requestRebind
        // schedules the pass instead of running it.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Nothing is stored for any id, yet true is returned.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // With no expressions to apply, clearing the flags is the whole pass.
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
