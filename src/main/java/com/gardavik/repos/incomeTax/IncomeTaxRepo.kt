/*
 * Sends the app's income-tax requests to a backend and publishes the replies as LiveData. Each hit
 * or get method builds a JSON body or URL path and passes it to the shared Volley manager with the
 * bearer token from StringUtils. A listener then parses the reply with Gson and posts the result
 * into one of the MutableLiveData fields, so callers observe those fields instead of getting
 * return values. Most methods post null on a failed request or a non-200 status, but some post
 * nothing in those cases. The form-submission methods and the state update all share
 * onSuccessListener and onFailureListener, and small helpers turn epoch milliseconds into date
 * strings.
 */
package com.gardavik.repos.incomeTax

import android.content.Context
import android.text.format.DateFormat
import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.android.volley.VolleyError
import com.google.gson.Gson
import com.gardavik.constants.Constants
import com.gardavik.models.companyConfig.CompanyConfigModel
import com.gardavik.models.incomeTax.AllDeclarationSubmission.AllDeclatationSubmissionResponseModel
import com.gardavik.models.incomeTax.AllFormData.AllFormRequestmodel.HomeLoanRequestModel
import com.gardavik.models.incomeTax.AllFormData.AllFormRequestmodel.HouseRentRequestModel
import com.gardavik.models.incomeTax.AllFormData.AllFormRequestmodel.NewUpdateModel
import com.gardavik.models.incomeTax.AllFormData.AllFormRequestmodel.OutletRequestModel
import com.gardavik.models.incomeTax.AllFormData.AllFormRequestmodel.StandardRequestModel
import com.gardavik.models.incomeTax.AllFormData.Data
import com.gardavik.models.incomeTax.AllFormData.GetAllFormDataResponseModel
import com.gardavik.models.incomeTax.AllFormData.PercentageModel
import com.gardavik.models.incomeTax.AllFormData.Submit_UpdateAllformResponseModel.Submit_UpdateResponseModel
import com.gardavik.models.incomeTax.AllProofForm.AllFormRequestmodel.HomeLoanProofRequestModel
import com.gardavik.models.incomeTax.AllProofForm.AllFormRequestmodel.HouseRentProofRequestModel
import com.gardavik.models.incomeTax.AllProofForm.AllFormRequestmodel.OutletProofRequestModel
import com.gardavik.models.incomeTax.AllProofForm.AllFormRequestmodel.StandardProofRequestModel
import com.gardavik.models.incomeTax.AllProofForm.ApprovedFromAdmin.homeloan.HomeLoanAAmtRequestModel
import com.gardavik.models.incomeTax.AllProofForm.GetAllProofFormDataResponseModel
import com.gardavik.models.incomeTax.ITDeclaration.GetTaxCategorySettingModel
import com.gardavik.models.incomeTax.ITOPtions.ITOptions_ResponseModel
import com.gardavik.models.incomeTax.category.CategoryResponseModel
import com.gardavik.models.incomeTax.financialYear.GetFinancialYearResponsModel
import com.gardavik.models.incomeTax.proofSubmition.ProofSubmissionGetAllRequestModel
import com.gardavik.models.incomeTax.proofSubmition.ProofSubmitionDraftResponseModel
import com.gardavik.models.incomeTax.proofSubmition.ProofSubmittionUpdateRequestModel
import com.gardavik.models.incomeTax.proofSubmition.ProofSumbittionGetAllResponseModel
import com.gardavik.models.incomeTax.proofSubmition.SubmittionUpdateRequestModel
import com.gardavik.models.incomeTax.regime.RegimeResponseModel
import com.gardavik.models.loan.UserIdNameModel
import com.gardavik.networks.VolleyRequestManager
import com.gardavik.utils.AppUtils
import com.gardavik.utils.DateUtils
import com.gardavik.utils.DialogUtils
import com.gardavik.utils.LogUtils
import com.gardavik.utils.StringUtils
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale

/**
 * Keeps no request state besides its LiveData fields, so a screen must observe the same instance
 * whose methods it calls. Every result is delivered with postValue, which may be called from any
 * thread.
 */
class IncomeTaxRepo {
    // Same stream as categoryResponseMutableData
    val myTeamDailyAttendanceResponseMutable: MutableLiveData<CategoryResponseModel?>
        get() = categoryResponseMutableData
    /**
     * Filled by DeclrationEmployeeListApiListener. It gets null when there is no reply, the
     * request fails or the status is not 200, and the whole parsed response when the status is 200
     * and data is present.
     */
    val allDeclatationSubmissionResponseMutable = MutableLiveData<AllDeclatationSubmissionResponseModel>()

    /**
     * Target of hitDeclrationCategoryApi. It is a different LiveData object from
     * categoryResponseMutableData on the next line, which is the one the getter above returns, so
     * observers of that getter do not see these posts.
     */
    val categoryResponseMutable = MutableLiveData<CategoryResponseModel>()
    val categoryResponseMutableData = MutableLiveData<CategoryResponseModel?>()
    /**
     * Receives the next-action reply from hitITSubmitionDraftApi for both the declaration flow and
     * the proof flow. Observers cannot tell from the value alone which of the two produced it.
     */
    val proofsubmitionDraftResponseMutable = MutableLiveData<ProofSubmitionDraftResponseModel>()
    val proofsubmitionDraftUpdateResponseMutable = MutableLiveData<ProofSubmitionDraftResponseModel?>()
    /**
     * Written by ProofSubmitionGetAllApiListener. It gets null on error, on a null reply or on a
     * non-200 status.
     */
    val proofSumbittionGetAllResponseModel = MutableLiveData<ProofSumbittionGetAllResponseModel?>()

    /**
     * Written by FinancialYearApiListener with the whole parsed response. The repo exposes it
     * publicly so the financial-year id can be read from it and fed into most other calls here.
     */
    val getFinancialYearResponsModel = MutableLiveData<GetFinancialYearResponsModel>()
    private val getFinancialYearResponsModelMutableData = MutableLiveData<GetFinancialYearResponsModel?>()

    /**
     * Posted by hitRegimeApi. It only gets a non-null value when the regime list in the reply is
     * non-empty.
     */
    val regimeResponseModelMutable = MutableLiveData<RegimeResponseModel>()
    val regimeResponseModelMutableData = MutableLiveData<RegimeResponseModel?>()
    val sitesListMutable = MutableLiveData<ArrayList<UserIdNameModel>>()

