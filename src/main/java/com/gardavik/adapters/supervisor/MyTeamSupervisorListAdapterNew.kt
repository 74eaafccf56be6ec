/*
 * Lists a supervisor's team members, with each row showing a photo, name, employee code,
 * designation and department. Tapping a row opens the attendance screen for that employee. Rows
 * are inflated through view binding, but the binding is not kept, so onBindViewHolder finds each
 * view by id on the row. setItems refills the list passed to the constructor in place and redraws
 * every row, so any caller holding that same list sees its contents replaced.
 */
package com.gardavik.adapters.supervisor

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.gardavik.R
import com.gardavik.activities.hr.attendance.SupervisorMarkAttendanceActivity
import com.gardavik.databinding.RowDailynewActivityBinding
import com.gardavik.models.myTeam.MyTeamModel
import com.squareup.picasso.Picasso
import de.hdodenhof.circleimageview.CircleImageView

class MyTeamSupervisorListAdapterNew(
    private val context: Context,
    private val arrayList: ArrayList<MyTeamModel>
) :
    RecyclerView.Adapter<MyTeamSupervisorListAdapterNew.ViewHolder>() {

    class ViewHolder(binding: RowDailynewActivityBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater: LayoutInflater = LayoutInflater.from(parent.context);
        val mBinding: RowDailynewActivityBinding =
            RowDailynewActivityBinding.inflate(inflater, parent, false)
        return ViewHolder(mBinding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        // Only the image load uses `it`; the text fields read the same entry again through
        // arrayList[position].
        arrayList[position].let {
            // Picasso loads the image asynchronously into the circular view and shows
            // user_icon_new if the load fails.
            Picasso.get()
                .load(it.employee.employeeImage)
                .error(R.drawable.user_icon_new)
                .into(holder.itemView.findViewById<CircleImageView>(R.id.ivMemberImage))

            holder.itemView.findViewById<TextView>(R.id.tvName).text =
                arrayList[position].employee.employeeName
            holder.itemView.findViewById<TextView>(R.id.tvEmpCode).text =
                arrayList[position].employee.employeeCode
            holder.itemView.findViewById<TextView>(R.id.tvDesignation).text =
                arrayList[position].employee.designation
            holder.itemView.findViewById<TextView>(R.id.tvDepartment).text =
                arrayList[position].employee.departmentName
            // The listener is set again on every bind, and it reads the entry at the position
            // captured during that bind.
            holder.itemView.setOnClickListener {
                // The employee code is converted to a string and trimmed, then passed to
                // getInstance, whose result is the Intent started here.
                context.startActivity(
                    SupervisorMarkAttendanceActivity.getInstance(
                        context,
                        arrayList[position].employee.employeeCode.toString().trim()
                    )
                )
            }
        }
    }

    fun setItems(newArrayList: ArrayList<MyTeamModel>) {
        // The old entries are cleared first, so an empty newArrayList leaves the adapter with zero
        // rows.
        this.arrayList.clear()
        if (newArrayList.size > 0) {
            this.arrayList.addAll(newArrayList)
        }
        // This rebinds every visible row with no item animations.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = arrayList.size
}
