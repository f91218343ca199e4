/*
 * Bridges a Unity game to the vivo ad and account SDKs: Unity calls the public ADShow*, login,
 * open/close and quit methods, and these build an ad request, load it, and show it from a listener
 * callback. Every ad load is async, and the static nested listeners write results back into the
 * activity's fields: the native view, the interstitial material type and the reward flag and
 * index. Results go to the Unity GameObject "ADEMPTY" through UnitySendMessage and to the user as
 * toasts. CanShowAD is a master switch checked at the entry points, while EnableAD is decided
 * about three seconds after onCreate by comparing the current time with a fixed build time. The
 * activity also hosts the UnityPlayer and forwards lifecycle, input and memory events to it.
 */
package com.belberex.template.vivo;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.unity3d.player.UnityPlayer;
import com.vivo.mobilead.unified.banner.UnifiedVivoBannerAd;
import com.vivo.mobilead.unified.banner.UnifiedVivoBannerAdListener;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.icon.UnifiedVivoFloatIconAd;
import com.vivo.mobilead.unified.icon.UnifiedVivoFloatIconAdListener;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAd;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAdListener;
import com.vivo.mobilead.unified.nativead.UnifiedVivoNativeExpressAd;
import com.vivo.mobilead.unified.nativead.UnifiedVivoNativeExpressAdListener;
import com.vivo.mobilead.unified.nativead.VivoNativeExpressView;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAd;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAdListener;
import com.vivo.unionsdk.open.VivoExitCallback;
import com.vivo.unionsdk.open.VivoUnionSDK;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import sdk.maneger.AdsManager;

public class UnityPlayerActivity extends Activity
{
    //region define
    public static String QuDao;
    /**
     * Both statics are set to the running activity in onCreate and are null before it;
     * CreateNativeLayout builds its container through act.
     */
    public static UnityPlayerActivity mActivity;
    public static UnityPlayerActivity act;
    /**
     * Created in onCreate and used as the entire content view; the lifecycle, input and memory
     * overrides below all forward to it, so none may run before onCreate.
     */
    protected UnityPlayer mUnityPlayer;
    private FrameLayout flContainer;//Banner容器
    public static final String TAG = "logcatTag";
    /**
     * Shared main-looper handler for banner delays and toasts, so posted work runs on the UI
     * thread even when the caller is an SDK callback or Unity.
     */
    public static final Handler MainHandler = new Handler(Looper.getMainLooper());
    public static String platformName = "VIVO";  //平台名称


    /**
     * 广告总开关
     */
    public boolean CanShowAD = true;
    //是否到达广告开启时间
    private boolean EnableAD = false;

    //region 原生模板参数
    //原生模板广告参数
    private int banner_refreshIntervalSeconds = 30; // 广告自动刷新间隔时间(秒)
    /**
     * Floor price strings go through getInputFloorPrice, so "0" becomes 0 and an empty or
     * non-integer string becomes -1.
     */
    private String cpFloorPrice = "0"; //期望的底价金额
    private boolean autoHeight_Native = true; //原生模板广告的高度是否自适应
    /**
     * Width is sent to the builder only when autoWidth_Native is false, and height only when
     * autoHeight_Native is false; with these defaults only the 300 width is sent.
     */
    private boolean autoWidth_Native = false; //原生模板广告的宽度是否自适应
    private int width_Native = 300; //原生模板广告的宽
    private int height_Native = 300; //原生模板广告的高

    //插屏参数
    private int delayTODO = 3000;
    /**
     * Milliseconds between a banner request (or a banner close) and the next loadBannerAd run.
     */
    private int delay_banner = 6000;//banner展示延迟时间
    /**
     * Each load replaces these with a new instance, so listener calls such as showImgAd act on
     * whatever the field holds when the callback fires.
     */
    private UnifiedVivoBannerAd bannerAd;
    private UnifiedVivoFloatIconAd floatIconAd;
    private UnifiedVivoInterstitialAd interstitialAd;

    //插屏原生广告参数
    private boolean isPlaying_Native = false;//原生视频是否正在播放
    /**
     * Null until CreateNativeLayout runs and null again after DestroyNativeLayout; native
     * onAdClose dereferences it before destroying it.
     */
    private FrameLayout container_Native;
    /**
     * Filled by NativeExpressAdListener.onAdReady just before showNativeAd adds it to
     * container_Native.
     */
    private VivoNativeExpressView nativeExpressView;//加载完成的原生模板广告
    private String nativeFloorPrice = "0";//期望的底价金额
    private boolean isCanShowNative = true;// 是否能展示原生广告
    /**
     * Holds the type of the interstitial last requested: ADShowChaPing reads it to pick the other
     * type, and InterstitialAdListener reads it to pick the show method.
     */
    private int materialType = 2;//素材类型：1 为图文，其余为视频
    //endregion

