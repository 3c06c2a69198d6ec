/*
 * Same structure as the notice screen, but inflates activity_test: the back icon plays the click
 * sound and finishes, and initView disables swipe-back.
 */
package com.vr9.cv62.tvl;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.vr9.cv62.tvl.base.BaseActivity;

import app.dialog.util.MiscUtils;

public class ContactUsActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    public ImageView iv_back;
    
    @Override
    public int getLayout() { return R.layout.activity_test; }
    
    @Override
    public void initAnylayerShow() {
    
    }
    
    @Override
    public void initView(Bundle savedInstanceState) {
        addScaleTouch(iv_back);
        getSwipeBackLayout().setEnableGesture(false);
    }
    
    @OnClick({R.id.iv_back})
    public void onViewClicked(View view) {
        // The switch has one case; an id added to @OnClick needs its own case here or its taps do
        // nothing.
        switch (view.getId()) {
            case R.id.iv_back:
                MiscUtils.playClickSound();
                finish();
                break;
        }
    }

}