    /**
     * Set only by getPercentage, and only when the reply status is 200. A failed request leaves
     * any earlier value in place.
     */
    var percentageData = MutableLiveData<PercentageModel>()
    /**
     * Posted by getTextationCategory with the start date, end date and lock flag, or null on
     * failure or a non-200 status.
     */
    var getTaxTaionCategory = MutableLiveData<GetTaxCategorySettingModel>()
    /**
     * true only when enableDisableTaxSettings gets status 200 with the message exactly "OK". Every
     * other outcome, including a network error, posts false.
     */
    var enableDisabelResult = MutableLiveData<Boolean>()
    /**
     * Posted by getTextationCategoryCurrent only on status 200. Errors and other statuses post
     * nothing.
     */
    var isITDeclarationLocked = MutableLiveData<Boolean>()

    /**
     * Carries only the inner data of the declaration form reply, not the wrapper with its status.
     */
    val getAllResponseModelMutable = MutableLiveData<Data>()
    val companyConfigMutable = MutableLiveData<CompanyConfigModel?>()
    /**
     * Written with a fully qualified type because the imported name Data already refers to the
     * declaration-form data class.
     */
    val getAllProofCategoryFormResponseModelMutable = MutableLiveData<com.gardavik.models.incomeTax.AllProofForm.Data>()
    val getIT_OptionsResponseModelMutable = MutableLiveData<ITOptions_ResponseModel>()
    /**
     * Created lazily on first access and shared by every form add-update method. Every write to it
     * in this class posts null, so observers learn that a submission failed but not why.
     */
    val onFailureListener: MutableLiveData<String> by lazy { MutableLiveData() }
    /**
     * Shared by the form add-update methods and hitUpdateProofSubmitionApi. It carries the
     * server's message text, or an empty string when hitUpdateProofSubmitionApi finds no message.
     */
    val onSuccessListener: MutableLiveData<String> by lazy { MutableLiveData() }

    /**
     * Requests the declaration categories for one financial year and tax scheme. The result
     * arrives later in categoryResponseMutable, not as a return value.
     */
    fun hitDeclrationCategoryApi(context: Context, financialYear_id: Int, schema_id: Int) {
        val hasMap = mapOf(
            "financialYearId" to (financialYear_id),
            "taxSchemeId" to (schema_id),
        )
        // JSONObject's map constructor turns the two Int ids into numeric JSON fields. For
        // example, ids 3 and 1 give a body with financialYearId 3 and taxSchemeId 1.
        val body = JSONObject(hasMap)
        AppUtils.volley().executePostJsonRequestForIncomeTax(
            context,
            "https://api.example:81/api/taxation2/declaration-category/v1/get",
            StringUtils.bearerToken,
            body,
            DeclrationCategoryApiListener(body, this),
            false, false
        )
    }

    /**
     * A nested class, not an inner one, so it holds an explicit repo reference to reach the
     * LiveData fields. It keeps the request body only to print it next to the reply.
     */
    private class DeclrationCategoryApiListener(val body: JSONObject, val repo: IncomeTaxRepo) :
        VolleyRequestManager.OnResponseListener {

        override fun onSuccess(response: JSONObject?) {
            println("hitDeclrationCategoryApi  $response")
            println("hitDeclrationCategoryApi   $body")
            if (response != null) {
                val categoryResponseModel = Gson().fromJson(
                    response.toString(),
                    CategoryResponseModel::class.java
                )
                // Gson maps the reply's status into the model, and only the value 200 counts as
                // success. A reply with status 500, for example, posts null.
                if (categoryResponseModel.status == 200) {
                    // On status 200 with an empty category list, nothing is posted at all, so
                    // observers keep their previous value instead of seeing null.
                    if (categoryResponseModel.data.isNotEmpty())
                        repo.categoryResponseMutable.postValue(categoryResponseModel)
                } else
                    repo.categoryResponseMutable.postValue(null)
            } else {
                repo.categoryResponseMutable.postValue(null)
            }
        }

        /**
         * Network and HTTP failures are reported the same way as a bad status: by posting null.
         */
        override fun onError(error: VolleyError?) {
            repo.categoryResponseMutable.postValue(null)
        }
    }

    /**
     * Asks the server for the next workflow action on one submission. The proof flag picks between
     * the declaration-submission endpoint and the proof-submission endpoint.
     */
    fun hitITSubmitionDraftApi(context: Context, proof: Boolean, employeeDeclarationSubmissionId: Int) {
        var url: String
        // lateinit is valid here because both branches below assign jsonRequest before the request
        // is built and before the listener can read it.
        lateinit var jsonRequest: JSONObject

        if (!proof) {
            val hasMap = mapOf(
                "siteId" to (AppUtils.mySiteId()),
                "employeeDeclarationSubmissionId" to (employeeDeclarationSubmissionId),
            )
            jsonRequest = JSONObject(hasMap)
            url = "https://api.example:81/api/taxation2/employee-declaration-submission/next_action"

        } else {
            // The same employeeDeclarationSubmissionId argument is sent under a different key in
            // the proof case. Callers pass a proof-submission id here when proof is true.
            val hasMap = mapOf(
                "siteId" to (AppUtils.mySiteId()),
                "employeeDeclarationProofSubmissionId" to (employeeDeclarationSubmissionId),
            )
            jsonRequest = JSONObject(hasMap)
            url = "https://api.example:81/api/taxation2/employee-declaration-proof-submission/next_action"

        }

        AppUtils.volley().executePostJsonRequestForIncomeTax(
            context,
            url,
            StringUtils.bearerToken,
            jsonRequest,
            object : VolleyRequestManager.OnResponseListener {
                // The listener is an anonymous object, so it reads jsonRequest and
                // proofsubmitionDraftResponseMutable straight from the enclosing scope.
                override fun onSuccess(response: JSONObject?) {
                    println("NEXT_ACTION  $response")
                    println("NEXT_ACTION   $jsonRequest")
                    if (response != null) {
                        val proofSubmitionDraftResponseModel = Gson().fromJson(
                            response.toString(),
                            ProofSubmitionDraftResponseModel::class.java
                        )
                        if (proofSubmitionDraftResponseModel.status == 200) {
                            // On status 200 with an empty data list, nothing is posted, so the
                            // previous value stays visible to observers.
                            if (proofSubmitionDraftResponseModel.data.isNotEmpty())
                                proofsubmitionDraftResponseMutable.postValue(proofSubmitionDraftResponseModel)
                        } else
                            proofsubmitionDraftResponseMutable.postValue(null)
                    } else {
                        proofsubmitionDraftResponseMutable.postValue(null)
                    }
                }

                override fun onError(error: VolleyError?) {
                    proofsubmitionDraftResponseMutable.postValue(null)
                }
            },
            false, false
        )
    }

