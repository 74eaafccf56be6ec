/*
 * Drives lite employee onboarding on top of LiteEmployeeRepo, which does the work and owns every
 * LiveData result. The hit methods take an Aadhaar number, then that number with an OTP, then a
 * Data record to save, plus a separate permission check; each only starts a repo call, and the
 * screen reads the outcome by observing the matching getter, which returns the repo's holder
 * itself.
 */
package com.gardavik.viewmodels.liteEmployee

import android.content.Context

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.gardavik.models.liteEmployee.Data
import com.gardavik.models.liteEmployee.ValidateOTPResponseModel
import com.gardavik.models.liteEmployee.getAdharResponse.GetAdaarResponseModel
import com.gardavik.models.liteEmployee.saveLiteemployee.SaveLiteEmpResponseModel
import com.gardavik.repos.liteEmployee.LiteEmployeeRepo

class LiteEmployeeViewModel(private val incomeTaxRepo: LiteEmployeeRepo) : ViewModel() {

    fun hitMobileOtpApi(context: Context, adhar_no:String) {
        incomeTaxRepo.hitMobileOtpApi(context, adhar_no)
    }

    fun hitvalidateOtpApi(context: Context, adhar_no:String,otp:String) {
        incomeTaxRepo.hitvalidateOtpApi(context, adhar_no,otp)
    }

    fun saveLiteEmployee(context: Context,validateOTPResponseModel:Data) {
        incomeTaxRepo.saveLiteEmployee(context,validateOTPResponseModel)
    }
    fun checkpermsionLiteEmployee(context: Context){
        incomeTaxRepo.checkPermissionLiteEmployee(context)
    }


    fun getAdharMobileResponse(): MutableLiveData<GetAdaarResponseModel> {
        return incomeTaxRepo.getAddharOtpResponseMutable
    }

    fun getValidateOtpResponse(): MutableLiveData<ValidateOTPResponseModel> {
        return incomeTaxRepo.validateOtpResposnsMutable
    }


    fun getSaveLiteEmpResponseModel(): MutableLiveData<SaveLiteEmpResponseModel> {
        return incomeTaxRepo.saveResposnsMutable
    }

    /**
     * Returns the permissionCheck Data type, which differs from the liteEmployee Data that
     * saveLiteEmployee takes, hence the fully qualified name.
     */
    fun checkPermissionEmpResponseModel(): MutableLiveData<com.gardavik.models.liteEmployee.permissionCheck.Data>{
        return incomeTaxRepo.checkPermissonLiteEmpMutable
    }


    /**
     * Ignores modelClass and always returns a LiteEmployeeViewModel.
     */
    class Factory(private val incomeTaxRepo: LiteEmployeeRepo) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return LiteEmployeeViewModel(incomeTaxRepo) as T
        }

    }

}
