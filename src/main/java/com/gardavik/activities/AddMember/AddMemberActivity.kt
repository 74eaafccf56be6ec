/*
 * Collects and submits a lite employee record that starts from the ValidateOTPResponseModel
 * carried in the launching Intent. onCreate wires the click listeners, fills the form and
 * registers the LiveData observers only when a network is connected. Otherwise it shows a dialog
 * that finishes the activity. Profile photos come from the camera or the gallery and go through
 * the cropper. The cropped photo is displayed with Picasso, Base64-encoded into img64 and uploaded
 * as a file, and the returned id is kept in doc_upload_id. On save, the form fields, img64 and
 * doc_upload_id are merged with the OTP response data and sent through LiteEmployeeViewModel,
 * whose observed results drive the dialogs and navigation.
 */
package com.gardavik.activities.AddMember

import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.app.DatePickerDialog
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.util.Base64
import android.util.Log
import android.util.Patterns
import android.view.View
import android.widget.Toast

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.gardavik.R
import com.gardavik.activities.BaseBindingActivity
import com.gardavik.activities.hr.attendance.SupervisorAttendanceActivity
import com.gardavik.databinding.ActivityAddMemberBinding
import com.gardavik.fragments.addMember.OtpDialogFragment
import com.gardavik.managers.ContentManager
import com.gardavik.models.liteEmployee.Data
import com.gardavik.models.liteEmployee.ValidateOTPResponseModel
import com.gardavik.models.userProfile.uploadDoc.UploadDocResponse
import com.gardavik.networks.baseapis.FileUploadRequest
import com.gardavik.repos.liteEmployee.LiteEmployeeRepo
import com.gardavik.utils.AppUtils
import com.gardavik.utils.DateUtils
import com.gardavik.utils.DialogUtils
import com.gardavik.utils.FileUtils
import com.gardavik.utils.NetworkUtils
import com.gardavik.utils.StringUtils
import com.gardavik.utils.Utils
import com.gardavik.viewmodels.liteEmployee.LiteEmployeeViewModel
import com.squareup.picasso.Picasso
import com.theartofdev.edmodo.cropper.CropImage

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.util.Calendar
import java.util.Hashtable

import org.json.JSONObject

/**
 * Implements View.OnClickListener so that every view registered in initialiseListener is handled
 * by the single onClick dispatcher below.
 */
class AddMemberActivity : BaseBindingActivity(), View.OnClickListener {
    var doc_Name : String=""
    var doc_id = ""

    /**
     * Request codes for startActivityForResult. onActivityResult tells the camera and gallery
     * returns apart by these values, so they must differ from each other and from the cropper's
     * request code.
     */
    private val CAMERA_REQ = 41
    private val GALLERY_REQ = 42
    /**
     * Server id of the last uploaded photo, taken from the upload response's data field. It is
     * sent in updateProfileApiCall and stays empty until an upload succeeds.
     */
    var doc_upload_id: String = ""
    lateinit var uploadDocResponse: UploadDocResponse
    lateinit var progressDialog: ProgressDialog
    var IsAdd_Lite_Employee = true
    /**
     * Base64 JPEG of the current profile photo. initUi seeds it from the OTP response image, each
     * crop and each successful upload replace it, and the save request sends it.
     */
    var img64 : String= ""
    /**
     * Keeps the no-connection dialog to one showing across onCreate and later onResume calls, so
     * resuming does not stack dialogs.
     */
    private var noConnectionDialogShown = false
    /**
     * Assigned in initUi only when the Intent carries the parcelable. updateProfileApiCall reads
     * it, so it must be set before the update button is used.
     */
    private lateinit var validateOTPResponseModel: ValidateOTPResponseModel

    lateinit var binding: ActivityAddMemberBinding
    var emailPattern: String = "[a-zA-Z0-9._-]+@[a-z]+\\.+[a-z]+"

    private lateinit var liteEmployeeViewModel: LiteEmployeeViewModel
    private var contentManager: ContentManager? = null
    /**
     * Path of the photo file being handled. Creating the camera temp file sets it. It is then
     * replaced by the cropped image's path or by the cache file written from the OTP image.
     */
    private var mImagePath: String? = null
    private var selectImageOptionsWithoutRemoveOption: Array<CharSequence>? = null
    private var mImageCaptureUri: Uri? = null

