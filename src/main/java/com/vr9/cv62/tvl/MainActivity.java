/*
 * Home screen of a four-difficulty puzzle game: it seeds the LitePal question tables from JSON
 * assets, shows the star total for each difficulty, and opens the mode-select screen with the
 * chosen difficulty saved. initView does all one-time setup. It prepares the entry sound, imports
 * question banks only into empty tables, asks BFYMethod which share and update windows to show,
 * and posts the background slide animation. onResume recounts stars each time the screen returns,
 * and onDestroy releases the sound player. Clicks and back presses are time-gated through the two
 * timestamp fields, and difficulty reaches the next screen only through the "gameGrade"
 * preference.
 */
package com.vr9.cv62.tvl;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bafenyi.zh.bafenyilib.BFYMethod;
import com.bafenyi.zh.bafenyilib.BFYMethodListener;
import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bafenyi.zh.bafenyilib.util.Enum.ShowActiveWindowType;
import com.bafenyi.zh.bafenyilib.util.Enum.ShowUpdateType;
import com.bfy.adlibrary.BFYAdMethod;
import com.bfy.adlibrary.impl.HomePopAdCallback;
import com.vr9.cv62.tvl.application.App;
import com.vr9.cv62.tvl.base.BaseActivity;
import com.vr9.cv62.tvl.bean.Checkpoint;
import com.vr9.cv62.tvl.bean.CheckpointExpert;
import com.vr9.cv62.tvl.bean.CheckpointHard;
import com.vr9.cv62.tvl.bean.CheckpointMedium;
import com.vr9.cv62.tvl.bean.QuestionBank;
import com.vr9.cv62.tvl.bean.QuestionBankExpert;
import com.vr9.cv62.tvl.bean.QuestionBankHard;
import com.vr9.cv62.tvl.bean.QuestionBankMedium;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ScreenUtils;
import app.dialog.util.PrefsUtil;
import app.dialog.util.MiscUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.util.List;

import l.a.a.f_2;
import l.a.a.g_2;
import l.a.a.i_2;

import org.litepal.LitePal;

public class MainActivity extends BaseActivity {
    /**
     * Method name looked up by reflection on the class named in SYSTEM_PROPERTIES inside
     * readSystemMainKeys.
     */
    private static final String METHOD_GET = "get";
    private static final String SYSTEM_PROPERTIES = "android.os.SystemProperties";
    /**
     * One timestamp shared by all five home buttons, so a click on any of them blocks the others
     * for the next 500 ms too.
     */
    public long lastClickTime = 0;
    /**
     * Starts at 0, so the first back press always lands in the "press again" branch of onKeyDown.
     */
    public long lastBackPressTime;
    /**
     * Sums of Checkpoint*.getStar() over every row of each difficulty's table; refreshStarCounts
     * resets each one to 0 before summing.
     */
    public int easyStars;
    public int mediumStars;
    public int hardStars;
    public int expertStars;
    /**
     * Owned by this activity: created and prepared in initView, released in onDestroy.
     */
    public MediaPlayer enterSoundPlayer;
    @BindView(R.id.iv_home_bg)
    public ImageView iv_home_bg;
    @BindView(R.id.iv_start_star)
    public ImageView iv_start_star;
    @BindView(R.id.iv_start_star_medium)
    public ImageView iv_start_star_medium;
    @BindView(R.id.iv_start_star_hard)
    public ImageView iv_start_star_hard;
    @BindView(R.id.iv_start_star_expert)
    public ImageView iv_start_star_expert;
    @BindView(R.id.iv_home_setting)
    public ImageView iv_home_setting;
    @BindView(R.id.ll_home_start)
    public ConstraintLayout ll_home_start;
    @BindView(R.id.ll_home_middle)
    public ConstraintLayout ll_home_middle;
    @BindView(R.id.ll_home_hard)
    public ConstraintLayout ll_home_hard;
    @BindView(R.id.ll_home_master)
    public ConstraintLayout ll_home_master;
    @BindView(R.id.iv_point)
    public ImageView iv_point;
    @BindView(R.id.tv_main_start_start_number)
    public TextView tv_main_start_start_number;
    @BindView(R.id.tv_main_start_start_number_medium)
    public TextView tv_main_start_start_number_medium;
    @BindView(R.id.tv_main_start_start_number_hard)
    public TextView tv_main_start_start_number_hard;
    @BindView(R.id.tv_main_start_start_number_expert)
    public TextView tv_main_start_start_number_expert;

