/* Stand-in for the AdColony SDK: a plain banner view showing an "Ad" label; not the real SDK. */
package com.adcolony.sdk;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

public class AdColonyAdView extends FrameLayout {
    AdColonyAdView(Context context) {
        super(context);
        TextView label = new TextView(context);
        label.setText("Ad");
        addView(label);
    }
}
