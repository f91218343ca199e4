package sdk.maneger;

import android.util.Log;

import com.belberex.template.vivo.UnityPlayerActivity;
import com.vivo.mobilead.unified.base.VivoAdManager;

/**
 * 广告管理: vivo广告SDK的初始化与广告位ID
 * The ids are placeholders until the game is registered on vivo's platform.
 */
public class AdsManager
{
    public static final String MEDIA_ID = "vivo-media-id";//媒体ID
    public static final String REWARD_POS_ID = "vivo-reward-pos-id";//激励视频广告位ID
    public static final String INTERSTITIAL_POS_ID = "vivo-interstitial-pos-id";//插屏广告位ID
    public static final String NATIVE_POS_ID = "vivo-native-pos-id";//原生模板广告位ID
    public static final String BANNER_POS_ID = "vivo-banner-pos-id";//横幅广告位ID
    public static final String FLOAT_ICON_POS_ID = "vivo-float-icon-pos-id";//悬浮图标广告位ID

    //初始化vivo广告SDK, 需在UnityPlayerActivity.onCreate之后调用
    public static void adsInit()
    {
        Log.d(UnityPlayerActivity.TAG, "adsInit() 初始化vivo广告SDK, mediaId=" + MEDIA_ID);
        VivoAdManager.init(UnityPlayerActivity.mActivity.getApplication(), MEDIA_ID);
    }
}