    /**
     * Returns the system navigation_bar_height dimension in pixels. It returns 0 when
     * hasNavigationBar says there is no bar or the platform has no such dimen; startHomeAnimation
     * subtracts this value from the screen height.
     */
    public static int getNavigationBarHeight(Context context) {
        int navigationBarHeight = 0;
        Resources rs = context.getResources();
        // Without this gate, a device whose bar is hidden would still report the dimen's size and
        // shift the animation distance.
        if (hasNavigationBar(context)) {
            int id = rs.getIdentifier("navigation_bar_height", "dimen", "android");
            if (id > 0) {
                navigationBarHeight = rs.getDimensionPixelSize(id);
            }
        }
        return navigationBarHeight;
    }

    /**
     * Decides whether a soft navigation bar is shown. It starts from the platform's
     * config_showNavigationBar boolean and lets the qemu.hw.mainkeys property override it.
     */
    @SuppressLint("WrongConstant")
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    public static boolean hasNavigationBar(Context context) {

        Resources rs = context.getResources();
        int id = rs.getIdentifier("config_showNavigationBar", "bool", "android");
        if (id != 0) {
            boolean hasNav = rs.getBoolean(id);
            String sNavBarOverride = readSystemMainKeys();
            // A property of "1" forces no bar, and "0" forces a bar. Null or any other value
            // leaves the resource value in place.
            if ("1".equals(sNavBarOverride)) {
                hasNav = false;
            } else if ("0".equals(sNavBarOverride)) {
                hasNav = true;
            }
            return hasNav;
        } else {
            // Fallback when the platform boolean is missing: a device with no permanent menu key
            // is taken to have a soft bar.
            return !ViewConfiguration.get(context).hasPermanentMenuKey();
        }
    }

    /**
     * Reads the qemu.hw.mainkeys system property by reflection, because SystemProperties is not
     * public API. It returns null below API 19 and whenever any step of the reflective lookup or
     * call throws.
     */
    public static String readSystemMainKeys() {
        String ret = null;
        int sdk = Build.VERSION.SDK_INT;
        //此时当前版本在4.4以上
        if (sdk >= 19) {
            try {
                @SuppressLint("PrivateApi")
                Class<?> systemPropertiesClass = Class.forName(SYSTEM_PROPERTIES);
                //反射执行方法，传入对应的key
                @SuppressLint("QueryPermissionsNeeded")
                Method get = systemPropertiesClass.getDeclaredMethod(METHOD_GET, String.class);
                get.setAccessible(true);
                // A static method, so invoke gets null as its receiver; the cast assumes
                // get(String) returns a String.
                ret = (String) get.invoke(null, "qemu.hw.mainkeys");
            } catch (Throwable ignored) {
                ;
            }
        }
        return ret;
    }


    @Override
    public int getLayout() {
        return R.layout.activity_main;
    }

    @Override
    public void initAnylayerShow() {

    }

