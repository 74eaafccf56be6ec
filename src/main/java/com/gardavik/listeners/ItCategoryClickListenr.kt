/*
 * Callback for a picked category: its id, name, icon and type name, the whole list, and a cap
 * amount as text.
 */
package com.gardavik.listeners

import com.gardavik.models.incomeTax.category.Data

interface ItCategoryClickListenr {
    fun onItCategoryClick(
        id: Int,
        cat_name: String,
        icon: String,
        type_name: String,
        incomTaxCaategryList: ArrayList<Data>,
        thresholdCapAmount: String
    )
}
