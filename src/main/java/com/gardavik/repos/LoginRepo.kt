/*
 * Fetches a company's configuration from the server, turns the JSON reply into a
 * CompanyConfigModel and passes it to an OnCompanyConfigListener. A second request fetches the
 * company's config variables and stores them in preferences. Both requests go through the Volley
 * manager from volley(), and results arrive only through anonymous response listeners, so callers
 * must wait for a callback rather than a return value. Fields are read with the lenient opt
 * getters, and the nested functionality lists are built by a recursive parser.
 */
package com.gardavik.repos

import android.content.Context
import android.util.Log
import com.android.volley.VolleyError
import com.gardavik.constants.Constants
import com.gardavik.listeners.OnCompanyConfigListener
import com.gardavik.models.companyConfig.CompanyConfigFunctionalities
import com.gardavik.models.companyConfig.CompanyConfigModel
import com.gardavik.models.companyConfig.CompanyConfigVariablesModel
import com.gardavik.networks.VolleyRequestManager
import com.gardavik.utils.AppUtils
import com.gardavik.utils.PreferenceUtils
import com.gardavik.utils.StringUtils
import java.net.URLEncoder
import java.util.ArrayList
import org.json.JSONArray
import org.json.JSONObject

/**
 * The context passed to the constructor is kept, but each request method takes its own context
 * argument and hands that one to Volley.
 */
class LoginRepo(val context: Context) : AppBaseRepo() {

