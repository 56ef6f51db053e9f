/* Stand-in for the Vungle SDK: a plain banner view showing an "Ad" label; not the real SDK. */
package com.vungle.warren;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

public class VungleBanner extends FrameLayout {
    VungleBanner(Context context) {
        super(context);
        TextView label = new TextView(context);
        label.setText("Ad");
        addView(label);
    }
}
