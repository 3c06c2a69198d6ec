// Stand-in for the app maker's ad library (com.bfy.adlibrary), here because no registry serves it.
package com.bfy.adlibrary.impl;

public interface RewardVideoAdCallBack {
    void onGetReward(boolean z, int i, String str, int i2, String str2);

    void onShowRewardVideo();

    void onErrorRewardVideo(boolean z, String str, int i, boolean z2);

    void onCloseRewardVideo(boolean z);
}
