/*
 * Shows the app's about screen: the app name, a version line, and rows that open the contact
 * screen, the notice screen, the user agreement and privacy pages, or run an update check. On
 * start, initView asks BFYMethod for the update type and opens an update dialog if one is offered.
 * It also shows the iv_point marker when the stored privacy value differs from the config value.
 * The shared navigating flag makes repeat taps do nothing until it is cleared. onResume, the
 * dialog's close button and the "already latest" branch clear it.
 */
package com.vr9.cv62.tvl;

import android.animation.Animator;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bafenyi.zh.bafenyilib.BFYMethod;
import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bafenyi.zh.bafenyilib.util.Enum.ShowUpdateType;
import com.bafenyi.zh.bafenyilib.util.Enum.UrlType;
import com.vr9.cv62.tvl.base.BaseActivity;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ToastUtils;
import app.shared.core.common.AppConstants;
import app.dialog.util.PrefsUtil;

import java.text.SimpleDateFormat;

import app.dialog.util.MiscUtils;
import l.a.a.f_2;
import l.a.a.g_2;
import l.a.a.i_2;

public class AboutActivity extends BaseActivity {
    @BindView(R.id.iv_about_back)
    public ImageView iv_about_back;
    @BindView(R.id.tv_about_version)
    public TextView tv_about_version;
    
    @BindView(R.id.tv_about_title_en)
    public TextView tv_about_title_en;
    @BindView(R.id.tv_about_score_en)
    public TextView tv_about_score_en;
    
    @BindView(R.id.tv_about_invited_en)
    public TextView tv_about_invited_en;
    
    @BindView(R.id.tv_update_en)
    public TextView tv_update_en;
    
    @BindView(R.id.iv_point)
    public ImageView iv_point;
    
    public g_2 updateDialog;
    
    public AboutActivity() {
        new SimpleDateFormat("yyyy-MM-dd");
    }
    
    @Override
    public int getLayout() { return R.layout.activity_about; }
    
    @Override
    public void initAnylayerShow() {
    
    }
    
    @Override
    public void initView(Bundle savedInstanceState) {
        // The marker shows while the stored "HomeFragment_point" value differs from the config's
        // "PrivacyPolicy" value, and both default to "0". For example, with config "2" and nothing
        // stored, "0" vs "2" shows it; once the privacy row has stored "2", it stays hidden on
        // later visits.
        if (!PrefsUtil.getString("HomeFragment_point", "0").equals(BFYConfig.getOtherParamsForKey("PrivacyPolicy", "0"))){
            iv_point.setVisibility(View.VISIBLE);
        }
        
        addScaleTouch(iv_about_back);
        initTitle();
        // Any update type other than ShowUpdateTypeNone opens a dialog right away through
        // showUpdateDialogNow; the None case does nothing here, unlike the update row, which shows
        // a toast.
        BFYMethod.getUpdateType(false, false, showUpdateType -> {
            if (showUpdateType != ShowUpdateType.ShowUpdateTypeNone) {
                showUpdateDialogNow();
            }
        });
        tv_about_title_en.setText(AppUtils.getAppName());
        // Shows the localized "version" label, the app version name, then "/" and the relied-on
        // library version, e.g. "Version 1.2.0/3".
        tv_about_version.setText(String.format("%s %s", getString(R.string.version), AppUtils.getAppVersionName())+"/"+BFYMethod.getRelyVersion(AppConstants.relyVersion));
    }
    
    public final void initTitle() {
        // Sets dark status-bar text on the inherited immersion bar; init() applies the setting.
        mImmersionBar
                .statusBarDarkFont(true, 0.0f)
                .init();
    }
    
    @Override
    public void onResume() {
        super.onResume();
        // Coming back to this screen from a launched page clears navigating, so the rows accept
        // taps again.
        navigating = false;
    }
    
