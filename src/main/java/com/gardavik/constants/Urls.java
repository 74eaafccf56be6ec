/*
 * Holds server endpoint addresses as string constants, each built by joining a private or public
 * base string with a fixed route. Most routes hang off one HRM API base, some with a payroll
 * add-on placed between base and route. Separate base strings serve the fleet, notification,
 * planning, store and PNM groups. Every field is a compile-time constant, so the compiler copies
 * its value into each class that reads it, and a change here reaches those classes only after they
 * are recompiled.
 */
package com.gardavik.constants;

@SuppressWarnings("ALL")
public final class Urls {
    /**
     * The private empty constructor plus the final modifier keeps the class from being
     * instantiated or subclassed, so its fields are only reached statically.
     */
    private Urls() { }

    // Attendance Module
    private static final String ATTENDANCE_API_ADDON = "/payroll";
    /**
     * Base for most constants in the class, including the tax, task, messenger, mess and od
     * groups. It must stay declared above every constant that reads it, because a static
     * initializer naming a later static field by its simple name does not compile. HRM_BASE_URL
     * and the token endpoint are written as independent literals, so a host change has to be made
     * in each of them as well.
     */
    private static final String ATTENDANCE_API_URL = "https://hrm.example:81/api";

    /**
     * Concatenates base, add-on and the v1 route, giving the API base followed by the payroll
     * segment and then the location_attendance route; changing the add-on moves this address too.
     */
    public static final String ATTENDANCE_CHECK_IN_OUT_API  = ATTENDANCE_API_URL + ATTENDANCE_API_ADDON+"/v1/location_attendance";
   /**
    * Unlike the v1 check-in route, this one skips the add-on and goes through the od group, so the
    * two check-in versions sit under different path prefixes.
    */
   public static final String ATTENDANCE_CHECK_IN_OUT_API_V2  = ATTENDANCE_API_URL + "/od/v1/location_attendanceV2";
    /**
     * Same base-plus-add-on layout as the v1 check-in route, ending in the biometric route.
     */
    public static final String ATTENDANCE_CHECK_IN_OUT_BIO_METRIC  = ATTENDANCE_API_URL + ATTENDANCE_API_ADDON+"/v1/biometric_attendance";
    public static final String SUPERVISOR_ATTENDANCE_URL  = ATTENDANCE_API_URL +"/employee/v1/getEmployeeByCode";
    // The token endpoint sits on the host root, outside "/api"
    public static final String ATTENDANCE_TOKEN_API  = "https://hrm.example:81/authenticate";

    /**
     * Ends with a question mark, so a caller appends only key=value pairs; a slash-separated
     * segment appended here would land inside the query string rather than the path. Every other
     * constant ending in a question mark follows the same rule.
     */
    public static final String PLAY_SLIP_URL = ATTENDANCE_API_URL +"/payroll/paySlip/getEmpPaySlip?";

    public static final String PLAY_SLIP_PDF_DOWNLOAD_URL = ATTENDANCE_API_URL +"/payroll/paySlip/v2/getEmpPaySlipPdf?";
    public static final String SEND_HRM_EMAIL_URL = ATTENDANCE_API_URL +"/payroll/paySlip/sendEmpPaySlipEmail?";
    /**
     * GET_COMPANY_CONFIG and GET_TRIAL_COMPANY_CONFIG differ only in their last route segment and
     * both expect a query string.
     */
    public static final String GET_COMPANY_CONFIG=ATTENDANCE_API_URL +"/employee/whiteListed/v1/getCompanyConfig?";
    public static final String GET_TRIAL_COMPANY_CONFIG=ATTENDANCE_API_URL +"/employee/whiteListed/v1/getCompanyConfigByCompanyId?";

    /**
     * Resolves to exactly the same string as GET_COMPANY_CONFIG, since both join the same base
     * with the same literal; they are independent fields, so editing one leaves the other as it
     * is.
     */
    public static final String GET_ALLMODULE_DADHBOARD=ATTENDANCE_API_URL +"/employee/whiteListed/v1/getCompanyConfig?";
    public static final String GET_EMP_BIOMETRIC =ATTENDANCE_API_URL +"/employee/getEmpBioMetric";
    public static final String SAVE_EMP_BIOMETRIC =ATTENDANCE_API_URL +"/employee/saveEmpBioMetric";
    public static final String GET_INTERVIEW_TYPE_API =ATTENDANCE_API_URL +"/hrm_master/v1/activeInterviewTypes";
    public static final String GET_TASK_STATUS_API_URL=ATTENDANCE_API_URL +"/recruitment/getStates?";
    /**
     * Holds the same string as GET_USER_LIST_API in the messenger group; each field is kept
     * separately.
     */
    public static final String GET_INTERVIEWER_NAME_API=ATTENDANCE_API_URL +"/mess/MessUserController/getUser?";
    public static final String SAVE_CANDIDATE_TRACK_API=ATTENDANCE_API_URL +"/recruitment/saveCandidateTrack";
    public static final String GET_RELATIVE_TYPE=ATTENDANCE_API_URL +"/employee/employee/getFamilyRelations";
    /**
     * The lite-employee routes mix forms: the permission check, OTP send and OTP authenticate take
     * a query string, while the save route ends without one.
     */
    public static final String CHECK_LITE_EMP_ADD_PERMISSION=ATTENDANCE_API_URL +"/employee/lite-employee/get/permission/lite/employee?";
    public static final String SAVE_LITE_EMP_POPULATE=ATTENDANCE_API_URL +"/employee/lite-employee/save";
    public static final String SEND_OTP_POPULATE=ATTENDANCE_API_URL +"/employee/lite-employee/send/otp?";
    public static final String VALIDATE_OTP_POPULATE=ATTENDANCE_API_URL +"/employee/lite-employee/authenticate?";
    public static final String GET_STATE_TYPE=ATTENDANCE_API_URL +"/company/state/states";
    public static final String GET_TASK_REPETATION_API=ATTENDANCE_API_URL +"/taskmgmt/getTaskRepetation?";

