package com.gardavik.adapters.incomeTax.proof

import android.text.Editable
import android.text.TextWatcher

/**
 * Keeps the approved amount of row index of the adapter's list in step with its field.
 */
class ApprovedAmountTextWatcher(
    private val adapter: OtherSrcOfIncomeNewProofAdapter,
    private val index: Int
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        adapter.list[index].approvedAmount = s.toString().trim()
    }

    override fun afterTextChanged(s: Editable) {}
}
