/*
 * Builds the tiles of a task or OD sub-menu from company configuration entries, with one
 * row_dashboard row per entry. bind compares each entry's id, ignoring case, against
 * CompanyConfigEnum constants. A callerType of "TASK" in any case checks the four task ids, and
 * any other value checks the two OD ids. A match sets a fixed title, a local drawable, a remote
 * icon load that falls back to that same drawable on error, and a click that starts the matching
 * activity. An id that matches none of the checks gets no title, icon or click from bind, and
 * every holder loads its images through one lazily built Picasso instance.
 */
package com.gardavik.adapters.taskmanagement

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.gardavik.R
import com.gardavik.activities.odexpense.ApproveODListActivity
import com.gardavik.activities.odexpense.UserODListActivity
import com.gardavik.activities.taskmanagement.ProjectListActivity
import com.gardavik.activities.taskmanagement.admin.AdminTaskListActivity
import com.gardavik.activities.taskmanagement.user.UserTaskListActivity
import com.gardavik.models.companyConfig.CompanyConfigFunctionalities
import com.gardavik.models.enums.CompanyConfigEnum
import com.gardavik.utils.DialogUtils
import com.squareup.picasso.Picasso

/**
 * context serves both the icon tint colour lookup and the activity starts in row clicks.
 */
class TaskManagementMainAdapter(private val context: Context, private val subFunctionalityList: ArrayList<CompanyConfigFunctionalities>, private val callerType: String): RecyclerView.Adapter<TaskManagementMainAdapter.TaskManagementMainViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TaskManagementMainViewHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.row_dashboard, parent, false)
        return TaskManagementMainViewHolder(view)
    }
    override fun getItemCount(): Int {
        return subFunctionalityList.size
    }

    override fun onBindViewHolder(holder: TaskManagementMainViewHolder, position: Int) {
        holder.bind(subFunctionalityList[position], position, context, callerType)
        // The tint runs after bind on every row. The ImageView keeps the filter, so the
        // placeholder, the loaded image or the fallback is each drawn in colorPrimaryDark.
        holder.itemView.findViewById<ImageView>(R.id.iv_nav_icon).setColorFilter(ContextCompat.getColor(context, R.color.colorPrimaryDark))
    }

    class TaskManagementMainViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {

        companion object {
            /**
             * Shared by all holders and adapters for the life of the process. It is null only
             * until the first bind.
             */
            private var sharedPicasso: Picasso? = null

            /**
             * It is built from the application context, so the cached instance does not keep the
             * first caller's Activity alive.
             */
            private fun picassoFor(context: Context): Picasso =
                sharedPicasso ?: Picasso.Builder(context.applicationContext).build()
                    .also { sharedPicasso = it }
        }

        fun bind(companyConfigFunctionalities: CompanyConfigFunctionalities, position: Int, context: Context, callerType: String) {
            // A new instance is made per bind, and its constants are the ids compared below.
            val cce = CompanyConfigEnum()
            // All binds share one Picasso instance. Disabling indicators hides Picasso's
            // debug markers that show where each image came from.
            picassoFor(context)
                    .run {
                        setIndicatorsEnabled(false)
                        // Each check below is a separate if rather than else-if, so all of them
                        // run. An id equal to several constants would keep the last match's title,
                        // icon and click.
                        if (callerType.equals("TASK", true)) {
                            if (companyConfigFunctionalities.id.equals(cce.TASK_MANAGEMENT, true)) {
                                itemView.findViewById<TextView>(R.id.tv_title).text = "My Task"
                                // The local drawable is set first so the tile shows an icon while
                                // the remote load runs. error() puts the same drawable back if the
                                // load fails.
                                itemView.findViewById<ImageView>(R.id.iv_nav_icon).setImageResource(R.drawable.mess_user)
                                load(companyConfigFunctionalities.icon)
                                        .error(R.drawable.mess_user)
                                        .into(itemView.findViewById<ImageView>(R.id.iv_nav_icon))
                                itemView.setOnClickListener {
                                    // "My Task" passes "USER" and "Follow Up" passes "FOLLOWER" to
                                    // the same list activity, so only that string tells the two
                                    // tiles apart.
                                    context.startActivity(UserTaskListActivity.getInstance(context, "USER"))
                                }
                            }
                            if (companyConfigFunctionalities.id.equals(cce.TASK_LIST, true)) {
                                itemView.findViewById<TextView>(R.id.tv_title).text = "Manage Task"
                                itemView.findViewById<ImageView>(R.id.iv_nav_icon).setImageResource(R.drawable.mess_admin)
                                load(companyConfigFunctionalities.icon)
                                        .error(R.drawable.mess_admin)
                                        .into(itemView.findViewById<ImageView>(R.id.iv_nav_icon))
                                itemView.setOnClickListener {
                                    context.startActivity(AdminTaskListActivity.getInstance(context))
                                }
                            }
                            if (companyConfigFunctionalities.id.equals(cce.TASK_PROJECT_LIST, true)) {
                                itemView.findViewById<TextView>(R.id.tv_title).text = "Project Management"
                                itemView.findViewById<ImageView>(R.id.iv_nav_icon).setImageResource(R.drawable.project_management)
                                load(companyConfigFunctionalities.icon)
                                        .error(R.drawable.project_management)
                                        .into(itemView.findViewById<ImageView>(R.id.iv_nav_icon))
                                itemView.setOnClickListener {
                                    context.startActivity(ProjectListActivity.newInstance(context))
                                }
                            }
                            if (companyConfigFunctionalities.id.equals(cce.TASK_FOLLOW_UP, true)) {
                                itemView.findViewById<TextView>(R.id.tv_title).text = "Follow Up"
                                itemView.findViewById<ImageView>(R.id.iv_nav_icon).setImageResource(R.drawable.follow_up)
                                load(companyConfigFunctionalities.icon)
                                        .error(R.drawable.follow_up)
                                        .into(itemView.findViewById<ImageView>(R.id.iv_nav_icon))
                                itemView.setOnClickListener {
                                    context.startActivity(UserTaskListActivity.getInstance(context, "FOLLOWER"))
                                }
                            }
                        } else {
                            // Callers other than "TASK" reach only this branch, and OD_REQUEST
                            // opens the approval list.
                            if (companyConfigFunctionalities.id.equals(cce.OD_REQUEST, true)) {
                                itemView.findViewById<TextView>(R.id.tv_title).text = "Approver"
                                itemView.findViewById<ImageView>(R.id.iv_nav_icon).setImageResource(R.drawable.ic_approvals)
                                load(companyConfigFunctionalities.icon)
                                        .error(R.drawable.ic_approvals)
                                        .into(itemView.findViewById<ImageView>(R.id.iv_nav_icon))
                                itemView.setOnClickListener {
                                    context.startActivity(ApproveODListActivity.getInstance(context, 2))
                                }
                            }
                            if (companyConfigFunctionalities.id.equals(cce.OD_ATTENDANCE, true)) {
                                itemView.findViewById<TextView>(R.id.tv_title).text = "User"
                                itemView.findViewById<ImageView>(R.id.iv_nav_icon).setImageResource(R.drawable.user)
                                load(companyConfigFunctionalities.icon)
                                        .error(R.drawable.user)
                                        .into(itemView.findViewById<ImageView>(R.id.iv_nav_icon))
                                itemView.setOnClickListener {
                                    // The user OD list opens only when DialogUtils.checkLocation
                                    // returns true. Otherwise the no-GPS alert is shown and no
                                    // activity starts.
                                    if (DialogUtils.checkLocation(context))
                                        context.startActivity(UserODListActivity.getInstance(context))
                                    else
                                        DialogUtils.showAlertMessageNoGps(context)
                                }
                            }
                        }
                    }
        }
    }
}