    //激励视频
    private String rewardFloorPrice = "0";
    //激励视频奖励回传给Unity的值
    private String rewardIndex = "";
    /**
     * Set true by loadRewardAd and cleared on the first onAdReady, so one request shows at most
     * one video.
     */
    private boolean isLoadAndShow;//加载完成后是否立即展示
    /**
     * Applied to both the reward video and the video interstitial builders.
     */
    private int videoPolicy = 1;
    private UnifiedVivoRewardVideoAd rewardVideoAd;
    //endregion

    //游戏动作定义
    public void vivoLogin()
    {
        Log.d(TAG, "vivoLogin() 账户登录方法调用...");
        // Login is handed to VivoUnionSDK with this activity; no login result is handled here.
        VivoUnionSDK.login(this);
    }

    public void ADShowReward(String adindex)
    {
        // The switch is checked before rewardIndex is stored, so a blocked call leaves the
        // previous index in place.
        if (ADClosed("ADShowReward")) return;
        Log.d(TAG, "ADShowReward 播放激励广告!");
        rewardIndex = adindex;
        // onRewardVerify later sends this exact rewardIndex string back to Unity.
        loadRewardAd();
    }

    //图片与视频插屏轮流加载
    public void ADShowChaPing()
    {
        if (ADClosed("ADShowChaPing")) return;
        // Alternates by the last requested type: starting from 2, the first call loads an image ad
        // and sets 1, the next loads a video and sets 2, and so on.
        if (materialType == 1)
        {
            loadVideoAd();
        }
        else
        {
            loadImgAd();
        }
    }

    //展示原生
    public void ADShowNative()
    {
        if (ADClosed("ADShowNative")) return;
        // The container must exist before loading, because onAdReady adds the view straight into
        // container_Native.
        CreateNativeLayout();
        loadNativeAd();
    }

    public void ADShowBanner()
    {
        if (ADClosed("ADShowBanner")) return;
        // Nothing shows at once; the banner loads delay_banner ms later, and each call posts one
        // more run of the same task.
        delayShowBannerAd();
    }

    public void CloseAD()
    {
        Log.d(TAG, "CloseAD: 关闭广告");
        // Only later requests are blocked; ads already on screen stay, and a pending banner task
        // stops at the check inside loadBannerAd.
        CanShowAD = false;
    }

    public void OpenAD()
    {
        CanShowAD = true;
    }

    public void ADShowAutoRewardVideo()
    {
        // EnableAD is false until DelayTODO has run about three seconds after onCreate and the
        // build-time check has passed; ADShowReward still applies CanShowAD after this.
        if (EnableAD == false)
        {
            Log.d(TAG, "ADShowAutoRewardVideo: 还未到开启广告的时间");
        }
        else
        {
            Log.d(TAG, "ADShowAutoRewardVideo() 播放激励广告");
            // Passing "fail" as the index means a verified reward from this path also reports
            // "fail" to Unity.
            ADShowReward("fail");
        }
    }

    public void ADShowQuit()
    {
        Log.d(TAG, "ADShowQuit()退出游戏..");
        // System.exit ends the process right after finish is requested, so later lifecycle
        // callbacks such as onDestroy may not run.
        finish();
        System.exit(0);
    }

    //隐私协议
    public void YinSiZhengCe()
    {
        // Only logs; no policy screen is shown from here.
        Log.d(TAG, "YinSiZhengCe() 展示隐私政策");
    }

    private int getInputFloorPrice(String floorPriceStr)
    {
        // Returns -1 for null, empty or non-integer text and the parsed value otherwise; "15"
        // gives 15, "abc" and "12.5" give -1.
        int result = -1;
        try
        {
            if (!TextUtils.isEmpty(floorPriceStr))
            {
                result = Integer.parseInt(floorPriceStr);
            }
        }
        catch (NumberFormatException e)
        {
        }
        return result;
    }

    //region 工具
    //广告总开关关闭时不加载广告
    private boolean ADClosed(String entry)
    {
        // Logs only when the switch is off, and returns true so the caller returns without
        // loading.
        if (!CanShowAD)
        {
            Log.d(TAG, entry + ": 广告已关闭");
        }
        return !CanShowAD;
    }

    private void SetAdTagToTrue()
    {
        Log.d(TAG, "设置游戏Tag标签=true!");
        // Sends an empty argument to method SetAdTagToTrue on the Unity GameObject "ADEMPTY".
        UnityPlayer.UnitySendMessage("ADEMPTY", "SetAdTagToTrue", "");
    }

