/*
 * Lists income tax categories, each row showing the category name and an SVG icon loaded from its
 * iconUrl. Values are read from the list at bind time and captured by the row's click listener,
 * which hands the category's id, name, icon URL, type name, the whole list and its threshold cap
 * amount to the ItCategoryClickListenr.
 */
package com.gardavik.adapters.incomeTax

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.gardavik.R
import com.gardavik.databinding.RowCategoryBinding
import com.gardavik.listeners.ItCategoryClickListenr
import com.gardavik.models.incomeTax.category.Data
import com.gardavik.utils.SvgUtils

class IncomeTaxCategoryAdapter(
    val context: Context, val incomTaxCaategryList: ArrayList<Data>,
    val clickListenr: ItCategoryClickListenr
) :
    RecyclerView.Adapter<IncomeTaxCategoryAdapter.IncomeTaxViewHolder>() {
    class IncomeTaxViewHolder(binding: RowCategoryBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): IncomeTaxViewHolder {
        val binding = RowCategoryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return IncomeTaxViewHolder(binding)
    }

    override fun onBindViewHolder(holder: IncomeTaxViewHolder, position: Int) {
        val categoryId: Int = incomTaxCaategryList[position].id
        val name: String = incomTaxCaategryList[position].name
        val iconUrl: String = incomTaxCaategryList[position].iconUrl

        val type: String = incomTaxCaategryList[position].type.name
        // Defaults to "0.0" so that a category without a threshold cap passes "0.0" to the
        // listener instead of null.
        var thresholdCapAmount: String? = "0.0"

        if(incomTaxCaategryList[position].thresholdCapAmount != null){
            thresholdCapAmount = incomTaxCaategryList[position].thresholdCapAmount
        }

        val addmoreButtonText: String? = incomTaxCaategryList[position].addMoreButtonText
        val categoryInfoText: String? = incomTaxCaategryList[position].categoryInfoText
        holder.itemView.findViewById<TextView>(R.id.tv_title).text = name

        // A fresh SvgUtils is made on every bind and loads the icon straight into this row's
        // ImageView.
        var svgUtils = SvgUtils()
        svgUtils.fetchSVG(context, iconUrl, holder.itemView.findViewById<ImageView>(R.id.iv_nav_icon));
        // The listener is set again on each bind, so a recycled row always reports the item it
        // currently shows.
        holder?.itemView?.setOnClickListener {
            clickListenr.onItCategoryClick(
                categoryId, name, iconUrl, type,
                incomTaxCaategryList, thresholdCapAmount!!
            )
        }

    }

    override fun getItemCount(): Int {
        return incomTaxCaategryList.size
    }
}
