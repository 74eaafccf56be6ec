/*
 * Builds and shows the app's Material alert dialogs and one toast, each from a single call with
 * fixed titles and button labels. Most functions return at once on a null context; the two logout
 * dialogs take a non-null Activity instead. Button handlers dismiss the dialog first and then run
 * the caller's callback. Null titles and messages are shown as empty text.
 */
package com.gardavik.utils

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.net.Uri
import android.provider.Settings
import android.widget.Toast
import androidx.annotation.DrawableRes
import com.gardavik.models.ChoiceModel
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/**
 * The app's message dialogs. A null context (a detached fragment) shows nothing.
 */
object DialogUtils {

    /**
     * Callback for the single button of showHrmInfoDialog; as a fun interface, Kotlin callers can
     * pass a lambda.
     */
    fun interface DialogOkButtonListener {
        fun onOkButtonClick()
    }

    /**
     * Callback for the Ok button of showHeyDialog.
     */
    fun interface OnOkClickListener {
        fun onOkClick()
    }

    @JvmStatic
    fun showLoginFailureDialog(context: Context?, message: String?, cancelable: Boolean) {
        context ?: return
        // cancelable decides whether back or an outside tap may close the dialog; when it is
        // false, only Ok closes it.
        MaterialAlertDialogBuilder(context)
            .setTitle("Login Failed")
            .setMessage(message ?: "")
            .setCancelable(cancelable)
            .setPositiveButton("Ok") { dialog, _ -> dialog.dismiss() }
            .show()
    }

    @JvmStatic
    fun showAlert(context: Context?, message: String?) {
        context ?: return
        MaterialAlertDialogBuilder(context)
            .setTitle("Alert")
            .setMessage(message ?: "")
            .setPositiveButton("Ok") { dialog, _ -> dialog.dismiss() }
            .show()
    }

    @JvmStatic
    fun showFailureDialog(context: Context?, message: String?) {
        context ?: return
        MaterialAlertDialogBuilder(context)
            .setTitle("Failed")
            .setMessage(message ?: "")
            .setPositiveButton("Ok") { dialog, _ -> dialog.dismiss() }
            .show()
    }

    @JvmStatic
    fun showLogoutDialog(activity: Activity, onLogout: Runnable) {
        MaterialAlertDialogBuilder(activity)
            .setTitle("Logout")
            .setMessage("Are you sure you want to logout?")
            .setPositiveButton("Logout") { dialog, _ ->
                dialog.dismiss()
                // The dialog is dismissed before the callback runs, so the callback can finish or
                // replace the activity.
                onLogout.run()
            }
            .setNegativeButton("Cancel") { dialog, _ -> dialog.dismiss() }
            .show()
    }

    @JvmStatic
    fun showLogoutforSuperAdminDialog(activity: Activity, onLogout: Runnable) {
        // Unlike showLogoutDialog, this one has no Cancel button and is not cancelable, so Logout
        // is the only button offered.
        MaterialAlertDialogBuilder(activity)
            .setTitle("Logout")
            .setMessage("You are logged in as super admin. Logout to continue as another user?")
            .setCancelable(false)
            .setPositiveButton("Logout") { dialog, _ ->
                dialog.dismiss()
                onLogout.run()
            }
            .show()
    }

    /**
     * The server no longer accepts this version: the only way on is the store page.
     */
    @JvmStatic
    fun showForceUpdateApp(context: Context?) {
        context ?: return
        // Not cancelable, so back and outside taps do not close it.
        MaterialAlertDialogBuilder(context)
            .setTitle("Update Required")
            .setMessage("A new version of the app is available. Please update to continue.")
            .setCancelable(false)
            .setPositiveButton("Update") { _, _ ->
                val packageName = context.packageName
                try {
                    // The market: URI opens the store app first; if no activity can handle it,
                    // ActivityNotFoundException switches to the web listing for the same package
                    // id.
                    context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
                } catch (e: ActivityNotFoundException) {
                    context.startActivity(
                        Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName"))
                    )
                }
            }
            .show()
    }

    @JvmStatic
    fun showChoices(context: Context?, choices: ArrayList<ChoiceModel>) {
        context ?: return
        // Labels keep the list order, so the tapped index which points straight back to the
        // matching ChoiceModel.
        val labels = choices.map { it.label }.toTypedArray()
        MaterialAlertDialogBuilder(context)
            .setItems(labels) { dialog, which ->
                dialog.dismiss()
                // The chosen item's action runs after the dialog is closed.
                choices[which].action.run()
            }
            .show()
    }

