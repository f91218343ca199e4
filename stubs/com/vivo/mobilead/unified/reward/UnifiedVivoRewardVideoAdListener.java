/*
 * Stand-in for vivo's ad SDK, which is not rebuilt here: the events of a reward video ad.
 */
package com.vivo.mobilead.unified.reward;

import com.vivo.mobilead.unified.base.VivoAdError;

public interface UnifiedVivoRewardVideoAdListener
{
    void onAdReady();

    void onAdShow();

    void onAdClose();

    void onAdFailed(VivoAdError vivoAdError);

    void onRewardVerify();

    void onAdClick();
}