    private void DelayTODO() throws ParseException
    {
        Log.d(TAG, "DelayTODO() 进入游戏主界面需要做的事情....");
        Log.d(TAG, "已开启广告延迟");
        // EnableAD is decided here; the Unity ad tag and the floating icon ad are only triggered
        // when it comes out true.
        CheckADTime();
        Log.d(TAG, "EnableAD: " + EnableAD);
        if (EnableAD)
        {
            SetAdTagToTrue();
            // loadNativeFloat does not check CanShowAD, so this floating ad loads whatever the
            // master switch says.
            loadNativeFloat();
        }
    }

    //根据构建时间判断是否已到开启广告的时间
    private void CheckADTime() throws ParseException
    {
        // Uses the default locale and time zone for both the build time and the current time.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date now = new Date(System.currentTimeMillis());
        Log.d(TAG, "构建时间:2025-08-18 16:39:25");
        Log.d(TAG, "当前时间:" + format.format(now));
        Log.d(TAG, "开启广告间隔时间:48小时");
        Date buildDate = format.parse("2025-08-18 16:39:25");
        // Formatting and re-parsing now drops the milliseconds, and integer division by 3600000 ms
        // floors to whole hours, so 49 h 50 min after the build time gives 49.
        long hours = (format.parse(format.format(now)).getTime() - buildDate.getTime()) / 3600000L;
        Log.d(TAG, "距离构建时间(小时):" + hours);
        // Below 48 whole hours ads stay disabled; 47 hours elapsed logs 1 hour remaining.
        if (hours < 48L)
        {
            Log.d(TAG, "距离广告显示还有" + (48L - hours) + "小时");
            EnableAD = false;
        }
        else
        {
            Log.d(TAG, "已到达开启广告时间");
            EnableAD = true;
        }
    }

    private void delayShowBannerAd()
    {
        Log.d(TAG, "delayShowBannerAd() 延迟展示横幅广告方法调用...");
        // Posts the shared loadBannerTask, so repeated calls queue repeated loads.
        MainHandler.postDelayed(loadBannerTask, delay_banner);
    }

    private void delayShowBannerAdOnClose()
    {
        Log.d(TAG, "delayShowBannerAdOnClose() 延迟展示横幅广告方法调用...");
        // Called from BannerAdListener.onAdClose, so closing a banner brings a new one after
        // delay_banner ms.
        MainHandler.postDelayed(loadBannerTask, delay_banner);
    }

    /**
     * One Runnable instance shared by both delay methods; each post queues one more run of
     * loadBannerAd.
     */
    private final Runnable loadBannerTask = new Runnable()
    {
        @Override
        public void run()
        {
            loadBannerAd();
        }
    };

    // 播放激励结果
    private void DelayShowRewardText(boolean isRewardSuccess)
    {
        // The message is shown through showTip, so it is both logged and toasted on the main
        // thread.
        showTip(isRewardSuccess ? "奖励已发放!" : "视频未播放完成, 未获得奖励!");
    }

    private void loadImgAd()
    {
        // The load starts before materialType is set to 1; InterstitialAdListener reads the field
        // when the ad becomes ready.
        initImageAdParams();
        materialType = 1;
    }

    private void loadVideoAd()
    {
        // As in loadImgAd, the value 2 set after the load call is what onAdReady sees, and it
        // sends the ad to showVideoAd.
        initVideoAdParams();
        materialType = 2;
    }
    //endregion

    //region 原生模板相关
    protected void loadNativeFloat()
    {
        Log.d(TAG, "loadNativeFloat: 悬浮原生广告加载");
        initNativeFloatAdParams();
        // A fresh floatIconAd is built for each load; FloatIconAdListener shows it when ready and
        // destroys it on close.
        floatIconAd.loadAd();
    }

    private void loadNativeAd()
    {
        Log.d(TAG, "loadNativeAd: 原生模板加载");
        AdParams.Builder builder = new AdParams.Builder(AdsManager.NATIVE_POS_ID);
        // An invalid nativeFloorPrice is sent as -1.
        builder.setFloorPrice(getInputFloorPrice(nativeFloorPrice));
        if (!autoWidth_Native)
        {
            builder.setNativeExpressWidth(width_Native);
        }
        if (!autoHeight_Native)
        {
            builder.setNativeExpressHeight(height_Native);
        }
        // The ad object is not kept in a field; its result arrives only through
        // NativeExpressAdListener.
        new UnifiedVivoNativeExpressAd(this, builder.build(), new NativeExpressAdListener(this)).loadAd();
    }

    private void CanShowNative()
    {
        // Only set here, from the native onAdShow callback.
        isCanShowNative = false;
        Log.d(TAG, "原生广告间隔时间");
    }

