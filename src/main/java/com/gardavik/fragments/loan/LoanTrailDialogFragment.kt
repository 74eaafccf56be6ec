/*
 * Dialog that shows a list of LoanTrailModel entries in a vertical RecyclerView, titled "Loan
 * Trail" or "Advance Trail". newInstance packs the list and the loan/advance flag into the
 * arguments bundle under two keys. onViewCreated reads them back through getDataFromBundle, sets
 * the title, wires the close icon to dismiss, and then builds the adapter from the list.
 */
package com.gardavik.fragments.loan

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.gardavik.R
import com.gardavik.adapters.loan.LoanTrailRecyclerAdapter
import com.gardavik.models.loan.LoanTrailModel

class LoanTrailDialogFragment : DialogFragment() {
    /**
     * Set to an empty list at the start of onViewCreated, then replaced by the list taken from the
     * arguments.
     */
    private var loanTrailList: ArrayList<LoanTrailModel>? = null
    private var adapter: LoanTrailRecyclerAdapter? = null
    /**
     * Compared case-insensitively with "LOAN". Any other value, including an empty one, gives the
     * advance title.
     */
    private var loanOrAdvance: String = ""

    /**
     * Declared as an instance method, so callers need an existing fragment to build a new one. The
     * bundle keys here must match the ones read in getDataFromBundle.
     */
    fun newInstance(loanTrailList: ArrayList<LoanTrailModel>, loanOrAdvance: String): LoanTrailDialogFragment {
        val bundle = Bundle()
        bundle.putParcelableArrayList("LOAN_TRAIL_LIST", loanTrailList)
        bundle.putString("LOAN_ADVANCE", loanOrAdvance)
        val fragment = LoanTrailDialogFragment()
        fragment.arguments = bundle
        return fragment
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.Theme_AppCompat_Dialog_Alert)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_loan_trail_dialog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Must run before getDataFromBundle, which dereferences loanTrailList with !!.
        loanTrailList = ArrayList()
        getDataFromBundle()
        if (loanOrAdvance.equals("LOAN", true)) {
            requireView().findViewById<TextView>(R.id.tvTitle).text = "Loan Trail"
        } else {
            requireView().findViewById<TextView>(R.id.tvTitle).text = "Advance Trail"
        }
        requireView().findViewById<ImageView>(R.id.ivCross).setOnClickListener {
            dismiss()
        }
        setTrailAdapter()

    }

    private fun getDataFromBundle() {
        val mArg = arguments
        if (mArg != null) {
            if (loanTrailList!!.size > 0) {
                loanTrailList!!.clear()
            }
            // A missing LOAN_ADVANCE entry turns into the text "null", which does not equal
            // "LOAN", so the advance title is shown.
            loanOrAdvance = mArg.getString("LOAN_ADVANCE").toString()
            // If the bundle has no list under this key, the field becomes null and the !! in
            // setTrailAdapter throws.
            loanTrailList = mArg.getParcelableArrayList("LOAN_TRAIL_LIST")
        }
    }

    private fun setTrailAdapter() {
        requireView().findViewById<RecyclerView>(R.id.loanTrailRecyclerView).layoutManager =
            LinearLayoutManager(requireActivity())
        adapter = LoanTrailRecyclerAdapter(
            requireActivity(),
            loanTrailList!!
        )
        requireView().findViewById<RecyclerView>(R.id.loanTrailRecyclerView).adapter = adapter
    }
}