    /**
     * Picks one of three lookup URLs, sends a GET request and reports either a filled model or a
     * failure message to the listener; nothing is returned. Example: with COMPANY_TOKEN empty and
     * companyCode "ab c", the identifier form is used and the code is sent encoded as "ab+c".
     */
    fun hitGetCompanyConfigApi(
        context: Context,
        companyCode: String,
        onCompanyConfigListener: OnCompanyConfigListener
    ) {
        // Only the trial-code comparison uses this checked value; the URLs below encode the raw
        // companyCode.
        val checkedCompanyCode = StringUtils.checkEmptyOrNull(companyCode)
        // The trial code looks the config up by the stored company id
        val url: String = if (checkedCompanyCode.trim().equals("HRMT@^&1", ignoreCase = true)) {
            "https://services.example:81/api/employee/whiteListed/v1/getCompanyConfigByCompanyId?companyId=" + AppUtils.myCompanyId()
        } else {
            // When no company token is stored, the code is sent as an identifier; otherwise it is
            // sent as a token. Only this second branch names utf-8 explicitly for encoding.
            if (StringUtils.checkEmptyOrNull(Constants.COMPANY_TOKEN).equals("")) {
                "https://services.example:81/api/employee/whiteListed/v1/getCompanyConfig?identifier=" + URLEncoder.encode(companyCode)
            } else {
                "https://services.example:81/api/employee/whiteListed/v1/getCompanyConfig?token=" + URLEncoder.encode(companyCode, "utf-8")
            }
        }
        Log.d("companyConfigUrl", url)
        // The final argument is the bearer token when checkForTrial matches the stored token, and
        // null otherwise.
        volley().executeGetRequest(
            context,
            url,
            object : VolleyRequestManager.OnResponseListener {
                // A null reply is ignored, so in that case the listener receives no callback at
                // all.
                override fun onSuccess(jsonObject: JSONObject?) {
                    if (jsonObject != null) {
                        Log.d("companyConfigUrl", jsonObject.toString())
                        val status = jsonObject.optInt("status")
                        val companyConfigModel = CompanyConfigModel()
                        companyConfigModel.status = (status.toString())
                        val message = jsonObject.optString("message")
                        companyConfigModel.setMessage(message)

                        // Success needs a status of exactly 200 and a data object. A 200 reply
                        // without data reports the top-level message as a failure.
                        if (status == 200) {
                            val data = jsonObject.optJSONObject("data")
                            if (data != null) {
                                Log.d("attendancStartDate", data.toString())
                                Log.d(
                                    "attendancStartDate",
                                    data.optString("attendanceCycleStartDate").toString()
                                )
                                // optString returns an empty string for absent keys, so missing
                                // fields reach the model as empty strings, not null.
                                companyConfigModel.setAttendanceCycleStartDate(data.optString("attendanceCycleStartDate"))
                                companyConfigModel.setCompanyName(data.optString("companyName"))
                                companyConfigModel.setPrintLogo(data.optString("printLogo"))
                                companyConfigModel.setReportLogo(data.optString("reportLogo"))
                                companyConfigModel.setHeaderLogo(data.optString("headerLogo"))
                                companyConfigModel.setBannerAllowed(data.optString("isBannerAllowed"))
                                companyConfigModel.setCompanyToken(data.optString("companyToken"))
                                companyConfigModel.setAndroidAppLink(data.optString("androidAppLink"))
                                companyConfigModel.setIosAppLink(data.optString("iosAppLink"))
                                companyConfigModel.setCompanyId(data.optString("companyId"))

                                // A missing colourTheme array leaves the model's theme list
                                // untouched. An empty array does too, because the list is only set
                                // when it has entries.
                                val colourThemeJsonArr = data.optJSONArray("colourTheme")
                                if (colourThemeJsonArr != null) {
                                    val colorThemeList: ArrayList<CompanyConfigModel.ColourTheme> =
                                        ArrayList<CompanyConfigModel.ColourTheme>()
                                    if (colourThemeJsonArr.length() > 0) {
                                        for (i in 0 until colourThemeJsonArr.length()) {
                                            val colourThemeJsonObj =
                                                colourThemeJsonArr.optJSONObject(i)
                                            // Each array entry yields one ColourTheme, kept in the
                                            // order the server sent.
                                            val colorTheme = CompanyConfigModel.ColourTheme()
                                            colorTheme.setColourCode(colourThemeJsonObj.optString("colourCode"))
                                            colorTheme.setThemePortion(colourThemeJsonObj.optString("themePortion"))
                                            colorThemeList.add(colorTheme)
                                        }
                                        companyConfigModel.setColourTheme(colorThemeList)
                                    }
                                }

                                // Admin and user arrays go through the same recursive parser. Each
                                // list is stored only when the array is non-empty, so an empty
                                // array leaves the model's value as constructed.
                                val adminFunctionalities =
                                    data.optJSONArray("adminFunctionalities")
                                if (adminFunctionalities != null) {
                                    val companyConfigAdminFunctionalities =
                                        ArrayList<CompanyConfigFunctionalities>()
                                    if (adminFunctionalities.length() > 0) {
                                        companyConfigAdminFunctionalities.addAll(
                                            parseFunctionalityResponse(
                                                adminFunctionalities
                                            )
                                        )
                                        companyConfigModel.setAdminFunctionalities(
                                            companyConfigAdminFunctionalities
                                        )
                                        Log.d(
                                            "adminList",
                                            companyConfigAdminFunctionalities.size.toString()
                                        )
                                    }
                                }

                                val userFunctionalities =
                                    data.optJSONArray("userFunctionalities")
                                if (userFunctionalities != null) {
                                    val companyConfigUserFunctionalities =
                                        ArrayList<CompanyConfigFunctionalities>()
                                    if (userFunctionalities.length() > 0) {
                                        companyConfigUserFunctionalities.addAll(
                                            parseFunctionalityResponse(
                                                userFunctionalities
                                            )
                                        )
                                        companyConfigModel.setUserFunctionalities(
                                            companyConfigUserFunctionalities
                                        )
                                        Log.d(
                                            "userList",
                                            companyConfigUserFunctionalities.size.toString()
                                        )
                                        // Logs each top-level user functionality id, one line per
                                        // entry.
                                        for (x in companyConfigUserFunctionalities.indices) {
                                            Log.d(
                                                "userList",
                                                companyConfigUserFunctionalities[x].id.toString()
                                            )
                                        }
                                    }
                                }

                                // The listener is called only after every nested list has been
                                // filled.
                                onCompanyConfigListener?.onCompanyConfigSuccess(companyConfigModel)
                            } else {
                                onCompanyConfigListener?.onCompanyConfigFailed(message)
                            }
                        } else {
                            // Any status other than 200 ends here with the server's message. That
                            // includes the 0 that optInt gives when status is missing or not a
                            // number.
                            onCompanyConfigListener?.onCompanyConfigFailed(jsonObject.optString("message"))
                        }
                    }
                }

                // A null error produces no callback. If a response exists, a 401 maps to the
                // credentials message and any other code to a generic one. With no response at
                // all, the failure is reported as a connectivity problem.
                override fun onError(error: VolleyError?) {
                    if (error != null) {
                        if (error.networkResponse != null && error.networkResponse.statusCode == 401) {
                            onCompanyConfigListener.onCompanyConfigFailed("Username or password is wrong!")
                        } else if (error.networkResponse == null) {
                            onCompanyConfigListener?.onCompanyConfigFailed("Check your Internet Connection , Your Internet Connection weak either  don't have  Internet Connection")
                        } else {
                            onCompanyConfigListener.onCompanyConfigFailed("Something went wrong!")
                        }
                    }
                }
            },
            false,
            false,
            checkForTrial()
        )
    }

    /**
     * Returns the bearer token only when the stored COMPANY_TOKEN equals the trial code, ignoring
     * case; otherwise it returns null. It tests the stored token, not the companyCode argument
     * that the URL choice uses.
     */
    private fun checkForTrial(): String? {
        return if (Constants.COMPANY_TOKEN.equals("HRMT@^&1", ignoreCase = true))
            StringUtils.bearerToken
        else null
    }

