/*
 * Builds a confirm dialog for a workflow action on one submission. newInstance packs the
 * submission id, the proof flag and the first action's button text and engine state id into the
 * arguments, and onCreate copies them into fields. The view shows the button text as both title
 * and submit label. Submit passes the trimmed remark and the stored values to IncomeTaxViewModel.
 * When the view model's response LiveData emits a message, the dialog closes, a success dialog
 * shows the message, and closing that dialog finishes the host activity.
 */
package com.gardavik.fragments.taxation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView

import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProviders

import com.gardavik.R
import com.gardavik.models.incomeTax.proofSubmition.Data
import com.gardavik.repos.incomeTax.IncomeTaxRepo
import com.gardavik.utils.DialogUtils
import com.gardavik.viewmodels.taxform.IncomeTaxViewModel

/**
 * Confirms the chosen workflow action of a declaration (proof = false) or proof submission with a
 * remark, moves the submission to the action's state and closes the form that opened it.
 */
class ProofSubmittionDialogFragment : DialogFragment() {
    private var submissionId = 0
    private var proof = false
    private var buttonText = ""
    private var engineStateId = ""
    private lateinit var incomeTaxViewModel: IncomeTaxViewModel

    companion object {
        /**
         * Only the first entry of actions is read. With an empty list both strings are stored as
         * null, and onCreate turns them into empty text.
         */
        fun newInstance(submissionId: Int, actions: ArrayList<Data>, proof: Boolean): ProofSubmittionDialogFragment {
            val fragment = ProofSubmittionDialogFragment()
            fragment.arguments = Bundle().apply {
                putInt("submissionId", submissionId)
                putBoolean("proof", proof)
                putString("buttonText", actions.firstOrNull()?.buttonText)
                putString("engineStateId", actions.firstOrNull()?.engineStateId)
            }
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set here, before the dialog is built, so that the alert theme applies to
        // it.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.Theme_AppCompat_Light_Dialog_Alert)
        submissionId = requireArguments().getInt("submissionId")
        proof = requireArguments().getBoolean("proof")
        buttonText = requireArguments().getString("buttonText").orEmpty()
        engineStateId = requireArguments().getString("engineStateId").orEmpty()
        // The view model is scoped to this fragment, so it outlives a rotation. The factory is
        // only asked to build one when none exists yet for this fragment.
        incomeTaxViewModel = ViewModelProviders.of(this, IncomeTaxViewModel.Factory(IncomeTaxRepo()))
            .get(IncomeTaxViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_proof_submittion, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val etRemark = view.findViewById<EditText>(R.id.et_remark)
        val submitBtn = view.findViewById<TextView>(R.id.tv_submit)
        view.findViewById<TextView>(R.id.tv_title).text = buttonText
        submitBtn.text = buttonText
        view.findViewById<TextView>(R.id.tv_cancel).setOnClickListener { dismiss() }

        submitBtn.setOnClickListener {
            incomeTaxViewModel.hitUpdateProofSubmitionApi(
                requireContext(),
                etRemark.text.toString().trim(),
                submissionId,
                engineStateId,
                proof
            )
        }

        incomeTaxViewModel.updateSubmittionDraftResponse().observe(viewLifecycleOwner) { message ->
            val host = requireActivity()
            // host is taken before dismiss() because the success dialog's callback runs after this
            // fragment has left its activity. By then requireActivity() would throw.
            dismiss()
            // A blank message falls back to the action label; for example, button text Submit
            // gives Submit done.
            DialogUtils.showAttendanceSuccessDialog(host, message.ifEmpty { "$buttonText done" }) {
                host.finish()
            }
        }
    }
}
