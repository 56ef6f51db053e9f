/*
 * Shows a long-duration toast built from the custom_toast layout, pinned to the top edge and
 * stretched across the screen, showing the given text.
 */
package ps.ethcloudfaucet.app.ui

import android.app.Activity
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import ps.ethcloudfaucet.app.R

object CustomToast {
    fun createCustomToast(activity: Activity, textS: String?) {
        val layoutInflater = activity.layoutInflater
        // If the activity has no frameLayout view, the cast gives null and the layout is inflated
        // with no parent.
        val toastView = layoutInflater.inflate(
            R.layout.custom_toast,
            activity.findViewById(R.id.frameLayout) as ViewGroup?
        )

        val text: TextView = toastView.findViewById(R.id.textView35)
        // A null textS leaves the label empty.
        text.text = textS

        val toast = Toast(activity)
        toast.setGravity(Gravity.TOP or Gravity.FILL_HORIZONTAL, 0, 0)
        toast.duration = Toast.LENGTH_LONG
        toast.view = toastView
        toast.show()
    }
}
