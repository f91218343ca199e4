/*
 * Stand-in for vivo's ad SDK, which is not rebuilt here: the events of a float-icon ad.
 */
package com.vivo.mobilead.unified.icon;

import com.vivo.mobilead.unified.base.VivoAdError;

public interface UnifiedVivoFloatIconAdListener
{
    void onAdReady();

    void onAdClick();

    void onAdShow();

    void onAdClose();

    void onAdFailed(VivoAdError vivoAdError);
}
