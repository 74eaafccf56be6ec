/*
 * Opens with the ReimbursementModel from EXPENSE_DATA, which must be present. BillRecyclerAdapter
 * lists its bills, reports the running approved total to onApproveAmountChanged and sends photo
 * requests to onApproverImageUpload. Each picked image is copied into cacheDir, attached to that
 * bill's approverBillPhotos and listed in approverFiles. The approve button appears only when
 * isFinal is set. It opens ApproveReimbursementDialogFragment with the id, bill amount, approved
 * total and bill list, and the dialog's callback sets Constants.isExpenseUpdated and finishes.
 */
package com.gardavik.activities.odexpense

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.provider.OpenableColumns
import android.view.View
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.gardavik.R
import com.gardavik.adapters.FilesViewDeleteAdapter
import com.gardavik.adapters.reimbursement.BillRecyclerAdapter
import com.gardavik.constants.Constants
import com.gardavik.fragments.ImageDialogFragment
import com.gardavik.fragments.reimbursement.ApproveReimbursementDialogFragment
import com.gardavik.models.FileModel
import com.gardavik.models.reimbursement.BillModel
import com.gardavik.models.reimbursement.ReimbursementModel

import java.io.File

/**
 * The expense claim of an OD for its approver: bills are approved one by one (tick, amount, own
 * photos), then the claim goes to ApproveReimbursementDialogFragment.
 */
class ApproveExpenseActivity : AppCompatActivity(), BillRecyclerAdapter.OnItemChangeListener,
    FilesViewDeleteAdapter.OnFilesClickListener {

    companion object {
        /**
         * Request code that matches the picker result in onActivityResult.
         */
        private const val PICK_PHOTO = 1

        fun getInstance(context: Context, odId: String?, expenseModel: ReimbursementModel?): Intent {
            return Intent(context, ApproveExpenseActivity::class.java).putExtra("OD_ID", odId).putExtra("EXPENSE_DATA", expenseModel)
        }
    }

    private lateinit var expenseModel: ReimbursementModel
    private lateinit var tvApprovedAmount: TextView
    private lateinit var filesAdapter: FilesViewDeleteAdapter
    private val approverFiles = ArrayList<FileModel>()
    /**
     * Mirrors the last total reported by the bill adapter and is sent to the dialog.
     */
    private var approveAmount = 0.0
    /**
     * Remembers the bill whose upload was tapped, because the picker result carries no bill
     * reference; a later tap overwrites it.
     */
    private var photoBill: BillModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_approve_expense)
        // The !! throws if the extra is missing.
        expenseModel = intent.getParcelableExtra("EXPENSE_DATA")!!
        tvApprovedAmount = findViewById(R.id.tv_approved_amount)
        // Shows "INR 0.0" until the adapter reports a total.
        onApproveAmountChanged(0.0)

        findViewById<RecyclerView>(R.id.rv_bills).apply {
            layoutManager = LinearLayoutManager(this@ApproveExpenseActivity)
            // The two empty lambdas ignore those callbacks. The third previews the first file of
            // the list it is given, with type "1".
            adapter = BillRecyclerAdapter(2, true, expenseModel.isFinal, expenseModel.billList, { _, _ -> }, {},
                { showImage(it[0].filePath, "1") }, this@ApproveExpenseActivity)
        }
        filesAdapter = FilesViewDeleteAdapter(this, approverFiles, this)
        findViewById<RecyclerView>(R.id.rv_files).apply {
            layoutManager = LinearLayoutManager(this@ApproveExpenseActivity)
            adapter = filesAdapter
        }

        val tvApprove = findViewById<View>(R.id.tv_approve)
        // Approval is offered only for a final claim.
        tvApprove.visibility = if (expenseModel.isFinal) View.VISIBLE else View.GONE
        tvApprove.setOnClickListener {
            val dialog = ApproveReimbursementDialogFragment {
                Constants.isExpenseUpdated = true
                finish()
            }
            dialog.arguments = Bundle().apply {
                putString("ID", expenseModel.id)
                putDouble("BILL_AMT", expenseModel.billAmount)
                // approveAmount is whatever total the adapter last reported.
                putDouble("Approved_Amount", approveAmount)
                putParcelableArrayList("BILL_LIST", expenseModel.billList)
            }
            dialog.show(supportFragmentManager, "ApproveReimbursement")
        }
    }

    override fun onApproveAmountChanged(totalApproveAmt: Double) {
        approveAmount = totalApproveAmt
        // %.1f rounds to one decimal, so 1234.56 is shown as 1234.6.
        tvApprovedAmount.text = "Approved Amount : INR " + String.format("%.1f", totalApproveAmt)
    }

    override fun onApproverImageUpload(billModel: BillModel, position: Int) {
        photoBill = billModel
        startActivityForResult(Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK_PHOTO)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val uri = data?.data
        // Other request codes, a cancelled pick or a result without a URI are ignored.
        if (requestCode != PICK_PHOTO || resultCode != RESULT_OK || uri == null) return
        // Starts from the URI's last path segment and is replaced by the provider's DISPLAY_NAME
        // when the query returns a row.
        var name = uri.lastPathSegment ?: "bill_photo.jpg"
        contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use {
            if (it.moveToFirst()) name = it.getString(0)
        }
        // File(name).name keeps only the last path component, so "a/b.jpg" is stored as "b.jpg".
        // An empty name, "." or ".." falls back to bill_photo.jpg, and a second pick with the same
        // name overwrites the earlier copy.
        val file = File(cacheDir, File(name).name.takeIf { it.isNotEmpty() && it != "." && it != ".." } ?: "bill_photo.jpg")
        contentResolver.openInputStream(uri)?.use { input -> file.outputStream().use { input.copyTo(it) } }
        // fileName keeps the display name, while filePath points to the cached copy.
        val fileModel = FileModel(fileName = name, filePath = file.path)
        // With no remembered bill, the file is only added to approverFiles.
        photoBill?.approverBillPhotos?.add(fileModel)
        approverFiles.add(fileModel)
        filesAdapter.notifyDataSetChanged()
    }

    override fun onFileDeleteClick(fileModel: FileModel) {
        // The file is removed from every bill's approver photos, because it is not tied back to a
        // single bill here.
        expenseModel.billList.forEach { it.approverBillPhotos?.remove(fileModel) }
        approverFiles.remove(fileModel)
        filesAdapter.notifyDataSetChanged()
    }

    override fun onFilesNameClick(fileModel: FileModel) {
        // Approver photos preview with type "2", and bill files with type "1".
        showImage(fileModel.filePath, "2")
    }

    private fun showImage(path: String, type: String) {
        ImageDialogFragment().apply {
            arguments = Bundle().apply {
                putString("PATH", path)
                putString("TYPE", type)
            }
        }.show(supportFragmentManager, "ImagePreview")
    }
}