    /**
     * Setup runs in a fixed order. The isMain flag and touch effects come first, then star totals
     * and the entry sound. Next come the question-bank seeding, the first-run defaults, the
     * share/score and update windows, and finally the delayed background animation.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        // Cleared again in onDestroy, so the flag is true only while this activity is alive.
        PrefsUtil.setBoolean("isMain",true);

        addScaleTouch(iv_home_setting);
        addScaleTouch(ll_home_start);
        addScaleTouch(ll_home_middle);
        addScaleTouch(ll_home_hard);
        addScaleTouch(ll_home_master);

        refreshStarCounts();

        // Turns off swipe-to-go-back on the home screen.
        getSwipeBackLayout().setEnableGesture(false);
        List<Checkpoint> checkpoints = LitePal.findAll(Checkpoint.class);
        enterSoundPlayer = new MediaPlayer();//进入背景音效
        // prepare() is synchronous, so reading and decoding the raw sound blocks the main thread
        // until it is ready. On IOException the trace is logged and the player stays unprepared.
        try {
            AssetFileDescriptor fd = getResources().openRawResourceFd(R.raw.enter_app);
            enterSoundPlayer.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
            fd.close();
            enterSoundPlayer.prepare();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The default of true plays the sound on a first launch even though the isFirstEnter block
        // below has not yet written sound_switch.
        if (PrefsUtil.getBoolean("sound_switch", true)) {
            enterSoundPlayer.start();
        }

        List<QuestionBank> questionBanks = LitePal.findAll(QuestionBank.class);
        // Seeding runs only while the table has no rows. Once any row exists, the asset is never
        // re-read, even if the asset gains entries.
        if (questionBanks.size() == 0) {
            Log.e("1912",System.currentTimeMillis() + " <------");
            // Each array element is turned into text, stripped of every '[' and ']', and split on
            // commas. Field 0 becomes the title, 1 the content and 2 the integer id. A comma
            // inside a title or content shifts the fields, and a non-integer third field throws
            // NumberFormatException out of initView.
            for (Object entry : JSON.parseArray(readAssetText("dc_easy.json", MainActivity.this))) {
                String[] fields = entry.toString().replace("[", "").replace("]", "").split(",");
                QuestionBank questionBank = new QuestionBank();
                questionBank.setTitle(fields[0]);
                questionBank.setContent(fields[1]);
                questionBank.setId(Integer.parseInt(fields[2]));
                // Rows are saved one at a time, so the start/end log timestamps around the loop
                // measure the whole import of this table.
                questionBank.save();
            }
            Log.e("1912",System.currentTimeMillis() + " ------>");
        }
        // Re-reading the table only feeds the row count into the log line.
        List<QuestionBank> savedQuestionBanks = LitePal.findAll(QuestionBank.class);
        Log.e("1912", "size------> " + savedQuestionBanks.size());
        List<QuestionBankMedium> mediumBanks = LitePal.findAll(QuestionBankMedium.class);
        // Same one-time import as the easy table, reading dc_medium.json into QuestionBankMedium
        // rows.
        if (mediumBanks.size() == 0) {
            Log.e("1913",System.currentTimeMillis() + " <------");
            for (Object entry : JSON.parseArray(readAssetText("dc_medium.json", MainActivity.this))) {
                String[] fields = entry.toString().replace("[", "").replace("]", "").split(",");
                QuestionBankMedium questionBankMedium = new QuestionBankMedium();
                questionBankMedium.setTitle(fields[0]);
                questionBankMedium.setContent(fields[1]);
                questionBankMedium.setId(Integer.parseInt(fields[2]));
                questionBankMedium.save();
            }
            Log.e("1913",System.currentTimeMillis() + " ------>");
        }
        List<QuestionBankMedium> savedMediumBanks = LitePal.findAll(QuestionBankMedium.class);
        Log.e("1913", "size------> " + savedMediumBanks.size());
        List<QuestionBankHard> hardBanks = LitePal.findAll(QuestionBankHard.class);
        // Same one-time import, reading dc_hard.json into QuestionBankHard rows.
        if (hardBanks.size() == 0) {
            Log.e("1914",System.currentTimeMillis() + " <------");
            for (Object entry : JSON.parseArray(readAssetText("dc_hard.json", MainActivity.this))) {
                String[] fields = entry.toString().replace("[", "").replace("]", "").split(",");
                QuestionBankHard hard = new QuestionBankHard();
                hard.setTitle(fields[0]);
                hard.setContent(fields[1]);
                hard.setId(Integer.parseInt(fields[2]));
                hard.save();
            }
            Log.e("1914",System.currentTimeMillis() + " ------>");
        }
        List<QuestionBankHard> savedHardBanks = LitePal.findAll(QuestionBankHard.class);
        Log.e("1914", "size------> " + savedHardBanks.size());

        // First-run block: it marks the first entry and switches sound and vibration on by
        // default. Later launches keep whatever the settings screen stored.
        if (!PrefsUtil.getBoolean("isFirstEnter", false)) {
            PrefsUtil.setBoolean("isFirstEnter", true);
            PrefsUtil.setBoolean("sound_switch", true);
            PrefsUtil.setBoolean("vibrator_switch", true);
        }

        List<QuestionBankExpert> expertBanks = LitePal.findAll(QuestionBankExpert.class);
        // Same one-time import, reading dc_expert.json into QuestionBankExpert rows.
        if (expertBanks.size() == 0) {
            Log.e("1915",System.currentTimeMillis() + " <------");
            for (Object entry : JSON.parseArray(readAssetText("dc_expert.json", MainActivity.this))) {
                String[] fields = entry.toString().replace("[", "").replace("]", "").split(",");
                QuestionBankExpert questionBankExpert = new QuestionBankExpert();
                questionBankExpert.setTitle(fields[0]);
                questionBankExpert.setContent(fields[1]);
                questionBankExpert.setId(Integer.parseInt(fields[2]));
                questionBankExpert.save();
            }
            Log.e("1915",System.currentTimeMillis() + " ------>");
        }
        List<QuestionBankExpert> savedExpertBanks = LitePal.findAll(QuestionBankExpert.class);
        Log.e("1915", "size------> " + savedExpertBanks.size());
        //分享的窗口
        BFYMethod.showScoreOrShare(this, null, new BFYMethodListener.GetActiveWindowResult() {

            @Override
            public void onResult(ShowActiveWindowType showActiveWindowType) {
                // The score result does nothing here; only the share result opens the invite
                // dialog.
                if (showActiveWindowType == ShowActiveWindowType.ShowActiveWindowTypeScore) {
                } else if (showActiveWindowType == ShowActiveWindowType.ShowActiveWindowTypeShare) {
                    showInvitedDialog();
                }
            }
        });
        //更新的窗口
        BFYMethod.getUpdateType(true, false, new BFYMethodListener.GetUpdateResult() {

            @Override
            public void onResult(ShowUpdateType showUpdateType) {
                // Any update type other than none shows the dialog, and the force-update type
                // hides its close button.
                if (showUpdateType != ShowUpdateType.ShowUpdateTypeNone) {
                    showUpdateDialog(showUpdateType == ShowUpdateType.ShowUpdateTypeForceUpdate);
                }
                // The home pop-up ad is requested only when ads are enabled and the app is not in
                // review state. It is checked inside the update callback, so it runs after the
                // update decision, whether or not the dialog showed.
                if (BFYMethod.isShowAdState() && !BFYMethod.isReviewState()) {
                    BFYAdMethod.showHomePopAd(MainActivity.this, BFYConfig.getAdServer(), BFYConfig.getOtherParamsForKey("adJson", ""), false, BFYConfig.getOtherParamsForKey("PopAd", ""), new HomePopAdCallback() {

                        @Override
                        public void onShowHomePopAd() {

                        }

                        @Override
                        public void getPopAdSuccess() {

                        }

                        @Override
                        public void onCompleteHomePopAd() {

                        }

                        @Override
                        public void onClickClose() {

                        }
                    });
                }
            }
        });

        // new Handler() binds to the calling thread's looper, here the main thread. The animation
        // therefore runs 50 ms after initView returns rather than during it.
        final Handler handler = new Handler();
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
               startHomeAnimation();
            }
        };
        handler.postDelayed(runnable, 50);
    }

    /**
     * Slides the home background horizontally over 1000 ms and holds the end position. The
     * distance is width minus (height minus navigation bar). For example, width 1080, height 2340
     * and bar 126 give 1080 − 2214 = −1134, moving the image 1134 px left.
     */
    public final void startHomeAnimation() {
        final int width = ScreenUtils.getScreenWidth();
        final int height = ScreenUtils.getScreenHeight();
        int navigationBarHeight = getNavigationBarHeight(this);

        BitmapFactory.Options options = new BitmapFactory.Options();
        // The decoded bitmap and the options object are not read afterward; only the translation
        // computed from screen size drives the animation.
        BitmapFactory.decodeResource(App.getContext().getResources(), R.mipmap.bg_home,options);
        Animation animation = new TranslateAnimation(0, width-(height-navigationBarHeight) , 0, 0);
        animation.setDuration(1000);//设置动画持续时间
        animation.setFillEnabled(true);
        // Fill-after keeps the view at its translated position once the animation ends instead of
        // snapping back.
        animation.setFillAfter(true);
        // The null check guards against the view binding not being present when the delayed
        // runnable fires.
        if (iv_home_bg != null) {
            iv_home_bg.startAnimation(animation);
        }
    }

