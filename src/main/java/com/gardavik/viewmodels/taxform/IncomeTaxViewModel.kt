/*
 * Fronts IncomeTaxRepo for income tax declaration and proof screens: financial years, regimes,
 * options, categories, per-section form data for house rent, home loan, outlet property and
 * standard sections, admin approved amounts and submission drafts. Every call is forwarded
 * unchanged, and results come back through LiveData the repo owns; most getters return the repo's
 * holder directly, so repeated reads give the same instance. Four fields differ: they start as
 * local empty holders and are swapped for the repo's holders only when their matching method runs,
 * so observers must attach after that call.
 */
package com.gardavik.viewmodels.taxform

import android.content.Context

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.gardavik.models.incomeTax.AllDeclarationSubmission.AllDeclatationSubmissionResponseModel
import com.gardavik.models.incomeTax.AllFormData.AllFormRequestmodel.HomeLoanRequestModel
import com.gardavik.models.incomeTax.AllFormData.AllFormRequestmodel.HouseRentRequestModel
import com.gardavik.models.incomeTax.AllFormData.AllFormRequestmodel.NewUpdateModel
import com.gardavik.models.incomeTax.AllFormData.AllFormRequestmodel.OutletRequestModel
import com.gardavik.models.incomeTax.AllFormData.AllFormRequestmodel.StandardRequestModel
import com.gardavik.models.incomeTax.AllFormData.Data
import com.gardavik.models.incomeTax.AllFormData.PercentageModel
import com.gardavik.models.incomeTax.AllProofForm.AllFormRequestmodel.HomeLoanProofRequestModel
import com.gardavik.models.incomeTax.AllProofForm.AllFormRequestmodel.HouseRentProofRequestModel
import com.gardavik.models.incomeTax.AllProofForm.AllFormRequestmodel.OutletProofRequestModel
import com.gardavik.models.incomeTax.AllProofForm.AllFormRequestmodel.StandardProofRequestModel
import com.gardavik.models.incomeTax.AllProofForm.ApprovedFromAdmin.homeloan.HomeLoanAAmtRequestModel
import com.gardavik.models.incomeTax.ITDeclaration.GetTaxCategorySettingModel
import com.gardavik.models.incomeTax.ITOPtions.ITOptions_ResponseModel
import com.gardavik.models.incomeTax.category.CategoryResponseModel
import com.gardavik.models.incomeTax.financialYear.GetFinancialYearResponsModel
import com.gardavik.models.incomeTax.proofSubmition.ProofSubmitionDraftResponseModel
import com.gardavik.models.incomeTax.regime.RegimeResponseModel
import com.gardavik.models.loan.UserIdNameModel
import com.gardavik.repos.incomeTax.IncomeTaxRepo

import java.util.ArrayList

import org.json.JSONException

class IncomeTaxViewModel(private val incomeTaxRepo: IncomeTaxRepo) : ViewModel() {

    /**
     * Reassigned to incomeTaxRepo.percentageData by getPercentageValue; an observer attached
     * before that call watches this initial holder, which nothing in this class ever sets.
     */
    var percentageData: MutableLiveData<PercentageModel> = MutableLiveData()
    /**
     * Reassigned to the repo's getTaxTaionCategory by getTextationCategory, with the same
     * observe-after-calling rule.
     */
    var getTaxtationSetting: MutableLiveData<GetTaxCategorySettingModel> = MutableLiveData()
    /**
     * Reassigned to the repo's enableDisabelResult by enableDisableTaxSettings.
     */
    var enableDisableResult: MutableLiveData<Boolean> = MutableLiveData()
    /**
     * Reassigned to the repo's isITDeclarationLocked by getTextationCategoryCurrent, not by
     * getTextationCategory.
     */
    var isITDeclarationIsLocked: MutableLiveData<Boolean> = MutableLiveData()

    fun hitDeclrationCategoryApi(
        context: Context,
        financialYear_id: Int,
        schema_id: Int
    ) {
        incomeTaxRepo.hitDeclrationCategoryApi(context, financialYear_id, schema_id)
    }
    @Throws(JSONException::class)
    fun hitITSubmitionDraftApi(
        context: Context,
        proof: Boolean,
        employeeDeclarationSubmissionId:Int
    ) {
        incomeTaxRepo.hitITSubmitionDraftApi(context, proof,employeeDeclarationSubmissionId)
    }
    fun hitItOptionsApi(
        context: Context,
    ) {
        incomeTaxRepo.hitItOptionsApi(context)
    }
    fun hitRegimeApi(
        context: Context,
        financialYear_id: Int
    ) {
        incomeTaxRepo.hitRegimeApi(context, financialYear_id)
    }
    fun hitFinancialYearApi(
        context: Context,
    ) {
        incomeTaxRepo.hitFinancialYearApi(context)
    }

