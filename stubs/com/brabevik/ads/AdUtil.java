// Stand-in for the ad service: no ads load, so every call does nothing.
package com.brabevik.ads;

import android.app.Activity;

public class AdUtil {
    public void loadInterstitialAd(Activity activity, String adId) {
    }

    public void showInterstitialAd(Activity activity, String adId) {
    }

    public void destoryInterstitial() {
    }

    public void destroyBannerAd() {
    }

    public void hideBanner() {
    }

    public void bringBannerToFront() {
    }
}
