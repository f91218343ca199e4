package com.belberex.template.vivo;

import static com.belberex.template.vivo.Start.idle;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentCallbacks2;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Looper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;
import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class UnityPlayerActivityTest
{
    /**
     * The controller is kept so that tests can drive pause, stop, configuration change and destroy
     * on the same activity.
     */
    private ActivityController<? extends android.app.Activity> controller;
    private UnityPlayerActivity activity;

    @Before
    public void launch() throws Exception
    {
        // Start.launch calls setup(), so the activity has already been created, started and
        // resumed when each test begins.
        controller = Start.launch();
        // This cast throws ClassCastException if the manifest's launcher is some other activity.
        activity = (UnityPlayerActivity) controller.get();
    }

    /**
     * Each entry becomes "tag: msg"; for example, tag Unity with msg pause gives "Unity: pause".
     * ShadowLog keeps entries since the last clear, which is why tests clear it before counting.
     */
    private static List<String> log()
    {
        return ShadowLog.getLogs().stream().map(item -> item.tag + ": " + item.msg).collect(Collectors.toList());
    }

    /**
     * This counts whole-line matches only, so a line that merely contains the text is not counted.
     */
    private static long count(String line)
    {
        return log().stream().filter(line::equals).count();
    }

    private static List<String> gameMessages()
    {
        return log().stream().filter(line -> line.startsWith("Unity: UnitySendMessage")).collect(Collectors.toList());
    }

    /**
     * Unlike Start.idle, which advances 10 s, this advances an exact span so a timed step can be
     * caught at its edge.
     */
    private static void idleFor(long ms)
    {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    // the stand-in ad view that shows the word, or null
    private View ad(String word)
    {
        // The search starts at the decor view, so it also finds views added beside the content
        // with addContentView.
        return find(activity.getWindow().getDecorView(), word);
    }

    /**
     * The search is depth-first in child order and returns the first match. It gives back the
     * TextView's parent, which in VivoNativeExpressView is the ad view itself.
     */
    private static View find(View view, String word)
    {
        if (view instanceof TextView && word.contentEquals(((TextView) view).getText()))
        {
            return (View) view.getParent();
        }
        // For a view that is not a ViewGroup, the condition fails at once and no children are
        // searched.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++)
        {
            View found = find(((ViewGroup) view).getChildAt(i), word);
            if (found != null)
            {
                return found;
            }
        }
        return null;
    }

    /**
     * VivoNativeExpressView adds the text first and the Close button second, so child 1 is the
     * button; the click runs the ad's close callback.
     */
    private static void tapClose(View ad)
    {
        ((ViewGroup) ad).getChildAt(1).performClick();
    }

    @Test
    public void startsFromTheLauncherAndOpensAdsAfterTheDelays()
    {
        assertSame(activity.mUnityPlayer, ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
        assertEquals(1, count("logcatTag: success: true"));
        // At 2.5 s after launch the SDK has not been initialised yet; by 3 s it has been
        // initialised exactly once.
        idleFor(2500);
        assertEquals(0, count("VivoAdSDK: init mediaId=vivo-media-id"));
        idleFor(500);
        assertEquals(1, count("VivoAdSDK: init mediaId=vivo-media-id"));
        assertEquals(asList("Unity: UnitySendMessage ADEMPTY.SetAdTagToTrue()"), gameMessages());
    }

    @Test
    public void passesInputAndLifecycleToThePlayer()
    {
        MotionEvent touch = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0);
        assertTrue(activity.onTouchEvent(touch));
        assertTrue(activity.onGenericMotionEvent(touch));
        assertFalse(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A)));
        assertTrue(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_A)));
        // This constructor builds an ACTION_MULTIPLE key event carrying the characters "ab". Five
        // events go in above, and four injectEvent lines are expected.
        assertTrue(activity.dispatchKeyEvent(new KeyEvent(0, "ab", 0, 0)));
        assertEquals(4, log().stream().filter(line -> line.startsWith("Unity: injectEvent")).count());

        ShadowLog.clear();
        // The expected counts below cover everything logged since the clear: this one lifecycle
        // cycle plus the memory and focus calls after it.
        controller.pause().stop().start().resume();
        activity.onLowMemory();
        activity.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW);
        activity.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL);
        activity.onWindowFocusChanged(true);
        assertEquals(2, count("Unity: pause"));
        assertEquals(2, count("Unity: resume"));
        assertEquals(2, count("Unity: lowMemory"));
        assertEquals(1, count("Unity: windowFocusChanged true"));

        Configuration landscape = new Configuration(activity.getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        // Robolectric recreates the activity on a configuration change that the manifest does not
        // declare as handled. assertSame therefore requires the activity to handle orientation
        // changes itself.
        controller.configurationChange(landscape);
        assertSame(activity, controller.get());
        assertEquals(1, log().stream().filter(line -> line.startsWith("Unity: configurationChanged")).count());

        controller.pause().stop().destroy();
        assertEquals(1, count("Unity: quit"));
    }

    @Test
    public void rewardVideoSendsTheIndexThenFailOnClose()
    {
        // Idling first lets the delayed SDK init run; without it, the load fails, as the next test
        // shows.
        idle();
        ShadowLog.clear();
        // The index given is expected to come back first, then fail when the ad closes.
        activity.ADShowReward("3");
        idle();
        assertEquals(asList("Unity: UnitySendMessage ADEMPTY.ReceiveRewardFromAndroid(3)",
                "Unity: UnitySendMessage ADEMPTY.ReceiveRewardFromAndroid(fail)"), gameMessages());
        assertEquals("奖励已发放!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rewardBeforeAdsInitSendsFail()
    {
        // There is no idle here, so the SDK is still uninitialised and the stub's posted load
        // reports error 402. idleFor(0) runs that posted task without moving the clock.
        activity.ADShowReward("3");
        idleFor(0);
        assertEquals(asList("Unity: UnitySendMessage ADEMPTY.ReceiveRewardFromAndroid(fail)"), gameMessages());
        assertEquals("视频未播放完成, 未获得奖励!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void autoRewardVideoPlaysOnlyOnceAdsAreOpen()
    {
        activity.ADShowAutoRewardVideo();
        idle();
        // The first call happens before ads are open; even though the idle then runs init, that
        // call must not request a load at all.
        assertEquals(0, count("VivoAdSDK: load vivo-reward-pos-id"));
        ShadowLog.clear();
        activity.ADShowAutoRewardVideo();
        idle();
        assertEquals(1, count("logcatTag: onRewardVerify"));
        assertEquals(asList("Unity: UnitySendMessage ADEMPTY.ReceiveRewardFromAndroid(fail)",
                "Unity: UnitySendMessage ADEMPTY.ReceiveRewardFromAndroid(fail)"), gameMessages());
    }

    @Test
    public void interstitialsTakeTurnsAsImageAndVideo()
    {
        idle();
        ShadowLog.clear();
        activity.ADShowChaPing();
        idle();
        activity.ADShowChaPing();
        idle();
        // Only these lines are kept, so the assertion checks their order and ignores everything
        // else.
        List<String> shown = asList("logcatTag: onAdReady", "logcatTag: onAdShow", "logcatTag: onAdClose",
                "logcatTag: onVideoStart", "logcatTag: onVideoCompletion",
                "VivoAdSDK: interstitial image shown", "VivoAdSDK: interstitial video played");
        assertEquals(asList("logcatTag: onAdReady", "VivoAdSDK: interstitial image shown", "logcatTag: onAdShow", "logcatTag: onAdClose",
                "logcatTag: onAdReady", "VivoAdSDK: interstitial video played", "logcatTag: onAdShow", "logcatTag: onVideoStart",
                "logcatTag: onVideoCompletion", "logcatTag: onAdClose"),
                log().stream().filter(shown::contains).collect(Collectors.toList()));
    }

    @Test
    public void nativeAdShowsCentredAndItsCloseRemovesTheContainer()
    {
        idle();
        activity.ADShowNative();
        idle();
        View ad = ad("Native ad");
        FrameLayout container = (FrameLayout) ad.getParent();
        // The ad's width is 300 dp turned into pixels, as VivoNativeExpressView does with the
        // params' width; at density 2 this would be 600 px.
        assertEquals(Gravity.CENTER, ((FrameLayout.LayoutParams) container.getLayoutParams()).gravity);
        assertEquals((int) (300 * activity.getResources().getDisplayMetrics().density), ad.getLayoutParams().width);
        assertEquals(1, count("logcatTag: onAdShow 原生广告显示"));

        // Closing must empty the container and detach it; the next show must build a new
        // container, not reuse the old one.
        tapClose(ad);
        assertEquals(0, container.getChildCount());
        assertNull(container.getParent());
        activity.ADShowNative();
        idle();
        assertNotSame(container, ad("Native ad").getParent());
    }

    @Test
    public void floatIconShowsAfterStartAndItsCloseDestroysIt()
    {
        // The float icon appears without any call, once the start-up delays have run.
        idle();
        View icon = ad("Float ad");
        assertNotNull(icon);
        tapClose(icon);
        assertNull(ad("Float ad"));
    }

    @Test
    public void bannerShowsAtTheBottomAfterTheDelayAndComesBackAfterClose()
    {
        idle();
        activity.ADShowBanner();
        // The banner appears exactly 6000 ms after it is asked for: absent at 5999 ms, present at
        // 6000 ms. It comes back the same 6000 ms after it is closed.
        idleFor(5999);
        assertNull(ad("Banner ad"));
        idleFor(1);
        View banner = ad("Banner ad");
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, ((FrameLayout.LayoutParams) ((View) banner.getParent()).getLayoutParams()).gravity);

        tapClose(banner);
        assertNull(ad("Banner ad"));
        idleFor(5999);
        assertNull(ad("Banner ad"));
        idleFor(1);
        assertNotNull(ad("Banner ad"));
    }

    @Test
    public void closedAdsLoadNothingUntilOpenedAgain()
    {
        idle();
        ShadowLog.clear();
        activity.ADShowBanner();
        activity.CloseAD();
        activity.ADShowReward("1");
        activity.ADShowChaPing();
        activity.ADShowNative();
        // The banner asked for before CloseAD is due within the 10 s idle. Its load is expected
        // not to happen either, so CloseAD must also stop a pending delayed show.
        activity.ADShowBanner();
        idle();
        assertEquals(5, log().stream().filter(line -> line.endsWith("广告已关闭")).count());
        assertFalse(log().stream().anyMatch(line -> line.startsWith("VivoAdSDK: load")));

        // After OpenAD, loading works again.
        activity.OpenAD();
        activity.ADShowChaPing();
        idle();
        assertEquals(1, count("VivoAdSDK: interstitial image shown"));
    }

    @Test
    public void loginAsksVivosSdkAndPrivacyPolicyLogs()
    {
        activity.vivoLogin();
        activity.YinSiZhengCe();
        assertEquals(1, count("VivoUnionSDK: login: the vivo account sign-in would open here"));
        assertEquals(1, count("logcatTag: YinSiZhengCe() 展示隐私政策"));
    }

    @Test
    public void backOpensVivosExitDialogWhoseConfirmQuits()
    {
        // Back is expected to be consumed and to open the exit dialog; Cancel must leave the
        // activity running.
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(activity.isFinishing());

        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        // Throwing from checkExit stops System.exit from ending the test JVM. The empty
        // checkPermission allows everything else, including the later reset. This needs a JVM that
        // still allows a security manager to be set.
        System.setSecurityManager(new SecurityManager()
        {
            @Override
            public void checkExit(int status)
            {
                throw new SecurityException("exit " + status);
            }

            @Override
            public void checkPermission(Permission perm)
            {
            }
        });
        try
        {
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            idle();
            fail("ADShowQuit ends the process");
        }
        catch (SecurityException e)
        {
            // Exit status 0 is expected.
            assertEquals("exit 0", e.getMessage());
        }
        finally
        {
            // The security manager is removed even when the assertion fails, so that later tests
            // run without it.
            System.setSecurityManager(null);
        }
        // The activity must have been finished before the exit was attempted.
        assertTrue(activity.isFinishing());
    }
}
