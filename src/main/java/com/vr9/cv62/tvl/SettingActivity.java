/*
 * Runs the settings screen. It has two switches whose state is saved at once to the preference
 * keys sound_switch and vibrator_switch, a banner of picture URLs taken from the SDK config, rows
 * for score, share, feedback, about and more apps, and a dot that shows when a stored value
 * differs from a config value. Views are injected through @BindView before initView runs. initView
 * calls requestMoreAppBanner, which either shows the banner straight away or fetches the list
 * first. The preference is_more_app_close is written when the user closes the section and is read
 * by initView and by the fetch callback. lastClickTime is shared by four of the click cases.
 */
package com.vr9.cv62.tvl;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bafenyi.zh.bafenyilib.BFYMethod;
import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bafenyi.zh.bafenyilib.request.BFYRequest;
import com.ms.banner.Banner;
import com.sd.lib.switchbutton.FSwitchButton;
import com.vr9.cv62.tvl.base.BaseActivity;
import com.vr9.cv62.tvl.bean.BannerBean;

import app.dialog.util.BannerViewCreator;
import app.dialog.util.MiscUtils;
import app.dialog.util.PrefsUtil;

import e.i.a.a.d_2;

import java.util.ArrayList;
import java.util.List;

public class SettingActivity extends BaseActivity{
    @BindView(R.id.banner_more)
    public Banner banner_more;
    @BindView(R.id.iv_setting_close)
    public ImageView iv_setting_close;
    @BindView(R.id.sb_rect)
    public FSwitchButton sb_rect;
    @BindView(R.id.sb_shock)
    public FSwitchButton sb_shock;
    @BindView(R.id.iv_point)
    public ImageView iv_point;
    @BindView(R.id.rly_moreapp)
    public RelativeLayout rly_moreapp;
    @BindView(R.id.iv_close)
    public ImageView iv_close;
    @BindView(R.id.iv_ad)
    public ImageView iv_ad;