    /**
     * Builds the update dialog from dialog_update. When shutDownUpdate is true, the close icon is
     * hidden and its click handler skips its action, so the update button is the only working
     * control.
     */
    public final void showUpdateDialog(boolean shutDownUpdate) {
        g_2 builder = g_2.a(this);
        builder.b(R.layout.dialog_update);
        builder.b(true);
        builder.a(false);
        builder.a(getResources().getColor(R.color.dialog_bg));
        builder.d(Gravity.CENTER);
        builder.a(1000L);
        builder.a(new i_2.m() {
            @Override
            public Animator a(View root) {
                return f_2.b(root);
            }

            @Override
            public Animator b(View root) {
                return f_2.a(root);
            }

        });
        builder.a(dialog -> {
            // Both controls get the same press-scale effect as the home buttons once the dialog
            // view exists.
            addScaleTouch(dialog.c(R.id.btn_update));
            ImageView iv_data_error_close = dialog.c(R.id.iv_data_error_close);
            addScaleTouch(iv_data_error_close);
            iv_data_error_close.setVisibility(shutDownUpdate?View.GONE:View.VISIBLE);
        });

        builder.a(R.id.iv_data_error_close, (dialog, view) -> {
            MiscUtils.playClickSound();
            // shutDownUpdate is captured by both lambdas, so the forced-update rule applies to
            // both the visibility and the click.
            if (!shutDownUpdate){
                dialog.a();
            }
        });

        builder.a(R.id.btn_update, (dialog, view) -> {
            MiscUtils.playClickSound();
            // Clicking update plays the click sound and hands off to BFYMethod.updateApk; the
            // dialog code itself takes no further step.
            BFYMethod.updateApk(this);
        });
        builder.c();
    }