    /**
     * Moves a submission to another workflow state with a remark, using a PUT through
     * executePutJsonITRequest. Unlike the other methods here, failures are shown as alert dialogs
     * on the given context instead of going through LiveData.
     */
    fun hitUpdateProofSubmitionApi(context: Context, remark: String, employeeDeclarationSubmissionId: Int, engineStateId: String, proof: Boolean) {
        var url: String
        // This empty object is always replaced in one of the branches below. It exists only so the
        // variable has a value at its declaration.
        var jsonRequest = JSONObject()

        if (proof) {
            // Both request models take the same four arguments in the same order. The proof flag
            // only changes which model class shapes the JSON and which endpoint receives it.
            jsonRequest = JSONObject(
                Gson().toJson(
                    ProofSubmittionUpdateRequestModel(
                        employeeDeclarationSubmissionId,
                        engineStateId,
                        remark,
                        AppUtils.mySiteId()
                    )
                )
            )
            url = "https://api.example:81/api/taxation2/employee-declaration-proof-submission/update-state"
        } else {
            jsonRequest = JSONObject(
                Gson().toJson(
                    SubmittionUpdateRequestModel(
                        employeeDeclarationSubmissionId,
                        engineStateId,
                        remark,
                        AppUtils.mySiteId()
                    )
                )
            )
            url = "https://api.example:81/api/taxation2/employee-declaration-submission/update-state"
        }
        AppUtils.volley().executePutJsonITRequest(
            context,
            url,
            StringUtils.bearerToken,
            jsonRequest,
            object : VolleyRequestManager.OnResponseListener {
                override fun onSuccess(response: JSONObject?) {
                    print(response.toString())
                    print(jsonRequest.toString())
                    // Success is judged by the responseCode field, while most other methods here
                    // read status. A reply without responseCode reads as 0 through optInt and
                    // falls through to the alert branch.
                    if (response != null && response.optInt("responseCode") == 200) {
                        val message = response?.optString("message")
                        if (message != null) {
                            onSuccessListener.postValue(message)
                        } else {
                            onSuccessListener.postValue("")
                        }
                    } else {
                        // The server's message is shown if there is one. The fixed fallback text
                        // is used only when the reply itself is null, so the context passed in
                        // must still be able to show a dialog when the reply arrives.
                        DialogUtils.showAlert(context, response?.optString("message") ?: "Something went wrong!")
                    }
                }

                override fun onError(error: VolleyError?) {
                    print(error)
                    // Transport errors always show the same fixed alert text, whatever the
                    // VolleyError holds.
                    DialogUtils.showAlert(context, "Something went wrong!")
                }
            }, false, false
        )
    }

    /**
     * Lists submissions for a financial year, from either the declaration endpoint or the proof
     * endpoint. The body comes from a request model serialized by Gson, with the site id taken
     * from AppUtils.
     */
    fun hitProofSubmitionGetAllApi(context: Context, finacialyear_id: Int, proof: Boolean) {
        var url: String

        val model = ProofSubmissionGetAllRequestModel(finacialyear_id, 1, 1, "", AppUtils.mySiteId())
        // The model goes through Gson to a JSON string and then into a JSONObject, because the
        // Volley helper accepts only a JSONObject body.
        val body = JSONObject(Gson().toJson(model))

        if (!proof) {
            url = "https://api.example:81/api/taxation2/employee-declaration-submission/v1/get/all"
        } else {
            url = "https://api.example:81/api/taxation2/employee-declaration-proof-submission/v1/get/all"
        }

        AppUtils.volley().executePostJsonRequestForIncomeTax(
            context,
            url,
            StringUtils.bearerToken,
            body,
            ProofSubmitionGetAllApiListener(body, this),
            false, false
        )
    }

    private class ProofSubmitionGetAllApiListener(val body: JSONObject, val repo: IncomeTaxRepo) :
        VolleyRequestManager.OnResponseListener {

        override fun onSuccess(response: JSONObject?) {
            println("hitProofSubmitionGetAllApi  $response")
            println("hitProofSubmitionGetAllApi   $body")

            if (response != null) {
                val proofSumbittionGetAllResponseModel = Gson().fromJson(
                    response.toString(),
                    ProofSumbittionGetAllResponseModel::class.java
                )
                if (proofSumbittionGetAllResponseModel.status == 200) {
                    // A 200 reply with null data posts nothing. Any other status, or no reply,
                    // posts null.
                    if (proofSumbittionGetAllResponseModel.data != null)
                        repo.proofSumbittionGetAllResponseModel.postValue(proofSumbittionGetAllResponseModel)
                } else
                    repo.proofSumbittionGetAllResponseModel.postValue(null)
            } else {
                repo.proofSumbittionGetAllResponseModel.postValue(null)
            }
        }

        override fun onError(error: VolleyError?) {
            repo.proofSumbittionGetAllResponseModel.postValue(null)
        }
    }

    /**
     * Fetches the tax schemes (regimes) for a financial year, filtered to active ones by the
     * isActive flag in the body.
     */
    fun hitRegimeApi(context: Context, financialYear_id: Int) {
        val hasMap = mapOf(
            "financialYearId" to (financialYear_id),
            "isActive" to (true),
        )

        val body = JSONObject(hasMap)
        val url = "https://api.example:81/api/taxation2/tax-scheme/v1/get"
        AppUtils.volley().executePostJsonRequestForIncomeTax(
            context,
            url, StringUtils.bearerToken,
            body,
            object : VolleyRequestManager.OnResponseListener {
                override fun onSuccess(response: JSONObject?) {
                    // These prints reuse the category call's log tag, so lines from this call look
                    // the same as hitDeclrationCategoryApi's lines in the console.
                    println("hitDeclrationCategoryApi  $response")
                    println("hitDeclrationCategoryApi   $body")
                    if (response != null) {
                        val regimeResponseModel = Gson().fromJson(
                            response.toString(),
                            RegimeResponseModel::class.java
                        )
                        if (regimeResponseModel.status == 200) {
                            // An empty regime list on status 200 posts nothing, the same rule the
                            // category listener uses.
                            if (regimeResponseModel.data.isNotEmpty())
                                regimeResponseModelMutable.postValue(regimeResponseModel)
                        } else
                            regimeResponseModelMutable.postValue(null)
                    } else {
                        regimeResponseModelMutable.postValue(null)
                    }
                }

                override fun onError(error: VolleyError?) {
                    regimeResponseModelMutable.postValue(null)
                }
            },
            false, false
        )
    }

