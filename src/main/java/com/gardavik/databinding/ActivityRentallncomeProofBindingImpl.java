/*
 * Fills the abstract binding's fields from an inflated layout. A static id-to-slot table drives
 * mapBindings, which gathers the root and nine identified views into a ten-slot array. The private
 * constructor casts each slot to the parent's field type. One dirty bit, read and written under
 * the instance lock, tracks pending work. The constructor sets that bit through invalidateAll, and
 * executeBindings resets it, since no expressions are evaluated here.
 */
package com.gardavik.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.gardavik.unifiednyggs_sgkindia.R;

public class ActivityRentallncomeProofBindingImpl extends ActivityRentallncomeProofBinding  {

    /**
     * Null: the layout has no included layouts to bind.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Slot numbers start at 1 because mapBindings reserves slot 0 for the root view.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar_, 1);
        sViewsWithIds.put(R.id.ivToolbarBackIcon, 2);
        sViewsWithIds.put(R.id.tvToolbarTitle, 3);
        sViewsWithIds.put(com.gardavik.R.id.header_ll, 4);
        sViewsWithIds.put(R.id.tvTitle, 5);
        sViewsWithIds.put(com.gardavik.R.id.add_button, 6);
        sViewsWithIds.put(com.gardavik.R.id.switchCalendar, 7);
        sViewsWithIds.put(com.gardavik.R.id.rv_houserental, 8);
        sViewsWithIds.put(com.gardavik.R.id.submit, 9);
    }

    public ActivityRentallncomeProofBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 10 must equal the highest slot in the table plus one, or the mapped ids would
        // fall outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityRentallncomeProofBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // For example, header_ll is put at slot 4 and read back as bindings[4] cast to
        // LinearLayout; a mismatched view class fails with ClassCastException.
        super(bindingComponent, root, 0
            , (com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton) bindings[6]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.RelativeLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (com.google.android.material.button.MaterialButton) bindings[9]
            , (androidx.appcompat.widget.SwitchCompat) bindings[7]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            );
        // Drops the root's layout marker tag now that mapping is done.
        this.root.setTag(null);
        // Attaches this binding to the root view for later lookup.
        setRootTag(root);
        // Marks the binding dirty and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is used; requestRebind is called after the lock is released.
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
        // Always false, because zero observable fields were registered.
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
