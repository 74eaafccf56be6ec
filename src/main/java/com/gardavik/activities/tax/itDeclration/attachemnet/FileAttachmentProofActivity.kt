/*
 * Edits the attachment list of one tax-form field. It starts from the files passed in, uploads new
 * picks, removes dropped ones in memory, and returns the list only when Done is pressed. A pick
 * goes through the system chooser, then onActivityResult, then upload, which copies the file to
 * the cache and sends a multipart request. On a status 200 reply the new entry is added and the
 * list redrawn. title, postion and categoryID are echoed back unchanged, so the caller can match
 * the result to its field. Leaving by the back icon sets no result.
 */
package com.gardavik.activities.tax.itDeclration.attachemnet

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.OpenableColumns
import android.view.View
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.gardavik.R
import com.gardavik.adapters.incomeTax.OptionalFileAdapter
import com.gardavik.constants.Urls
import com.gardavik.databinding.ActivityFileAttachmentBinding
import com.gardavik.models.incomeTax.AllFormData.AllFormRequestmodel.OptionalFileResponseModel
import com.gardavik.networks.baseapis.FileUploadRequest
import com.gardavik.utils.AppUtils
import com.gardavik.utils.StringUtils

import java.io.File
import java.util.Hashtable

import org.json.JSONException
import org.json.JSONObject

/**
 * Lists the files attached to one field of a tax form row, lets the employee upload more or drop
 * some, and hands the final list back to the form ("Attachmnetfiles" ids, "filesurl" files, and
 * the "title", "postion" and "categoryID" it was opened with).
 */
class FileAttachmentProofActivity : AppCompatActivity() {
    lateinit var binding: ActivityFileAttachmentBinding
    private lateinit var rvFiles: RecyclerView
    /**
     * The working list: deleteFile and upload change it, and Done returns it.
     */
    private var files = ArrayList<OptionalFileResponseModel>()
    private var title = ""
    private var position = 0
    private var categoryID = 0
    /**
     * Request code that ties onActivityResult to the file chooser.
     */
    private val PICK_FILE = 301

    companion object {
        fun getInstance(
            context: Context,
            files: ArrayList<OptionalFileResponseModel>?,
            position: Int,
            title: String,
            categoryID: Int,
            type_name: String
        ): Intent {
            val intent = Intent(context, FileAttachmentProofActivity::class.java)
            // A null list is sent as empty.
            intent.putParcelableArrayListExtra("files", files ?: ArrayList())
            // The key is spelled "postion" on both the request and the result intent, so readers
            // must use that spelling.
            intent.putExtra("postion", position)
            intent.putExtra("title", title)
            intent.putExtra("categoryID", categoryID)
            intent.putExtra("type_name", type_name)
            return intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_file_attachment)
        // Each extra has a fallback: an empty list, an empty title, and 0 for position and
        // category.
        files = intent.getParcelableArrayListExtra("files") ?: ArrayList()
        title = intent.getStringExtra("title").orEmpty()
        position = intent.getIntExtra("postion", 0)
        categoryID = intent.getIntExtra("categoryID", 0)

        rvFiles = findViewById(R.id.rv_files)
        rvFiles.layoutManager = LinearLayoutManager(this)
        showFiles()
        findViewById<View>(R.id.ivToolbarBackIcon).setOnClickListener { onBackPressed() }
        findViewById<View>(R.id.btn_add_file).setOnClickListener {
            val pick = Intent(Intent.ACTION_GET_CONTENT)
            pick.type = "*/*"
            pick.addCategory(Intent.CATEGORY_OPENABLE)
            startActivityForResult(Intent.createChooser(pick, "Select file"), PICK_FILE)
        }
        findViewById<View>(R.id.btn_done).setOnClickListener {
            val ids = ArrayList<String>()
            // The ids are returned as strings alongside the full file objects.
            files.forEach { ids.add(it.id.toString()) }
            val result = Intent()
            result.putStringArrayListExtra("Attachmnetfiles", ids)
            result.putParcelableArrayListExtra("filesurl", files)
            result.putExtra("title", title)
            result.putExtra("postion", position)
            result.putExtra("categoryID", categoryID)
            setResult(Activity.RESULT_OK, result)
            finish()
        }
    }

    private fun showFiles() {
        // The count tracks the list. For example, one upload added to two files shows "Attachments
        // (3)".
        findViewById<TextView>(R.id.tvToolbarTitle).text = "Attachments (${files.size})"
        // A new adapter is set on each change.
        rvFiles.adapter = OptionalFileAdapter(this, files)
    }

    fun deleteFile(fileId: String?, position: Int) {
        // Removes by id, so every entry with that id goes, and the title count updates after.
        files.removeAll { it.id == fileId }
        showFiles()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val uri = data?.data
        // A cancelled pick or a missing uri is ignored.
        if (requestCode == PICK_FILE && resultCode == Activity.RESULT_OK && uri != null) {
            upload(uri)
        }
    }

    private fun upload(uri: Uri) {
        // The name comes from the provider's display name. If the query gives no row, the last
        // path segment is used, then "attachment".
        val name = contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)
            ?.use { if (it.moveToFirst()) it.getString(0) else null }
            ?: uri.lastPathSegment ?: "attachment"
        // Only the last path component of the name is kept, and an empty name, "." or ".." becomes
        // "attachment", so the copy stays inside cacheDir. For example, "a/b/report.pdf" becomes
        // cacheDir/report.pdf. A later file with the same name overwrites that copy.
        val copy = File(cacheDir, File(name).name.takeIf { it.isNotEmpty() && it != "." && it != ".." } ?: "attachment")
        // If openInputStream returns null, nothing is copied.
        contentResolver.openInputStream(uri)?.use { input -> copy.outputStream().use { input.copyTo(it) } }

        val params = Hashtable<String, String>()
        params["companyId"] = AppUtils.myCompanyId().toString()
        params["createdBy"] = AppUtils.myEmpId().toString()
        params["name"] = name
        params["siteId"] = AppUtils.mySiteId().toString()
        // The copy is sent as the form part "file" with the bearer token and the company, employee
        // and site ids.
        FileUploadRequest(this, Urls.UPLOAD_FILE_URL, copy.absolutePath, params, "file",
            StringUtils.bearerToken, false) { response ->
            val json = if (response == null) null else try { JSONObject(response) } catch (e: JSONException) { null }
            if (json != null && json.optInt("status") == 200) {
                // The reply's data and path are stored with the local display name.
                files.add(OptionalFileResponseModel(json.optString("data"), name, json.optString("path")))
                showFiles()
            } else {
                // Shows the server's message when the reply parsed as JSON, otherwise a fixed
                // text.
                Toast.makeText(this, json?.optString("message") ?: "File upload failed", Toast.LENGTH_LONG).show()
            }
        }.execute()
    }
}
