/*
 * Stand-in for vivo's ad SDK, which is not rebuilt here: the video events of an ad.
 */
package com.vivo.mobilead.unified.base.callback;

import com.vivo.mobilead.unified.base.VivoAdError;

public interface MediaListener
{
    void onVideoStart();

    void onVideoPlay();

    void onVideoPause();

    void onVideoCached();

    void onVideoError(VivoAdError vivoAdError);

    void onVideoCompletion();
}
