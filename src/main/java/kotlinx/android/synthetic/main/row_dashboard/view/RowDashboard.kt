// The view accessors the Kotlin Android Extensions plugin generated for layout row_dashboard.
package kotlinx.android.synthetic.main.row_dashboard.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.gardavik.R

val View.iv_nav_icon: ImageView get() = findViewById(R.id.iv_nav_icon)
val View.tv_title: TextView get() = findViewById(R.id.tv_title)
