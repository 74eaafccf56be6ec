/*
 * Builds the signed-in user's permission data from the stored store-role rows and answers
 * permission checks and dashboard-card questions from it. initialise creates the single instance.
 * Its constructor indexes every role row into a module → permission → departments map and caches
 * the modules that carry a listing permission, and the static helpers for modules 1, 2, 3 and 13
 * read that instance. The dashboard and navigation methods build lists of integer module ids, from
 * roles or from the stored company configuration, and turn them into ModuleModel objects through
 * Modules.getModuleModel, dropping ids it returns null for. The HR card builders also write
 * matched sub-functionalities back through PreferenceUtils under per-card keys, so building a
 * dashboard has side effects. initialise must run before getInstance or any static helper is used,
 * and destroy clears the instance again.
 */
package com.gardavik.managers;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.gardavik.constants.Department;
import com.gardavik.constants.Modules;
import com.gardavik.models.companyConfig.CompanyConfigFunctionalities;
import com.gardavik.models.companyConfig.CompanyConfigModel;
import com.gardavik.models.enums.CompanyConfigEnum;
import com.gardavik.models.enums.DepartmentModel;
import com.gardavik.models.enums.ModuleModel;
import com.gardavik.models.loginImage.IdNamePathModel;
import com.gardavik.models.loginImage.LoginImageBannerModel;
import com.gardavik.models.mess.MessUserPermission;
import com.gardavik.models.store.StoreRoleModel;
import com.gardavik.utils.AppUtils;
import com.gardavik.utils.DialogUtils;
import com.gardavik.utils.LogUtils;
import com.gardavik.utils.PreferenceUtils;
import com.gardavik.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class RolesManager {

    /**
     * Log tag passed to every LogUtils.i call in this class.
     */
    public static final String TAG = RolesManager.class.getCanonicalName();

    /**
     * The single instance. It is null until initialise runs and again after destroy; the static
     * helpers dereference it directly, so calling them while it is null throws
     * NullPointerException.
     */
    private static RolesManager rolesManager;

    /**
     * Company configuration read once when the instance is built, from the application context
     * given by AppUtils rather than the constructor argument.
     */
    private CompanyConfigModel companyConfigModel;
    /**
     * Index built from the role rows: module id → permission id → department ids holding it.
     * addPermissionToVerifiedPermissions fills it and hasPermission reads it. Lists can repeat a
     * department if a role row repeats, which does not change hasPermission's size and contains
     * checks.
     */
    private HashMap<Integer, HashMap<Integer, ArrayList<Integer>>> verifiedPermissions;
    /**
     * Module ids with a listing permission, computed once in the constructor. Dashboard and
     * navigation methods copy it before adding ids, so the cached list stays the same between
     * calls.
     */
    private ArrayList<Integer> modulesWithListPermission;
    /**
     * Raw role rows from the stored user model. The list may be null, and then rolesSize is 0 and
     * every loop over roles is skipped.
     */
    private ArrayList<StoreRoleModel> storeRoleModels;
    /**
     * Cached row count used as the bound of every role loop, so a null storeRoleModels is never
     * dereferenced.
     */
    private int rolesSize;

    /**
     * Order matters: verifiedPermissions, storeRoleModels and rolesSize must be set before the
     * indexing loop and before getModulesWithListPermission, because both read them.
     */
    private RolesManager(Context context) {
        companyConfigModel = PreferenceUtils.getCompanyConfig(AppUtils.context());
        verifiedPermissions = new HashMap<>();
        // The stored user model is dereferenced directly, so one must already be saved when
        // initialise is called.
        storeRoleModels = PreferenceUtils.getUserModel(context).getStoreRoleModels();
         rolesSize = storeRoleModels == null ? 0 : storeRoleModels.size();

        // Example: rows (module 1, department 4, permission 2) and (module 1, department 6,
        // permission 2) leave verifiedPermissions as {1: {2: [4, 6]}}.
        for(int i = 0; i < rolesSize; i++) {
            StoreRoleModel storeRoleModel = storeRoleModels.get(i);
            addPermissionToVerifiedPermissions(storeRoleModel.getModuleId(), storeRoleModel.getDepartmentId(), storeRoleModel.getPermissionId());
        }

        // Computed last because it scans storeRoleModels with rolesSize.
        modulesWithListPermission = getModulesWithListPermission();
    }

    /**
     * Returns null before the first initialise or after destroy, so callers must initialise first.
     */
    public static synchronized  RolesManager getInstance() {
        return rolesManager;
    }

    /**
     * Discards any previous instance and rebuilds from what is stored now, so roles saved after a
     * new login are picked up. Callers still holding the old instance keep its stale data.
     */
    public static synchronized void initialise(Context context) {
        rolesManager = null;
        rolesManager = new RolesManager(context);
    }

    /**
     * Appends one department under the given module and permission, creating the inner map and
     * list when they are missing. The maps and lists are changed in place, so the put calls store
     * objects already present.
     */
    private void addPermissionToVerifiedPermissions(int moduleId, int departmentId, int permissionId) {
        if(verifiedPermissions.containsKey(moduleId)) {
            HashMap<Integer, ArrayList<Integer>> permissionDepartmentsMap = verifiedPermissions.get(moduleId);

            // Existing module and permission: the department is appended with no duplicate check,
            // so a repeated role row adds the same id twice.
            if(permissionDepartmentsMap.containsKey(permissionId)) {
                ArrayList<Integer> departmentList = permissionDepartmentsMap.get(permissionId);
                departmentList.add(departmentId);
                permissionDepartmentsMap.put(permissionId, departmentList);
                verifiedPermissions.put(moduleId, permissionDepartmentsMap);
            } else {
                // Module already known but this permission is new: start its department list with
                // this one department.
                ArrayList<Integer> departmentIds = new ArrayList<>();
                departmentIds.add(departmentId);
                permissionDepartmentsMap.put(permissionId, departmentIds);
                verifiedPermissions.put(moduleId, permissionDepartmentsMap);
            }
        } else {
            // First row for this module: build a new inner map holding a one-element list.
            ArrayList<Integer> departmentIds = new ArrayList<>();
            departmentIds.add(departmentId);

            HashMap<Integer, ArrayList<Integer>> permissionDepartmentsMap = new HashMap<>();
            permissionDepartmentsMap.put(permissionId, departmentIds);
            verifiedPermissions.put(moduleId, permissionDepartmentsMap);
        }
    }

    /**
     * Collects, in order of first appearance among the role rows, each module id for which some
     * row carries permission 1, 17, 79, 7 or 38. Permission 107 instead adds module 5, whatever
     * the row's own module is. contains keeps each id once. Example: rows (module 2, permission
     * 17), (module 3, permission 4), (module 2, permission 1), (module 9, permission 107) give [2,
     * 5].
     */
    private ArrayList<Integer> getModulesWithListPermission() {
        ArrayList<Integer> moduleList = new ArrayList<>();

        for (int i = 0; i < rolesSize; i++) {
            if (storeRoleModels.get(i).getPermissionId() == 1) {
                if (!contains(moduleList, storeRoleModels.get(i).getModuleId())) {
                    moduleList.add(storeRoleModels.get(i).getModuleId());
                }
            } else if (storeRoleModels.get(i).getPermissionId() == 17) {
                if (!contains(moduleList, storeRoleModels.get(i).getModuleId())) {
                    moduleList.add(storeRoleModels.get(i).getModuleId());
                }
            } else if (storeRoleModels.get(i).getPermissionId() == 79) {
                if (!contains(moduleList, storeRoleModels.get(i).getModuleId())) {
                    moduleList.add(storeRoleModels.get(i).getModuleId());
                }
            }
            else if (storeRoleModels.get(i).getPermissionId() == 7) {
                if (!contains(moduleList, storeRoleModels.get(i).getModuleId())) {
                    moduleList.add(storeRoleModels.get(i).getModuleId());
                }
            }

            else if (storeRoleModels.get(i).getPermissionId() == 38) {
                if (!contains(moduleList, storeRoleModels.get(i).getModuleId())) {
                    moduleList.add(storeRoleModels.get(i).getModuleId());
                }
            } else if (storeRoleModels.get(i).getPermissionId() == 107) {
                // This branch ignores the row's module id and always contributes the fixed id 5.
                if (!contains(moduleList, 5)) {
                    moduleList.add(5);
                }
            }
        }

        // Logs the computed ids once per instance build.
        LogUtils.i(TAG, "getModulesWithListPermission: " + moduleList);
        return moduleList;
    }

    /**
     * Navigation ids are the cached listing modules, then 911 when the banner's mission has a
     * non-empty path, then 913 when its policy does, then 500 at the end. A null banner skips both
     * checks. The returned models follow that order.
     */
    public ArrayList<ModuleModel> getModulesForNavigation(boolean aqConfigReqestRole,Context context,LoginImageBannerModel loginImageBannerModel) {
        ArrayList<ModuleModel> moduleModels = new ArrayList<>();
        // Copied so the ids appended below do not accumulate in the cached list across calls.
        ArrayList<Integer> modules = new ArrayList<>(modulesWithListPermission);

        if (loginImageBannerModel != null){
            if (checkNotNullObject(loginImageBannerModel.getMission())){
                modules.add(911);
            }
            if (checkNotNullObject(loginImageBannerModel.getPolicy())){
                modules.add(913);
            }
        }



        // Appended on every call, whatever the roles, so navigation holds this entry whenever
        // Modules maps it to a model.
        modules.add(500);

        // Ids with no ModuleModel are skipped silently. The log below prints the id list, skipped
        // ids included.
        for (Integer module : modules) {
            ModuleModel moduleModel = Modules.getModuleModel(module);
            if (moduleModel != null) {
                moduleModels.add(moduleModel);
            }
        }

        LogUtils.i(TAG, "getModulesForNavigation: " + modules);
        return moduleModels;
    }

    /**
     * False for a null object. Otherwise true when StringUtils.checkEmptyOrNull of the path gives
     * anything other than the empty string, compared case-insensitively.
     */
    private boolean checkNotNullObject(IdNamePathModel object) {
        if (object !=null){
            return !StringUtils.checkEmptyOrNull(object.getPath()).equalsIgnoreCase("");
        } else {
            return false;
        }
    }

    /**
     * Store dashboard ids are the cached listing modules plus 497 when the flag is set, mapped to
     * models in that order.
     */
    public ArrayList<ModuleModel> getStoreModulesForDashboard(boolean aqRequestConfigRole) {
        ArrayList<ModuleModel> moduleModels = new ArrayList<>();
        ArrayList<Integer> modules = new ArrayList<>(modulesWithListPermission);
        // Added after the role-derived ids, so it always comes last when present.
        if (aqRequestConfigRole){
            modules.add(497);
        }

        for (Integer module : modules) {
            ModuleModel moduleModel = Modules.getModuleModel(module);
            if (moduleModel != null) {
                moduleModels.add(moduleModel);
            }
        }

        LogUtils.i(TAG, "getModulesForDashboard: " + modules);
        return moduleModels;
    }

    public ArrayList<ModuleModel> getPnmModulesForDashboard() {
        ArrayList<ModuleModel> moduleModels = new ArrayList<>();
        ArrayList<Integer> modules = new ArrayList<>();

        for (Integer module : modules) {
            ModuleModel moduleModel = Modules.getModuleModel(module);
            if (moduleModel != null) {
                moduleModels.add(moduleModel);
            }
        }

        LogUtils.i(TAG, "getPnmModulesForDashboard: " + modules);
        return moduleModels;
    }

    /**
     * HR dashboard built from setCardsFromConfig_; ids are mapped to models in the order that
     * method produced them.
     */
    public ArrayList<ModuleModel> getHrModulesForDashboard(Context context, boolean hasMess, ArrayList<MessUserPermission> messUserPermissions, boolean isManager) {
        ArrayList<ModuleModel> moduleModels = new ArrayList<>();
        ArrayList<Integer> modules = setCardsFromConfig_(context, hasMess, messUserPermissions, isManager);

        for (Integer module : modules) {
            ModuleModel moduleModel = Modules.getModuleModel(module);
            if (moduleModel != null) {
                moduleModels.add(moduleModel);
            }
        }
        LogUtils.i(TAG, "getHRModulesForDashboard: " + modules);
        return moduleModels;
    }

    /**
     * Second HR dashboard built from setCardsFromConfig_new, whose card set differs: it covers OD,
     * reimbursement, task, loan, advance, taxation, admin and manager cards and leaves out
     * attendance, request and apply cards.
     */
    public ArrayList<ModuleModel> getHrModulesnewForDashboard(Context context, boolean hasMess, ArrayList<MessUserPermission> messUserPermissions, boolean isManager) {
        ArrayList<ModuleModel> moduleModels = new ArrayList<>();
        ArrayList<Integer> modules = setCardsFromConfig_new(context, hasMess, messUserPermissions, isManager);
        for (Integer module : modules) {
            ModuleModel moduleModel = Modules.getModuleModel(module);
            if (moduleModel != null) {
                moduleModels.add(moduleModel);
            }
        }
        LogUtils.i(TAG, "getHRModulesForDashboard: " + modules);
        return moduleModels;
    }

    /**
     * Starts with 501. On Android M (API 23) or later it adds cards for the stored manager flag,
     * for matching user sub-functionalities and week-off or holiday entries, for admin
     * functionalities under an Admin mess role, and 508 for isManager. Example: a stored
     * "isManager" of "1", sub-functionality ids VIEW_ATTENDANCE then OD_REQUEST, no mess roles and
     * isManager false give [501, 945, 505, 503, 516].
     */
    private ArrayList<Integer> setCardsFromConfig(Context context, boolean hasMess, ArrayList<MessUserPermission> messUserPermissions, boolean isManager) {
        CompanyConfigEnum companyConfigEnum = new CompanyConfigEnum();
        ArrayList<Integer> modules = new ArrayList<>();
        modules.add(501);
        // Below API 23 none of the checks run and the result is just [501].
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The stored string is dereferenced with equals, so a value must be stored under
            // "isManager". A value of "1" adds 945.
            if(PreferenceUtils.getString(context,"isManager").equals("1")){
                modules.add(945);
            }
            // A null stored configuration skips every config-driven card, leaving 501 and possibly
            // 945.
            CompanyConfigModel companyConfigModel = PreferenceUtils.getCompanyConfig(context);
            if (companyConfigModel!=null){
                ArrayList<CompanyConfigFunctionalities> functionalitiesArrayList = new ArrayList<>();
                // Flattens the sub-functionalities of each top-level user functionality into one
                // list. Entries whose sub-list is null add nothing, but getUserFunctionalities
                // itself must be non-null here.
                for (int i=0;i<companyConfigModel.getUserFunctionalities().size();i++){
                    ArrayList<CompanyConfigFunctionalities> functionalities = companyConfigModel.getUserFunctionalities().get(i).getSubFunctionalities();
                    if (functionalities!=null){
                        functionalitiesArrayList.addAll(functionalities);
                    }
                }
                // Each flattened id is compared case-insensitively with each CompanyConfigEnum
                // getter, and one id can match several blocks. OD_REQUEST adds both 503 and 516,
                // and OD_ATTENDANCE adds both 504 and 516.
                for (int i =0;i<functionalitiesArrayList.size();i++){
                    if (functionalitiesArrayList.get(i).getId().equalsIgnoreCase(companyConfigEnum.getMARK_ATTENDANCE())){
                        if(!modules.contains(501)){
                            modules.add(501);
                        }
                    }
                    if (functionalitiesArrayList.get(i).getId().equalsIgnoreCase(companyConfigEnum.getVIEW_ATTENDANCE())){
                        if(!modules.contains(505)){
                            modules.add(505);
                        }
                    }
                    // Pending attendance regularisation, leave request or OD request adds the
                    // request card 503 once and records the matched entry under KEY_REQUEST_CARD.
                    if (functionalitiesArrayList.get(i).getId().equalsIgnoreCase(companyConfigEnum.getPENDING_AR()) ||
                            functionalitiesArrayList.get(i).getId().equalsIgnoreCase(companyConfigEnum.getLEAVE_REQUEST()) ||
                            functionalitiesArrayList.get(i).getId().equalsIgnoreCase(companyConfigEnum.getOD_REQUEST())){
                        if(!modules.contains(503)){
                            modules.add(503);
                        }

                        // Read-modify-write of the stored list: its ids are collected and the
                        // entry is appended and saved only when its id is absent, so rebuilding
                        // the dashboard does not grow the list. This id check is case-sensitive,
                        // unlike the matching above, and this method never removes stored entries.
                        if (PreferenceUtils.getSubFunctionalityList(context,PreferenceUtils.KEY_REQUEST_CARD)!=null){
                            ArrayList<CompanyConfigFunctionalities> subFunctionalitiesArrayList = PreferenceUtils.getSubFunctionalityList(context,PreferenceUtils.KEY_REQUEST_CARD);
                            ArrayList<String> ids = new ArrayList<String>();
                            for (int j =0;j<subFunctionalitiesArrayList.size();j++){
                                ids.add(subFunctionalitiesArrayList.get(j).getId());
                            }
                            if (!ids.contains(functionalitiesArrayList.get(i).getId())){
                                subFunctionalitiesArrayList.add(functionalitiesArrayList.get(i));
                                PreferenceUtils.setSubFunctionalityList(context,PreferenceUtils.KEY_REQUEST_CARD,subFunctionalitiesArrayList);
                            }
                        } else {
                            ArrayList<CompanyConfigFunctionalities> subFunctionalitiesArrayList = new ArrayList<>();
                            subFunctionalitiesArrayList.add(functionalitiesArrayList.get(i));
                            PreferenceUtils.setSubFunctionalityList(context,PreferenceUtils.KEY_REQUEST_CARD,subFunctionalitiesArrayList);
                        }

                    }
                    // Own attendance regularisation, leave list or OD attendance adds the apply
                    // card 504 once and records the entry under KEY_APPLY_CARD with the same
                    // add-if-absent rule.
                    if (functionalitiesArrayList.get(i).getId().equalsIgnoreCase(companyConfigEnum.getMY_AR()) ||
                            functionalitiesArrayList.get(i).getId().equalsIgnoreCase(companyConfigEnum.getLEAVE_LIST()) ||
                            functionalitiesArrayList.get(i).getId().equalsIgnoreCase(companyConfigEnum.getOD_ATTENDANCE())){
                        if(!modules.contains(504)){
                            modules.add(504);
                        }

                        if (PreferenceUtils.getSubFunctionalityList(context,PreferenceUtils.KEY_APPLY_CARD)!=null){
                            ArrayList<CompanyConfigFunctionalities> subFunctionalitiesArrayList = PreferenceUtils.getSubFunctionalityList(context,PreferenceUtils.KEY_APPLY_CARD);
                            ArrayList<String> ids = new ArrayList<String>();
                            for (int j =0;j<subFunctionalitiesArrayList.size();j++){
                                ids.add(subFunctionalitiesArrayList.get(j).getId());
                            }
                            if (!ids.contains(functionalitiesArrayList.get(i).getId())){
                                subFunctionalitiesArrayList.add(functionalitiesArrayList.get(i));
                                PreferenceUtils.setSubFunctionalityList(context,PreferenceUtils.KEY_APPLY_CARD,subFunctionalitiesArrayList);
                            }
                        } else {
                            ArrayList<CompanyConfigFunctionalities> subFunctionalitiesArrayList = new ArrayList<>();
                            subFunctionalitiesArrayList.add(functionalitiesArrayList.get(i));
                            PreferenceUtils.setSubFunctionalityList(context,PreferenceUtils.KEY_APPLY_CARD,subFunctionalitiesArrayList);
                        }
                    }
                    // No contains check here, so each matching sub-functionality appends another
                    // 506. The same holds for 509 and 578 below.
                    if (functionalitiesArrayList.get(i).getId().equalsIgnoreCase(companyConfigEnum.getPAY_SLIP())){
                        modules.add(506);
                    }
                    // OD attendance or OD request adds 516 once and records the entry under
                    // KEY_OD_CARD.
                    if (functionalitiesArrayList.get(i).getId().equalsIgnoreCase(companyConfigEnum.getOD_ATTENDANCE()) ||
                            functionalitiesArrayList.get(i).getId().equalsIgnoreCase(companyConfigEnum.getOD_REQUEST())){
                        if(!modules.contains(516)){
                            modules.add(516);
                        }
                        if (PreferenceUtils.getSubFunctionalityList(context,PreferenceUtils.KEY_OD_CARD)!=null){
                            ArrayList<CompanyConfigFunctionalities> subFunctionalitiesArrayList = PreferenceUtils.getSubFunctionalityList(context,PreferenceUtils.KEY_OD_CARD);
                            ArrayList<String> ids = new ArrayList<String>();
                            for (int j =0;j<subFunctionalitiesArrayList.size();j++){
                                ids.add(subFunctionalitiesArrayList.get(j).getId());
                            }
                            if (!ids.contains(functionalitiesArrayList.get(i).getId())){
                                subFunctionalitiesArrayList.add(functionalitiesArrayList.get(i));
                                PreferenceUtils.setSubFunctionalityList(context,PreferenceUtils.KEY_OD_CARD,subFunctionalitiesArrayList);
                            }
                        } else {
                            ArrayList<CompanyConfigFunctionalities> subFunctionalitiesArrayList = new ArrayList<>();
                            subFunctionalitiesArrayList.add(functionalitiesArrayList.get(i));
                            PreferenceUtils.setSubFunctionalityList(context,PreferenceUtils.KEY_OD_CARD,subFunctionalitiesArrayList);
                        }
                    }
                    // Either reimbursement id adds 515 once and records the entry under
                    // KEY_REIMBURSEMENT_CARD.
                    if (functionalitiesArrayList.get(i).getId().equalsIgnoreCase(companyConfigEnum.getREIM_PENDING_REQ()) ||
                            functionalitiesArrayList.get(i).getId().equalsIgnoreCase(companyConfigEnum.getMY_REIMBURSEMENT_REQUIREMENT())){
                        if(!modules.contains(515)){
                            modules.add(515);
                        }
                        if (PreferenceUtils.getSubFunctionalityList(context,PreferenceUtils.KEY_REIMBURSEMENT_CARD)!=null){
                            ArrayList<CompanyConfigFunctionalities> subFunctionalitiesArrayList = PreferenceUtils.getSubFunctionalityList(context,PreferenceUtils.KEY_REIMBURSEMENT_CARD);
                            ArrayList<String> ids = new ArrayList<String>();
                            for (int j =0;j<subFunctionalitiesArrayList.size();j++){
                                ids.add(subFunctionalitiesArrayList.get(j).getId());
                            }
                            if (!ids.contains(functionalitiesArrayList.get(i).getId())){
                                subFunctionalitiesArrayList.add(functionalitiesArrayList.get(i));
                                PreferenceUtils.setSubFunctionalityList(context,PreferenceUtils.KEY_REIMBURSEMENT_CARD,subFunctionalitiesArrayList);
                            }
                        } else {
                            ArrayList<CompanyConfigFunctionalities> subFunctionalitiesArrayList = new ArrayList<>();
                            subFunctionalitiesArrayList.add(functionalitiesArrayList.get(i));
                            PreferenceUtils.setSubFunctionalityList(context,PreferenceUtils.KEY_REIMBURSEMENT_CARD,subFunctionalitiesArrayList);
                        }
                    }
                    // Any of the four task ids adds 513 once and records the entry under
                    // KEY_TASK_CARD.
                    if (functionalitiesArrayList.get(i).getId().equalsIgnoreCase(companyConfigEnum.getTASK_MANAGEMENT()) ||
                            functionalitiesArrayList.get(i).getId().equalsIgnoreCase(companyConfigEnum.getTASK_LIST()) ||
                            functionalitiesArrayList.get(i).getId().equalsIgnoreCase(companyConfigEnum.getTASK_PROJECT_LIST()) ||
                            functionalitiesArrayList.get(i).getId().equalsIgnoreCase(companyConfigEnum.getTASK_FOLLOW_UP())){
                        if(!modules.contains(513)){
                            modules.add(513);
                        }
                        if (PreferenceUtils.getSubFunctionalityList(context,PreferenceUtils.KEY_TASK_CARD)!=null){
                            ArrayList<CompanyConfigFunctionalities> subFunctionalitiesArrayList = PreferenceUtils.getSubFunctionalityList(context,PreferenceUtils.KEY_TASK_CARD);
                            ArrayList<String> ids = new ArrayList<String>();
                            for (int j =0;j<subFunctionalitiesArrayList.size();j++){
                                ids.add(subFunctionalitiesArrayList.get(j).getId());
                            }
                            if (!ids.contains(functionalitiesArrayList.get(i).getId())){
                                subFunctionalitiesArrayList.add(functionalitiesArrayList.get(i));
                                PreferenceUtils.setSubFunctionalityList(context,PreferenceUtils.KEY_TASK_CARD,subFunctionalitiesArrayList);
                            }
                        } else {
                            ArrayList<CompanyConfigFunctionalities> subFunctionalitiesArrayList = new ArrayList<>();
                            subFunctionalitiesArrayList.add(functionalitiesArrayList.get(i));
                            PreferenceUtils.setSubFunctionalityList(context,PreferenceUtils.KEY_TASK_CARD,subFunctionalitiesArrayList);
                        }
                    }
                    // Loan list adds 509.
                    if (functionalitiesArrayList.get(i).getId().equalsIgnoreCase(companyConfigEnum.getLOAN_LIST())){
                        modules.add(509);
                    }

                    // Advance list adds 578.
                    if (functionalitiesArrayList.get(i).getId().equalsIgnoreCase(companyConfigEnum.getADVANCE_LIST())){
                        modules.add(578);
                    }
                }

                // Week-off and holiday are matched against the top-level user functionalities, not
                // the flattened sub-functionalities, giving 791 and 507 once each.
                if (companyConfigModel.getUserFunctionalities()!=null&&companyConfigModel.getUserFunctionalities().size()>0){
                    ArrayList<CompanyConfigFunctionalities> functionalities = companyConfigModel.getUserFunctionalities();
                    for (int k=0;k<functionalities.size();k++){
                        if (functionalities.get(k).getId().equalsIgnoreCase(companyConfigEnum.getWEEK_OFF())){
                            if (!modules.contains(791)){
                                modules.add(791);
                            }
                        }
                        if (functionalities.get(k).getId().equalsIgnoreCase(companyConfigEnum.getHOLIDAY())){
                            if (!modules.contains(507)){
                                modules.add(507);
                            }
                        }
                    }
                }
                // For each mess permission whose role name is "Admin", ignoring case, every admin
                // functionality is scanned. REC_MODULE adds 512, and MESS adds 510 only when
                // hasMess is true. Two Admin entries add these ids twice because there is no
                // contains check.
                if (messUserPermissions!=null){
                    for (int i=0;i<messUserPermissions.size();i++){
                        if (messUserPermissions.get(i).getRoleName().equalsIgnoreCase("Admin")){
                            ArrayList<CompanyConfigFunctionalities> adminFunctionalities = new ArrayList<>();
                            // getAdminFunctionalities is dereferenced, so it must be non-null
                            // whenever an Admin entry exists.
                            for (int k=0;k<companyConfigModel.getAdminFunctionalities().size();k++){
                                if (companyConfigModel.getAdminFunctionalities().get(k).getId().equalsIgnoreCase(companyConfigEnum.getREC_MODULE())){
                                    modules.add(512);
                                }
                                if (hasMess){
                                    if (companyConfigModel.getAdminFunctionalities().get(k).getId().equalsIgnoreCase(companyConfigEnum.getMESS())){
                                        modules.add(510);
                                    }
                                }

                            }

                        }
                    }
                }
                // The isManager argument adds 508 last. It is separate from the stored "isManager"
                // string that adds 945.
                if (isManager){
                    modules.add(508);
                }
            }
        }

        return modules;
    }

    /**
     * Starts with 501 and on API 23 or later adds 945 for a stored "isManager" of "1" or a MY_TEAM
     * sub-functionality, plus 505, 503, 504, 506, 791 and 507 from the configuration. Example:
     * stored flag "0", sub-functionality ids MY_TEAM, LEAVE_LIST, PAY_SLIP and a top-level HOLIDAY
     * give [501, 945, 507, 504, 506]. The holiday scan runs right after the first entry is
     * handled, which puts 507 ahead of 504.
     */
    private ArrayList<Integer> setCardsFromConfig_(Context context, boolean hasMess, ArrayList<MessUserPermission> messUserPermissions, boolean isManager) {
        CompanyConfigEnum companyConfigEnum = new CompanyConfigEnum();
        ArrayList<Integer> modules = new ArrayList<>();
        modules.add(501);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if(PreferenceUtils.getString(context,"isManager").equals("1")){
                modules.add(945);
            }
            CompanyConfigModel companyConfigModel = PreferenceUtils.getCompanyConfig(context);
            // Debug log of the stored configuration, read a second time only for the message.
            Log.d("companyConfirg", String.valueOf(PreferenceUtils.getCompanyConfig(context)));
            if (companyConfigModel!=null){
                ArrayList<CompanyConfigFunctionalities> functionalitiesArrayList = new ArrayList<>();
                for (int i=0;i<companyConfigModel.getUserFunctionalities().size();i++){
                    ArrayList<CompanyConfigFunctionalities> functionalities = companyConfigModel.getUserFunctionalities().get(i).getSubFunctionalities();
                    if (functionalities!=null){
                        functionalitiesArrayList.addAll(functionalities);
                    }
                }
                for (int i =0;i<functionalitiesArrayList.size();i++){

                    // Logs each flattened sub-functionality id as it is checked.
                    Log.d("userFunctionalityList", String.valueOf(functionalitiesArrayList.get(i).getId()));
                    if (functionalitiesArrayList.get(i).getId().equalsIgnoreCase(companyConfigEnum.getMARK_ATTENDANCE())){
                        if(!modules.contains(501)){
                            modules.add(501);
                        }
                    }
                    // Adds 945 only if the stored flag above did not already add it.
                    if (functionalitiesArrayList.get(i).getId().equalsIgnoreCase(companyConfigEnum.getMY_TEAM())){
                        if(!modules.contains(945)){
                            modules.add(945);
                        }
                    }
                    if (functionalitiesArrayList.get(i).getId().equalsIgnoreCase(companyConfigEnum.getVIEW_ATTENDANCE())){
                        if(!modules.contains(505)){
                            modules.add(505);
                        }
                    }
                    // Same request-card rule as the other builders: 503 once, entry saved under
                    // KEY_REQUEST_CARD if its id is absent.
                    if (functionalitiesArrayList.get(i).getId().equalsIgnoreCase(companyConfigEnum.getPENDING_AR()) ||
                            functionalitiesArrayList.get(i).getId().equalsIgnoreCase(companyConfigEnum.getLEAVE_REQUEST()) ||
                            functionalitiesArrayList.get(i).getId().equalsIgnoreCase(companyConfigEnum.getOD_REQUEST())){
                        if(!modules.contains(503)){
                            modules.add(503);
                        }

                        if (PreferenceUtils.getSubFunctionalityList(context,PreferenceUtils.KEY_REQUEST_CARD)!=null){
                            ArrayList<CompanyConfigFunctionalities> subFunctionalitiesArrayList = PreferenceUtils.getSubFunctionalityList(context,PreferenceUtils.KEY_REQUEST_CARD);
                            ArrayList<String> ids = new ArrayList<String>();
                            for (int j =0;j<subFunctionalitiesArrayList.size();j++){
                                ids.add(subFunctionalitiesArrayList.get(j).getId());
                            }
                            if (!ids.contains(functionalitiesArrayList.get(i).getId())){
                                subFunctionalitiesArrayList.add(functionalitiesArrayList.get(i));
                                PreferenceUtils.setSubFunctionalityList(context,PreferenceUtils.KEY_REQUEST_CARD,subFunctionalitiesArrayList);
                            }
                        } else {
                            ArrayList<CompanyConfigFunctionalities> subFunctionalitiesArrayList = new ArrayList<>();
                            subFunctionalitiesArrayList.add(functionalitiesArrayList.get(i));
                            PreferenceUtils.setSubFunctionalityList(context,PreferenceUtils.KEY_REQUEST_CARD,subFunctionalitiesArrayList);
                        }

                    }
                    // Same apply-card rule: 504 once, entry saved under KEY_APPLY_CARD if its id
                    // is absent.
                    if (functionalitiesArrayList.get(i).getId().equalsIgnoreCase(companyConfigEnum.getMY_AR()) ||
                            functionalitiesArrayList.get(i).getId().equalsIgnoreCase(companyConfigEnum.getLEAVE_LIST()) ||
                            functionalitiesArrayList.get(i).getId().equalsIgnoreCase(companyConfigEnum.getOD_ATTENDANCE())){
                        if(!modules.contains(504)){
                            modules.add(504);
                        }

                        if (PreferenceUtils.getSubFunctionalityList(context,PreferenceUtils.KEY_APPLY_CARD)!=null){
                            ArrayList<CompanyConfigFunctionalities> subFunctionalitiesArrayList = PreferenceUtils.getSubFunctionalityList(context,PreferenceUtils.KEY_APPLY_CARD);
                            ArrayList<String> ids = new ArrayList<String>();
                            for (int j =0;j<subFunctionalitiesArrayList.size();j++){
                                ids.add(subFunctionalitiesArrayList.get(j).getId());
                            }
                            if (!ids.contains(functionalitiesArrayList.get(i).getId())){
                                subFunctionalitiesArrayList.add(functionalitiesArrayList.get(i));
                                PreferenceUtils.setSubFunctionalityList(context,PreferenceUtils.KEY_APPLY_CARD,subFunctionalitiesArrayList);
                            }
                        } else {
                            ArrayList<CompanyConfigFunctionalities> subFunctionalitiesArrayList = new ArrayList<>();
                            subFunctionalitiesArrayList.add(functionalitiesArrayList.get(i));
                            PreferenceUtils.setSubFunctionalityList(context,PreferenceUtils.KEY_APPLY_CARD,subFunctionalitiesArrayList);
                        }
                    }
                    // No contains check, so each PAY_SLIP entry appends another 506.
                    if (functionalitiesArrayList.get(i).getId().equalsIgnoreCase(companyConfigEnum.getPAY_SLIP())){
                        modules.add(506);
                    }

                    // This scan sits inside the per-entry loop, so it repeats once per flattened
                    // sub-functionality, and the contains checks keep 791 and 507 single. With an
                    // empty flattened list it never runs, even if a top-level WEEK_OFF or HOLIDAY
                    // exists.
                    if (companyConfigModel.getUserFunctionalities()!=null&&companyConfigModel.getUserFunctionalities().size()>0){
                        ArrayList<CompanyConfigFunctionalities> functionalities = companyConfigModel.getUserFunctionalities();
                        for (int k=0;k<functionalities.size();k++){
                            if (functionalities.get(k).getId().equalsIgnoreCase(companyConfigEnum.getWEEK_OFF())){
                                if (!modules.contains(791)){
                                    modules.add(791);
                                }
                            }
                            if (functionalities.get(k).getId().equalsIgnoreCase(companyConfigEnum.getHOLIDAY())){
                                if (!modules.contains(507)){
                                    modules.add(507);
                                }
                            }
                        }
                    }

                }

            }
        }

        return modules;
    }

    /**
     * Starts empty, with no 501 and no 945, and on API 23 or later adds 900 for taxation, 516,
     * 515, 513, 509 and 578 from sub-functionalities, admin cards 512, 900 and 510, and 508 for
     * isManager. Example: top-level USER_TAXATION with sub-functionality ids OD_ATTENDANCE then
     * LOAN_LIST, null mess permissions and isManager true give [900, 516, 509, 508].
     */
    private ArrayList<Integer> setCardsFromConfig_new(Context context, boolean hasMess, ArrayList<MessUserPermission> messUserPermissions, boolean isManager) {
        CompanyConfigEnum companyConfigEnum = new CompanyConfigEnum();
        ArrayList<Integer> modules = new ArrayList<>();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            CompanyConfigModel companyConfigModel = PreferenceUtils.getCompanyConfig(context);

            if (companyConfigModel!=null){

                ArrayList<CompanyConfigFunctionalities> functionalitiesArrayList = new ArrayList<>();
                // One pass both flattens the sub-functionalities and checks each top-level id, so
                // 900 can come ahead of every sub-functionality card.
                for (int i=0;i<companyConfigModel.getUserFunctionalities().size();i++){
                    ArrayList<CompanyConfigFunctionalities> functionalities = companyConfigModel.getUserFunctionalities().get(i).getSubFunctionalities();
                    if (functionalities!=null){
                        functionalitiesArrayList.addAll(functionalities);
                    }
                    // The user's tax functionality gives the same card 900 the admin's does.
                    if (companyConfigModel.getUserFunctionalities().get(i).getId().equalsIgnoreCase(companyConfigEnum.getUSER_TAXATION())){
                        if(!modules.contains(900)){
                            modules.add(900);
                        }
                    }
                }



                // Second pass over the flattened list. Cards are appended in the order their
                // blocks match, entry by entry.
                for (int i =0;i<functionalitiesArrayList.size();i++){


                    // OD attendance or OD request adds 516 once and saves the entry under
                    // KEY_OD_CARD if its id is absent.
                    if (functionalitiesArrayList.get(i).getId().equalsIgnoreCase(companyConfigEnum.getOD_ATTENDANCE()) ||
                            functionalitiesArrayList.get(i).getId().equalsIgnoreCase(companyConfigEnum.getOD_REQUEST())){
                        if(!modules.contains(516)){
                            modules.add(516);
                        }
                        if (PreferenceUtils.getSubFunctionalityList(context,PreferenceUtils.KEY_OD_CARD)!=null){
                            ArrayList<CompanyConfigFunctionalities> subFunctionalitiesArrayList = PreferenceUtils.getSubFunctionalityList(context,PreferenceUtils.KEY_OD_CARD);
                            ArrayList<String> ids = new ArrayList<String>();
                            for (int j =0;j<subFunctionalitiesArrayList.size();j++){
                                ids.add(subFunctionalitiesArrayList.get(j).getId());
                            }
                            if (!ids.contains(functionalitiesArrayList.get(i).getId())){
                                subFunctionalitiesArrayList.add(functionalitiesArrayList.get(i));
                                PreferenceUtils.setSubFunctionalityList(context,PreferenceUtils.KEY_OD_CARD,subFunctionalitiesArrayList);
                            }
                        } else {
                            ArrayList<CompanyConfigFunctionalities> subFunctionalitiesArrayList = new ArrayList<>();
                            subFunctionalitiesArrayList.add(functionalitiesArrayList.get(i));
                            PreferenceUtils.setSubFunctionalityList(context,PreferenceUtils.KEY_OD_CARD,subFunctionalitiesArrayList);
                        }
                    }
                    // Either reimbursement id adds 515 once and saves the entry under
                    // KEY_REIMBURSEMENT_CARD if its id is absent.
                    if (functionalitiesArrayList.get(i).getId().equalsIgnoreCase(companyConfigEnum.getREIM_PENDING_REQ()) ||
                            functionalitiesArrayList.get(i).getId().equalsIgnoreCase(companyConfigEnum.getMY_REIMBURSEMENT_REQUIREMENT())){
                        if(!modules.contains(515)){
                            modules.add(515);
                        }
                        if (PreferenceUtils.getSubFunctionalityList(context,PreferenceUtils.KEY_REIMBURSEMENT_CARD)!=null){
                            ArrayList<CompanyConfigFunctionalities> subFunctionalitiesArrayList = PreferenceUtils.getSubFunctionalityList(context,PreferenceUtils.KEY_REIMBURSEMENT_CARD);
                            ArrayList<String> ids = new ArrayList<String>();
                            for (int j =0;j<subFunctionalitiesArrayList.size();j++){
                                ids.add(subFunctionalitiesArrayList.get(j).getId());
                            }
                            if (!ids.contains(functionalitiesArrayList.get(i).getId())){
                                subFunctionalitiesArrayList.add(functionalitiesArrayList.get(i));
                                PreferenceUtils.setSubFunctionalityList(context,PreferenceUtils.KEY_REIMBURSEMENT_CARD,subFunctionalitiesArrayList);
                            }
                        } else {
                            ArrayList<CompanyConfigFunctionalities> subFunctionalitiesArrayList = new ArrayList<>();
                            subFunctionalitiesArrayList.add(functionalitiesArrayList.get(i));
                            PreferenceUtils.setSubFunctionalityList(context,PreferenceUtils.KEY_REIMBURSEMENT_CARD,subFunctionalitiesArrayList);
                        }
                    }
                    // Any task id adds 513 once and saves the entry under KEY_TASK_CARD if its id
                    // is absent.
                    if (functionalitiesArrayList.get(i).getId().equalsIgnoreCase(companyConfigEnum.getTASK_MANAGEMENT()) ||
                            functionalitiesArrayList.get(i).getId().equalsIgnoreCase(companyConfigEnum.getTASK_LIST()) ||
                            functionalitiesArrayList.get(i).getId().equalsIgnoreCase(companyConfigEnum.getTASK_PROJECT_LIST()) ||
                            functionalitiesArrayList.get(i).getId().equalsIgnoreCase(companyConfigEnum.getTASK_FOLLOW_UP())){
                        if(!modules.contains(513)){
                            modules.add(513);
                        }
                        if (PreferenceUtils.getSubFunctionalityList(context,PreferenceUtils.KEY_TASK_CARD)!=null){
                            ArrayList<CompanyConfigFunctionalities> subFunctionalitiesArrayList = PreferenceUtils.getSubFunctionalityList(context,PreferenceUtils.KEY_TASK_CARD);
                            ArrayList<String> ids = new ArrayList<String>();
                            for (int j =0;j<subFunctionalitiesArrayList.size();j++){
                                ids.add(subFunctionalitiesArrayList.get(j).getId());
                            }
                            if (!ids.contains(functionalitiesArrayList.get(i).getId())){
                                subFunctionalitiesArrayList.add(functionalitiesArrayList.get(i));
                                PreferenceUtils.setSubFunctionalityList(context,PreferenceUtils.KEY_TASK_CARD,subFunctionalitiesArrayList);
                            }
                        } else {
                            ArrayList<CompanyConfigFunctionalities> subFunctionalitiesArrayList = new ArrayList<>();
                            subFunctionalitiesArrayList.add(functionalitiesArrayList.get(i));
                            PreferenceUtils.setSubFunctionalityList(context,PreferenceUtils.KEY_TASK_CARD,subFunctionalitiesArrayList);
                        }
                    }
                    // Loan list adds 509 with no contains check, once per matching entry.
                    if (functionalitiesArrayList.get(i).getId().equalsIgnoreCase(companyConfigEnum.getLOAN_LIST())){
                        modules.add(509);
                    }

                    // Advance list adds 578 with no contains check, once per matching entry.
                    if (functionalitiesArrayList.get(i).getId().equalsIgnoreCase(companyConfigEnum.getADVANCE_LIST())){
                        modules.add(578);
                    }
                }

                // Admin mess roles, matched by name ignoring case, unlock admin cards. 512 and 510
                // have no duplicate check, so several Admin entries repeat them.
                if (messUserPermissions!=null){
                    for (int i=0;i<messUserPermissions.size();i++){
                        if (messUserPermissions.get(i).getRoleName().equalsIgnoreCase("Admin")){
                            ArrayList<CompanyConfigFunctionalities> adminFunctionalities = new ArrayList<>();
                            for (int k=0;k<companyConfigModel.getAdminFunctionalities().size();k++){
                                if (companyConfigModel.getAdminFunctionalities().get(k).getId().equalsIgnoreCase(companyConfigEnum.getREC_MODULE())){
                                    modules.add(512);
                                }
                                // The contains check keeps a single 900 when the user-side
                                // taxation card was already added above.
                                if (companyConfigModel.getAdminFunctionalities().get(k).getId().equalsIgnoreCase(companyConfigEnum.getTAXATION())){
                                    if (!modules.contains(900)){
                                        modules.add(900);
                                    }
                                }
                                if (hasMess){
                                    if (companyConfigModel.getAdminFunctionalities().get(k).getId().equalsIgnoreCase(companyConfigEnum.getMESS())){
                                        modules.add(510);
                                    }
                                }

                            }

                        }
                    }
                }
                // Appended last, after all configuration-driven cards.
                if (isManager){
                    modules.add(508);
                }
            }
        }

        return modules;
    }

    /**
     * Each mess permission contributes 510 for role "Admin" and 511 for role "User", ignoring
     * case, with no duplicate check. The list is dereferenced, so it must be non-null. Example:
     * roles ["User", "admin"] give ids [511, 510].
     */
    public ArrayList<ModuleModel> getMessModulesForDashboard(ArrayList<MessUserPermission> messUserPermissions) {
        ArrayList<ModuleModel> moduleModels = new ArrayList<>();
        ArrayList<Integer> modules = new ArrayList<>();
        for (int i=0;i<messUserPermissions.size();i++){
            if (messUserPermissions.get(i).getRoleName().equalsIgnoreCase("Admin")){
                modules.add(510);
            }
            if (messUserPermissions.get(i).getRoleName().equalsIgnoreCase("User")){
                modules.add(511);
            }
        }



        for (Integer module : modules) {
            ModuleModel moduleModel = Modules.getModuleModel(module);
            if (moduleModel != null) {
                moduleModels.add(moduleModel);
            }
        }
        LogUtils.i(TAG, "getMessModulesForDashboard: " + modules);
        return moduleModels;
    }

    /**
     * An empty exclusion array leaves every matching department in the result.
     */
    public ArrayList<Integer> getDepartmentIdsForPermission(int module, int permission) {
        return getDepartmentIdsForPermission(module, permission, new int[] {});
    }

    /**
     * Scans the raw role rows rather than verifiedPermissions and returns distinct department ids
     * in first-seen order, skipping those in departmentsToExclude. Example: rows (1, 4, 2), (1, 6,
     * 2), (1, 4, 2) with module 1, permission 2 and exclusion {6} give [4].
     */
    public ArrayList<Integer> getDepartmentIdsForPermission(int module, int permission, int[] departmentsToExclude) {
        ArrayList<Integer> departmentIds = new ArrayList<>();

        for(int i = 0; i < rolesSize; i++) {
            if(storeRoleModels.get(i).getModuleId() == module && storeRoleModels.get(i).getPermissionId() == permission) {
                int departmentId = storeRoleModels.get(i).getDepartmentId();
                boolean excludedDepartmentFound = false;
                // Linear search of the exclusion array. A match skips this row only; later rows
                // are still checked.
                for(int j : departmentsToExclude) {
                    if(j == departmentId) {
                        excludedDepartmentFound = true;
                        break;
                    }
                }
                if(excludedDepartmentFound) {
                    continue;
                }
                if(!departmentIds.contains(departmentId)) {
                    departmentIds.add(departmentId);
                }
            }
        }

        // Writes the result to standard output on every call.
        System.out.println("Department Ids:-" +departmentIds);
        return departmentIds;
    }

    /**
     * Maps each id through Department.getDepartmentModel and keeps only models whose isStore is
     * true, in input order. Any exception, such as a null list or a null model, ends the loop and
     * returns the models gathered so far.
     */
    public ArrayList<DepartmentModel> getDepartmentModels(ArrayList<Integer> departmentIds) {
        ArrayList<DepartmentModel> departmentModels = new ArrayList<>();

        try {
            for(int i = 0, size = departmentIds.size(); i < size; i++) {
                DepartmentModel departmentModel = Department.getDepartmentModel(departmentIds.get(i).intValue());
                if(departmentModel.isStore()) {
                    departmentModels.add(departmentModel);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        return departmentModels;
    }

    /**
     * Store departments of the roles holding this module and permission, with nothing excluded.
     */
    public ArrayList<DepartmentModel> getDepartmentModels(int module, int permission) {
        return getDepartmentModels(getDepartmentIdsForPermission(module, permission));
    }

    /**
     * Same as above, minus the excluded department ids.
     */
    public ArrayList<DepartmentModel> getDepartmentModels(int module, int permission, int[] departmentsToExclude) {
        return getDepartmentModels(getDepartmentIdsForPermission(module, permission, departmentsToExclude));
    }

    /**
     * Passes department 0 to ask whether any department holds the permission.
     */
    public boolean hasPermission(int module, int permission) {
        return hasPermission(module, 0, permission);
    }

    // department 0 means any department holding the permission
    private boolean hasPermission(int module, int department, int permission) {
        // A missing module or a missing permission under it gives false.
        if(verifiedPermissions.containsKey(module)) {
            HashMap<Integer, ArrayList<Integer>> permissionDepartmentsMap = verifiedPermissions.get(module);
            if(permissionDepartmentsMap.containsKey(permission)) {
                ArrayList<Integer> departmentIds = permissionDepartmentsMap.get(permission);
                boolean result;
                // For department 0 the answer is whether the list is non-empty. Lists are only
                // ever created with one element, so a present permission makes this true.
                if(department == 0) {
                    result = departmentIds.size() != 0;
                } else {
                    result = departmentIds.contains(department);
                }

                return result;
            }
        }
        return false;
    }

    /**
     * Requisition helpers use module id 1. Like every static helper, this needs initialise to have
     * run.
     */
    public static ArrayList<Integer> getRequisitionDepartments(int permission) {
        return rolesManager.getDepartmentIdsForPermission(1, permission);
    }

    public static boolean hasRequisitionPermission(int department, int permission) {
        return rolesManager.hasPermission(1, department, permission);
    }

    /**
     * Shows a failure dialog with the given title before returning false, so callers should not
     * show their own denial message.
     */
    public static boolean hasRequisitionPermission(Context context, String title, int department, int permission) {
        if(rolesManager.hasPermission(1, department, permission)) {
            return true;
        }

        DialogUtils.showFailureDialog(context, title);
        return false;
    }

    /**
     * Indent helpers use module id 2.
     */
    public static ArrayList<Integer> getIndentDepartments(int permission) {
        return rolesManager.getDepartmentIdsForPermission(2, permission);
    }

    public static boolean hasIndentPermission(int department, int permission) {
        return rolesManager.hasPermission(2, department, permission);
    }

    /**
     * Same dialog-on-denial rule as the requisition check, for module 2.
     */
    public static boolean hasIndentPermission(Context context, String title, int department, int permission) {
        if(rolesManager.hasPermission(2, department, permission)) {
            return true;
        }

        DialogUtils.showFailureDialog(context, title);
        return false;
    }

    /**
     * PO helpers use module id 3.
     */
    public static ArrayList<Integer> getPoDepartments(int permission) {
        return rolesManager.getDepartmentIdsForPermission(3, permission);
    }

    public static boolean hasPoPermission(int department, int permission) {
        return rolesManager.hasPermission(3, department, permission);
    }

    /**
     * Same dialog-on-denial rule, for module 3.
     */
    public static boolean hasPoPermission(Context context, String title, int department, int permission) {
        if(rolesManager.hasPermission(3, department, permission)) {
            return true;
        }

        DialogUtils.showFailureDialog(context, title);
        return false;
    }

    /**
     * Joins the departments holding permission 101, 102 or 103 in module 13. The lists are
     * concatenated without removing duplicates, so a department holding two of them appears twice.
     */
    public static ArrayList<Integer> getStockDepartments() {
        ArrayList<Integer> verificationDepartments = rolesManager.getDepartmentIdsForPermission(13, 101);
        ArrayList<Integer> maintenanceDepartments = rolesManager.getDepartmentIdsForPermission(13, 102);
        ArrayList<Integer> complaintDepartments = rolesManager.getDepartmentIdsForPermission(13, 103);

        ArrayList<Integer> allDepartments = new ArrayList<>();
        allDepartments.addAll(verificationDepartments);
        allDepartments.addAll(maintenanceDepartments);
        allDepartments.addAll(complaintDepartments);

        return allDepartments;
    }

    /**
     * Stock helpers use module id 13.
     */
    public static boolean hasStockPermission(int department, int permission) {
        return rolesManager.hasPermission(13, department, permission);
    }

    /**
     * Same dialog-on-denial rule, for module 13.
     */
    public static boolean hasStockPermission(Context context, String title, int department, int permission) {
        if(rolesManager.hasPermission(13, department, permission)) {
            return true;
        }

        DialogUtils.showFailureDialog(context, title);
        return false;
    }

    /**
     * True only when the cached listing modules are exactly one id and it is 9. An empty list or
     * any second module gives false.
     */
    public boolean isDieselUserOnly() {
        return (modulesWithListPermission.size() == 1 && modulesWithListPermission.get(0).intValue() == 9);
    }

    /**
     * Linear scan comparing unboxed int values, so matching does not depend on Integer object
     * identity.
     */
    private boolean contains(ArrayList<Integer> arrayList, int itemToCheck) {
        for(Integer item : arrayList) {
            if(itemToCheck == item.intValue()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Clears the instance. getInstance then returns null and the static helpers throw until
     * initialise runs again.
     */
    public static void destroy() {
        rolesManager = null;
    }

}
