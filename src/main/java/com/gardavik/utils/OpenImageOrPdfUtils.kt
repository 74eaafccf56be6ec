/*
 * Opens the file an IdNamePathModel points to, either as an image in a dialog or as a PDF that is
 * downloaded into the app's external PDFs directory and passed to a viewer. openImageOrPdf shows
 * the shared loader first and chooses the route from the path's extension. Each route then hides
 * the loader: openImage does so at once, openPdf does so when it rejects the name, and
 * SaveDownloadedFile does so after the background download ends. The target File is chosen on the
 * calling thread, written on the AsyncTask worker, and shared through a FileProvider URI once it
 * is written.
 */
package com.gardavik.utils

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.AsyncTask
import android.os.Bundle
import android.os.Environment
import android.util.Log
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider

import com.gardavik.fragments.ImageDialogFragment
import com.gardavik.managers.ContentManager
import com.gardavik.models.loginImage.IdNamePathModel

import java.io.BufferedInputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.net.URL

class OpenImageOrPdfUtils(private val contentManager: ContentManager) {
    /**
     * Extensions are stored without the dot and matched case-insensitively, so "photo.JPG" counts
     * as an image; PDF is not listed and is reached only by falling through.
     */
    private val okFileExtensions =
        arrayOf("jpg", "png", "gif", "jpeg") as Array<String> // file extensions to match

    fun openImageOrPdf(context: Context, idNamePathModel: IdNamePathModel) {
        contentManager.showLoader()
        val url: String = idNamePathModel.getPath()
        for (fileExtension in okFileExtensions) {
            // Matches the extension at the end of the path (ignoring any query or fragment),
            // case-insensitively; a name with no listed extension goes down the PDF download path.
            if (url.substringBefore('?').substringBefore('#')
                    .endsWith(".$fileExtension", ignoreCase = true)) {
                openImage(context, idNamePathModel)
                return
            }
        }
        openPdf(context, idNamePathModel)
    }

    private fun openImage(context: Context, idNamePathModel: IdNamePathModel) {
        contentManager.hideLoader()
        // The cast throws ClassCastException for any Context that is not an AppCompatActivity,
        // such as the application context.
        val activity = context as AppCompatActivity
        val fragmentManager = activity.supportFragmentManager
        val newFragment = ImageDialogFragment()
        val bundle = Bundle()
        if (idNamePathModel.getPath().contains("http")) {
            bundle.putString("TYPE", "1")
        } else {
            bundle.putString("TYPE", "2")
        }
        bundle.putString("PATH", idNamePathModel.getPath())
        newFragment.arguments = bundle
        newFragment.show(
            fragmentManager,
            "ImagePewview"
        )
    }

    private fun openPdf(context: Context, idNamePathModel: IdNamePathModel) {
        // getExternalFilesDir returns null when external storage is unavailable; File(null, name)
        // then resolves the name alone, and isInsideDirectory falls back to the same
        // working-directory base.
        val pdfDir = context.getExternalFilesDir("PDFs")
        val extFile = File(
            pdfDir,
            idNamePathModel.getName()
        )
        // The model's name becomes the file name, so a name such as "../x.pdf" that resolves
        // outside the PDFs directory is refused before any download starts.
        if (!isInsideDirectory(pdfDir, extFile)) {
            contentManager.hideLoader()
            Toast.makeText(context, "File Download Failed!", Toast.LENGTH_SHORT).show()
            return
        }
        // execute runs doInBackground on AsyncTask's worker thread and onPostExecute on the main
        // thread, which is where the loader gets hidden.
        SaveDownloadedFile(context, extFile).execute(idNamePathModel.getPath())
    }

    private fun isInsideDirectory(dir: File?, file: File): Boolean {
        return try {
            // Canonical paths resolve ".", ".." and symlinks. The separator appended to the base
            // keeps "/x/PDFs" from matching a sibling such as "/x/PDFsOld/a.pdf". An empty name,
            // whose canonical path equals the base itself, is rejected too, as is any path that
            // cannot be resolved.
            val basePath = (dir ?: File("")).canonicalPath
            file.canonicalPath.startsWith(basePath.trimEnd(File.separatorChar) + File.separator)
        } catch (e: IOException) {
            false
        }
    }

    /**
     * The class is inner so onPostExecute can reach the outer contentManager and previewPDF; it
     * holds the Context until the task finishes.
     */
    inner class SaveDownloadedFile (private val context: Context , private val extFile: File) : AsyncTask<String, Void, Boolean>() {

        /**
         * Returns true only if connecting, reading and writing all complete; any exception is
         * printed and reported as false.
         */
        protected override fun doInBackground(vararg arg0: String): Boolean {
            var downloadSuccess = false
            val url = arg0[0]
            val bufferSize = 1024 * 5
            try {
                val realurl = URL(url)
                val connection =
                    realurl.openConnection()
                // Timeouts are in milliseconds: 5 s allowed between reads and 10 s to connect.
                connection.readTimeout = 5 * 1000
                connection.connectTimeout = 10 * 1000
                val inputStream: InputStream = BufferedInputStream(
                    connection.getInputStream(),
                    bufferSize
                )
                inputStream.use {
                    // The old file is deleted only after the connection has produced a stream, so
                    // a failed connect leaves an earlier copy untouched; a new download replaces
                    // the file rather than appending to it.
                    if (extFile.exists()) {
                        extFile.delete()
                    }
                    extFile.createNewFile()
                    val outputStream: FileOutputStream = FileOutputStream(extFile)
                    outputStream.use {
                        val data = ByteArray(bufferSize)
                        var bytesRead: Int
                        // Each read returns up to 5120 bytes, or -1 at end of stream, and only
                        // bytesRead bytes of the buffer are written.
                        while (inputStream.read(data).also { bytesRead = it } != -1) {
                            outputStream.write(data, 0, bytesRead)
                        }
                        outputStream.flush()
                    }
                }
                downloadSuccess = true
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return downloadSuccess
        }

        override fun onPostExecute(result: Boolean) {
            super.onPostExecute(result)
            contentManager.hideLoader()
            if (!result) {
                Toast.makeText(context, "File Download Failed!", Toast.LENGTH_SHORT).show()
            } else {
                Toast.makeText(context, "File Download Success!", Toast.LENGTH_SHORT).show()
                previewPDF(context, extFile)
            }
        }
    }

    /**
     * Builds Documents/FolderName in public external storage and creates it when missing; if
     * mkdirs fails, the !! throws NullPointerException.
     */
    private fun commonDocumentDirPath(FolderName: String): File {
        var dir: File? = null
        dir = File(
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS)
                .toString() + "/" + FolderName
        )
        val result = if (!dir.exists()) {
            if (dir.mkdirs()) dir else null
        } else dir
        return result!!
    }

    private fun previewPDF(context: Context, pdfFile: File)
    {
        try {
            // getUriForFile throws IllegalArgumentException, which is not caught here, when the
            // file lies outside the paths configured for that provider authority.
            val path: Uri = FileProvider.getUriForFile(
                context,
                "com.gardavik.unifiednyggs_sgkindia.provider",
                pdfFile
            )

            Log.e("create pdf uri path==>", "" + path)

            val intent: Intent = Intent(Intent.ACTION_VIEW)

            intent.setDataAndType(path, "application/pdf")
            // setFlags replaces every flag, so it has to come before the addFlags calls; otherwise
            // it would drop the URI permission grants.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)

            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(context, "There is no PDF Viewer", Toast.LENGTH_LONG).show()
        }
    }
}
