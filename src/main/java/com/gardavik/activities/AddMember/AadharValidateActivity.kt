/*
 * Lets the user request an Aadhaar OTP and then moves to the next step based on the server's
 * reply. onCreate wires the click listeners, the permission check and the LiveData observers only
 * when a connection exists. Otherwise it shows a dialog that finishes the activity. The Send OTP
 * button calls hitMobileOtpApi on LiteEmployeeViewModel, and the observer on
 * getAdharMobileResponse either opens OtpDialogFragment or starts AddMemberActivity. A second
 * observer copies the permission result into IsAdd_Lite_Employee.
 */
package com.gardavik.activities.AddMember

import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Toast

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.gardavik.R
import com.gardavik.activities.BaseBindingActivity
import com.gardavik.databinding.ActivityAadharValidateBinding
import com.gardavik.fragments.addMember.OtpDialogFragment
import com.gardavik.managers.ContentManager
import com.gardavik.models.liteEmployee.Data
import com.gardavik.models.liteEmployee.ValidateOTPResponseModel
import com.gardavik.models.liteEmployee.getAdharResponse.GetAdaarResponseModel
import com.gardavik.models.userProfile.uploadDoc.UploadDocResponse
import com.gardavik.repos.liteEmployee.LiteEmployeeRepo
import com.gardavik.utils.DialogUtils
import com.gardavik.utils.NetworkUtils
import com.gardavik.viewmodels.liteEmployee.LiteEmployeeViewModel

class AadharValidateActivity : BaseBindingActivity(), View.OnClickListener {
    lateinit var binding: ActivityAadharValidateBinding
    private var contentManager: ContentManager? = null

    private var validateOTPResponseModel: ValidateOTPResponseModel? = null

