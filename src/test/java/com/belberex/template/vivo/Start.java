package com.belberex.template.vivo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

/**
 * The start command: Android, here Robolectric, starts the manifest's launcher activity; then the
 * calls that the Unity game would make, named in the property "calls" as Method or Method=arg,
 * run one by one, and the log is printed. Surefire leaves it out: its name is no test's.
 */
@RunWith(RobolectricTestRunner.class)
public class Start
{
    //longer than every delay of the activity
    static final Duration DELAYS = Duration.ofSeconds(10);

    static ActivityController<? extends Activity> launch() throws ClassNotFoundException
    {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(launcher, intent).setup();
    }

    static void idle()
    {
        shadowOf(Looper.getMainLooper()).idleFor(DELAYS);
    }

    @Test
    public void start() throws Exception
    {
        ShadowLog.stream = System.out;
        Activity activity = launch().get();
        idle();
        for (String call : System.getProperty("calls", "").trim().split("\\s+"))
        {
            if (call.isEmpty())
            {
                continue;
            }
            System.out.println("--- " + call);
            String[] nameArg = call.split("=", 2);
            if (nameArg.length == 1)
            {
                activity.getClass().getMethod(nameArg[0]).invoke(activity);
            }
            else
            {
                activity.getClass().getMethod(nameArg[0], String.class).invoke(activity, nameArg[1]);
            }
            idle();
        }
    }
}
