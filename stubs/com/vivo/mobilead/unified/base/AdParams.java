/*
 * Stand-in for vivo's ad SDK, which is not rebuilt here: what an ad is loaded with. The stand-in
 * holds no auction, video or refresh settings, so it takes the floor price, the video policy and
 * the refresh interval and keeps none of them.
 */
package com.vivo.mobilead.unified.base;

public class AdParams
{
    public final String posId;
    public final int width;//dp, 0 for auto
    public final int height;

    private AdParams(Builder builder)
    {
        posId = builder.posId;
        width = builder.width;
        height = builder.height;
    }

    public static class Builder
    {
        private final String posId;
        private int width;
        private int height;

        public Builder(String posId)
        {
            this.posId = posId;
        }

        public Builder setFloorPrice(int floorPrice)
        {
            return this;
        }

        public Builder setVideoPolicy(int videoPolicy)
        {
            return this;
        }

        public Builder setRefreshIntervalSeconds(int seconds)
        {
            return this;
        }

        public Builder setNativeExpressWidth(int width)
        {
            this.width = width;
            return this;
        }

        public Builder setNativeExpressHeight(int height)
        {
            this.height = height;
            return this;
        }

        public AdParams build()
        {
            return new AdParams(this);
        }
    }
}
