/*
 * Lists files by name, each row with a delete icon, and passes clicks on the name or the icon to
 * an OnFilesClickListener along with that row's FileModel. The adapter never changes fileList
 * itself, so removing a file and refreshing the list is left to whoever implements the listener.
 * Holders look up their views once, when they are created.
 */
package com.gardavik.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.gardavik.R
import com.gardavik.models.FileModel
import java.util.ArrayList

class FilesViewDeleteAdapter(

    val context: Context,
    val fileList: ArrayList<FileModel>,
    private val onFilesClickListener: OnFilesClickListener

) :
    RecyclerView.Adapter<FilesViewDeleteAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.row_files,
                parent,
                false
            )
        )
    }


    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        // Keeps this holder out of RecyclerView's recycle pool, so rows that scroll away are not
        // reused for other positions.
        holder.setIsRecyclable(false)

        // Any exception here is only printed, which can leave the row with old text or old
        // listeners.
        try {

            val model = fileList[position]

            holder.fileName.text = model.fileName
            holder.fileName.setOnClickListener {
                onFilesClickListener.onFilesNameClick(model)
            }

            holder.fileDelete.setOnClickListener {
                onFilesClickListener.onFileDeleteClick(model)
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    override fun getItemCount(): Int = fileList.size

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Ids resolve through com.gardavik.unifiednyggs_sgkindia.R while the layout comes from
         * com.gardavik.R; if row_files lacks either id, the non-null property throws as soon as
         * the holder is constructed.
         */
        val fileName: TextView = itemView.findViewById(com.gardavik.unifiednyggs_sgkindia.R.id.tv_file_name)
        val fileDelete: ImageView = itemView.findViewById(com.gardavik.unifiednyggs_sgkindia.R.id.iv_file_delete)

    }


    /**
     * Each callback receives the FileModel of the row that was clicked.
     */
    interface OnFilesClickListener {
        fun onFileDeleteClick(fileModel: FileModel)
        fun onFilesNameClick(fileModel: FileModel)
    }
}
