/*
 * Response of the financial year list: a status code and the years.
 */
package com.gardavik.models.incomeTax.financialYear

data class GetFinancialYearResponsModel(
    val status: Int,
    val data: List<Data>
)
