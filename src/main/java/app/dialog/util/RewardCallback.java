/*
 * Declares one callback, onRewardSuccessShow, which takes no arguments and returns nothing.
 */
package app.dialog.util;

public interface RewardCallback {
    void onRewardSuccessShow();
}
