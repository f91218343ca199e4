/*
 * Stand-in for vivo's ad SDK, which is not rebuilt here: a reward video ad, whose video plays to
 * its end, earns the reward and is closed.
 */
package com.vivo.mobilead.unified.reward;

import android.app.Activity;
import android.util.Log;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.UnifiedVivoBaseAd;
import com.vivo.mobilead.unified.base.VivoAdManager;

public class UnifiedVivoRewardVideoAd extends UnifiedVivoBaseAd<UnifiedVivoRewardVideoAdListener>
{
    public UnifiedVivoRewardVideoAd(Activity activity, AdParams params, UnifiedVivoRewardVideoAdListener listener)
    {
        super(activity, params, listener);
    }

    public void loadAd()
    {
        load(listener::onAdReady, listener::onAdFailed);
    }

    public void showAd(Activity activity)
    {
        Log.d(VivoAdManager.TAG, "reward video played to its end");
        listener.onAdShow();
        mediaListener.onVideoStart();
        mediaListener.onVideoCompletion();
        listener.onRewardVerify();
        listener.onAdClose();
    }
}
