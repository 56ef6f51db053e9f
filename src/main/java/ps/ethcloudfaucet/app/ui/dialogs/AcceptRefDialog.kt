/*
 * Confirmation dialog for a referral code: it shows refCode inside the accept_ref_code string and
 * runs callback only when the user taps accept, closing after either button. Both arguments come
 * through the constructor, so they exist only in the instance the caller built, which is why a
 * recreated dialog dismisses itself.
 */
package ps.ethcloudfaucet.app.ui.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.DialogFragment

import ps.ethcloudfaucet.app.R
import ps.ethcloudfaucet.app.databinding.AcceptRefDialogBinding

@Suppress("DEPRECATION")
class AcceptRefDialog(private val refCode: String = "", private val callback: () -> Unit = {}) : DialogFragment() {

    private var vb: AcceptRefDialogBinding? = null
    // Throws IllegalStateException if used before onCreateView inflates the layout or after
    // onDestroy clears it.
    private val binding: AcceptRefDialogBinding get() = checkNotNull(vb)

    // A dialog the system brings back (after a rotation or a process restore) has lost what it
    // was given, so it closes instead of offering an OK that does nothing
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        vb = AcceptRefDialogBinding.inflate(inflater, container, false)
        initInterface()
        return vb?.root
    }

    override fun onStart() {
        super.onStart()
        val params = dialog?.window?.attributes
        // Set in onStart, once the dialog window exists, to dim the screen behind it almost fully.
        params?.dimAmount = 0.9f
        dialog?.window?.attributes = params
    }

    private fun initInterface(){
        initBtn()
        binding.tvAlert.text = String.format(getString(R.string.accept_ref_code), refCode)
    }

    private fun initBtn(){
        binding.btnCancel.setOnClickListener{
            this.dismiss()
        }

        binding.btnAccept.setOnClickListener{
            // The callback runs before dismiss, so it fires while the dialog is still showing.
            callback.invoke()
            this.dismiss()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        vb = null
    }
}
