/*
 * Checks the data-binding setup of the app's bound layouts under Robolectric. A fixed table pairs
 * each layout id with the binding class it must produce. The first test inflates every entry
 * through DataBindingUtil, checks the class, the root-to-binding link and the empty root tag, then
 * checks that the mapper turns the "layout/<name>_0" key back into the same id. The second test
 * inflates the home screen and checks that its included content and toolbar fields point at the
 * very views found by id. Both tests use the inflater() helper, which handles the home layout's
 * fragment tag.
 */
package com.gardavik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.test.core.app.ApplicationProvider;

import com.gardavik.databinding.ActivityAadharValidateBindingImpl;
import com.gardavik.databinding.ActivityAddMemberBindingImpl;
import com.gardavik.databinding.ActivityApplyForApproveWeekOffMainBindingImpl;
import com.gardavik.databinding.ActivityApplyWeekOffBindingImpl;
import com.gardavik.databinding.ActivityApproverWeekOffMainBindingImpl;
import com.gardavik.databinding.ActivityDailyAttendanceBindingImpl;
import com.gardavik.databinding.ActivityFileAttachmentBindingImpl;
import com.gardavik.databinding.ActivityHomeBindingImpl;
import com.gardavik.databinding.ActivityHomeLoanRepaymentBindingImpl;
import com.gardavik.databinding.ActivityHomeLoanRepaymentProofBindingImpl;
import com.gardavik.databinding.ActivityHouseRentDetailsBindingImpl;
import com.gardavik.databinding.ActivityHouseRentDetailsProofBindingImpl;
import com.gardavik.databinding.ActivityHrViewAttendanceListBindingImpl;
import com.gardavik.databinding.ActivityItdeclarationBindingImpl;
import com.gardavik.databinding.ActivityItdeclarationProofSettingBindingImpl;
import com.gardavik.databinding.ActivityIttaxDeclarationsEmployeeListBindingImpl;
import com.gardavik.databinding.ActivityManageDocumentBindingImpl;
import com.gardavik.databinding.ActivityMangerListBindingImpl;
import com.gardavik.databinding.ActivityMrnAddQrTripBindingImpl;
import com.gardavik.databinding.ActivityMrnAddSupplierTripBindingImpl;
import com.gardavik.databinding.ActivityMrnSuppliersBindingImpl;
import com.gardavik.databinding.ActivityMyTeamMainBindingImpl;
import com.gardavik.databinding.ActivityMyTeamSelectionBindingImpl;
import com.gardavik.databinding.ActivityOtherDynamicFormBindingImpl;
import com.gardavik.databinding.ActivityOtherDynamicForm2BindingImpl;
import com.gardavik.databinding.ActivityOtherInvestmentBindingImpl;
import com.gardavik.databinding.ActivityOtherSourceOfIncomeBindingImpl;
import com.gardavik.databinding.ActivityOtherSrcOfIncomeNewBindingImpl;
import com.gardavik.databinding.ActivityRentallncomeBindingImpl;
import com.gardavik.databinding.ActivityRentallncomeProofBindingImpl;
import com.gardavik.databinding.ActivitySection80CactivityBindingImpl;
import com.gardavik.databinding.ActivitySection80DactivityBindingImpl;
import com.gardavik.databinding.ActivitySupervisorAttendanceBindingImpl;
import com.gardavik.databinding.ActivityTaxBindingImpl;
import com.gardavik.databinding.ActivityTaxDeclarationsFormBindingImpl;
import com.gardavik.databinding.ActivityTaxDeclarationsProofFormBindingImpl;
import com.gardavik.databinding.ActivityUserWeekOffMainBindingImpl;
import com.gardavik.databinding.ActivityWeekOffMainSelectionBindingImpl;
import com.gardavik.databinding.FragmentViewAttendanceListBindingImpl;
import com.gardavik.databinding.LayoutContentHomeBindingImpl;
import com.gardavik.databinding.LayoutFilesViewnewBindingImpl;
import com.gardavik.databinding.OtherIncomeEdittextLayoutBindingImpl;
import com.gardavik.databinding.OtherIncomeProofedittextLayoutBindingImpl;
import com.gardavik.databinding.RowApplyWeekoffCardBindingImpl;
import com.gardavik.databinding.RowApproverWeekoffCardBindingImpl;
import com.gardavik.databinding.RowAttendBindingImpl;
import com.gardavik.databinding.RowCalendarCellBindingImpl;
import com.gardavik.databinding.RowCategoryBindingImpl;
import com.gardavik.databinding.RowDailyActivityBindingImpl;
import com.gardavik.databinding.RowDailynewActivityBindingImpl;
import com.gardavik.databinding.RowDocTrailBindingImpl;
import com.gardavik.databinding.RowDocumentBindingImpl;
import com.gardavik.databinding.RowEmployeeListBindingImpl;
import com.gardavik.databinding.RowIsmanagerBindingImpl;
import com.gardavik.databinding.RowLivetrackTimelineBindingImpl;
import com.gardavik.databinding.RowLoginImageBindingImpl;
import com.gardavik.databinding.RowStockGatepassesBindingImpl;
import com.gardavik.databinding.RowTeamMemberCardBindingImpl;
import com.gardavik.databinding.RowUserProfileWeekOffBindingImpl;
import com.gardavik.databinding.RowUserWeekOffCardBindingImpl;
import com.gardavik.databinding.ActivityHomeBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DataBinderMapperTest {

    /**
     * Each row is {layout id, expected binding class}. row[0] is read as an Integer and row[1] is
     * compared by identity with the runtime class, so every row must keep that order and name the
     * concrete Impl type.
     */
    private static final Object[][] LAYOUTS = {
        {R.layout.activity_aadhar_validate, ActivityAadharValidateBindingImpl.class},
        {R.layout.activity_add_member, ActivityAddMemberBindingImpl.class},
        {R.layout.activity_apply_for_approve_week_off_main, ActivityApplyForApproveWeekOffMainBindingImpl.class},
        {R.layout.activity_apply_week_off, ActivityApplyWeekOffBindingImpl.class},
        {R.layout.activity_approver_week_off_main, ActivityApproverWeekOffMainBindingImpl.class},
        {R.layout.activity_daily_attendance, ActivityDailyAttendanceBindingImpl.class},
        {R.layout.activity_file_attachment, ActivityFileAttachmentBindingImpl.class},
        {R.layout.activity_home, ActivityHomeBindingImpl.class},
        {R.layout.activity_home_loan_repayment, ActivityHomeLoanRepaymentBindingImpl.class},
        {R.layout.activity_home_loan_repayment_proof, ActivityHomeLoanRepaymentProofBindingImpl.class},
        {R.layout.activity_house_rent_details, ActivityHouseRentDetailsBindingImpl.class},
        {R.layout.activity_house_rent_details_proof, ActivityHouseRentDetailsProofBindingImpl.class},
        {R.layout.activity_hr_view_attendance_list, ActivityHrViewAttendanceListBindingImpl.class},
        {R.layout.activity_itdeclaration, ActivityItdeclarationBindingImpl.class},
        {R.layout.activity_itdeclaration_proof_setting, ActivityItdeclarationProofSettingBindingImpl.class},
        {R.layout.activity_ittax_declarations_employee_list, ActivityIttaxDeclarationsEmployeeListBindingImpl.class},
        {R.layout.activity_manage_document, ActivityManageDocumentBindingImpl.class},
        {R.layout.activity_manger_list, ActivityMangerListBindingImpl.class},
        {R.layout.activity_mrn_add_qr_trip, ActivityMrnAddQrTripBindingImpl.class},
        {R.layout.activity_mrn_add_supplier_trip, ActivityMrnAddSupplierTripBindingImpl.class},
        {R.layout.activity_mrn_suppliers, ActivityMrnSuppliersBindingImpl.class},
        {R.layout.activity_my_team_main, ActivityMyTeamMainBindingImpl.class},
        {R.layout.activity_my_team_selection, ActivityMyTeamSelectionBindingImpl.class},
        {R.layout.activity_other_dynamic_form, ActivityOtherDynamicFormBindingImpl.class},
        {R.layout.activity_other_dynamic_form2, ActivityOtherDynamicForm2BindingImpl.class},
        {R.layout.activity_other_investment, ActivityOtherInvestmentBindingImpl.class},
        {R.layout.activity_other_source_of_income, ActivityOtherSourceOfIncomeBindingImpl.class},
        {R.layout.activity_other_src_of_income_new, ActivityOtherSrcOfIncomeNewBindingImpl.class},
        {R.layout.activity_rentallncome, ActivityRentallncomeBindingImpl.class},
        {R.layout.activity_rentallncome_proof, ActivityRentallncomeProofBindingImpl.class},
        {R.layout.activity_section80_cactivity, ActivitySection80CactivityBindingImpl.class},
        {R.layout.activity_section80_dactivity, ActivitySection80DactivityBindingImpl.class},
        {R.layout.activity_supervisor_attendance, ActivitySupervisorAttendanceBindingImpl.class},
        {R.layout.activity_tax, ActivityTaxBindingImpl.class},
        {R.layout.activity_tax_declarations_form, ActivityTaxDeclarationsFormBindingImpl.class},
        {R.layout.activity_tax_declarations_proof_form, ActivityTaxDeclarationsProofFormBindingImpl.class},
        {R.layout.activity_user_week_off_main, ActivityUserWeekOffMainBindingImpl.class},
        {R.layout.activity_week_off_main_selection, ActivityWeekOffMainSelectionBindingImpl.class},
        {R.layout.fragment_view_attendance_list, FragmentViewAttendanceListBindingImpl.class},
        {R.layout.layout_content_home, LayoutContentHomeBindingImpl.class},
        {R.layout.layout_files_viewnew, LayoutFilesViewnewBindingImpl.class},
        {R.layout.other_income_edittext_layout, OtherIncomeEdittextLayoutBindingImpl.class},
        {R.layout.other_income_proofedittext_layout, OtherIncomeProofedittextLayoutBindingImpl.class},
        {R.layout.row_apply_weekoff_card, RowApplyWeekoffCardBindingImpl.class},
        {R.layout.row_approver_weekoff_card, RowApproverWeekoffCardBindingImpl.class},
        {R.layout.row_attend, RowAttendBindingImpl.class},
        {R.layout.row_calendar_cell, RowCalendarCellBindingImpl.class},
        {R.layout.row_category, RowCategoryBindingImpl.class},
        {R.layout.row_daily_activity, RowDailyActivityBindingImpl.class},
        {R.layout.row_dailynew_activity, RowDailynewActivityBindingImpl.class},
        {R.layout.row_doc_trail, RowDocTrailBindingImpl.class},
        {R.layout.row_document, RowDocumentBindingImpl.class},
        {R.layout.row_employee_list, RowEmployeeListBindingImpl.class},
        {R.layout.row_ismanager, RowIsmanagerBindingImpl.class},
        {R.layout.row_livetrack_timeline, RowLivetrackTimelineBindingImpl.class},
        {R.layout.row_login_image, RowLoginImageBindingImpl.class},
        {R.layout.row_stock_gatepasses, RowStockGatepassesBindingImpl.class},
        {R.layout.row_team_member_card, RowTeamMemberCardBindingImpl.class},
        {R.layout.row_user_profile_week_off, RowUserProfileWeekOffBindingImpl.class},
        {R.layout.row_user_week_off_card, RowUserWeekOffCardBindingImpl.class},
    };

    @Test
    public void everyMappedLayoutInflatesToItsBindingAndItsTagMapsBack() {
        LayoutInflater inflater = inflater();
        Context context = inflater.getContext();
        DataBinderMapperImpl mapper = new DataBinderMapperImpl();

        // Guards the table size. Adding or removing a bound layout means changing both a row and
        // this count, so a dropped row fails here instead of going untested.
        assertEquals(60, LAYOUTS.length);
        for (Object[] row : LAYOUTS) {
            int layoutId = (Integer) row[0];
            // Turns the id back into its resource name, e.g. "activity_home". That name labels
            // every assertion below and builds the mapper key.
            String name = context.getResources().getResourceEntryName(layoutId);

            // A null parent with attachToRoot false returns the inflated root on its own.
            // DataBindingUtil picks the binding class for that layout through the app's mapper.
            ViewDataBinding binding = DataBindingUtil.inflate(inflater, layoutId, null, false);
            // Compares Class objects by identity, with the layout name as the message so a failure
            // names the layout.
            assertSame(name, row[1], binding.getClass());
            // The root must lead back to this same binding object, which later getBinding calls on
            // that view rely on.
            assertSame(name, binding, DataBindingUtil.getBinding(binding.getRoot()));
            // The root must carry no tag once bound, so the key tag the layout is matched by is
            // not left behind on the view.
            assertNull(name, binding.getRoot().getTag());
            // Runs the binding expressions with every variable still unset, so a layout whose
            // expressions fail on null or default values fails here.
            binding.executePendingBindings();

            // The key follows the "layout/<name>_0" form, e.g. "layout/activity_home_0", and must
            // map back to R.layout.activity_home.
            assertEquals(name, layoutId, mapper.getLayoutId("layout/" + name + "_0"));
        }
        // An unknown key yields 0 rather than an exception.
        assertEquals(0, mapper.getLayoutId("layout/no_such_layout_0"));
        assertEquals("_all", mapper.convertBrIdToString(BR._all));
    }

    @Test
    public void theHomeScreenBindsItsIncludedContent() {
        // Inflates through the same themed inflater as the first test, so the home layout's
        // fragment tag is handled the same way.
        ActivityHomeBinding home = ActivityHomeBinding.inflate(inflater());

        // The include gets its own binding object, of the concrete content-home class, held as a
        // field of the home binding.
        assertSame(LayoutContentHomeBindingImpl.class, home.layoutContentHome.getClass());
        // That binding's root must be the very view the include's id finds in the home tree, not a
        // separate copy.
        assertSame(home.layoutContentHome.getRoot(), home.getRoot().findViewById(R.id.layout_content_home));
        // Fields of the included binding reach into the same tree, so recyclerHrModules is also
        // found from the home root.
        assertSame(home.layoutContentHome.recyclerHrModules,
                home.getRoot().findViewById(R.id.recyclerHrModules));
        assertSame(home.toolbar, home.getRoot().findViewById(R.id.toolbar));
    }

    private static LayoutInflater inflater() {
        // Wrapping the application context with AppTheme lets the layouts resolve theme attributes
        // that the bare application context may lack.
        Context context = new ContextThemeWrapper(ApplicationProvider.getApplicationContext(), R.style.AppTheme);
        // Cloning gives the test an inflater of its own, so the factory set below stays off the
        // one LayoutInflater.from shares for the context. setFactory2 accepts only one factory per
        // inflater.
        LayoutInflater inflater = LayoutInflater.from(context).cloneInContext(context);
        // activity_home holds the drawer's <fragment>, which only a FragmentActivity can inflate;
        // a plain frame stands in for it here (the drawer fragment is a screen of its own).
        inflater.setFactory2(new LayoutInflater.Factory2() {
            @Override
            public View onCreateView(View parent, String name, Context ctx, AttributeSet attrs) {
                // Only the fragment tag is replaced, by a FrameLayout built from the same
                // attributes so it keeps its id. Returning null for any other name lets the
                // inflater create that view itself.
                return "fragment".equals(name) ? new FrameLayout(ctx, attrs) : null;
            }

            @Override
            public View onCreateView(String name, Context ctx, AttributeSet attrs) {
                // The parentless overload forwards with a null parent, so both entry points treat
                // the fragment tag alike.
                return onCreateView(null, name, ctx, attrs);
            }
        });
        return inflater;
    }
}