    /**
     * True when the GPS provider is on.
     */
    @JvmStatic
    fun checkLocation(context: Context?): Boolean {
        // A null context or a missing service gives a null manager, and the == true comparison
        // turns that into false.
        val locationManager = context?.getSystemService(Context.LOCATION_SERVICE) as LocationManager?
        return locationManager?.isProviderEnabled(LocationManager.GPS_PROVIDER) == true
    }

    @JvmStatic
    fun showAlertMessageNoGps(context: Context?) {
        context ?: return
        MaterialAlertDialogBuilder(context)
            .setTitle("Location Off")
            .setMessage("Your GPS seems to be disabled, please enable it to continue.")
            .setCancelable(false)
            .setPositiveButton("Enable") { _, _ ->
                context.startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
            }
            .setNegativeButton("Cancel") { dialog, _ -> dialog.dismiss() }
            .show()
    }

    /**
     * An information dialog with one button; negativeText, when given, runs on that button.
     */
    @JvmStatic
    fun showHrmInfoDialog(
        context: Context?,
        title: String?,
        message: String?,
        buttonText: String?,
        negativeText: DialogOkButtonListener?,
        cancelable: Boolean,
        showIcon: Boolean
    ) {
        context ?: return
        val builder = MaterialAlertDialogBuilder(context)
            .setTitle(title ?: "")
            .setMessage(message ?: "")
            .setCancelable(cancelable)
            .setPositiveButton(buttonText ?: "Ok") { dialog, _ ->
                dialog.dismiss()
                // The optional listener, named negativeText, runs after dismiss on the one
                // positive button.
                negativeText?.onOkButtonClick()
            }
        // The icon appears only on request, and this dialog always uses the platform's info
        // drawable.
        if (showIcon) {
            builder.setIcon(android.R.drawable.ic_dialog_info)
        }
        builder.show()
    }

    @JvmStatic
    fun showHrmSuccessDialog(
        context: Context?,
        title: String?,
        message: String?,
        buttonText: String?,
        onclick: Runnable?,
        cancelable: Boolean,
        showIcon: Boolean,
        @DrawableRes icon: Int
    ) {
        context ?: return
        val builder = MaterialAlertDialogBuilder(context)
            .setTitle(title ?: "")
            .setMessage(message ?: "")
            .setCancelable(cancelable)
            .setPositiveButton(buttonText ?: "Ok") { dialog, _ ->
                dialog.dismiss()
                onclick?.run()
            }
        if (showIcon) {
            // Here the caller supplies the drawable, which is used only when showIcon is true.
            builder.setIcon(icon)
        }
        builder.show()
    }

    @JvmStatic
    fun showAttendanceSuccessDialog(context: Context?, message: String?, onclick: Runnable?) {
        context ?: return
        // No title and not cancelable, so back and outside taps are ignored and the dialog is
        // closed through Ok and onclick.
        MaterialAlertDialogBuilder(context)
            .setMessage(message ?: "")
            .setCancelable(false)
            .setPositiveButton("Ok") { dialog, _ ->
                dialog.dismiss()
                onclick?.run()
            }
            .show()
    }

    @JvmStatic
    fun showHeyDialog(context: Context?, message: String?, listener: OnOkClickListener?) {
        context ?: return
        MaterialAlertDialogBuilder(context)
            .setTitle("Hey!")
            .setMessage(message ?: "")
            .setPositiveButton("Ok") { dialog, _ ->
                dialog.dismiss()
                listener?.onOkClick()
            }
            .show()
    }

    @JvmStatic
    fun showDeleteDialog(context: Context?, yes: () -> Unit, no: () -> Unit) {
        context ?: return
        // Both answers dismiss first and then call their lambda; closing the dialog by back or an
        // outside tap calls neither.
        MaterialAlertDialogBuilder(context)
            .setTitle("Delete")
            .setMessage("Are you sure you want to delete this?")
            .setPositiveButton("Yes") { dialog, _ ->
                dialog.dismiss()
                yes()
            }
            .setNegativeButton("No") { dialog, _ ->
                dialog.dismiss()
                no()
            }
            .show()
    }

    @JvmStatic
    fun showAddFormToast(context: Context?) {
        context ?: return
        // A short toast instead of a dialog, so it needs no button and goes away by itself.
        Toast.makeText(context, "Please fill the form before adding another one", Toast.LENGTH_SHORT).show()
    }
}
