/*
 * Concrete binding for a layout with a QR scan button, a manual-entry button, a code EditText, a
 * details button and a list under a RelativeLayout root. A static map assigns those five ids to
 * slots 1 to 5, and mapBindings fills a six-slot array whose slot 0 is the root. The private
 * constructor passes all six slots to the parent constructor, tags the root with this binding and
 * calls invalidateAll. No variables exist, so executeBindings only clears mDirtyFlags.
 */
package com.gardavik.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.gardavik.R;

public class ActivitySupervisorAttendanceBindingImpl extends ActivitySupervisorAttendanceBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn_scan_qr, 1);
        sViewsWithIds.put(R.id.btn_enter_manually, 2);
        sViewsWithIds.put(R.id.et_emp_code, 3);
        sViewsWithIds.put(R.id.btn_get_details, 4);
        sViewsWithIds.put(R.id.myteamRecList, 5);
    }

    public ActivitySupervisorAttendanceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 6 is the highest mapped slot, 5, plus one for the root in slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivitySupervisorAttendanceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent takes the views in its own order. For example, btn_enter_manually is slot 2
        // but the first argument, and slot 0 is last, as the RelativeLayout.
        super(bindingComponent, root, 0
            , (com.google.android.material.button.MaterialButton) bindings[2]
            , (com.google.android.material.button.MaterialButton) bindings[4]
            , (com.google.android.material.button.MaterialButton) bindings[1]
            , (android.widget.EditText) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.RelativeLayout) bindings[0]
            );
        // this.root is the parent's RelativeLayout field filled from slot 0. The constructor
        // parameter root is the View given to setRootTag on the next line.
        this.root.setTag(null);
        // Stores this binding on the root view, and invalidateAll then sets mDirtyFlags to 1 and
        // requests a rebind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
