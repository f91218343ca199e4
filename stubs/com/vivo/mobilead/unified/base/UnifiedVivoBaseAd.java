/*
 * Stand-in for vivo's ad SDK, which is not rebuilt here: what every ad of the stand-in holds, and
 * the load that they share.
 */
package com.vivo.mobilead.unified.base;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.vivo.mobilead.unified.base.callback.MediaListener;

import java.util.function.Consumer;

public abstract class UnifiedVivoBaseAd<L>
{
    protected final Activity activity;
    protected final AdParams params;
    protected final L listener;
    protected MediaListener mediaListener;

    protected UnifiedVivoBaseAd(Activity activity, AdParams params, L listener)
    {
        this.activity = activity;
        this.params = params;
        this.listener = listener;
    }

    public void setMediaListener(MediaListener mediaListener)
    {
        this.mediaListener = mediaListener;
    }

    /**
     * Reports on the main thread after the call returns, as a network load would.
     */
    protected void load(Runnable ready, Consumer<VivoAdError> failed)
    {
        Log.d(VivoAdManager.TAG, "load " + params.posId);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (activity.getApplicationContext() != VivoAdManager.initialised)
            {
                failed.accept(new VivoAdError(402, "the ad SDK is not initialised"));
            }
            else if (TextUtils.isEmpty(params.posId))
            {
                failed.accept(new VivoAdError(401, "empty position id"));
            }
            else
            {
                ready.run();
            }
        });
    }
}
