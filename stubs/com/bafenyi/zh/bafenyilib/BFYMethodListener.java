// Stand-in for the app maker's SDK (com.bafenyi.zh.bafenyilib), here because no registry serves it.
package com.bafenyi.zh.bafenyilib;

import com.bafenyi.zh.bafenyilib.util.Enum.ShowActiveWindowType;
import com.bafenyi.zh.bafenyilib.util.Enum.ShowUpdateType;

/**
 * The SDK's callback interfaces.
 */
public interface BFYMethodListener {

    /** Told which active window (score or share) to show. */
    interface GetActiveWindowResult {
        void onResult(ShowActiveWindowType showActiveWindowType);
    }

    /** Told whether an update is offered, and whether it is forced. */
    interface GetUpdateResult {
        void onResult(ShowUpdateType showUpdateType);
    }

    /** Handed the app id the ad library is initialised with. */
    interface InitAdResult {
        void onInit(String appID);
    }

    /** Told the outcome of the splash report. */
    interface SplashReportResult {
        void onResult(boolean success, String msg, String id);
    }

    /** Told that the more-app picture request has ended. */
    interface GetMoreAppPicResult {
        void onResult(boolean success, String message);
    }
}
