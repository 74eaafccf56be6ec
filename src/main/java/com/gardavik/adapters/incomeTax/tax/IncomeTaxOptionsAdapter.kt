/*
 * Lists the configured income tax functionalities as rows showing a name and an SVG icon, and
 * reports a tapped row's id and name to the ITOptiomsListner given to the constructor.
 */
package com.gardavik.adapters.incomeTax.tax

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.gardavik.R
import com.gardavik.databinding.RowCategoryBinding
import com.gardavik.listeners.ITOptiomsListner
import com.gardavik.models.companyConfig.CompanyConfigFunctionalities
import com.gardavik.utils.SvgUtils
import com.squareup.picasso.Picasso

class IncomeTaxOptionsAdapter(val context: Context,
    var incomTaxCaategryList: ArrayList<CompanyConfigFunctionalities>,
    val clickListenr: ITOptiomsListner
    ) : RecyclerView.Adapter<IncomeTaxOptionsAdapter.IncomeTaxViewHolder>() {

    /**
     * Only the binding's root view is kept, so the row's views are looked up by id on each bind.
     */
    class IncomeTaxViewHolder(binding: RowCategoryBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        IncomeTaxViewHolder(
            RowCategoryBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )


    override fun onBindViewHolder(holder: IncomeTaxViewHolder, position: Int) {

        val id=incomTaxCaategryList[position].id
        val name=incomTaxCaategryList[position].name
        val icon=incomTaxCaategryList[position].icon
        holder.itemView.findViewById<TextView>(R.id.tv_title).text = name
        /**
         * Picasso.get() returns the shared instance, and turning off its debug indicators here
         * affects every user of that instance.
         */
        val picassoImageLoader = Picasso.get()
        picassoImageLoader.setIndicatorsEnabled(false);
        val svgUtils = SvgUtils()
        /**
         * The icon is loaded by SvgUtils into iv_nav_icon with a new SvgUtils for each bind, not
         * through Picasso.
         */
        svgUtils.fetchSVG(context,icon,holder.itemView.findViewById<ImageView>(R.id.iv_nav_icon))



        /**
         * Set again on every bind, so a recycled row reports the id and name of the item it now
         * shows.
         */
        holder.itemView.setOnClickListener {
            Log.d( "CategoryId",id.toString())


            clickListenr.onItOptionClick(id,name)

        }


    }

    override fun getItemCount()= incomTaxCaategryList.size


}
