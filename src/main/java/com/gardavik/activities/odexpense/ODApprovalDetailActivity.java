/*
 * Shows an approver one OD request, with its optional expense claim, and lets them approve,
 * partially approve or reject it. getInstance packs both models into an Intent. onCreate inflates
 * the layout and getDataFromBundle fills the views from those models. onClick sends each tap to a
 * map, an image preview, the hour editor, the details or expense screen, or the decision dialog.
 * The hour editor writes the shared tempHours, tempMins and duration fields. The decision dialog
 * sends that duration through approveOrRejectApi, and a successful reply closes the screen from
 * its success dialog.
 */
package com.gardavik.activities.odexpense;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.gardavik.R;
import com.gardavik.activities.BaseActivity;
import com.gardavik.constants.Constants;
import com.gardavik.fragments.ImageDialogFragment;
import com.gardavik.managers.ContentManager;
import com.gardavik.models.hr.ODRequestModel;
import com.gardavik.models.reimbursement.ReimbursementModel;
import com.gardavik.networks.VolleyRequestManager;
import com.gardavik.utils.AppUtils;
import com.gardavik.utils.DateUtils;
import com.gardavik.utils.DialogUtils;
import com.gardavik.utils.StringUtils;
import com.gardavik.utils.Utils;
import com.gardavik.widgets.WheelView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Holds the view references bound in initUi and the working-hour state shared by the hour editor
 * and the decision dialog.
 */
public class ODApprovalDetailActivity extends BaseActivity {

    private ContentManager contentManager;
    private ImageView ivBack, ivUserProfile, ivCheckInMap, ivCheckOutMap, ivEditWorkingHours, ivCheckInImage, ivCheckOutImage;
    private TextView tvName, tvDesignation, tvAppliedDate, tvCheckIn, tvCheckInReason, tvCheckInAddress, tvCheckOut, tvCheckOutReason, tvCheckOutAddress,
            tvWorkingHours, tvWorkingHourTitle, tvApprove, tvReject, tvPartiallyApprove, tvDetails, tvRemarks, tvWorkingHrs, tvApprovedHrs;
    /**
     * actualHours and actualMins hold the duration parsed from the request's "HH:mm" string.
     * tempHours and tempMins hold the hours and minutes now picked in the editor. They are floats
     * so that tempMins / 60 is a fractional division.
     */
    private float actualHours = 0, actualMins = 0, tempHours = 0, tempMins = 0;
    private Dialog dialog;
    private LinearLayout llAction, llBottom, llHrs, llApprovedHrs;
    private View viewDivider;
    private ODRequestModel odRequestModel;
    private RelativeLayout llExpense;
    private TextView tvTotalBillNo, tvTotalBillAmount, tvApprovedAmount, tvExpenseStatus, tvViewMoreExpense;
    private ReimbursementModel expenseModel;
    /**
     * Working time in decimal hours (hours + mins / 60), so 7 h 30 m gives 7.5. It is sent as the
     * request's duration when a decision is made.
     */
    private float duration = 0.0f;
    private boolean isEditDuration = false, isPartiallyApprove = false;

    /**
     * The layout must be set before getDataFromBundle runs, because that method writes into views
     * taken from it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_od_expense_details_for_approver);
        // Fills the screen from the Intent extras. The views it writes to are the fields that
        // initUi assigns, so they must already be bound.
        getDataFromBundle();
    }

    /**
     * Builds the Intent that opens this screen. The "DATA" and "EXPENSE_DATA" keys must match the
     * ones read in getDataFromBundle. expenseModel may be null, and the expense section is then
     * hidden.
     */
    public static Intent getInstance(Context c, ODRequestModel odRequestModel, ReimbursementModel expenseModel) {
        Intent resultIntent = new Intent(c, ODApprovalDetailActivity.class);
        resultIntent.putExtra("DATA", odRequestModel);
        resultIntent.putExtra("EXPENSE_DATA", expenseModel);
        return resultIntent;
    }

