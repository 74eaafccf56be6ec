/*
 * Lets an admin view and change the window of dates in which employees may declare IT savings, and
 * lock or unlock that declaration. onCreate asks the view model for financial years, and each
 * response triggers a settings request whose result setObserver copies into the two date fields,
 * the summary text and the lock switch. Date pickers and the switch change those fields and the
 * shared millis. Save, or a confirmed switch change, calls UpdateData, which turns the shown dates
 * back into ISO strings and sends them with the lock flag. The result opens a dialog that closes
 * the screen on success.
 */
package com.gardavik.activities.tax.admin

import android.app.AlertDialog
import android.app.DatePickerDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.format.DateFormat
import android.util.Log
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.gardavik.R
import com.gardavik.databinding.ActivityItdeclarationProofSettingBinding
import com.gardavik.repos.incomeTax.IncomeTaxRepo
import com.gardavik.utils.DateUtils
import com.gardavik.utils.DialogUtils
import com.gardavik.viewmodels.taxform.IncomeTaxViewModel
import java.text.SimpleDateFormat
import java.util.Calendar
import kotlin.properties.Delegates

class ITDeclarationProofSettingActivity : AppCompatActivity() {

    private lateinit var incomeTaxViewModel: IncomeTaxViewModel
    lateinit var binding: ActivityItdeclarationProofSettingBinding
    /**
     * Reading this before the first assignment throws. onCreate assigns it from the intent extra,
     * or 4 when the extra is absent, and later financial-year responses overwrite it with the last
     * listed id.
     */
    var financial_year_id by Delegates.notNull<Int>()
    /**
     * Passed to getTextationCategory when loading settings, while settingOptionId is the value
     * UpdateData sends.
     */
    var option_id: Int = 2
    var settingOptionId: Int = 2
    var isChacked: Boolean = false
    /**
     * Millis for the from and to days, set from loaded settings or the picker and compared by
     * Save; equal values pass that check.
     */
    private var fromDateMillis: Long = 0
    private var toDateMilli: Long = 0
    /**
     * Mirrors the server's isLockEnabled from the last settings response; the switch handler never
     * updates it.
     */
    private var isLocked = false
    private var startDate = ""
    private var endDate = ""

    companion object {
        /**
         * Builds the launch intent; the extra key must match the one onCreate reads.
         */
        fun getInstance(context: Context, financial_year_id: Int): Intent {
            val intent = Intent(context, ITDeclarationProofSettingActivity::class.java)
            intent.putExtra("financial_year_id", financial_year_id)
            return intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_itdeclaration_proof_setting)
        // Listeners are attached before the view model is assigned. This works because none of
        // them touch it until a tap, which comes after onCreate has finished.
        onClick()
        incomeTaxViewModel = ViewModelProviders.of(this, IncomeTaxViewModel.Factory(IncomeTaxRepo())).get(IncomeTaxViewModel::class.java)
        financial_year_id = intent.getIntExtra("financial_year_id", 4)
        incomeTaxViewModel.hitFinancialYearApi(this)
        incomeTaxViewModel.financialYearResponse.observe(
            this
        ) { model ->
            for (data in model.data) {
                // The loop leaves financial_year_id at the last entry's id. One settings request
                // is sent for that id. An empty list sends no request.
                financial_year_id = data.id
            }
            if (model.data.isNotEmpty()) {
                incomeTaxViewModel.getTextationCategory(
                    this, financial_year_id,
                    option_id
                )
                // This is reached again each time the response arrives, including after UpdateData
                // requests financial years again. setObserver removes the old observer first, so
                // only one stays attached.
                setObserver()
            }
        }
    }

    private fun setObserver() {
        // Without this, each call would stack another observer and every settings result would
        // update the views more than once.
        incomeTaxViewModel.getTaxtationSetting.removeObservers(this)
        incomeTaxViewModel.getTaxtationSetting.observe(
            this,  { model ->
                Log.d("RealEndDate", model.endDate)
                // The server pattern ends in z, a parsed time zone, and the output keeps only day,
                // month and year. So fromDateMillis comes from that shown day rather than the
                // exact server instant.
                var fromDate = DateUtils.getFormattedDate(model.startDate, "yyyy-MM-dd'T'HH:mm:ss.SSSz", "dd/MM/yyyy")
                // fromDate shows model.startDate and toDate shows model.endDate.
                binding.fromDate.setText(fromDate)
                fromDateMillis = DateUtils.getMilliFromDate(fromDate, "dd/MM/yyyy")
                var toDate = DateUtils.getFormattedDate(model.endDate, "yyyy-MM-dd'T'HH:mm:ss.SSSz", "dd/MM/yyyy")
                binding.toDate.setText(toDate)
                toDateMilli = DateUtils.getMilliFromDate(toDate, "dd/MM/yyyy")
                // The same summary is rebuilt in getDateDialog whenever either date is picked.
                binding.tvTimeBW.setText("Employee can declare IT saving plan anytime between " + binding.fromDate.text + " and the " + binding.toDate.text)
                Log.d("locked", model.isLockEnabled.toString())
                isLocked = model.isLockEnabled
                // Locked hides Save and Cancel and stops the date fields opening pickers. The
                // switch is set programmatically here, so its listener opens no dialog.
                if (isLocked) {
                    binding.saveBtn.visibility = View.GONE
                    binding.btnCancel.visibility = View.GONE
                    binding.switchRepaying.isChecked = isLocked
                    binding.unlockBtn.text = "LOCKED"
                    binding.toDate.isClickable = false
                    binding.fromDate.isClickable = false
                } else {
                    binding.saveBtn.visibility = View.VISIBLE
                    binding.btnCancel.visibility = View.VISIBLE
                    binding.switchRepaying.isChecked = isLocked
                    binding.unlockBtn.text = "UNLOCKED"
                    binding.toDate.isClickable = true
                    binding.fromDate.isClickable = true
                }
            })
    }

