/*
 * Stand-in for vivo's ad SDK, which is not rebuilt here: a banner ad, whose ready view is a green
 * shape that takes itself off the screen when it is closed.
 */
package com.vivo.mobilead.unified.banner;

import android.app.Activity;
import android.view.ViewGroup;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.UnifiedVivoBaseAd;
import com.vivo.mobilead.unified.nativead.VivoNativeExpressView;

public class UnifiedVivoBannerAd extends UnifiedVivoBaseAd<UnifiedVivoBannerAdListener>
{
    public UnifiedVivoBannerAd(Activity activity, AdParams params, UnifiedVivoBannerAdListener listener)
    {
        super(activity, params, listener);
    }

    public void loadAd()
    {
        load(() -> listener.onAdReady(new VivoNativeExpressView(activity, params, "Banner ad", 0xFF2E7D32,
                ad -> listener.onAdShow(), ad -> listener.onAdClick(), ad -> {
                    ((ViewGroup) ad.getParent()).removeView(ad);
                    listener.onAdClose();
                })), listener::onAdFailed);
    }
}
