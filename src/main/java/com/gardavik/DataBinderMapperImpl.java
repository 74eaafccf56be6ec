/*
 * Turns a layout resource id and its root view's tag into the matching ViewDataBinding object for
 * sixty layouts, and answers the reverse lookups that a DataBinderMapper must provide. A layout id
 * first passes through INTERNAL_LAYOUT_ID_LOOKUP, which gives a local number from 1 to 60. The
 * switch in getDataBinder uses that number to pick a binding class, and the view's tag must equal
 * one exact "layout/<name>_0" string before that class is built. getLayoutId goes the other way:
 * it turns such a tag string back into the resource id through InnerLayoutIdLookup, so both tables
 * and the switch must list the same layouts with the same tag strings. All state is static and is
 * filled by static initializers, so instances hold no data of their own.
 */
package com.gardavik;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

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
import com.gardavik.databinding.ActivityOtherDynamicForm2BindingImpl;
import com.gardavik.databinding.ActivityOtherDynamicFormBindingImpl;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Each layout appears in four places that must stay in step: a LAYOUT_ constant, a put into
 * INTERNAL_LAYOUT_ID_LOOKUP, a case in the single-view getDataBinder, and a key in
 * InnerLayoutIdLookup. Without the put, getDataBinder returns null for that layout. Without the
 * case, the switch falls through to the final return null. Without the InnerLayoutIdLookup key,
 * getLayoutId returns 0 for the tag. Each of these gaps fails quietly, with no exception, so check
 * all four when adding or renaming a layout.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local numbers start at 1 because SparseIntArray.get returns 0 for a key that was never put,
   * and getDataBinder reads 0 as "not a layout of this mapper". A constant of 0 would make its
   * layout unreachable. The values only need to be distinct and positive; here they run from 1 to
   * 60 in a row.
   */
  private static final int LAYOUT_ACTIVITYAADHARVALIDATE = 1;

  private static final int LAYOUT_ACTIVITYADDMEMBER = 2;

  private static final int LAYOUT_ACTIVITYAPPLYFORAPPROVEWEEKOFFMAIN = 3;

  private static final int LAYOUT_ACTIVITYAPPLYWEEKOFF = 4;

  private static final int LAYOUT_ACTIVITYAPPROVERWEEKOFFMAIN = 5;

  private static final int LAYOUT_ACTIVITYDAILYATTENDANCE = 6;

  private static final int LAYOUT_ACTIVITYFILEATTACHMENT = 7;

  /**
   * Worked number used in later examples: activity_home is local number 8.
   */
  private static final int LAYOUT_ACTIVITYHOME = 8;

  private static final int LAYOUT_ACTIVITYHOMELOANREPAYMENT = 9;

  private static final int LAYOUT_ACTIVITYHOMELOANREPAYMENTPROOF = 10;

  private static final int LAYOUT_ACTIVITYHOUSERENTDETAILS = 11;

  private static final int LAYOUT_ACTIVITYHOUSERENTDETAILSPROOF = 12;

  private static final int LAYOUT_ACTIVITYHRVIEWATTENDANCELIST = 13;

  private static final int LAYOUT_ACTIVITYITDECLARATION = 14;

  private static final int LAYOUT_ACTIVITYITDECLARATIONPROOFSETTING = 15;

  private static final int LAYOUT_ACTIVITYITTAXDECLARATIONSEMPLOYEELIST = 16;

  private static final int LAYOUT_ACTIVITYMANAGEDOCUMENT = 17;

  private static final int LAYOUT_ACTIVITYMANGERLIST = 18;

  private static final int LAYOUT_ACTIVITYMRNADDQRTRIP = 19;

  private static final int LAYOUT_ACTIVITYMRNADDSUPPLIERTRIP = 20;

  private static final int LAYOUT_ACTIVITYMRNSUPPLIERS = 21;

  private static final int LAYOUT_ACTIVITYMYTEAMMAIN = 22;

  private static final int LAYOUT_ACTIVITYMYTEAMSELECTION = 23;

  /**
   * activity_other_dynamic_form gets 24 and activity_other_dynamic_form2 gets 25. They are
   * separate layouts with separate binding classes and separate tags, even though their names
   * differ only by the trailing 2.
   */
  private static final int LAYOUT_ACTIVITYOTHERDYNAMICFORM = 24;

  private static final int LAYOUT_ACTIVITYOTHERDYNAMICFORM2 = 25;

  private static final int LAYOUT_ACTIVITYOTHERINVESTMENT = 26;

  private static final int LAYOUT_ACTIVITYOTHERSOURCEOFINCOME = 27;

  private static final int LAYOUT_ACTIVITYOTHERSRCOFINCOMENEW = 28;

  private static final int LAYOUT_ACTIVITYRENTALLNCOME = 29;

  private static final int LAYOUT_ACTIVITYRENTALLNCOMEPROOF = 30;

  private static final int LAYOUT_ACTIVITYSECTION80CACTIVITY = 31;

  private static final int LAYOUT_ACTIVITYSECTION80DACTIVITY = 32;

  private static final int LAYOUT_ACTIVITYSUPERVISORATTENDANCE = 33;

  private static final int LAYOUT_ACTIVITYTAX = 34;

  private static final int LAYOUT_ACTIVITYTAXDECLARATIONSFORM = 35;

  private static final int LAYOUT_ACTIVITYTAXDECLARATIONSPROOFFORM = 36;

  private static final int LAYOUT_ACTIVITYUSERWEEKOFFMAIN = 37;

  private static final int LAYOUT_ACTIVITYWEEKOFFMAINSELECTION = 38;

  /**
   * The numbering follows the alphabetical order of layout names. activity_ names come first, then
   * fragment_, layout_, other_income_ and row_. No code relies on this order, only on each value
   * being unique and above 0.
   */
  private static final int LAYOUT_FRAGMENTVIEWATTENDANCELIST = 39;

  private static final int LAYOUT_LAYOUTCONTENTHOME = 40;

  private static final int LAYOUT_LAYOUTFILESVIEWNEW = 41;

  private static final int LAYOUT_OTHERINCOMEEDITTEXTLAYOUT = 42;

  private static final int LAYOUT_OTHERINCOMEPROOFEDITTEXTLAYOUT = 43;

  private static final int LAYOUT_ROWAPPLYWEEKOFFCARD = 44;

  private static final int LAYOUT_ROWAPPROVERWEEKOFFCARD = 45;

  /**
   * Worked number used in later examples: row_attend is local number 46.
   */
  private static final int LAYOUT_ROWATTEND = 46;

  private static final int LAYOUT_ROWCALENDARCELL = 47;

  private static final int LAYOUT_ROWCATEGORY = 48;

  private static final int LAYOUT_ROWDAILYACTIVITY = 49;

  private static final int LAYOUT_ROWDAILYNEWACTIVITY = 50;

  private static final int LAYOUT_ROWDOCTRAIL = 51;

  private static final int LAYOUT_ROWDOCUMENT = 52;

  private static final int LAYOUT_ROWEMPLOYEELIST = 53;

  private static final int LAYOUT_ROWISMANAGER = 54;

  private static final int LAYOUT_ROWLIVETRACKTIMELINE = 55;

  private static final int LAYOUT_ROWLOGINIMAGE = 56;

  private static final int LAYOUT_ROWSTOCKGATEPASSES = 57;

  private static final int LAYOUT_ROWTEAMMEMBERCARD = 58;

  private static final int LAYOUT_ROWUSERPROFILEWEEKOFF = 59;

  /**
   * 60 is the highest local number and also the number of layouts handled. It matches the initial
   * capacity given to INTERNAL_LAYOUT_ID_LOOKUP and to the InnerLayoutIdLookup map.
   */
  private static final int LAYOUT_ROWUSERWEEKOFFCARD = 60;

  /**
   * Keys are R.layout resource ids and values are the LAYOUT_ numbers above. The 60 passed to the
   * constructor is only an initial capacity; the array would grow if more puts were added.
   * getDataBinder only ever reads this table.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(60);

  static {
    // This static block runs once, when the class is initialized, so the table is full before any
    // getDataBinder call can read it. If two layouts were given the same constant, the shared case
    // would accept only one layout's tag, and getDataBinder would throw IllegalArgumentException
    // for the other.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.gardavik.R.layout.activity_aadhar_validate, LAYOUT_ACTIVITYAADHARVALIDATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.gardavik.R.layout.activity_add_member, LAYOUT_ACTIVITYADDMEMBER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.gardavik.R.layout.activity_apply_for_approve_week_off_main, LAYOUT_ACTIVITYAPPLYFORAPPROVEWEEKOFFMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.gardavik.R.layout.activity_apply_week_off, LAYOUT_ACTIVITYAPPLYWEEKOFF);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.gardavik.R.layout.activity_approver_week_off_main, LAYOUT_ACTIVITYAPPROVERWEEKOFFMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.gardavik.R.layout.activity_daily_attendance, LAYOUT_ACTIVITYDAILYATTENDANCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.gardavik.R.layout.activity_file_attachment, LAYOUT_ACTIVITYFILEATTACHMENT);
    // Example: R.layout.activity_home is stored with value 8, so getDataBinder(component, view,
    // R.layout.activity_home) goes to case LAYOUT_ACTIVITYHOME.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.gardavik.R.layout.activity_home, LAYOUT_ACTIVITYHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.gardavik.R.layout.activity_home_loan_repayment, LAYOUT_ACTIVITYHOMELOANREPAYMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.gardavik.R.layout.activity_home_loan_repayment_proof, LAYOUT_ACTIVITYHOMELOANREPAYMENTPROOF);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.gardavik.R.layout.activity_house_rent_details, LAYOUT_ACTIVITYHOUSERENTDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.gardavik.R.layout.activity_house_rent_details_proof, LAYOUT_ACTIVITYHOUSERENTDETAILSPROOF);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.gardavik.R.layout.activity_hr_view_attendance_list, LAYOUT_ACTIVITYHRVIEWATTENDANCELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.gardavik.R.layout.activity_itdeclaration, LAYOUT_ACTIVITYITDECLARATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.gardavik.R.layout.activity_itdeclaration_proof_setting, LAYOUT_ACTIVITYITDECLARATIONPROOFSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.gardavik.R.layout.activity_ittax_declarations_employee_list, LAYOUT_ACTIVITYITTAXDECLARATIONSEMPLOYEELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.gardavik.R.layout.activity_manage_document, LAYOUT_ACTIVITYMANAGEDOCUMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.gardavik.R.layout.activity_manger_list, LAYOUT_ACTIVITYMANGERLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.gardavik.R.layout.activity_mrn_add_qr_trip, LAYOUT_ACTIVITYMRNADDQRTRIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.gardavik.R.layout.activity_mrn_add_supplier_trip, LAYOUT_ACTIVITYMRNADDSUPPLIERTRIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.gardavik.R.layout.activity_mrn_suppliers, LAYOUT_ACTIVITYMRNSUPPLIERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.gardavik.R.layout.activity_my_team_main, LAYOUT_ACTIVITYMYTEAMMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.gardavik.R.layout.activity_my_team_selection, LAYOUT_ACTIVITYMYTEAMSELECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.gardavik.R.layout.activity_other_dynamic_form, LAYOUT_ACTIVITYOTHERDYNAMICFORM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.gardavik.R.layout.activity_other_dynamic_form2, LAYOUT_ACTIVITYOTHERDYNAMICFORM2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.gardavik.R.layout.activity_other_investment, LAYOUT_ACTIVITYOTHERINVESTMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.gardavik.R.layout.activity_other_source_of_income, LAYOUT_ACTIVITYOTHERSOURCEOFINCOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.gardavik.R.layout.activity_other_src_of_income_new, LAYOUT_ACTIVITYOTHERSRCOFINCOMENEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.gardavik.R.layout.activity_rentallncome, LAYOUT_ACTIVITYRENTALLNCOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.gardavik.R.layout.activity_rentallncome_proof, LAYOUT_ACTIVITYRENTALLNCOMEPROOF);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.gardavik.R.layout.activity_section80_cactivity, LAYOUT_ACTIVITYSECTION80CACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.gardavik.R.layout.activity_section80_dactivity, LAYOUT_ACTIVITYSECTION80DACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.gardavik.R.layout.activity_supervisor_attendance, LAYOUT_ACTIVITYSUPERVISORATTENDANCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.gardavik.R.layout.activity_tax, LAYOUT_ACTIVITYTAX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.gardavik.R.layout.activity_tax_declarations_form, LAYOUT_ACTIVITYTAXDECLARATIONSFORM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.gardavik.R.layout.activity_tax_declarations_proof_form, LAYOUT_ACTIVITYTAXDECLARATIONSPROOFFORM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.gardavik.R.layout.activity_user_week_off_main, LAYOUT_ACTIVITYUSERWEEKOFFMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.gardavik.R.layout.activity_week_off_main_selection, LAYOUT_ACTIVITYWEEKOFFMAINSELECTION);
    // The fragment_, layout_, other_income_ and row_ layouts go through the same table and the
    // same tag check as the activity_ layouts. The lookup makes no difference between screens,
    // fragments and list rows.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.gardavik.R.layout.fragment_view_attendance_list, LAYOUT_FRAGMENTVIEWATTENDANCELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.gardavik.R.layout.layout_content_home, LAYOUT_LAYOUTCONTENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.gardavik.R.layout.layout_files_viewnew, LAYOUT_LAYOUTFILESVIEWNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.gardavik.R.layout.other_income_edittext_layout, LAYOUT_OTHERINCOMEEDITTEXTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.gardavik.R.layout.other_income_proofedittext_layout, LAYOUT_OTHERINCOMEPROOFEDITTEXTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.gardavik.R.layout.row_apply_weekoff_card, LAYOUT_ROWAPPLYWEEKOFFCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.gardavik.R.layout.row_approver_weekoff_card, LAYOUT_ROWAPPROVERWEEKOFFCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.gardavik.R.layout.row_attend, LAYOUT_ROWATTEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.gardavik.R.layout.row_calendar_cell, LAYOUT_ROWCALENDARCELL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.gardavik.R.layout.row_category, LAYOUT_ROWCATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.gardavik.R.layout.row_daily_activity, LAYOUT_ROWDAILYACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.gardavik.R.layout.row_dailynew_activity, LAYOUT_ROWDAILYNEWACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.gardavik.R.layout.row_doc_trail, LAYOUT_ROWDOCTRAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.gardavik.R.layout.row_document, LAYOUT_ROWDOCUMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.gardavik.R.layout.row_employee_list, LAYOUT_ROWEMPLOYEELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.gardavik.R.layout.row_ismanager, LAYOUT_ROWISMANAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.gardavik.R.layout.row_livetrack_timeline, LAYOUT_ROWLIVETRACKTIMELINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.gardavik.R.layout.row_login_image, LAYOUT_ROWLOGINIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.gardavik.R.layout.row_stock_gatepasses, LAYOUT_ROWSTOCKGATEPASSES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.gardavik.R.layout.row_team_member_card, LAYOUT_ROWTEAMMEMBERCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.gardavik.R.layout.row_user_profile_week_off, LAYOUT_ROWUSERPROFILEWEEKOFF);
    // Any resource id not put here makes get return 0 in getDataBinder. That leads to a null
    // result rather than an exception.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.gardavik.R.layout.row_user_week_off_card, LAYOUT_ROWUSERWEEKOFFCARD);
  }

  /**
   * Builds the binding for one root view in three steps. First it turns layoutId into a local
   * number. Then it requires a non-null tag on view. Finally, in the matching case, it compares
   * the tag with the one expected string and constructs that binding class from component and
   * view. The result is null only when layoutId is absent from INTERNAL_LAYOUT_ID_LOOKUP. For a
   * known id, a missing or wrong tag always throws. view is only touched for known ids, so a null
   * view with an unknown id still returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get(key) returns 0 when the key was never put. That is why no LAYOUT_
    // constant uses 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // This guard skips the tag read for unknown layouts, so such calls return null without needing
    // any tag on the view.
    if(localizedLayoutId > 0) {
      // The tag is read once and shared by every case below. It is compared with String.equals, so
      // it must be a String with exactly the expected text; an object of any other type never
      // matches.
      final Object tag = view.getTag();
      // For a known layout, a root view without a tag is an error, not a "no binding" result. The
      // RuntimeException is thrown before any case runs.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case follows the same pattern. The expected literal is the receiver of equals. A
      // match returns a new binding. A mismatch throws IllegalArgumentException naming the layout
      // and showing the tag that was received.
      switch(localizedLayoutId) {
        // Trace: R.layout.activity_aadhar_validate maps to 1. A tag of
        // "layout/activity_aadhar_validate_0" returns a new ActivityAadharValidateBindingImpl. A
        // tag of "layout/activity_add_member_0" throws here, even though case 2 would accept it,
        // because the layout id alone chooses the case.
        case  LAYOUT_ACTIVITYAADHARVALIDATE: {
          // The expected string is "layout/", then the layout name, then "_0". The same string is
          // a key in InnerLayoutIdLookup, so getLayoutId on this tag returns the same layout id
          // that chose this case.
          if ("layout/activity_aadhar_validate_0".equals(tag)) {
            return new ActivityAadharValidateBindingImpl(component, view);
          }
          // String concatenation calls toString on the tag, so a tag of a non-String type still
          // produces a readable message instead of a second error.
          throw new IllegalArgumentException("The tag for activity_aadhar_validate is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYADDMEMBER: {
          if ("layout/activity_add_member_0".equals(tag)) {
            return new ActivityAddMemberBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_add_member is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYAPPLYFORAPPROVEWEEKOFFMAIN: {
          if ("layout/activity_apply_for_approve_week_off_main_0".equals(tag)) {
            return new ActivityApplyForApproveWeekOffMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_apply_for_approve_week_off_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYAPPLYWEEKOFF: {
          if ("layout/activity_apply_week_off_0".equals(tag)) {
            return new ActivityApplyWeekOffBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_apply_week_off is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYAPPROVERWEEKOFFMAIN: {
          if ("layout/activity_approver_week_off_main_0".equals(tag)) {
            return new ActivityApproverWeekOffMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_approver_week_off_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDAILYATTENDANCE: {
          if ("layout/activity_daily_attendance_0".equals(tag)) {
            return new ActivityDailyAttendanceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_daily_attendance is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFILEATTACHMENT: {
          if ("layout/activity_file_attachment_0".equals(tag)) {
            return new ActivityFileAttachmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_file_attachment is invalid. Received: " + tag);
        }
        // Trace with local number 8: R.layout.activity_home plus a root tagged
        // "layout/activity_home_0" returns a new ActivityHomeBindingImpl. A root tagged
        // "layout/activity_home_loan_repayment_0" is rejected, because equals does not match on
        // prefixes.
        case  LAYOUT_ACTIVITYHOME: {
          if ("layout/activity_home_0".equals(tag)) {
            return new ActivityHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_home is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHOMELOANREPAYMENT: {
          if ("layout/activity_home_loan_repayment_0".equals(tag)) {
            return new ActivityHomeLoanRepaymentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_home_loan_repayment is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHOMELOANREPAYMENTPROOF: {
          if ("layout/activity_home_loan_repayment_proof_0".equals(tag)) {
            return new ActivityHomeLoanRepaymentProofBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_home_loan_repayment_proof is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHOUSERENTDETAILS: {
          if ("layout/activity_house_rent_details_0".equals(tag)) {
            return new ActivityHouseRentDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_house_rent_details is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHOUSERENTDETAILSPROOF: {
          if ("layout/activity_house_rent_details_proof_0".equals(tag)) {
            return new ActivityHouseRentDetailsProofBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_house_rent_details_proof is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHRVIEWATTENDANCELIST: {
          if ("layout/activity_hr_view_attendance_list_0".equals(tag)) {
            return new ActivityHrViewAttendanceListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_hr_view_attendance_list is invalid. Received: " + tag);
        }
        // activity_itdeclaration and activity_itdeclaration_proof_setting share a prefix, but each
        // case checks its full tag with equals. A view tagged for one layout is never accepted by
        // the other's case.
        case  LAYOUT_ACTIVITYITDECLARATION: {
          if ("layout/activity_itdeclaration_0".equals(tag)) {
            return new ActivityItdeclarationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_itdeclaration is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYITDECLARATIONPROOFSETTING: {
          if ("layout/activity_itdeclaration_proof_setting_0".equals(tag)) {
            return new ActivityItdeclarationProofSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_itdeclaration_proof_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYITTAXDECLARATIONSEMPLOYEELIST: {
          if ("layout/activity_ittax_declarations_employee_list_0".equals(tag)) {
            return new ActivityIttaxDeclarationsEmployeeListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ittax_declarations_employee_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMANAGEDOCUMENT: {
          if ("layout/activity_manage_document_0".equals(tag)) {
            return new ActivityManageDocumentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_manage_document is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMANGERLIST: {
          if ("layout/activity_manger_list_0".equals(tag)) {
            return new ActivityMangerListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_manger_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMRNADDQRTRIP: {
          if ("layout/activity_mrn_add_qr_trip_0".equals(tag)) {
            return new ActivityMrnAddQrTripBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_mrn_add_qr_trip is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMRNADDSUPPLIERTRIP: {
          if ("layout/activity_mrn_add_supplier_trip_0".equals(tag)) {
            return new ActivityMrnAddSupplierTripBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_mrn_add_supplier_trip is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMRNSUPPLIERS: {
          if ("layout/activity_mrn_suppliers_0".equals(tag)) {
            return new ActivityMrnSuppliersBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_mrn_suppliers is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMYTEAMMAIN: {
          if ("layout/activity_my_team_main_0".equals(tag)) {
            return new ActivityMyTeamMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_team_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMYTEAMSELECTION: {
          if ("layout/activity_my_team_selection_0".equals(tag)) {
            return new ActivityMyTeamSelectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_team_selection is invalid. Received: " + tag);
        }
        // The tag checked here has no 2 in it, so views built from activity_other_dynamic_form2
        // fail this case and must arrive with layout id 25 instead.
        case  LAYOUT_ACTIVITYOTHERDYNAMICFORM: {
          if ("layout/activity_other_dynamic_form_0".equals(tag)) {
            return new ActivityOtherDynamicFormBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_other_dynamic_form is invalid. Received: " + tag);
        }
        // Case 25 expects "layout/activity_other_dynamic_form2_0", with the 2 before the _0
        // suffix. Dropping the 2 from this literal would make the two form layouts share a tag,
        // and case 25 would start rejecting its own views.
        case  LAYOUT_ACTIVITYOTHERDYNAMICFORM2: {
          if ("layout/activity_other_dynamic_form2_0".equals(tag)) {
            return new ActivityOtherDynamicForm2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_other_dynamic_form2 is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYOTHERINVESTMENT: {
          if ("layout/activity_other_investment_0".equals(tag)) {
            return new ActivityOtherInvestmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_other_investment is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYOTHERSOURCEOFINCOME: {
          if ("layout/activity_other_source_of_income_0".equals(tag)) {
            return new ActivityOtherSourceOfIncomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_other_source_of_income is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYOTHERSRCOFINCOMENEW: {
          if ("layout/activity_other_src_of_income_new_0".equals(tag)) {
            return new ActivityOtherSrcOfIncomeNewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_other_src_of_income_new is invalid. Received: " + tag);
        }
        // activity_rentallncome and activity_rentallncome_proof are told apart only by the full
        // tag string. Passing the proof layout id with a view tagged for the plain layout throws
        // IllegalArgumentException.
        case  LAYOUT_ACTIVITYRENTALLNCOME: {
          if ("layout/activity_rentallncome_0".equals(tag)) {
            return new ActivityRentallncomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_rentallncome is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRENTALLNCOMEPROOF: {
          if ("layout/activity_rentallncome_proof_0".equals(tag)) {
            return new ActivityRentallncomeProofBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_rentallncome_proof is invalid. Received: " + tag);
        }
        // The section80 layout names and tags keep an underscore after 80, but the binding class
        // names do not. Any edit to the tag literal must keep that underscore to match
        // InnerLayoutIdLookup.
        case  LAYOUT_ACTIVITYSECTION80CACTIVITY: {
          if ("layout/activity_section80_cactivity_0".equals(tag)) {
            return new ActivitySection80CactivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_section80_cactivity is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSECTION80DACTIVITY: {
          if ("layout/activity_section80_dactivity_0".equals(tag)) {
            return new ActivitySection80DactivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_section80_dactivity is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSUPERVISORATTENDANCE: {
          if ("layout/activity_supervisor_attendance_0".equals(tag)) {
            return new ActivitySupervisorAttendanceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_supervisor_attendance is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTAX: {
          if ("layout/activity_tax_0".equals(tag)) {
            return new ActivityTaxBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_tax is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTAXDECLARATIONSFORM: {
          if ("layout/activity_tax_declarations_form_0".equals(tag)) {
            return new ActivityTaxDeclarationsFormBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_tax_declarations_form is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTAXDECLARATIONSPROOFFORM: {
          if ("layout/activity_tax_declarations_proof_form_0".equals(tag)) {
            return new ActivityTaxDeclarationsProofFormBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_tax_declarations_proof_form is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUSERWEEKOFFMAIN: {
          if ("layout/activity_user_week_off_main_0".equals(tag)) {
            return new ActivityUserWeekOffMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_user_week_off_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWEEKOFFMAINSELECTION: {
          if ("layout/activity_week_off_main_selection_0".equals(tag)) {
            return new ActivityWeekOffMainSelectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_week_off_main_selection is invalid. Received: " + tag);
        }
        // The fragment layout uses the same check as the activity cases. The binding is built from
        // whatever root view the caller passes, and nothing here depends on where that view came
        // from.
        case  LAYOUT_FRAGMENTVIEWATTENDANCELIST: {
          if ("layout/fragment_view_attendance_list_0".equals(tag)) {
            return new FragmentViewAttendanceListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_view_attendance_list is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCONTENTHOME: {
          if ("layout/layout_content_home_0".equals(tag)) {
            return new LayoutContentHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_content_home is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTFILESVIEWNEW: {
          if ("layout/layout_files_viewnew_0".equals(tag)) {
            return new LayoutFilesViewnewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_files_viewnew is invalid. Received: " + tag);
        }
        // other_income_edittext_layout and other_income_proofedittext_layout have separate local
        // numbers 42 and 43, separate tags and separate binding classes. A view must be passed
        // with the layout id that matches its own tag.
        case  LAYOUT_OTHERINCOMEEDITTEXTLAYOUT: {
          if ("layout/other_income_edittext_layout_0".equals(tag)) {
            return new OtherIncomeEdittextLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for other_income_edittext_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_OTHERINCOMEPROOFEDITTEXTLAYOUT: {
          if ("layout/other_income_proofedittext_layout_0".equals(tag)) {
            return new OtherIncomeProofedittextLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for other_income_proofedittext_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWAPPLYWEEKOFFCARD: {
          if ("layout/row_apply_weekoff_card_0".equals(tag)) {
            return new RowApplyWeekoffCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_apply_weekoff_card is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWAPPROVERWEEKOFFCARD: {
          if ("layout/row_approver_weekoff_card_0".equals(tag)) {
            return new RowApproverWeekoffCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_approver_weekoff_card is invalid. Received: " + tag);
        }
        // Trace for a list row: getDataBinder(component, rowView, R.layout.row_attend) finds 46,
        // rowView's tag "layout/row_attend_0" matches, and a new RowAttendBindingImpl is returned.
        // Every call builds a new object; this mapper caches no binding per view.
        case  LAYOUT_ROWATTEND: {
          if ("layout/row_attend_0".equals(tag)) {
            return new RowAttendBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_attend is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWCALENDARCELL: {
          if ("layout/row_calendar_cell_0".equals(tag)) {
            return new RowCalendarCellBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_calendar_cell is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWCATEGORY: {
          if ("layout/row_category_0".equals(tag)) {
            return new RowCategoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_category is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWDAILYACTIVITY: {
          if ("layout/row_daily_activity_0".equals(tag)) {
            return new RowDailyActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_daily_activity is invalid. Received: " + tag);
        }
        // row_daily_activity (49) and row_dailynew_activity (50) differ only by "new" inside the
        // name. Exact equals keeps their tags apart.
        case  LAYOUT_ROWDAILYNEWACTIVITY: {
          if ("layout/row_dailynew_activity_0".equals(tag)) {
            return new RowDailynewActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_dailynew_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWDOCTRAIL: {
          if ("layout/row_doc_trail_0".equals(tag)) {
            return new RowDocTrailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_doc_trail is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWDOCUMENT: {
          if ("layout/row_document_0".equals(tag)) {
            return new RowDocumentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_document is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWEMPLOYEELIST: {
          if ("layout/row_employee_list_0".equals(tag)) {
            return new RowEmployeeListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_employee_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWISMANAGER: {
          if ("layout/row_ismanager_0".equals(tag)) {
            return new RowIsmanagerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_ismanager is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWLIVETRACKTIMELINE: {
          if ("layout/row_livetrack_timeline_0".equals(tag)) {
            return new RowLivetrackTimelineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_livetrack_timeline is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWLOGINIMAGE: {
          if ("layout/row_login_image_0".equals(tag)) {
            return new RowLoginImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_login_image is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWSTOCKGATEPASSES: {
          if ("layout/row_stock_gatepasses_0".equals(tag)) {
            return new RowStockGatepassesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_stock_gatepasses is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWTEAMMEMBERCARD: {
          if ("layout/row_team_member_card_0".equals(tag)) {
            return new RowTeamMemberCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_team_member_card is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWUSERPROFILEWEEKOFF: {
          if ("layout/row_user_profile_week_off_0".equals(tag)) {
            return new RowUserProfileWeekOffBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_user_profile_week_off is invalid. Received: " + tag);
        }
        // This is the last case, number 60. A local number with no case would leave the switch and
        // reach the final return null, but every value put into INTERNAL_LAYOUT_ID_LOOKUP has a
        // case.
        case  LAYOUT_ROWUSERWEEKOFFCARD: {
          if ("layout/row_user_week_off_card_0".equals(tag)) {
            return new RowUserWeekOffCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_user_week_off_card is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutId is missing from INTERNAL_LAYOUT_ID_LOOKUP, because each known
    // case either returns or throws. No exception is thrown on this path.
    return null;
  }

  /**
   * Overload for a layout whose root is given as an array of views. A null or empty array returns
   * null before any lookup. For a known layout id, only views[0] is checked for a non-null tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first element's tag is read; the other elements are never touched. A null
      // views[0] with a known layoutId throws NullPointerException from getTag.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no cases, so for every layout this mapper lists, the method reaches return
      // null once the tag check passes.
      switch(localizedLayoutId) {
      }
    }
    // Also reached for unknown layout ids, which matches the null result of the single-view
    // method.
    return null;
  }

  /**
   * Inverse of the tag check in getDataBinder: returns the R.layout id stored in
   * InnerLayoutIdLookup for a tag, or 0 when the tag is null or not a key. Example:
   * "layout/row_document_0" gives R.layout.row_document, while "row_document" or
   * "layout/row_document_1" gives 0, because only exact keys match.
   */
  @Override
  public int getLayoutId(String tag) {
    // The early return makes the null-tag result an explicit 0 without consulting the map.
    if (tag == null) {
      return 0;
    }
    // The first access to InnerLayoutIdLookup runs its static initializer. The 60-entry map is
    // therefore built on the first getLayoutId call, not when this class loads.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null test must come before unboxing. Returning tmpVal straight for a missing key would
    // throw NullPointerException when the Integer is converted to int.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a BR field id into its name using InnerBrLookup. The table holds only id 0, mapped to
   * "_all", so 0 is the one id that yields a name. Every other id returns null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for a missing key. No default is substituted, so callers
    // receive null directly.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns a new list on every call holding exactly one mapper, a new
   * androidx.databinding.library.baseAdapters.DataBinderMapperImpl. This mapper itself lists no
   * other dependencies.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 matches the single add that follows.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder class for the BR id table. Java initializes a nested class on its first use, so sKeys
   * is built when convertBrIdToString first reads it.
   */
  private static class InnerBrLookup {
    /**
     * Keyed by BR id. The capacity of 1 fits the single entry put below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      // Id 0 is the only key, and "_all" is the only string convertBrIdToString can return.
      sKeys.put(0, "_all");
    }
  }

  /**
   * Holder class for the tag-to-layout map, read only by getLayoutId. Like InnerBrLookup, it is
   * initialized on first use, so code that never calls getLayoutId never builds it.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Keys are the exact tag strings that getDataBinder compares against, and values are R.layout
     * ids. There are 60 entries, one for each LAYOUT_ constant.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(60);

    static {
      // Each key must match, character for character, the literal in the corresponding switch
      // case. If they drift apart, getLayoutId returns a layout id whose getDataBinder case then
      // rejects the same tag with IllegalArgumentException.
      sKeys.put("layout/activity_aadhar_validate_0", com.gardavik.R.layout.activity_aadhar_validate);
      sKeys.put("layout/activity_add_member_0", com.gardavik.R.layout.activity_add_member);
      sKeys.put("layout/activity_apply_for_approve_week_off_main_0", com.gardavik.R.layout.activity_apply_for_approve_week_off_main);
      sKeys.put("layout/activity_apply_week_off_0", com.gardavik.R.layout.activity_apply_week_off);
      sKeys.put("layout/activity_approver_week_off_main_0", com.gardavik.R.layout.activity_approver_week_off_main);
      sKeys.put("layout/activity_daily_attendance_0", com.gardavik.R.layout.activity_daily_attendance);
      sKeys.put("layout/activity_file_attachment_0", com.gardavik.R.layout.activity_file_attachment);
      // Example: "layout/activity_home_0" returns R.layout.activity_home, which
      // INTERNAL_LAYOUT_ID_LOOKUP maps in turn to 8. Passing that id and a view with the same tag
      // to getDataBinder yields ActivityHomeBindingImpl.
      sKeys.put("layout/activity_home_0", com.gardavik.R.layout.activity_home);
      sKeys.put("layout/activity_home_loan_repayment_0", com.gardavik.R.layout.activity_home_loan_repayment);
      sKeys.put("layout/activity_home_loan_repayment_proof_0", com.gardavik.R.layout.activity_home_loan_repayment_proof);
      sKeys.put("layout/activity_house_rent_details_0", com.gardavik.R.layout.activity_house_rent_details);
      sKeys.put("layout/activity_house_rent_details_proof_0", com.gardavik.R.layout.activity_house_rent_details_proof);
      sKeys.put("layout/activity_hr_view_attendance_list_0", com.gardavik.R.layout.activity_hr_view_attendance_list);
      sKeys.put("layout/activity_itdeclaration_0", com.gardavik.R.layout.activity_itdeclaration);
      sKeys.put("layout/activity_itdeclaration_proof_setting_0", com.gardavik.R.layout.activity_itdeclaration_proof_setting);
      sKeys.put("layout/activity_ittax_declarations_employee_list_0", com.gardavik.R.layout.activity_ittax_declarations_employee_list);
      sKeys.put("layout/activity_manage_document_0", com.gardavik.R.layout.activity_manage_document);
      sKeys.put("layout/activity_manger_list_0", com.gardavik.R.layout.activity_manger_list);
      sKeys.put("layout/activity_mrn_add_qr_trip_0", com.gardavik.R.layout.activity_mrn_add_qr_trip);
      sKeys.put("layout/activity_mrn_add_supplier_trip_0", com.gardavik.R.layout.activity_mrn_add_supplier_trip);
      sKeys.put("layout/activity_mrn_suppliers_0", com.gardavik.R.layout.activity_mrn_suppliers);
      sKeys.put("layout/activity_my_team_main_0", com.gardavik.R.layout.activity_my_team_main);
      sKeys.put("layout/activity_my_team_selection_0", com.gardavik.R.layout.activity_my_team_selection);
      sKeys.put("layout/activity_other_dynamic_form_0", com.gardavik.R.layout.activity_other_dynamic_form);
      // The form2 key keeps the 2 before the _0 suffix, so it and the activity_other_dynamic_form
      // key are distinct. Mixing them up would make both tags resolve to one layout.
      sKeys.put("layout/activity_other_dynamic_form2_0", com.gardavik.R.layout.activity_other_dynamic_form2);
      sKeys.put("layout/activity_other_investment_0", com.gardavik.R.layout.activity_other_investment);
      sKeys.put("layout/activity_other_source_of_income_0", com.gardavik.R.layout.activity_other_source_of_income);
      sKeys.put("layout/activity_other_src_of_income_new_0", com.gardavik.R.layout.activity_other_src_of_income_new);
      sKeys.put("layout/activity_rentallncome_0", com.gardavik.R.layout.activity_rentallncome);
      sKeys.put("layout/activity_rentallncome_proof_0", com.gardavik.R.layout.activity_rentallncome_proof);
      // As in the switch, the section80 keys keep the underscore after 80.
      sKeys.put("layout/activity_section80_cactivity_0", com.gardavik.R.layout.activity_section80_cactivity);
      sKeys.put("layout/activity_section80_dactivity_0", com.gardavik.R.layout.activity_section80_dactivity);
      sKeys.put("layout/activity_supervisor_attendance_0", com.gardavik.R.layout.activity_supervisor_attendance);
      sKeys.put("layout/activity_tax_0", com.gardavik.R.layout.activity_tax);
      sKeys.put("layout/activity_tax_declarations_form_0", com.gardavik.R.layout.activity_tax_declarations_form);
      sKeys.put("layout/activity_tax_declarations_proof_form_0", com.gardavik.R.layout.activity_tax_declarations_proof_form);
      sKeys.put("layout/activity_user_week_off_main_0", com.gardavik.R.layout.activity_user_week_off_main);
      sKeys.put("layout/activity_week_off_main_selection_0", com.gardavik.R.layout.activity_week_off_main_selection);
      // The fragment_, layout_, other_income_ and row_ keys follow the same "layout/<name>_0"
      // pattern as the activity_ keys above.
      sKeys.put("layout/fragment_view_attendance_list_0", com.gardavik.R.layout.fragment_view_attendance_list);
      sKeys.put("layout/layout_content_home_0", com.gardavik.R.layout.layout_content_home);
      sKeys.put("layout/layout_files_viewnew_0", com.gardavik.R.layout.layout_files_viewnew);
      sKeys.put("layout/other_income_edittext_layout_0", com.gardavik.R.layout.other_income_edittext_layout);
      sKeys.put("layout/other_income_proofedittext_layout_0", com.gardavik.R.layout.other_income_proofedittext_layout);
      sKeys.put("layout/row_apply_weekoff_card_0", com.gardavik.R.layout.row_apply_weekoff_card);
      sKeys.put("layout/row_approver_weekoff_card_0", com.gardavik.R.layout.row_approver_weekoff_card);
      // Example: "layout/row_attend_0" gives R.layout.row_attend, which INTERNAL_LAYOUT_ID_LOOKUP
      // maps to 46.
      sKeys.put("layout/row_attend_0", com.gardavik.R.layout.row_attend);
      sKeys.put("layout/row_calendar_cell_0", com.gardavik.R.layout.row_calendar_cell);
      sKeys.put("layout/row_category_0", com.gardavik.R.layout.row_category);
      sKeys.put("layout/row_daily_activity_0", com.gardavik.R.layout.row_daily_activity);
      sKeys.put("layout/row_dailynew_activity_0", com.gardavik.R.layout.row_dailynew_activity);
      sKeys.put("layout/row_doc_trail_0", com.gardavik.R.layout.row_doc_trail);
      sKeys.put("layout/row_document_0", com.gardavik.R.layout.row_document);
      sKeys.put("layout/row_employee_list_0", com.gardavik.R.layout.row_employee_list);
      sKeys.put("layout/row_ismanager_0", com.gardavik.R.layout.row_ismanager);
      sKeys.put("layout/row_livetrack_timeline_0", com.gardavik.R.layout.row_livetrack_timeline);
      sKeys.put("layout/row_login_image_0", com.gardavik.R.layout.row_login_image);
      sKeys.put("layout/row_stock_gatepasses_0", com.gardavik.R.layout.row_stock_gatepasses);
      sKeys.put("layout/row_team_member_card_0", com.gardavik.R.layout.row_team_member_card);
      sKeys.put("layout/row_user_profile_week_off_0", com.gardavik.R.layout.row_user_profile_week_off);
      // This is the last of the 60 puts. A duplicate key would silently replace the earlier value
      // in the HashMap, leaving that earlier layout unreachable by tag through getLayoutId.
      sKeys.put("layout/row_user_week_off_card_0", com.gardavik.R.layout.row_user_week_off_card);
    }
  }
}
