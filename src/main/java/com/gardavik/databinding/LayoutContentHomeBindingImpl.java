/*
 * Builds the home content binding by running mapBindings once over the inflated tree. This fills a
 * 12-slot array, with the top FrameLayout at slot 0 and the eleven id'd views at slots 1 to 11.
 * The private constructor casts the slots in the parent's parameter order, and the FrameLayout is
 * kept privately. There are no expressions, so the dirty flag alone decides whether
 * executeBindings still has to run, and that run only clears it.
 */
package com.gardavik.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.gardavik.R;

public class LayoutContentHomeBindingImpl extends LayoutContentHomeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // In this table each LinearLayout id is listed just before a RecyclerView id; the numbers
        // must match the bindings[] indexes in the private constructor.
        sViewsWithIds.put(R.id.slider, 1);
        sViewsWithIds.put(R.id.llDashboardAdmin, 2);
        sViewsWithIds.put(R.id.recyclerDashboardAdmin, 3);
        sViewsWithIds.put(R.id.llHrnewModules, 4);
        sViewsWithIds.put(R.id.recyclerHrnewModules, 5);
        sViewsWithIds.put(R.id.llHrModules, 6);
        sViewsWithIds.put(R.id.recyclerHrModules, 7);
        sViewsWithIds.put(R.id.llPnmModules, 8);
        sViewsWithIds.put(R.id.recyclerPnmModules, 9);
        sViewsWithIds.put(R.id.llStoreModules, 10);
        sViewsWithIds.put(R.id.recyclerStoreModules, 11);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public LayoutContentHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 slots: index 0 for the root plus ids 1 to 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private LayoutContentHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // For example, recyclerHrModules is slot 7 and is passed seventh, after the five
        // LinearLayouts and recyclerDashboardAdmin (slot 3).
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (androidx.viewpager2.widget.ViewPager2) bindings[1]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the inflation tag on the top FrameLayout before setRootTag attaches this binding
        // to the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x1 and schedules the first executeBindings.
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
            // Every variable id is accepted, since the layout declares no variables.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields exist, so this never requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Reset under the lock that hasPendingBindings also takes.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