    fun hitUpdateProofSubmitionApi(
        context: Context,
        remark: String,
        employeeDeclarationSubmissionId: Int,
        engineStateId: String, proof:Boolean
    ){
        incomeTaxRepo.hitUpdateProofSubmitionApi(context, remark,
            employeeDeclarationSubmissionId,engineStateId, proof
        )
    }

    /**
     * userId is nullable and is passed to the repo as is.
     */
    fun getAllFormDataApi(
        context: Context,
        finacialyear_id: Int,
        userId: String?

    ){
        incomeTaxRepo.getAllFormDataApi(context,finacialyear_id,userId)
    }

    fun getAllProofFormDataApi(
        context: Context,
        finacialyear_id: Int,
        userId: String?

    ){
        incomeTaxRepo.getAllProofFormDataApi(context,finacialyear_id,userId)
    }


    /**
     * The repo call comes first and the field is repointed afterwards, so after this returns,
     * percentageData and the repo's holder are the same object.
     */
    fun getPercentageValue(context: Context, financialYear_id: Int){
        incomeTaxRepo.getPercentage(context,financialYear_id)
        percentageData = incomeTaxRepo.percentageData
    }

    /**
     * option_id may be null; the result is read through getTaxtationSetting.
     */
    fun getTextationCategory(context: Context, financialYear_id: Int, option_id: Int?, ){
        incomeTaxRepo.getTextationCategory(context,financialYear_id, option_id)
        getTaxtationSetting = incomeTaxRepo.getTaxTaionCategory
    }

    fun getTextationCategoryCurrent(context: Context, financialYear_id: Int, option_id: Int?, ){
        incomeTaxRepo.getTextationCategoryCurrent(context,financialYear_id, option_id)
        isITDeclarationIsLocked = incomeTaxRepo.isITDeclarationLocked
    }

    /**
     * The date range, year, lock flag and option id all go to one repo call; read its outcome from
     * enableDisableResult after this returns.
     */
    fun enableDisableTaxSettings(context: Context,
                                 startDate: String, endDate: String,
                                 financialYear_id: Int, lockEnabled: Boolean, settingOptionId: Int){
        incomeTaxRepo.enableDisableTaxSettings(context,startDate,endDate,financialYear_id, lockEnabled, settingOptionId)
        enableDisableResult = incomeTaxRepo.enableDisabelResult
    }

    fun hitHouseRentFormDataApi(
        context: Context,
        houseRentRequestModel: HouseRentRequestModel
    ) {
        incomeTaxRepo.hitHouseRentFormDataApi(context, houseRentRequestModel)
    }
    /**
     * Each proof variant adds an admin flag that the declaration variant lacks, and passes it
     * straight through.
     */
    fun hitHouseRentProofFormDataApi(
        context: Context,
        houseRentRequestModel: HouseRentProofRequestModel,
        admin:Boolean
    ) {
        incomeTaxRepo.hitHouseRentProofFormDataApi(context, houseRentRequestModel,admin)
    }
    fun hitOUTLETPROPERTYFormDataApi(
        context: Context,
        houseRentRequestModel: OutletRequestModel
    ) {
        incomeTaxRepo.hitOUTLETPROPERTYFormDataApi(context, houseRentRequestModel)
    }
    fun hitOUTLETPROPERTYProofFormDataApi(
        context: Context,
        houseRentRequestModel: OutletProofRequestModel,
        admin:Boolean
    ) {
        incomeTaxRepo.hitOUTLETPROPERTYProofFormDataApi(context, houseRentRequestModel,admin)
    }
    fun hitStandardFormDataApi(
        context: Context,
        houseRentRequestModel: StandardRequestModel
    ) {
        incomeTaxRepo.hitStandardFormDataApi(context, houseRentRequestModel)
    }

    fun hitStandardProofFormDataApi(
        context: Context,
        houseRentRequestModel: StandardProofRequestModel,
        admin:Boolean
    ) {
        incomeTaxRepo.hitStandardProofFormDataApi(context, houseRentRequestModel,admin)
    }

