/*
 * Reports the result of a company config lookup: the parsed model, a failure message, or the
 * request's VolleyError.
 */
package com.gardavik.listeners;

import com.android.volley.VolleyError;
import com.gardavik.models.companyConfig.CompanyConfigModel;

public interface OnCompanyConfigListener {
    void onCompanyConfigSuccess(CompanyConfigModel companyConfigModel);

    void onCompanyConfigFailed(String errorMessage);

    void onCompanyConfigError(VolleyError error);
}