    private void showNativeAd()
    {
        // The media listener is attached before the view is added, so playback events update
        // isPlaying_Native.
        nativeExpressView.setMediaListener(new NativeMediaListener(this));
        // Requires container_Native to be non-null, which ADShowNative ensures by calling
        // CreateNativeLayout before loading.
        container_Native.addView(nativeExpressView);
    }

    private void showImgAd()
    {
        // Reached from InterstitialAdListener.onAdReady when materialType is 1.
        interstitialAd.showAd();
    }

    private void showVideoAd()
    {
        // The video interstitial needs the activity to show; reached when materialType is not 1.
        interstitialAd.showVideoAd(this);
    }

    protected void showNativeFloatAd()
    {
        // Reached from FloatIconAdListener.onAdReady after loadNativeFloat.
        floatIconAd.showAd(this);
    }

    private void DestroyFloatNativeAd()
    {
        // Reached from FloatIconAdListener.onAdClose; a later loadNativeFloat builds a new
        // instance.
        floatIconAd.destroy();
    }

    //设置容器 添加原生
    private void CreateNativeLayout()
    {
        // The native container is created and added to the window when there is none. Later calls
        // reuse it until DestroyNativeLayout takes it away.
        if (container_Native == null)
        {
            container_Native = new FrameLayout(act);
            // Wrap-content and centered, so the native ad floats in the middle over the Unity
            // view.
            FrameLayout.LayoutParams params_nativeContainer = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params_nativeContainer.gravity = Gravity.CENTER;
            act.addContentView(container_Native, params_nativeContainer);
        }
    }

    private void DestroyNativeLayout()
    {
        // Detaches the container only if it is still attached, and clears the field either way so
        // the next CreateNativeLayout builds a new one.
        if (container_Native != null && container_Native.getParent() != null)
        {
            ((ViewGroup) container_Native.getParent()).removeView(container_Native);
        }
        container_Native = null;
    }
    //endregion

    //region 插屏

    protected void initBannerAdParams()
    {
        // Banner requests carry the floor price from cpFloorPrice and a 30 s refresh interval.
        AdParams.Builder builder = new AdParams.Builder(AdsManager.BANNER_POS_ID);
        builder.setFloorPrice(getInputFloorPrice(cpFloorPrice));
        builder.setRefreshIntervalSeconds(banner_refreshIntervalSeconds);
        // The new instance replaces any earlier bannerAd; loadBannerAd calls loadAd on it right
        // after.
        bannerAd = new UnifiedVivoBannerAd(this, builder.build(), new BannerAdListener(this));
    }

    protected void initNativeFloatAdParams()
    {
        // The floating icon uses default parameters apart from its position id.
        floatIconAd = new UnifiedVivoFloatIconAd(this, new AdParams.Builder(AdsManager.FLOAT_ICON_POS_ID).build(), new FloatIconAdListener(this));
    }

    private void initImageAdParams()
    {
        // Image interstitials start loading at once; showing waits for onAdReady.
        interstitialAd = new UnifiedVivoInterstitialAd(this, new AdParams.Builder(AdsManager.INTERSTITIAL_POS_ID).build(), new InterstitialAdListener(this));
        interstitialAd.loadAd();
    }

    private void initVideoAdParams()
    {
        AdParams.Builder builder = new AdParams.Builder(AdsManager.INTERSTITIAL_POS_ID);
        builder.setVideoPolicy(videoPolicy);
        interstitialAd = new UnifiedVivoInterstitialAd(this, builder.build(), new InterstitialAdListener(this));
        // Only the video path attaches a media listener, so video errors toast while image ads
        // report through onAdFailed alone.
        interstitialAd.setMediaListener(new InterstitialMediaListener(this));
        // Video interstitials load with loadVideoAd and are shown with showVideoAd, unlike the
        // image pair loadAd and showAd.
        interstitialAd.loadVideoAd();
    }

    protected void initRewardAdParams()
    {
        AdParams.Builder builder = new AdParams.Builder(AdsManager.REWARD_POS_ID);
        // An invalid rewardFloorPrice is sent as -1.
        builder.setFloorPrice(getInputFloorPrice(rewardFloorPrice));
        builder.setVideoPolicy(videoPolicy);
        rewardVideoAd = new UnifiedVivoRewardVideoAd(this, builder.build(), new RewardVideoAdListener(this));
        // Video playback errors report failure to Unity through RewardMediaListener, apart from
        // load failures in RewardVideoAdListener.
        rewardVideoAd.setMediaListener(new RewardMediaListener(this));
    }

    /**
     * 在Banner容器中展示广告视图
     */
    protected void showBannerAd(View ad)
    {
        // Clears any previous banner first, so a null ad leaves the container empty.
        flContainer.removeAllViews();
        if (ad != null)
        {
            flContainer.addView(ad);
        }
    }

