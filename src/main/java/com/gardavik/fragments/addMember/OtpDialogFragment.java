/*
 * Shows a dialog for entering a six-digit OTP tied to the string passed as adhar, and lets the
 * user resend it after a countdown. newInstance puts the caller type and that string into the
 * arguments. onCreateView builds a dialog-scoped view model and reads the string back.
 * onViewCreated wires the verify and resend buttons, starts a 60-second timer that keeps resend
 * disabled, and registers observers. Those observers react to validation and resend responses, and
 * a successful validation opens AddMemberActivity and finishes the host activity. Both
 * onCreateView and onResume show a no-connection message that dismisses the dialog once
 * acknowledged, and dismissing cancels the timer.
 */
package com.gardavik.fragments.addMember;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.chaos.view.PinView;
import com.gardavik.R;
import com.gardavik.activities.AddMember.AddMemberActivity;
import com.gardavik.models.liteEmployee.ValidateOTPResponseModel;
import com.gardavik.models.liteEmployee.getAdharResponse.GetAdaarResponseModel;
import com.gardavik.models.userProfile.TrailView.Data;
import com.gardavik.repos.liteEmployee.LiteEmployeeRepo;
import com.gardavik.utils.DialogUtils;
import com.gardavik.utils.NetworkUtils;
import com.gardavik.viewmodels.liteEmployee.LiteEmployeeViewModel;

import java.util.ArrayList;

public class OtpDialogFragment extends DialogFragment {
  /**
   * Argument key for the caller type; the adhar string uses the literal key "adhar".
   */
  private static final String CALLER_TYPE = "CALLER_TYPE";

  private TextView tvTitle;
  private ImageView ivCross;
  private ArrayList<Data> leaveTrailList;
  private int callerType = 0;
  private LiteEmployeeViewModel liteEmployeeViewModel;
  private TextView tv_resendOtp, timer, verify;
  private PinView pin_view;
  String adharN = "";
  private CountDownTimer countDownTimer;
  /**
   * Set when the no-connection message is shown; onResume skips its check once this is true.
   */
  private boolean noConnectionDialogShown;

  public static OtpDialogFragment newInstance(int callerType, String adhar) {

    Bundle args = new Bundle();
    args.putInt(CALLER_TYPE, callerType);
    args.putString("adhar", adhar);
    OtpDialogFragment fragment = new OtpDialogFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setStyle(STYLE_NORMAL, R.style.Theme_AppCompat_Dialog_Alert);
  }

  @Nullable
  @Override
  public View onCreateView(@androidx.annotation.NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    // Scoped to this dialog, so the click handlers and the observers in addObserver share one
    // instance.
    liteEmployeeViewModel = ViewModelProviders.of(this,
            new LiteEmployeeViewModel.Factory(new LiteEmployeeRepo())).
            get(LiteEmployeeViewModel.class);

    // Assumes the fragment was built by newInstance, because getArguments() is dereferenced
    // without a null check.
    adharN = getArguments().getString("adhar");
    // The same check runs again in onResume unless this message is already shown. After the user
    // acknowledges the message, the dialog dismisses itself.
    if (!NetworkUtils.isConnected(getContext())) {
      noConnectionDialogShown = true;
      DialogUtils.showAttendanceSuccessDialog(getContext(), "There is No Internet Connection, Please Connect and Try again Later.", new Runnable() {
        @Override
        public void run() {
          dismiss();
        }
      });
    }
    return inflater.inflate(R.layout.dialog_otp, container, false);
  }