    public static final String POST_ALL_EMPLIST=ATTENDANCE_API_URL +"/employee/v1/getAllEmployeeList";
    /**
     * Ends with a slash, so a value appended to it becomes the final path segment instead of a
     * query parameter; the same holds for every constant here ending in a slash.
     */
    public static final String GET_CITIES_TYPE=ATTENDANCE_API_URL +"/hrm_master/v1/cities/";
    public static final String BLOOD_GRP_TYPE=ATTENDANCE_API_URL +"/employee/get/blood/group";
    public static final String GET_COUNTRY_TYPE=ATTENDANCE_API_URL +"/hrm_master/v1/country";
    /**
     * Writes the payroll segment inside its own literal instead of reading ATTENDANCE_API_ADDON,
     * so it stays put if the add-on changes; the reimbursement routes that follow are built the
     * same way.
     */
    public static final String GET_REIMBURSEMENT_CONFIG_URL=ATTENDANCE_API_URL +"/payroll/getConfig?";
    public static final String GET_REIMBURSEMENT_TYPE_URL=ATTENDANCE_API_URL +"/payroll/getReimbursementType?";
    /**
     * User and approver sides use separate list and trail routes: the user list and user trail
     * here, the approver list and admin trail below.
     */
    public static final String GET_REIMBURSEMENT_LIST_USER_URL=ATTENDANCE_API_URL +"/payroll/getAllUserReimbursement";
    public static final String GET_REIMBURSEMENT_DETAILS_BY_IS_URL=ATTENDANCE_API_URL +"/payroll/getReimbursementByIdV3";
    public static final String GET_REIMBURSEMENT_TRAIL_USER_URL=ATTENDANCE_API_URL +"/payroll/getTrailForUser";
    public static final String GET_REIMBURSEMENT_LIST_APPROVER_URL=ATTENDANCE_API_URL +"/payroll/getAllReimbursementV2";
    public static final String GET_REIMBURSEMENT_TRAIL_APPROVER_URL=ATTENDANCE_API_URL +"/payroll/getTrailForAdmin";
    /**
     * ADD_REIMBURSEMENT_URL targets the V4 apply route while ADD_OD_REIMBURSEMENT_URL targets V3,
     * so the version in the path follows the field chosen by the caller.
     */
    public static final String ADD_REIMBURSEMENT_URL=ATTENDANCE_API_URL +"/payroll/applyReimbursementV4";
    public static final String EDIT_OD_REIMBURSEMENT_URL = ATTENDANCE_API_URL +"/payroll/editReimbursement";
    /**
     * APPROVE_REIMBURSEMENT_URL and APPROVE_REIMBURSEMENT_URL2 point at two versions of the
     * approve route, V3 and V2 respectively.
     */
    public static final String APPROVE_REIMBURSEMENT_URL=ATTENDANCE_API_URL +"/payroll/approveReimbursementV3";
    public static final String APPROVE_REIMBURSEMENT_URL2 = ATTENDANCE_API_URL +"/payroll/approveReimbursementV2";
    public static final String REJECT_REIMBURSEMENT_URL=ATTENDANCE_API_URL +"/payroll/rejectReimbursement";
    public static final String ADD_OD_REIMBURSEMENT_URL=ATTENDANCE_API_URL +"/payroll/applyReimbursementV3";

    /**
     * The od routes sit directly under the API base with no add-on, so a change to
     * ATTENDANCE_API_ADDON does not reach them.
     */
    public static final String ATTENDANCE_CHECK_IN_OUT_DETAILS=ATTENDANCE_API_URL +"/od/v1/user/attendance/details";
    public static final String ADD_OD_DETAILS=ATTENDANCE_API_URL +"/od/v1/addOdDetails";
    public static final String UPDATE_OD_DETAILS=ATTENDANCE_API_URL +"/od/v1/updateOdDetails";

