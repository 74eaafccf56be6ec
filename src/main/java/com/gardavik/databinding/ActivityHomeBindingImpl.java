/*
 * Binds activity_home: a DrawerLayout root wrapping a LinearLayout that includes
 * layout_content_home, plus a Toolbar located by id. The included binding is the single local
 * field, so a whole-object change in it sets a dirty bit here. invalidateAll, hasPendingBindings,
 * setLifecycleOwner and executeBindings all forward to the included binding, which keeps parent
 * and child in step. Dirty state is kept in mDirtyFlags and read or written inside synchronized
 * blocks.
 */
package com.gardavik.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.gardavik.BR;
import com.gardavik.R;

public class ActivityHomeBindingImpl extends ActivityHomeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Four slots: 0 holds the DrawerLayout, 1 the LinearLayout, 2 the included binding and 3
        // the Toolbar.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        // The include sits inside the view in slot 1, and its binding, built from
        // layout_content_home, lands in slot 2.
        sIncludes.setIncludes(1,
            new String[] {"layout_content_home"},
            new int[] {2},
            new int[] {R.layout.layout_content_home});
        sViewsWithIds = new SparseIntArray();
        // The Toolbar is found by id rather than by tag and stored in slot 3.
        sViewsWithIds.put(R.id.toolbar, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public ActivityHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 leaves room for field 0, which onFieldChange treats as the
        // included binding.
        super(bindingComponent, root, 1
            , (androidx.drawerlayout.widget.DrawerLayout) bindings[0]
            , (com.gardavik.databinding.LayoutContentHomeBinding) bindings[2]
            , (androidx.appcompat.widget.Toolbar) bindings[3]
            );
        this.drawerLayout.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Makes this binding the container of the included one, so the child's rebind requests go
        // through this binding.
        setContainedBinding(this.layoutContentHome);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 marks a full refresh. Bit 0x1 is left for changes reported by the
                // included binding.
                mDirtyFlags = 0x2L;
        }
        // The included binding is invalidated as well, so a full refresh reaches its views too.
        layoutContentHome.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here even when this binding's own
        // flags are 0.
        if (layoutContentHome.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // No variables are declared, so every id reports true and nothing is kept.
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The same owner is handed to the included binding, so both observe under one lifecycle.
        layoutContentHome.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Field 0 is the included binding. Any other localFieldId falls through to false.
                return onChangeLayoutContentHome((com.gardavik.databinding.LayoutContentHomeBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutContentHome(com.gardavik.databinding.LayoutContentHomeBinding LayoutContentHome, int fieldId) {
        // Only a whole-object change (BR._all) sets bit 0x1. A change to one property of the
        // included binding returns false and marks nothing.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and reset under the lock, so a change that arrives during this pass
            // sets a fresh bit for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs the included binding's pending work within this same pass.
        executeBindingsOn(layoutContentHome);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
