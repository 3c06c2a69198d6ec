/*
 * Runs the startup screen. After a 200 ms delay, initView sends users whose stored version is not
 * 15 through the privacy and permission dialogs, and everyone else straight to initSplashAd.
 * Accepting privacy stores 15 and may show a permission dialog. Each path through it ends in
 * launchNext, which calls initSplashAd, while declining privacy finishes the activity.
 * initSplashAd either waits 1.5 s or shows a splash ad with initCheckpoints as its callback.
 * initCheckpoints seeds the level tables when they are empty and then opens MainActivity. The Back
 * and Home keys are swallowed.
 */
package com.vr9.cv62.tvl;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.bafenyi.zh.bafenyilib.BFYMethod;
import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bfy.adlibrary.BFYAdMethod;
import com.vr9.cv62.tvl.application.App;
import com.vr9.cv62.tvl.base.BaseActivity;
import com.vr9.cv62.tvl.bean.Checkpoint;
import com.vr9.cv62.tvl.bean.CheckpointExpert;
import com.vr9.cv62.tvl.bean.CheckpointHard;
import com.vr9.cv62.tvl.bean.CheckpointMedium;

import app.dialog.util.DialogCallback;
import app.dialog.util.PermissionDialog;
import app.dialog.util.PrefsUtil;
import app.dialog.util.PrivacyDialogs;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;

import java.util.List;

import org.litepal.LitePal;

public class SplashActivity extends BaseActivity {
    @BindView(R.id.container)
    public ViewGroup container;
    @BindView(R.id.skip_view)
    public TextView skip_view;
    @BindView(R.id.ll_splash)
    public ImageView ll_splash;

    /**
     * The first lambda gets an app id and starts the ad library with it. The second decides: it
     * waits when success is true or the ad state is off, and shows the ad only when success is
     * false and the ad state is on.
     */
    public final void initSplashAd() {
        BFYMethod.splashReportStatistical(this, appID -> BFYAdMethod.initAd(App.getInstance(), AppUtils.getAppName(), false, appID, false), (success, msg, id) -> {
            Log.e("1312343", "onSuccess: " + success);
            // Integer.parseInt throws if either version string is not a plain integer, and that
            // would stop this callback before the branch below runs.
            Log.e("1312343", "onSuccess: " + Integer.parseInt(BFYConfig.getAppVersionCode()) + "/" + Integer.parseInt(BFYConfig.getUpdateVersion()));
            if (success || !BFYMethod.isShowAdState()) {
                new Handler().postDelayed(this::initCheckpoints, 1500);
            } else {
                // Passes the isPro preference (default false) and the splashAd config value
                // (default empty), with initCheckpoints as the completion callback.
                BFYAdMethod.showSplashAd(this, container, skip_view, msg, id, PrefsUtil.getBoolean("isPro", false), BFYConfig.getOtherParamsForKey("splashAd", ""), () -> initCheckpoints());
            }
        });
    }

    @Override
    public void initAnylayerShow() {
    }

    @Override
    public int getLayout() {
        return R.layout.activity_splash_main;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Reset to false on every launch.
        PrefsUtil.setBoolean("send_error_dialog_time", false);
        getSwipeBackLayout().setEnableGesture(false);
        new Handler().postDelayed(() -> {
            // Any stored value other than 15, including the default 0 on a first run, leads to the
            // privacy dialog. Accepting it writes 15, so later launches go straight to
            // initSplashAd.
            if (PrefsUtil.getInt("version", 0) == 0 || PrefsUtil.getInt("version", 0) != 15) {
                checkPermissions();
            } else {
                initSplashAd();
            }
        }, 200);
    }