    /**
     * Asks for financial years flagged both active and current. It takes no arguments, so it can
     * be the first income-tax call before any financial-year id is known.
     */
    fun hitFinancialYearApi(context: Context) {
        val hasMap = mapOf(
            "isActive" to (true),
            "isCurrent" to (true),

            )

        val body = JSONObject(hasMap)
        AppUtils.volley().executePostJsonRequestForIncomeTax(
            context,
            "https://api.example:81/api/taxation2/financial-year/v1/get",
            StringUtils.bearerToken,
            body,
            FinancialYearApiListener(body, this),
            false, false
        )
    }

    private class FinancialYearApiListener(val body: JSONObject, val repo: IncomeTaxRepo) :
        VolleyRequestManager.OnResponseListener {

        override fun onSuccess(response: JSONObject?) {
            println("hitFinancialYearApi  $response")
            println("hitFinancialYearApi   $body")
            if (response != null) {
                val getFinancialYearResponsModel = Gson().fromJson(
                    response.toString(),
                    GetFinancialYearResponsModel::class.java
                )
                // A 200 reply with null data posts nothing. A non-200 status, a null reply or an
                // error posts null into the public getFinancialYearResponsModel.
                if (getFinancialYearResponsModel.status == 200) {
                    if (getFinancialYearResponsModel.data != null)
                        repo.getFinancialYearResponsModel.postValue(getFinancialYearResponsModel)
                } else
                    repo.getFinancialYearResponsModel.postValue(null)
            } else {
                repo.getFinancialYearResponsModel.postValue(null)
            }
        }

        override fun onError(error: VolleyError?) {
            repo.getFinancialYearResponsModel.postValue(null)
        }
    }

    /**
     * Sends a house-rent declaration through Gson serialization of the given model. The outcome
     * goes to the shared success and failure streams.
     */
    fun hitHouseRentFormDataApi(context: Context, houseRentRequestModel: HouseRentRequestModel) {
        val jsonRequest = JSONObject(Gson().toJson(houseRentRequestModel))

        AppUtils.volley().executePostJsonRequestForIncomeTax(
            context,
            "https://api.example:81/api/taxation2/employee-declaration/v1/house-rent/add-update",
            StringUtils.bearerToken, jsonRequest,
            object : VolleyRequestManager.OnResponseListener {
                override fun onSuccess(response: JSONObject?) {
                    println("HIT_FORM_DATA_POPULATE  $response")
                    println("HIT_FORM_DATA_POPULATE   $jsonRequest")

                    // When Volley delivers a null reply, neither stream is posted, so a caller
                    // waiting on one of them gets no signal at all.
                    if (response != null) {
                        // optString turns a numeric status of 200 into the text "200", so both
                        // numeric and string statuses pass this first check. The reply is then
                        // parsed and its status checked again as an Int.
                        if (response.optString("status") == "200") {
                            val data = Gson().fromJson(
                                response.toString(),
                                Submit_UpdateResponseModel::class.java
                            )
                            when (data.status) {
                                200 -> {
                                    // Both branches post the message, so for house rent a 200
                                    // reply always reports success, whether or not data is
                                    // present.
                                    if (data.data != null) onSuccessListener.postValue(data.message)
                                    else onSuccessListener.postValue(data.message)
                                }
                                else -> onFailureListener.postValue(null)
                            }
                        } else {
                            onFailureListener.postValue(null)
                        }
                    }
                }

                override fun onError(error: VolleyError?) {
                    onFailureListener.postValue(null)
                }
            },
            false, false
        )

    }

    /**
     * The admin flag picks the approval-amount endpoint instead of the employee's own proof
     * endpoint. The same request model is sent in both cases.
     */
    fun hitHouseRentProofFormDataApi(context: Context, houseRentProofRequestModel: HouseRentProofRequestModel, admin: Boolean) {

        var POST: String

        if (admin) {
            POST = "https://api.example:81/api/taxation2/employee-declaration-proof/v1/house-rent/approval-amount/add-update"
        } else {
            POST = "https://api.example:81/api/taxation2/employee-declaration-proof/v1/house-rent/add-update"
        }

        val jsonRequest = JSONObject(Gson().toJson(houseRentProofRequestModel))

        AppUtils.volley().executePostJsonRequestForIncomeTax(
            context,
            POST,
            StringUtils.bearerToken, jsonRequest,
            object : VolleyRequestManager.OnResponseListener {
                override fun onSuccess(response: JSONObject?) {
                    println("HIT_FORM_ProofDATA_POPULATE  $response")
                    println("HIT_FORM_ProofDATA_POPULATE   $jsonRequest")

                    if (response != null) {
                        if (response.optString("status") == "200") {
                            val data = Gson().fromJson(
                                response.toString(),
                                Submit_UpdateResponseModel::class.java
                            )
                            when (data.status) {
                                200 -> {
                                    // Unlike hitHouseRentFormDataApi, a 200 reply with null data
                                    // posts nothing here, so neither success nor failure reaches
                                    // observers.
                                    if (data.data != null) onSuccessListener.postValue(data.message)
                                }
                                else -> onFailureListener.postValue(null)
                            }
                        } else {
                            onFailureListener.postValue(null)
                        }
                    }
                }

                override fun onError(error: VolleyError?) {
                    onFailureListener.postValue(null)
                }
            },
            false, false
        )

    }

    /**
     * Sends a let-out property declaration. Parsing and posting follow the same rules as the
     * house-rent proof method: success needs status 200 and non-null data.
     */
    fun hitOUTLETPROPERTYFormDataApi(context: Context, houseRentRequestModel: OutletRequestModel) {
        val jsonRequest = JSONObject(Gson().toJson(houseRentRequestModel))

        AppUtils.volley().executePostJsonRequestForIncomeTax(
            context,
            "https://api.example:81/api/taxation2/employee-declaration/v1/letout-property/add-update",
            StringUtils.bearerToken, jsonRequest,
            object : VolleyRequestManager.OnResponseListener {
                override fun onSuccess(response: JSONObject?) {
                    println("HIT_FORM_DATA_POPULATE  $response")
                    println("HIT_FORM_DATA_POPULATE   $jsonRequest")

                    if (response != null) {
                        if (response.optString("status") == "200") {
                            val data = Gson().fromJson(
                                response.toString(),
                                Submit_UpdateResponseModel::class.java
                            )
                            when (data.status) {
                                200 -> {
                                    if (data.data != null) onSuccessListener.postValue(data.message)
                                }
                                else -> onFailureListener.postValue(null)
                            }
                        } else {
                            onFailureListener.postValue(null)
                        }
                    }
                }

                override fun onError(error: VolleyError?) {
                    onFailureListener.postValue(null)
                }
            },
            false, false
        )

    }

