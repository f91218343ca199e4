/*
 * Stand-in for vivo's ad SDK, which is not rebuilt here: its start-up. Ads load only in the
 * application that init was given a media id for.
 */
package com.vivo.mobilead.unified.base;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

public class VivoAdManager
{
    public static final String TAG = "VivoAdSDK";
    static Context initialised;

    public static void init(Context context, String mediaId)
    {
        Log.d(TAG, "init mediaId=" + mediaId);
        initialised = TextUtils.isEmpty(mediaId) ? null : context.getApplicationContext();
    }
}
