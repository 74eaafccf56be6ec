/*
 * Dialog where an approver confirms a reimbursement. It checks the entered approved amount and
 * remark, uploads each bill's approver photos one at a time, and then posts the approval with the
 * server file ids. The approve click drives hitApproveApiAndUploadImage, which steps through the
 * bills with billListCount. For each bill with photos, uploadPhotoFiles walks the files through
 * nested upload callbacks and then hands control back. Once every bill is done,
 * approveReimbursementTrailApiCall builds the JSON body and posts it. On status 200 it runs action
 * and closes the dialog.
 */
package com.gardavik.fragments.reimbursement

import android.app.ProgressDialog
import android.content.res.ColorStateList
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.DialogFragment

import com.android.volley.VolleyError
import com.gardavik.R
import com.gardavik.models.FileModel
import com.gardavik.models.reimbursement.BillModel
import com.gardavik.networks.VolleyRequestManager
import com.gardavik.networks.baseapis.FileUploadRequest
import com.gardavik.utils.AppUtils
import com.gardavik.utils.DialogUtils
import com.gardavik.utils.StringUtils

import java.util.Hashtable

import org.json.JSONArray
import org.json.JSONObject

/**
 * action runs only after a successful approval, just before dismiss. By default it does nothing.
 */
class ApproveReimbursementDialogFragment(val action: () -> Unit = {}) : DialogFragment() {
    private var reimbursementId: String = ""
    private var tvBillAmount: TextView? = null
    private var etApprovedAmount: TextView? = null
    private var etRemark: EditText? = null
    private lateinit var approveBtn: TextView
    private var themeColor: Int = 0
    private var billAmount: Double = 0.0
    private var approvedAmt: Double = 0.0
    private var billList: ArrayList<BillModel> = arrayListOf()
    // Index of the bill whose photos are being uploaded. It only increases and is never reset, so
    // after all bills are processed, a later approve click posts the approval directly and reuses
    // the file ids already stored.
    private var billListCount = 0
    private var progressDialog: ProgressDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.Theme_AppCompat_Light_Dialog_Alert)
        // Arguments are read in onCreate so the amounts and bills are ready before onViewCreated
        // fills the fields.
        getDataFromBundle()
    }

    private fun getDataFromBundle() {
        val mArg = arguments
        reimbursementId = mArg?.getString("ID", "").toString()
        // Requires arguments, because the !! throws when the fragment has none. Missing amount
        // keys fall back to 0.0.
        billAmount = mArg!!.getDouble("BILL_AMT", 0.00)
        approvedAmt = mArg.getDouble("Approved_Amount", 0.00)
        // Bills are added into the fragment's own list. If the list is missing, billList stays
        // empty, no uploads happen, and the approval is posted with an empty item array.
        val tempList: ArrayList<BillModel>? = mArg.getParcelableArrayList("BILL_LIST")
        billList.clear()
        if (tempList != null)
            billList.addAll(tempList)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_approve_reimbursement, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Not cancelable, so the user cannot close it while the request chain runs. Each failure
        // path hides it, and so does the success callback.
        progressDialog = ProgressDialog(getLifecycleActivity()).apply {
            setMessage("Please wait..")
            setCancelable(false)
        }

        tvBillAmount = view.findViewById(R.id.tv_bill_amount)
        etApprovedAmount = view.findViewById(R.id.et_approved_amount)
        etRemark = view.findViewById(R.id.et_remark)
        approveBtn = view.findViewById(R.id.tv_approve)
        val cancelBtn = view.findViewById<TextView>(R.id.tv_cancel)
        val crossBtn = view.findViewById<ImageView>(R.id.iv_cross)

        val typedValue = TypedValue()
        requireActivity().theme.resolveAttribute(R.attr.colorPrimary, typedValue, true)
        themeColor = typedValue.data

        approveBtn.setTextColor(ColorStateList.valueOf(themeColor))

        tvBillAmount?.text = billAmount.toString()
        // Prefilled from Approved_Amount. If that key is absent it shows 0.0, which the check
        // below rejects.
        etApprovedAmount?.text = approvedAmt.toString()

        approveBtn.setOnClickListener {
            if (etApprovedAmount?.text.toString().isEmpty()) {
                Toast.makeText(
                    getLifecycleActivity(),
                    "Please enter approved amount!",
                    Toast.LENGTH_SHORT
                ).show()
                return@setOnClickListener
            }

            if ((etApprovedAmount?.text.toString().trim().toDoubleOrNull() ?: 0.0) <= 0.0) {
                Toast.makeText(
                    getLifecycleActivity(),
                    "Amount should be greater than 0",
                    Toast.LENGTH_SHORT
                ).show()
                return@setOnClickListener
            }

            // Example: with a bill amount of 500.0, entering 600 is rejected, while entering
            // exactly 500 passes.
            if (etApprovedAmount?.text.toString().trim().toDouble() > billAmount) {
                Toast.makeText(
                    getLifecycleActivity(),
                    "Approved amount should be less than bill amount",
                    Toast.LENGTH_SHORT
                ).show()
                return@setOnClickListener
            }

            // A partial approval, such as 300 of 500, needs a remark. Approving the full amount
            // does not.
            if (etApprovedAmount?.text.toString().trim().toDouble() < billAmount) {
                if (etRemark?.text.toString().isEmpty()) {
                    Toast.makeText(
                        getLifecycleActivity(),
                        "Please enter remark!",
                        Toast.LENGTH_SHORT
                    ).show()
                    return@setOnClickListener
                }
            }
            progressDialog?.show()
            hitApproveApiAndUploadImage()
        }

        cancelBtn.setOnClickListener { dismiss() }

        crossBtn.setOnClickListener { dismiss() }
    }

    // Uploads the approver photos of each bill in turn, then submits the approval
    private fun hitApproveApiAndUploadImage() {
        // Bills without photos advance at once. A bill with photos hands control to
        // uploadPhotoFiles, which increments billListCount and calls back here after its last
        // file. Example: bills with 0 and 2 photos go count 0→1, then two uploads, then count 2
        // leads to the approval call.
        if (billListCount < billList.size) {
            // Every bill must have a non-null approverBillPhotos list, or the !! throws.
            if (billList[billListCount].approverBillPhotos!!.size > 0)
                uploadPhotoFiles(billList[billListCount].approverBillPhotos!!, 0)
            else {
                billListCount++
                hitApproveApiAndUploadImage()
            }
        } else {
            approveReimbursementTrailApiCall(
                reimbursementId,
                etApprovedAmount?.text.toString().trim(),
                etRemark?.text.toString().trim()
            )
        }
    }

    // Uploads fileList[fileListPosition]. The next position is started only from inside the
    // response callback, so uploads never overlap.
    private fun uploadPhotoFiles(fileList: ArrayList<FileModel>, fileListPosition: Int) {
        if (fileList.size > fileListPosition) {
            val fileModel = fileList[fileListPosition]
            val parameters = Hashtable<String, String>()
            // Form fields sent along with each file upload.
            parameters["companyId"] = AppUtils.myCompanyId().toString()
            parameters["createdBy"] = AppUtils.myEmpId().toString()
            parameters["name"] = fileModel.fileName
            parameters["siteId"] = AppUtils.mySiteId().toString()

            FileUploadRequest(
                context,
                "https://services.example:81/api/hrm_master/files",
                fileModel.filePath,
                parameters,
                "file",
                StringUtils.bearerToken,
                false
            ) {
                println("Response is $it")
                // A null response ends the chain, with no further uploads and no approval call.
                // billListCount stays on the current bill, so the next approve click restarts that
                // bill from its first file.
                if (it == null) {
                    progressDialog?.hide()
                    DialogUtils.showAlert(getLifecycleActivity(), "Something went wrong!")
                }
                it?.let {
                    try {
                        val jsonObject = JSONObject(it)
                        // A non-200 status still moves on to the next file, leaving that file's id
                        // as it was, and that id is what the approval body sends.
                        if (jsonObject.optInt("status") == 200) {
                            val fileId = jsonObject.optInt("data")
                            // Stores the server id on the FileModel that is later serialized as
                            // fileId. fileList is this same bill's photo list, so the two indexes
                            // refer to the same entry.
                            billList[billListCount].approverBillPhotos!![fileListPosition].id =
                                fileId

                            println("File List Id is ${fileModel.id}")

                            uploadPhotoFiles(
                                fileList,
                                fileListPosition + 1
                            )
                        } else uploadPhotoFiles(
                            fileList,
                            fileListPosition + 1
                        )
                    } catch (e: Exception) {
                        // A response that is not valid JSON also ends the chain, in the same way
                        // as a null response.
                        e.printStackTrace()
                        progressDialog?.hide()
                        DialogUtils.showAlert(getLifecycleActivity(), "Something went wrong!")
                    }
                }

            }.execute()
        } else {
            // Every file of the current bill is done, so move on to the next bill.
            billListCount++
            hitApproveApiAndUploadImage()
        }

    }

    private fun approveReimbursementTrailApiCall(
        reimbursementId: String,
        approvedAmt: String,
        remark: String
    ) {
        val jsonObject = JSONObject()
        jsonObject.put("id", reimbursementId)
        jsonObject.put("companyId", AppUtils.myCompanyId())
        jsonObject.put("siteId", AppUtils.mySiteId())
        jsonObject.put("userId", AppUtils.myEmpId())
        jsonObject.put("approveAmount", approvedAmt)
        jsonObject.put("remarks", remark)

        // One entry is built for every bill, whether or not it is selected for approval.
        val itemApproveAmountDTO = JSONArray()
        for (model in billList) {
            //For File array
            val fileDto = JSONArray()
            if (model.approverBillPhotos!!.size > 0) {
                for (fileModel in model.approverBillPhotos!!) {
                    val fileObject = JSONObject()
                    fileObject.put(
                        "fileId",
                        fileModel.id
                    )
                    fileObject.put("fileName", fileModel.fileName)
                    fileObject.put("url", fileModel.filePath)

                    fileDto.put(fileObject)
                }
            }
            val billApproveObject = JSONObject()
            billApproveObject.put("fileDto", fileDto)
            billApproveObject.put("isLtaReimbursement", model.isLtaReimbursement)
            // Only bills with isSelectedForApprove == 1 send their approveAmount, and the others
            // send 0. Example: a selected bill with 200 sends approveAmount 200 and isApproved
            // true, while an unselected bill sends 0 and false.
            billApproveObject.put(
                "approveAmount",
                if (model.isSelectedForApprove == 1) model.approveAmount else 0
            )
            billApproveObject.put("itemId", model.id)
            billApproveObject.put("isApproved", model.isSelectedForApprove == 1)

            itemApproveAmountDTO.put(billApproveObject)

        }

        jsonObject.put("itemApproveAmountDTO", itemApproveAmountDTO)

        println("Request-> $jsonObject")

        AppUtils.volley().executeServicesPostRequest(
            context,
            "https://services.example:81/api/payroll/approveReimbursementV3",
            StringUtils.bearerToken,
            jsonObject,
            object : VolleyRequestManager.OnResponseListener {
                override fun onSuccess(response: JSONObject?) {
                    progressDialog?.hide()
                    print(response.toString())
                    // Only status 200 counts as success. When a non-null response lacks "message",
                    // optString returns an empty string, so the fallback text appears only when
                    // the response is null.
                    if (response != null && response.optInt("status") == 200) {
                        Toast.makeText(getLifecycleActivity(), "Approved", Toast.LENGTH_SHORT).show()
                        action.invoke()
                        // Set to null after action runs, so any later hide calls do nothing.
                        // dismiss then closes the dialog.
                        progressDialog = null
                        dismiss()
                    } else {
                        DialogUtils.showAlert(
                            getLifecycleActivity(),
                            response?.optString("message") ?: "Something went wrong!"
                        )
                    }
                }

                // The dialog stays open after a network error. Because billListCount is already at
                // the end, the next approve click resends only the approval and does not upload
                // the photos again.
                override fun onError(error: VolleyError?) {
                    print(error.toString())
                    progressDialog?.hide()
                    DialogUtils.showAlert(getLifecycleActivity(), "Something went wrong!")
                }
            },
            false
        )
    }
}
