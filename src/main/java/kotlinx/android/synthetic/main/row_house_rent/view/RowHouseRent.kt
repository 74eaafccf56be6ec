/*
 * Typed lookups for the children of one row view: each extension property, when read on the row's
 * root View, searches that view's subtree by id and returns the match as the declared type.
 * Nothing is stored, so each read repeats the search, and a caller that touches a field often can
 * keep the result in a local.
 */
package kotlinx.android.synthetic.main.row_house_rent.view

import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.gardavik.R

val View.tvToolbarTitle: TextView get() = findViewById(R.id.tvToolbarTitle)
/**
 * The declared type of each property must match the class of the view with that id in the layout,
 * or reading it fails with a ClassCastException.
 */
val View.tv_delete: ImageView get() = findViewById(R.id.tv_delete)
val View.etFrom: TextInputEditText get() = findViewById(R.id.etFrom)
val View.etTo: TextInputEditText get() = findViewById(R.id.etTo)
val View.etAmount: TextInputEditText get() = findViewById(R.id.etAmount)
val View.etAprovedAmount: TextInputEditText get() = findViewById(R.id.etAprovedAmount)
val View.etFamilyName: TextInputEditText get() = findViewById(R.id.etFamilyName)
val View.etPanNumber: TextInputEditText get() = findViewById(R.id.etPanNumber)
val View.etAdress: TextInputEditText get() = findViewById(R.id.etAdress)
val View.etPermanentAddress: TextInputEditText get() = findViewById(R.id.etPermanentAddress)
val View.etPincode: TextInputEditText get() = findViewById(R.id.etPincode)
/**
 * tvCountry, tvstate and tvCity come back as AutoCompleteTextView, so callers can attach dropdown
 * adapters to them without a cast.
 */
val View.tvCountry: AutoCompleteTextView get() = findViewById(R.id.tvCountry)
val View.tvstate: AutoCompleteTextView get() = findViewById(R.id.tvstate)
val View.tvCity: AutoCompleteTextView get() = findViewById(R.id.tvCity)
val View.metro: CheckBox get() = findViewById(R.id.metro)
val View.btn_add_files: MaterialButton get() = findViewById(R.id.btn_add_files)
val View.fileSize: TextView get() = findViewById(R.id.fileSize)
