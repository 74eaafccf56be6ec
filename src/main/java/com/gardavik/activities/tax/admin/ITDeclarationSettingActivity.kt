/*
 * Lets an admin view and change the IT declaration window and its lock for a financial year.
 * onCreate requests the financial year list and keeps the last entry's id. It then asks the view
 * model for that year's settings, which setObserver shows as dd/MM/yyyy dates, a summary line and
 * a lock switch. The date pickers and the switch change the shown dates, fromDateMillis and
 * toDateMilli. Save, or a confirmed switch change, goes through UpdateData, which reads the dates
 * from the text fields, not from startDate or endDate, and sends them back as ISO text with the
 * lock flag.
 */
package com.gardavik.activities.tax.admin

import android.app.AlertDialog
import android.app.DatePickerDialog
import android.content.Context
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
import com.gardavik.databinding.ActivityItdeclarationBinding
import com.gardavik.repos.incomeTax.IncomeTaxRepo
import com.gardavik.utils.DateUtils
import com.gardavik.utils.DialogUtils
import com.gardavik.viewmodels.taxform.IncomeTaxViewModel
import java.text.SimpleDateFormat
import java.util.Calendar
import kotlin.properties.Delegates

class ITDeclarationSettingActivity : AppCompatActivity() {
    lateinit var binding: ActivityItdeclarationBinding
    private lateinit var incomeTaxViewModel: IncomeTaxViewModel

    /**
     * Epoch milliseconds parsed from the from field's dd/MM/yyyy text. Both the loaded settings
     * and the picker fill it, and Save compares it with toDateMilli.
     */
    private var fromDateMillis: Long = 0
    private var toDateMilli: Long = 0

    var isChacked: Boolean = false
    /**
     * Lock flag from the last loaded settings. Save sends the switch's state, not this field.
     */
    private var isLocked: Boolean = false
    /**
     * yyyy-MM-dd text of the last picked from date; endDate holds the same for the to date. Only
     * the picker writes these.
     */
    private var startDate: String = ""
    private var endDate: String = ""
    /**
     * Delegates.notNull makes any read before the first assignment throw IllegalStateException.
     * onCreate assigns it from the intent before anything reads it.
     */
    var financial_year_id: Int by Delegates.notNull()
    /**
     * Sent with the settings request in onCreate; settingOptionId is sent with each save instead.
     */
    var option_id = 1
    var settingOptionId = 1;
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(
            this,
            R.layout.activity_itdeclaration
        )
        // Listeners are attached before incomeTaxViewModel is set. They only touch it when fired,
        // which happens after onCreate has assigned it.
        onClick()
        incomeTaxViewModel =
            ViewModelProviders.of(this, IncomeTaxViewModel.Factory(IncomeTaxRepo()))
                .get(IncomeTaxViewModel::class.java)
        // Falls back to 4 when the extra is missing. The financial year response below replaces it
        // whenever the response has entries.
        financial_year_id = intent.getIntExtra("financial_year_id", 4)

        incomeTaxViewModel.hitFinancialYearApi(this)

