/*
 * Dialog that collects a free-text appellation and hands it to sendAppellationCallback as a
 * String, then closes. The text length is checked when the send button is tapped: input that fails
 * the check shows a CustomToast with the limit message and leaves the dialog open for editing.
 * Like the referral dialog, it holds its callback only in memory, so a system-recreated instance
 * dismisses itself in onCreate.
 */
package ps.ethcloudfaucet.app.ui.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.DialogFragment

import ps.ethcloudfaucet.app.R
import ps.ethcloudfaucet.app.databinding.DialogForAppellationBinding
import ps.ethcloudfaucet.app.ui.CustomToast

class AppellationDialog(private val sendAppellationCallback: (String) -> Unit = {}) : DialogFragment() {
    private var vb: DialogForAppellationBinding? = null
    // Valid only between onCreateView and onDestroy; reading it outside that window throws
    // IllegalStateException.
    private val binding get() = checkNotNull(vb)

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
        vb = DialogForAppellationBinding.inflate(inflater, container, false)
        return vb?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Listeners are attached once the view exists, since binding needs vb, which onCreateView
        // sets.
        initBtn()
    }

    private fun initBtn() {
        binding.button6.setOnClickListener {
            if (binding.userAppellation.text.length < 100) {
                CustomToast.createCustomToast(
                    requireActivity(),
                    getString(R.string.limit_text_appellation)
                )
            } else {
                sendAppellationCallback.invoke(binding.userAppellation.text.toString())
                this.dismiss()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        vb = null
    }
}