    public static final String GET_DEPARTMENT_BY_COMPANY_WEEK_OFF=ATTENDANCE_API_URL +"/hrm_master/v1/departments";
    /**
     * Ends with a slash, so the appended value becomes the final segment of the holiday
     * configuration route.
     */
    public static final String GET_ALL_HOLIDAY_LIST_API=ATTENDANCE_API_URL +"/hrm_master/holiday_config/";

    /**
     * Loan and advance constants share the financing group of the same base; the loan routes mix
     * v1 and v2 paths, with the by-id lookup on v2.
     */
    public static final String USER_APPLY_LOAN_INTEREST=ATTENDANCE_API_URL +"/financing/advance_interest/v1/get/all";
    public static final String USER_LOAN_DOCUMENT_TYPE=ATTENDANCE_API_URL +"/financing/loan_document_master/v1/getAll";
    public static final String CREATE_LOAN=ATTENDANCE_API_URL +"/financing/loan/v1/add";
    public static final String UPDATE_LOAN=ATTENDANCE_API_URL +"/financing/loan/v1/update";
    public static final String GET_PAYMENT_MODE_TYPE=ATTENDANCE_API_URL +"/financing/advance_payment_mode/v1/get";
    public static final String GET_REPAYMENT_MODE_TYPE=ATTENDANCE_API_URL +"/financing/advance_repayment_type/v1/get";
    public static final String GET_LOAN_INITIAL_STATE=ATTENDANCE_API_URL +"/financing/loan/initial_state";
    public static final String CALCULATE_LOAN=ATTENDANCE_API_URL +"/financing/loan/v1/interest/calculateInterest";
    public static final String USER_GET_LOAN_LIST=ATTENDANCE_API_URL +"/financing/loan/v1/get/all";
    public static final String GET_APPLIED_LOAN_DETAILS=ATTENDANCE_API_URL +"/financing/loan/v2/getById";
    public static final String GET_UPLOAD_DOC_LIST=ATTENDANCE_API_URL +"/employee/emp/document/get";
    public static final String GET_UPLOAD_DOC_TRAIL=ATTENDANCE_API_URL +"/employee/emp/document/get/emp/document/trans?";
    public static final String GET_PROFILE_ALL_DOCUMENT_TYPE=ATTENDANCE_API_URL +"/hrm_master/hrm/api/doc_type/v1/getAllActiveDocumentTypes";
    public static final String UPLOAD_Doc_FILE_SAVED=ATTENDANCE_API_URL +"/employee/emp/document/save/documents";
    /**
     * UPLOAD_Doc_FILE_URL, DELETE_AUDIO_FILE_API and UPLOAD_FILE_URL all resolve to the same
     * hrm_master files route, so moving that route means updating each of the three fields.
     */
    public static final String UPLOAD_Doc_FILE_URL=ATTENDANCE_API_URL +"/hrm_master/files";
    public static final String GET_LOAN_TRAIL_INFO=ATTENDANCE_API_URL +"/financing/loan/v1/getLoanStateTransition";
    public static final String GET_LOAN_REPAYMENT_BY_ID=ATTENDANCE_API_URL +"/financing/loan/v1/getRepaymentById";
    public static final String DELETE_RECEIVED_LOAN_FILES =ATTENDANCE_API_URL +"/financing/loan/v1/document/deactivate";

    //tax

    public static final String GET_ALL_TYPE_CATEGORY=ATTENDANCE_API_URL +"/taxation2/declaration-category/v1/get";
    /**
     * Tax declaration constants share the taxation2 group. Those ending in a slash, like this one,
     * take a trailing path value; the add-update and state routes are complete as they stand.
     */
    public static final String GET_IT_OPTIONS_POPULATE=ATTENDANCE_API_URL +"/taxation2/declaration-setting/v1/get/options/";
    public static final String GET_FORM_DATA_POPULATE=ATTENDANCE_API_URL +"/taxation2/employee-declaration/v1/get/";
    public static final String GET_Proof_FORM_DATA_POPULATE=ATTENDANCE_API_URL +"/taxation2/employee-declaration-proof/v1/get/";
    /**
     * Proof submissions and plain declaration submissions each have their own update-state and
     * next_action pair; the proof pair lives under the proof-submission group.
     */
    public static final String Proof_UPDATE_STATE=ATTENDANCE_API_URL +"/taxation2/employee-declaration-proof-submission/update-state";
    public static final String Proof_NEXT_ACTION=ATTENDANCE_API_URL +"/taxation2/employee-declaration-proof-submission/next_action";
    public static final String Proof_SEMP_POPULATE=ATTENDANCE_API_URL +"/taxation2/employee-declaration-proof-submission/v1/get/all";
    public static final String GET_SCEAMA_REGIME=ATTENDANCE_API_URL +"/taxation2/tax-scheme/v1/get";
    public static final String GET_FINANCIAL_YEAR=ATTENDANCE_API_URL +"/taxation2/financial-year/v1/get";

