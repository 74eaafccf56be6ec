/*
 * Wires the other_income_edittext_layout views into the binding and tracks whether a rebind is
 * pending. The public constructor has mapBindings walk the view tree into an eight-slot array:
 * slot 0 holds the root LinearLayout and slots 1 to 7 hold the views listed in sViewsWithIds. The
 * private constructor hands those slots to the superclass and marks the binding dirty. With no
 * variables or observed fields, executeBindings only clears the flag, so the binding itself never
 * writes to the views.
 */
package com.gardavik.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.gardavik.R;

public class OtherIncomeEdittextLayoutBindingImpl extends OtherIncomeEdittextLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Maps each view id to its slot in the mapBindings array; numbering starts at 1 because
        // slot 0 is the root.
        sViewsWithIds.put(R.id.header_ll, 1);
        sViewsWithIds.put(R.id.tel_other_income, 2);
        sViewsWithIds.put(R.id.tv_other_income, 3);
        sViewsWithIds.put(R.id.approvd_amt, 4);
        sViewsWithIds.put(R.id.tv_approved_amount, 5);
        sViewsWithIds.put(R.id.file_attach, 6);
        sViewsWithIds.put(R.id.fileSize, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public OtherIncomeEdittextLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is one root slot plus the seven ids above; it has to grow with every id added to
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private OtherIncomeEdittextLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass's parameter order. For example, approvdAmt, the first
        // view parameter, takes slot 4 because approvd_amt was given index 4 above.
        super(bindingComponent, root, 0
            , (com.google.android.material.textfield.TextInputLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.LinearLayout) bindings[1]
            , (com.google.android.material.textfield.TextInputLayout) bindings[2]
            , (com.google.android.material.textfield.TextInputEditText) bindings[5]
            , (com.google.android.material.textfield.TextInputEditText) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root view's plain tag once mapping is finished.
        this.mboundView0.setTag(null);
        // Records this binding on root, so binding the same view again returns this instance
        // instead of mapping the tree again.
        setRootTag(root);
        // Starts dirty, so hasPendingBindings reports true until the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock makes this write consistent with the reads and writes in hasPendingBindings and
        // executeBindings.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Asks for executeBindings to run later instead of calling it directly.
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

    /**
     * This layout declares no variables; any id and value are accepted and dropped, and true is
     * returned every time.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so a change notification never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing in the layout is driven by an expression; resetting the flag ends the
            // pending state.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
