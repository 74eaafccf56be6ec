/*
 * Passes login-time company setup requests straight to LoginRepo: the company config lookup
 * reports back through the supplied listener rather than LiveData, while the config variables call
 * takes only a context.
 */
package com.gardavik.viewmodels

import android.content.Context

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.gardavik.listeners.OnCompanyConfigListener
import com.gardavik.repos.LoginRepo

class LoginViewModel(private val loginRepo: LoginRepo) : ViewModel() {

    fun hitCompanyConfigApi(context: Context, companyCode: String, onCompanyConfigListener: OnCompanyConfigListener) {
        loginRepo.hitGetCompanyConfigApi(context, companyCode, onCompanyConfigListener)
    }

    fun hitCompanyConfigVariablesApi(context: Context) {
        loginRepo.hitCompanyConfigVariablesApi(context)
    }

    class Factory(private val loginRepo: LoginRepo) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return LoginViewModel(loginRepo) as T
        }

    }

}
