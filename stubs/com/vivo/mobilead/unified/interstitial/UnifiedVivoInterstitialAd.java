/*
 * Stand-in for vivo's ad SDK, which is not rebuilt here: an interstitial ad, image or video, that
 * is shown and closed at once.
 */
package com.vivo.mobilead.unified.interstitial;

import android.app.Activity;
import android.util.Log;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.UnifiedVivoBaseAd;
import com.vivo.mobilead.unified.base.VivoAdManager;

public class UnifiedVivoInterstitialAd extends UnifiedVivoBaseAd<UnifiedVivoInterstitialAdListener>
{
    public UnifiedVivoInterstitialAd(Activity activity, AdParams params, UnifiedVivoInterstitialAdListener listener)
    {
        super(activity, params, listener);
    }

    public void loadAd()
    {
        load(listener::onAdReady, listener::onAdFailed);
    }

    public void loadVideoAd()
    {
        loadAd();
    }

    public void showAd()
    {
        Log.d(VivoAdManager.TAG, "interstitial image shown");
        listener.onAdShow();
        listener.onAdClose();
    }

    public void showVideoAd(Activity activity)
    {
        Log.d(VivoAdManager.TAG, "interstitial video played");
        listener.onAdShow();
        mediaListener.onVideoStart();
        mediaListener.onVideoCompletion();
        listener.onAdClose();
    }
}
