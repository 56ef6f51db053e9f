package ps.ethcloudfaucet.app.model.utils

import android.app.Activity
import android.graphics.Typeface
import android.view.View

import com.getkeepsafe.taptargetview.TapTarget
import com.getkeepsafe.taptargetview.TapTargetView

import ps.ethcloudfaucet.app.R

object TapTargetViewHelper {
    /**
     * Shows a one-off highlight around targetView; the user can dismiss it by tapping outside.
     */
    fun initTapTargetView(activity: Activity, targetView: View, title: String, description: String) {
        TapTargetView.showFor(
            activity, TapTarget.forView(
                targetView,
                title,
                description
            )
                .outerCircleColor(R.color.main_text_color)      // Specify a color for the outer circle
                .outerCircleAlpha(0.7f)            // Specify the alpha amount for the outer circle
                .targetCircleColor(R.color.white)   // Specify a color for the target circle
                .titleTextSize(24)                  // Specify the size (in sp) of the title text
                .titleTextColor(R.color.white)      // Specify the color of the title text
                .descriptionTextSize(20)            // Specify the size (in sp) of the description text
                .descriptionTextColor(R.color.alert_color)  // Specify the color of the description text
                .textColor(R.color.white)            // Specify a color for both the title and description text
                .textTypeface(Typeface.SANS_SERIF)  // Specify a typeface for the text
                .dimColor(R.color.black)            // Dim behind the view with the given color
                .drawShadow(true)
                .cancelable(true)
                .tintTarget(true)
                .transparentTarget(false)
                .targetRadius(60)
        )
    }
}