    /**
     * Builds the invite dialog from dialog_invited, adding touch scaling to its share button and
     * close icon. The share button plays the click sound and calls BFYMethod.share.
     */
    public final void showInvitedDialog() {
        g_2 builder = g_2.a(this);
        builder.b(R.layout.dialog_invited);
        builder.b(true);
        builder.a(false);
        builder.a(getResources().getColor(R.color.dialog_bg));
        builder.d(Gravity.CENTER);
        builder.a(1000L);
        builder.a(new i_2.n() {
            @Override
            public void a(g_2 dialog) {
                Button btn_share = dialog.c(R.id.btn_share);
                ImageView iv_data_error_close = dialog.c(R.id.iv_data_error_close);
                addScaleTouch(btn_share);
                addScaleTouch(iv_data_error_close);
            }
        });
        builder.a(new i_2.m() {
            @Override
            public Animator a(View view) {
                return f_2.b(view);
            }

            @Override
            public Animator b(View view) {
                return f_2.a(view);
            }

        });

        // Only the close view's id is registered here, with no click handler passed.
        builder.a(R.id.iv_data_error_close);

        builder.b(R.id.btn_share, new i_2.o() {
            @Override
            public void a(g_2 dialog, View view) {
                MiscUtils.playClickSound();
                BFYMethod.share(MainActivity.this);
            }
        });
        builder.c();
    }