    public static final String GET_approval_FORM_DATA_POPULATE=ATTENDANCE_API_URL +"/taxation2/approval-amount/v1/get/";
    public static final String HIT_FORM_DATA_POPULATE=ATTENDANCE_API_URL +"/taxation2/employee-declaration/v1/add-update";
    public static final String SEMP_POPULATE=ATTENDANCE_API_URL +"/taxation2/employee-declaration-submission/v1/get/all";
    public static final String ENABEL_DISABLE_TAX_DECLARATION=ATTENDANCE_API_URL +"/taxation2/declaration-setting/v1/add-update";
    public static final String GET_TEXTATION_CATEGORY=ATTENDANCE_API_URL +"/taxation2/declaration-setting/v1/get/";
    public static final String GET_TEXTATION_CATEGORY_CURRENT=ATTENDANCE_API_URL +"/taxation2/declaration-setting/v1/get/current/";
    public static final String NEXT_ACTION=ATTENDANCE_API_URL +"/taxation2/employee-declaration-submission/next_action";
    public static final String UPDATE_STATE=ATTENDANCE_API_URL +"/taxation2/employee-declaration-submission/update-state";

    /**
     * Ends with a slash, so the appended value becomes the last segment of the variable lookup.
     */
    public static final String GET_PERCENTAGE_VALUE=ATTENDANCE_API_URL +"/taxation2/variable/v1/get/value/";

    /**
     * These notification routes use the HRM base, while NOTIFICATION_LIST_API uses the separate
     * notification base string, so the two lists are requested from different hosts.
     */
    public static final String HRM_NOTIFICATION_LIST_API = ATTENDANCE_API_URL +"/notificator_workflow/erp_notification/v1/get/all";
    public static final String HRM_NOTIFICATION_READ_UNREAD=ATTENDANCE_API_URL +"/notificator_workflow/erp_notification/v1/readUnreadNotification";

    //home loan
    public static final String HIT_HOME_LOAN_DATA_POPULATE=ATTENDANCE_API_URL +"/taxation2/employee-declaration/v1/home-loan/add-update";
    /**
     * Each declaration kind, namely home loan, house rent, let-out property and standard, has
     * three add-update routes built alike: the declaration route, the proof route, and the proof
     * route with approval-amount inserted before add-update.
     */
    public static final String HIT_HOME_LOAN_proof_DATA_POPULATE=ATTENDANCE_API_URL +"/taxation2/employee-declaration-proof/v1/home-loan/add-update";
    public static final String HIT_HOME_LOAN_approval_DATA_POPULATE=ATTENDANCE_API_URL +"/taxation2/employee-declaration-proof/v1/home-loan/approval-amount/add-update";
    //house rnet
    public static final String HIT_HOUSERENT_DATA_POPULATE=ATTENDANCE_API_URL +"/taxation2/employee-declaration/v1/house-rent/add-update";
    public static final String HIT_HOUSERENT_proof_DATA_POPULATE=ATTENDANCE_API_URL +"/taxation2/employee-declaration-proof/v1/house-rent/add-update";
    public static final String HIT_HOUSERENT_approval_DATA_POPULATE=ATTENDANCE_API_URL +"/taxation2/employee-declaration-proof/v1/house-rent/approval-amount/add-update";
    //outlet property
    public static final String HIT_OUTLETPROPERTY_DATA_POPULATE=ATTENDANCE_API_URL +"/taxation2/employee-declaration/v1/letout-property/add-update";
    public static final String HIT_OUTLETPROPERTY_proof_DATA_POPULATE=ATTENDANCE_API_URL +"/taxation2/employee-declaration-proof/v1/letout-property/add-update";
    public static final String HIT_OUTLETPROPERTY_approval_DATA_POPULATE=ATTENDANCE_API_URL +"/taxation2/employee-declaration-proof/v1/letout-property/approval-amount/add-update";
    //standard
    public static final String HIT_STANDARD_DATA_POPULATE=ATTENDANCE_API_URL +"/taxation2/employee-declaration/v1/standard/add-update";
    public static final String HIT_STANDARD_proof_DATA_POPULATE=ATTENDANCE_API_URL +"/taxation2/employee-declaration-proof/v1/standard/add-update";
    public static final String HIT_STANDARD_approval_DATA_POPULATE=ATTENDANCE_API_URL +"/taxation2/employee-declaration-proof/v1/standard/approval-amount/add-update";

    public static final String HIT_STANDARD_COMPONENT_POPULATE=ATTENDANCE_API_URL +"/taxation2/declaration-component/v1/get";