    public final void showUpdateDialog() {
        // If a dialog from an earlier call exists and its b() returns true, no second dialog is
        // built.
        if (updateDialog != null && updateDialog.b()) {
            return;
        }
        // Kept in updateDialog so the check above sees it on the next call; showUpdateDialogNow
        // builds the same dialog but keeps no reference.
        updateDialog = g_2
                .a(this)
                .b(R.layout.dialog_update)
                .b(true)
                .a(false)
                .a(getResources().getColor(R.color.dialog_bg))
                .d(Gravity.CENTER)
                .a(1000L)
                .a(new i_2.m() {
                    @Override
                    public Animator a(View v) {
                        return f_2.b(v);
                    }
                    
                    @Override
                    public Animator b(View v) {
                        return f_2.a(v);
                    }
                })
                .a(layer -> {
                    // The close icon and update button taken from the layer get the press-scale
                    // effect, and the close icon is made visible.
                    ImageView close = layer.c(R.id.iv_data_error_close);
                    Button updateButton = layer.c(R.id.btn_update);
                    addScaleTouch(close);
                    addScaleTouch(updateButton);
                    close.setVisibility(View.VISIBLE);
                })
                .b(R.id.iv_data_error_close, (layer, v) -> {
                    // Closing only clears navigating so the update row works again; the update
                    // button hands off to BFYMethod.updateApk with this activity.
                    navigating = false;
                }).b(R.id.btn_update, (layer, v) -> BFYMethod.updateApk(this));
        updateDialog.c();
    }
    
    public final void showUpdateDialogNow() {
        g_2 updateDialogNow = g_2
                .a(this)
                .b(R.layout.dialog_update)
                .b(true)
                .a(false)
                .a(getResources().getColor(R.color.dialog_bg))
                .d(Gravity.CENTER)
                .a(1000L)
                .a(new i_2.m() {
                    @Override
                    public Animator a(View v) {
                        return f_2.b(v);
                    }
                    
                    @Override
                    public Animator b(View v) {
                        return f_2.a(v);
                    }
                })
                .a(layer -> {
                    ImageView close = layer.c(R.id.iv_data_error_close);
                    Button updateButton = layer.c(R.id.btn_update);
                    addScaleTouch(close);
                    addScaleTouch(updateButton);
                    close.setVisibility(View.VISIBLE);
                })
                .b(R.id.iv_data_error_close, (layer, v) -> {
                    navigating = false;
                }).b(R.id.btn_update, (layer, v) -> BFYMethod.updateApk(this));
        updateDialogNow.c();
    }
    
    // 防止连续点击重复打开页面
    public boolean navigating = false;
    
    @OnClick({R.id.iv_about_back, R.id.rl_setting_score, R.id.rl_setting_invited, R.id.rl_about_update, R.id.rl_test_google, R.id.rl_about_notice})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            // Back has no navigating check, so it works even while another tap is pending.
            case R.id.iv_about_back:
                MiscUtils.playClickSound();
                finish();
                break;
            case R.id.rl_setting_score:
                // Each row sets navigating before acting, so a second tap is ignored until the
                // flag is cleared; this row opens ContactUsActivity.
                if (navigating) return;
                navigating = true;
                MiscUtils.playClickSound();
                
                intent = new Intent(this, ContactUsActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_setting_invited:
                if (navigating) return;
                navigating = true;
                MiscUtils.playClickSound();
                
                BFYMethod.openUrl(this, UrlType.UrlTypeUserAgreement);
                break;
            case R.id.rl_about_notice:
                if (navigating) return;
                navigating = true;
                MiscUtils.playClickSound();
                
                intent = new Intent(this, AboutNoticeActivity.class);
                startActivity(intent);
                
                break;
            case R.id.rl_about_update:
                if (navigating) return;
                navigating = true;
                MiscUtils.playClickSound();
                // Unlike the call in initView, this passes true as the second argument. With no
                // update, no screen opens, so navigating is cleared here; otherwise it stays set
                // while the dialog is up.
                BFYMethod.getUpdateType(false, true, showUpdateType -> {
                    if (showUpdateType == ShowUpdateType.ShowUpdateTypeNone) {
                        ToastUtils.showShort("当前已是最新版本！");
                        navigating = false;
                    } else {
                        showUpdateDialog();
                    }
                });
                break;
            case R.id.rl_test_google:
                if (navigating) return;
                navigating = true;
                MiscUtils.playClickSound();
                // A "0" config value is never stored, but the marker is hidden for this visit
                // either way; when stored and config are both "0", initView already leaves it
                // hidden.
                if (!BFYConfig.getOtherParamsForKey("PrivacyPolicy", "0").equals("0"))
                    PrefsUtil.setString("HomeFragment_point", BFYConfig.getOtherParamsForKey("PrivacyPolicy", "0"));
                iv_point.setVisibility(View.GONE);
                BFYMethod.openUrl(this, UrlType.UrlTypePrivacy);
                break;
        }
    }
}
