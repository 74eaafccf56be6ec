/*
 * getInstance packs the caller, OD id, details model and two flags into the intent. onCreate shows
 * the OD_DETAILS model's purpose, client name and remarks as three lines of one TextView built in
 * code, with no layout file.
 */
package com.gardavik.activities.odexpense

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.gardavik.models.hr.ODDetailsModel

/** The details (purpose, client, remarks) of an outdoor duty, editable while it is Pending or Created. */
class AddODDetailsActivity : AppCompatActivity() {
    companion object {
        fun getInstance(context: Context, caller: Int, odId: String?, odDetailsModel: ODDetailsModel?,
                        isEditable: Boolean, isFromApprover: Boolean): Intent {
            return Intent(context, AddODDetailsActivity::class.java).putExtra("CALLER", caller).putExtra("OD_ID", odId)
                .putExtra("OD_DETAILS", odDetailsModel).putExtra("IS_EDITABLE", isEditable).putExtra("FROM_APPROVER", isFromApprover)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without the extra, details is null and each of the three lines reads "null".
        val details = intent.getParcelableExtra<ODDetailsModel>("OD_DETAILS")
        setContentView(TextView(this).apply { text = "${details?.purpose}\n${details?.clientName}\n${details?.remarks}" })
    }
}