    /**
     * The admin flag switches to the approval-amount variant of the let-out property proof
     * endpoint.
     */
    fun hitOUTLETPROPERTYProofFormDataApi(context: Context, houseRentRequestModel: OutletProofRequestModel, admin: Boolean) {

        var POST: String

        if (admin) {
            POST = "https://api.example:81/api/taxation2/employee-declaration-proof/v1/letout-property/approval-amount/add-update"
        } else {
            POST = "https://api.example:81/api/taxation2/employee-declaration-proof/v1/letout-property/add-update"
        }

        val jsonRequest = JSONObject(Gson().toJson(houseRentRequestModel))

        AppUtils.volley().executePostJsonRequestForIncomeTax(
            context,
            POST,
            StringUtils.bearerToken, jsonRequest,
            object : VolleyRequestManager.OnResponseListener {
                override fun onSuccess(response: JSONObject?) {
                    println("HIT_FORM_DATA_POPULATE  $response")
                    println("HIT_FORM_DATA_POPULATE   $jsonRequest")

                    if (response != null) {
                        if (response.optString("status") == "200") {
                            val data = Gson().fromJson(
                                response.toString(),
                                Submit_UpdateResponseModel::class.java
                            )
                            when (data.status) {
                                200 -> {
                                    if (data.data != null) onSuccessListener.postValue(data.message)
                                }
                                else -> onFailureListener.postValue(null)
                            }
                        } else {
                            onFailureListener.postValue(null)
                        }
                    }
                }

                override fun onError(error: VolleyError?) {
                    onFailureListener.postValue(null)
                }
            },
            false, false
        )

    }

    /**
     * Sends a standard-category declaration. The request body is also written to the debug log
     * under the LightModel tag.
     */
    fun hitStandardFormDataApi(context: Context, houseRentRequestModel: StandardRequestModel) {
        val jsonRequest = JSONObject(Gson().toJson(houseRentRequestModel))

        AppUtils.volley().executePostJsonRequestForIncomeTax(
            context,
            "https://api.example:81/api/taxation2/employee-declaration/v1/standard/add-update",
            StringUtils.bearerToken, jsonRequest,
            object : VolleyRequestManager.OnResponseListener {
                override fun onSuccess(response: JSONObject?) {
                    println("HIT_FORM_DATA_POPULATE  $response")
                    println("HIT_FORM_DATA_POPULATE   $jsonRequest")

                    Log.d("LightModel", "$jsonRequest")
                    if (response != null) {
                        if (response.optString("status") == "200") {
                            val data = Gson().fromJson(
                                response.toString(),
                                Submit_UpdateResponseModel::class.java
                            )
                            when (data.status) {
                                200 -> {
                                    if (data.data != null) onSuccessListener.postValue(data.message)
                                }
                                else -> onFailureListener.postValue(null)
                            }
                        } else {
                            onFailureListener.postValue(null)
                        }
                    }
                }

                override fun onError(error: VolleyError?) {
                    onFailureListener.postValue(null)
                }
            },
            false, false
        )

    }

    /**
     * The admin flag picks between the standard-category proof endpoint and its approval-amount
     * variant. Reply handling matches the other proof methods.
     */
    fun hitStandardProofFormDataApi(context: Context, houseRentRequestModel: StandardProofRequestModel, admin: Boolean) {

        var POST: String

        if (admin) {
            POST = "https://api.example:81/api/taxation2/employee-declaration-proof/v1/standard/approval-amount/add-update"
        } else {
            POST = "https://api.example:81/api/taxation2/employee-declaration-proof/v1/standard/add-update"
        }

        val jsonRequest = JSONObject(Gson().toJson(houseRentRequestModel))

        AppUtils.volley().executePostJsonRequestForIncomeTax(
            context,
            POST,
            StringUtils.bearerToken, jsonRequest,
            object : VolleyRequestManager.OnResponseListener {
                override fun onSuccess(response: JSONObject?) {
                    println("HIT_FORM_DATA_POPULATE  $response")
                    println("HIT_FORM_DATA_POPULATE   $jsonRequest")

                    Log.d("LightModel", "$jsonRequest")

                    if (response != null) {
                        if (response.optString("status") == "200") {
                            val data = Gson().fromJson(
                                response.toString(),
                                Submit_UpdateResponseModel::class.java
                            )
                            when (data.status) {
                                200 -> {
                                    if (data.data != null) onSuccessListener.postValue(data.message)
                                }
                                else -> onFailureListener.postValue(null)
                            }
                        } else {
                            onFailureListener.postValue(null)
                        }
                    }
                }

                override fun onError(error: VolleyError?) {
                    onFailureListener.postValue(null)
                }
            },
            false, false
        )

    }

    /**
     * Posts a NewUpdateModel body to the same standard add-update endpoint that
     * hitStandardFormDataApi uses. Only the Kotlin model that shapes the JSON differs.
     */
    fun hitNewFormDataApi(context: Context, houseRentRequestModel: NewUpdateModel) {

        val jsonRequest = JSONObject(Gson().toJson(houseRentRequestModel))
        Log.d("LightModel", "$jsonRequest")
        AppUtils.volley().executePostJsonRequestForIncomeTax(
            context,
            "https://api.example:81/api/taxation2/employee-declaration/v1/standard/add-update",
            StringUtils.bearerToken, jsonRequest,
            object : VolleyRequestManager.OnResponseListener {
                override fun onSuccess(response: JSONObject?) {
                    println("HIT_FORM_DATA_POPULATE  $response")
                    println("HIT_FORM_DATA_POPULATE   $jsonRequest")

                    if (response != null) {
                        if (response.optString("status") == "200") {
                            val data = Gson().fromJson(
                                response.toString(),
                                Submit_UpdateResponseModel::class.java
                            )
                            when (data.status) {
                                200 -> {
                                    if (data.data != null) onSuccessListener.postValue(data.message)
                                }
                                else -> onFailureListener.postValue(null)
                            }
                        } else {
                            onFailureListener.postValue(null)
                        }
                    }
                }

                override fun onError(error: VolleyError?) {
                    onFailureListener.postValue(null)
                }
            },
            false, false
        )

    }


