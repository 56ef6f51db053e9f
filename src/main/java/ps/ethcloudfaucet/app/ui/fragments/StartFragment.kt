/*
 * Shows one start page whose picture, background and description text all come from resource ids
 * passed in the fragment's arguments. newInstance attaches the caller's bundle, and onCreateView
 * inflates the binding. onViewCreated then applies the three ids, so the binding must exist before
 * fragmentInit runs.
 */
package ps.ethcloudfaucet.app.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import ps.ethcloudfaucet.app.databinding.StartFragmentBinding

class StartFragment : Fragment() {
    private var vb: StartFragmentBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        vb = StartFragmentBinding.inflate(inflater, container, false)
        return vb?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        fragmentInit()
    }

    private fun fragmentInit() {
        // The !! relies on onCreateView having set the binding first; requireArguments throws if
        // the fragment was built without a bundle.
        val vb = this.vb!!
        vb.startImg.setImageResource(this.requireArguments().getInt(IMG_ID_EXTRA))
        vb.startFragment.setBackgroundResource(this.requireArguments().getInt(BG_ID_EXTRA))
        vb.descriptionStartPage.text = resources.getString(this.requireArguments().getInt(DESCRIPTION_EXTRA_ID))
    }

    /**
     * These are the keys the caller must put in the bundle given to newInstance, each holding an
     * Int resource id.
     */
    companion object {
        const val IMG_ID_EXTRA = "img_id"
        const val BG_ID_EXTRA = "bg_img_id"
        const val DESCRIPTION_EXTRA_ID = "fragment_description"

        fun newInstance(bundle: Bundle): Fragment {
            val fragment = StartFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        vb = null
    }
}