        // Each entry in the response overwrites financial_year_id, so the id left afterwards is
        // the last entry's id, and its settings are requested once.
        incomeTaxViewModel.financialYearResponse.observe(this, Observer { model ->
            for (data in model.data) {
                financial_year_id = data.id
            }
            // An empty list keeps the intent's id and requests no settings.
            if (model.data.isNotEmpty()) {
                incomeTaxViewModel.getTextationCategory(
                    this, financial_year_id, option_id
                )
                setObserver()
            }

        })
    }

    private fun setObserver() {
        // setObserver runs once per non-empty financial year response, so earlier observers are
        // dropped first and only one settings observer updates the screen.
        incomeTaxViewModel.getTaxtationSetting.removeObservers(this)
        incomeTaxViewModel.getTaxtationSetting.observe(this, Observer { model ->
            Log.d("RealEndDate", model.endDate)
           // The input pattern ends in z, a general time zone. The dd/MM/yyyy result is shown and
           // then parsed back, so fromDateMillis comes from the shown day text, the same source
           // the picker uses.
           val date = DateUtils.getFormattedDate(
                model.startDate,
                "yyyy-MM-dd'T'HH:mm:ss.SSSz",
                "dd/MM/yyyy"
            )
           binding.fromDate.setText(date)
           fromDateMillis = DateUtils.getMilliFromDate(date, "dd/MM/yyyy")
           val date1 = DateUtils.getFormattedDate(
                model.endDate,
                "yyyy-MM-dd'T'HH:mm:ss.SSSz",
                "dd/MM/yyyy"
            )
            binding.toDate.setText(date1)
            toDateMilli = DateUtils.getMilliFromDate(date1, "dd/MM/yyyy")
            binding.tvTimeBW.setText("Employee can declare IT saving plan anytime between ${binding.fromDate.text} and the ${binding.toDate.text}")

            Log.d("locked", model.isLockEnabled.toString())

            isLocked = model.isLockEnabled
            // Locking hides Save and Cancel and makes both date fields unclickable. The switch is
            // set in code here, which the switch listener ignores because the view is not pressed.
            if (isLocked) {
                binding.saveBtn.visibility = View.GONE
                binding.btnCancel.visibility = View.GONE
                (binding.switchRepaying).setChecked(isLocked)
                binding.unlockBtn.text = "LOCKED"
                binding.toDate.isClickable = false
                binding.fromDate.isClickable = false
            } else {


                binding.saveBtn.visibility = View.VISIBLE
                binding.btnCancel.visibility = View.VISIBLE
                (binding.switchRepaying).setChecked(isLocked)
                binding.unlockBtn.text = "UNLOCKED"
                binding.toDate.isClickable = true
                binding.fromDate.isClickable = true
            }

        })


    }


    private fun onClick() {
        // Passing 1 marks the from field; getDateDialog treats any other value as the to field.
        binding.fromDate.setOnClickListener {
            getDateDialog(1)

        }
        binding.toDate.setOnClickListener {
            getDateDialog(2)

        }
        binding.ivToolbarBackIcon.setOnClickListener {
            onBackPressed()
        }
        binding.btnCancel.setOnClickListener {
            onBackPressed()
        }
        binding.saveBtn.setOnClickListener {
            // Both millisecond values start from the loaded settings' dates and follow the dialog.
            if (fromDateMillis > toDateMilli){
                DialogUtils.showHrmInfoDialog(this,"Alert","From Date should not greater than To Date!","Ok",negativeText = null,true,false)
            }else{
                // Save keeps the lock state the switch shows and sends the dates with it.
                val btnPressed = (binding.switchRepaying).isChecked
                Log.d("ISSSS", btnPressed.toString())
                UpdateData( btnPressed)

            }

        }
        // Only a change made while the switch is pressed by touch opens a dialog. The setChecked
        // calls from setObserver and from the dialogs' cancel paths leave isPressed false and are
        // ignored, so they cannot open another dialog.
        binding?.switchRepaying?.setOnCheckedChangeListener { buttonView, isChecked ->
            if (buttonView!!.isPressed) {
                // Turning the switch off asks to unlock; turning it on asks to lock. In either
                // dialog, Yes updates the screen and saves at once without Save, while Cancel puts
                // the switch back.
                if (!isChecked) {

                    val alertDialog: AlertDialog? = this?.let {
                        val builder = AlertDialog.Builder(it)
                        builder.apply {
                            setTitle("Are you sure to Unlock the IT Declaration")

                            setNegativeButton("Cancel") { p0, p1 ->
                                (binding.switchRepaying).isChecked = true
                            }
                            // Dismissing the dialog without a button restores the checked state,
                            // so the switch does not show an unlock that was not confirmed.
                            setOnCancelListener { (binding.switchRepaying).isChecked = true }
                            Log.d("PressedBtn", isChecked.toString())
                            setPositiveButton("Yes") { p0, p1 ->
                                binding.saveBtn.visibility = View.VISIBLE
                                binding.btnCancel.visibility = View.VISIBLE
                                binding.unlockBtn.text = "UNLOCKED"
                                binding.toDate.isClickable = true
                                binding.fromDate.isClickable = true
                                // The unlock is sent together with the dates currently in the
                                // fields.
                                UpdateData( false)


                            }
                        }
                        builder.show()
                    }

                } else {


                    val alertDialog: AlertDialog? = this?.let {
                        val builder = AlertDialog.Builder(it)
                            builder.apply {
                            setTitle("Are you sure to Lock the IT Declaration")

                            setNegativeButton(
                                "Cancel"
                            ) { p0, p1 ->
                                (binding.switchRepaying).isChecked = false
                            }
                            setOnCancelListener { (binding.switchRepaying).isChecked = false }
                            Log.d("PressedBtnNegative", isChecked.toString())

                            setPositiveButton("Yes") { p0, p1 ->
                                binding.saveBtn.visibility = View.GONE
                                binding.btnCancel.visibility = View.GONE
                                binding.unlockBtn.text = "LOCKED"
                                binding.toDate.isClickable = false
                                binding.fromDate.isClickable = false
                                // Locking also saves the shown dates. Save is hidden afterwards,
                                // so further date changes need the switch turned off first.
                                UpdateData(true)

                            }
                        }

                        builder.show()
                    }
                }

            }
        }


    }

    /**
     * Sends the shown dates and the given lock flag, then shows one dialog for the outcome. The
     * success dialog's button closes the screen through onBackPressed; the failure dialog leaves
     * it open.
     */
    fun UpdateData(isChecked: Boolean) {
        // The Z is quoted, so it is written as a literal letter and no time zone offset is added.
        var from_date = DateUtils.getFormattedDate(binding.fromDate.text.toString(),"dd/MM/yyyy","yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
        var to_date = DateUtils.getFormattedDate(binding.toDate.text.toString(),"dd/MM/yyyy","yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
        // When both conversions yield "-", today's date is sent for both, in the ISO pattern
        // used above.
        if (to_date == "-" && from_date == "-"){
           to_date =    SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").format(System.currentTimeMillis())
            from_date = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").format(System.currentTimeMillis())

        }
        // If financialYearResponse already holds a value, the observer registered here receives it
        // during observe. It then sets financial_year_id to the last entry before the save request
        // below.
        incomeTaxViewModel.hitFinancialYearApi(this)
        incomeTaxViewModel.financialYearResponse.observe(this, Observer { model ->
            model.data?.map { data ->
                financial_year_id = data.id

            }

        })
        Log.d("financialYearIdNoww", financial_year_id.toString())
        incomeTaxViewModel.enableDisableTaxSettings(
            this,
            from_date,
            to_date, financial_year_id, isChecked,settingOptionId
        )

        // Result observers from earlier saves are removed, so only this call's isChecked decides
        // the message.
        incomeTaxViewModel.enableDisableResult.removeObservers(this)
        // An active observer receives the LiveData's current value as soon as observe registers
        // it. registering stays true only during that call, so a result left from an earlier save
        // is skipped and only the next posted result shows a dialog.
        var registering = true
        incomeTaxViewModel.enableDisableResult.observe(this, Observer {
            if (registering) return@Observer
            if (it == true) {
                Log.d("Succes", it.toString())
                // The message follows the lock state just sent.
                if (isChecked) {
                    DialogUtils.showAttendanceSuccessDialog(
                        this,
                        " IT Declaration  Setting has been Locked!",
                        onclick = {
                            onBackPressed()
                        }
                    )
                } else {
                    DialogUtils.showAttendanceSuccessDialog(
                        this,
                        " IT Declaration  Setting has been Unlocked!",
                        onclick = {
                            onBackPressed()
                        }
                    )
                }
            }else{
                DialogUtils.showAttendanceSuccessDialog(
                    this,
                    "Something Went Wrong",
                    onclick = {
                    }
                )
            }
        })
        registering = false
    }

    /**
     * Opens a picker that starts at today. The chosen day is stored as yyyy-MM-dd text, shown as
     * dd/MM/yyyy, and parsed back to set the millisecond field that Save compares.
     */
    private fun getDateDialog(value: Int) {


        val c = Calendar.getInstance()
        val year = c.get(Calendar.YEAR)
        val month = c.get(Calendar.MONTH)
        val day = c.get(Calendar.DATE)
        val datePickerDialog = DatePickerDialog(
            this,
            DatePickerDialog.OnDateSetListener { datePicker, year, monthOfYear, dayOfMonth ->
                val calendar = Calendar.getInstance()
                // monthOfYear is zero-based like Calendar.MONTH, so it is stored unchanged; for
                // example, 2 is the third month and shows as 03 in dd/MM/yyyy. The time of day
                // stays the current time until the later parse of the day text drops it.
                calendar[Calendar.YEAR] = year
                calendar[Calendar.MONTH] = monthOfYear
                calendar[Calendar.DATE] = dayOfMonth
                val date: Long = calendar.timeInMillis
                val sdf = SimpleDateFormat("dd/MM/yyyy")
                if (value == 1) {
                    startDate = getFormatDateFromMillis(
                        date,
                        "yyyy-MM-dd"
                    )
                    binding.fromDate.setText(
                        DateUtils.getFormattedDate(
                            startDate,
                            "yyyy-MM-dd",
                            "dd/MM/yyyy"
                        )
                    )
                    // The summary line is rebuilt from both fields, so it shows the current pair
                    // after either field is picked.
                    binding.tvTimeBW.setText("Employee can declare IT saving plan anytime between ${binding.fromDate.text} and the ${binding.toDate.text}")

                    // Parsing the dd/MM/yyyy text with sdf gives midnight of that day in the
                    // default time zone, so the stored millis do not depend on when the picker was
                    // used.
                    val date = sdf.parse(binding.fromDate.text.toString().trim { it <= ' ' })
                    // Long value
                    var longDate = date.time

                    fromDateMillis = longDate

                } else {
                    endDate = getFormatDateFromMillis(
                        date,
                        "yyyy-MM-dd"
                    )
                    binding.toDate.setText(
                        DateUtils.getFormattedDate(
                            endDate,
                            "yyyy-MM-dd",
                            "dd/MM/yyyy"
                        )
                    )
                    binding.tvTimeBW.setText("Employee can declare IT saving plan anytime between ${binding.fromDate.text} and the ${binding.toDate.text}")
                    val date1 = sdf.parse(binding.toDate.text.toString().trim { it <= ' ' })
                    // Long value

                    var longDateNew = date1.time
                    toDateMilli = longDateNew
                }
            }, year, month, day
        )
        datePickerDialog.show()
    }

    /**
     * android.text.format.DateFormat.format returns a CharSequence, which is cast to String. Any
     * exception from the formatting or the cast is printed and gives an empty string.
     */
    fun getFormatDateFromMillis(date: Long, outputFormat: String): String {
        return try {
            DateFormat.format(
                outputFormat,
                date
            ) as String
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            ""
        }
    }

    companion object {

        /**
         * Builds the launch intent. onCreate reads the id put here, and the financial year
         * response may later replace it.
         */
        fun getInstance(context: Context, financial_year_id: Int): Intent {
            val intent = Intent(context, ITDeclarationSettingActivity::class.java)
            intent.putExtra("financial_year_id", financial_year_id)
            return intent

        }


    }


}
