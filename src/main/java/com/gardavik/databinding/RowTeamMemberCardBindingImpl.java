/*
 * Binds the team member card layout. A static table gives 35 view ids fixed array slots,
 * mapBindings fills a 36-slot array from the inflated root, and the private constructor hands each
 * slot, cast to its view type, to the superclass so the views become fields. No variables or
 * observed fields are kept. A single dirty flag, set by the constructor and by invalidateAll and
 * cleared by executeBindings under the object's lock, is what hasPendingBindings reports.
 * executeBindings changes no view, so a rebind only resets that flag.
 */
package com.gardavik.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.gardavik.R;

public class RowTeamMemberCardBindingImpl extends RowTeamMemberCardBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots start at 1 because slot 0 is the root, found by its binding tag. Each put maps an
        // R.id to the array index the constructor reads, for example tvName to 2 and
        // rvTeamCalendar to 15.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivMemberImage, 1);
        sViewsWithIds.put(R.id.tvName, 2);
        sViewsWithIds.put(R.id.guideline1, 3);
        sViewsWithIds.put(R.id.guideline2, 4);
        sViewsWithIds.put(R.id.tvEmpCode, 5);
        sViewsWithIds.put(R.id.view1, 6);
        sViewsWithIds.put(R.id.tvDesignation, 7);
        sViewsWithIds.put(R.id.view2, 8);
        sViewsWithIds.put(R.id.tvDepartment, 9);
        sViewsWithIds.put(R.id.llMain, 10);
        sViewsWithIds.put(R.id.ivPrevious, 11);
        sViewsWithIds.put(R.id.monthYearTV, 12);
        sViewsWithIds.put(R.id.ivNext, 13);
        sViewsWithIds.put(R.id.llWeekDays, 14);
        sViewsWithIds.put(R.id.rvTeamCalendar, 15);
        sViewsWithIds.put(R.id.llPresentAbsent, 16);
        sViewsWithIds.put(R.id.ivPresent, 17);
        sViewsWithIds.put(R.id.tvPresent, 18);
        sViewsWithIds.put(R.id.ivAbsent, 19);
        sViewsWithIds.put(R.id.tvAbsent, 20);
        sViewsWithIds.put(R.id.llHalfDayOutdoor, 21);
        sViewsWithIds.put(R.id.ivHalfDay, 22);
        sViewsWithIds.put(R.id.tvHalfDay, 23);
        sViewsWithIds.put(R.id.ivOutdoorDuty, 24);
        sViewsWithIds.put(R.id.tvOutdoor, 25);
        sViewsWithIds.put(R.id.llLeaveHoliday, 26);
        sViewsWithIds.put(R.id.ivLeave, 27);
        sViewsWithIds.put(R.id.tvLeave, 28);
        sViewsWithIds.put(R.id.ivHoliday, 29);
        sViewsWithIds.put(R.id.tvHoliday, 30);
        sViewsWithIds.put(R.id.llLeaveWithoutCheckedIn, 31);
        sViewsWithIds.put(R.id.ivLeaveWithoutPay, 32);
        sViewsWithIds.put(R.id.tvLeaveWithoutPay, 33);
        sViewsWithIds.put(R.id.ivCheckedIn, 34);
        sViewsWithIds.put(R.id.tvCheckedIn, 35);
    }

    public RowTeamMemberCardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 36 is the root slot plus the 35 id slots, so the highest index put above, 35, still fits
        // in the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 36, sIncludes, sViewsWithIds));
    }
    private RowTeamMemberCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the superclass constructor's parameter order, not slot order: slot
        // 1, ivMemberImage, is passed as a CircleImageView, and slot 2, tvName, as a TextView. A
        // slot number changed in the table above needs the same change here, or the cast fails or
        // the wrong view lands in a field.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.Guideline) bindings[3]
            , (androidx.constraintlayout.widget.Guideline) bindings[4]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[34]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.ImageView) bindings[32]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[1]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.LinearLayout) bindings[31]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.TextView) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[18]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[8]
            );
        // Only employeeCard's tag is cleared, since the other views were located through the id
        // table rather than by tag.
        this.employeeCard.setTag(null);
        // setRootTag stores this binding on the root view, so the binding can later be looked up
        // from that view.
        setRootTag(root);
        // The binding starts out dirty, so hasPendingBindings returns true until executeBindings
        // first runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 overwrites the all-ones value the field starts with, and any non-zero value
                // counts as pending.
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
        // No variable is kept: every id and value returns true and changes nothing.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because no observable field is registered and the superclass got a local
        // field count of 0.
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flag is read and written under this same lock in all three methods, because a long
        // write is not atomic in Java without it.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
