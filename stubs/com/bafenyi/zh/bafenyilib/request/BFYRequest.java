// Stand-in for the app maker's SDK (com.bafenyi.zh.bafenyilib), here because no registry serves it.
package com.bafenyi.zh.bafenyilib.request;

import com.bafenyi.zh.bafenyilib.BFYMethodListener;
import com.bafenyi.zh.bafenyilib.config.BFYConfig;

/**
 * Requests to the maker's server. Nothing is fetched: the answers are those of BFYConfig.
 */
public class BFYRequest {

    /** Answers at once; success when BFYConfig.getMoreAppPics() has entries. */
    public static void getMoreAppPic(BFYMethodListener.GetMoreAppPicResult result) {
        boolean success = !BFYConfig.getMoreAppPics().isEmpty();
        result.onResult(success, success ? "" : "no more-app pictures");
    }
}
