// Stand-in for the app maker's SDK (com.bafenyi.zh.bafenyilib), here because no registry serves it.
package com.bafenyi.zh.bafenyilib.config;

import java.util.ArrayList;
import java.util.List;

/**
 * Remote settings of the SDK. Here they come from Java system properties named "bfy.*", so a run
 * can choose them.
 */
public class BFYConfig {

    /** The property "bfy." + key, else def. */
    public static String getOtherParamsForKey(String key, String def) {
        return System.getProperty("bfy." + key, def);
    }

    /** A local address: no ad server is reached. */
    public static String getAdServer() {
        return "http://127.0.0.1/";
    }

    public static String getAppVersionCode() {
        return "1";
    }

    public static String getUpdateVersion() {
        return "1";
    }

    /** The comma-separated addresses of "bfy.moreAppPics"; empty when it is unset. */
    public static List<String> getMoreAppPics() {
        List<String> pics = new ArrayList<>();
        String value = System.getProperty("bfy.moreAppPics");
        if (value != null) {
            for (String pic : value.split(",")) {
                if (!pic.trim().isEmpty()) {
                    pics.add(pic.trim());
                }
            }
        }
        return pics;
    }
}