    /**
     * Reads a numeric value for the financial year and the current employee. Both ids go in the
     * URL path of a GET request, and the bearer token is the last argument.
     */
    fun getPercentage(context: Context, finacialyear_id: Int) {
        AppUtils.volley().executeGetRequest(
            context,
            "https://api.example:81/api/taxation2/variable/v1/get/value/${finacialyear_id}/${AppUtils.myEmpId()}",
            object : VolleyRequestManager.OnResponseListener {
                override fun onSuccess(response: JSONObject) {
                    Log.d("PerResponse", response.toString())
                    if (response.optInt("status") == 200) {
                        // optDouble returns NaN when data is missing or not numeric, so
                        // PercentageModel can receive NaN while the status is still 200.
                        val double = response.optDouble("data")
                        Log.d("RealPercentage", double.toString())
                        percentageData.postValue(
                            PercentageModel(double)
                        )

                    }
                }

                // Errors are ignored, so percentageData keeps any earlier value and observers get
                // no failure signal.
                override fun onError(error: VolleyError) {}
            },
            false, true, StringUtils.bearerToken
        )
    }

    /**
     * Sends a home-loan declaration to the home-loan add-update endpoint. It uses the same
     * two-step status check as the other form methods.
     */
    fun hitHomeLoanFormDataApi(context: Context, houseRentRequestModel: HomeLoanRequestModel) {

        val jsonRequest = JSONObject(Gson().toJson(houseRentRequestModel))


        AppUtils.volley().executePostJsonRequestForIncomeTax(
            context,
            "https://api.example:81/api/taxation2/employee-declaration/v1/home-loan/add-update",
            StringUtils.bearerToken, jsonRequest,
            object : VolleyRequestManager.OnResponseListener {
                override fun onSuccess(response: JSONObject?) {
                    println("HIT_FORM_DATA_POPULATE  $response")
                    println("HIT_FORM_DATA_POPULATE   $jsonRequest")

                    if (response != null) {
                        if (response.optString("status") == "200") {
                            val data = Gson().fromJson(
                                response.toString(),
                                Submit_UpdateResponseModel::class.java
                            )
                            when (data.status) {
                                200 -> {
                                    if (data.data != null) onSuccessListener.postValue(data.message)
                                }
                                else -> onFailureListener.postValue(null)
                            }
                        } else {
                            onFailureListener.postValue(null)
                        }
                    }
                }

                override fun onError(error: VolleyError?) {
                    onFailureListener.postValue(null)
                }
            },
            false, false
        )

    }

    /**
     * The admin flag, also logged under the adminProof tag, selects the approval-amount home-loan
     * endpoint instead of the employee proof endpoint.
     */
    fun hitHomeLoanProofFormDataApi(context: Context, houseRentRequestModel: HomeLoanProofRequestModel, admin: Boolean) {

        Log.d("adminProof", admin.toString())
        var POST: String

        if (admin) {
            POST = "https://api.example:81/api/taxation2/employee-declaration-proof/v1/home-loan/approval-amount/add-update"
        } else {
            POST = "https://api.example:81/api/taxation2/employee-declaration-proof/v1/home-loan/add-update"
        }

        val jsonRequest = JSONObject(Gson().toJson(houseRentRequestModel))

        AppUtils.volley().executePostJsonRequestForIncomeTax(
            context,
            POST,
            StringUtils.bearerToken, jsonRequest,
            object : VolleyRequestManager.OnResponseListener {
                override fun onSuccess(response: JSONObject?) {
                    println("HIT_FORM_DATA_POPULATE  $response")
                    println("HIT_FORM_DATA_POPULATE   $jsonRequest")

                    if (response != null) {
                        if (response.optString("status") == "200") {
                            val data = Gson().fromJson(
                                response.toString(),
                                Submit_UpdateResponseModel::class.java
                            )
                            when (data.status) {
                                200 -> {
                                    if (data.data != null) onSuccessListener.postValue(data.message)
                                }
                                else -> onFailureListener.postValue(null)
                            }
                        } else {
                            onFailureListener.postValue(null)
                        }
                    }
                }

                override fun onError(error: VolleyError?) {
                    onFailureListener.postValue(null)
                }
            },
            false, false
        )

    }

    /**
     * Uses exactly the same two endpoints as hitHomeLoanProofFormDataApi. Only the request model
     * differs: this one takes a HomeLoanAAmtRequestModel from the admin approval package.
     */
    fun hitHomeLoanAAmtFormDataApi(context: Context, houseRentRequestModel: HomeLoanAAmtRequestModel, admin: Boolean) {

        Log.d("adminProof", admin.toString())
        var POST: String

        if (admin) {
            POST = "https://api.example:81/api/taxation2/employee-declaration-proof/v1/home-loan/approval-amount/add-update"
        } else {
            POST = "https://api.example:81/api/taxation2/employee-declaration-proof/v1/home-loan/add-update"
        }

        val jsonRequest = JSONObject(Gson().toJson(houseRentRequestModel))

        AppUtils.volley().executePostJsonRequestForIncomeTax(
            context,
            POST,
            StringUtils.bearerToken, jsonRequest,
            object : VolleyRequestManager.OnResponseListener {
                override fun onSuccess(response: JSONObject?) {
                    println("HIT_FORM_DATA_POPULATE  $response")
                    println("HIT_FORM_DATA_POPULATE   $jsonRequest")

                    if (response != null) {
                        if (response.optString("status") == "200") {
                            val data = Gson().fromJson(
                                response.toString(),
                                Submit_UpdateResponseModel::class.java
                            )
                            when (data.status) {
                                200 -> {
                                    if (data.data != null) onSuccessListener.postValue(data.message)
                                }
                                else -> onFailureListener.postValue(null)
                            }
                        } else {
                            onFailureListener.postValue(null)
                        }
                    }
                }

                override fun onError(error: VolleyError?) {
                    onFailureListener.postValue(null)
                }
            },
            false, false
        )

    }