    /**
     * 销毁旧Banner, 在底部新建Banner容器
     */
    protected void InitLayoutResFromBanner()
    {
        // Tears down the previous container, so repeated banner loads do not stack containers on
        // the window.
        DestroyBannerLayout();
        flContainer = new FrameLayout(this);
        FrameLayout.LayoutParams params_bannerContainer = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Bottom-centered with wrap-content size over the Unity view.
        params_bannerContainer.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        addContentView(flContainer, params_bannerContainer);
    }

    private void DestroyBannerLayout()
    {
        // Safe on the first call, when no container exists yet.
        if (flContainer != null)
        {
            flContainer.removeAllViews();
            ViewGroup parent = (ViewGroup) flContainer.getParent();
            if (parent != null)
            {
                parent.removeView(flContainer);
            }
        }
        // Cleared unconditionally, so showBannerAd relies on InitLayoutResFromBanner running
        // before each load.
        flContainer = null;
    }

    protected void loadBannerAd()
    {
        // The check runs when the delayed task fires, so a CloseAD between posting and running
        // stops the load.
        if (ADClosed("loadBannerAd")) return;
        // The container is built before the load so onAdReady can add the banner to flContainer.
        InitLayoutResFromBanner();
        initBannerAdParams();
        bannerAd.loadAd();
    }

    //endregion

    //region 激励视频相关
    protected void loadRewardAd()
    {
        // The flag is set before loading, so onAdReady sees it and shows the video right away.
        isLoadAndShow = true;
        initRewardAdParams();
        rewardVideoAd.loadAd();
    }

    protected void showRewardAd()
    {
        // Reached from onAdReady while isLoadAndShow is true.
        rewardVideoAd.showAd(this);
    }

