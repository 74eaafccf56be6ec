/*
 * Lists attendance records saved offline for later sync, one row per record showing the day of
 * month, the check-in time and the check-out time. Each record stores its check-in and check-out
 * as serialized strings; the view holder turns each into a sync model with DataConverter, shifts
 * createdOn from UTC to local time through DateUtils, parses it, and formats "dd" and "HH:mm". The
 * day comes from the check-in when there is one, otherwise from the check-out.
 */
package com.gardavik.adapters.hr.attendance

import android.content.Context
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.gardavik.R
import com.gardavik.converters.DataConverter
import com.gardavik.models.odOffline.ODOfflineMainModel
import com.gardavik.utils.DateUtils
import com.gardavik.utils.StringUtils
import java.text.SimpleDateFormat
import java.util.Date

class OfflineAttendancesAdapter(private val context: Context, private val arrayList: ArrayList<ODOfflineMainModel>) :
    RecyclerView.Adapter<OfflineAttendancesAdapter.OfflineAttendanceViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OfflineAttendanceViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.row_attendance_for_sync, parent, false)
        return OfflineAttendanceViewHolder(view)
    }

    override fun onBindViewHolder(holder: OfflineAttendanceViewHolder, position: Int) {
        holder.bind(arrayList[position], position)
    }

    override fun getItemCount(): Int {
        return arrayList.size
    }

    /**
     * Each holder owns its own DataConverter, created once and reused for every record bound to
     * it.
     */
    class OfflineAttendanceViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val dataConverter = DataConverter()
        fun bind(odOfflineMainModel: ODOfflineMainModel, position: Int) {
            // Rows are recycled, so all three cells are cleared first; otherwise a failure further
            // down would leave a previous record's values on screen.
            itemView.findViewById<TextView>(R.id.tv_date).text = ""
            itemView.findViewById<TextView>(R.id.tv_in_time).text = ""
            itemView.findViewById<TextView>(R.id.tv_out_time).text = ""
            try {
                var sDate = ""
                // A check-in string that checkEmptyOrNull reduces to "" counts as missing and
                // shows "-" as the in time.
                if (StringUtils.checkEmptyOrNull(odOfflineMainModel.attendanceModelForCheckIn) != "") {
                    val rightNowModel =
                        dataConverter.stringToAttendanceSyncModel(odOfflineMainModel.attendanceModelForCheckIn)
                    val sfd = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'")
                    // uTCToLocal takes the same pattern for input and output, so its result parses
                    // with sfd; the quoted 'Z' is matched as literal text, not read as a zone.
                    var date = sfd.parse(rightNowModel.createdOn.let {
                        DateUtils.uTCToLocal(
                            "yyyy-MM-dd'T'HH:mm:ss'Z'",
                            "yyyy-MM-dd'T'HH:mm:ss'Z'", it
                        )
                    })
                    // DateFormat.format returns a CharSequence, hence the cast to String.
                    sDate = DateFormat.format("dd", date) as String
                    itemView.findViewById<TextView>(R.id.tv_date).text = sDate
                    var timeText = DateFormat.format("HH:mm", date) as String
                    itemView.findViewById<TextView>(R.id.tv_in_time).text = timeText
                } else {
                    itemView.findViewById<TextView>(R.id.tv_in_time).text = "-"
                }
                if (StringUtils.checkEmptyOrNull(odOfflineMainModel.attendanceModelForCheckOut) != "") {
                    val rightNowModel =
                        dataConverter.stringToAttendanceSyncModel(odOfflineMainModel.attendanceModelForCheckOut)
                    val sdFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'")
                    // When the check-out has no createdOn, the date-only attendanceDate is parsed
                    // instead, so the time is midnight and the out time shows "00:00".
                    val date: Date = if (StringUtils.checkEmptyOrNull(rightNowModel.createdOn) != "") {
                        sdFormat.parse(rightNowModel.createdOn.let {
                            DateUtils.uTCToLocal(
                                "yyyy-MM-dd'T'HH:mm:ss'Z'",
                                "yyyy-MM-dd'T'HH:mm:ss'Z'", it
                            )
                        })
                    } else {
                        val sdFormat1 = SimpleDateFormat("yyyy-MM-dd")
                        sdFormat1.parse(rightNowModel.attendanceDate)
                    }

                    var timeText = DateFormat.format("HH:mm", date) as String
                    itemView.findViewById<TextView>(R.id.tv_out_time).text = timeText
                    // The day is taken from the check-out only when the check-in did not already
                    // set it.
                    if (sDate == "") {
                        sDate = DateFormat.format("dd", date) as String
                        itemView.findViewById<TextView>(R.id.tv_date).text = sDate
                    }
                } else {
                    // A missing check-out leaves the out time blank, not "-" as for a missing
                    // check-in.
                    itemView.findViewById<TextView>(R.id.tv_out_time).text = ""
                }
            } catch (e: Exception) {
                // Any conversion or parse failure is only printed; the row keeps whatever cells
                // were set before the failure.
                e.printStackTrace()
            }
        }

    }


}
