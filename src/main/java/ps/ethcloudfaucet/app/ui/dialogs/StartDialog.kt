/*
 * Shows a confirmation dialog whose text and OK action depend on the url passed in its argument
 * bundle. newInstance attaches the bundle; once the view exists, onViewCreated copies the bundle
 * into fields, fills the text and wires the buttons, in that order, because both later steps read
 * url. Two url substrings pick built-in strings and fixed callbacks. Any other non-empty url goes
 * to browserCallback. The callbacks live in the companion object, so every instance shares them.
 */
package ps.ethcloudfaucet.app.ui.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import java.util.Locale
import ps.ethcloudfaucet.app.R
import ps.ethcloudfaucet.app.databinding.StartDialogBinding

class StartDialog : DialogFragment() {

    /**
     * Set in onCreateView and cleared in onDestroy, so the !! in fillFields and initBtn hold only
     * because both run from onViewCreated.
     */
    private var vb: StartDialogBinding? = null
    private var title = ""
    private var description = ""
    private var url = ""
    private var ok = ""
    private var cancel = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        vb = StartDialogBinding.inflate(layoutInflater, container, false)
        return vb?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initFields()
        fillFields()
        initBtn()
    }

    /**
     * requireArguments throws if the dialog was built without a bundle. A missing key reads as an
     * empty string rather than null.
     */
    private fun initFields() {
        title = requireArguments().getString(titleExtra, "")
        description = requireArguments().getString(descriptionExtra, "")
        url = requireArguments().getString(urlExtra, "")
        ok = requireArguments().getString(okExtra, "")
        cancel = requireArguments().getString(cancelExtra, "")
    }

    /**
     * The window exists by onStart. Its attributes are copied out, changed and assigned back so
     * the window applies the new dim. dimAmount runs from 0 to 1, so 0.9 makes the screen behind
     * nearly black.
     */
    override fun onStart() {
        super.onStart()
        val dialog = dialog
        val lp = dialog?.window?.attributes
        lp?.dimAmount = 0.9f
        dialog?.window?.attributes = lp
    }

    private fun initBtn() {
        vb!!.let {
            it.btnOk.setOnClickListener {
                // Matching ignores case and looks for substrings, and the first matching branch
                // wins, so a url holding both substrings takes the first. Each branch dismisses
                // before running its action.
                if (url.lowercase(Locale.getDefault()).contains("bitlabs")) {
                    dismiss()
                    bitLabsCallback()
                } else if (url.lowercase(Locale.getDefault()).contains("offertoro")) {
                    dismiss()
                    offerToroCallback()
                } else if (url.isEmpty()) {
                    dismiss()
                } else {
                    dismiss()
                    browserCallback(url)
                }
            }
            it.btnCancel.setOnClickListener {
                dismiss()
            }
        }
    }

    private fun fillFields() {
        vb!!.let {
            // Uses the same substring tests, in the same order, as initBtn, so the text shown
            // matches what OK will do. For the two special urls, the bundle's title, description
            // and ok text are ignored.
            if (url.lowercase(Locale.getDefault()).contains("bitlabs")) {
                it.dialogTitle.text = getString(R.string.bitlabs_dialog_title)
                it.dialogDescription.text = getString(R.string.bitlabs_dialog_desc)
                it.tvOk.text = getString(R.string.dialog_ok_btn)
            } else if (url.lowercase(Locale.getDefault()).contains("offertoro")) {
                it.dialogTitle.text = getString(R.string.offertoro_dialog_title)
                it.dialogDescription.text = getString(R.string.offertoro_dialog_desc)
                it.tvOk.text = getString(R.string.dialog_ok_btn)
            } else {
                it.dialogTitle.text = title
                it.dialogDescription.text = description
                it.tvOk.text = ok
            }
            it.tvCancel.text = getString(R.string.btn_cancel)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        vb = null
    }

    companion object {

        // Actions run when the OK button is pressed, chosen by the kind of url
        var bitLabsCallback: () -> Unit = {}
        var offerToroCallback: () -> Unit = {}
        var browserCallback: (String) -> Unit = {}

        const val titleExtra = "titleExtra"
        const val descriptionExtra = "descriptionExtra"
        const val urlExtra = "urlExtra"
        const val okExtra = "okExtra"
        const val cancelExtra = "cancelExtra"

        /**
         * Keys in the bundle are expected to be the constants above.
         */
        fun newInstance(bundle: Bundle): StartDialog {
            val dialog = StartDialog()
            dialog.arguments = bundle
            return dialog
        }
    }
}
