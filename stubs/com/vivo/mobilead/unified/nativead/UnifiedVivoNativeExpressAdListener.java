/*
 * Stand-in for vivo's ad SDK, which is not rebuilt here: the events of a native express ad.
 */
package com.vivo.mobilead.unified.nativead;

import com.vivo.mobilead.unified.base.VivoAdError;

public interface UnifiedVivoNativeExpressAdListener
{
    void onAdReady(VivoNativeExpressView adView);

    void onAdClick(VivoNativeExpressView adView);

    void onAdShow(VivoNativeExpressView adView);

    void onAdClose(VivoNativeExpressView adView);

    void onAdFailed(VivoAdError vivoAdError);
}