    public final void checkPermissions() {
        PrivacyDialogs.showPrivacyTips(this, new DialogCallback() {
            @Override
            public void onConfirm() {
                PrefsUtil.setInt("version", 15);
                // While isFirst_show is unset it reads as true and the permission dialog appears;
                // otherwise the flow goes directly to launchNext.
                if (PrefsUtil.getBoolean("isFirst_show", true)) {
                    PermissionDialog.showPermissionDialog(SplashActivity.this, 0, new DialogCallback() {
                        @Override
                        public void onConfirm() {
                            // Set before the request so the result for code 1315 reaches it. The
                            // flow continues to launchNext whether or not the permission was
                            // granted. A denial only tells the SDK false and leaves the PhoneState
                            // preference unchanged.
                            permissionsLinsten = (requestCode, permissions, grantResults) -> {
                                if (requestCode == 1315) {
                                    if (ContextCompat.checkSelfPermission(
                                            SplashActivity.this,
                                            Manifest.permission.READ_PHONE_STATE
                                    ) == PackageManager.PERMISSION_GRANTED) {
                                        BFYMethod.setPhoneState(true);
                                        PrefsUtil.setBoolean("PhoneState", true);
                                    } else {
                                        BFYMethod.setPhoneState(false);
                                    }
                                    launchNext(SplashActivity.this);
                                }
                            };
                            // When both permissions are already granted, no request is made and
                            // the flow continues at once.
                            if (ContextCompat.checkSelfPermission(
                                    SplashActivity.this,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                            ) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(
                                    SplashActivity.this,
                                    Manifest.permission.READ_PHONE_STATE
                            ) == PackageManager.PERMISSION_GRANTED) {
                                PrefsUtil.setBoolean("PhoneState", true);
                                launchNext(SplashActivity.this);
                            } else {
                                // The request code 1315 must match the one checked in
                                // permissionsLinsten, or the flow would stall here.
                                ActivityCompat.requestPermissions(
                                        SplashActivity.this,
                                        new String[]{
                                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                                Manifest.permission.READ_PHONE_STATE
                                        }, 1315
                                );
                            }
                        }

                        @Override
                        public void onCancel() {
                            PrefsUtil.setBoolean("PhoneState", false);
                            BFYMethod.setPhoneState(false);
                            launchNext(SplashActivity.this);
                        }
                    });
                } else {
                    launchNext(SplashActivity.this);
                }
            }

            @Override
            public void onCancel() {
                // Declining privacy closes the screen without showing an ad or opening the main
                // screen.
                finish();
            }
        });
    }

    public void initCheckpoints() {
        List<Checkpoint> checkpoints = LitePal.findAll(Checkpoint.class);
        if (checkpoints.size() == 0 || checkpoints == null) {
            // Seeds levels 1 to 100 in four tables, each with star 0 and its number also stored as
            // text; for i=7 the row gets number 7 and sNumber "7". Only the Checkpoint table is
            // checked, so the other three are filled only together with it.
            for (int i = 1; i <= 100; i++) {
                Checkpoint checkpoint = new Checkpoint();
                checkpoint.setNumber(i);
                checkpoint.setStar(0);
                checkpoint.setSNumber(String.valueOf(i));
                checkpoint.save();

                CheckpointMedium checkpointMedium = new CheckpointMedium();
                checkpointMedium.setNumber(i);
                checkpointMedium.setStar(0);
                checkpointMedium.setSNumber(String.valueOf(i));
                checkpointMedium.save();

                CheckpointHard checkpointHard = new CheckpointHard();
                checkpointHard.setNumber(i);
                checkpointHard.setStar(0);
                checkpointHard.setSNumber(String.valueOf(i));
                checkpointHard.save();

                CheckpointExpert checkpointExpert = new CheckpointExpert();
                checkpointExpert.setNumber(i);
                checkpointExpert.setStar(0);
                checkpointExpert.setSNumber(String.valueOf(i));
                checkpointExpert.save();
            }
        }
        // Runs whether or not seeding happened.
        jumpToMain();
    }

    /**
     * A static entry point used by the dialog and permission callbacks to continue the flow.
     */
    public static void launchNext(SplashActivity splashActivity) {
        splashActivity.initSplashAd();
    }

    public final void jumpToMain() {
        // If MainActivity is already on top, this returns without finishing, so the splash screen
        // is not closed.
        if (ActivityUtils.getTopActivity() instanceof MainActivity) return;
        //INFO: 跳转到主页面
        startActivity(new Intent(SplashActivity.this, MainActivity.class));
        finish();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes Back and Home, so the Back key cannot leave the splash screen
        // before the flow completes.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
            case KeyEvent.KEYCODE_HOME:
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }
}
