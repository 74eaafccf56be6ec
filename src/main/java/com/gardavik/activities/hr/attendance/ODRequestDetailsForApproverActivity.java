/*
 * Shows an approver the details of one OD attendance request and lets them approve, partially
 * approve or reject it. The request arrives as a parcelable under "DATA", placed there by
 * getInstance and read by getDataFromBundle. getDataFromBundle fills the views, parses the "H:M"
 * duration and decides whether the action bar is shown. The working-hours wheel dialog edits
 * tempHours and tempMins, which recompute duration and swap which action buttons are visible. A
 * confirm dialog collects remarks and posts the chosen status and decimal duration; a 200 response
 * shows a success dialog whose OK closes the activity.
 */
package com.gardavik.activities.hr.attendance;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.gardavik.R;
import com.gardavik.activities.BaseActivity;
import com.gardavik.fragments.ImageDialogFragment;
import com.gardavik.managers.ContentManager;
import com.gardavik.models.hr.ODRequestModel;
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

public class ODRequestDetailsForApproverActivity extends BaseActivity {

    private ContentManager contentManager;
    private ImageView ivBack, ivUserProfile, ivCheckInImage, ivCheckOutImage;
    private ImageView ivCheckInMap, ivCheckOutMap, ivEditWorkingHours;
    private TextView tvName, tvDesignation, tvAppliedDate, tvCheckIn, tvCheckInReason, tvRemarks;
    private TextView tvCheckInAddress, tvCheckOut, tvCheckOutReason, tvCheckOutAddress;
    private TextView tvWorkingHours, tvWorkingHrs, tvApprovedHrs, tvWorkingHourTitle;
    private TextView tvApprove, tvReject, tvPartiallyApprove;
    private LinearLayout llAction, llBottom, llHrs, llApprovedHrs;
    private View viewDivider;
    private ODRequestModel odRequestModel;
    private Dialog dialog;
    /**
     * actualHours and actualMins hold the duration parsed from the request. tempHours and tempMins
     * hold the approver's current wheel selection. duration is the selection as decimal hours;
     * float division keeps the fraction, so 7 h 30 m gives 7 + 30/60 = 7.5.
     */
    private float actualHours = 0, actualMins = 0, tempHours = 0, tempMins = 0, duration = 0;
    private boolean isEditDuration = false;
    private boolean isPartiallyApprove = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hr_od_request_details_for_approver);
        getDataFromBundle();
    }

    @Override
    public void initUi() {
        // The loader is hidden at first and shown only while the authorize request is in flight.
        contentManager = new ContentManager(findViewById(R.id.root));
        contentManager.hideLoader();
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
    }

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
    }

    @Override
    public void setUpToolBar() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.iv_check_in_map:
                // A latitude or longitude of exactly 0 counts as "no location", so the map is only
                // opened when both coordinates are non-zero.
                if (odRequestModel.getCheckInLatitude() != 0 && odRequestModel.getCheckInLongitude() != 0) {
                    Utils.openGoogleMap(this, odRequestModel.getCheckInLatitude(), odRequestModel.getCheckInLongitude());
                } else {
                    Toast.makeText(this, "Location not found!", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.iv_check_out_map:
                if (odRequestModel.getCheckOutLatitude() != 0 && odRequestModel.getCheckOutLongitude() != 0) {
                    Utils.openGoogleMap(this, odRequestModel.getCheckOutLatitude(), odRequestModel.getCheckOutLongitude());
                } else {
                    Toast.makeText(this, "Location not found!", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.iv_checkin_image:
                // The image preview receives the check-in image URL under "PATH" and the fixed
                // "TYPE" value; the check-out branch below does the same with the check-out URL.
                ImageDialogFragment imageDialogFragment = new ImageDialogFragment();
                Bundle bundle = new Bundle();
                bundle.putString("PATH", odRequestModel.getCheckInImageUrl());
                bundle.putString("TYPE", "1");
                imageDialogFragment.setArguments(bundle);
                imageDialogFragment.show(getSupportFragmentManager(), "ImagePewview");
                break;
            case R.id.iv_checkout_image:
                ImageDialogFragment imageDailog = new ImageDialogFragment();
                Bundle bundle1 = new Bundle();
                bundle1.putString("PATH", odRequestModel.getCheckOutImageUrl());
                bundle1.putString("TYPE", "1");
                imageDailog.setArguments(bundle1);
                imageDailog.show(getSupportFragmentManager(), "ImagePreview");
                break;
            case R.id.iv_edit_working_hours:
                // The current selection is passed both as the wheels' starting position and as the
                // values that Cancel restores, so reopening the dialog resumes from the last
                // choice.
                showWorkingHourDialog((int) actualHours, (int) actualMins, (int) tempHours, (int) tempMins);
                break;
            case R.id.tv_approve:
                // The third argument colours the confirm button and the fourth becomes the
                // "status" field sent to the server; approveOrRejectApi also uses that status to
                // pick the success title and icon.
                showApproveRejectDialog(this, "Approve", "#2DA800", "Approved");
                break;
            case R.id.tv_partially_approve:
                showApproveRejectDialog(this, "Partially Approve", "#ffc502", "PartiallyApproved");
                break;
            case R.id.tv_reject:
                showApproveRejectDialog(this, "Reject", "#e01b1b", "Rejected");
                break;
        }
    }

    /**
     * A null extra leaves every view at its layout default and leaves odRequestModel null. The
     * click handlers that read the model do not check for that case.
     */
    private void getDataFromBundle() {
        odRequestModel = getIntent().getParcelableExtra("DATA");
        if (odRequestModel != null) {
            tvName.setText(odRequestModel.getName());
            tvDesignation.setText(odRequestModel.getDesignation());
            tvAppliedDate.setText(DateUtils.getFormattedDate(odRequestModel.getAppliedDate(), "yyyy-MM-dd", "dd MMM, yyyy"));
            tvCheckIn.setText(DateUtils.getUTCTime(odRequestModel.getCheckInTime(), "yyyy-MM-dd HH:mm:ss", "HH:mm"));
            tvCheckInReason.setText(StringUtils.checkEmpty(odRequestModel.getCheckInReason()));
            tvCheckInAddress.setText(StringUtils.checkEmpty(odRequestModel.getCheckInAddress()));
            tvCheckOut.setText(DateUtils.getUTCTime(odRequestModel.getCheckOutTime(), "yyyy-MM-dd HH:mm:ss", "HH:mm"));
            tvCheckOutReason.setText(StringUtils.checkEmpty(odRequestModel.getCheckOutReason()));
            tvCheckOutAddress.setText(StringUtils.checkEmpty(odRequestModel.getCheckOutAddress()));

            // Remarks are shown with a "Remarks: " prefix only when checkEmptyOrNull yields a
            // non-empty string; otherwise the row is removed from the layout.
            if (!StringUtils.checkEmptyOrNull(odRequestModel.getAuthorizeRemarks()).equalsIgnoreCase("")) {
                tvRemarks.setText("Remarks: " + odRequestModel.getAuthorizeRemarks());
            } else {
                tvRemarks.setVisibility(View.GONE);
            }
            // Image URLs that are null, empty or the literal text "null" are skipped, so the view
            // keeps whatever image the layout gives it. Otherwise Picasso loads the URL, showing
            // the profile placeholder until it arrives.
            if (odRequestModel.getCheckInImageUrl() != null && !odRequestModel.getCheckInImageUrl().isEmpty() && !odRequestModel.getCheckInImageUrl().equalsIgnoreCase("null")) {
                Picasso.get().load(odRequestModel.getCheckInImageUrl()).placeholder(R.drawable.profile_pic).into(ivCheckInImage);
            }

            if (odRequestModel.getCheckOutImageUrl() != null && !odRequestModel.getCheckOutImageUrl().isEmpty() && !odRequestModel.getCheckOutImageUrl().equalsIgnoreCase("null")) {
                Picasso.get().load(odRequestModel.getCheckOutImageUrl()).placeholder(R.drawable.profile_pic).into(ivCheckOutImage);
            }

            // The duration is expected as "H:M". For "8:45", actualHours is 8, actualMins is 45
            // and duration is 8 + 45/60 = 8.75. A value without a colon, such as "8", sets
            // actualHours and then throws at arrOfStr[1]. The exception is caught, so actualMins,
            // tempHours, tempMins and duration keep their earlier values.
            if (odRequestModel.getDuration() != null && !odRequestModel.getDuration().isEmpty() && !odRequestModel.getDuration().equalsIgnoreCase("null")) {
                try {
                    String[] arrOfStr = odRequestModel.getDuration().split(":");
                    actualHours = Integer.parseInt(arrOfStr[0]);
                    actualMins = Integer.parseInt(arrOfStr[1]);
                    tempHours = actualHours;
                    tempMins = actualMins;
                    // actualMins is a float, so the division keeps the fraction rather than
                    // truncating to 0.
                    duration = actualHours + actualMins / 60;
                    tvWorkingHourTitle.setText("Working Hours(" + (int) actualHours + " hrs " + (int) actualMins + " mins)");
                    tvWorkingHours.setText((int) actualHours + " hrs " + (int) actualMins + " mins");
                    Log.d("Duration", "" + duration);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // The approve/partial/reject bar is hidden and the read-only hours row shown when the
            // request is no longer Pending or has no check-out time. A pending request without a
            // check-out therefore cannot be acted on. In every other case llBottom is not touched
            // here.
            if (!odRequestModel.getStatus().equalsIgnoreCase("Pending") || odRequestModel.getCheckOutTime() == null
                    || odRequestModel.getCheckOutTime().isEmpty() || odRequestModel.getCheckOutTime().equalsIgnoreCase("null")) {
                llBottom.setVisibility(View.GONE);
                llHrs.setVisibility(View.VISIBLE);

                // The duration is parsed again into local ints for display. If a part fails to
                // parse, that part shows as 0, so "abc:10" would display "0 hrs 0 mins".
                if (odRequestModel.getDuration() != null && !odRequestModel.getDuration().isEmpty() && !odRequestModel.getDuration().equalsIgnoreCase("null")) {
                    int hour = 0, min = 0;
                    try {
                        String[] arrOfStr = odRequestModel.getDuration().split(":");
                        hour = Integer.parseInt(arrOfStr[0]);
                        min = Integer.parseInt(arrOfStr[1]);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    tvWorkingHrs.setText(hour + " hrs " + min + " mins");
                } else {
                    tvWorkingHrs.setText("-");
                }
                // Only a PartiallyApproved request also shows the spacer and the approved-hours
                // row, filled from the approved duration in the same "H:M" format.
                if (odRequestModel.getStatus().equalsIgnoreCase("PartiallyApproved")) {
                    findViewById(R.id.space).setVisibility(View.VISIBLE);
                    llApprovedHrs.setVisibility(View.VISIBLE);
                    if (odRequestModel.getApprovedDuration() != null && !odRequestModel.getApprovedDuration().isEmpty() && !odRequestModel.getApprovedDuration().equalsIgnoreCase("null")) {
                        int hour = 0, min = 0;
                        try {
                            String[] arrOfStr = odRequestModel.getApprovedDuration().split(":");
                            hour = Integer.parseInt(arrOfStr[0]);
                            min = Integer.parseInt(arrOfStr[1]);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        tvApprovedHrs.setText(hour + " hrs " + min + " mins");
                    } else {
                        tvApprovedHrs.setText("-");
                    }
                }
            }
        }
    }

    /**
     * The dialog layout is shared with reimbursement rejection; its confirm button is relabelled
     * and recoloured for the chosen action.
     */
    private void showApproveRejectDialog(Context context, String type, String color, String textcolor) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context, R.style.MaterialDialog);
        alertDialog.setCancelable(true);
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.dialog_reject_reimbursement, null);
        alertDialog.setView(view);
        TextView tvMessage = view.findViewById(R.id.tv_info_message);
        TextView tvCancel = view.findViewById(R.id.tv_cancel);
        TextView tvConfirm = view.findViewById(R.id.tv_reject);
        EditText etRemarks = view.findViewById(R.id.et_remark);
        ImageView ivCross = view.findViewById(R.id.iv_cross);

        tvMessage.setText("Are you sure you want to " + type + " ?");
        tvConfirm.setText(type);
        tvConfirm.setTextColor(ColorStateList.valueOf(Color.parseColor(color)));

        // Reaching 100 characters only shows an error on the field. It does not block typing or
        // submission.
        etRemarks.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!s.toString().equalsIgnoreCase("")) {
                    if (s.length() >= 100) {
                        etRemarks.setError("Remarks is Too Long");
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // The close icon, Cancel and Confirm all dismiss through the dialog field, which is
        // assigned below before show(). Each call replaces the field with the newest dialog.
        ivCross.setOnClickListener(view1 -> {
            if (dialog != null) {
                dialog.dismiss();
            }
        });

        tvConfirm.setOnClickListener(view12 -> {
            // Remarks are mandatory; blank input only shows a toast and leaves the dialog open.
            // The current duration field, in decimal hours, is sent as text: 6 h 15 m selected is
            // sent as "6.25".
            if (!StringUtils.checkEmptyOrNull(String.valueOf(etRemarks.getText())).equalsIgnoreCase("")) {
                approveOrRejectApi(odRequestModel.getId(), String.valueOf(etRemarks.getText()), textcolor, duration + "", odRequestModel);
                if (dialog != null) {
                    dialog.dismiss();
                }
            } else {
                Toast.makeText(context, "Please Enter Remarks", Toast.LENGTH_SHORT).show();
            }

        });
        tvCancel.setOnClickListener(view13 -> {
            if (dialog != null) {
                dialog.dismiss();
            }
        });

        dialog = alertDialog.create();
        dialog.setCancelable(true);
        dialog.show();

    }

    /**
     * The body carries the request id, the remarks, the status and the duration, plus the
     * signed-in user's employee, company and site ids from AppUtils. It is posted with the bearer
     * token to the OD authorize endpoint. The duration parameter shadows the field, so the value
     * captured by the caller is what gets sent.
     */
    public void approveOrRejectApi(String applyId, String remarks, String type, String duration, ODRequestModel odRequestModel) {
        contentManager.showLoader();
        JSONObject object = new JSONObject();
        // If building the JSON throws, the exception is only logged and the request is still sent
        // with whatever fields were added.
        try {
            object.put("id", applyId);
            object.put("userId", AppUtils.myEmpId());
            object.put("companyId", AppUtils.myCompanyId());
            object.put("siteId", AppUtils.mySiteId());
            object.put("remarks", remarks);
            object.put("status", type);
            object.put("duration", duration);

        } catch (Exception e) {
            e.printStackTrace();
        }

        String url = "https://services.erp.example:81/api/od/v1/user/od-attendance/authorize";
        AppUtils.volley().executeServicesPostRequest(AppUtils.context(), url, StringUtils.bearerToken, object, new VolleyRequestManager.OnResponseListener() {
            @Override
            public void onSuccess(JSONObject response) {
                contentManager.hideLoader();
                Log.d("Response", response.toString());
                // Success is decided by responseCode in the JSON body, not by the HTTP status; any
                // other code shows the server's responseDescription.
                if (response.optInt("responseCode") == 200) {
                    String msg, title;
                    int drawable;
                    if (type.equals("Approved")) {
                        title = "Approved";
                        msg = "OD Request has been approved.";
                        drawable = R.drawable.approvedbg;
                    } else if (type.equals("Rejected")) {
                        title = "Rejected";
                        msg = "OD Request has been rejected.";
                        drawable = R.drawable.rejected;
                    } else if (type.equals("PartiallyApproved")) {
                        title = "Partially Approved";
                        msg = "OD Request has been partially approved.";
                        drawable = R.drawable.partially;
                    } else {
                        title = "Approved";
                        msg = "OD Request has been approved.";
                        drawable = R.drawable.info_warning;
                    }

                    DialogUtils.showHrmSuccessDialog(ODRequestDetailsForApproverActivity.this, title, msg,
                            "Ok", new Runnable() {
                                @Override
                                public void run() {
                                    // Only the OK of the success dialog closes the activity;
                                    // failure dialogs leave the screen open so the approver can
                                    // retry.
                                    finish();
                                }
                            }, false, true, drawable);
                } else {
                    DialogUtils.showFailureDialog(ODRequestDetailsForApproverActivity.this, response.optString("responseDescription"));
                }
            }

            @Override
            public void onError(VolleyError error) {
                contentManager.hideLoader();
                // An HTTP 401 is reported as "Unauthorized"; every other error shows the Volley
                // message, which may be null when there is no message.
                if (error.networkResponse != null && error.networkResponse.statusCode == 401) {
                    DialogUtils.showFailureDialog(ODRequestDetailsForApproverActivity.this, "Unauthorized");
                } else {
                    DialogUtils.showFailureDialog(ODRequestDetailsForApproverActivity.this, error.getMessage());
                }
            }
        }, false);
    }

    /**
     * hours and mins are the request's actual values and set the upper limits. selectedHours and
     * selectedMins are the starting wheel positions and the values Cancel restores.
     */
    private void showWorkingHourDialog(int hours, int mins, int selectedHours, int selectedMins) {

        ArrayList<String> hour = new ArrayList<>();
        // The hour wheel offers 0 up to the actual hours inclusive, so an approver can reduce the
        // time but never raise the hours above the request. The minute wheel always offers 0 to
        // 59.
        for (int i = 0; i <= hours; i++) {
            hour.add(i + "");
        }

        ArrayList<String> min = new ArrayList<>();
        for (int i = 0; i <= 59; i++) {
            min.add(i + "");
        }

        View view1 = LayoutInflater.from(this).inflate(R.layout.dialog_working_hour, null);
        WheelView hourWheel = view1.findViewById(R.id.hour_wheel);
        WheelView minWheel = view1.findViewById(R.id.mins_wheel);

        // Both wheels use an offset of 2, and a selection index equals the numeric value because
        // each list starts at 0.
        hourWheel.setOffset(2);
        hourWheel.setItems(hour);
        hourWheel.setSeletion(selectedHours);

        hourWheel.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                Log.d(TAG, "[Hour]selectedIndex: " + selectedIndex + ", item: " + item);
                tempHours = Integer.parseInt(item);
                // At the maximum hour, minutes may not exceed the actual minutes
                if (tempHours == hours) {
                    // Example with an actual duration of 8:20 and a current selection of 7:45:
                    // moving the hour wheel to 8 clamps the minutes to 20 and moves the minute
                    // wheel there.
                    if (tempMins > mins) {
                        tempMins = mins;
                        minWheel.setSeletion((int) tempMins);
                    }
                }

                duration = tempHours + tempMins / 60;
                // Matching the original duration exactly shows Approve and Reject. Any other
                // selection hides both and shows only Partially Approve, so a reduced duration
                // cannot be fully approved or rejected.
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
                // The label updates live, so the choice takes effect before OK is pressed.
                tvWorkingHours.setText((int) tempHours + " hrs " + (int) tempMins + " mins");
            }
        });

        minWheel.setOffset(2);
        minWheel.setSeletion(selectedMins);
        minWheel.setItems(min);
        minWheel.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                Log.d(TAG, "[Mins]selectedIndex: " + selectedIndex + ", item: " + item);
                int selectedMinute = Integer.parseInt(item);
                tempMins = selectedMinute;
                // The minute cap applies only when the hour wheel is at the actual maximum; below
                // that, any of 0 to 59 is accepted.
                if (tempHours == hours) {
                    if (selectedMinute > mins) {
                        Toast.makeText(ODRequestDetailsForApproverActivity.this, "Greater mins can not be selected", Toast.LENGTH_SHORT).show();
                        tempMins = mins;
                        minWheel.setSeletion((int) tempMins);
                    }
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

        // OK has no handler because every wheel change has already been applied. Cancel restores
        // the values passed in when the dialog opened, recomputes duration and resets the buttons
        // and label to match.
        new AlertDialog.Builder(this).setTitle("Change Working Hours").setView(view1)
                .setPositiveButton("OK", null).setNegativeButton("Cancel", (d, which) -> {
                    tempHours = selectedHours;
                    tempMins = selectedMins;
                    duration = tempHours + tempMins / 60;
                    boolean unchanged = actualHours == tempHours && actualMins == tempMins;
                    tvReject.setVisibility(unchanged ? View.VISIBLE : View.GONE);
                    tvApprove.setVisibility(unchanged ? View.VISIBLE : View.GONE);
                    tvPartiallyApprove.setVisibility(unchanged ? View.GONE : View.VISIBLE);
                    isPartiallyApprove = !unchanged;
                    tvWorkingHours.setText((int) tempHours + " hrs " + (int) tempMins + " mins");
                }).show();
    }

    /**
     * Builds the launch intent, putting the model under the same "DATA" key that getDataFromBundle
     * reads.
     */
    public static Intent getInstance(Context context, ODRequestModel odRequestModel) {
        Intent intent = new Intent(context, ODRequestDetailsForApproverActivity.class);
        intent.putExtra("DATA", odRequestModel);
        return intent;
    }

}
