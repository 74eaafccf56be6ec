/*
 * Lists task documents. Each row shows the document's extra info, a summary of who can see it, a
 * button named after the document and a delete button. Tapping the named button passes the
 * DocumentModel to OnDocumentClick. Delete removes the entry from the list given to the
 * constructor and redraws every row. The delete button is hidden for any document whose url
 * contains "http", so only the other entries can be removed here.
 */
package com.gardavik.adapters.taskmanagement

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.gardavik.R
import com.gardavik.models.taskmanagement.DocumentModel

class TaskDocumentRecyclerAdapter(
    private val documentList: ArrayList<DocumentModel>,
    private val onDocumentClick: OnDocumentClick
) : RecyclerView.Adapter<TaskDocumentRecyclerAdapter.DocumentViewHolder>() {

    /**
     * The views are looked up once per holder and then reused on each bind.
     */
    class DocumentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvName: TextView = itemView.findViewById(R.id.tv_document_name)
        val tvVisibleTo: TextView = itemView.findViewById(R.id.tv_auto_complete_visible_to)
        val btnRequiredFile: MaterialButton = itemView.findViewById(R.id.btn_required_file)
        val btnDelete: MaterialButton = itemView.findViewById(R.id.btn_delete)

    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): DocumentViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.row_task_document, parent, false)
        return DocumentViewHolder(view)
    }

    override fun getItemCount(): Int {
        return documentList.size
    }

    override fun onBindViewHolder(holder: DocumentViewHolder, position: Int) {
        val document = documentList[position]
        holder.tvName.text = document.extraInfo

        val list = document.visibleToList

        // First name is shown, the rest only as a highlighted count
        if (list.size > 0) {
            if (list.size == 1) {
                holder.tvVisibleTo.text = list[0].name
            } else {
                // For example, the names A, B and C produce "A" followed by a blue " +2 more".
                val htmlText =
                    list[0].name + "<font color='#0A8BFA'> +" + (list.size - 1) + " more</font>"
                // The font tag becomes a colored span, so the count shows in that color.
                holder.tvVisibleTo.text = HtmlCompat.fromHtml(htmlText, 0)
            }
        } else {
            // Clearing the text stops a recycled row from keeping the previous document's names.
            holder.tvVisibleTo.text = ""
        }

        val url = document.url
        // This is a case-sensitive substring check, so an https url also hides the delete button.
        if (url.contains("http")) {
            holder.btnDelete.visibility = View.GONE
        } else {
            holder.btnDelete.visibility = View.VISIBLE
        }

        holder.btnRequiredFile.text = document.name
        holder.btnRequiredFile.setOnClickListener {
            onDocumentClick.onDocClick(document)
        }

        holder.btnDelete.setOnClickListener {
            // The entry is removed at the position captured during this bind. The full rebind that
            // follows refreshes the positions that later clicks use.
            documentList.removeAt(position)
            notifyDataSetChanged()
        }

    }

    /**
     * The listener is required here, so every tap on the named button reaches it with a non-null
     * DocumentModel.
     */
    interface OnDocumentClick {
        fun onDocClick(documentModel: DocumentModel)
    }

}
