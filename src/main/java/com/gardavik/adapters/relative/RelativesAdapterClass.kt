/*
 * Shows a list of Relative records in a RecyclerView, one raw_relative row per entry.
 * onCreateViewHolder inflates the row, and onBindViewHolder takes the entry at the given position
 * and passes it to the holder's bind, which fills the row's fields. The adapter reads the list it
 * was given but never changes it.
 */
package com.gardavik.adapters.relative

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AutoCompleteTextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputEditText
import com.gardavik.R
import com.gardavik.models.userProfile.Relative

class RelativesAdapterClass(
    private val context: Context,
    private val relations: ArrayList<Relative>
) :
    RecyclerView.Adapter<RelativesAdapterClass.RelativeViewHolder>() {

    /**
     * Looks up each field by id on every bind instead of caching the views, so a recycled row is
     * overwritten field by field with the new entry's values.
     */
    class RelativeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(relative: Relative, position: Int, context: Context) {
            // The two dropdown fields get their text through setText, so they show the stored
            // relation name and gender string as plain text.
            itemView.findViewById<AutoCompleteTextView>(R.id.relativeType).setText(relative.familyRelationsDto.name)
            itemView.findViewById<AutoCompleteTextView>(R.id.genderType).setText(relative.gender)
            itemView.findViewById<TextInputEditText>(R.id.etFamilyName).setText(relative.relativeName.toString())
            itemView.findViewById<TextInputEditText>(R.id.etFamilyNumber).setText(relative.phoneNo.toString())
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RelativeViewHolder {
        val itemView =
            LayoutInflater.from(parent.context).inflate(R.layout.raw_relative, parent, false)
        return RelativeViewHolder(itemView)
    }

    override fun getItemCount(): Int = relations.size

    override fun onBindViewHolder(holder: RelativeViewHolder, position: Int) {
        val currentItem = relations[position]
        holder.bind(currentItem, position, context)

    }


}