    /**
     * UPDATE_PROFILE_API, PUT_PROFILE_UPDATE and CHANGE_PASSWORD_API hold the same string, so any
     * distinction between a profile update and a password change has to come from the request, not
     * the address.
     */
    public static final String UPDATE_PROFILE_API  = ATTENDANCE_API_URL +"/employee/v1/employee/profile/update";
    public static final String ADD_PROJECT=ATTENDANCE_API_URL +"/taskmgmt/project/add";
    public static final String ADD_TASK_LIST_API=ATTENDANCE_API_URL +"/taskmgmt/addTaskList";
    public static final String DELETE_AUDIO_FILE_API=ATTENDANCE_API_URL +"/hrm_master/files";
    public static final String ADD_TASK_BY_ADMIN=ATTENDANCE_API_URL +"/taskmgmt/addTask";
    public static final String EDIT_TASK_BY_ADMIN=ATTENDANCE_API_URL +"/taskmgmt/editTask";
    public static final String GET_ADMIN_TASK_DETAILS_BY_TASK_ID_API=ATTENDANCE_API_URL +"/taskmgmt/getUserTaskByMaster";
    /**
     * Ends with a slash for a trailing path value, while the priority and dependency routes below
     * end with a question mark and take query pairs.
     */
    public static final String GET_PROJECT_LIST_API=ATTENDANCE_API_URL +"/taskmgmt/project/";
    public static final String GET_TASK_PRIORITY_LIST_API=ATTENDANCE_API_URL +"/taskmgmt/getPriorityLevel?";
    public static final String GET_DEPENDENCY_LIST_API=ATTENDANCE_API_URL +"/taskmgmt/getTaskDependency?";
    public static final String GET_TASK_TRAIL_LIST_API_CALL=ATTENDANCE_API_URL +"/taskmgmt/getTaskTrail";
    public static final String GET_TASK_LIST_API=ATTENDANCE_API_URL +"/taskmgmt/getAllTaskList";
    public static final String ADD_Add_TASK_API_CALL = ATTENDANCE_API_URL +"/taskmgmt/addComment";
    public static final String UPDATE_USER_TASK_API_CALL = ATTENDANCE_API_URL +"/taskmgmt/editUserTask";

    /**
     * Messenger routes sit under the API base; the user list among them reuses the mess user
     * lookup route.
     */
    public static final String GET_LAST_SEEN_MESSAGE_ID_API=ATTENDANCE_API_URL +"/messenger/get_seen_msg_id";
    public static final String GET_MESSAGES_LIST_API=ATTENDANCE_API_URL +"/messenger/messages";
    public static final String GET_USER_CHAT_LIST_API=ATTENDANCE_API_URL +"/messenger/inbox";
    public static final String SEND_MESSAGE_API=ATTENDANCE_API_URL +"/messenger/save_messages";
    public static final String GET_USER_LIST_API=ATTENDANCE_API_URL +"/mess/MessUserController/getUser?";
    public static final String GET_TASK_DETAILS_BY_TASK_ID_API=ATTENDANCE_API_URL +"/taskmgmt/getByTaskId";
    public static final String GET_ALL_CANDIDATE_TRACKER_API=ATTENDANCE_API_URL +"/recruitment/getAllCandidateTracker";

    //user details


    public static final String PUT_PROFILE_UPDATE = ATTENDANCE_API_URL +"/employee/v1/employee/profile/update";


    public static final String CANDIDATE_DETAILS_TRACKER_API= ATTENDANCE_API_URL +"/recruitment/getCandidateTrackerDataById";
    public static final String UPDATE_USER_TASK_BY_ADMIN= ATTENDANCE_API_URL+"/taskmgmt/updateUserTaskStatus";

    public static final String UPDATE_USER_TASK_STATE_API = ATTENDANCE_API_URL +"/taskmgmt/updateUserTaskState";
    /**
     * USER_DETAILS_API is the profile route without the update suffix that the three
     * profile-update constants add.
     */
    public static final String USER_DETAILS_API = ATTENDANCE_API_URL +"/employee/v1/employee/profile";
    public static final String CHANGE_PASSWORD_API = ATTENDANCE_API_URL +"/employee/v1/employee/profile/update";

    /**
     * Ends with a slash, so the appended value becomes the last segment after getByCompanyid.
     */
    public static final String GET_COMPANY_CONFIG_VARIABLES_API = ATTENDANCE_API_URL +"/employee/company/config/variables/getByCompanyid/";

    /**
     * The task list and task header list are separate routes in the taskmgmt group.
     */
    public static final String GET_USER_TASK_LIST_API = ATTENDANCE_API_URL +"/taskmgmt/getAllTask";
    public static final String GET_USER_TASK_HEADER_LIST_API  = ATTENDANCE_API_URL +"/taskmgmt/getAllTaskHeader";

    public static final String CLEAR_DEVICE_TOKEN = ATTENDANCE_API_URL +"/employee/v1/clearDeviceToken";
    public static final String ADD_DEVICE_TOKEN  = ATTENDANCE_API_URL +"/employee/v1/add";



    /**
     * Two versions of the location-track add route are kept side by side, and GET_LIVE_TRACKING
     * reads from the V2 track query.
     */
    public static final String UPDATE_OD_LOCATION_API  = ATTENDANCE_API_URL +"/od/od_location_track/add";
    public static final String UPDATE_OD_LOCATION_API_NEW  = ATTENDANCE_API_URL +"/od/od_location_track/v2/add";
    public static final String GET_LIVE_TRACKING  = ATTENDANCE_API_URL +"/od/od_location_track/getLocationTrackV2";