    /**
     * Recomputes star totals for the four difficulties from their checkpoint tables and updates
     * each star icon and "n/300" label. It runs from initView and again from every onResume, so
     * totals change after returning from a level.
     */
    public final void refreshStarCounts() {
        easyStars = 0;
        List<Checkpoint> easyCheckpoints = LitePal.findAll(Checkpoint.class);
        // Three cases per difficulty. A non-zero sum shows the colored star and "sum/300". Rows
        // summing to zero show the brown star and neutral color. An empty table shows the brown
        // star and "0/300".
        if (easyCheckpoints.size() != 0 && easyCheckpoints != null) {
            for (Checkpoint checkpoint : easyCheckpoints) {
                // Example: three easy checkpoints with 3, 2 and 1 stars give easyStars = 6, so the
                // label reads "6/300" in pink.
                easyStars += checkpoint.getStar();
            }
            if (easyStars!=0){
                //有几颗星时动态显示
                iv_start_star.setImageResource(R.mipmap.icon_star_pink);
                tv_main_start_start_number.setText(easyStars + "/" + 300);
                tv_main_start_start_number.setTextColor(getResources().getColor(R.color.text_pink));
            }else {
                //0颗星时固定显示
                iv_start_star.setImageResource(R.mipmap.icon_star_brown);
                tv_main_start_start_number.setTextColor(getResources().getColor(R.color.e3cfaf));
            }
        } else {
            iv_start_star.setImageResource(R.mipmap.icon_star_brown);
            tv_main_start_start_number.setText("0/300");
        }

        mediumStars = 0;
        // Medium repeats the easy logic with the yellow star and yellow text.
        List<CheckpointMedium> mediumCheckpoints = LitePal.findAll(CheckpointMedium.class);
        if (mediumCheckpoints.size() != 0 && mediumCheckpoints != null) {
            for (CheckpointMedium checkpointMedium : mediumCheckpoints) {
                mediumStars += checkpointMedium.getStar();
            }
            if (mediumStars!=0){
                //有几颗星时动态显示
                iv_start_star_medium.setImageResource(R.mipmap.icon_star_yellow);
                tv_main_start_start_number_medium.setText(mediumStars + "/" + 300);
                tv_main_start_start_number_medium.setTextColor(getResources().getColor(R.color.text_yellow));
            }else {
                iv_start_star_medium.setImageResource(R.mipmap.icon_star_brown);
                tv_main_start_start_number_medium.setTextColor(getResources().getColor(R.color.e3cfaf));
            }
        } else {
            iv_start_star_medium.setImageResource(R.mipmap.icon_star_brown);
            tv_main_start_start_number_medium.setText("0/300");
        }
        hardStars = 0;
        // Hard repeats the same logic with the red star and red text.
        List<CheckpointHard> hardCheckpoints = LitePal.findAll(CheckpointHard.class);
        if (hardCheckpoints.size() != 0 && hardCheckpoints != null) {
            for (CheckpointHard checkpointHard : hardCheckpoints) {
                hardStars += checkpointHard.getStar();
            }
            if (hardStars!=0){
                //有几颗星时动态显示
                iv_start_star_hard.setImageResource(R.mipmap.icon_star_red);
                tv_main_start_start_number_hard.setText(hardStars + "/" + 300);
                tv_main_start_start_number_hard.setTextColor(getResources().getColor(R.color.text_red));
            }else {
                iv_start_star_hard.setImageResource(R.mipmap.icon_star_brown);
                tv_main_start_start_number_hard.setTextColor(getResources().getColor(R.color.e3cfaf));
            }
        } else {
            iv_start_star_hard.setImageResource(R.mipmap.icon_star_brown);
            tv_main_start_start_number_hard.setText("0/300");
        }
        expertStars = 0;
        // Expert repeats the same logic with the gray star and brown text.
        List<CheckpointExpert> expertCheckpoints = LitePal.findAll(CheckpointExpert.class);
        if (expertCheckpoints.size() != 0 && expertCheckpoints != null) {
            for (CheckpointExpert checkpointExpert : expertCheckpoints) {
                expertStars += checkpointExpert.getStar();
            }
            if (expertStars!=0){
                //有几颗星时动态显示
                iv_start_star_expert.setImageResource(R.mipmap.icon_star_gray);
                tv_main_start_start_number_expert.setText(expertStars + "/" + 300);
                tv_main_start_start_number_expert.setTextColor(getResources().getColor(R.color.text_brown));
            }else {
                iv_start_star_expert.setImageResource(R.mipmap.icon_star_brown);
                tv_main_start_start_number_expert.setTextColor(getResources().getColor(R.color.e3cfaf));
            }
        } else {
            iv_start_star_expert.setImageResource(R.mipmap.icon_star_brown);
            tv_main_start_start_number_expert.setText("0/300");
        }

    }