    companion object {
        /**
         * The model is stored under the same key that initUi reads back, so the two strings must
         * stay identical.
         */
        fun getInstance(context: Context,
                        validateOTPResponseModel: ValidateOTPResponseModel) = Intent(context, AddMemberActivity::class.java)
                .apply {
                    putExtra("validateOTPResponseModel", validateOTPResponseModel)
                }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding and the view model are created before initUi and addObserver run, because
        // both use them.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_add_member)
        liteEmployeeViewModel = ViewModelProviders.of(this, LiteEmployeeViewModel.Factory(LiteEmployeeRepo()))
                .get(LiteEmployeeViewModel::class.java)
        // Created after setContentView because it looks up the root view in the inflated layout.
        contentManager = ContentManager(findViewById(R.id.root))
        progressDialog = ProgressDialog(this)
        // Connectivity is checked once here. Without a network, no listeners, UI data or observers
        // are set up, and the dialog's OK button finishes the activity.
        if (NetworkUtils.isConnected(this)) {
            initialiseListener()
            initUi()
            addObserver()

        } else {
            noConnectionDialogShown = true
            DialogUtils.showHrmInfoDialog(this, "No Internet Connection",
                    "There is No Internet Connection, Please Connect and Try again Later.", "OK",
                    {
                        finish()
                    }, false, false)
        }
    }
    /**
     * Also runs right after onCreate on the first start. The flag stops a second dialog when
     * onCreate already showed one, and this check catches a lost connection when the user returns
     * to the screen.
     */
    override fun onResume() {
        super.onResume()
        if (!noConnectionDialogShown && !NetworkUtils.isConnected(this)) {
            noConnectionDialogShown = true
            DialogUtils.showHrmInfoDialog(this, "No Internet Connection",
                    "There is No Internet Connection, Please Connect and Try again Later.", "OK",
                    {
                        finish()
                    }, false, false)
        }
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        // Views are compared by identity with the binding's views. A view not listed here does
        // nothing.
        when (v) {
            binding.toolbar -> {
                onBackPressed()
            }
            binding.etDOB -> {

            }
            binding.btnUpdate -> {
                if (isValidDetails()) {
                    // A blank or whitespace-only email is sent as null. A non-blank email is sent
                    // as typed, without trimming.
                    updateProfileApiCall(
                            if (binding.etEmpEmail.text.toString()
                                            .trim().length == 0
                            ) null else binding.etEmpEmail.text.toString())
                }
            }
            binding.sendOtp -> {
                // Sends the Aadhaar field. The reply arrives through the first observer in
                // addObserver, which may open the OTP dialog.
                liteEmployeeViewModel.hitMobileOtpApi(this, binding.etAdhaarNumber.text.toString())
            }
            binding.ivProfile -> {
                // When permissions are missing, the check asks for them and returns false, so the
                // user must tap the photo again after granting.
                if (checkCameraStoragePermission(this)) {
                    selectImageFromCameraOrGallery()
                }
            }
        }
    }

    private fun updateProfileApiCall(emailid: String?) {
        // Most fields are copied from the OTP response data. Address, email, img64, doc_upload_id
        // and mobile number come from this screen. The argument order must match the Data
        // constructor's parameter order.
        val dataList = Data(validateOTPResponseModel.data?.clientId,
                validateOTPResponseModel.data?.ifNumber,
                validateOTPResponseModel.data?.otpSent,
                validateOTPResponseModel.data?.aadhaarNumber,
                validateOTPResponseModel.data?.aadharFile,
                validateOTPResponseModel.data?.aadharFileId,
                binding.etPermanentAddress.text.toString().trim(),
                validateOTPResponseModel.data?.company,
                validateOTPResponseModel.data?.companyId,
                validateOTPResponseModel.data?.dateOfBirth,
                validateOTPResponseModel.data?.emailHash,
                emailid,
                validateOTPResponseModel.data?.employeeCode,
                validateOTPResponseModel.data?.employeeId,
                validateOTPResponseModel.data?.employeeName,
                validateOTPResponseModel.data?.gender,
                img64,
                doc_upload_id,
                validateOTPResponseModel.data?.mobileHash,
                binding.etMobNumber.text.toString().trim(),
                validateOTPResponseModel.data?.site,
                validateOTPResponseModel.data?.siteId,
                validateOTPResponseModel.data?.state,
                validateOTPResponseModel.data?.tokenData,
                validateOTPResponseModel.data?.employeeType,
                validateOTPResponseModel.data?.employmentType,
                validateOTPResponseModel.data?.designation,
                validateOTPResponseModel.data?.department,
                validateOTPResponseModel.data?.country,
                validateOTPResponseModel.data?.city,
                validateOTPResponseModel.data?.zipCode,
                validateOTPResponseModel.data?.shift)
        // The outcome is delivered to the getSaveLiteEmpResponseModel observer.
        liteEmployeeViewModel.saveLiteEmployee(this, dataList)
    }

