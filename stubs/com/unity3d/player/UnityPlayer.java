/*
 * Stand-in for the Unity engine's player, which is not rebuilt here: a plain view that logs each
 * call it gets, and each message that the game would receive.
 */
package com.unity3d.player;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.util.Log;
import android.view.InputEvent;
import android.widget.FrameLayout;

public class UnityPlayer extends FrameLayout
{
    private static final String TAG = "Unity";

    public UnityPlayer(Context context)
    {
        super(context);
        setBackgroundColor(Color.BLACK);
    }

    public static void UnitySendMessage(String gameObject, String method, String arg)
    {
        Log.d(TAG, "UnitySendMessage " + gameObject + "." + method + "(" + arg + ")");
    }

    public boolean injectEvent(InputEvent event)
    {
        Log.d(TAG, "injectEvent " + event);
        return true;
    }

    public void pause()
    {
        Log.d(TAG, "pause");
    }

    public void resume()
    {
        Log.d(TAG, "resume");
    }

    public void lowMemory()
    {
        Log.d(TAG, "lowMemory");
    }

    public void quit()
    {
        Log.d(TAG, "quit");
    }

    public void configurationChanged(Configuration newConfig)
    {
        Log.d(TAG, "configurationChanged " + newConfig);
    }

    public void windowFocusChanged(boolean hasFocus)
    {
        Log.d(TAG, "windowFocusChanged " + hasFocus);
    }
}
