/*
 * Shows the company-configured sub-functionalities as dashboard rows, each with an icon, a title
 * and a click target that depend on its id. onCreateViewHolder inflates row_dashboard, and
 * onBindViewHolder hands the item to the holder's bind and then tints the icon. bind compares the
 * id, ignoring case, with CompanyConfigEnum constants and opens the leave, attendance (AR) or
 * outdoor-duty activity that matches. All rows share one Picasso instance kept in the holder's
 * companion object.
 */
package com.gardavik.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.gardavik.R
import com.gardavik.activities.hr.attendance.ApproverPendingAttendanceActivity
import com.gardavik.activities.hr.attendance.ODRequestListActivity
import com.gardavik.activities.hr.attendance.ODStatusActivity
import com.gardavik.activities.hr.attendance.UserPendingAttendanceActivity
import com.gardavik.activities.hr.leave.HRLeaveRequestActivity
import com.gardavik.activities.hr.leave.LeaveStatusActivity
import com.gardavik.models.companyConfig.CompanyConfigFunctionalities
import com.gardavik.models.enums.CompanyConfigEnum
import com.squareup.picasso.Picasso
import kotlinx.android.synthetic.main.row_dashboard.view.*
import java.util.ArrayList

class ApplyAndRequestAdapter(
    private val context: Context,
    private val subFunctionalityList: ArrayList<CompanyConfigFunctionalities>
) : RecyclerView.Adapter<ApplyAndRequestAdapter.ApplyAndRequestViewHolder>() {


    class ApplyAndRequestViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        companion object {
            /**
             * Holds the shared Picasso instance; it is created lazily by picassoFor and kept for
             * as long as the class is loaded.
             */
            private var sharedPicasso: Picasso? = null

            /**
             * The first call builds the instance from the application context and stores it, and
             * later calls return the stored one, so every row uses the same Picasso and the
             * instance is not tied to the Activity that bound first.
             */
            private fun picassoFor(context: Context): Picasso =
                sharedPicasso ?: Picasso.Builder(context.applicationContext).build()
                    .also { sharedPicasso = it }
        }


        fun bind(
            companyConfigFunctionalities: CompanyConfigFunctionalities,
            position: Int,
            context: Context
        ) {
            // All binds share one Picasso instance. Indicators are turned off so loaded
            // images carry no debug source-colour marker.
            val picasso = picassoFor(context)
            picasso.setIndicatorsEnabled(false)
            // A recycled holder may still have a load pending from the row it showed before;
            // cancelling it keeps that older image from landing in this row after the rebind.
            picasso.cancelRequest(itemView.iv_nav_icon)
            val cce = CompanyConfigEnum()

            // This branch sets only the local drawable and starts no remote icon load, unlike the
            // branches below.
            if (companyConfigFunctionalities.id.equals(cce.LEAVE_REQUEST, true)) {
                itemView.iv_nav_icon.setImageResource(R.drawable.leave_request_nkc)
                itemView.tv_title.text = "Leave"
                itemView.setOnClickListener {
                    context.startActivity(HRLeaveRequestActivity.getIntent(context))
                }
            }

            if (companyConfigFunctionalities.id.equals(cce.LEAVE_LIST, true)) {
                itemView.iv_nav_icon.setImageResource(R.drawable.leave_status)
                itemView.tv_title.text = "Leave"
                // The error drawable is the same as the local one set just above, so if loading
                // the configured icon fails the row still ends up with its default image.
                picasso.load(companyConfigFunctionalities.icon).error(R.drawable.leave_status)
                    .into(itemView.iv_nav_icon)
                itemView.setOnClickListener {
                    context.startActivity(LeaveStatusActivity.getIntent(context))
                }
            }

            // PENDING_AR and MY_AR share the title and icon and differ only in the screen they
            // open: the approver's pending attendance list here, the user's own list below.
            if (companyConfigFunctionalities.id.equals(cce.PENDING_AR, true)) {
                itemView.iv_nav_icon.setImageResource(R.drawable.leave_request_nkc)
                itemView.tv_title.text = "AR"
                picasso.load(companyConfigFunctionalities.icon).error(R.drawable.leave_request_nkc)
                    .into(itemView.iv_nav_icon)
                itemView.setOnClickListener {
                    context.startActivity(
                        ApproverPendingAttendanceActivity.getInstance(
                            context
                        )
                    )
                }
            }

            if (companyConfigFunctionalities.id.equals(cce.MY_AR, true)) {
                itemView.iv_nav_icon.setImageResource(R.drawable.leave_request_nkc)
                itemView.tv_title.text = "AR"
                picasso.load(companyConfigFunctionalities.icon).error(R.drawable.leave_request_nkc)
                    .into(itemView.iv_nav_icon)
                itemView.setOnClickListener {
                    context.startActivity(
                        UserPendingAttendanceActivity.getInstance(
                            context
                        )
                    )
                }
            }

            // OD_REQUEST and OD_ATTENDANCE both show "Outdoor Duty" and differ in icon and
            // destination: the request list here, the status screen below.
            if (companyConfigFunctionalities.id.equals(cce.OD_REQUEST, true)) {
                itemView.iv_nav_icon.setImageResource(R.drawable.od_request_nkc)
                itemView.tv_title.text = "Outdoor Duty"
                picasso.load(companyConfigFunctionalities.icon).error(R.drawable.od_request_nkc)
                    .into(itemView.iv_nav_icon)
                itemView.setOnClickListener {
                    context.startActivity(ODRequestListActivity.getIntent(context))
                }
            }

            if (companyConfigFunctionalities.id.equals(cce.OD_ATTENDANCE, true)) {
                itemView.iv_nav_icon.setImageResource(R.drawable.od_status)
                itemView.tv_title.text = "Outdoor Duty"
                picasso.load(companyConfigFunctionalities.icon).error(R.drawable.od_status)
                    .into(itemView.iv_nav_icon)
                itemView.setOnClickListener {
                    context.startActivity(ODStatusActivity.getIntent(context))
                }
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ApplyAndRequestViewHolder {

        // attachToRoot is false because RecyclerView attaches the row itself; the parent is passed
        // only so the layout params resolve.
        return ApplyAndRequestViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.row_dashboard,
                parent,
                false
            )
        )
    }

    override fun getItemCount(): Int {
        return subFunctionalityList.size
    }

    override fun onBindViewHolder(holder: ApplyAndRequestViewHolder, position: Int) {

        val companyConfigFunctionalities: CompanyConfigFunctionalities =
            subFunctionalityList[position]
        holder.bind(companyConfigFunctionalities, position, context)
        // The colour filter is set on the ImageView itself rather than on one drawable, so it also
        // tints an image that Picasso delivers after bind has returned.
        holder.itemView.iv_nav_icon.setColorFilter(
            ContextCompat.getColor(context, R.color.colorPrimaryDark)
        )
    }
}
