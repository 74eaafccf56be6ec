/*
 * Shows optional attachment proofs as cards, each with the file name on a button, a delete button
 * and a view button. Delete hides the card and asks the hosting FileAttachmentProofActivity to
 * delete the file by id and position, so the context must be that activity or the cast fails. View
 * opens the stored path with an ACTION_VIEW intent, giving it the type application/pdf when the
 * extension is "pdf" or absent.
 */
package com.gardavik.adapters.incomeTax

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.firebase.crashlytics.buildtools.reloc.org.apache.commons.io.FilenameUtils
import com.gardavik.R
import com.gardavik.activities.tax.itDeclration.attachemnet.FileAttachmentProofActivity
import com.gardavik.databinding.LayoutFilesViewnewBinding
import com.gardavik.models.incomeTax.AllFormData.AllFormRequestmodel.OptionalFileResponseModel
import com.squareup.picasso.Picasso
import java.io.File

class OptionalFileAdapter(
    val context: Context,
    val optionalAttachmentFiles: ArrayList<OptionalFileResponseModel>
) : RecyclerView.Adapter<OptionalFileAdapter.IncomeTaxViewHolder>() {
    class IncomeTaxViewHolder(binding: LayoutFilesViewnewBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): IncomeTaxViewHolder {
        val binding = LayoutFilesViewnewBinding.inflate(
            LayoutInflater.from(parent.context), parent,
            false
        )
        return IncomeTaxViewHolder(binding)
    }

    override fun onBindViewHolder(holder: IncomeTaxViewHolder, position: Int) {
        val fileId = optionalAttachmentFiles[position].id
        val fileName = optionalAttachmentFiles[position].name
        val fileUrl = optionalAttachmentFiles[position].path
        Log.d("kjdfgj", fileUrl.toString())
        holder
            .itemView
            .findViewById<MaterialButton>(R.id.btn_view_files).text = fileName
        // Turns off the debug indicators on the shared Picasso instance.
        val picasso = Picasso.get()
        picasso.setIndicatorsEnabled(false)
        // The card is made visible on every bind because delete hides it and the holder may be
        // reused for another file.
        holder.itemView.findViewById<MaterialCardView>(R.id.mcv_files_view).visibility =
            View.VISIBLE

        holder
            .itemView
            .findViewById<MaterialButton>(R.id.btn_delete).setOnClickListener {
                // The card is hidden at once; the position passed on is the one captured at bind
                // time.
                holder.itemView.findViewById<MaterialCardView>(R.id.mcv_files_view).visibility =
                    View.GONE
                (context as FileAttachmentProofActivity).deleteFile(
                    fileId, position
                )
            }



        holder
            .itemView
            .findViewById<MaterialButton>(R.id.btn_view_sfiles).setOnClickListener {

            // The File is built only to take the last path segment, from which FilenameUtils reads
            // the extension: "proof.pdf" gives "pdf", "scan.jpg" gives "jpg", and a name with no
            // dot gives "".
            val file = File(fileUrl)
            Log.d("filename", file.toString())
            val fileNameWithOutExt1 = FilenameUtils.getExtension(file.name)
            if (fileNameWithOutExt1 != null && fileNameWithOutExt1 != "") {
                // The check is case-sensitive, so an uppercase "PDF" goes to the untyped intent
                // below.
                if (fileNameWithOutExt1 == "pdf") {
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.setDataAndType(Uri.parse(fileUrl), "application/pdf")
                    context.startActivity(intent)
                } else {
                    // With no type set, the system picks a handler from the URI alone;
                    // startActivity throws ActivityNotFoundException if nothing can open it.
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(fileUrl))
                    context.startActivity(intent)
                }
            } else {
                // A path with no extension is assumed to be a PDF.
                val intent = Intent(Intent.ACTION_VIEW)
                intent.setDataAndType(Uri.parse(fileUrl), "application/pdf")
                context.startActivity(intent)
            }
        }

    }

    override fun getItemCount(): Int {
        return optionalAttachmentFiles.size
    }
}
