/*
 * Builds the concrete binding for activity_itdeclaration. mapBindings walks the root view tree and
 * fills an array in which each view sits at the slot sViewsWithIds gives its id, and the private
 * constructor casts those slots into the superclass fields. The layout binds no variables or
 * observed fields, so a binding pass only clears mDirtyFlags: invalidateAll marks the binding
 * dirty and asks for a rebind, hasPendingBindings reports whether that pass is still owed, and
 * executeBindings settles it.
 */
package com.gardavik.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.gardavik.unifiednyggs_sgkindia.R;

public class ActivityItdeclarationBindingImpl extends ActivityItdeclarationBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps a view id to its slot in the bindings array; slot 0 holds the root, so the ids fill
     * slots 1 to 16.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The id is named toolbar_ while the field it fills is toolbar; only slot 1 links them.
        sViewsWithIds.put(R.id.toolbar_, 1);
        sViewsWithIds.put(R.id.ivToolbarBackIcon, 2);
        sViewsWithIds.put(R.id.tvToolbarTitle, 3);
        // From here some ids come from com.gardavik.R and the rest from the imported R; each entry
        // must name the class holding the id the layout gives that view, or mapBindings finds no
        // view for that slot.
        sViewsWithIds.put(com.gardavik.R.id.llIt, 4);
        sViewsWithIds.put(R.id.tvTitle, 5);
        sViewsWithIds.put(com.gardavik.R.id.unlockBtn, 6);
        sViewsWithIds.put(R.id.switchRepaying, 7);
        sViewsWithIds.put(com.gardavik.R.id.mcvMain, 8);
        sViewsWithIds.put(com.gardavik.R.id.tvNotice, 9);
        sViewsWithIds.put(com.gardavik.R.id.tvTimePeriod, 10);
        sViewsWithIds.put(com.gardavik.R.id.guidline1, 11);
        sViewsWithIds.put(com.gardavik.R.id.fromDate, 12);
        sViewsWithIds.put(com.gardavik.R.id.toDate, 13);
        sViewsWithIds.put(com.gardavik.R.id.tvTimeBW, 14);
        sViewsWithIds.put(com.gardavik.R.id.saveBtn, 15);
        sViewsWithIds.put(com.gardavik.R.id.btnCancel, 16);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ActivityItdeclarationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 is the array length: the root in slot 0 plus sixteen ids in slots 1 to 16.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ActivityItdeclarationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 local fields matches the empty onFieldChange. Arguments follow the superclass
        // parameter order, not slot order: slot 16 (btnCancel) comes first and slot 6 (unlockBtn)
        // last.
        super(bindingComponent, root, 0
            , (com.google.android.material.button.MaterialButton) bindings[16]
            , (com.google.android.material.textview.MaterialTextView) bindings[12]
            , (androidx.constraintlayout.widget.Guideline) bindings[11]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[4]
            , (com.google.android.material.card.MaterialCardView) bindings[8]
            , (com.google.android.material.button.MaterialButton) bindings[15]
            , (androidx.appcompat.widget.SwitchCompat) bindings[7]
            , (com.google.android.material.textview.MaterialTextView) bindings[13]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (android.widget.TextView) bindings[9]
            , (com.google.android.material.textview.MaterialTextView) bindings[14]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (com.google.android.material.button.MaterialButton) bindings[6]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag the layout put on the root for mapBindings to read.
        this.rootLayout.setTag(null);
        // Stores this binding on the root view so the library can find it from that view later.
        setRootTag(root);
        // Marks the binding dirty once so the first binding pass is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag used; this replaces the field's initial all-ones value.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * True from construction until executeBindings runs, and again after each invalidateAll.
     */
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
        // With no variables declared, any id and value are accepted and dropped, and true is
        // returned.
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
            // Only resets the flags under the same lock; no view is updated.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