    private fun onClick() {
        binding.fromDate.setOnClickListener {
            getDateDialog(1)

        }
        binding.toDate.setOnClickListener {
            getDateDialog(2)
        }
        binding.ivToolbarBackIcon.setOnClickListener { onBackPressed() }
        binding.btnCancel.setOnClickListener { onBackPressed() }
        binding.saveBtn.setOnClickListener {
            // Both millis start from the loaded settings' dates and change when a date is picked.
            if (fromDateMillis > toDateMilli){
                // Nothing is sent while the alert shows; only a strictly later from date triggers
                // it.
                DialogUtils.showHrmInfoDialog(
                   this,
                   "Alert",
                   "From Date should not greater than To Date!",
                   "Ok",
                   null,
                   true,
                   false
               )
            }
            else{
                // Save keeps the lock state the switch shows and sends the dates with it.
                val  isChecked = binding.switchRepaying.isChecked
                Log.d("ISSSS",isChecked.toString())
                UpdateData(isChecked)
            }
        }
        binding.switchRepaying.setOnCheckedChangeListener { buttonView, isChecked ->
            // Only react to user taps, not to programmatic changes
            if (buttonView.isPressed) {
                // Unchecked means the user asked to unlock; the else branch, checked, means lock.
                if (!isChecked) {
                    val dialogBuilder = AlertDialog.Builder(this)
                    dialogBuilder.setTitle("Are you sure to Unlock the IT Proof Declaration")
                    // Cancel puts the switch back to checked, undoing the user's tap.
                    dialogBuilder.setNegativeButton("Cancel") { dialogInterface: DialogInterface, i: Int -> binding.switchRepaying.isChecked = true }
                    // The cancel listener covers the back press or a tap outside, which the
                    // negative button does not.
                    dialogBuilder.setOnCancelListener { binding.switchRepaying.isChecked = true }
                    Log.d("PressedBtn", isChecked.toString())
                    // Yes updates the views at once, without waiting for the server, and sends the
                    // dates with lock false; this path does not run Save's date-order check.
                    dialogBuilder.setPositiveButton("Yes") { dialogInterface: DialogInterface, i: Int ->
                        binding.saveBtn.visibility = View.VISIBLE
                        binding.btnCancel.visibility = View.VISIBLE
                        binding.unlockBtn.text = "UNLOCKED"
                        binding.toDate.isClickable = true
                        binding.fromDate.isClickable = true
                        UpdateData(false)
                    }
                    dialogBuilder.show()
                } else {
                    val dialogBuilder = AlertDialog.Builder(this)
                    dialogBuilder.setTitle("Are you sure to Lock the IT Proof  Declaration")
                    // Cancel puts the switch back to unchecked, undoing the user's tap.
                    dialogBuilder.setNegativeButton("Cancel") { dialogInterface: DialogInterface, i: Int -> binding.switchRepaying.isChecked = false }
                    dialogBuilder.setOnCancelListener { binding.switchRepaying.isChecked = false }
                    Log.d("PressedBtnNegative", isChecked.toString())
                    // Mirrors the unlock path: it hides Save and Cancel, blocks the pickers and
                    // sends true.
                    dialogBuilder.setPositiveButton("Yes") { dialogInterface: DialogInterface, i: Int ->
                        binding.saveBtn.visibility = View.GONE
                        binding.btnCancel.visibility = View.GONE
                        binding.unlockBtn.text = "LOCKED"
                        binding.toDate.isClickable = false
                        binding.fromDate.isClickable = false
                        UpdateData(true)
                    }
                    dialogBuilder.show()
                }
            }
        }
    }

