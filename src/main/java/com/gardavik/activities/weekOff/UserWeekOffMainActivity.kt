/*
 * Shows the user's own week-off requests and holds loadWeekOffList, which both week-off screens
 * use. The request posts an empty JSON body with the bearer token. A status 200 reply with a data
 * array passes one line per request to the caller's show callback. Any other reply, or a network
 * error, opens an alert instead, and show is not called.
 */
package com.gardavik.activities.weekOff

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.android.volley.VolleyError
import com.gardavik.R
import com.gardavik.activities.BaseBindingActivity
import com.gardavik.constants.Urls
import com.gardavik.databinding.ActivityUserWeekOffMainBinding
import com.gardavik.networks.VolleyRequestManager
import com.gardavik.utils.AppUtils
import com.gardavik.utils.DialogUtils
import com.gardavik.utils.StringUtils
import org.json.JSONObject

/**
 * My week-off requests: date, status and reason.
 */
class UserWeekOffMainActivity : BaseBindingActivity() {

    private lateinit var binding: ActivityUserWeekOffMainBinding

    companion object {
        fun getInstance(context: Context) = Intent(context, UserWeekOffMainActivity::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_user_week_off_main)
        bindingCreated()
    }

    override fun initUi() {}

    override fun setUpToolBar() {}

    override fun initialiseListener() {}

    override fun setData() {
        // false leaves out the employee name and code on each line.
        loadWeekOffList(this, Urls.GET_USER_WEEKOFF_LIST, false) { binding.tvWeekOffList.text = it }
    }
}

/**
 * Lists the week-off requests of url one per line, with the employee first when withEmployee.
 */
internal fun loadWeekOffList(context: Context, url: String, withEmployee: Boolean, show: (String) -> Unit) {
    // context is kept by the listener and used for the alert dialogs.
    AppUtils.volley().executeServicesPostRequest(context, url, StringUtils.bearerToken, JSONObject(),
        object : VolleyRequestManager.OnResponseListener {
            override fun onSuccess(response: JSONObject?) {
                val data = response?.optJSONArray("data")
                // A non-200 status, a missing data array and a null response all end here. With a
                // null response the alert gets null as its message.
                if (response?.optInt("status") != 200 || data == null) {
                    DialogUtils.showAlert(context, response?.optString("message"))
                    return
                }
                // An empty array gives a fixed text; otherwise rows are joined by newlines. For
                // example, two rows give two lines of "date  status  reason", each prefixed by
                // "name (code)  " when withEmployee is true. Missing fields show as empty text.
                show(if (data.length() == 0) "No week-off requests" else (0 until data.length()).joinToString("\n") {
                    val w = data.getJSONObject(it)
                    (if (withEmployee) w.optString("empName") + " (" + w.optString("empCode") + ")  " else "") +
                            w.optString("date") + "  " + w.optString("status") + "  " + w.optString("reason")
                })
            }

            override fun onError(error: VolleyError?) {
                // Falls back to a fixed text when the error or its message is null.
                DialogUtils.showAlert(context, error?.message ?: "Something went wrong!")
            }
        }, false)
}