    protected void showTip(final String msg)
    {
        Log.d(TAG, "showTip: " + msg);
        // Posted to the main handler because callers include SDK listeners and Unity calls, and
        // the toast is made on the main looper.
        MainHandler.post(new Runnable()
        {
            @Override
            public void run()
            {
                Toast.makeText(UnityPlayerActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    //endregion

    @SuppressWarnings("deprecation")
    @Override
    protected void onCreate(Bundle bundle)
    {
        Log.d(TAG, "UnityPlayerActivity.onCreate() 游戏主界面进入....");
        // Window features must be requested before any content is added, so this comes before
        // super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(bundle);
        // The extra is written back so the UnityPlayer created next reads any arguments changed by
        // updateUnityCommandLineArguments.
        String cmdLine = updateUnityCommandLineArguments(getIntent().getStringExtra("unity"));
        getIntent().putExtra("unity", cmdLine);

        // The player fills the whole window; banner and native containers are later added on top
        // with addContentView.
        mUnityPlayer = new UnityPlayer(this);
        setContentView(mUnityPlayer);
        mUnityPlayer.requestFocus();

        // Statics are set after the player exists, so the delayed tasks below can use act.
        act = this;
        mActivity = this;

        // Sets the window's hardware-acceleration flag.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);

        // TTAdSdk start results are only logged; nothing else here waits for them.
        TTAdSdk.start(new TTAdSdk.Callback()
        {
            @Override
            public void success()
            {
                Log.i(TAG, "success: " + TTAdSdk.isSdkReady());
            }

            @Override
            public void fail(int code, String msg)
            {
                Log.i(TAG, "fail:  code = " + code + " msg = " + msg);
            }
        });

        Handler handler = new Handler(Looper.getMainLooper());
        // AdsManager.adsInit and DelayTODO are both posted with 3000 ms on the same looper; the
        // earlier post runs first, so ad init comes before the EnableAD check.
        handler.postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                AdsManager.adsInit();
            }
        }, 3000);  // 3000毫秒后执行

        handler.postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                try
                {
                    DelayTODO();
                }
                catch (ParseException e)
                {
                    // On a parse failure EnableAD keeps its last value, false after startup.
                    Log.e(TAG, "DelayTODO: " + e.getMessage());
                }
            }
        }, delayTODO);
    }

    /**
     * 拦截返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Back is consumed on key-down and opens vivo's exit dialog instead of the default
        // handling. All other key-downs return false without being passed to Unity.
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            // QuitCallback runs ADShowQuit when the exit is confirmed and does nothing on cancel.
            VivoUnionSDK.exit(this, new QuitCallback(this));
            return true;
        }
        else
        {
            return false;
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event)
    {
        // Every key-up, Back included, is forwarded to Unity, even though key-downs are not.
        return mUnityPlayer.injectEvent(event);
    }

    // ACTION_MULTIPLE 的按键事件交给Unity处理
    @Override
    public boolean dispatchKeyEvent(KeyEvent event)
    {
        // ACTION_MULTIPLE events go straight to Unity and skip onKeyDown and onKeyUp.
        if (event.getAction() == KeyEvent.ACTION_MULTIPLE)
        {
            return mUnityPlayer.injectEvent(event);
        }
        // Other actions take the normal route into onKeyDown and onKeyUp above.
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        // Touches that reach the activity are passed to Unity, and its result is returned as the
        // handled flag.
        return mUnityPlayer.injectEvent(event);
    }

    @Override
    public boolean onGenericMotionEvent(MotionEvent event)
    {
        // Generic motion events, such as joystick input, go to Unity the same way.
        return mUnityPlayer.injectEvent(event);
    }

    //region 生命周期
    @Override
    protected void onNewIntent(Intent intent)
    {
        // Only replaces the stored intent; the command line is not updated again and onCreate does
        // not run.
        setIntent(intent);
    }

    @Override
    protected void onDestroy()
    {
        // The player quits before the activity's own teardown.
        mUnityPlayer.quit();
        super.onDestroy();
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        // Pause happens after super.onPause; onStop pauses again.
        mUnityPlayer.pause();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        mUnityPlayer.resume();
    }

    @Override
    protected void onStart()
    {
        super.onStart();
        // Resumes on start as well as on resume, so a visible but unfocused activity keeps
        // running.
        mUnityPlayer.resume();
    }

    @Override
    protected void onStop()
    {
        super.onStop();
        mUnityPlayer.pause();
    }

    @Override
    public void onLowMemory()
    {
        super.onLowMemory();
        mUnityPlayer.lowMemory();
    }

    @Override
    public void onTrimMemory(int level)
    {
        super.onTrimMemory(level);
        // Only the critical running level is forwarded; other trim levels are ignored.
        if (level == TRIM_MEMORY_RUNNING_CRITICAL)
        {
            mUnityPlayer.lowMemory();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
        // The new configuration goes to Unity after the platform has handled it.
        mUnityPlayer.configurationChanged(newConfig);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus)
    {
        super.onWindowFocusChanged(hasFocus);
        // Focus changes go to Unity, for example when the exit dialog or a full-screen ad takes
        // focus.
        mUnityPlayer.windowFocusChanged(hasFocus);
    }


    /**
     * Override this in your custom UnityPlayerActivity to tweak the command line arguments passed to the Unity Android Player
     * The command line arguments are passed as a string, separated by spaces
     * UnityPlayerActivity calls this from 'onCreate'
     *
     * @param cmdLine the current command line arguments, may be null
     * @return the modified command line string.
     */
    protected String updateUnityCommandLineArguments(String cmdLine)
    {
        // Returns the arguments unchanged, null included.
        return cmdLine;
    }
    //endregion

    //region 广告回调
    static class InterstitialAdListener implements UnifiedVivoInterstitialAdListener {
        /**
         * Each listener holds the activity and reads and writes its private fields directly.
         */
        final UnityPlayerActivity activity;

        InterstitialAdListener(final UnityPlayerActivity activity) {
            this.activity = activity;
        }


        @Override
        public void onAdReady() {
            Log.d(TAG, "onAdReady");
            // A materialType of 1 means the last request was the image ad started by loadImgAd.
            if (activity.materialType == 1)
            {
                activity.showImgAd();//加载成功 展示图片
            }
            else//视频
            {
                activity.showVideoAd();//加载成功 展示视频
            }
        }

        @Override
        public void onAdClick() {
            Log.d(TAG, "onAdClick");
        }

        @Override
        public void onAdShow() {
            Log.d(TAG, "onAdShow");

        }

        @Override
        public void onAdClose() {
            Log.d(TAG, "onAdClose");
        }

        @Override
        public void onAdFailed(VivoAdError vivoAdError) {
            // A failure only logs and toasts; nothing retries, and the next ADShowChaPing requests
            // the other type.
            Log.e(TAG, "onAdFailed  插屏广告加载错误!  errorCode=" + vivoAdError.getCode() + " | errorMsg=" + vivoAdError.getMsg());
            activity.showTip("插屏加载失败! errorCode=" + vivoAdError.getCode() + " | errorMsg=" + vivoAdError.getMsg());
        }

    }

    static class InterstitialMediaListener implements MediaListener {
        final UnityPlayerActivity activity;

        InterstitialMediaListener(final UnityPlayerActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onVideoStart() {
            Log.d(TAG, "onVideoStart");
        }

        @Override
        public void onVideoPlay() {
            Log.d(TAG, "onVideoPlay");
        }

        @Override
        public void onVideoPause() {
            Log.d(TAG, "onVideoPause");
        }

        @Override
        public void onVideoCached() {
            Log.d(TAG, "onVideoCached");
        }

        @Override
        public void onVideoError(VivoAdError vivoAdError) {
            Log.e(TAG, "onVideoError  插屏广告错误!  errorCode=" + vivoAdError.getCode() + " | errorMsg=" + vivoAdError.getMsg());
            // Video playback errors show the same toast as load failures.
            activity.showTip("插屏加载失败! errorCode=" + vivoAdError.getCode() + " | errorMsg=" + vivoAdError.getMsg());
        }

        @Override
        public void onVideoCompletion() {
            Log.d(TAG, "onVideoCompletion");
        }

    }

    static class NativeExpressAdListener implements UnifiedVivoNativeExpressAdListener {
        final UnityPlayerActivity activity;
        NativeExpressAdListener(final UnityPlayerActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onAdReady(VivoNativeExpressView adView) {
            Log.i(TAG, "onAdReady................");
            // The ready view is stored before showNativeAd reads it from the field.
            activity.nativeExpressView = adView;
            activity.showNativeAd();
        }

        @Override
        public void onAdClick(VivoNativeExpressView adView) {
            Log.i(TAG, "onAdClick................");
        }

        @Override
        public void onAdShow(VivoNativeExpressView adView) {
            Log.i(TAG, "onAdShow 原生广告显示");
            // A shown native ad clears isCanShowNative.
            activity.CanShowNative();
        }

        @Override
        public void onAdClose(VivoNativeExpressView adView) {
            Log.i(TAG, "onAdClose................");
            // Clears the views and then drops the container, so the next ADShowNative builds a new
            // centered container.
            activity.container_Native.removeAllViews();
            activity.DestroyNativeLayout();
        }

        @Override
        public void onAdFailed(VivoAdError vivoAdError) {
            Log.e(TAG, "onAdFailed  原生广告加载错误!  errorCode=" + vivoAdError.getCode() + " | errorMsg=" + vivoAdError.getMsg());
            activity.showTip("原生加载失败!  errorCode=" + vivoAdError.getCode() + " | errorMsg=" + vivoAdError.getMsg());
            // On failure isPlaying_Native is cleared and the toast names the error.
            activity.isPlaying_Native = false;
        }

    }

    static class NativeMediaListener implements MediaListener {
        final UnityPlayerActivity activity;

        NativeMediaListener(final UnityPlayerActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onVideoStart() {
            Log.i(TAG, "onVideoStart................");
        }

        @Override
        public void onVideoPause() {
            Log.i(TAG, "onVideoPause................");
            // isPlaying_Native is true only between onVideoPlay and the next pause, error or cache
            // event.
            activity.isPlaying_Native = false;
        }

        @Override
        public void onVideoPlay() {
            Log.i(TAG, "onVideoPlay................");
            // Playback start marks the native video as playing.
            activity.isPlaying_Native = true;
        }

        @Override
        public void onVideoCompletion() {

        }

        @Override
        public void onVideoError(VivoAdError vivoAdError) {
            Log.e(TAG, "onVideoError:  error.Code=" + vivoAdError.getCode() + "  | error.Mesg=" + vivoAdError.getMsg());
            activity.showTip("原生加载失败!  errorCode=" + vivoAdError.getCode() + " | errorMsg=" + vivoAdError.getMsg());
            // An error shows a toast and clears the playing flag.
            activity.isPlaying_Native = false;
        }

        @Override
        public void onVideoCached() {
            Log.i(TAG, "onVideoCached................");
            // Caching also clears the playing flag.
            activity.isPlaying_Native = false;
        }

    }

    static class RewardVideoAdListener implements UnifiedVivoRewardVideoAdListener {
        final UnityPlayerActivity activity;

        RewardVideoAdListener(final UnityPlayerActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onAdReady() {
            Log.d(TAG, "onAdReady");
            // Shows the video only once per loadRewardAd, then clears the flag.
            if (activity.isLoadAndShow)
            {
                activity.showRewardAd();
                activity.isLoadAndShow = false;
            }
        }

        @Override
        public void onAdShow() {
            Log.d(TAG, "onAdShow");
        }

        @Override
        public void onAdClose() {
            Log.d(TAG, "onAdClose");
            // Unity gets "fail" on every close, even after onRewardVerify has sent the index, so
            // the Unity side receives both.
            UnityPlayer.UnitySendMessage("ADEMPTY", "ReceiveRewardFromAndroid", "fail");
        }

        @Override
        public void onAdFailed(VivoAdError vivoAdError) {
            Log.e(TAG, "onAdFailed  激励广告加载错误!  errorCode=" + vivoAdError.getCode() + " | errorMsg=" + vivoAdError.getMsg());
            // Load failures report "fail" to Unity and show the no-reward toast.
            UnityPlayer.UnitySendMessage("ADEMPTY", "ReceiveRewardFromAndroid", "fail");
            activity.DelayShowRewardText(false);
        }

        @Override
        public void onRewardVerify() {
            Log.d(TAG, "onRewardVerify");
            // Sends the stored rewardIndex unchanged and shows the reward toast.
            UnityPlayer.UnitySendMessage("ADEMPTY", "ReceiveRewardFromAndroid", activity.rewardIndex);//透传视频Index
            activity.DelayShowRewardText(true);
        }

        @Override
        public void onAdClick() {
            Log.d(TAG, "onAdClick");
        }

    }

    static class RewardMediaListener implements MediaListener {
        final UnityPlayerActivity activity;

        RewardMediaListener(final UnityPlayerActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onVideoStart() {
            Log.d(TAG, "onVideoStart");
        }

        @Override
        public void onVideoPlay() {
            Log.d(TAG, "onVideoPlay");
        }

        @Override
        public void onVideoPause() {
            Log.d(TAG, "onVideoPause");
        }

        @Override
        public void onVideoCached() {
            Log.d(TAG, "onVideoCached");
        }

        @Override
        public void onVideoError(VivoAdError vivoAdError) {
            Log.e(TAG, "onVideoError:  error.Code = " + vivoAdError.getCode() + "  |  error.Msg = " + vivoAdError.getMsg());
            // Playback errors report failure to Unity, like load failures.
            UnityPlayer.UnitySendMessage("ADEMPTY", "ReceiveRewardFromAndroid", "fail");
            activity.DelayShowRewardText(false);
        }

        @Override
        public void onVideoCompletion() {
            Log.d(TAG, "onVideoCompletion");
        }
    }

    static class FloatIconAdListener implements UnifiedVivoFloatIconAdListener {
        final UnityPlayerActivity activity;
        FloatIconAdListener(final UnityPlayerActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onAdReady() {
            Log.d(TAG, "onAdReady");
            // The floating icon is shown as soon as it is ready.
            activity.showNativeFloatAd();
        }

        @Override
        public void onAdClick() {
            Log.d(TAG, "onAdClick");
        }

        @Override
        public void onAdShow() {
            Log.d(TAG, "onAdShow");
        }

        @Override
        public void onAdClose() {
            Log.d(TAG, "onAdClose");
            // The icon ad is destroyed on close; no new one is loaded here.
            activity.DestroyFloatNativeAd();
        }

        @Override
        public void onAdFailed(VivoAdError vivoAdError) {
            Log.d(TAG, "onAdFailed 悬浮原生加载错误 :  errorCode=" + vivoAdError.getCode() + "  | errorMsg=" + vivoAdError.getMsg());
            // Failures only log and toast; the icon is not retried.
            activity.showTip("onAdFailed: 悬浮原生加载错误  errorCode=" + vivoAdError.getCode() + "  | errorMsg=" + vivoAdError.getMsg());
        }

    }

    static class BannerAdListener implements UnifiedVivoBannerAdListener {
        final UnityPlayerActivity activity;

        BannerAdListener(final UnityPlayerActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onAdReady(View adView) {
            Log.d(TAG, "onAdReady");
            // Banner views go into flContainer, which loadBannerAd created just before loading.
            activity.showBannerAd(adView);
        }

        @Override
        public void onAdFailed(VivoAdError vivoAdError) {
            Log.e(TAG, "onAdFailed  横幅广告加载错误!  errorCode=" + vivoAdError.getCode() + " | errorMsg=" + vivoAdError.getMsg());
            // A failed banner is not rescheduled; only a close triggers a new load.
            activity.showTip("横幅加载失败! errorCode=" + vivoAdError.getCode() + " | errorMsg=" + vivoAdError.getMsg());
        }

        @Override
        public void onAdClick() {
            Log.d(TAG, "onAdClick");
        }

        @Override
        public void onAdShow() {
            Log.d(TAG, "onAdShow");
        }

        @Override
        public void onAdClose() {
            Log.d(TAG, "onAdClose");
            // Closing a banner schedules a new load after delay_banner ms, which again passes the
            // CanShowAD check.
            activity.delayShowBannerAdOnClose();
        }

    }

    static class QuitCallback implements VivoExitCallback {
        final UnityPlayerActivity activity;
        QuitCallback(final UnityPlayerActivity activity) {
            this.activity = activity;
        }
        /**
         * Cancelling the exit dialog leaves the game running unchanged.
         */
        @Override
        public void onExitCancel() {

        }

        @Override
        public void onExitConfirm() {
            // Confirming the exit finishes the activity and ends the process.
            activity.ADShowQuit();
        }

    }
    //endregion
}
