// Stand-in for the app maker's SDK (com.bafenyi.zh.bafenyilib), here because no registry serves it.
package com.bafenyi.zh.bafenyilib.util;

/**
 * Holder of the SDK's enums.
 */
public class Enum {

    /** Pages BFYMethod.openUrl can open. */
    public enum UrlType {
        UrlTypeUserAgreement,
        UrlTypePrivacy,
        UrlTypeFeedBack,
        UrlTypeMoreApp
    }

    /** Answer of BFYMethod.getUpdateType. */
    public enum ShowUpdateType {
        ShowUpdateTypeNone,
        ShowUpdateTypeUpdate,
        ShowUpdateTypeForceUpdate
    }

    /** Answer of BFYMethod.showScoreOrShare. */
    public enum ShowActiveWindowType {
        ShowActiveWindowTypeScore,
        ShowActiveWindowTypeShare
    }
}