    private lateinit var liteEmployeeViewModel: LiteEmployeeViewModel
    lateinit var progressDialog: ProgressDialog
    lateinit var uploadDocResponse: UploadDocResponse
    private var mImageCaptureUri: Uri? = null
    private val CAMERA_REQ = 41
    private val GALLERY_REQ = 42
    private var selectImageOptionsWithoutRemoveOption: Array<CharSequence>? = null
    private var mImagePath: String? = null
    var doc_Name = ""
    var doc_id = ""
    var doc_upload_id = ""
    var IsAdd_Lite_Employee = true
    var img64 = ""
    /**
     * Set whenever the offline dialog appears. Because onResume always runs after onCreate, an
     * offline start would otherwise show the dialog twice. The flag is never cleared, so the
     * dialog appears at most once per instance.
     */
    private var noConnectionDialogShown = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_aadhar_validate)
        // The factory supplies a new LiteEmployeeRepo. ViewModelProviders keeps one ViewModel per
        // activity scope, so it survives configuration changes.
        liteEmployeeViewModel = ViewModelProviders.of(this, LiteEmployeeViewModel.Factory(LiteEmployeeRepo())).get(LiteEmployeeViewModel::class.java)
        contentManager = ContentManager(findViewById(R.id.root))
        progressDialog = ProgressDialog(this)
        // When offline, no listeners or observers are attached, so the screen does nothing until
        // the dialog's OK calls finish().
        if (NetworkUtils.isConnected(this)) {
            initialiseListener()
            initUi()
            addObserver()
        } else {
            noConnectionDialogShown = true
            DialogUtils.showHrmInfoDialog(this, "No Internet Connection", "There is No Internet Connection, Please Connect and Try again Later.", "OK", { finish() }, false, false)
        }
    }

    override fun onResume() {
        super.onResume()
        // Catches connectivity lost while the activity was in the background, because onCreate
        // only checks once.
        if (!noConnectionDialogShown && !NetworkUtils.isConnected(this)) {
            noConnectionDialogShown = true
            DialogUtils.showHrmInfoDialog(this, "No Internet Connection", "There is No Internet Connection, Please Connect and Try again Later.", "OK", { finish() }, false, false)
        }
    }

    override fun onClick(v: View) {
        super.onClick(v)
        if (v === binding.toolbar) {
            onBackPressed()
        } else if (v === binding.sendOtp) {
            // This counts characters of the raw text, not digits. For example, "12345678901" (11
            // characters) is rejected, and any text of 12 or more characters is sent untrimmed to
            // hitMobileOtpApi.
            if (binding.etAdhaarNumber.text.toString().length < 12) {
                Toast.makeText(this, "Please Enter Valid Aadhar Card", Toast.LENGTH_SHORT).show()
            } else {
                liteEmployeeViewModel.hitMobileOtpApi(this, binding.etAdhaarNumber.text.toString())
            }
        }
    }

    override fun setUpToolBar() {
        contentManager!!.hideLoader()
    }

    override fun initUi() {
        liteEmployeeViewModel.checkpermsionLiteEmployee(this)
    }

    override fun initialiseListener() {
        contentManager?.hideLoader()
        binding!!.sendOtp.setOnClickListener(this)
        binding.toolbar.setOnClickListener(this)
    }

    fun addObserver() {
        liteEmployeeViewModel.getAdharMobileResponse().observe(this, Observer<GetAdaarResponseModel?> { getAdaarResponseModel ->
            if (getAdaarResponseModel != null) {
                // Status 400 and 429 leave the user on this screen to retry. Any other status
                // shows the message and goes back when the dialog is dismissed.
                when (getAdaarResponseModel.status) {
                    // When both flags are present, the OTP dialog opens only if both are true, and
                    // anything else does nothing. When either flag is null, the response is
                    // treated as a ready employee record instead.
                    200 -> if (getAdaarResponseModel.data?.ifNumber != null && getAdaarResponseModel.data?.otpSent != null) {
                        if (getAdaarResponseModel.data?.ifNumber == true && getAdaarResponseModel.data?.otpSent == true) {
                            // Unlike the API call, the dialog receives the trimmed Aadhaar number.
                            OtpDialogFragment.newInstance(1, binding.etAdhaarNumber.text.toString().trim()).show(supportFragmentManager, "OTP")
                        }
                    } else {
                        // Arguments are positional, so their order must match the Data
                        // constructor. If the response's data is null, every field becomes null.
                        val data = Data(getAdaarResponseModel.data?.clientId,
                                getAdaarResponseModel.data?.ifNumber,
                                getAdaarResponseModel.data?.otpSent,
                                getAdaarResponseModel.data?.aadhaarNumber,
                                getAdaarResponseModel.data?.aadharFile,
                                getAdaarResponseModel.data?.aadharFileId,
                                getAdaarResponseModel.data?.address,
                                getAdaarResponseModel.data?.company,
                                getAdaarResponseModel.data?.companyId,
                                getAdaarResponseModel.data?.dateOfBirth,
                                getAdaarResponseModel.data?.emailHash,
                                getAdaarResponseModel.data?.emailId,
                                getAdaarResponseModel.data?.employeeCode,
                                getAdaarResponseModel.data?.employeeId,
                                getAdaarResponseModel.data?.employeeName,
                                getAdaarResponseModel.data?.gender,
                                getAdaarResponseModel.data?.image,
                                getAdaarResponseModel.data?.imageId,
                                getAdaarResponseModel.data?.mobileHash,
                                getAdaarResponseModel.data?.phoneNumber,
                                getAdaarResponseModel.data?.site,
                                getAdaarResponseModel.data?.siteId,
                                getAdaarResponseModel.data?.state,
                                getAdaarResponseModel.data?.tokenData,
                                getAdaarResponseModel.data?.employeeType,
                                getAdaarResponseModel.data?.employmentType,
                                getAdaarResponseModel.data?.designation,
                                getAdaarResponseModel.data?.department,
                                getAdaarResponseModel.data?.country,
                                getAdaarResponseModel.data?.city,
                                getAdaarResponseModel.data?.zipCode,
                                getAdaarResponseModel.data?.shift ?: null

                        )
                        Log.d("basjfg", "status=${getAdaarResponseModel.status}")
                        // The rebuilt record is wrapped with the response message and status and
                        // handed to AddMemberActivity. This activity stays on the back stack.
                        startActivity(
                                AddMemberActivity.getInstance(
                                        this, ValidateOTPResponseModel(
                                        data,
                                        getAdaarResponseModel.message,
                                        getAdaarResponseModel.status
                                )
                                )
                        )
                    }
                    // The empty callback keeps the user here after the server's message is
                    // dismissed.
                    400 -> DialogUtils.showAttendanceSuccessDialog(
                            this, getAdaarResponseModel.message
                    ) { }
                    // The server's message is replaced with a fixed rate-limit text, and the
                    // callback again does nothing.
                    429 -> DialogUtils.showAttendanceSuccessDialog(
                            this, "You have already requested for OTP, please wait one minute to send OTP again"
                    ) { }
                    else -> DialogUtils.showAttendanceSuccessDialog(
                            this, getAdaarResponseModel.message
                    ) { onBackPressed() }
                }
            }
        })

        // The result comes from checkpermsionLiteEmployee, which initUi triggers before this
        // observer is added. LiveData hands its latest value to a new observer, so a result posted
        // earlier is still received.
        liteEmployeeViewModel.checkPermissionEmpResponseModel().observe(this, Observer { data ->
            if (data != null) {
                data.isAdd
                // The field starts as true and keeps that value until a non-null permission
                // response arrives.
                IsAdd_Lite_Employee = data.isAdd
            }
        })
    }

    companion object {
        /**
         * Builds the Intent that opens this screen, storing the model under the key
         * "validateOTPResponseModel". A null model is allowed.
         */
        fun getInstance(context: Context, validateOTPResponseModel: ValidateOTPResponseModel?): Intent {
            val intent = Intent(context, AadharValidateActivity::class.java)
            intent.putExtra("validateOTPResponseModel", validateOTPResponseModel)
            return intent
        }
    }
}
