/*
 * Stand-in for Pangle's ad SDK, which is not rebuilt here: start succeeds, and the SDK is ready
 * from then on.
 */
package com.bytedance.sdk.openadsdk;

public class TTAdSdk
{
    private static boolean ready;

    public interface Callback
    {
        void success();

        void fail(int code, String msg);
    }

    public static void start(Callback callback)
    {
        ready = true;
        callback.success();
    }

    public static boolean isSdkReady()
    {
        return ready;
    }
}
