// Stand-in for the app maker's SDK (com.bafenyi.zh.bafenyilib), here because no registry serves it.
package com.bafenyi.zh.bafenyilib;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.bafenyi.zh.bafenyilib.util.Enum.ShowActiveWindowType;
import com.bafenyi.zh.bafenyilib.util.Enum.ShowUpdateType;
import com.bafenyi.zh.bafenyilib.util.Enum.UrlType;

/**
 * The SDK's entry points. Answers come from Java system properties ("bfy.*") and are given at
 * once; pages and sharing are plain Android intents, so a run can see that they were asked.
 */
public class BFYMethod {
    private static boolean phoneState;

    /** "bfy.showAd", default false. */
    public static boolean isShowAdState() {
        return Boolean.parseBoolean(System.getProperty("bfy.showAd", "false"));
    }

    /** "bfy.review", default false. */
    public static boolean isReviewState() {
        return Boolean.parseBoolean(System.getProperty("bfy.review", "false"));
    }

    /** Whether the phone-state permission was granted; only kept. */
    public static void setPhoneState(boolean granted) {
        phoneState = granted;
    }

    public static String getRelyVersion(String relyVersion) {
        return relyVersion;
    }

    /**
     * Hands the ad library's app id to initAd, then reports the splash: its success is
     * "bfy.splashReport", default true.
     */
    public static void splashReportStatistical(Activity activity, BFYMethodListener.InitAdResult initAd,
                                               BFYMethodListener.SplashReportResult result) {
        initAd.onInit("");
        result.onResult(Boolean.parseBoolean(System.getProperty("bfy.splashReport", "true")), "", "");
    }

    /** Answers with the ShowUpdateType named by "bfy.update", default ShowUpdateTypeNone. */
    public static void getUpdateType(boolean fromHome, boolean byUser, BFYMethodListener.GetUpdateResult result) {
        result.onResult(ShowUpdateType.valueOf(System.getProperty("bfy.update", "ShowUpdateTypeNone")));
    }

    /** Answers with the ShowActiveWindowType named by "bfy.activeWindow"; unset, it does not answer. */
    public static void showScoreOrShare(Activity activity, String shareText, BFYMethodListener.GetActiveWindowResult result) {
        String type = System.getProperty("bfy.activeWindow");
        if (type != null) {
            result.onResult(ShowActiveWindowType.valueOf(type));
        }
    }

    /** Hides a more-app entry while the app is in review; otherwise leaves it as it is. */
    public static void setShowMoreApp(View view) {
        if (isReviewState()) {
            view.setVisibility(View.GONE);
        }
    }

    public static void openUrl(Activity activity, UrlType urlType) {
        start(activity, new Intent(Intent.ACTION_VIEW, Uri.parse(url(urlType))));
    }

    public static void score(Activity activity) {
        start(activity, new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
    }

    public static void share(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, "https://example.com/app?id=" + activity.getPackageName());
        start(activity, intent);
    }

    public static void updateApk(Activity activity) {
        start(activity, new Intent(Intent.ACTION_VIEW, Uri.parse("https://example.com/download?id=" + activity.getPackageName())));
    }

    /** Placeholder addresses, one per page. */
    private static String url(UrlType urlType) {
        switch (urlType) {
            case UrlTypeUserAgreement:
                return "https://example.com/agreement";
            case UrlTypePrivacy:
                return "https://example.com/privacy";
            case UrlTypeFeedBack:
                return "https://example.com/feedback";
            default:
                return "https://example.com/more-apps";
        }
    }

    private static void start(Activity activity, Intent intent) {
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // No app on this device handles it.
        }
    }
}
