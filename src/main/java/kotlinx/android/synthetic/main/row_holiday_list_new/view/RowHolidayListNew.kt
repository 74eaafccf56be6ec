// The view accessors the Kotlin Android Extensions plugin generated for layout row_holiday_list_new.
package kotlinx.android.synthetic.main.row_holiday_list_new.view

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.gardavik.R

val View.llMain: LinearLayout get() = findViewById(R.id.llMain)
val View.tvSerialNo: TextView get() = findViewById(R.id.tvSerialNo)
val View.tvDate: TextView get() = findViewById(R.id.tvDate)
val View.tvHolidayName: TextView get() = findViewById(R.id.tvHolidayName)