    /**
     * Builds one CompanyConfigFunctionalities per array entry and recurses into
     * subFunctionalities, so the result mirrors the server's tree. Example: an entry with two
     * children, the first of which has one child, yields one item whose subFunctionalities holds
     * two items, the first holding one more. A null or empty array gives an empty list, never
     * null.
     */
    private fun parseFunctionalityResponse(functionalitiesJsonArray: JSONArray?): ArrayList<CompanyConfigFunctionalities> {
        val functionalities = ArrayList<CompanyConfigFunctionalities>()
        if (functionalitiesJsonArray != null && functionalitiesJsonArray.length() > 0) {
            for (i in 0 until functionalitiesJsonArray.length()) {
                val functionalityJsonObject = functionalitiesJsonArray.optJSONObject(i)
                val functionality = CompanyConfigFunctionalities()
                functionality.id = functionalityJsonObject.optString("id")
                functionality.name = functionalityJsonObject.optString("name")
                functionality.pageUrl = functionalityJsonObject.optString("pageUrl")
                functionality.icon = functionalityJsonObject.optString("icon")
                functionality.parentId = functionalityJsonObject.optString("parentId")
                val subFunctionalities = functionalityJsonObject.optJSONArray("subFunctionalities")
                // Leaf entries keep whatever subFunctionalities value the model starts with,
                // because the field is assigned only when children exist.
                if (subFunctionalities != null && subFunctionalities.length() > 0) {
                    val subFunctionalityList = parseFunctionalityResponse(subFunctionalities)
                    functionality.subFunctionalities = subFunctionalityList
                    Log.d("subList " + i, subFunctionalityList.size.toString())
                }
                functionalities.add(functionality)
            }
        }
        return functionalities
    }

    /**
     * Fetches the company's config variables by the stored company id and saves them through
     * PreferenceUtils. Nothing is returned or reported to the caller, and onError discards
     * failures.
     */
    fun hitCompanyConfigVariablesApi(context: Context) {
        val url = "https://services.example:81/api/employee/company/config/variables/getByCompanyid/" + AppUtils.myCompanyId()
        println(url.toString())
        // Unlike the config lookup, this request always carries the bearer token.
        volley().executeGetRequest(
            context,
            url,
            object : VolleyRequestManager.OnResponseListener {
                override fun onSuccess(jsonObject: JSONObject?) {
                    if (jsonObject != null) {
                        println("yescompany $jsonObject")
                        val responseCode = jsonObject.optInt("responseCode")
                        // This reply is checked on responseCode, not status as in the config
                        // lookup. A missing or empty data array leaves the stored preferences as
                        // they were.
                        if (responseCode == 200) {
                            val dataArray = jsonObject.optJSONArray("data")
                            if (dataArray != null && dataArray.length() > 0) {
                                val variablesList = parseCompanyConfigVariablesApi(dataArray)
                                PreferenceUtils.saveCompanyConfigVariablesList(context, variablesList)
                            }
                        }


                    }

                }

                override fun onError(error: VolleyError?) {

                }
            },
            false,
            false,
            StringUtils.bearerToken
        )

    }

    /**
     * Maps every data entry to a CompanyConfigVariablesModel in array order. A null or empty array
     * yields an empty list.
     */
    private fun parseCompanyConfigVariablesApi(dataArray: JSONArray?): ArrayList<CompanyConfigVariablesModel> {
        val variablesList = ArrayList<CompanyConfigVariablesModel>()
        if (dataArray != null && dataArray.length() > 0) {
            var index = 0
            while (index < dataArray.length()) {
                val details = dataArray.optJSONObject(index)
                val notificationsModel = CompanyConfigVariablesModel()
                notificationsModel.id = details.optString("id")
                notificationsModel.name = details.optString("name")
                notificationsModel.value = details.optString("value")
                notificationsModel.siteId = details.optString("siteId")
                notificationsModel.companyId = details.optString("companyId")
                notificationsModel.createdOn = details.optString("createdOn")
                notificationsModel.createdBy = details.optString("createdBy")
                notificationsModel.updatedOn = details.optString("updatedOn")
                notificationsModel.updatedBy = details.optString("updatedBy")
                // optBoolean gives false when isActive is missing, so absent flags are stored as
                // inactive.
                notificationsModel.setActive(details.optBoolean("isActive"))
                variablesList.add(notificationsModel)
                index++
            }
        }
        return variablesList
    }

    /**
     * The cancel and reset hooks from AppBaseRepo do nothing here, so requests already sent by
     * this repo still deliver their callbacks.
     */
    override fun cancelRequests() {

    }

    override fun cancelRequests(tag: String) {

    }

    override fun reset() {

    }

}
