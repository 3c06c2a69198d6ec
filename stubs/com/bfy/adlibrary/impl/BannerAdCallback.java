// Stand-in for the app maker's ad library (com.bfy.adlibrary), here because no registry serves it.
package com.bfy.adlibrary.impl;

public interface BannerAdCallback {
    void onShow();

    void onHide();
}
