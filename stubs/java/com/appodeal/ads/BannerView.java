/* Stand-in for the Appodeal SDK: a plain banner view showing an "Ad" label; not the real SDK. */
package com.appodeal.ads;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

public class BannerView extends FrameLayout {
    BannerView(Context context) {
        super(context);
        TextView label = new TextView(context);
        label.setText("Ad");
        addView(label);
    }
}
