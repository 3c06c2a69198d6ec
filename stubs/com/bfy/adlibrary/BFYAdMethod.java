// Stand-in for the app maker's ad library (com.bfy.adlibrary), here because no registry serves it.
package com.bfy.adlibrary;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.bfy.adlibrary.impl.BannerAdCallback;
import com.bfy.adlibrary.impl.HomePopAdCallback;
import com.bfy.adlibrary.impl.InterstitialCallback;
import com.bfy.adlibrary.impl.RewardVideoAdCallBack;

/**
 * The ad calls. No ad is shown: each call answers at once as the ad network would once its ad
 * has run.
 */
public class BFYAdMethod {

    /** Called when the splash ad is over. */
    public interface SplashAdCallback {
        void onFinish();
    }

    public static void initAd(Context context, String appName, boolean debug, String adJson, boolean personal) {
    }

    public static void showSplashAd(Activity activity, ViewGroup container, View skipView, String msg, String id,
                                    boolean isPro, String splashAd, SplashAdCallback callback) {
        callback.onFinish();
    }

    public static void showBannerAd(Activity activity, boolean show, String adServer, String adJson,
                                    ViewGroup container, BannerAdCallback callback) {
        callback.onShow();
    }

    public static void showInterstitialAd(Activity activity, String adServer, String adJson, boolean show,
                                          InterstitialCallback callback) {
        callback.onInterstitialSuccess();
    }

    public static void showRewardVideoAd(Activity activity, boolean show, String adServer, String adJson,
                                         RewardVideoAdCallBack callback) {
        callback.onShowRewardVideo();
        callback.onCloseRewardVideo(true);
    }

    public static void showHomePopAd(Activity activity, String adServer, String adJson, boolean show, String popAd,
                                     HomePopAdCallback callback) {
        callback.onShowHomePopAd();
        callback.onCompleteHomePopAd();
    }
}