    /**
     * GET_HRM_SITE_LIST_API ends with a slash for a trailing path value, whereas
     * SELECT_SITES_FILTER is the same route without it, so the two cannot be swapped when a caller
     * appends text.
     */
    public static final String GET_HRM_SITE_LIST_API  = ATTENDANCE_API_URL +"/hrm_master/authentication/sites_permissions/";
    public static final String SELECT_SITES_FILTER  = ATTENDANCE_API_URL +"/hrm_master/authentication/sites_permissions";
    /**
     * Ends with a question mark after the id segment, so the id is passed as a query pair.
     */
    public static final String GET_LOGIN_BANNER_IMAGE  = ATTENDANCE_API_URL +"/company/profile/v1/get/company_profile/id?";

    /**
     * Back to the add-on layout: base, payroll segment, then the year/month details route. The
     * words year and month are literal parts of the string and nothing in this class fills them
     * in.
     */
    public static final String ATTENDANCE_LIST_API  = ATTENDANCE_API_URL + ATTENDANCE_API_ADDON+"/v1/user/attendance/year/month/details";

    /**
     * This files route sits under the add-on, separate from the hrm_master files route used by the
     * upload constants.
     */
    public static final String ATTENDANCE_FILES_API  = ATTENDANCE_API_URL + ATTENDANCE_API_ADDON+"/files";
    public static final String GET_LOCATION_LIST_EMP_ID_API  = ATTENDANCE_API_URL + ATTENDANCE_API_ADDON+"/site_location/by_employee_id/";
    /**
     * ATTENDANCE_OD_REQUEST_LIST_API and ATTENDANCE_OD_EXPENSE_LIST_API resolve to one address;
     * both read the od-attendanceV2 route.
     */
    public static final String ATTENDANCE_OD_REQUEST_LIST_API  = ATTENDANCE_API_URL + "/od/v1/user/od-attendanceV2";
    public static final String ATTENDANCE_OD_EXPENSE_LIST_API  = ATTENDANCE_API_URL + "/od/v1/user/od-attendanceV2";
    public static final String ATTENDANCE_OD_APPROVE_API  = ATTENDANCE_API_URL + "/od/v1/user/od-attendance/authorize";

    //leave managemment Module
    public static final String LEAVE_TYPE  = ATTENDANCE_API_URL +ATTENDANCE_API_ADDON+"/hrm/api/leave_type/v1/all_leave_types";
    /**
     * Leave constants follow the add-on layout, so a change to ATTENDANCE_API_ADDON moves all of
     * them together.
     */
    public static final String LEAVE_APPLY  = ATTENDANCE_API_URL +ATTENDANCE_API_ADDON+"/v1/leave/emp/add";
    public static final String LEAVE_LIST  = ATTENDANCE_API_URL +ATTENDANCE_API_ADDON+"/v1/leave/emp/details";
    public static final String LEAVE_REQUEST_LIST  = ATTENDANCE_API_URL +ATTENDANCE_API_ADDON+"/v1/leave/all-emp/details";
    public static final String POST_MY_TEAM_ATTENDANCE_DATA  = ATTENDANCE_API_URL +ATTENDANCE_API_ADDON+"/v1/attendance_data";
    public static final String POST_MY_TEAM_DAILY_ATTENDANCE_DATA  = ATTENDANCE_API_URL +ATTENDANCE_API_ADDON+"/user_attendance/daily";
    public static final String POST_DASHBOARD_ADMIN_CARDS  = ATTENDANCE_API_URL +ATTENDANCE_API_ADDON+"/v1/dashboard";

    public static final String LEAVE_TRAIL  = ATTENDANCE_API_URL +ATTENDANCE_API_ADDON+"/v1/leave/emp-leave-trace";
    public static final String LEAVE_APPROVER  = ATTENDANCE_API_URL +ATTENDANCE_API_ADDON+"/v1/leave/emp/authorise";
    /**
     * The role authority lookup uses its own authority group with no add-on.
     */
    public static final String GET_ATTENDANCE_ROLE_AUTHORITY  = ATTENDANCE_API_URL +"/authority/authentication/v1/role_authorities";

    public static final String UPLOAD_FILE_URL  = ATTENDANCE_API_URL +"/hrm_master/files";
    /**
     * Ends with a question mark, so the image update carries its parameters as query pairs.
     */
    public static final String UPLOAD_PROFILE_PICTURE_URL  = ATTENDANCE_API_URL +"/employee/v1/employee/profile/image-update?";

