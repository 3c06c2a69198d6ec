// Stand-in for the app maker's ad library (com.bfy.adlibrary), here because no registry serves it.
package com.bfy.adlibrary.impl;

public interface HomePopAdCallback {
    void onShowHomePopAd();

    void getPopAdSuccess();

    void onCompleteHomePopAd();

    void onClickClose();
}
