/*
 * Stand-in for vivo's ad SDK, which is not rebuilt here: a native express ad, whose ready view is
 * a blue shape of the size that the params ask for.
 */
package com.vivo.mobilead.unified.nativead;

import android.app.Activity;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.UnifiedVivoBaseAd;

public class UnifiedVivoNativeExpressAd extends UnifiedVivoBaseAd<UnifiedVivoNativeExpressAdListener>
{
    public UnifiedVivoNativeExpressAd(Activity activity, AdParams params, UnifiedVivoNativeExpressAdListener listener)
    {
        super(activity, params, listener);
    }

    public void loadAd()
    {
        load(() -> listener.onAdReady(new VivoNativeExpressView(activity, params, "Native ad", 0xFF1565C0,
                listener::onAdShow, listener::onAdClick, listener::onAdClose)), listener::onAdFailed);
    }
}