    /**
     * Fleet constants are built on their own base string, unrelated to the HRM base.
     */
    private static final String FLEET_BASE_URL = "https://fleet.example/api";
    public static final String FLEET_DEVICES_API  = FLEET_BASE_URL +"/devices";
    public static final String FLEET_SESSION_API  = FLEET_BASE_URL +"/session";
    public static final String FLEET_SUMMARY_API  = FLEET_BASE_URL +"/reports/summary";
    /**
     * Ends with groupId=, so whatever the caller appends becomes that parameter's value directly;
     * appending nothing sends the parameter with an empty value.
     */
    public static final String FLEET_GEOFENCE_API  = FLEET_BASE_URL +"/geofences?groupId=";
    public static final String FLEET_POSITION_API  = FLEET_BASE_URL +"/positions";

    /**
     * Base for the notification list and device update routes only.
     */
    private static final String NOTIFICATION_BASE_URL = "https://notify.example";
    public static final String NOTIFICATION_LIST_API  = NOTIFICATION_BASE_URL +"/getNotifications";
    public static final String NOTIFICATION_UPDATE_DEVICE_API  = NOTIFICATION_BASE_URL +"/updateUserDevice";
    /**
     * Built on the HRM base rather than NOTIFICATION_BASE_URL, matching the HRM notification list
     * and read-state routes.
     */
    public static final String NOTIFICATION_UNREAD_COUNT  = ATTENDANCE_API_URL +"/notificator_workflow/erp_notification/v1/getUnreadCount";


    /**
     * PLANNING_BASE_URL feeds DPR_BASE_URL, which each DPR constant below extends with one route
     * name.
     */
    private static final String PLANNING_BASE_URL = "https://planning.example:8080";
    private static final String PLANNING_RUNNING_URL = "https://planning.example:8080";
    private static final String DPR_BASE_URL = PLANNING_BASE_URL +"/planning/v1/planning";
    public static final String DPR_SITE_BOQ_HISTORY_API  = DPR_BASE_URL +"/siteBoqDprHistory";
    public static final String DPR_DELETE_RESOURCE_API  = DPR_BASE_URL +"/deleteSiteBoqDprResource";
    public static final String DPR_SAVE_SITE_BOQ_API  = DPR_BASE_URL +"/saveSiteBoqDpr";
    public static final String DPR_SITE_API  = DPR_BASE_URL +"/siteList";
    public static final String DPR_FIND_BOQ_RESOURCES_API  = DPR_BASE_URL +"/findBoqResourcesForSite";
    public static final String DPR_FETCH_CHAINAGE_BY_SITE_API  = DPR_BASE_URL +"/fetchSiteAndSiteChainageBySiteId";
    public static final String DPR_FETCH_BOQS_BY_CHAINAGE_API  = DPR_BASE_URL +"/fetchBoqsByChainageAndSite";



    /**
     * STORE_BASE_URL, STORE_RUNNING_URL and STORE_WEB_URL are each written as complete literals
     * rather than derived from one another, so a host change must be repeated in each.
     */
    public static final String STORE_BASE_URL  = "https://shop.example";
    private static final String STORE_SERVICE_API  = "https://shop.example/Services";
    private static final String STORE_V1_URL  = "https://shop.example/Services/V1";

    public static final String STORE_RUNNING_URL  = "https://shop.example/Services/V1";
    public static final String STORE_WEB_URL  = "https://shop.example";
    private static final String NOTIFICATION_RUNNING_URL  = "https://notify.example";
    /**
     * Written out independently of ATTENDANCE_API_URL, so the two change separately even though
     * the API base extends this host with the api segment.
     */
    public static final String HRM_BASE_URL = "https://hrm.example:81";
    private static final String FLEET_RUNNING_URL = "https://fleet.example/api";

    //***********PNM***************
    public static final String PNM_BASE_URL = "https://pnm.example";
    private static final String PNM_API_URL = "https://pnm.example/api";
    private static final String PNM_RUNNING_URL = "https://pnm.example/api";
    /**
     * PNM constants are built from the public PNM_BASE_URL, and most of them write the api segment
     * into their own literal.
     */
    public static final String PNM_SITEWISE_PNM_STATE_API = PNM_BASE_URL+"/api/equipment/v1/sitewise_equipments_plants";
    public static final String PNM_CATEGORIES_API = PNM_BASE_URL+"/api/equipmentcategory/v1/active_machinery_categories/";

    public static final String PNM_EQUIPMENT_STATES_API = PNM_BASE_URL+"/api/equipmentstate/v1/active_equipment_state_list";
    public static final String PNM_PLANT_STATES_API = PNM_BASE_URL+"/api/plant/v1/get_plant_states";
    public static final String PNM_PLANT_STATE_UPDATE_API = PNM_BASE_URL+"/plant/v1/plant_state_mapping";
    public static final String PNM_PNM_STATE_UPDATE_FILES_API = PNM_BASE_URL+"/api/sites/v1/upload_files";

