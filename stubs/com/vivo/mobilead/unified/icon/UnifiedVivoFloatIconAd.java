/*
 * Stand-in for vivo's ad SDK, which is not rebuilt here: a float-icon ad, shown as an orange shape
 * at the screen's right edge until it is destroyed.
 */
package com.vivo.mobilead.unified.icon;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.UnifiedVivoBaseAd;
import com.vivo.mobilead.unified.nativead.VivoNativeExpressView;

public class UnifiedVivoFloatIconAd extends UnifiedVivoBaseAd<UnifiedVivoFloatIconAdListener>
{
    private VivoNativeExpressView icon;

    public UnifiedVivoFloatIconAd(Activity activity, AdParams params, UnifiedVivoFloatIconAdListener listener)
    {
        super(activity, params, listener);
    }

    public void loadAd()
    {
        load(listener::onAdReady, listener::onAdFailed);
    }

    public void showAd(Activity activity)
    {
        icon = new VivoNativeExpressView(activity, params, "Float ad", 0xFFE65100,
                ad -> listener.onAdShow(), ad -> listener.onAdClick(), ad -> listener.onAdClose());
        activity.addContentView(icon, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.CENTER_VERTICAL));
    }

    public void destroy()
    {
        if (icon != null && icon.getParent() != null)
        {
            ((ViewGroup) icon.getParent()).removeView(icon);
        }
        icon = null;
    }
}