  @Override
  public void onViewCreated(@androidx.annotation.NonNull View view, @Nullable Bundle savedInstanceState) {
    getDataFromBundle();
    tvTitle = view.findViewById(com.gardavik.unifiednyggs_sgkindia.R.id.tv_title);
    verify = view.findViewById(R.id.verify);
    tv_resendOtp = view.findViewById(R.id.tv_resendOtp);
    pin_view = view.findViewById(R.id.pin_view);
    timer = view.findViewById(R.id.timer);
    startTimer();
    verify.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // Rejects any trimmed entry shorter than six characters; for example, "12345" shows the
        // toast, while "123456" is sent to the API.
        if (pin_view.getText().toString().trim().isEmpty() || pin_view.getText().toString().trim().length() < 6) {
          Toast.makeText(getContext(), "Please Enter 6 digit Otp", Toast.LENGTH_SHORT).show();
        } else {
          liteEmployeeViewModel.hitvalidateOtpApi(getContext(), adharN, pin_view.getText().toString().trim());
        }
      }
    });

    tv_resendOtp.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {

        // The timer restarts before the request, so resend is disabled at once and stays disabled
        // for another 60 seconds.
        startTimer();
        liteEmployeeViewModel.hitMobileOtpApi(getContext(), adharN);
      }
    });
    addObserver();
  }

  @Override
  public void onResume() {
    super.onResume();
    if (!noConnectionDialogShown && !NetworkUtils.isConnected(getContext())) {
      noConnectionDialogShown = true;
      DialogUtils.showAttendanceSuccessDialog(getContext(), "There is No Internet Connection, Please Connect and Try again Later.", new Runnable() {
        @Override
        public void run() {
          dismiss();
        }
      });
    }
  }

  private void addObserver() {
    // Status 200 starts AddMemberActivity with the response and finishes the host activity. Any
    // other status shows the server message with a no-op callback, so the dialog stays open for
    // another try. A null response shows a generic message.
    liteEmployeeViewModel.getValidateOtpResponse().observe(this, new Observer<ValidateOTPResponseModel>() {
      @Override
      public void onChanged(ValidateOTPResponseModel responseModel) {
        if (responseModel != null) {
          if (responseModel.getStatus() == 200) {
            startActivity(AddMemberActivity.Companion.getInstance(getContext(), responseModel));
            getActivity().finish();
          } else if (responseModel.getStatus() == 400) {
            DialogUtils.showAttendanceSuccessDialog(getContext(), responseModel.getMessage(), new Runnable() {
              @Override
              public void run() {

              }
            });
          } else {
            DialogUtils.showAttendanceSuccessDialog(getContext(), responseModel.getMessage(), new Runnable() {
              @Override
              public void run() {

              }
            });
          }
        } else {
          DialogUtils.showAttendanceSuccessDialog(getContext(), "Something went Wrong", new Runnable() {
            @Override
            public void run() {

            }
          });
        }

      }
    });
    liteEmployeeViewModel.getAdharMobileResponse().observe(this, new Observer<GetAdaarResponseModel>() {
      @Override
      public void onChanged(GetAdaarResponseModel responseModel) {
        if (responseModel != null) {
          // Boolean.TRUE.equals treats null flags as false, so this success message needs non-null
          // data with both flags true. Otherwise the error message dismisses the dialog once
          // acknowledged, and a null response is ignored.
          if (responseModel.getData() != null && Boolean.TRUE.equals(responseModel.getData().getIfNumber()) && Boolean.TRUE.equals(responseModel.getData().getOtpSent())) {
            DialogUtils.showAttendanceSuccessDialog(getContext(), "Otp Send Successfully", new Runnable() {
              @Override
              public void run() {

              }
            });
          } else {
            DialogUtils.showAttendanceSuccessDialog(getContext(), "Something went Wrong!!", new Runnable() {
              @Override
              public void run() {
                dismiss();
              }
            });
          }
        }
      }
    });
  }

  private void getDataFromBundle() {
    Bundle args = getArguments();
    if (args != null) {
      // getInt gives 0 when the key is missing, which matches the field's default.
      this.callerType = args.getInt(CALLER_TYPE);
    }
  }


  private void startTimer() {
    tv_resendOtp.setEnabled(false);
    try {
      // getResources() throws if the fragment is detached; catching that lets the timer still
      // start.
      tv_resendOtp.setTextColor(getResources().getColor(R.color.colorDarkGray));
    } catch (Exception e) {
      e.printStackTrace();
    }
    timer.setVisibility(View.VISIBLE);
    // Runs for 60,000 ms with a tick every 1,000 ms. Each tick shows whole seconds left with two
    // digits, so 45,300 ms remaining displays as "00:45".
    countDownTimer = new CountDownTimer(60000, 1000) {
      public void onTick(long millisUntilFinished) {
        timer.setText("00:" + String.format("%02d", millisUntilFinished / 1000));
      }

      // When the countdown ends, the timer label is hidden and resend is enabled again in the
      // primary color.
      public void onFinish() {

        try {
          tv_resendOtp.setTextColor(getResources().getColor(R.color.colorPrimary));
        } catch (Exception e) {
          e.printStackTrace();
        }
        timer.setVisibility(View.GONE);
        tv_resendOtp.setEnabled(true);
      }
    }.start();
  }

  @Override
  public void onDismiss(@androidx.annotation.NonNull DialogInterface dialog) {
    super.onDismiss(dialog);
    // Cancelling stops further ticks after dismissal; the null check covers a dismissal before any
    // timer was started.
    if (countDownTimer != null) {
      countDownTimer.cancel();
    }
  }
}