    /**
     * Builds one BannerBean per picture URL, keeping the order of the config list, and then
     * updates the banner view.
     */
    public final void showMoreAppBanner() {
        List<BannerBean> bannerBeans = new ArrayList<>();
        for (int i = 0; i < BFYConfig.getMoreAppPics().size(); i++) {
            BannerBean bannerBean = new BannerBean();
            bannerBean.setPicUrl(BFYConfig.getMoreAppPics().get(i));
            bannerBeans.add(bannerBean);
        }
        // Posting to the UI thread lets this run from the fetch callback as well as from initView;
        // when it is called on the UI thread the Runnable runs at once. The null check skips the
        // update if the banner field is not set.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (banner_more != null) {
                    banner_more.setVisibility(View.VISIBLE);
                    banner_more.a(bannerBeans, new BannerViewCreator());
                    banner_more.b(BFYConfig.getMoreAppPics().size());
                    banner_more.a(0);
                    banner_more.g();
                }
            }
        });
    }

    /**
     * With a cached, non-empty list, the banner is shown without checking is_more_app_close;
     * initView then hides it again when that flag is set, because its hide step runs after this
     * call.
     */
    public final void requestMoreAppBanner() {
        if (BFYConfig.getMoreAppPics() != null && BFYConfig.getMoreAppPics().size() > 0) {
            showMoreAppBanner();
        } else {
            //INFO: 集合为空，重新获取
            BFYRequest.getMoreAppPic((success, message) -> {
                // The callback ignores its success flag and decides on whether the config list now
                // has entries and the user has not closed the section.
                if (BFYConfig.getMoreAppPics() != null && BFYConfig.getMoreAppPics().size() > 0
                        && !PrefsUtil.getBoolean("is_more_app_close", false)) {
                    //INFO: 获得图片链接集合,显示轮询banner
                    showMoreAppBanner();
                    banner_more.setVisibility(View.VISIBLE);
                } else {
                    //INFO: 返回值为空
                    banner_more.setVisibility(View.GONE);
                }
            });
        }
    }


    @Override
    public int getLayout() {
        return R.layout.activity_setting;
    }

    @Override
    public void initAnylayerShow() {

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        addScaleTouch(iv_setting_close);
        // Swipe-back navigation is turned off for this screen, so it closes through the close
        // button or the back key.
        getSwipeBackLayout().setEnableGesture(false);
        if (sb_rect!=null){
            // The listener writes each toggle to preferences at once, so there is no separate save
            // step; sound_switch reads as false until it is first written.
            sb_rect.setOnCheckedChangeCallback(new d_2.a() {
                @Override
                public void a(boolean isChecked, d_2 checkBox) {
                    PrefsUtil.setBoolean("sound_switch",isChecked);
                }
            });
            sb_rect.a(PrefsUtil.getBoolean("sound_switch",false), false,false);
        }
        if (sb_shock!=null){
            // Same pattern as the sound switch, using the vibrator_switch key, which also reads as
            // false until it is first written.
            sb_shock.setOnCheckedChangeCallback(new d_2.a() {
                @Override
                public void a(boolean isChecked, d_2 checkBox) {
                    PrefsUtil.setBoolean("vibrator_switch",isChecked);
                }
            });
            sb_shock.a(PrefsUtil.getBoolean("vibrator_switch",false), false,false);
        }
        BFYMethod.setShowMoreApp(iv_close);
        BFYMethod.setShowMoreApp(iv_ad);
        BFYMethod.setShowMoreApp(rly_moreapp);
        requestMoreAppBanner();
        // Once the user has closed the more-app section, it stays hidden on every later visit.
        if (PrefsUtil.getBoolean("is_more_app_close", false)) {
            iv_close.setVisibility(View.GONE);
            banner_more.setVisibility(View.GONE);
            iv_ad.setVisibility(View.GONE);
        }
    }

    /**
     * Shared by the share, feedback, about and more-app cases, so a tap on any of them within 500
     * ms of an accepted tap on another is dropped. For example, share at t=1000 and feedback at
     * t=1300 gives 300 < 500, so the feedback tap is ignored. Because the value starts at 0, the
     * first tap always passes.
     */
    public long lastClickTime = 0;
    @Override
    public void onResume() {
        super.onResume();
        // The dot shows when HomeFragment_point differs from the PrivacyPolicy config value. Both
        // default to "0", so while neither is set the dot stays hidden; a stored "0" against a
        // config "2" shows it.
        if (!PrefsUtil.getString("HomeFragment_point", "0").equals(BFYConfig.getOtherParamsForKey("PrivacyPolicy", "0"))) {
            iv_point.setVisibility(View.VISIBLE);
        }else{
            if (iv_point == null) return;
            iv_point.setVisibility(View.GONE);
        }
    }
    /**
     * One handler serves all seven ids. The close and score cases skip the 500 ms check, and the
     * close case plays no click sound.
     */
    @OnClick({R.id.iv_setting_close,R.id.rly_l_about,R.id.rly_feedback,R.id.rly_score,R.id.rly_share,R.id.iv_close,R.id.rly_moreapp})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_setting_close:
                MiscUtils.playClickSound();
                finish();
                break;
            case R.id.rly_score:
                MiscUtils.playClickSound();
                BFYMethod.score(this);
                break;
            case R.id.rly_share:
                // Returning instead of breaking means a dropped tap plays no sound and leaves
                // lastClickTime unchanged.
                if (System.currentTimeMillis() - lastClickTime < 500) return;
                lastClickTime = System.currentTimeMillis();
                MiscUtils.playClickSound();
                BFYMethod.share(this);
                break;
            case R.id.rly_feedback:
                if (System.currentTimeMillis() - lastClickTime < 500) return;
                lastClickTime = System.currentTimeMillis();
                MiscUtils.playClickSound();
                BFYMethod.openUrl(this, com.bafenyi.zh.bafenyilib.util.Enum.UrlType.UrlTypeFeedBack);
                break;
            case R.id.rly_l_about:
                if (System.currentTimeMillis() - lastClickTime < 500) return;
                lastClickTime = System.currentTimeMillis();
                MiscUtils.playClickSound();
                startActivity(new Intent(this, AboutActivity.class));
                break;
            case R.id.rly_moreapp:
                if (System.currentTimeMillis() - lastClickTime < 500) return;
                lastClickTime = System.currentTimeMillis();
                MiscUtils.playClickSound();
                BFYMethod.openUrl(this, com.bafenyi.zh.bafenyilib.util.Enum.UrlType.UrlTypeMoreApp);
                break;
            case R.id.iv_close:
                // The flag is saved before the views are hidden, so initView and the fetch
                // callback keep the section hidden on later visits as well.
                PrefsUtil.setBoolean("is_more_app_close", true);
                banner_more.setVisibility(View.GONE);
                iv_close.setVisibility(View.GONE);
                iv_ad.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

}
