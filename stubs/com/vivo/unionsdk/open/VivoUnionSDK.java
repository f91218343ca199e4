/*
 * Stand-in for vivo's game SDK and its sign-in, which are not rebuilt here: login only logs, and
 * exit shows a plain confirm/cancel dialog.
 */
package com.vivo.unionsdk.open;

import android.app.Activity;
import android.app.AlertDialog;
import android.util.Log;

public class VivoUnionSDK
{
    public static void login(Activity activity)
    {
        Log.d("VivoUnionSDK", "login: the vivo account sign-in would open here");
    }

    public static void exit(Activity activity, final VivoExitCallback callback)
    {
        new AlertDialog.Builder(activity)
                .setMessage("Quit the game?")
                .setPositiveButton("Quit", (dialog, which) -> callback.onExitConfirm())
                .setNegativeButton("Cancel", (dialog, which) -> callback.onExitCancel())
                .show();
    }
}
