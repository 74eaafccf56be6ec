/*
 * Reads the TYPE extra, with 1 (loans) as the default, and posts for the user's loan list. It
 * keeps only the entries whose isAdvance matches the type and shows them as text rows. loans holds
 * the kept JSON objects in the same order as the rows, so a tapped position maps to its loan id.
 * showTrail posts that id and opens LoanTrailDialogFragment with the parsed trail.
 */
package com.gardavik.activities.loan

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.android.volley.VolleyError
import com.gardavik.R
import com.gardavik.constants.Urls
import com.gardavik.fragments.loan.LoanTrailDialogFragment
import com.gardavik.models.loan.LoanTrailModel
import com.gardavik.networks.VolleyRequestManager
import com.gardavik.utils.AppUtils
import com.gardavik.utils.DialogUtils
import com.gardavik.utils.StringUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import org.json.JSONObject

/** The user's loans (type 1) or salary advances (type 2); a tap shows that one's approval trail. */
class LoanSelectionMainActivity : AppCompatActivity() {
    companion object {
        fun getInstance(context: Context, type: Int): Intent {
            return Intent(context, LoanSelectionMainActivity::class.java).putExtra("TYPE", type)
        }
    }

    /**
     * Parallel to the ListView rows, so index i of the list is row i; it is cleared before each
     * refill.
     */
    private val loans = ArrayList<JSONObject>()
    private var type = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_hr_list)
        type = intent.getIntExtra("TYPE", 1)
        // Any type other than 1 gets the "Advances" title.
        findViewById<TextView>(R.id.tv_toolbar_title).text = if (type == 1) "Loans" else "Advances"
        val listView = findViewById<ListView>(R.id.lv_list)
        // The position indexes loans; a missing "id" becomes 0 through optInt.
        listView.setOnItemClickListener { _, _, position, _ -> showTrail(loans[position].optInt("id")) }

        AppUtils.volley().executeServicesPostRequest(this, Urls.USER_GET_LOAN_LIST, StringUtils.bearerToken,
            JSONObject().put("userType", "USER"), object : VolleyRequestManager.OnResponseListener {
                override fun onSuccess(response: JSONObject) {
                    val data = response.optJSONArray("data")
                    if (data == null) {
                        DialogUtils.showFailureDialog(this@LoanSelectionMainActivity, response.optString("message"))
                        return
                    }
                    loans.clear()
                    for (i in 0 until data.length()) {
                        // (type == 2) is true only for advances, so type 2 keeps entries with
                        // isAdvance true. Any other type keeps entries where it is false or
                        // missing.
                        if (data.getJSONObject(i).optBoolean("isAdvance") == (type == 2)) loans.add(data.getJSONObject(i))
                    }
                    // An example row is "Home: INR 50000 (Approved)".
                    listView.adapter = ArrayAdapter(this@LoanSelectionMainActivity, android.R.layout.simple_list_item_1,
                        loans.map { "${it.optString("loanTypeName")}: INR ${it.optString("amount")} (${it.optString("status")})" })
                }

                override fun onError(error: VolleyError?) {
                    DialogUtils.showFailureDialog(this@LoanSelectionMainActivity, "Something went wrong!")
                }
            }, false)
    }

    private fun showTrail(loanId: Int) {
        AppUtils.volley().executeServicesPostRequest(this, Urls.GET_LOAN_TRAIL_INFO, StringUtils.bearerToken,
            JSONObject().put("loanId", loanId), object : VolleyRequestManager.OnResponseListener {
                override fun onSuccess(response: JSONObject) {
                    // A missing "data" array parses as "[]", so the dialog still opens with an
                    // empty trail.
                    val trail: ArrayList<LoanTrailModel> = Gson().fromJson(response.optJSONArray("data")?.toString() ?: "[]",
                        object : TypeToken<ArrayList<LoanTrailModel>>() {}.type)
                    // Type 1 is labelled LOAN, and any other type ADVANCE.
                    LoanTrailDialogFragment().newInstance(trail, if (type == 1) "LOAN" else "ADVANCE")
                        .show(supportFragmentManager, "LoanTrail")
                }

                override fun onError(error: VolleyError?) {
                    DialogUtils.showFailureDialog(this@LoanSelectionMainActivity, "Something went wrong!")
                }
            }, false)
    }
}
