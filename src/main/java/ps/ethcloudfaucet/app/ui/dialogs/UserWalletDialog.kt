/*
 * Asks the user for a wallet address and runs transactionCallback only once the typed text matches
 * the address pattern. A text watcher revalidates after every edit. It keeps isWalletValid and the
 * field's error message in step, and OK reads that flag to decide whether to close. The keyboard's
 * editor action validates separately and hides the keyboard only for a valid address.
 */
package ps.ethcloudfaucet.app.ui.dialogs

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.DialogFragment
import kotlin.text.Regex
import ps.ethcloudfaucet.app.R
import ps.ethcloudfaucet.app.databinding.UserWalletDialogBinding

class UserWalletDialog(private val transactionCallback: () -> Unit = {}): DialogFragment() {

    private var vb: UserWalletDialogBinding? = null
    // Starts false and changes only in the text watcher, so pressing OK before typing just focuses
    // the input.
    private var isWalletValid = false

    // A dialog the system brings back (after a rotation or a process restore) has lost what it
    // was given, so it closes instead of offering an OK that does nothing
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        vb = UserWalletDialogBinding.inflate(inflater, container, false)
        return vb?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initBtn()
    }

    private fun initBtn() {
        vb!!.let { vb ->
            vb.outlinedTextInputEditText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                // Sets the flag and the error text together, so the visible error always agrees
                // with what OK will do.
                override fun afterTextChanged(s: Editable?) {
                    if (!checkValidWallet(s?.toString())){
                        isWalletValid = false
                        vb.outlinedTextField.error = getString(R.string.invalid_wallet)
                    } else {
                        isWalletValid = true
                        vb.outlinedTextField.error = null
                    }
                }
            })

            // Returning true consumes the action, hiding the keyboard and clearing focus.
            // Returning false on invalid text leaves the action to default handling.
            vb.outlinedTextInputEditText.setOnEditorActionListener() { _, _, _ ->
                if (checkValidWallet(vb.outlinedTextInputEditText.text.toString())) {
                    val inputManager = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    inputManager.hideSoftInputFromWindow(vb.outlinedTextInputEditText.windowToken, 0)
                    vb.outlinedTextInputEditText.clearFocus()
                    true
                } else false
            }

            // When the address is invalid the dialog stays open. When it is valid, the callback
            // runs before dismiss.
            vb.btnOk.setOnClickListener {
                if (!isWalletValid) this@UserWalletDialog.vb?.outlinedTextInputEditText?.requestFocus()
                else {
                        transactionCallback()
                        dismiss()
                    }
                }
                vb.btnCancel.setOnClickListener {
                    dismiss()
                }

            }
        }

    // Accepts Bitcoin-style addresses (prefix 1, 3 or bc1)
    private fun checkValidWallet(wallet: String?): Boolean {
        val pattern = Regex("([13]|bc1)[A-HJ-NP-Za-km-z1-9]{27,34}")
        return wallet?.let { pattern.matches(it) } == true
    }

    // Copies the attributes out, sets the dim and writes them back so the window applies it.
    override fun onStart() {
        super.onStart()
        val dialog = dialog
        val lp = dialog?.window?.attributes
        lp?.dimAmount = 0.9f
        dialog?.window?.attributes = lp
    }

    override fun onDestroy() {
        super.onDestroy()
        vb = null
    }
}
