/*
 * Binds a row layout that declares no variables and no observed fields, so its work is to find its
 * views once and hand them to RowDailyActivityBinding. The constructor runs mapBindings over the
 * view tree with sViewsWithIds to fill a 12-slot array. It casts the slots into the superclass
 * constructor in that constructor's parameter order, tags the root and calls invalidateAll. The
 * only state is mDirtyFlags, guarded by this object's monitor: invalidateAll sets it,
 * hasPendingBindings reads it, and executeBindings clears it without touching any view.
 */
package com.gardavik.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.gardavik.R;

public class RowDailyActivityBindingImpl extends RowDailyActivityBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id is mapped to its slot in the bindings array, and slot 0 is kept for the root.
        // The highest slot is 11, which is why mapBindings is asked for 12 entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivPrevious, 1);
        sViewsWithIds.put(com.gardavik.unifiednyggs_sgkindia.R.id.ivMemberImage, 2);
        sViewsWithIds.put(com.gardavik.unifiednyggs_sgkindia.R.id.tvName, 3);
        sViewsWithIds.put(R.id.guideline1, 4);
        sViewsWithIds.put(R.id.guideline2, 5);
        sViewsWithIds.put(com.gardavik.unifiednyggs_sgkindia.R.id.tvEmpCode, 6);
        sViewsWithIds.put(R.id.view1, 7);
        sViewsWithIds.put(com.gardavik.unifiednyggs_sgkindia.R.id.tvDesignation, 8);
        sViewsWithIds.put(R.id.view2, 9);
        sViewsWithIds.put(com.gardavik.unifiednyggs_sgkindia.R.id.tvDepartment, 10);
        sViewsWithIds.put(R.id.ivNext, 11);
    }

    public RowDailyActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private RowDailyActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable local fields, which matches onFieldChange always returning
        // false. Slots are passed in the superclass's parameter order, not slot order:
        // bindings[11], mapped from ivNext, goes in before bindings[1], mapped from ivPrevious.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.Guideline) bindings[4]
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[2]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[9]
            );
        // The root's tag is cleared after mapping, then setRootTag records this binding on the
        // root view.
        this.employeeCard.setTag(null);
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

    /**
     * Nothing is bound from data, so the pass only resets the flags, and hasPendingBindings
     * reports false until the next invalidateAll.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