    fun UpdateData(isChecked: Boolean) {

        // Reads the shown dd/MM/yyyy text. In the output pattern, 'Z' is quoted, so it is a
        // literal letter and carries no real offset.
        var startDate = DateUtils.getFormattedDate(binding.fromDate.text.toString(),
                "dd/MM/yyyy",
                "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
        var endDate = DateUtils.getFormattedDate(binding.toDate.text.toString(),
                "dd/MM/yyyy",
                 "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")

        // When both fields convert to "-", today's date is sent for both, in the ISO pattern
        // used above.
        if (endDate=="-" && startDate=="-") {
            // SimpleDateFormat uses the device's default zone here, so the text is local time
            // despite the Z suffix.
            endDate = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").format(System.currentTimeMillis())
            startDate =
                    SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").format(System.currentTimeMillis())
        }
        // Requests financial years again and adds another observer that sets financial_year_id to
        // the last id whenever a response is delivered.
        incomeTaxViewModel.hitFinancialYearApi(this)
        incomeTaxViewModel.financialYearResponse.observe(this, Observer {
            it.data.forEach {
                financial_year_id = it.id
            }
        })
        Log.d("financialYearIdNoww", financial_year_id.toString())
        // Sends financial_year_id as it stands at this point, together with settingOptionId and
        // the lock flag.
        incomeTaxViewModel.enableDisableTaxSettings(
            this,
            startDate, endDate, financial_year_id, isChecked, settingOptionId
        )

        // Clears the handler left by an earlier Save or switch change, so one result shows one
        // dialog.
        incomeTaxViewModel.enableDisableResult.removeObservers(this)
        // LiveData hands a newly registered observer the value it already holds, while the
        // activity is started, which would be the previous save's result. This flag makes that
        // first delivery be ignored and is cleared right after observe returns, so only later
        // results show a dialog.
        var registering = true
        incomeTaxViewModel.enableDisableResult.observe(this, Observer {
            if (registering) return@Observer
            // Any value other than true, including null if the type allows it, falls to the
            // failure dialog, which leaves the screen open.
            if (it == true) {
                Log.d("Succes", it.toString())
                // The message follows the lock state just sent.
                if (isChecked) {
                    // On success the dialog's callback calls onBackPressed, closing the screen.
                    DialogUtils.showAttendanceSuccessDialog(
                        this,
                        " IT Declaration  Setting has been Locked!"
                    ) { onBackPressed() }

                } else {
                    DialogUtils.showAttendanceSuccessDialog(
                        this,
                        " IT Declaration  Setting has been Unlocked!"
                    ) { onBackPressed() }
                }
            }
            else{
                DialogUtils.showAttendanceSuccessDialog(
                    this,
                    "Something Went Wrong"
                ) { }
            }
        })
        registering = false

    }

    private fun getDateDialog(type: Int) {
        // The picker opens on today, not on the date already shown.
        val mcurrentDate = Calendar.getInstance()
        val mYear = mcurrentDate[Calendar.YEAR]
        val mMonth = mcurrentDate[Calendar.MONTH]
        val mDay = mcurrentDate[Calendar.DAY_OF_MONTH]
        val mDatePicker = DatePickerDialog(this, { _, selectedYear, selectedMonth, selectedDay ->
            val selectedCal = Calendar.getInstance()
            selectedCal.set(Calendar.YEAR, selectedYear)
            selectedCal.set(Calendar.MONTH, selectedMonth)
            selectedCal.set(Calendar.DAY_OF_MONTH, selectedDay)
            val selectedMillis = selectedCal.timeInMillis
            val dateFormat = SimpleDateFormat("dd/MM/yyyy")
            // Type 1 is the from date; any other value sets the to date.
            if (type == 1) {
                // Kept in the startDate field as yyyy-MM-dd, then reformatted for display.
                startDate = getFormatDateFromMillis(selectedMillis, "yyyy-MM-dd")
                binding.fromDate.setText(DateUtils.getFormattedDate(startDate, "yyyy-MM-dd",
                        "dd/MM/yyyy"))
                binding.tvTimeBW.setText("Employee can declare IT saving plan anytime between " + binding.fromDate.text + " and the " + binding.toDate.text)
                // Parsing the displayed text instead of using selectedMillis drops the time of
                // day. fromDateMillis becomes midnight of the chosen day, so a from and to date
                // picked on the same day compare equal and Save proceeds.
                val startDate = dateFormat.parse(binding.fromDate.text.toString().trim { it <= ' ' })
                fromDateMillis = startDate.time
            } else {
                // Same steps as the from branch, writing endDate, the to field and toDateMilli.
                endDate = getFormatDateFromMillis(selectedMillis, "yyyy-MM-dd")
                binding.toDate.setText(DateUtils.getFormattedDate(endDate, "yyyy-MM-dd","dd/MM/yyyy"))
                binding.tvTimeBW.setText("Employee can declare IT saving plan anytime between " + binding.fromDate.text + " and the " + binding.toDate.text)
                val endDate = dateFormat.parse(binding.toDate.text.toString().trim { it <= ' ' })
                toDateMilli = endDate.time
            }
        }, mYear, mMonth, mDay)
        mDatePicker.show()
    }


    /**
     * Formats epoch millis with Android DateFormat pattern letters such as yyyy-MM-dd. The cast
     * throws if the returned CharSequence is not a String; any exception is printed and yields an
     * empty result.
     */
    fun getFormatDateFromMillis(date: Long, outputFormat: String): String {

        val dateString: String = try {
            DateFormat.format(outputFormat, date) as String
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            ""
        }

        return dateString
    }
}
