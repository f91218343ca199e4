/*
 * Stand-in for vivo's ad SDK, which is not rebuilt here: the events of an interstitial ad.
 */
package com.vivo.mobilead.unified.interstitial;

import com.vivo.mobilead.unified.base.VivoAdError;

public interface UnifiedVivoInterstitialAdListener
{
    void onAdReady();

    void onAdClick();

    void onAdShow();

    void onAdClose();

    void onAdFailed(VivoAdError vivoAdError);
}