    /**
     * Loads a user's saved declaration for a financial year with a GET. A null userId is written
     * into the path as the text "null" by the string template.
     */
    fun getAllFormDataApi(context: Context, finacialyear_id: Int, userId: String?) {

        LogUtils.e("klmk", "https://api.example:81/api/taxation2/employee-declaration/v1/get/$userId/$finacialyear_id")

        AppUtils.volley().executeGetRequest(
            context,
            "https://api.example:81/api/taxation2/employee-declaration/v1/get/$userId/$finacialyear_id",
            object : VolleyRequestManager.OnResponseListener {
                override fun onSuccess(response: JSONObject) {
                    LogUtils.e("klmk", response.toString())
                    LogUtils.e("klmk", "https://api.example:81/api/taxation2/employee-declaration/v1/get/$userId/$finacialyear_id")
                    // The whole reply is parsed first, and only its inner data is posted. A 200
                    // reply with null data posts null explicitly.
                    val data = Gson().fromJson(
                        response.toString(),
                        GetAllFormDataResponseModel::class.java
                    )
                    // Only status 200 is handled. Any other status, and any network error, posts
                    // nothing, so the previous form data stays visible.
                    when (data.status) {
                        200 -> {
                            if (data.data != null)
                                getAllResponseModelMutable.postValue(data.data)
                            else getAllResponseModelMutable.postValue(null)
                        }
                    }
                    LogUtils.e("klmk", response.toString())
                    LogUtils.e("klmk", "updatePnmStates.plant: No data in json.")
                }

                override fun onError(error: VolleyError) {}
            },
            false, true, StringUtils.bearerToken
        )
    }

    /**
     * Loads the proof form for a user and financial year. It follows the same parsing and posting
     * rules as getAllFormDataApi, with the proof Data type.
     */
    fun getAllProofFormDataApi(context: Context, finacialyear_id: Int, userId: String?) {

        AppUtils.volley().executeGetRequest(context,
            "https://api.example:81/api/taxation2/employee-declaration-proof/v1/get/" + "$userId/$finacialyear_id",
            object : VolleyRequestManager.OnResponseListener {
                override fun onSuccess(response: JSONObject) {
                    LogUtils.e("Prooof Form", response.toString())
                    LogUtils.e("klmk", "https://api.example:81/api/taxation2/employee-declaration-proof/v1/get/$userId/$finacialyear_id")
                    val data = Gson().fromJson(
                        response.toString(),
                        GetAllProofFormDataResponseModel::class.java
                    )
                    when (data.status) {
                        200 -> {
                            if (data.data != null)
                                getAllProofCategoryFormResponseModelMutable.postValue(data.data)
                            else getAllProofCategoryFormResponseModelMutable.postValue(null)
                        }
                    }
                    LogUtils.e("klmk", response.toString())
                }

                override fun onError(error: VolleyError) {}
            },
            false, true, StringUtils.bearerToken
        )
    }

    /**
     * Fetches the declaration-setting options. The URL is passed again to the listener only so it
     * can be printed.
     */
    fun hitItOptionsApi(context: Context) {
        AppUtils.volley().executeGetRequest(
            context,
            "https://api.example:81/api/taxation2/declaration-setting/v1/get/options/",
            ItOptionsApiListener(
                "https://api.example:81/api/taxation2/declaration-setting/v1/get/options/",
                this
            ),
            false, true, StringUtils.bearerToken
        )
    }

    private class ItOptionsApiListener(val body: String, val repo: IncomeTaxRepo) :
        VolleyRequestManager.OnResponseListener {

        override fun onSuccess(response: JSONObject) {
            println("hitGetAllModuleList $body")
            // The raw status is checked before parsing. A non-200 reply posts nothing here, while
            // a transport error posts null.
            if (response.optInt("status") == 200) {
                val model = Gson().fromJson(
                    response.toString(),
                    ITOptions_ResponseModel::class.java
                )
                if (model.status == 200)
                    repo.getIT_OptionsResponseModelMutable.postValue(model)
                else {
                    repo.getIT_OptionsResponseModelMutable.postValue(null)
                }
            }
        }

        override fun onError(error: VolleyError) {
            repo.getIT_OptionsResponseModelMutable.postValue(null)
        }
    }

    /**
     * Reads the declaration window and lock flag for the current company, a financial year and an
     * option. A null option_id appears in the path as "null".
     */
    fun getTextationCategory(context: Context, finacialyear_id: Int, option_id: Int?) {
        val Url = "https://api.example:81/api/taxation2/declaration-setting/v1/get/${AppUtils.myCompanyId()}/$finacialyear_id/$option_id"

        LogUtils.e("TextationURl", Url)

        AppUtils.volley().executeGetRequest(
            context,
            Url,
            object : VolleyRequestManager.OnResponseListener {
                override fun onSuccess(response: JSONObject) {
                    LogUtils.e("TexTation", response.toString())
                    if (response.optInt("status") == 200) {

                        val data = response.optJSONObject("data")

                        // org.json's optString returns the text "null" for a JSON null value,
                        // which is why the next check compares against that string.
                        var startDate = data.optString("startDate")
                        var endDate = data.optString("endDate")

                        // Only when both dates are null are they replaced by the current time. If
                        // only one is null, for example startDate null and endDate set, the text
                        // "null" is passed on as a date.
                        if (startDate == "null" && endDate == "null") {
                            // Both dates are formatted from the current time with the same
                            // pattern, so the fallback window starts and ends at the same moment.
                            startDate = DateUtils.getDateFromMilli(System.currentTimeMillis(), "yyyy-MM-dd'T'HH:mm:ss.SSSz")
                            endDate = DateUtils.getDateFromMilli(System.currentTimeMillis(), "yyyy-MM-dd'T'HH:mm:ss.SSSz")
                        }

                        val lockEnabled = data.optBoolean("lockEnabled")

                        getTaxTaionCategory.postValue(
                            GetTaxCategorySettingModel(startDate, endDate, lockEnabled)
                        )
                    } else {
                        getTaxTaionCategory.postValue(null)
                    }
                }

                override fun onError(error: VolleyError) {
                    getTaxTaionCategory.postValue(null)
                }
            },
            false, true, StringUtils.bearerToken
        )
    }

    /**
     * Reads only the lock flag from the current-setting endpoint for the company, financial year
     * and option, and posts it to isITDeclarationLocked.
     */
    fun getTextationCategoryCurrent(context: Context, finacialyear_id: Int, option_id: Int?) {
        val Url = "https://api.example:81/api/taxation2/declaration-setting/v1/get/current/${AppUtils.myCompanyId()}/$finacialyear_id/$option_id"
        AppUtils.volley().executeGetRequest(
            context,
            Url,
            object : VolleyRequestManager.OnResponseListener {
                override fun onSuccess(response: JSONObject) {
                    LogUtils.e("TexTation", response.toString())

                    if (response.optInt("status") == 200) {

                        val data = response.optJSONObject("data")

                        val lockEnabled = data.optBoolean("lockEnabled")

                        isITDeclarationLocked.postValue(lockEnabled)


                    }
                }

                // Errors are ignored, so isITDeclarationLocked keeps its previous value after a
                // failed request.
                override fun onError(error: VolleyError) {

                }
            },
            false, true, StringUtils.bearerToken
        )
    }