    /**
     * As with the draft call, the declared JSONException matters only to Java callers.
     */
    @Throws(JSONException::class)
    fun hitNewFormDataApi(
        context: Context,
        houseRentRequestModel: NewUpdateModel
    ) {
        incomeTaxRepo.hitNewFormDataApi(context, houseRentRequestModel)
    }


    /**
     * Despite the HomeRent name, forwards a HomeLoanRequestModel to the repo's home loan call.
     */
    fun hitHomeRentHFormDataApi(
        context: Context,
        houseRentRequestModel: HomeLoanRequestModel
    ) {
        incomeTaxRepo.hitHomeLoanFormDataApi(context, houseRentRequestModel)
    }

    /**
     * Also a home loan call: sends the proof model with the admin flag to
     * hitHomeLoanProofFormDataApi.
     */
    fun hitHomeRentProofFormDataApi(
        context: Context,
        houseRentRequestModel: HomeLoanProofRequestModel,
        admin:Boolean
    ) {
        incomeTaxRepo.hitHomeLoanProofFormDataApi(context, houseRentRequestModel,admin)
    }

    /**
     * Sends the admin approved home loan amount model, with the admin flag, to the repo.
     */
    fun hitHomeLoanAAmtFormDataApi(
        context: Context,
        houseRentRequestModel: HomeLoanAAmtRequestModel,
        admin:Boolean
    ) {
        incomeTaxRepo.hitHomeLoanAAmtFormDataApi(context, houseRentRequestModel,admin)
    }


    /**
     * Computed on each access, so it always reflects whatever holder the repo's
     * categoryResponseMutable currently holds.
     */
    val categoryResponse: MutableLiveData<CategoryResponseModel> get() {
        return incomeTaxRepo.categoryResponseMutable
    }
    val iTOptionsResponse: MutableLiveData<ITOptions_ResponseModel> get() {
        return incomeTaxRepo.getIT_OptionsResponseModelMutable
    }
    val regimeResponse: MutableLiveData<RegimeResponseModel> get() {
        return incomeTaxRepo.regimeResponseModelMutable
    }
    fun getFinancialYearResponse(): MutableLiveData<GetFinancialYearResponsModel> {
        return incomeTaxRepo.getFinancialYearResponsModel
    }
    val financialYearResponse @JvmName("financialYearResponseLiveData") get() = getFinancialYearResponse()

    val submittionDraftResponse: MutableLiveData<ProofSubmitionDraftResponseModel> get() {
        return incomeTaxRepo.proofsubmitionDraftResponseMutable
    }
    /**
     * Returns the same onSuccessListener holder as getAllformSubmitResponse, so an observer of
     * either receives every value posted there.
     */
    fun updateSubmittionDraftResponse(): MutableLiveData<String> {
        return incomeTaxRepo.onSuccessListener
    }

    val allformResponse: MutableLiveData<Data> get() {
        return incomeTaxRepo.getAllResponseModelMutable
    }
    fun getAllProofformResponse(): MutableLiveData<com.gardavik.models.incomeTax.AllProofForm.Data> {
        return incomeTaxRepo.getAllProofCategoryFormResponseModelMutable
    }
    /**
     * Same renaming as financialYearResponse, avoiding a clash with getAllProofformResponse.
     */
    val allProofformResponse @JvmName("allProofformResponseLiveData") get() = getAllProofformResponse()
    fun getAllformSubmitResponse(): MutableLiveData<String> {
        return incomeTaxRepo.onSuccessListener
    }
    /**
     * Again the repo's onSuccessListener, shared with updateSubmittionDraftResponse.
     */
    val allformSubmitResponse @JvmName("allformSubmitResponseLiveData") get() = getAllformSubmitResponse()


    fun getSiteListResponse(): MutableLiveData<ArrayList<UserIdNameModel>> {
        return incomeTaxRepo.sitesListMutable
    }

    /**
     * The result is read through employeeListResponse.
     */
    fun hitDeclrationEmployeeListApi(
        context: Context,
        financialYear_id: Int,
        proof: Boolean
    ) {
        incomeTaxRepo.hitDeclrationEmployeeListApi(context, financialYear_id,proof)
    }
    val employeeListResponse: MutableLiveData<AllDeclatationSubmissionResponseModel> get() {
        return incomeTaxRepo.allDeclatationSubmissionResponseMutable
    }


    /**
     * Ignores modelClass and always returns an IncomeTaxViewModel built on the given repo.
     */
    class Factory(private val incomeTaxRepo: IncomeTaxRepo) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return IncomeTaxViewModel(incomeTaxRepo) as T
        }

    }

}