    public static final String PNM_EQUIPMENT_STATE_UPDATE_API = PNM_BASE_URL+"/api/equipment/v1/equipment_state_mapping";
    /**
     * PNM_SERVICES_API and PNM_SERVICE_REQUEST_API resolve to the same scheduled-service list
     * route.
     */
    public static final String PNM_SERVICES_API = PNM_BASE_URL+"/api/planForService/v1/mobileScheduledServiceList";
    public static final String PNM_CANCEL_JOBCARD_API = PNM_BASE_URL+"/api/service/v1/cancel_jobcard";
    public static final String PNM_SERVICE_TYPE_API = PNM_BASE_URL+"/api/servicetype/v1/active_servicetypelist";
    public static final String PNM_SERVICE_STATE_API = PNM_BASE_URL+"/api/planForService/v1/service_state_list";
    /**
     * Ends with a slash, so the appended value becomes the last segment of the service info route;
     * the permissions route below works the same way.
     */
    public static final String PNM_SERVICE_DETAILS_API = PNM_BASE_URL+"/api/service/v1/service_info/";
    public static final String PNM_SERVICE_REQUEST_API = PNM_BASE_URL+"/api/planForService/v1/mobileScheduledServiceList";
    public static final String PNM_PERMISSIONS_API = PNM_BASE_URL+"/api/permission/v1/get_employee_permissions/";


    //***********MESS*****************
    public static final String MESS_TYPE_API = ATTENDANCE_API_URL+"/mess/MessController/getApprovedMess?";
    /**
     * Mess lookups end with a question mark for query pairs, while adding an employee attendance
     * entry ends without one.
     */
    public static final String MESS_EMP_PLATE_API = ATTENDANCE_API_URL+"/mess/messAttendance/getEmployeeAttendance?";
    public static final String MESS_ADMIN_PLATE_API = ATTENDANCE_API_URL+"/mess/messAttendance/getTotalDayPlates?";
    public static final String MESS_EMP_ADD_ATTENDANCE = ATTENDANCE_API_URL+"/mess/messAttendance/addEmployeeAttendance";

    //Week Off Apply
    public static final String APPLY_WEEK_OFF_API = ATTENDANCE_API_URL+ATTENDANCE_API_ADDON+"/week_off/v1/apply";
    /**
     * Week-off constants follow the add-on layout: base, payroll segment, then the week_off v1
     * route.
     */
    public static final String GET_USER_WEEKOFF_LIST = ATTENDANCE_API_URL+ATTENDANCE_API_ADDON+"/week_off/v1/get_by_employee";
    public static final String GET_APPLY_WEEK_OFF_DAYS = ATTENDANCE_API_URL+ATTENDANCE_API_ADDON+"/week_off/v1/weekwise_dates";
    public static final String GET_APPROVER_WEEKOFF_LIST = ATTENDANCE_API_URL+ATTENDANCE_API_ADDON+"/week_off/v1/all_by_search";
    public static final String APPROVE_REJECT_WEEKOFF = ATTENDANCE_API_URL+ATTENDANCE_API_ADDON+"/week_off/v1/approve";

//Attendance Missed
public static final String APPLY_FOR_MISS_ATTENDANCE = ATTENDANCE_API_URL+ATTENDANCE_API_ADDON+"/missed_attendance/applyMissAtt";

    public static final String GET_MISS_ATTENDANCE_WORK_TYPE = ATTENDANCE_API_URL+ATTENDANCE_API_ADDON+"/api/v1/worktype";
        /**
         * The missed_attendance routes all go through the add-on, with separate list routes for
         * all entries and for one user's entries.
         */
        public static final String GET_ALL_MISS_ATTENDANCE_LIST = ATTENDANCE_API_URL+ATTENDANCE_API_ADDON+"/missed_attendance/getAllMissAtt";

public static final String GET_MISS_ATTENDANCE_STATUS = ATTENDANCE_API_URL+ATTENDANCE_API_ADDON+"/missed_attendance/getAttendnaceStatus";

public static final String GET_USER_MISS_ATTENDANCE_LIST = ATTENDANCE_API_URL+ATTENDANCE_API_ADDON+"/missed_attendance/getAllUserMissAtt";
                /**
                 * The user trail here and the admin trail at the end of the class are separate
                 * routes, mirroring the user and admin trail pair used for reimbursements.
                 */
                public static final String GET_USER_ATTENDANCE_TRAIL = ATTENDANCE_API_URL+ATTENDANCE_API_ADDON+"/missed_attendance/getTrailForUser";

    public static final String REJECT_MISS_ATTENDANCE = ATTENDANCE_API_URL+ATTENDANCE_API_ADDON+"/missed_attendance/rejectMissAtt";

    /**
     * Approve and reject are distinct routes rather than one route taking a state value.
     */
    public static final String   APPROVE_MISS_ATTENDANCE = ATTENDANCE_API_URL+ATTENDANCE_API_ADDON+"/missed_attendance/approveMissAtt";

    public static final String   GET_ADMIN_ATTENDANCE_TRAIL = ATTENDANCE_API_URL+ATTENDANCE_API_ADDON+"/missed_attendance/getTrailForAdmin";


}
