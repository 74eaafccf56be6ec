/*
 * Shows holidays as numbered rows, each with a formatted date and a name. onBindViewHolder passes
 * the context, the model and the position to the holder's bind. The position decides both the
 * alternating background and the serial number. The date and the name each pass through
 * StringUtils.checkEmptyOrNullReturnHyphen before they are set. Any exception during bind is
 * printed, which can leave the row only partly filled.
 */
package com.gardavik.adapters

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.gardavik.R
import com.gardavik.models.HolidayModel
import com.gardavik.utils.DateUtils
import com.gardavik.utils.StringUtils
import kotlinx.android.synthetic.main.row_holiday_list_new.view.*
import java.util.ArrayList

class HolidayListAdapter(private val context: Context, private val holidayArrayList: ArrayList<HolidayModel>) :
    RecyclerView.Adapter<HolidayListAdapter.HolidayListViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HolidayListViewHolder {
        return HolidayListViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.row_holiday_list_new,
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: HolidayListViewHolder, position: Int) {
        holder.bind(context, holidayArrayList[position], position)
    }

    override fun getItemCount(): Int {
        return holidayArrayList.size
    }

    class HolidayListViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(context: Context, holidayModel: HolidayModel, position: Int) {
            try {

                // Alternate row background colours
                if (position % 2 == 0) {
                    // Positions 0, 2, 4 get the light tint and positions 1, 3, 5 get white, so
                    // neighbouring rows always differ.
                    itemView.llMain.setBackgroundColor((Color.parseColor("#f7fcff")))
                } else {
                    itemView.llMain.setBackgroundColor((Color.parseColor("#ffffff")))
                }

                // The serial number is one-based: the row at position 4 shows "5".
                itemView.tvSerialNo.text = (position + 1).toString()
                // The stored timestamp is parsed with the pattern yyyy-MM-dd'T'HH:mm:ss.SSSZ,
                // which needs a numeric zone offset, and is shown as day/month/year.
                itemView.tvDate.text = StringUtils.checkEmptyOrNullReturnHyphen(
                    DateUtils.getFormattedDate(
                        holidayModel.date,
                        "yyyy-MM-dd'T'HH:mm:ss.SSSZ", "dd/MM/yyyy"
                    )
                )
                // capitalize only upper-cases the first character, so "republic day" becomes
                // "Republic day" and the rest of the name stays as it was.
                itemView.tvHolidayName.text =
                    StringUtils.checkEmptyOrNullReturnHyphen(holidayModel.name).capitalize()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

    }
}