    /**
     * When the user returns from another screen and the shared Constants.isExpenseUpdated flag is
     * set, this screen clears the flag and closes itself. Clearing it first means one update is
     * acted on only once.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        if (Constants.isExpenseUpdated) {
            Constants.isExpenseUpdated = false;
            finish();
        }
    }

    /**
     * Reads both parcelled models and renders them. Each image, remark and duration field is shown
     * only when its string is non-null, non-empty and not the literal "null".
     */
    private void getDataFromBundle() {
        odRequestModel = getIntent().getParcelableExtra("DATA");
        expenseModel = getIntent().getParcelableExtra("EXPENSE_DATA");
        if (odRequestModel != null) {
            tvName.setText(odRequestModel.getName() +
                    " (" + odRequestModel.getEmpCode() + ")");
            // If the image URL is missing, the ImageView keeps whatever drawable the layout gives
            // it. Picasso's placeholder only applies while a real URL loads.
            if (odRequestModel.getImageUrl() != null && !odRequestModel.getImageUrl().isEmpty() && !odRequestModel.getImageUrl().equalsIgnoreCase("null"))
                Picasso.get().load(odRequestModel.getImageUrl()).placeholder(R.drawable.profile_pic).into(ivUserProfile);
            tvDesignation.setText(odRequestModel.getDesignation());
            tvAppliedDate.setText(DateUtils.getFormattedDate(odRequestModel.getAppliedDate()
                    , "yyyy-MM-dd", "dd MMM, yyyy"));
            // Check-in and check-out timestamps arrive as "yyyy-MM-dd HH:mm:ss" and go through
            // DateUtils.getUTCTime into "dd MMM, yyyy HH:mm" for display.
            tvCheckIn.setText(DateUtils.getUTCTime(odRequestModel.getCheckInTime()
                    , "yyyy-MM-dd HH:mm:ss", "dd MMM, yyyy HH:mm"));
            tvCheckInReason.setText(StringUtils.checkEmpty(odRequestModel.getCheckInReason()));
            tvCheckInAddress.setText(StringUtils.checkEmpty(odRequestModel.getCheckInAddress()));
            tvCheckOut.setText(DateUtils.getUTCTime(odRequestModel.getCheckOutTime()
                    , "yyyy-MM-dd HH:mm:ss", "dd MMM, yyyy HH:mm"));
            tvCheckOutReason.setText(StringUtils.checkEmpty(odRequestModel.getCheckOutReason()));
            tvCheckOutAddress.setText(StringUtils.checkEmpty(odRequestModel.getCheckOutAddress()));

            // The remark line is shown only when checkEmptyOrNull gives back a non-blank value;
            // otherwise the whole TextView is removed from the layout.
            if (!StringUtils.checkEmptyOrNull(odRequestModel.getAuthorizeRemarks()).equalsIgnoreCase(""))
                tvRemarks.setText("Remarks: " + odRequestModel.getAuthorizeRemarks());
            else
                tvRemarks.setVisibility(View.GONE);

            if (odRequestModel.getCheckInImageUrl() != null && !odRequestModel.getCheckInImageUrl().isEmpty()
                    && !odRequestModel.getCheckInImageUrl().equalsIgnoreCase("null"))
                Picasso.get().load(odRequestModel.getCheckInImageUrl()).placeholder(R.drawable.profile_pic).into(ivCheckInImage);

            if (odRequestModel.getCheckOutImageUrl() != null && !odRequestModel.getCheckOutImageUrl().isEmpty()
                    && !odRequestModel.getCheckOutImageUrl().equalsIgnoreCase("null"))
                Picasso.get().load(odRequestModel.getCheckOutImageUrl()).placeholder(R.drawable.profile_pic).into(ivCheckOutImage);

            // Parses the "H:mm" duration into the actual and editable hour fields and the decimal
            // duration. For "08:15": actualHours = 8, actualMins = 15, duration = 8 + 15/60 =
            // 8.25, shown as "8 hrs 15 mins". A bad format is caught and leaves all of them at 0.
            if (odRequestModel.getDuration() != null && !odRequestModel.getDuration().isEmpty() && !odRequestModel.getDuration().equalsIgnoreCase("null")) {
                String[] time;
                try {
                    time = odRequestModel.getDuration().split(":");
                    actualHours = Integer.parseInt(time[0]);
                    actualMins = Integer.parseInt(time[1]);
                    tempHours = actualHours;
                    tempMins = actualMins;
                    // This must be set here, because approving without opening the hour editor
                    // sends this value unchanged.
                    duration = tempHours + tempMins / 60;
                    tvWorkingHourTitle.setText("Working Hours(" + (int) actualHours + " hrs " + (int) actualMins + " mins" + ")");
                    tvWorkingHours.setText((int) actualHours + " hrs " + (int) actualMins + " mins");
                    Log.d("Duration", "" + duration);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // The action bar is hidden, and the read-only hours panel shown, when the request is
            // no longer Pending or has no check-out time yet. Only a pending request with a
            // check-out time can be decided here.
            if (!odRequestModel.getStatus().equalsIgnoreCase("Pending") || odRequestModel.getCheckOutTime() == null ||
                    odRequestModel.getCheckOutTime().isEmpty() || odRequestModel.getCheckOutTime().equalsIgnoreCase("null")) {
                llBottom.setVisibility(View.GONE);
                llHrs.setVisibility(View.VISIBLE);
                // Parses the duration again for the read-only panel with local ints. If parsing
                // fails partway, it still prints whatever was parsed, defaulting to 0, e.g. "0 hrs
                // 0 mins".
                if (odRequestModel.getDuration() != null && !odRequestModel.getDuration().isEmpty() && !odRequestModel.getDuration().equalsIgnoreCase("null")) {
                    String[] time;
                    int hours = 0, mins = 0;
                    try {
                        time = odRequestModel.getDuration().split(":");
                        hours = Integer.parseInt(time[0]);
                        mins = Integer.parseInt(time[1]);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    tvWorkingHrs.setText(hours + " hrs " + mins + " mins");
                } else
                    tvWorkingHrs.setText("-");

                // A partially approved request also shows the hours the approver accepted, parsed
                // from getApprovedDuration the same way: "06:30" gives "6 hrs 30 mins", and a
                // missing value gives "-".
                if (odRequestModel.getStatus().equalsIgnoreCase("PartiallyApproved")) {
                    findViewById(R.id.space).setVisibility(View.VISIBLE);
                    llApprovedHrs.setVisibility(View.VISIBLE);
                    if (odRequestModel.getApprovedDuration() != null && !odRequestModel.getApprovedDuration().isEmpty() && !odRequestModel.getApprovedDuration().equalsIgnoreCase("null")) {
                        String[] time;
                        int hours = 0, mins = 0;
                        try {
                            time = odRequestModel.getApprovedDuration().split(":");
                            hours = Integer.parseInt(time[0]);
                            mins = Integer.parseInt(time[1]);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        tvApprovedHrs.setText(hours + " hrs " + mins + " mins");
                    } else
                        tvApprovedHrs.setText("-");
                }
            }
        }
        // The details link is removed when there is no request or no OD details model to open.
        if (odRequestModel == null || odRequestModel.getOdDetailsModel() == null)
            tvDetails.setVisibility(View.GONE);

        // The expense card appears only when an expense model was passed in. Amounts use one
        // decimal place, so 1250.456 shows as "INR 1250.5".
        if (expenseModel != null) {
            llExpense.setVisibility(View.VISIBLE);
            tvTotalBillNo.setText("No. of Bills : " + expenseModel.getBillList().size());
            tvTotalBillAmount.setText("Total Bill Amount : INR " + String.format("%.1f", expenseModel.getBillAmount()));
            tvApprovedAmount.setText("Approved Amount : INR " + String.format("%.1f", expenseModel.getApprovedAmount()));

            tvExpenseStatus.setText(expenseModel.getStatus());
            // The status badge takes its colour from the server's code through setShapeDrawable.
            setShapeDrawable(tvExpenseStatus, expenseModel.getStatusColorCode());

            // The "view more" link, which opens the expense approval screen, is offered only when
            // the expense model reports isFinal.
            if (expenseModel.isFinal())
                tvViewMoreExpense.setVisibility(View.VISIBLE);
            else
                tvViewMoreExpense.setVisibility(View.GONE);
        } else {
            llExpense.setVisibility(View.GONE);
        }
    }

    /**
     * Sets a rectangular background with 20dp rounded corners on the view. The color string goes
     * to Color.parseColor, e.g. "#2DA800". A null, empty or "null" value, or any string parseColor
     * rejects, falls back to R.color.yellow_color.
     */
    private void setShapeDrawable(View view, String color) {
        GradientDrawable shape = new GradientDrawable();
        shape.setShape(GradientDrawable.RECTANGLE);
        shape.setCornerRadius(Utils.dpToPx(20));
        try {
            if (color != null && !color.isEmpty() && !color.equals("null"))
                shape.setColor(Color.parseColor(color));
            else
                shape.setColor(getResources().getColor(R.color.yellow_color));
        } catch (Exception e) {
            e.printStackTrace();
            shape.setColor(getResources().getColor(R.color.yellow_color));
        }
        view.setBackground(shape);
    }

    /**
     * Binds every view field used elsewhere. The ContentManager wraps the root view and drives the
     * loading overlay; it starts hidden and is shown only while the decision request is running.
     */
    @Override
    public void initUi() {
        contentManager = new ContentManager(findViewById(R.id.root));
        contentManager.hideLoader();
        tvDetails = findViewById(R.id.tv_details);
        ivBack = findViewById(R.id.iv_back);
        ivUserProfile = findViewById(R.id.iv_profile);
        tvName = findViewById(R.id.tv_name);
        tvDesignation = findViewById(R.id.tv_designation);
        tvAppliedDate = findViewById(R.id.tv_applied_date);
        tvCheckIn = findViewById(R.id.tv_check_in);
        tvCheckInReason = findViewById(R.id.tv_check_in_reason);
        tvCheckInAddress = findViewById(R.id.tv_check_in_location);
        ivCheckInMap = findViewById(R.id.iv_check_in_map);
        ivCheckInImage = findViewById(R.id.iv_checkin_image);
        tvRemarks = findViewById(R.id.tvRemarks);
        tvCheckOut = findViewById(R.id.tv_checkout);
        tvCheckOutReason = findViewById(R.id.tv_check_out_reason);
        tvCheckOutAddress = findViewById(R.id.tv_check_out_location);
        ivCheckOutMap = findViewById(R.id.iv_check_out_map);
        ivCheckOutImage = findViewById(R.id.iv_checkout_image);
        tvWorkingHours = findViewById(R.id.tv_working_hours);
        tvWorkingHourTitle = findViewById(R.id.tv_working_hour_title);
        ivEditWorkingHours = findViewById(R.id.iv_edit_working_hours);
        tvApprove = findViewById(R.id.tv_approve);
        tvReject = findViewById(R.id.tv_reject);
        tvPartiallyApprove = findViewById(R.id.tv_partially_approve);
        llAction = findViewById(R.id.ll_action);
        llBottom = findViewById(R.id.ll_bottom);
        viewDivider = findViewById(R.id.view_divider);
        llHrs = findViewById(R.id.ll_hrs);
        llApprovedHrs = findViewById(R.id.ll_approved_hrs);
        tvWorkingHrs = findViewById(R.id.tv_working_hrs);
        tvApprovedHrs = findViewById(R.id.tv_approved_hours);
        llExpense = findViewById(R.id.ll_expense);
        tvTotalBillNo = findViewById(R.id.tv_total_no_bill);
        tvTotalBillAmount = findViewById(R.id.tv_total_bill_amount);
        tvApprovedAmount = findViewById(R.id.tv_approved_amount);
        tvViewMoreExpense = findViewById(R.id.tv_view_more);
        tvExpenseStatus = findViewById(R.id.tv_expense_status);
    }

    /**
     * Routes every tappable view to onClick through this activity. Any view added to the switch
     * there must also be registered here.
     */
    @Override
    public void initialiseListener() {
        ivBack.setOnClickListener(this);
        ivCheckInMap.setOnClickListener(this);
        ivCheckOutMap.setOnClickListener(this);
        ivEditWorkingHours.setOnClickListener(this);
        tvApprove.setOnClickListener(this);
        tvPartiallyApprove.setOnClickListener(this);
        tvReject.setOnClickListener(this);
        ivCheckInImage.setOnClickListener(this);
        ivCheckOutImage.setOnClickListener(this);
        tvDetails.setOnClickListener(this);
        tvViewMoreExpense.setOnClickListener(this);

    }

    @Override
    public void setUpToolBar() {
    }

    /**
     * Dispatches taps by view id. Every branch except view-more reads odRequestModel without a
     * null check, so those branches depend on the model having been passed in.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;

            case R.id.iv_check_in_map:
                // A latitude or longitude of exactly 0.0 counts as "no location", so a toast is
                // shown instead of opening the map.
                if (odRequestModel.getCheckInLatitude() == 0.0 || odRequestModel.getCheckInLongitude() == 0.0)
                    Toast.makeText(ODApprovalDetailActivity.this, "Location not found!", Toast.LENGTH_SHORT).show();
                else
                    Utils.openGoogleMap(this, odRequestModel.getCheckInLatitude(), odRequestModel.getCheckInLongitude());
                break;
            case R.id.iv_check_out_map:
                if (odRequestModel.getCheckOutLatitude() == 0.0 || odRequestModel.getCheckOutLongitude() == 0.0)
                    Toast.makeText(ODApprovalDetailActivity.this, "Location not found!", Toast.LENGTH_SHORT).show();
                else
                    Utils.openGoogleMap(this, odRequestModel.getCheckOutLatitude(), odRequestModel.getCheckOutLongitude());
                break;
            case R.id.iv_edit_working_hours:
                // The parsed actual duration is the upper limit of the editor, and the current
                // temp values are its starting selection. Reopening the editor therefore resumes
                // from the last pick.
                showWorkingHourDialog((int) actualHours, (int) actualMins, (int) tempHours, (int) tempMins);
                break;
            // Opens the image in a dialog fragment; the URL and type "1" go in through its
            // argument bundle.
            case R.id.iv_checkin_image:
                ImageDialogFragment imageDialogFragment = new ImageDialogFragment();
                Bundle bundle = new Bundle();
                bundle.putString("PATH", odRequestModel.getCheckInImageUrl());
                bundle.putString("TYPE", "1");
                imageDialogFragment.setArguments(bundle);
                imageDialogFragment.show(getSupportFragmentManager(), "ImagePewview");
                break;
            case R.id.iv_checkout_image:
                ImageDialogFragment imageDialogFragmentCheckOut = new ImageDialogFragment();
                Bundle bundleOut = new Bundle();
                bundleOut.putString("PATH", odRequestModel.getCheckOutImageUrl());
                bundleOut.putString("TYPE", "1");
                imageDialogFragmentCheckOut.setArguments(bundleOut);
                imageDialogFragmentCheckOut.show(getSupportFragmentManager(), "ImagePreview");
                break;
            // Each decision button opens the same remark dialog with its own label, text colour
            // and status string, and that status is what the server receives.
            case R.id.tv_approve:
                showApproveRejectDialog(this, "Approve", "#2DA800", "Approved");
                break;
            case R.id.tv_partially_approve:
                showApproveRejectDialog(this, "Partially Approve", "#ffc502", "PartiallyApproved");
                break;
            case R.id.tv_reject:
                showApproveRejectDialog(this, "Reject", "#e01b1b", "Rejected");
                break;
            // Opens the OD details screen. Its fifth argument is true only while the status is
            // Pending or Created and false otherwise. This screen then closes itself through
            // onBackPressed.
            case R.id.tv_details:
                if (!odRequestModel.getStatus().equalsIgnoreCase("Pending") && !odRequestModel.getStatus().equalsIgnoreCase("Created"))
                    startActivity(AddODDetailsActivity.Companion.getInstance(this, 2, odRequestModel.getId(),
                            odRequestModel.getOdDetailsModel(), false, true));
                else
                    startActivity(AddODDetailsActivity.Companion.getInstance(this, 2, odRequestModel.getId(),
                            odRequestModel.getOdDetailsModel(), true, true));
                onBackPressed();
                break;
            case R.id.tv_view_more:
                // The expense approval screen needs the request id, so nothing happens without a
                // request model.
                if (odRequestModel != null) {
                    startActivity(ApproveExpenseActivity.Companion.getInstance(this, odRequestModel.getId(), expenseModel));
                }
                break;
        }
    }


    /**
     * Builds the confirmation dialog. A remark must be entered before the request is sent. The
     * created dialog is kept in the dialog field so the cross, cancel and confirm handlers can
     * dismiss it.
     */
    private void showApproveRejectDialog(Context mContext, String btnName, String colorcode, String status) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.MaterialDialog);
        builder.setCancelable(true);
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View dialog_view = inflater.inflate(R.layout.dialog_reject_reimbursement, null);
        builder.setView(dialog_view);

        TextView tv_info_message = (TextView) dialog_view.findViewById(R.id.tv_info_message);
        TextView tv_cancel = (TextView) dialog_view.findViewById(R.id.tv_cancel);
        TextView tv_reject = (TextView) dialog_view.findViewById(R.id.tv_reject);
        EditText et_remark = (EditText) dialog_view.findViewById(R.id.et_remark);

        ImageView iv_cross = (ImageView) dialog_view.findViewById(R.id.iv_cross);
        tv_info_message.setText("Are you sure you want to " + btnName + " ?");
        tv_reject.setText(btnName);
        // colorcode must be a string Color.parseColor accepts; each caller passes a "#RRGGBB"
        // literal.
        tv_reject.setTextColor(ColorStateList.valueOf(Color.parseColor(colorcode)));

        et_remark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!s.toString().equalsIgnoreCase("")) {
                    // At 100 characters or more the field is marked with an error. The confirm
                    // handler checks only that the remark is not blank.
                    if (s.length() >= 100) {
                        et_remark.setError("Remarks is Too Long");
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        iv_cross.setOnClickListener(v -> {
            if (dialog != null)
                dialog.dismiss();
        });

        tv_reject.setOnClickListener(v -> {
            // A blank remark only shows a toast. Otherwise the request goes out with the current
            // decimal duration as text, e.g. 6 hrs 45 mins sends "6.75", and the dialog closes
            // without waiting for the reply.
            if (StringUtils.checkEmptyOrNull(String.valueOf(et_remark.getText())).equalsIgnoreCase("")) {
                Toast.makeText(mContext, "Please Enter Remarks", Toast.LENGTH_SHORT).show();
            } else {
                approveOrRejectApi(odRequestModel.getId(), String.valueOf(et_remark.getText()), status, "" + duration, odRequestModel);

                if (dialog != null)
                    dialog.dismiss();
            }
        });

        tv_cancel.setOnClickListener(v -> {
            if (dialog != null)
                dialog.dismiss();
        });

        // The handlers above read the dialog field only when they run, so assigning it after they
        // are set is enough for them to dismiss it.
        dialog = builder.create();
        dialog.setCancelable(true);
        dialog.show();
    }

    /**
     * Posts the decision as JSON: the request id, the signed-in employee, company and site ids,
     * the remark, the status string and the duration. It shows the loader for the whole call. The
     * duration parameter hides the field of the same name.
     */
    public void approveOrRejectApi(String id, String remarks, String status, String duration, ODRequestModel odRequestModel) {
        contentManager.showLoader();

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id", id);
            jsonObject.put("userId", AppUtils.myEmpId());
            jsonObject.put("companyId", AppUtils.myCompanyId());
            jsonObject.put("siteId", AppUtils.mySiteId());
            jsonObject.put("remarks", remarks);
            jsonObject.put("status", status);
            jsonObject.put("duration", duration);

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Sends the body with the shared bearer token. Both callbacks hide the loader before
        // showing any dialog.
        AppUtils.volley().executeServicesPostRequest(AppUtils.context(),
                "https://api.example:81/api/od/v1/user/od-attendance/authorize",
                StringUtils.bearerToken, jsonObject,
                new VolleyRequestManager.OnResponseListener() {

                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        contentManager.hideLoader();
                        Log.d("Response", jsonObject.toString());
                        // Success is decided by the body's responseCode field being 200, not by
                        // the HTTP status. Any other code shows the server's responseDescription
                        // in a failure dialog.
                        if (jsonObject.optInt("responseCode") == 200) {
                            String title, message;
                            int resourceId;
                            // Picks the title, message and icon from the status that was sent. A
                            // status other than the three known ones gets the approved text with
                            // the warning icon.
                            if (status.equals("Approved")) {
                                title = "Approved";
                                message = "OD Request has been approved.";
                                resourceId = R.drawable.approvedbg;
                            } else if (status.equals("Rejected")) {
                                title = "Rejected";
                                message = "OD Request has been rejected.";
                                resourceId = R.drawable.rejected;
                            } else if (status.equals("PartiallyApproved")) {
                                title = "Partially Approved";
                                message = "OD Request has been partially approved.";
                                resourceId = R.drawable.partially;
                            } else {
                                title = "Approved";
                                message = "OD Request has been approved.";
                                resourceId = R.drawable.info_warning;
                            }

                            // The activity finishes only when the user taps Ok on the success
                            // dialog.
                            DialogUtils.showHrmSuccessDialog(ODApprovalDetailActivity.this, title,
                                    message, "Ok", () -> {
                                        finish();
                                    }, false, true, resourceId);
                        } else {
                            DialogUtils.showFailureDialog(
                                    ODApprovalDetailActivity.this, jsonObject.optString("responseDescription")
                            );
                        }
                    }

                    @Override
                    public void onError(VolleyError error) {
                        contentManager.hideLoader();
                        // An HTTP 401 reply gets a fixed "Unauthorized" message. Any other error
                        // shows the Volley error's message, which can be null when there was no
                        // response.
                        if (error.networkResponse != null && error.networkResponse.statusCode == 401) {
                            // Http Unauthorized.
                            DialogUtils.showFailureDialog(
                                    ODApprovalDetailActivity.this, "Unauthorized"
                            );

                        } else {
                            DialogUtils.showFailureDialog(
                                    ODApprovalDetailActivity.this, error.getMessage()
                            );
                        }
                    }
                }, false);

    }

    //Update Working Hours
    private void showWorkingHourDialog(int hours, int mins, int selectedHours, int selectedMins) {
        // Builds the editor wheels. Hours run from 0 up to the actual hours, so 8 gives the items
        // "0" to "8". Minutes always run from 0 to 59, and the limit on them is enforced in the
        // listeners.
        ArrayList hourList = new ArrayList<>();
        ArrayList minsList = new ArrayList<>();
        for (int i = 0; i <= hours; i++) {
            hourList.add("" + i);
        }
        for (int i = 0; i <= 59; i++) {
            minsList.add("" + i);
        }
        View mView = LayoutInflater.from(this).inflate(R.layout.dialog_working_hour, null);
        WheelView mWheelViewHour = (WheelView) mView.findViewById(R.id.hour_wheel);
        WheelView mWheelViewMins = (WheelView) mView.findViewById(R.id.mins_wheel);
        mWheelViewHour.setOffset(2);
        mWheelViewHour.setItems(hourList);
        // Items are the decimal strings of their own index, so the selection index equals the hour
        // value.
        mWheelViewHour.setSeletion(selectedHours);
        mWheelViewHour.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                Log.d(TAG, "[Hour]" + "selectedIndex: " + selectedIndex + ", item: " + item);
                // The item string is parsed back into the hour value. When the hour reaches the
                // maximum, minutes above the actual minutes are pulled down. With actual 8:15,
                // picking 8 while 40 minutes are chosen resets the minutes to 15 and moves that
                // wheel.
                tempHours = Integer.parseInt(item);

                // At the maximum hour, the minutes may not exceed the actual minutes
                if (tempHours == hours && tempMins > mins) {
                    tempMins = mins;
                    mWheelViewMins.setSeletion((int) tempMins);
                }
                duration = tempHours + tempMins / 60;
                // Equal to the actual duration shows only Approve and Reject. Any other pick shows
                // only Partially Approve, so a reduced duration can only be sent as
                // PartiallyApproved.
                if (actualHours == tempHours && actualMins == tempMins) {
                    tvReject.setVisibility(View.VISIBLE);
                    tvApprove.setVisibility(View.VISIBLE);
                    tvPartiallyApprove.setVisibility(View.GONE);
                    isPartiallyApprove = false;
                } else {
                    tvReject.setVisibility(View.GONE);
                    tvApprove.setVisibility(View.GONE);
                    tvPartiallyApprove.setVisibility(View.VISIBLE);
                    isPartiallyApprove = true;
                }
                Log.d("Duration", "" + duration);
                // The on-screen label follows each wheel change at once, so no OK step is needed
                // to apply it.
                tvWorkingHours.setText((int) tempHours + " hrs " + (int) tempMins + " mins");
            }
        });
        mWheelViewMins.setOffset(2);
        mWheelViewMins.setSeletion(selectedMins);
        mWheelViewMins.setItems(minsList);
        mWheelViewMins.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                Log.d(TAG, "[Mins]" + "selectedIndex: " + selectedIndex + ", item: " + item);
                tempMins = Integer.parseInt(item);
                // Same limit as the hour wheel. At the maximum hour with actual 8:15, choosing 30
                // shows a toast and snaps back to 15.
                if (tempHours == hours && tempMins > mins) {
                    Toast.makeText(ODApprovalDetailActivity.this, "Greater mins can not be selected", Toast.LENGTH_SHORT).show();
                    tempMins = mins;
                    mWheelViewMins.setSeletion((int) tempMins);
                }
                duration = tempHours + tempMins / 60;
                if (actualHours == tempHours && actualMins == tempMins) {
                    tvReject.setVisibility(View.VISIBLE);
                    tvApprove.setVisibility(View.VISIBLE);
                    tvPartiallyApprove.setVisibility(View.GONE);
                    isPartiallyApprove = false;
                } else {
                    tvReject.setVisibility(View.GONE);
                    tvApprove.setVisibility(View.GONE);
                    tvPartiallyApprove.setVisibility(View.VISIBLE);
                    isPartiallyApprove = true;
                }
                Log.d("Duration", "" + duration);
                tvWorkingHours.setText((int) tempHours + " hrs " + (int) tempMins + " mins");
            }
        });

        // OK has no listener: it just closes the dialog and keeps what the wheel listeners already
        // applied. Cancel restores the selection the dialog opened with and recomputes duration,
        // the button visibility and the label to match.
        new AlertDialog.Builder(this)
                .setTitle("Change Working Hours")
                .setView(mView)
                .setPositiveButton("OK", null)
                .setNegativeButton("Cancel", (d, which) -> {
                    tempHours = selectedHours;
                    tempMins = selectedMins;
                    duration = tempHours + tempMins / 60;
                    // If the restored values equal the actual duration, Approve and Reject come
                    // back; otherwise Partially Approve stays the only choice.
                    boolean unchanged = actualHours == tempHours && actualMins == tempMins;
                    tvReject.setVisibility(unchanged ? View.VISIBLE : View.GONE);
                    tvApprove.setVisibility(unchanged ? View.VISIBLE : View.GONE);
                    tvPartiallyApprove.setVisibility(unchanged ? View.GONE : View.VISIBLE);
                    isPartiallyApprove = !unchanged;
                    tvWorkingHours.setText((int) tempHours + " hrs " + (int) tempMins + " mins");
                })
                .show();
    }
}