    /**
     * Clears the isMain flag set in initView and releases the entry-sound player through
     * MiscUtils.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        PrefsUtil.setBoolean("isMain",false);
        MiscUtils.releaseSounds(enterSoundPlayer);
    }

    /**
     * Back needs two presses within 2000 ms to exit. Example: a press at t = 10 000 shows the
     * toast and stores 10 000; a press at 11 500 finishes the activity, while one at 12 500 shows
     * the toast again.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                Toast.makeText(this, "再按一次退出游戏", Toast.LENGTH_SHORT).show();
                lastBackPressTime = System.currentTimeMillis();
            } else {
                finish();
            }
            // Returning true consumes every back press, so the default back handling never runs on
            // this screen.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The red dot shows whenever the locally stored "HomeFragment_point" differs from the
        // remote "PrivacyPolicy" parameter, with both defaulting to "0", so equal values hide it.
        if (!PrefsUtil.getString("HomeFragment_point","0").equals(BFYConfig.getOtherParamsForKey("PrivacyPolicy","0"))) {
            iv_point.setVisibility(View.VISIBLE);
        } else {
            if (iv_point!=null){
                iv_point.setVisibility(View.GONE);
            }
        }
        refreshStarCounts();
    }

    /**
     * Reads an asset as text, appending lines without their line breaks. An IOException is logged
     * and the text read so far is returned, which is empty if the file could not be opened.
     */
    public static String readAssetText(String fileName, Context context) {
        //将json数据变成字符串
        StringBuilder stringBuilder = new StringBuilder();
        //获取assets资源管理器
        AssetManager assetManager = context.getAssets();
        //通过管理器打开文件并读取
        try (BufferedReader bf = new BufferedReader(new InputStreamReader(
                assetManager.open(fileName)))) {
            String line;
            while ((line = bf.readLine()) != null) {
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }

    /**
     * One handler for the settings icon and the four difficulty panels. Every branch plays the
     * click sound before the 500 ms debounce check, so a blocked click is still heard.
     */
    @OnClick({R.id.iv_home_setting, R.id.ll_home_start, R.id.ll_home_middle, R.id.ll_home_hard, R.id.ll_home_master})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_home_setting:
                MiscUtils.playClickSound();
                if (System.currentTimeMillis() - lastClickTime < 500) {
                    return;
                }
                lastClickTime = System.currentTimeMillis();
                startActivity(new Intent(MainActivity.this, SettingActivity.class));
                break;
            case R.id.ll_home_start:
                MiscUtils.playClickSound();
                if (System.currentTimeMillis() - lastClickTime < 500) {
                    return;
                }
                lastClickTime = System.currentTimeMillis();
                // The grade is stored before navigation because startModeSelect, and presumably
                // the next screen, read it back from preferences rather than from the Intent.
                PrefsUtil.setInt("gameGrade", 1);//保存页面等级到本地
                startModeSelect();
                break;
            case R.id.ll_home_middle:
                MiscUtils.playClickSound();
                if (System.currentTimeMillis() - lastClickTime < 500) {
                    return;
                }
                lastClickTime = System.currentTimeMillis();
                PrefsUtil.setInt("gameGrade", 2);
                startModeSelect();
                break;
            case R.id.ll_home_hard:
                MiscUtils.playClickSound();
                if (System.currentTimeMillis() - lastClickTime < 500) {
                    return;
                }
                lastClickTime = System.currentTimeMillis();
                PrefsUtil.setInt("gameGrade", 3);
                startModeSelect();
                break;
            case R.id.ll_home_master:
                MiscUtils.playClickSound();
                if (System.currentTimeMillis() - lastClickTime < 500) {
                    return;
                }
                lastClickTime = System.currentTimeMillis();
                PrefsUtil.setInt("gameGrade", 4);
                startModeSelect();
                break;
        }
    }

    /**
     * Reads "gameGrade" back from preferences. Grades 1 through 4 each open ModeSelectActivity
     * with no extras, and any other stored value opens nothing.
     */
    public final void startModeSelect() {
        if (PrefsUtil.getInt("gameGrade", 1) == 1) {
            startActivity(new Intent(this, ModeSelectActivity.class));
        } else if (PrefsUtil.getInt("gameGrade", 1) == 2) {
            startActivity(new Intent(this, ModeSelectActivity.class));
        } else if (PrefsUtil.getInt("gameGrade", 1) == 3) {
            startActivity(new Intent(this, ModeSelectActivity.class));
        } else if (PrefsUtil.getInt("gameGrade", 1) == 4) {
            startActivity(new Intent(this, ModeSelectActivity.class));
        }
    }
}
