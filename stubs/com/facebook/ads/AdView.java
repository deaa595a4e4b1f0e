// Stand-in for Audience Network's AdView: a plain empty view whose load never completes.
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout implements Ad {

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    public void setAdListener(AdListener adListener) {
    }

    @Override
    public void loadAd() {
    }

    @Override
    public void destroy() {
    }
}