    /**
     * Saves a declaration setting: its window, lock state and option for a financial year. The
     * dates are sent as the strings given, with no parsing or reformatting.
     */
    fun enableDisableTaxSettings(context: Context, startDate: String, endDate: String, finacialyear_id: Int, lockEnabled: Boolean, settingOptionId: Int) {
        val hasMap = mapOf(
            "endDate" to (endDate),
            "financialYearId" to (finacialyear_id),
            "lockEnabled" to (lockEnabled),
            "settingOptionId" to (settingOptionId),
            "startDate" to (startDate),
        )

        val body = JSONObject(hasMap)

        Log.d("EnableJson", body.toString())


        val Url = "https://api.example:81/api/taxation2/declaration-setting/v1/add-update"

        AppUtils.volley().executePostJsonRequestForIncomeTax(
            context,
            Url, StringUtils.bearerToken, body,
            object : VolleyRequestManager.OnResponseListener {
                override fun onSuccess(response: JSONObject?) {
                    Log.d("EnableResponse", response.toString())
                    // All three conditions must hold. A reply with status 200 but the message
                    // "Saved", for example, posts false.
                    if (response != null && response.optInt("status") == 200 && response.optString("message") == "OK") {
                        enableDisabelResult.postValue(true)
                    } else {
                        enableDisabelResult.postValue(false)
                    }
                }

                override fun onError(error: VolleyError?) {
                    enableDisabelResult.postValue(false)
                }
            }, false, false
        )
    }

    /**
     * Loads the company configuration by passing the company token from Constants as a query
     * parameter, while still sending the bearer token.
     */
    fun getAllModuleForDashboardApi(context: Context) {
        AppUtils.volley().executeGetRequest(context,
            "https://api.example:81/api/employee/whiteListed/v1/getCompanyConfig?token=${Constants.COMPANY_TOKEN}",
            object : VolleyRequestManager.OnResponseListener {
                override fun onSuccess(response: JSONObject) {
                    LogUtils.e("klmk", response.toString())
                    LogUtils.e("klmk", "https://api.example:81/api/employee/whiteListed/v1/getCompanyConfig?token${Constants.COMPANY_TOKEN}")
                    // If the reply has no data object, the safe call gives a null string, and Gson
                    // then yields a null model. With status 200 that null is posted to
                    // companyConfigMutable.
                    val data = Gson().fromJson(
                        response.optJSONObject("data")?.toString(),
                        CompanyConfigModel::class.java
                    )
                    // Statuses other than 200 post nothing, and errors are ignored entirely.
                    when (response.optInt("status")) {
                        200 -> companyConfigMutable.postValue(data)
                    }
                    LogUtils.e("klmk", response.toString())
                    LogUtils.e("klmk", "updatePnmStates.plant: No data in json.")
                }

                override fun onError(error: VolleyError) {}
            },
            false, true, StringUtils.bearerToken
        )
    }

    /**
     * Turns a string of epoch milliseconds into day/month/year text in the device time zone. For
     * example, "86400000" gives "02/01/1970" on a device set to UTC.
     */
    fun getDateFromMilliSec(dateStr: String): String {
        // An empty string and the text "null" (how JSON nulls often arrive as strings) skip
        // parsing and go straight to the empty result.
        if (dateStr.isNotEmpty() && dateStr != "null")
            try {
                // A non-numeric string such as "12a" throws NumberFormatException here. It is
                // caught below, and the method returns "".
                val longVal = dateStr.toLong()
                val datyy = Date(longVal)
                return SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(datyy)
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        return ""
    }

    /**
     * Converts the Long to text and reuses the string overload, so a value like 0 formats as
     * 01/01/1970 in a UTC zone.
     */
    fun getDateFromMilliSec(millis: Long): String {
        return getDateFromMilliSec(millis.toString())
    }

    /**
     * Formats milliseconds with Android's DateFormat pattern syntax. For example, "dd/MM/yyyy"
     * gives the same shape as getDateFromMilliSec, and any exception during formatting or the cast
     * yields "".
     */
    fun getFormatDateFromMillis(date: Long, outputFormat: String): String {
        return try {
            DateFormat.format(outputFormat, date) as String
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            ""
        }
    }

    /**
     * Lists declaration or proof submissions for a site and financial year, from the same
     * endpoints as hitProofSubmitionGetAllApi. The body is built from a map with pageNo 0,
     * pageSize 0 and an empty search, and the result goes to
     * allDeclatationSubmissionResponseMutable instead.
     */
    fun hitDeclrationEmployeeListApi(context: Context, financialYear_id: Int, proof: Boolean) {
        Log.e("aaa", "aaa")

        var url: String

        val hasMap = mapOf(
            "financialYearId" to (financialYear_id),
            "pageNo" to (0),
            "pageSize" to (0),
            "searchField" to (""),
            "siteId" to (AppUtils.mySiteId()),
        )
        val body = JSONObject(hasMap)
        if (!proof) {
            url = "https://api.example:81/api/taxation2/employee-declaration-submission/v1/get/all"
        } else {
            url = "https://api.example:81/api/taxation2/employee-declaration-proof-submission/v1/get/all"
        }
        // The listener gets the body only so it can print it alongside the reply.
        AppUtils.volley().executePostJsonRequestForIncomeTax(context, url, StringUtils.bearerToken, body, DeclrationEmployeeListApiListener(body, this), false, false)
    }


    private class DeclrationEmployeeListApiListener(val body: JSONObject, val repo: IncomeTaxRepo) : VolleyRequestManager.OnResponseListener {

        override fun onSuccess(response: JSONObject?) {
            println("hitIncomeTax_NewDeclration  $response")
            println("hitIncomeTax_NewDeclration   $body")
            if (response != null) {
                val allDeclatationSubmissionResponseModel = Gson().fromJson(response.toString(), AllDeclatationSubmissionResponseModel::class.java)
                if (allDeclatationSubmissionResponseModel.status == 200) {
                    // A 200 reply with null data posts nothing. Other statuses, a null reply or an
                    // error post null.
                    if (allDeclatationSubmissionResponseModel.data != null) repo.allDeclatationSubmissionResponseMutable.postValue(allDeclatationSubmissionResponseModel)
                } else repo.allDeclatationSubmissionResponseMutable.postValue(null)
            } else {
                repo.allDeclatationSubmissionResponseMutable.postValue(null)
            }
        }

        override fun onError(error: VolleyError?) {
            repo.allDeclatationSubmissionResponseMutable.postValue(null)
        }
    }

}
