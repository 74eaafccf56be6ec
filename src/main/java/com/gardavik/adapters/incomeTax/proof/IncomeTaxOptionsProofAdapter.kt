/*
 * Shows each company-configured income tax option as a row with its name and an icon that Picasso
 * loads from the option's icon value. A fixed drawable is shown if that load fails. Tapping a row
 * passes that option's id and name to the listener. The list is a var, and each bind and count
 * read whatever list the property holds at that moment.
 */
package com.gardavik.adapters.incomeTax.proof

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.gardavik.R
import com.gardavik.databinding.RowCategoryBinding
import com.gardavik.listeners.ITOptiomsListner
import com.gardavik.models.companyConfig.CompanyConfigFunctionalities
import com.squareup.picasso.Picasso

import java.util.ArrayList

class IncomeTaxOptionsProofAdapter(
    val context: Context, var incomTaxCaategryList: ArrayList<CompanyConfigFunctionalities>,
    val clickListenr: ITOptiomsListner
) : RecyclerView.Adapter<IncomeTaxOptionsProofAdapter.IncomeTaxViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): IncomeTaxViewHolder {
        val binding =
            RowCategoryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return IncomeTaxViewHolder(binding)
    }

    override fun onBindViewHolder(holder: IncomeTaxViewHolder, position: Int) {
        // The id and name read here are captured by the click lambda below, so a tap reports the
        // values from this bind.
        val id = incomTaxCaategryList[position].id
        val name = incomTaxCaategryList[position].name
        val icon = incomTaxCaategryList[position].icon

        holder.itemView.findViewById<TextView>(R.id.tv_title).text = name
        val picasso = Picasso.get()
        // Picasso.get() returns the shared instance, so this setting also applies to every other
        // load that uses it.
        picasso.setIndicatorsEnabled(false)
        // Each bind starts a new request into the same image view, which replaces any earlier
        // request for that view when the row is reused.
        Picasso.get()
            .load(icon)
            .error(R.drawable.ic_advance_attendance)
            .into(holder.itemView.findViewById<ImageView>(R.id.iv_nav_icon))


        holder.itemView.setOnClickListener {
            clickListenr.onItOptionClick(id, name)
        }
    }

    override fun getItemCount(): Int {
        return incomTaxCaategryList.size
    }

    /**
     * The binding is not kept, which is why the bind step finds its views by id through itemView.
     */
    class IncomeTaxViewHolder(binding: RowCategoryBinding) : RecyclerView.ViewHolder(binding.root) {

    }
}
