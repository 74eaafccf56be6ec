/*
 * Wraps four POST calls to a lite-employee web service and publishes each result to its own
 * MutableLiveData. The calls send an Aadhaar OTP, validate it, save an employee record and fetch
 * permission data for the current site. Each method builds a JSON body and a URL, with the site id
 * from AppUtils.mySiteId() where needed, and passes them to AppUtils.volley() with
 * StringUtils.bearerToken and a listener. The listener parses the reply with Gson and calls
 * postValue, which may be called from any thread. Results arrive asynchronously, so callers
 * observe the fields instead of reading a return value.
 */
package com.gardavik.repos.liteEmployee

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.android.volley.VolleyError
import com.google.gson.Gson
import com.gardavik.models.liteEmployee.ValidateOTPResponseModel
import com.gardavik.models.liteEmployee.getAdharResponse.GetAdaarResponseModel
import com.gardavik.models.liteEmployee.permissionCheck.ChecKPermissionLiteEmpResponseModel
import com.gardavik.models.liteEmployee.permissionCheck.Data
import com.gardavik.models.liteEmployee.saveLiteemployee.SaveLiteEmpResponseModel
import com.gardavik.networks.VolleyRequestManager
import com.gardavik.utils.AppUtils
import com.gardavik.utils.StringUtils
import org.json.JSONObject

/**
 * Every listener posts null when Volley reports an error or the response is null, so observers
 * should treat null as failure. Some branches also post a non-null model whose status is not 200.
 */
class LiteEmployeeRepo {





    /**
     * Gets the parsed send-OTP reply whenever a response body exists, whatever its status or data.
     * It is null only on an error or a missing body.
     */
    val getAddharOtpResponseMutable= MutableLiveData<GetAdaarResponseModel>()
    /**
     * Holds the model when status is 200 with data, or when status is not 200. A 200 reply without
     * data posts null instead.
     */
    val validateOtpResposnsMutable= MutableLiveData<ValidateOTPResponseModel>()
    /**
     * Follows the same rule as the send-OTP field: any parsed reply is posted, and null means
     * error or no body.
     */
    val saveResposnsMutable= MutableLiveData<SaveLiteEmpResponseModel>()
    /**
     * Holds only the data part of the permission reply, not the wrapper. It becomes null on an
     * error, a missing body or a status other than 200.
     */
    val checkPermissonLiteEmpMutable= MutableLiveData<Data>()

    /**
     * Both listener fields are built lazily on first access.
     */
    val onFailureListener by lazy { MutableLiveData<String>() }
    val onSuccessListener by lazy { MutableLiveData<String>() }

    fun hitMobileOtpApi(context: Context,adhar_no:String){
        // The Aadhaar number is sent twice: in the JSON body under adhar_no and in the
        // aadharNumber query parameter.
        val jsonRequest = JSONObject()
        jsonRequest.put(
            "adhar_no",
            adhar_no
        )
        AppUtils.volley().executePostJsonRequestForIncomeTax(
            context,
            "https://services.example:81/api/employee/lite-employee/send/otp" + "?aadharNumber=" + adhar_no + "&siteId=" + AppUtils.mySiteId(),
            StringUtils.bearerToken,
            jsonRequest,
            object : VolleyRequestManager.OnResponseListener {
                override fun onSuccess(response: JSONObject?) {
                    if (response != null) {
                        val responseModel = Gson().fromJson(
                            response.toString(),
                            GetAdaarResponseModel::class.java
                        )

                        // A null status fails the first test and takes the else branch. All three
                        // branches post the same model, so observers get non-200 replies too and
                        // must check status themselves.
                        if((responseModel.status!=null)&&responseModel.status==200){


                            if (responseModel.data!=null) {

                                getAddharOtpResponseMutable.postValue(responseModel)

                            } else {
                                getAddharOtpResponseMutable.postValue(responseModel)
                            }
                        }else{
                            getAddharOtpResponseMutable.postValue(responseModel)

                        }

                    }else{
                        // Posting null here separates a missing reply from a reply that carries an
                        // error status.
                        getAddharOtpResponseMutable.postValue(null)

                    }
                }

                override fun onError(error: VolleyError?) {
                    getAddharOtpResponseMutable.postValue(null)
                }
            },
            false,
            false
        )
    }

