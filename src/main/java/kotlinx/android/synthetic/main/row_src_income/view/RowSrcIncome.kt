/*
 * Extension properties over a row's root View that find its toolbar title, delete icon, company
 * picker, amount fields and attachment controls by id on every read. Four names repeat those of
 * the house-rent row in another package, so a file that imports both packages by wildcard cannot
 * use them without an import alias.
 */
package kotlinx.android.synthetic.main.row_src_income.view

import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.ImageView
import android.widget.TextView
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.gardavik.R

val View.tvToolbarTitle: TextView get() = findViewById(R.id.tvToolbarTitle)
val View.tv_delete: ImageView get() = findViewById(R.id.tv_delete)
val View.tvComp: AutoCompleteTextView get() = findViewById(R.id.tvComp)
val View.thresholdCapAmount: TextView get() = findViewById(R.id.thresholdCapAmount)
val View.etAcualIncome: TextInputEditText get() = findViewById(R.id.etAcualIncome)
val View.etAmountApproved: TextInputEditText get() = findViewById(R.id.etAmountApproved)
val View.btn_add_files: MaterialButton get() = findViewById(R.id.btn_add_files)
val View.fileSize: TextView get() = findViewById(R.id.fileSize)
