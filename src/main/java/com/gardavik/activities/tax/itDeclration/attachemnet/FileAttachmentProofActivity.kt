package com.gardavik.activities.tax.itDeclration.attachemnet

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.OpenableColumns
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.gardavik.R
import com.gardavik.activities.BaseBindingActivity
import com.gardavik.adapters.incomeTax.OptionalFileAdapter
import com.gardavik.constants.Urls
import com.gardavik.databinding.ActivityFileAttachmentBinding
import com.gardavik.models.incomeTax.AllFormData.AllFormRequestmodel.OptionalFileResponseModel
import com.gardavik.networks.baseapis.FileUploadRequest
import com.gardavik.utils.AppUtils
import com.gardavik.utils.DialogUtils
import com.gardavik.utils.StringUtils
import org.json.JSONObject
import java.io.File
import java.util.Hashtable

/**
 * Proof files of one field of one form row: lists the files already attached, uploads the files the
 * employee picks and hands the list back to the form with the row position and the field title.
 */
class FileAttachmentProofActivity : BaseBindingActivity() {

    lateinit var binding: ActivityFileAttachmentBinding
    private var files = ArrayList<OptionalFileResponseModel>()
    private var position = 0
    private var fileTitle = ""
    private var categoryId = 0
    private var typeName = ""

    companion object {
        private const val PICK_FILE = 201

        fun getInstance(
            context: Context,
            files: ArrayList<OptionalFileResponseModel>?,
            position: Int,
            title: String,
            categoryId: Int,
            typeName: String
        ): Intent {
            return Intent(context, FileAttachmentProofActivity::class.java).apply {
                putParcelableArrayListExtra("filesurl", files ?: ArrayList())
                putExtra("postion", position)
                putExtra("title", title)
                putExtra("categoryID", categoryId)
                putExtra("type_name", typeName)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_file_attachment)
        bindingCreated()
    }

    override fun initUi() {
        files = intent.getParcelableArrayListExtra("filesurl") ?: ArrayList()
        position = intent.getIntExtra("postion", 0)
        fileTitle = intent.getStringExtra("title").orEmpty()
        categoryId = intent.getIntExtra("categoryID", 0)
        typeName = intent.getStringExtra("type_name").orEmpty()
    }

    override fun setUpToolBar() {
        binding.tvTitle.text = fileTitle
    }

    override fun initialiseListener() {
        binding.ivToolbarBackIcon.setOnClickListener(this)
        binding.btnAddFile.setOnClickListener(this)
        binding.btnDone.setOnClickListener(this)
    }

    override fun setUpRecycler() {
        binding.rvFiles.layoutManager = LinearLayoutManager(this)
        showFiles()
    }

    private fun showFiles() {
        binding.rvFiles.adapter = OptionalFileAdapter(this, files)
        binding.tvNoFiles.visibility = if (files.isEmpty()) View.VISIBLE else View.GONE
    }

    override fun onClick(view: View) {
        when (view) {
            binding.ivToolbarBackIcon -> onBackPressed()
            binding.btnAddFile -> startActivityForResult(
                Intent(Intent.ACTION_GET_CONTENT).setType("*/*").addCategory(Intent.CATEGORY_OPENABLE),
                PICK_FILE
            )
            binding.btnDone -> {
                val ids = ArrayList(files.map { it.id.toString() })
                val result = Intent()
                    .putStringArrayListExtra("Attachmnetfiles", ids)
                    .putParcelableArrayListExtra("filesurl", files)
                    .putExtra("title", fileTitle)
                    .putExtra("postion", position)
                // Standard categories share one form screen, so it is told which category the files are for
                if (typeName.isNotEmpty()) result.putExtra("categoryID", categoryId)
                setResult(Activity.RESULT_OK, result)
                finish()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == PICK_FILE && resultCode == Activity.RESULT_OK) {
            data?.data?.let { uploadFile(it) }
        }
    }

    private fun uploadFile(uri: Uri) {
        val name = displayName(uri)
        val file = File(cacheDir, name)
        contentResolver.openInputStream(uri)?.use { input -> file.outputStream().use { input.copyTo(it) } }
        val params = Hashtable<String, String>()
        params["companyId"] = AppUtils.myCompanyId().toString()
        params["createdBy"] = AppUtils.myEmpId().toString()
        params["name"] = name
        params["siteId"] = AppUtils.mySiteId().toString()
        binding.btnAddFile.isEnabled = false
        FileUploadRequest(this, Urls.UPLOAD_Doc_FILE_URL, file.path, params, "file",
            StringUtils.bearerToken, false) { response ->
            binding.btnAddFile.isEnabled = true
            file.delete()
            val json = response?.let { JSONObject(it) }
            if (json != null && json.optInt("status") == 200) {
                files.add(OptionalFileResponseModel(json.optString("data"), name, json.optString("path")))
                showFiles()
            } else {
                DialogUtils.showFailureDialog(this, json?.optString("message") ?: getString(R.string.network_failed_message))
            }
        }.execute()
    }

    private fun displayName(uri: Uri): String {
        contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use {
            if (it.moveToFirst() && !it.isNull(0)) return it.getString(0)
        }
        return uri.lastPathSegment?.substringAfterLast('/') ?: "proof"
    }

    /**
     * Takes the file off this field's list; the file stays on the server until the form is saved
     * without it.
     */
    fun deleteFile(fileId: String?, position: Int) {
        files.removeAt(position)
        showFiles()
    }
}
