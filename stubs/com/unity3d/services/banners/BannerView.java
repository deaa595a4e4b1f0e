// Stand-in for Unity Ads' BannerView: a plain empty view whose load never completes.
package com.unity3d.services.banners;

import android.app.Activity;
import android.widget.FrameLayout;

/**
 * Unlike Unity Ads' real banner, setListener ignores its listener and load fetches nothing.
 */
public class BannerView extends FrameLayout {

    public BannerView(Activity activity, String placementId, UnityBannerSize size) {
        super(activity);
    }

    public void setListener(IListener listener) {
    }

    public void load() {
    }

    public interface IListener {

        void onBannerLoaded(BannerView bannerView);

        void onBannerFailedToLoad(BannerView bannerView, BannerErrorInfo errorInfo);

        void onBannerClick(BannerView bannerView);

        void onBannerLeftApplication(BannerView bannerView);
    }
}
