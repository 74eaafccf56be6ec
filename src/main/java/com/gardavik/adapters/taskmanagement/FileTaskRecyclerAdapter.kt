/*
 * Shows FileModel entries in one of three row styles, chosen once by callerType and used for every
 * row. Type 1 shows a name with a delete icon, and delete removes the entry from fileList. Type 2
 * shows a download button, and any other value shows a plain file button. Tapping the name or the
 * button passes the FileModel at that position to the optional OnFileClickLister. fileList must be
 * non-null before the RecyclerView asks for the item count.
 */
package com.gardavik.adapters.taskmanagement

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.gardavik.R
import com.gardavik.models.FileModel

class FileTaskRecyclerAdapter(
    val callerType: Int,
    val fileList: ArrayList<FileModel>?,
    val onFileClickLister: OnFileClickLister?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Holder for type 1. Despite its name, btnFileName is a plain TextView taken from
     * row_file_open_delete.
     */
    class FileTaskViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val btnFileName: TextView = itemView.findViewById(R.id.tv_file_name)
    }

    /**
     * Holder for type 2. It uses the btn_file id, but from the download layout.
     */
    class FileDownloadViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val btnFileDownload: MaterialButton = itemView.findViewById(R.id.btn_file)
    }

    class FileViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val btnFileName: MaterialButton = itemView.findViewById(R.id.btn_file)
    }

    /**
     * viewType is always callerType, because getItemViewType returns it. For example, callerType 0
     * or 3 falls through to the else branch and inflates row_file_view.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            1 -> {
                val view =
                    LayoutInflater.from(parent.context).inflate(R.layout.row_file_open_delete, parent, false)
                FileTaskViewHolder(view)
            }
            2 -> {
                val view =
                    LayoutInflater.from(parent.context).inflate(R.layout.row_file_download, parent, false)
                FileDownloadViewHolder(view)
            }
            else -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.row_file_view, parent, false)
                FileViewHolder(view)
            }
        }
    }

    /**
     * The !! throws NullPointerException when fileList is null, even though the other members
     * treat the list as optional.
     */
    override fun getItemCount(): Int {
        return fileList!!.size
    }

    override fun getItemId(position: Int): Long {
        return super.getItemId(position)
    }

    // The caller type selects the row layout for every item
    override fun getItemViewType(position: Int): Int {
        return callerType
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // All three holders share the RecyclerView.ViewHolder base type, so the runtime type
        // decides which row is being filled.
        if (holder is FileTaskViewHolder) {
            holder.btnFileName.text = fileList?.get(position)?.fileName

            // The entry is removed at the position captured during this bind. notifyDataSetChanged
            // then rebinds every row, so the listeners pick up the new positions. For example,
            // with three files, deleting at 1 leaves two, and the row that was at 2 is rebound as
            // 1.
            holder.itemView.findViewById<ImageView>(R.id.iv_file_delete).setOnClickListener {
                fileList?.removeAt(position)
                // Blanks the name right away, before the full rebind repaints the row.
                holder.btnFileName.text = ""
                notifyDataSetChanged()
            }

            // This is the same view as btnFileName, looked up again by the tv_file_name id.
            holder.itemView.findViewById<TextView>(R.id.tv_file_name)
                .setOnClickListener {
                    onFileClickLister?.onFileClick(fileList?.get(position))
                }
        } else if (holder is FileDownloadViewHolder) {
            holder.btnFileDownload.text = fileList?.get(position)?.fileName
            holder.btnFileDownload.setOnClickListener {
                onFileClickLister?.onFileClick(fileList?.get(position))
            }
        } else if (holder is FileViewHolder) {
            holder.btnFileName.text = fileList?.get(position)?.fileName
            holder.btnFileName.setOnClickListener {
                onFileClickLister?.onFileClick(fileList?.get(position))
            }
        }

    }

    /**
     * The listener receives a nullable FileModel because every lookup goes through fileList?.
     */
    interface OnFileClickLister {
        fun onFileClick(fileModel: FileModel?)
    }

}