    private fun selectImageFromCameraOrGallery() {
        // selectImage matches these options by their displayed text, so these resources and its
        // comparisons must stay in step.
        selectImageOptionsWithoutRemoveOption = arrayOf<CharSequence>(
                getString(R.string.takePhoto), getString(R.string.chooseFromGalary),
                getString(R.string.cancelOnSelectingImage))
        selectImage(selectImageOptionsWithoutRemoveOption!!)
    }

    private fun selectImage(selectImageOptions: Array<CharSequence>) {
        val builder = AlertDialog.Builder(this)
        builder.setTitle("Add photo")
        // The choice is identified by comparing the label at the tapped index with the string
        // resources, not by its position.
        builder.setItems(selectImageOptions) { dialog, item ->
            if (selectImageOptions[item] == getString(R.string.takePhoto)) {
                val takePicture = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                var photoFile: File? = null
                // If the temp file cannot be created, the IOException is swallowed and photoFile
                // stays null, so the camera is simply not launched.
                try {
                    photoFile = createCapturedPhoto()
                } catch (ignore: IOException) {
                }

                if (photoFile != null) {
                    // The camera app writes into this FileProvider Uri. The authority must match a
                    // provider declared for the app. The file's path is already saved in
                    // mImagePath for onActivityResult.
                    mImageCaptureUri = FileProvider.getUriForFile(this@AddMemberActivity,
                            "com.gardavik.unifiednyggs_sgkindia.provider", photoFile)
                    takePicture.putExtra(MediaStore.EXTRA_OUTPUT, mImageCaptureUri)
                    startActivityForResult(takePicture, CAMERA_REQ)
                }
            } else if (selectImageOptions[item] == getString(R.string.chooseFromGalary)) {
                val photoPickerIntent = Intent(Intent.ACTION_PICK,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
                photoPickerIntent.type = "image/*"
                startActivityForResult(photoPickerIntent, GALLERY_REQ)
            } else if (selectImageOptions[item] == getString(R.string.cancelOnSelectingImage)) {
                dialog.dismiss()
            }
        }
        builder.show()
    }

    /**
     * Creates an empty, uniquely named .jpg in the app-specific Pictures directory and records its
     * path. createTempFile adds random digits between the prefix and the suffix, giving
     * PHOTO_<millis>_ta<digits>.jpg. The camera fills the file later.
     */
    private fun createCapturedPhoto(): File {
        val fileName = System.currentTimeMillis().toString() + "_ta"
        val storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        val file = File.createTempFile("PHOTO_" + fileName, ".jpg", storageDir)
        mImagePath = file.absolutePath

        return file
    }

    /**
     * Returns true only when camera, write storage and read storage are all granted. Otherwise, on
     * API 23 and later, it asks for all three at once and returns false right away, without
     * waiting for the user's answer.
     */
    private fun checkCameraStoragePermission(context: Context): Boolean {
        val cameraCheck = ContextCompat.checkSelfPermission(context, android.Manifest.permission.CAMERA)
        val storageCheck1 = ContextCompat.checkSelfPermission(context, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val storageCheck2 = ContextCompat.checkSelfPermission(context, android.Manifest.permission.READ_EXTERNAL_STORAGE)

        return if (cameraCheck == PackageManager.PERMISSION_GRANTED && storageCheck1 == PackageManager.PERMISSION_GRANTED && storageCheck2 == PackageManager.PERMISSION_GRANTED) {
            true
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // The cast requires the passed context to be an Activity. The only caller passes
                // this.
                ActivityCompat.requestPermissions(context as Activity, arrayOf(android.Manifest.permission.CAMERA, android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE), 232)
            }

            false
        }
    }

    @SuppressLint("NewApi")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == GALLERY_REQ && resultCode == Activity.RESULT_OK && null != data) {
            // The gallery result carries the content Uri of the picked image.
            mImageCaptureUri = data!!.data
            CropImage.activity(mImageCaptureUri).start(this@AddMemberActivity)
            println("Camera Image URI : $mImageCaptureUri")
            val cameraImageURIStr = mImageCaptureUri.toString()
            println("Camera Image URI : " + cameraImageURIStr + Unit)
        } else if (requestCode == CAMERA_REQ && resultCode == Activity.RESULT_OK) {
            println("Alex Camera Image Path : $mImagePath")
            // The camera returns no data Uri. The image is read from the temp file path recorded
            // in createCapturedPhoto.
            mImageCaptureUri = Uri.fromFile(File(mImagePath))
            CropImage.activity(mImageCaptureUri).start(this@AddMemberActivity)
            encodeImageBase64(mImageCaptureUri)
        }


        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE && data != null) {
            val result = CropImage.getActivityResult(data)
            // Only a RESULT_OK crop updates anything. A cancelled crop leaves the previous image,
            // img64 and doc_upload_id as they were.
            if (resultCode == Activity.RESULT_OK) {
                val resultUri = result.uri as Uri
                Picasso.get().load(resultUri).placeholder(R.drawable.profile_pic).into(binding.ivProfile)

                // Resolves a file path for the cropped Uri and hands it to FileUtils.compressFile
                // before encoding and uploading. The !! in the upload call throws if no path could
                // be resolved.
                mImagePath = Utils.getImagePath(resultUri, this)?.trim()
                FileUtils.compressFile(this, mImagePath)
                // This value of img64 is used until the upload callback replaces it with a
                // re-encoding of the same file.
                img64 = encodeImageBase64(resultUri)

                uploadPhotoFiles(mImagePath!!)
            }
        }


    }
    /**
     * Decodes the image behind the Uri into a Bitmap and re-encodes it as JPEG at quality 100
     * before Base64, so the output is a fresh JPEG rather than the original bytes. Base64.DEFAULT
     * inserts line breaks. If the stream or the decode yields null, the buffer stays empty and an
     * empty string is returned.
     */
    fun encodeImageBase64(imageUri: Uri?): String {
        var originalImage: Bitmap? = null
        val imageStream = contentResolver.openInputStream(imageUri!!)
        originalImage = imageStream?.use { BitmapFactory.decodeStream(it, null, null) }
        var stream = ByteArrayOutputStream()
        originalImage?.compress(Bitmap.CompressFormat.JPEG, 100, stream)
        val imageString: String = Base64.encodeToString(stream.toByteArray(), Base64.DEFAULT)
        return imageString

    }


    /**
     * Uploads the image file as multipart form data with the company, employee and site ids from
     * AppUtils and the file name as extra fields.
     */
    private fun uploadPhotoFiles(fileList: String) {
        val currentFile = File(fileList)
        // Size is in thousands of bytes. A 6,000,000-byte file gives 6000.0, which is at least
        // 5120.0, so only the info dialog appears. A 3,000,000-byte file gives 3000.0 and is
        // uploaded.
        val currentFileSize = currentFile.length() / 1000.0
        val url = "https://servicesv1.example:81/api/hrm_master/files"
        if (currentFileSize >= 5120.0) {
            DialogUtils.showHrmSuccessDialog(this,
                    "Info",
                    "File is greater than  " +
                            "5MB, Pls choose another file which is less than 5MB ",
                    "Ok", {}, false, true, R.drawable.applied)
        } else {
            contentManager!!.showLoader()
            val params: Hashtable<String, String> = Hashtable()
            params["companyId"] = AppUtils.myCompanyId().toString()
            params["createdBy"] = AppUtils.myEmpId().toString()
            params["name"] = currentFile.name
            params["siteId"] = AppUtils.mySiteId().toString()
            val uploadRequest = FileUploadRequest(this, url, fileList, params, "file",
                    StringUtils.bearerToken, false, { response ->
                println("Response is $response")
                // The loader is hidden before parsing. A null response ends here and leaves
                // doc_upload_id unchanged.
                contentManager!!.hideLoader()
                if (response != null) {
                    val uploadResp = response
                    try {
                        val mainDataObj = JSONObject(uploadResp)
                        // optString returns an empty string when the data key is absent, so
                        // doc_upload_id can be reset to empty.
                        doc_upload_id = mainDataObj.optString("data")

                        // The re-encoding must happen before the delete below, because the bitmap
                        // is read from this same path. After the delete, mImagePath no longer
                        // points to an existing file.
                        val bm = BitmapFactory.decodeFile(fileList)
                        val baos = ByteArrayOutputStream()
                        bm.compress(Bitmap.CompressFormat.JPEG, 100, baos) //bm is the bitmap object
                        val byteArrayImage = baos.toByteArray()

                         img64 = Base64.encodeToString(byteArrayImage, Base64.DEFAULT)
                        if(currentFile.exists()){
                            currentFile.delete()
                        }

                    } catch (e: Exception) {
                        e.printStackTrace();
                        contentManager!!.hideLoader()


                    }
                }
            })
            uploadRequest.execute()
        }
    }

    override fun setUpToolBar() {
        // Uses !!, so contentManager must already be assigned when this runs.
        contentManager!!.hideLoader()
    }

    /**
     * Starts the permission check, then fills the form from the Intent's model.
     */
    override fun initUi() {
        liteEmployeeViewModel.checkpermsionLiteEmployee(this)
        if (intent?.extras?.getParcelable<ValidateOTPResponseModel>("validateOTPResponseModel") != null) {
            validateOTPResponseModel = intent.extras?.getParcelable<ValidateOTPResponseModel>("validateOTPResponseModel")!!
            binding.etName.setText(validateOTPResponseModel.data?.employeeName)
            binding.etEmpType.setText(validateOTPResponseModel.data?.employmentType?.name)
            binding.etPermanentAddress.setText(validateOTPResponseModel.data?.address)
            binding.etEmpEmail.setText(validateOTPResponseModel.data?.emailId)
            binding.etShift.setText(validateOTPResponseModel.data?.shift?.name)
            // Converts the stored birth date from the server's timestamp pattern to the dd/MM/yyyy
            // display pattern.
            binding.etDOB.setText(DateUtils.getFormattedDate(validateOTPResponseModel.data?.dateOfBirth, "yyyy-MM-dd'T'HH:mm:ss.SSSz", "dd/MM/yyyy"))
            binding.etAdhaarNumber.setText(validateOTPResponseModel.data?.aadhaarNumber)
            binding.etMobNumber.setText(validateOTPResponseModel.data?.phoneNumber)
            // When the model has an image, it is decoded for display, written to a cache file and
            // uploaded at once. A save can then carry a doc_upload_id without the user choosing a
            // new photo.
            if(validateOTPResponseModel.data?.image!=null){
                img64 = validateOTPResponseModel.data?.image!!
                // The image field is treated as Base64 of an encoded bitmap. decodeByteArray
                // returns null for bytes it cannot decode.
                val decodedString: ByteArray = Base64.decode(validateOTPResponseModel.data?.image, Base64.DEFAULT)
                val decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.size)
                binding.ivProfile.setImageBitmap(decodedByte)

                mImagePath = Utils.getImagePath(getImageUri(applicationContext, decodedByte), this)?.trim()
                Log.d("img",mImagePath.toString())

                uploadPhotoFiles(mImagePath!!)
            }



        }
    }
    /**
     * Writes the bitmap as JPEG to the same cacheDir/User.jpg each time, replacing any earlier
     * copy, and returns a file Uri for it. The upload callback later deletes this file.
     */
    fun getImageUri(inContext: Context, inImage: Bitmap): Uri {
        val bytes = ByteArrayOutputStream()
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes)
        val fileDelete = File(inContext.cacheDir, "User.jpg")
        if (fileDelete.exists()) {
           fileDelete.delete()
        }
        fileDelete.writeBytes(bytes.toByteArray())
        return Uri.fromFile(fileDelete)
    }

    /**
     * Registers this activity for every view onClick handles. Any view added to onClick must also
     * be registered here.
     */
    override fun initialiseListener() {
        contentManager?.hideLoader()
        binding.sendOtp.setOnClickListener(this)
        binding.btnUpdate.setOnClickListener(this)
        binding.etDOB.setOnClickListener(this)
        binding.ivProfile.setOnClickListener(this)
        binding.toolbar.setOnClickListener(this@AddMemberActivity)

    }

    /**
     * Observers are bound to this activity's lifecycle. They deliver only while it is started and
     * are removed when it is destroyed.
     */
    fun addObserver() {
        liteEmployeeViewModel.getAdharMobileResponse().observe(this, Observer {
            if (it != null) {
                // The OTP dialog opens only when the status is 200 and the data confirms both that
                // the number exists and that an OTP was sent. Every other case shows an error
                // dialog, and closing it leaves the screen through onBackPressed.
                if (it.status == 200) {
                    if (it.data?.ifNumber == true && it.data?.otpSent == true) {
                        // call otp verification screen
                        val otpFragment = OtpDialogFragment.newInstance(1, binding.etAdhaarNumber.text.toString().trim())
                        otpFragment.show(supportFragmentManager, "OTP")

                    } else {
                        DialogUtils.showAttendanceSuccessDialog(this, "Something went Wrong", { onBackPressed() })

                    }
                } else {
                    DialogUtils.showAttendanceSuccessDialog(this, it.message, { onBackPressed() })
                }
            }
        })

        // Receives the result of checkpermsionLiteEmployee, which initUi starts. A null emission
        // leaves IsAdd_Lite_Employee at its default of true.
        liteEmployeeViewModel.checkPermissionEmpResponseModel().observe(this, Observer {
            if (it != null) {
                it.isAdd
                IsAdd_Lite_Employee = it.isAdd


            }
        })

        liteEmployeeViewModel.getSaveLiteEmpResponseModel().observe(this, Observer {
            if (it != null) {
                // On status 200, closing the dialog opens SupervisorAttendanceActivity and
                // finishes this screen. Any other status only shows the message and keeps the form
                // open for correction.
                if (it.status == 200) {
                    DialogUtils.showAttendanceSuccessDialog(this, it.message.toString(), {
                        startActivity(Intent(this, SupervisorAttendanceActivity::class.java))
                        finish()
                    })

                } else {
                    DialogUtils.showAttendanceSuccessDialog(this, it.message.toString(), {

                    })
                }
            }
        })

    }

    /**
     * Checks run in order and stop at the first failure with a toast. A non-empty email must match
     * Patterns.EMAIL_ADDRESS, the Aadhaar field must not be empty, and the mobile field needs at
     * least 10 characters. Lengths are not trimmed, so spaces count. For example, an empty email,
     * Aadhaar 123 and mobile 987654321 (9 characters) fail on the mobile check.
     */
    private fun isValidDetails(): Boolean {
        if (binding.etEmpEmail.text.toString().length > 0 && !(Patterns.EMAIL_ADDRESS.matcher(
                        binding.etEmpEmail.text
                                .toString()
                ).matches())
        ) {
            Toast.makeText(this, "Please enter valid Email", Toast.LENGTH_SHORT).show()
            return false
        }
        if (binding.etAdhaarNumber.text.toString().length == 0) {
            Toast.makeText(this, "Please Enter  Mobile Number ", Toast.LENGTH_SHORT).show()
            return false
        }
        if (binding.etMobNumber.text.toString().length < 10) {
            Toast.makeText(
                    this, "Please Enter Valid Mobile Number ", Toast.LENGTH_SHORT
            ).show()
            return false
        }


        return true
    }

    /**
     * Opens the picker on today's day and month, eighteen years back.
     */
    private fun showDatePicker() {
        val c = Calendar.getInstance()
        c.add(Calendar.YEAR, -18)
        val calYear: Int = c.get(Calendar.YEAR)
        val calMonth: Int = c.get(Calendar.MONTH)
        val calDay: Int = c.get(Calendar.DAY_OF_MONTH)
        val datePickerDialog =
                DatePickerDialog(this, R.style.datePickerDialogTheme,
                        DatePickerDialog.OnDateSetListener { view, year, month, dayOfMonth ->
                            binding.etDOB.setText("" + dayOfMonth + "/" + (month + 1) + "/" + year)
                            val currentDate = DateUtils.getFormattedDate(binding.etDOB.getText().toString().trim(), "dd/MM/yyyy", "dd/MM/yyyy")
                        }, calYear, calMonth, calDay
                )
        // A lower bound in epoch milliseconds. The picker will not allow dates before it.
        datePickerDialog.datePicker.setMinDate(568080000000L)
        datePickerDialog.show()
    }
}