    fun hitvalidateOtpApi(context: Context,adhar:String,otp:String){
        // The body stays empty, because the Aadhaar number, OTP and site id travel only as query
        // parameters.
        val jsonRequest = JSONObject()

        AppUtils.volley().executePostJsonRequestForIncomeTax(
            context,
            "https://services.example:81/api/employee/lite-employee/authenticate" + "?aadhaarNumber=" + adhar + "&otp="+otp+"&siteId="+AppUtils.mySiteId(),
            StringUtils.bearerToken,
            jsonRequest,
            object : VolleyRequestManager.OnResponseListener {
                override fun onSuccess(response: JSONObject?) {
                    if (response != null) {
                        val responseModel = Gson().fromJson(
                            response.toString(),
                            ValidateOTPResponseModel::class.java
                        )

                        if((responseModel.status!=null)&&responseModel.status==200){


                            // Unlike the send and save calls, a 200 reply with null data counts as
                            // failure here and posts null.
                            if (responseModel.data!=null) {

                                validateOtpResposnsMutable.postValue(responseModel)

                            } else {
                                validateOtpResposnsMutable.postValue(null)
                            }
                        }else{
                            validateOtpResposnsMutable.postValue(responseModel)

                        }

                    }else{
                        validateOtpResposnsMutable.postValue(null)

                    }
                }

                override fun onError(error: VolleyError?) {
                    validateOtpResposnsMutable.postValue(null)
                }
            },
            false,
            false
        )
    }

    fun saveLiteEmployee(context: Context,validateOTPResponseModel: com.gardavik.models.liteEmployee.Data){
        // The body is made by serialising the Data object to a Gson string and parsing that into a
        // JSONObject. Its keys therefore follow the serialised field names of Data.
        val jsonRequest = JSONObject(Gson().toJson(validateOTPResponseModel))

        AppUtils.volley().executePostJsonRequestForIncomeTax(
            context,
            "https://services.example:81/api/employee/lite-employee/save" ,
            StringUtils.bearerToken,
            jsonRequest,
            object : VolleyRequestManager.OnResponseListener {
                override fun onSuccess(response: JSONObject?) {
                    if (response != null) {
                        val responseModel = Gson().fromJson(
                            response.toString(),
                            SaveLiteEmpResponseModel::class.java
                        )

                        // A non-null body is always posted here, for 200 with or without data and
                        // for any other status.
                        if((responseModel.status!=null)&&responseModel.status==200){


                            if (responseModel.data!=null) {

                                saveResposnsMutable.postValue(responseModel)

                            } else {
                                saveResposnsMutable.postValue(responseModel)
                            }
                        }else{
                            saveResposnsMutable.postValue(responseModel)

                        }

                    }else{
                        saveResposnsMutable.postValue(null)

                    }
                }

                override fun onError(error: VolleyError?) {
                    saveResposnsMutable.postValue(null)
                }
            },
            false,
            false
        )
    }

    fun checkPermissionLiteEmployee(context: Context){
        // Only siteId is sent, in the query string, and the JSON body is empty.
        val jsonRequest = JSONObject()

        AppUtils.volley().executePostJsonRequestForIncomeTax(
            context,
            "https://services.example:81/api/employee/lite-employee/get/permission/lite/employee"+"?siteId="+AppUtils.mySiteId() ,
            StringUtils.bearerToken,
            jsonRequest,
            object : VolleyRequestManager.OnResponseListener {
                override fun onSuccess(response: JSONObject?) {
                    println("hitDeclrationCategoryApi  $response")
                    println("hitDeclrationCategoryApi   $jsonRequest")
                    if (response != null) {
                        val responseModel = Gson().fromJson(
                            response.toString(),
                            ChecKPermissionLiteEmpResponseModel::class.java
                        )

                        // Status is compared to 200 directly, so a null status is not equal to it
                        // and goes to the else branch, which posts null.
                        if((responseModel.status==200)){


                            // When status is 200 but data is null, nothing is posted and observers
                            // keep the earlier value.
                            if (responseModel.data!=null) {

                                // The unwrapped data object is posted, so observers never see the
                                // status field.
                                checkPermissonLiteEmpMutable.postValue(responseModel.data)

                            }
                        }else{
                            checkPermissonLiteEmpMutable.postValue(null)

                        }

                    }else{
                        checkPermissonLiteEmpMutable.postValue(null)

                    }
                }

                override fun onError(error: VolleyError?) {
                    checkPermissonLiteEmpMutable.postValue(null)
                }
            },
            false,
            false
        )
    }
}
