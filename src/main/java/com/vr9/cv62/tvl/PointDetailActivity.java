/*
 * Plays one level of a number puzzle drawn on a Board view. initView reads the grade from
 * PrefsUtil, loads that grade's questions and saved records with LitePal, and then startLevel
 * builds the sounds, gives the Board its puzzle and answer, and registers the listeners the Board
 * uses to report marks, errors and game over. A one-second Handler ticker counts elapsedSeconds.
 * Dialogs and onPause stop it by copying elapsedSeconds into pausedSeconds and setting paused;
 * resuming goes through setTimerRunnable(true) plus a one-second post. Much shared state lives in
 * PrefsUtil keys such as "error", "remindNumber", "tv_point_sign" and "from_ad". Wins and losses
 * save a record titled "0", while pause-dialog exits save the board map so the level can be
 * resumed.
 */
package com.vr9.cv62.tvl;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.bafenyi.zh.bafenyilib.BFYMethod;
import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bfy.adlibrary.BFYAdMethod;
import com.bfy.adlibrary.impl.InterstitialCallback;
import com.bfy.adlibrary.impl.RewardVideoAdCallBack;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ToastUtils;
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
import com.vr9.cv62.tvl.bean.RecordEasy;
import com.vr9.cv62.tvl.bean.RecordExpert;
import com.vr9.cv62.tvl.bean.RecordHard;
import com.vr9.cv62.tvl.bean.RecordMedium;
import com.vr9.cv62.tvl.utils.Board;

import app.ui.grid.LoadingDialogs;
import app.ui.grid.LoadingDialog;
import app.dialog.util.MiscUtils;
import app.dialog.util.PrefsUtil;
import app.dialog.util.RewardCallback;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import l.a.a.g_2;
import l.a.a.i_2;

import org.litepal.LitePal;
import org.litepal.crud.LitePalSupport;

public class PointDetailActivity extends BaseActivity {
    /**
     * The grid widget. This activity drives it through calls such as loadPuzzle, setAnswer,
     * fillCell, setCandidate and undo, and hears back through the listeners that startLevel
     * registers on it.
     */
    @BindView(R.id.board)
    public Board board;
    @BindView(R.id.tv_detail_title)
    public TextView tv_detail_title;
    /**
     * Shows the error count against the limit as "count/maxErrors", for example "2/3". startLevel,
     * the GameErrorListener and the extra-time dialog rewrite it.
     */
    @BindView(R.id.tv_detail_error_number)
    public TextView tv_detail_error_number;
    @BindView(R.id.rl_test)
    public RelativeLayout rl_test;


    /**
     * tv_point_wipe and tv_point_wipe_two are shown one at a time. The WipeChangeListener shows
     * the first when the "wipe_change" key is true, and the second otherwise.
     */
    @BindView(R.id.tv_point_wipe)
    public TextView tv_point_wipe;

    @BindView(R.id.tv_point_wipe_two)
    public TextView tv_point_wipe_two;
    /**
     * tv_point_sign and tv_point_sign_on are toggled as a pair. tv_point_sign_on is visible while
     * the "tv_point_sign" key is true, meaning number taps set candidates instead of filling the
     * cell.
     */
    @BindView(R.id.tv_point_sign)
    public TextView tv_point_sign;
    @BindView(R.id.tv_point_sign_on)
    public TextView tv_point_sign_on;
    /**
     * Of the three reminder views, the code makes one visible at a time. The choice depends on the
     * ad state and on the "remindNumber" key; see startLevel and the reminder case of
     * onViewClicked.
     */
    @BindView(R.id.tv_point_reminder)
    public TextView tv_point_reminder;
    @BindView(R.id.tv_point_reminder_two)
    public TextView tv_point_reminder_two;
    @BindView(R.id.tv_point_reminder_ad)
    public TextView tv_point_reminder_ad;

    @BindView(R.id.iv_pause)
    public ImageView iv_pause;

    /**
     * The nine number tiles. initNumberViews adds them to numberViews in this order, so
     * tv_number_one is index 0 for applyMarkedNumbers.
     */
    @BindView(R.id.tv_number_one)
    public TextView tv_number_one;
    @BindView(R.id.tv_number_two)
    public TextView tv_number_two;
    @BindView(R.id.tv_number_three)
    public TextView tv_number_three;
    @BindView(R.id.tv_number_four)
    public TextView tv_number_four;
    @BindView(R.id.tv_number_five)
    public TextView tv_number_five;
    @BindView(R.id.tv_number_six)
    public TextView tv_number_six;
    @BindView(R.id.tv_number_seven)
    public TextView tv_number_seven;
    @BindView(R.id.tv_number_eight)
    public TextView tv_number_eight;
    @BindView(R.id.tv_number_nine)
    public TextView tv_number_nine;
    /**
     * Holds MiscUtils.formatDuration(elapsedSeconds), refreshed on each tick; startLevel resets it
     * to "00:00".
     */
    @BindView(R.id.tv_timer)
    public TextView tv_timer;
    /**
     * Shows the reason for a wrong entry for one second after the Board reports an error.
     */
    @BindView(R.id.tv_point_remind)
    public TextView tv_point_remind;

    /**
     * Refers to the iv_point view of whichever success, error or pause dialog was shown last. It
     * is shown when the "HomeFragment_point" key differs from the PrivacyPolicy config param, and
     * onResume rechecks this.
     */
    public ImageView ivPoint;

    /**
     * Read from the "id" intent extra (default 0). It is matched against question ids, record
     * SNumber values and checkpoint numbers, and the next-level button increments it.
     */
    public int levelId;
    /**
     * Title of the current level's question. startLevel looks it up and passes it through
     * MiscUtils.stripWrapper to board.loadPuzzle. If no question id matches, it keeps its earlier
     * value.
     */
    public String levelTitle;
    /**
     * Content of the current level's question. loadAnswer passes it to board.setAnswer and
     * revealAnswer passes it to board.fillAnswer. If no id matches, the last value found is
     * reused.
     */
    public String questionContent;

    /**
     * initView fills only the current grade's question list and record list; the other grades'
     * lists stay null.
     */
    public List<QuestionBank> easyQuestions;
    public List<QuestionBankMedium> mediumQuestions;
    public List<QuestionBankHard> hardQuestions;
    public List<QuestionBankExpert> expertQuestions;
    public List<RecordEasy> easyRecords;
    public List<RecordMedium> mediumRecords;
    public List<RecordHard> hardRecords;
    public List<RecordExpert> expertRecords;
    /**
     * The nine tiles in order; the index in this list is what a markedNumbers entry refers to.
     */
    public List<TextView> numberViews;

    /**
     * Star rating from 1 to 3 that openSuccessDialog sets from the error count. It keeps its last
     * value when the grade is outside 1–4.
     */
    public int stars = 0;

    /**
     * Seconds shown on tv_timer. The ticker increments it, startLevel zeroes it, and a restored
     * game sets it from savedElapsed.
     */
    public int elapsedSeconds = 0;
    /**
     * Snapshot of elapsedSeconds taken whenever the ticker is stopped. Each resume path copies it
     * back before posting the ticker again, so the clock continues where it stopped.
     */
    public int pausedSeconds;
    /**
     * Gates both kinds of ticker. While it is true a tick neither counts nor reposts, so the
     * once-a-second chain stops.
     */
    public boolean paused = false;
    /**
     * Strings parsed as 0-based indexes into numberViews. applyMarkedNumbers dims those tiles, so
     * "0" dims tv_number_one.
     */
    public List<String> markedNumbers = new ArrayList<String>();

    /**
     * Static, so its value is shared by every instance and outlives a single activity. startLevel
     * sets it to 3 unless a game is being restored, the extra-time dialog raises it to 5, and a
     * restored record supplies its saved value.
     */
    public static int maxErrors = 3;

    /**
     * Created once in initView. showRewardAd and the pause interstitial show it while an ad loads;
     * the helpers below skip it while it is null.
     */
    public LoadingDialog loadingDialog;

    /**
     * Set when the current reward ad reports it is showing, and cleared at the start of each
     * showRewardAd call. onCloseRewardVideo checks it before granting.
     */
    public boolean rewardShown;
    /**
     * Set when the fallback timer has granted the reward, so a slow ad that shows and closes
     * afterwards does not grant it again.
     */
    public boolean rewardGranted;
    /**
     * Four-second fallback that can grant the reward when no ad appears. onShowRewardVideo cancels
     * it.
     */
    public CountDownTimer rewardTimer;
    /**
     * Alternates between 0 and 1 over fallback timeouts; onFinish grants only when it finds 1.
     * startLevel, onShowRewardVideo, onCloseRewardVideo and resumeGame reset it to 0.
     */
    public int rewardState = 0;
    /**
     * Set by initView when a resumable record exists for levelId. startLevel applies the saved*
     * fields and then clears it, so later restarts of the same level begin fresh.
     */
    public boolean restoredGame = false;
    /**
     * The saved* fields hold one record's values between initView and startLevel: the elapsed
     * seconds, the remindNumber value, the sign data, the error count and the board map.
     */
    public int savedElapsed = 0;
    public int savedRemindCount = 0;
    public String savedSign = "";
    public int savedErrorCount = 0;
    public String savedMap;
    /**
     * Tells saveRecord whether it updated an existing row, so that it does not also insert a new
     * one.
     */
    public boolean recordSaved;
    /**
     * The three most recent game dialogs. onResume and onDestroy call b() on them to decide
     * whether to restart the ticker or save the board.
     */
    public g_2 errorDialog;
    public g_2 successDialog;
    public g_2 pauseDialog;

    /**
     * Players that startLevel recreates and that onDestroy hands to MiscUtils.releaseSounds
     * together with the board's players. Each is started only while the "sound_switch" key is
     * true.
     */
    public MediaPlayer enterSound;
    public MediaPlayer successSound;
    public MediaPlayer failSound;
    public MediaPlayer victorySound;
    public MediaPlayer levelFailSound;
    public MediaPlayer clickSound;

    /**
     * Shared tap debounce: on every control that checks it, a tap within 500 ms of the last
     * accepted tap is dropped, even if it is on a different control.
     */
    public long lastClickTime = 0L;

    /**
     * The first ticker reassigns this field on each tick. Removing callbacks through the field
     * reaches whichever Handler holds the pending post.
     */
    public Handler timerHandler = new Handler();
    // 首次计时：错误弹窗返回后弹出加时对话框，恢复存档时间，之后每秒计时
    public Runnable timerTask = new Runnable() {
        @Override
        public void run() {
            // While paused is true this run neither counts nor reposts, so the chain of one-second
            // posts ends until something posts timerTask again.
            if (!paused) {
                // The error dialog's return-home and select-level buttons set this key before
                // finishing. The next first ticker to run with the game unpaused clears it and
                // opens the extra-time dialog, which itself pauses the game.
                if (PrefsUtil.getBoolean("send_error_dialog_time", false)) {
                    PrefsUtil.setBoolean("send_error_dialog_time", false);
                    showSendTimeDialog();
                }
                // While restoredGame is still true, the count restarts from savedElapsed before
                // incrementing, so savedElapsed 120 shows 121. Once startLevel clears the flag,
                // the count advances normally.
                if (restoredGame) {
                    elapsedSeconds = savedElapsed;
                }
                elapsedSeconds++;
                tv_timer.setText(MiscUtils.formatDuration(elapsedSeconds));
                // A no-argument Handler binds to the looper of the thread running this tick, which
                // is the thread the runnable was posted to. The repost then lives on this new
                // Handler, and later removeCallbacks calls through the field find it.
                PointDetailActivity.this.timerHandler = new Handler();
                PointDetailActivity.this.timerHandler.postDelayed(this, 1000L);
            }
        }
    };

    /**
     * Replaces timerTask. With true it becomes a plain one-second ticker that stops rescheduling
     * while paused is true; the caller must post it and clear paused. With false it becomes a
     * runnable that does nothing. A ticker still pending is removed first, so that a ticker
     * restarted by onResume does not keep running beside the new one.
     */
    public final void setTimerRunnable(boolean isPlaying) {
        timerHandler.removeCallbacks(timerTask);
        if (isPlaying) {
            timerTask = new Runnable() {

                @Override // java.lang.Runnable
                public void run() {
                    if (paused) {
                        return;
                    }
                    // This ticker keeps the same Handler for every repost, so removeCallbacks
                    // through timerHandler reaches its pending post.
                    elapsedSeconds++;
                    tv_timer.setText(MiscUtils.formatDuration(elapsedSeconds));
                    PointDetailActivity.this.timerHandler.postDelayed(this, 1000L);
                }
            };
        } else {
            timerTask = new Runnable() {

                @Override // java.lang.Runnable
                public void run() {
                }
            };
        }
    }

    /**
     * Rebuilds the list on each call. Its order fixes the index mapping that applyMarkedNumbers
     * relies on, so tv_number_one is 0 and tv_number_nine is 8.
     */
    public final void initNumberViews() {
        numberViews = new ArrayList<>();
        numberViews.add(tv_number_one);
        numberViews.add(tv_number_two);
        numberViews.add(tv_number_three);
        numberViews.add(tv_number_four);
        numberViews.add(tv_number_five);
        numberViews.add(tv_number_six);
        numberViews.add(tv_number_seven);
        numberViews.add(tv_number_eight);
        numberViews.add(tv_number_nine);
    }

    /**
     * Resets the screen and the Board for levelId and the current grade, recreates the sound
     * players, and registers the Board listeners. The restart and next buttons call it again,
     * after they have set up the ticker. When restoredGame is set, it ends by applying the saved
     * board, sign data, error count and remindNumber value.
     */
    public final void startLevel() {
        rewardState=0;
        if (!restoredGame) {
            // A restored game keeps the limit read from its record in initView, such as 5 if the
            // extra time had been granted before leaving.
            maxErrors = 3;
        }
        // Leaves mark mode, so number taps fill cells again, and shows the mark-off button.
        PrefsUtil.setBoolean("tv_point_sign", false);
        if (tv_point_sign != null) {
            tv_point_sign.setVisibility(View.VISIBLE);
        }
        if (tv_point_sign_on != null) {
            tv_point_sign_on.setVisibility(View.GONE);
        }
        if (tv_point_wipe != null) {
            tv_point_wipe.setVisibility(View.GONE);
        }
        if (tv_point_wipe_two != null) {
            tv_point_wipe_two.setVisibility(View.VISIBLE);
        }

        board.clearSmallCandidates();
        board.inputHistory.clear();
        // Gives the starting hint count: the visibility logic in onViewClicked and the threshold
        // there both read this value. A restored game overwrites it further down.
        PrefsUtil.setInt("remindNumber", 1);
        // With ads off or in review state, the reminder_two variant is shown; otherwise the plain
        // reminder is shown. The ad variant stays hidden here.
        if (BFYMethod.isReviewState() || !BFYMethod.isShowAdState()) {
            if (tv_point_reminder != null) {
                tv_point_reminder.setVisibility(View.GONE);
            }
            if (tv_point_reminder_two != null) {
                tv_point_reminder_two.setVisibility(View.VISIBLE);
            }
            if (tv_point_reminder_ad != null) {
                tv_point_reminder_ad.setVisibility(View.GONE);
            }
        } else {
            if (tv_point_reminder != null) {
                tv_point_reminder.setVisibility(View.VISIBLE);
            }
            if (tv_point_reminder_two != null) {
                tv_point_reminder_two.setVisibility(View.GONE);
            }
            if (tv_point_reminder_ad != null) {
                tv_point_reminder_ad.setVisibility(View.GONE);
            }
        }


        // Sends a per-grade message key through MiscUtils.showMessage; a grade outside 1–4 sends
        // none.
        if (PrefsUtil.getInt("gameGrade", 1) == 1) {
            MiscUtils.showMessage(this, "enter_game_easy");
        } else if (PrefsUtil.getInt("gameGrade", 1) == 2) {
            MiscUtils.showMessage(this, "enter_game_medium");
        } else if (PrefsUtil.getInt("gameGrade", 1) == 3) {
            MiscUtils.showMessage(this, "enter_game_hard");
        } else if (PrefsUtil.getInt("gameGrade", 1) == 4) {
            MiscUtils.showMessage(this, "enter_game_expert");
        }
        // The "error" key is the live error counter that the GameErrorListener increments and that
        // star rating reads; it starts at 0 for each level.
        PrefsUtil.setInt("error", 0);

        // 开始游戏音频
        MiscUtils.releaseSounds(enterSound, clickSound, failSound, successSound, levelFailSound, victorySound);
        enterSound = new MediaPlayer();
        // Loads the raw resource through its AssetFileDescriptor offset and length and closes the
        // descriptor once the data source is set. If an IOException occurs, the stack trace is
        // printed and the player is kept unprepared.
        try {
            AssetFileDescriptor assetFileDescriptor = getResources().openRawResourceFd(R.raw.enter_game);
            enterSound.setDataSource(assetFileDescriptor.getFileDescriptor(), assetFileDescriptor.getStartOffset(), assetFileDescriptor.getLength());
            assetFileDescriptor.close();
            enterSound.prepare();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Only the entry sound plays here. The others wait for their events or taps.
        if (PrefsUtil.getBoolean("sound_switch", false)) {
            enterSound.start();
        }
        //点击音频
        clickSound = new MediaPlayer();
        try {
            AssetFileDescriptor assetFileDescriptor = getResources().openRawResourceFd(R.raw.click);
            clickSound.setDataSource(assetFileDescriptor.getFileDescriptor(), assetFileDescriptor.getStartOffset(), assetFileDescriptor.getLength());
            assetFileDescriptor.close();
            clickSound.prepare();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // 输入错误音频
        failSound = new MediaPlayer();
        try {
            AssetFileDescriptor assetFileDescriptor = getResources().openRawResourceFd(R.raw.fill_failed);
            failSound.setDataSource(assetFileDescriptor.getFileDescriptor(), assetFileDescriptor.getStartOffset(), assetFileDescriptor.getLength());
            assetFileDescriptor.close();
            failSound.prepare();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // 输入正确音频
        successSound = new MediaPlayer();
        try {
            AssetFileDescriptor assetFileDescriptor = getResources().openRawResourceFd(R.raw.fill_success);
            successSound.setDataSource(assetFileDescriptor.getFileDescriptor(), assetFileDescriptor.getStartOffset(), assetFileDescriptor.getLength());
            assetFileDescriptor.close();
            successSound.prepare();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // 关卡失败音频
        levelFailSound = new MediaPlayer();
        try {
            AssetFileDescriptor assetFileDescriptor = getResources().openRawResourceFd(R.raw.level_failed);
            levelFailSound.setDataSource(assetFileDescriptor.getFileDescriptor(), assetFileDescriptor.getStartOffset(), assetFileDescriptor.getLength());
            assetFileDescriptor.close();
            levelFailSound.prepare();
        } catch (IOException e) {
            e.printStackTrace();
        }


        // 通关音频
        victorySound = new MediaPlayer();
        try {
            AssetFileDescriptor assetFileDescriptor = getResources().openRawResourceFd(R.raw.level_victory);
            victorySound.setDataSource(assetFileDescriptor.getFileDescriptor(), assetFileDescriptor.getStartOffset(), assetFileDescriptor.getLength());
            assetFileDescriptor.close();
            victorySound.prepare();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Needs the current grade's question list, which initView loads, and levelId to be final
        // for this start. On "next" the id is incremented before this call.
        loadAnswer();

        initNumberViews(); // Initialize the numbers views
        // Re-enable all number tiles at the start of a new level
        for (TextView numberView : numberViews) {
            numberView.setEnabled(true);
            numberView.setTextColor(Color.WHITE);
            numberView.setBackground(getResources().getDrawable(R.drawable.bg_detail_number_yellow));
        }
        PrefsUtil.setBoolean("tv_point_sign", false);
        // The ticker counts the new level from zero, even though the restart and next buttons
        // copied pausedSeconds into elapsedSeconds just before. A restored game replaces this
        // value further down.
        elapsedSeconds = 0;
        tv_timer.setText("00:00");
        tv_detail_error_number.setText("0/" + maxErrors);
        // Builds the title from a grade prefix plus levelId, for example "入门-" + 12 + "关", and
        // finds the question whose id equals levelId to take its title.
        if (PrefsUtil.getInt("gameGrade", 1) == 1) {
            tv_detail_title.setText("入门-" + levelId + "关");
            if (easyQuestions != null && easyQuestions.size() != 0) {
                for (QuestionBank question : easyQuestions) {
                    if (question.getId() == levelId) {
                        levelTitle = question.getTitle();
                        break;
                    }
                }
            }
        } else if (PrefsUtil.getInt("gameGrade", 1) == 2) {
            tv_detail_title.setText("中级-" + levelId + "关");
            if (mediumQuestions != null && mediumQuestions.size() != 0) {
                for (QuestionBankMedium mediumQuestion : mediumQuestions) {
                    if (mediumQuestion.getId() == levelId) {
                        levelTitle = mediumQuestion.getTitle();
                        break;
                    }
                }
            }
        } else if (PrefsUtil.getInt("gameGrade", 1) == 3) {
            tv_detail_title.setText("困难-" + levelId + "关");
            if (hardQuestions != null && hardQuestions.size() != 0) {
                for (QuestionBankHard hardQuestion : hardQuestions) {
                    if (hardQuestion.getId() == levelId) {
                        levelTitle = hardQuestion.getTitle();
                        break;
                    }
                }
            }
        } else if (PrefsUtil.getInt("gameGrade", 1) == 4) {
            tv_detail_title.setText("大师-" + levelId + "关");
            if (expertQuestions != null && expertQuestions.size() != 0) {
                for (QuestionBankExpert expertQuestion : expertQuestions) {
                    if (expertQuestion.getId() == levelId) {
                        levelTitle = expertQuestion.getTitle();
                        break;
                    }
                }
            }
        }

        // Mirrors the "tv_point_sign" key into the two sign buttons whenever the Board reports a
        // change to it.
        board.setReturnSign(new Board.ReturnSignListener() {
            @Override
            public void onReturnSign() {
                if (PrefsUtil.getBoolean("tv_point_sign", false)) {
                    if (tv_point_sign != null) {
                        tv_point_sign.setVisibility(View.GONE);
                    }
                    if (tv_point_sign_on != null) {
                        tv_point_sign_on.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (tv_point_sign != null) {
                        tv_point_sign.setVisibility(View.VISIBLE);
                    }
                    if (tv_point_sign_on != null) {
                        tv_point_sign_on.setVisibility(View.GONE);
                    }
                }
            }
        });

        // Disables and dims all tiles when the "text" key is true, and enables them otherwise.
        board.setSignNumberDefault(new Board.SignNumberDefaultListener() {
            @Override
            public void onSignNumberDefault() {
                if (PrefsUtil.getBoolean("text", false)) {
                    disableNumberViews();
                } else {
                    enableNumberViews();
                }
            }
        });

        // Shows tv_point_wipe when "wipe_change" is true (the default when unset) and
        // tv_point_wipe_two otherwise.
        board.setWipeChangeBack(new Board.WipeChangeListener() {
            @Override
            public void onWipeChange() {
                if (PrefsUtil.getBoolean("wipe_change", true)) {
                    if (tv_point_wipe != null) {
                        tv_point_wipe.setVisibility(View.VISIBLE);
                    }
                    if (tv_point_wipe_two != null) {
                        tv_point_wipe_two.setVisibility(View.GONE);
                    }
                } else {
                    if (tv_point_wipe != null) {
                        tv_point_wipe.setVisibility(View.GONE);
                    }
                    if (tv_point_wipe_two != null) {
                        tv_point_wipe_two.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        // Picks up the Board's candidate list for the selected cell and dims the matching tiles.
        board.setSignNumber(new Board.SignNumberListener() {
            @Override
            public void onSignNumber() {

                markedNumbers = board.getCandidates();
                applyMarkedNumbers();
            }
        });

        board.setGameError(new Board.GameErrorListener() {
            @Override
            public void onGameError() {
                // "error_check_kind" picks the message: 1 row, 2 column, 3 box, anything else (4
                // when unset) the generic retry text.
                Log.e("191720", PrefsUtil.getInt("error_check_kind", 4) + "");
                if (PrefsUtil.getInt("error_check_kind", 4) == 1) {
                    if (tv_point_remind != null) {
                        tv_point_remind.setVisibility(View.VISIBLE);
                    }
                    if (tv_point_remind != null) {
                        tv_point_remind.setText("本行已有该数字");
                    }
                } else if (PrefsUtil.getInt("error_check_kind", 4) == 2) {
                    if (tv_point_remind != null) {
                        tv_point_remind.setVisibility(View.VISIBLE);
                    }
                    if (tv_point_remind != null) {
                        tv_point_remind.setText("本列已有该数字");
                    }
                } else if (PrefsUtil.getInt("error_check_kind", 4) == 3) {
                    if (tv_point_remind != null) {
                        tv_point_remind.setVisibility(View.VISIBLE);
                    }
                    if (tv_point_remind != null) {
                        tv_point_remind.setText("本宫已有该数字");
                    }
                } else {
                    if (tv_point_remind != null) {
                        tv_point_remind.setVisibility(View.VISIBLE);
                    }
                    if (tv_point_remind != null) {
                        tv_point_remind.setText("请重新推算该结果");
                    }
                }
                // After one second the message is hidden and the Board is told to clear the errors
                // and refresh the highlight, so a wrong entry is marked only briefly.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (tv_point_remind != null) {
                            tv_point_remind.setVisibility(View.GONE);
                        }
                        board.clearErrors();
                        board.refreshHighlight();
                    }
                }, 1000);

                // Bumps the shared counter and shows it against the limit, for example 1 becomes
                // "2/3". Opening the loss dialog is left to onGameOver.
                PrefsUtil.setInt("error", PrefsUtil.getInt("error", 0) + 1);
                tv_detail_error_number.setText(PrefsUtil.getInt("error", 0) + "/" + maxErrors);
            }
        });

        board.setGameOverCallBack(new Board.GameOverListener() {
            @Override
            public void onGameOver() {
                // The Board ends the game either way. When "finish_kind" equals "mError" the loss
                // dialog opens; any other value, including the empty default, counts as a win.
                if (PrefsUtil.getString("finish_kind", "").equals("mError")) {
                    openErrorDialog();
                } else {
                    openSuccessDialog();
                }
            }
        });

        // stripWrapper is applied to levelTitle twice, once for the null check and once for the
        // argument; with a null result no puzzle is loaded.
        if (MiscUtils.stripWrapper(levelTitle) != null) {
            board.loadPuzzle(MiscUtils.stripWrapper(levelTitle));
        }
        board.resetSmallBackgrounds();
        if (restoredGame) {
            // Clearing the flag first means that a later restart or next level skips this branch
            // and starts from an empty board.
            restoredGame = false;
            elapsedSeconds = savedElapsed;
            board.loadGame(savedMap);
            board.setSign(savedSign);
            board.setErrorNumber(savedErrorCount);
            PrefsUtil.setInt("remindNumber", savedRemindCount);
            // Syncs the "error" key with the restored count, so later errors continue from it. A
            // save with 2 errors shows "2/3", and the next error shows "3/3".
            PrefsUtil.setInt("error", board.getErrorNumber());
            tv_detail_error_number.setText(board.getErrorNumber() + "/" + maxErrors);
            // On restore the remindNumber value alone picks the reminder variant: 0 shows
            // reminder_two, 1 shows the plain reminder, and anything else shows the ad variant.
            // The ad state is not consulted here.
            if (PrefsUtil.getInt("remindNumber", 0) == 0) {
                if (tv_point_reminder != null) {
                    tv_point_reminder.setVisibility(View.GONE);
                }
                if (tv_point_reminder_two != null) {
                    tv_point_reminder_two.setVisibility(View.VISIBLE);
                }
                if (tv_point_reminder_ad != null) {
                    tv_point_reminder_ad.setVisibility(View.GONE);
                }
            } else if (PrefsUtil.getInt("remindNumber", 0) == 1) {
                if (tv_point_reminder != null) {
                    tv_point_reminder.setVisibility(View.VISIBLE);
                }
                if (tv_point_reminder_two != null) {
                    tv_point_reminder_two.setVisibility(View.GONE);
                }
                if (tv_point_reminder_ad != null) {
                    tv_point_reminder_ad.setVisibility(View.GONE);
                }
            } else {
                if (tv_point_reminder != null) {
                    tv_point_reminder.setVisibility(View.GONE);
                }
                if (tv_point_reminder_two != null) {
                    tv_point_reminder_two.setVisibility(View.GONE);
                }
                if (tv_point_reminder_ad != null) {
                    tv_point_reminder_ad.setVisibility(View.VISIBLE);
                }
            }
            ToastUtils.showShort("已恢复历史填充进度！");
        }
    }

    /**
     * Handles a win. It stops the ticker, saves a non-resumable record, rates the run in stars,
     * stores a higher rating, and opens the success dialog with restart, next, home, level-select
     * and settings actions.
     */
    public final void openSuccessDialog() {
        if (PrefsUtil.getBoolean("sound_switch", false)) {
            MediaPlayer mediaPlayer = this.victorySound;
            if (mediaPlayer != null) {
                mediaPlayer.start();
            }
        }
        MiscUtils.playVictorySound();
        // Passing false titles the record "0", so initView will not offer to resume a level that
        // was just finished.
        saveRecord(false);
        // Stops the ticker and keeps the elapsed time in pausedSeconds for the buttons that
        // resume.
        pausedSeconds = elapsedSeconds;
        timerHandler.removeCallbacks(timerTask);
        paused = true;

        // Grades 1–2 give 3 stars for up to 5 errors and 2 stars above that. Grades 3–4 give 3
        // stars for up to 3 errors, 2 stars for 4–6 and 1 star for more, so a hard level finished
        // with 5 errors earns 2.
        if (PrefsUtil.getInt("gameGrade", 1) == 1 || PrefsUtil.getInt("gameGrade", 1) == 2) {
            if (PrefsUtil.getInt("error", 0) > 5) {
                stars = 2;
            } else {
                stars = 3;
            }
        } else if (PrefsUtil.getInt("gameGrade", 1) == 3 || PrefsUtil.getInt("gameGrade", 1) == 4) {
            if (PrefsUtil.getInt("error", 0) > 3) {
                if (PrefsUtil.getInt("error", 0) <= 6) {
                    stars = 2;
                } else {
                    stars = 1;
                }
            } else {
                stars = 3;
            }
        }
        // Uses the stars value just computed; a lower rating never replaces a stored higher one.
        saveStarRating();
        LitePal.findAll(CheckpointExpert.class);
        g_2 dialog = successDialog = g_2.a(this);

        dialog.b(R.layout.dialog_challenge_success);
        dialog.a(0.3f);
        dialog.a(ContextCompat.getColor(this, R.color.dialog_bg));
        dialog.b(false);
        dialog.a(false);
        dialog.a(new i_2.n() {

            @Override
            public void a(g_2 layerDialog) {//显示
                // Looks up the dialog's iv_point view and keeps it in the field, so that onResume
                // can update it later.
                ivPoint = layerDialog.c(R.id.iv_point);
                if (!PrefsUtil.getString("HomeFragment_point", "0").equals(BFYConfig.getOtherParamsForKey("PrivacyPolicy", "0"))) {
                    ivPoint.setVisibility(View.VISIBLE);
                }
                addScaleTouch(layerDialog.c(R.id.dialog_next));
                addScaleTouch(layerDialog.c(R.id.csl_dialog_success_restart));
                addScaleTouch(layerDialog.c(R.id.tv_dialog_success_return_home));
                addScaleTouch(layerDialog.c(R.id.tv_dialog_success_select_point));
                addScaleTouch(layerDialog.c(R.id.tv_dialog_success_setting));

                ImageView iv_dialog_star_one = layerDialog.c(R.id.iv_dialog_star_one);
                ImageView iv_dialog_star_two = layerDialog.c(R.id.iv_dialog_star_two);
                ImageView iv_dialog_star_three = layerDialog.c(R.id.iv_dialog_star_three);
                // 3 lights all three stars and 2 lights the left and center stars. Any other
                // value, including 1, lights only the left star.
                if (stars == 3) {
                    iv_dialog_star_one.setImageResource(R.mipmap.icon_star_left_o);
                    iv_dialog_star_two.setImageResource(R.mipmap.icon_star_center_o);
                    iv_dialog_star_three.setImageResource(R.mipmap.icon_star_right_o);
                } else if (stars == 2) {
                    iv_dialog_star_one.setImageResource(R.mipmap.icon_star_left_o);
                    iv_dialog_star_two.setImageResource(R.mipmap.icon_star_center_o);
                    iv_dialog_star_three.setImageResource(R.mipmap.icon_star_right_n);
                } else {
                    iv_dialog_star_one.setImageResource(R.mipmap.icon_star_left_o);
                    iv_dialog_star_two.setImageResource(R.mipmap.icon_star_center_n);
                    iv_dialog_star_three.setImageResource(R.mipmap.icon_star_right_n);
                }
            }
        });

        // Replays the same level. The sound plays before the debounce check, so a dropped tap
        // still clicks.
        dialog.a(R.id.csl_dialog_success_restart, (layerDialog, view) -> {
            if (PrefsUtil.getBoolean("sound_switch", false) && clickSound != null) {
                clickSound.start(); // 播放点击音频
            }
            if (System.currentTimeMillis() - lastClickTime < 500) {
                return;
            }
            // Resets the Board's error count and the "error" key so the replay starts at
            // "0/limit"; startLevel also rewrites the label.
            board.resetErrorCount();
            PrefsUtil.setInt("error", 0);
            lastClickTime = System.currentTimeMillis();
            // The ticker is posted before startLevel runs. startLevel then zeroes elapsedSeconds,
            // so the first tick shows 00:01.
            elapsedSeconds = pausedSeconds;
            setTimerRunnable(true);
            timerHandler.postDelayed(timerTask, 1000L);
            paused = false;
            startLevel();
            layerDialog.a();
        });

        dialog.a(R.id.dialog_next, (layerDialog, view) -> {
            // 100 is treated as the last level of a grade. The toast and return come before the
            // sound and the debounce.
            if (levelId == 100) {
                Toast.makeText(PointDetailActivity.this, "已是当前难度最后一关", Toast.LENGTH_SHORT).show();
                return;
            }
            board.resetErrorCount();
            PrefsUtil.setInt("error", 0);
            if (PrefsUtil.getBoolean("sound_switch", false) && clickSound != null) {
                clickSound.start(); // 播放点击音频
            }
            if (System.currentTimeMillis() - lastClickTime < 500) {
                return;
            }
            lastClickTime = System.currentTimeMillis();
            elapsedSeconds = pausedSeconds;
            setTimerRunnable(true);
            timerHandler.postDelayed(timerTask, 1000L);
            // Incremented before startLevel so the question lookup, answer and record matching all
            // use the new level.
            levelId++;
            startLevel();
            paused = false;
            layerDialog.a();
        });

        // Result code 101 is returned here, while the level-select button returns 102. The caller
        // receives that code after finish.
        dialog.a(R.id.tv_dialog_success_return_home, (layerDialog, view) -> {
            if (PrefsUtil.getBoolean("sound_switch", false) && clickSound != null) {
                clickSound.start(); // 播放点击音频
            }
            if (System.currentTimeMillis() - lastClickTime < 500) {
                return;
            }
            lastClickTime = System.currentTimeMillis();
            layerDialog.a();
            // Swapping in the empty runnable and removing any pending post keeps the clock from
            // advancing while the activity closes.
            setTimerRunnable(false);
            timerHandler.removeCallbacks(timerTask);
            setResult(101);
            finish(); // 结束当前活动
        });

        dialog.a(R.id.tv_dialog_success_select_point, (layerDialog, view) -> {
            if (PrefsUtil.getBoolean("sound_switch", false) && clickSound != null) {
                clickSound.start(); // 播放点击音频
            }
            if (System.currentTimeMillis() - lastClickTime < 500) {
                return;
            }
            lastClickTime = System.currentTimeMillis();
            layerDialog.a();
            timerHandler.removeCallbacks(timerTask);
            setResult(102);
            finish(); // 结束当前活动
        });

        // Opens settings without closing the dialog. The "setting_return" key tells onResume not
        // to start the ticker while this dialog is still open.
        dialog.a(R.id.tv_dialog_success_setting, (layerDialog, view) -> {
            if (PrefsUtil.getBoolean("sound_switch", false) && clickSound != null) {
                clickSound.start(); // 播放点击音频
            }
            if (System.currentTimeMillis() - lastClickTime < 500) {
                return;
            }
            lastClickTime = System.currentTimeMillis();
            PrefsUtil.setBoolean("setting_return", true);
            startActivity(new Intent(PointDetailActivity.this, SettingActivity.class)); // 跳转到设置页面
        });
        dialog.c();
    }


    /**
     * Handles a loss. It saves a non-resumable record, stops the ticker, and opens a dialog whose
     * continue button can resume play, through a reward ad when ads are on.
     */
    public final void openErrorDialog() {
        saveRecord(false);
        MiscUtils.showMessage(this, "error_dialog_open");

        if (PrefsUtil.getBoolean("sound_switch", false)) {
            MediaPlayer mediaPlayer = this.levelFailSound;
            if (mediaPlayer != null) {
                mediaPlayer.start();
            }
        }
        pausedSeconds = elapsedSeconds;
        this.timerHandler.removeCallbacks(this.timerTask);
        this.paused = true;
        errorDialog = g_2.a(this);

        errorDialog.b(R.layout.dialog_time_error);
        errorDialog.a(0.3f);
        errorDialog.a(ContextCompat.getColor(this, R.color.dialog_bg));
        errorDialog.b(false);
        errorDialog.a(false);
        errorDialog.a(new i_2.n() {

            @Override
            public void a(g_2 layerDialog) {//显示
                ivPoint = layerDialog.c(R.id.iv_point);
                if (!PrefsUtil.getString("HomeFragment_point", "0").equals(BFYConfig.getOtherParamsForKey("PrivacyPolicy", "0"))) {
                    ivPoint.setVisibility(View.VISIBLE);
                }
                TextView tvContinue = layerDialog.c(R.id.tv_continue);
                // Without ads, the continue button's drawable is removed, since continuing then
                // costs no ad.
                if (BFYMethod.isReviewState() || !BFYMethod.isShowAdState()) {
                    tvContinue.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
                }
                addScaleTouch(layerDialog.c(R.id.csl_dialog_error_continue));
                addScaleTouch(layerDialog.c(R.id.tv_dialog_error_restart));
                addScaleTouch(layerDialog.c(R.id.tv_dialog_error_return_home));
                addScaleTouch(layerDialog.c(R.id.tv_dialog_error_select_point));
                addScaleTouch(layerDialog.c(R.id.tv_dialog_error_setting));
            }
        });

        // The network check comes before the sound and the debounce, so an offline tap shows only
        // the try-again toast.
        errorDialog.a(R.id.csl_dialog_error_continue, (layerDialog, view) -> {

            if (!isNetworkAvailable(this)) {
                Toast.makeText(this, getString(R.string.try_again_two), Toast.LENGTH_SHORT).show();
                return;
            }
            if (PrefsUtil.getBoolean("sound_switch", false) && clickSound != null) {
                clickSound.start(); // 播放点击音频
            }
            if (System.currentTimeMillis() - lastClickTime < 500) {
                return;
            }
            lastClickTime = System.currentTimeMillis();
            MiscUtils.showMessage(this, "error_see_adv");
            if (loadingDialog != null && !loadingDialog.isShowing()) {
                loadingDialog.show();
            }
            // "From_Remind" false makes resumeGame take its continue-after-loss branch. "from_ad"
            // true makes onResume skip its own ticker restart when the ad closes.
            PrefsUtil.setBoolean("From_Remind", false);
            PrefsUtil.setBoolean("from_ad", true);
            // With ads on, resumeGame runs from the reward callback; otherwise it runs at once.
            if (BFYMethod.isShowAdState() && !BFYMethod.isReviewState()) {
                showRewardAd(() -> resumeGame());
            } else {
                resumeGame();
            }
        });

        errorDialog.a(R.id.tv_dialog_error_restart, (layerDialog, view) -> {
            if (PrefsUtil.getBoolean("sound_switch", false) && clickSound != null) {
                clickSound.start(); // 播放点击音频
            }
            // The counts are reset before the debounce check, so they are zeroed even when the
            // restart itself is dropped.
            board.resetErrorCount();
            PrefsUtil.setInt("error", 0);
            if (System.currentTimeMillis() - lastClickTime < 500) {
                return;
            }
            lastClickTime = System.currentTimeMillis();
            elapsedSeconds = pausedSeconds;
            setTimerRunnable(true);
            timerHandler.postDelayed(timerTask, 1000L);
            paused = false;
            startLevel();
            layerDialog.a();
        });

        errorDialog.a(R.id.tv_dialog_error_return_home, (layerDialog, view) -> {
            if (PrefsUtil.getBoolean("sound_switch", false) && clickSound != null) {
                clickSound.start(); // 播放点击音频
            }
            if (System.currentTimeMillis() - lastClickTime < 500) {
                return;
            }
            lastClickTime = System.currentTimeMillis();
            setResult(101);
            setTimerRunnable(false);
            timerHandler.removeCallbacks(timerTask);
            layerDialog.a();
            // Set before finishing, so the first ticker that runs next, in a new instance, opens
            // the extra-time dialog.
            PrefsUtil.setBoolean("send_error_dialog_time", true);
            finish();
        });


        errorDialog.a(R.id.tv_dialog_error_select_point, (layerDialog, view) -> {
            if (PrefsUtil.getBoolean("sound_switch", false) && clickSound != null) {
                clickSound.start(); // 播放点击音频
            }
            if (System.currentTimeMillis() - lastClickTime < 500) {
                return;
            }
            lastClickTime = System.currentTimeMillis();
            setResult(102);
            timerHandler.removeCallbacks(timerTask);
            layerDialog.a();
            PrefsUtil.setBoolean("send_error_dialog_time", true);
            finish();
        });

        errorDialog.a(R.id.tv_dialog_error_setting, (layerDialog, view) -> {
            if (PrefsUtil.getBoolean("sound_switch", false) && clickSound != null) {
                clickSound.start(); // 播放点击音频
            }
            if (System.currentTimeMillis() - lastClickTime < 500) {
                return;
            }
            lastClickTime = System.currentTimeMillis();
            PrefsUtil.setBoolean("setting_return", true);
            startActivity(new Intent(PointDetailActivity.this, SettingActivity.class));
        });
        errorDialog.c();
    }

    /**
     * Shows the spinner only if it exists and is not already showing, so repeated calls do not
     * stack.
     */
    public final void showLoadingDialog() {
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    /**
     * 隐藏加载对话框
     */
    public final void hideLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public int getLayout() {
        return R.layout.activity_point_detail;
    }

    @Override
    public void initAnylayerShow() {

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Setup order matters: views get their scale-touch effect, the grade's data and any
        // resumable record are loaded, the ad SDK is initialised once, and startLevel runs last so
        // it can read the saved* fields.
        PrefsUtil.getBoolean("is_Load_input", false);
        addScaleTouch(iv_pause);
        addScaleTouch(tv_point_wipe);
        addScaleTouch(tv_point_wipe_two);
        addScaleTouch(tv_point_sign);
        addScaleTouch(tv_point_sign_on);
        addScaleTouch(tv_point_reminder);
        addScaleTouch(tv_point_reminder_two);
        addScaleTouch(tv_point_reminder_ad);
        addScaleTouch(tv_number_one);
        addScaleTouch(tv_number_two);
        addScaleTouch(tv_number_three);
        addScaleTouch(tv_number_four);
        addScaleTouch(tv_number_five);
        addScaleTouch(tv_number_six);
        addScaleTouch(tv_number_seven);
        addScaleTouch(tv_number_eight);
        addScaleTouch(tv_number_nine);
        // Turns off the swipe-back gesture from BaseActivity's layout, so a swipe does not leave
        // the level without the pause dialog.
        getSwipeBackLayout().setEnableGesture(false);
        // Overwritten by startLevel, which sets it to 1, or by the restored remindNumber value.
        PrefsUtil.setInt("remindNumber", 0);
        loadingDialog = LoadingDialogs.createLoadingDialog(this, "loading...");
        PrefsUtil.setBoolean("is_pause", false);
        PrefsUtil.setInt("error", 0);
        this.levelId = getIntent().getIntExtra("id", 0);
        if (PrefsUtil.getInt("gameGrade", 1) == 1) {
            easyQuestions = LitePal.findAll(QuestionBank.class);
            easyRecords = LitePal.findAll(RecordEasy.class);
            // A record is resumable when its SNumber parses to levelId and its title holds a map,
            // meaning not empty and not "0". If several match, the last one wins. SNumber must be
            // numeric, or Integer.parseInt throws.
            if (easyRecords != null && easyRecords.size() != 0) {
                for (RecordEasy record : easyRecords) {
                    if (Integer.parseInt(record.getSNumber()) == levelId && !TextUtils.isEmpty(record.getTitle()) && !record.getTitle().equals("0")) {
                        restoredGame = true;
                        savedRemindCount = record.getRemindTimed();
                        savedMap = record.getTitle();
                        savedElapsed = record.getTime();
                        maxErrors = record.getTotalTime();
                        savedSign = record.getSign();
                        savedErrorCount = record.getErrorTime();
                    }
                }
            }
        } else if (PrefsUtil.getInt("gameGrade", 1) == 2) {
            mediumQuestions = LitePal.findAll(QuestionBankMedium.class);
            mediumRecords = LitePal.findAll(RecordMedium.class);
            if (mediumRecords != null && mediumRecords.size() != 0) {
                for (RecordMedium mediumRecord : mediumRecords) {
                    if (Integer.parseInt(mediumRecord.getSNumber()) == levelId && !TextUtils.isEmpty(mediumRecord.getTitle()) && !mediumRecord.getTitle().equals("0")) {
                        restoredGame = true;
                        savedMap = mediumRecord.getTitle();
                        savedRemindCount = mediumRecord.getRemindTimed();
                        savedSign = mediumRecord.getSign();
                        savedElapsed = mediumRecord.getTime();
                        // As saveRecord writes them, getTotalTime holds maxErrors, getTime
                        // elapsedSeconds, getErrorTime the Board's error count, getRemindTimed the
                        // "remindNumber" value and getTitle the board map.
                        maxErrors = mediumRecord.getTotalTime();
                        savedErrorCount = mediumRecord.getErrorTime();
                    }
                }
            }
        } else if (PrefsUtil.getInt("gameGrade", 1) == 3) {
            hardQuestions = LitePal.findAll(QuestionBankHard.class);
            hardRecords = LitePal.findAll(RecordHard.class);
            if (hardRecords != null && hardRecords.size() != 0) {
                for (RecordHard hardRecord : hardRecords) {
                    if (Integer.parseInt(hardRecord.getSNumber()) == levelId && !TextUtils.isEmpty(hardRecord.getTitle()) && !hardRecord.getTitle().equals("0")) {
                        restoredGame = true;
                        savedMap = hardRecord.getTitle();
                        savedRemindCount = hardRecord.getRemindTimed();
                        savedElapsed = hardRecord.getTime();
                        maxErrors = hardRecord.getTotalTime();
                        savedSign = hardRecord.getSign();
                        savedErrorCount = hardRecord.getErrorTime();
                    }
                }
            }
        } else if (PrefsUtil.getInt("gameGrade", 1) == 4) {
            expertQuestions = LitePal.findAll(QuestionBankExpert.class);
            expertRecords = LitePal.findAll(RecordExpert.class);
            if (expertRecords != null && expertRecords.size() != 0) {
                for (RecordExpert expertRecord : expertRecords) {
                    if (Integer.parseInt(expertRecord.getSNumber()) == levelId && !TextUtils.isEmpty(expertRecord.getTitle()) && !expertRecord.getTitle().equals("0")) {
                        restoredGame = true;
                        savedMap = expertRecord.getTitle();
                        savedRemindCount = expertRecord.getRemindTimed();
                        savedElapsed = expertRecord.getTime();
                        savedSign = expertRecord.getSign();
                        savedErrorCount = expertRecord.getErrorTime();
                        maxErrors = expertRecord.getTotalTime();
                    }
                }
            }
        }
        // App.initialized keeps the ad SDK from being initialised again when this activity is
        // opened a second time in the same process.
        if (!App.initialized) {
            App.initialized = true;
            BFYAdMethod.initAd(App.getInstance(), AppUtils.getAppName(), false, MiscUtils.getAdJson(), false);
        }
        startLevel();
    }

    /**
     * Shows a reward video and calls callback once the reward is earned. The 4000 ms timer ticks
     * each second and either grants the reward or asks for a retry when no ad has shown by then.
     * If the ad shows, the timer is cancelled and the reward waits for the ad to close.
     */
    public final void showRewardAd(final RewardCallback callback) {

        showLoadingDialog();
        rewardTimer = new CountDownTimer(4000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                Log.e("1910", "l: " + (millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                hideLoadingDialog();
                // Alternates on timeouts. With rewardState 0 the first timeout shows the try-again
                // toast and sets 1, and a second timeout on a later call grants the reward and
                // sets 0. So two failed ad loads in a row still let the player continue.
                if (rewardState == 1) {
                    rewardState = 0;
                    rewardGranted = true;
                    callback.onRewardSuccessShow();
                } else {
                    Toast.makeText(activity, activity.getString(R.string.try_again), Toast.LENGTH_SHORT).show();
                    rewardState = 1;
                }
            }
        };
        // Both flags are cleared before the timer starts, so a close callback from an earlier ad
        // cannot count for this one.
        rewardShown = false;
        rewardGranted = false;
        rewardTimer.start();
        BFYAdMethod.showRewardVideoAd(this, true, BFYConfig.getAdServer(), BFYConfig.getOtherParamsForKey("adJson", ""), new RewardVideoAdCallBack() {

            @Override // com.bfy.adlibrary.impl.RewardVideoAdCallBack
            public void onGetReward(boolean z, int i, String str, int i2, String str2) {

            }

            @Override
            public void onShowRewardVideo() {
                rewardShown = true;
                // The extra-time dialog sets this key just before asking for an ad. Here it is
                // consumed on the first show and reported through message "104".
                if (PrefsUtil.getBoolean("LoadSendTime", false)) {
                    PrefsUtil.setBoolean("LoadSendTime", false);
                    MiscUtils.showMessage(PointDetailActivity.this, "104");
                }
                // The timer and the loading dialog are touched on the UI thread, whatever thread
                // the ad library calls back on. Cancelling the timer prevents onFinish from also
                // deciding the outcome.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        rewardState = 0;
                        rewardTimer.cancel();
                        hideLoadingDialog();
                    }
                });
            }


            @Override // com.bfy.adlibrary.impl.RewardVideoAdCallBack
            public void onErrorRewardVideo(boolean z, String str, int i, boolean z2) {
            }

            @Override // com.bfy.adlibrary.impl.RewardVideoAdCallBack
            public void onCloseRewardVideo(boolean z) {
                // The reward is granted only for an ad that actually showed, and only if the
                // fallback has not granted it already. A close that comes before
                // onShowRewardVideo gives nothing.
                if (rewardShown && !rewardGranted) {
                    rewardState = 0;
                    callback.onRewardSuccessShow();
                }
            }
        });
    }

    /**
     * Stops the ticker, opens the pause dialog and, with ads on, an interstitial behind the
     * spinner. Continue resumes the clock and restart replays the level. Home and level-select
     * save the board map so initView can restore the level later.
     */
    public final void showPauseDialog() {
        pausedSeconds = elapsedSeconds;
        timerHandler.removeCallbacks(timerTask);
        paused = true;

        pauseDialog = g_2.a(this);
        pauseDialog.b(R.layout.dialog_detail_pause);
        pauseDialog.a(0.3f);
        pauseDialog.a(ContextCompat.getColor(this, R.color.dialog_bg));
        pauseDialog.b(false);
        pauseDialog.a(new i_2.n() {

            @Override
            public void a(g_2 layerDialog) {//显示
                ivPoint = layerDialog.c(R.id.iv_point);
                if (!PrefsUtil.getString("HomeFragment_point", "0").equals(BFYConfig.getOtherParamsForKey("PrivacyPolicy", "0"))) {
                    ivPoint.setVisibility(View.VISIBLE);
                }
                addScaleTouch(layerDialog.c(R.id.csl_pause_continue));
                addScaleTouch(layerDialog.c(R.id.csl_restart));
                addScaleTouch(layerDialog.c(R.id.tv_dialog_pause_return_home));
                addScaleTouch(layerDialog.c(R.id.tv_dialog_pause_select_point));
                addScaleTouch(layerDialog.c(R.id.tv_dialog_pause_setting));
            }
        });


        // Restores the clock from the snapshot and posts a fresh ticker, so play continues from
        // the shown time.
        pauseDialog.a(R.id.csl_pause_continue, (layerDialog, view) -> {
            if (PrefsUtil.getBoolean("sound_switch", false) && clickSound != null) {
                clickSound.start(); // 播放点击音频
            }
            if (System.currentTimeMillis() - lastClickTime < 500) {
                return;
            }
            lastClickTime = System.currentTimeMillis();
            elapsedSeconds = pausedSeconds;
            setTimerRunnable(true);
            timerHandler.postDelayed(timerTask, 1000L);
            paused = false;
            layerDialog.a();
        });

        pauseDialog.a(R.id.csl_restart, (layerDialog, view) -> {
            if (PrefsUtil.getBoolean("sound_switch", false) && clickSound != null) {
                clickSound.start(); // 播放点击音频
            }
            board.resetErrorCount();
            PrefsUtil.setInt("error", 0);
            if (System.currentTimeMillis() - lastClickTime < 500) {
                return;
            }
            lastClickTime = System.currentTimeMillis();
            elapsedSeconds = pausedSeconds;
            setTimerRunnable(true);
            timerHandler.postDelayed(timerTask, 1000L);
            paused = false;
            startLevel();
            layerDialog.a();
        });

        pauseDialog.a(R.id.tv_dialog_pause_return_home, (layerDialog, view) -> {
            if (PrefsUtil.getBoolean("sound_switch", false) && clickSound != null) {
                clickSound.start(); // 播放点击音频
            }
            if (System.currentTimeMillis() - lastClickTime < 500) {
                return;
            }
            lastClickTime = System.currentTimeMillis();
            setResult(101);
            setTimerRunnable(false);
            timerHandler.removeCallbacks(timerTask);
            // Passing true stores board.getMap() as the record title, so the next visit to this
            // level restores it.
            saveRecord(true);
            layerDialog.a();
            finish();
        });

        pauseDialog.a(R.id.tv_dialog_pause_select_point, (layerDialog, view) -> {
            if (PrefsUtil.getBoolean("sound_switch", false) && clickSound != null) {
                clickSound.start(); // 播放点击音频
            }
            if (System.currentTimeMillis() - lastClickTime < 500) {
                return;
            }
            lastClickTime = System.currentTimeMillis();
            setResult(102);
            timerHandler.removeCallbacks(timerTask);
            saveRecord(true);
            layerDialog.a();
            finish();
        });

        pauseDialog.a(R.id.tv_dialog_pause_setting, (layerDialog, view) -> {
            if (PrefsUtil.getBoolean("sound_switch", false) && clickSound != null) {
                clickSound.start(); // 播放点击音频
            }
            if (System.currentTimeMillis() - lastClickTime < 500) {
                return;
            }
            lastClickTime = System.currentTimeMillis();
            // Clears paused and sets "setting_return", so onResume restarts the ticker when the
            // user comes back from settings.
            paused = false;
            PrefsUtil.setBoolean("setting_return", true);
            startActivity(new Intent(PointDetailActivity.this, SettingActivity.class));
            layerDialog.a();
        });
        pauseDialog.c();


        // The interstitial opens after the pause dialog. The loading spinner is hidden on success
        // or on error, and both callbacks stop early if the activity is finishing.
        if (BFYMethod.isShowAdState() && !BFYMethod.isReviewState()) {
            if (isFinishing()) {
                return;
            }
            showLoadingDialog();
            BFYAdMethod.showInterstitialAd(this, BFYConfig.getAdServer(), BFYConfig.getOtherParamsForKey("adJson", ""), true, new InterstitialCallback() {

                @Override // com.bfy.adlibrary.impl.InterstitialCallback
                public void onInterstitialSuccess() {
                    if (isFinishing()) {
                        return;
                    }
                    hideLoadingDialog();
                }

                @Override // com.bfy.adlibrary.impl.InterstitialCallback
                public void onInterstitialError(int code, String msg) {
                    if (isFinishing()) {
                        return;
                    }
                    hideLoadingDialog();
                }


                @Override // com.bfy.adlibrary.impl.InterstitialCallback
                public void onInterstitialClose() {
                }

            });
        }
    }


    /**
     * Finds the question whose id equals levelId, clears the candidates of the selected cell and
     * passes the stripped content to board.fillAnswer. It is used for a free hint and for an
     * ad-paid hint.
     */
    public final void revealAnswer() {
        if (PrefsUtil.getInt("gameGrade", 1) == 1) {
            if (easyQuestions.size() != 0 && easyQuestions != null) {
                for (QuestionBank question : easyQuestions) {
                    if (question.getId() == levelId) {
                        questionContent = question.getContent();

                        break;
                    }
                }
            }
        } else if (PrefsUtil.getInt("gameGrade", 1) == 2) {
            if (mediumQuestions.size() != 0 && mediumQuestions != null) {
                for (QuestionBankMedium mediumQuestion : mediumQuestions) {
                    if (mediumQuestion.getId() == levelId) {
                        questionContent = mediumQuestion.getContent();
                        break;
                    }
                }
            }
        } else if (PrefsUtil.getInt("gameGrade", 1) == 3) {
            if (hardQuestions.size() != 0 && hardQuestions != null) {
                for (QuestionBankHard hardQuestion : hardQuestions) {
                    if (hardQuestion.getId() == levelId) {
                        questionContent = hardQuestion.getContent();
                        break;
                    }
                }
            }
        } else if (PrefsUtil.getInt("gameGrade", 1) == 4) {
            if (expertQuestions.size() != 0 && expertQuestions != null) {
                for (QuestionBankExpert expertQuestion : expertQuestions) {
                    if (expertQuestion.getId() == levelId) {
                        questionContent = expertQuestion.getContent();
                        break;
                    }
                }
            }
        }
        // Candidates are cleared before the answer is filled, so no stale marks are left in the
        // revealed cell.
        this.board.clearCellCandidates();
        this.board.fillAnswer(MiscUtils.stripWrapper(questionContent));
    }

    /**
     * Gives the board the full answer for checking input. It uses the same lookup as revealAnswer,
     * and the grade's list must be non-null.
     */
    public final void loadAnswer() {
        if (PrefsUtil.getInt("gameGrade", 1) == 1) {
            if (easyQuestions.size() != 0 && easyQuestions != null) {
                for (QuestionBank question : easyQuestions) {
                    if (question.getId() == levelId) {
                        questionContent = question.getContent();

                        break;
                    }
                }
            }
        } else if (PrefsUtil.getInt("gameGrade", 1) == 2) {
            if (mediumQuestions.size() != 0 && mediumQuestions != null) {
                for (QuestionBankMedium mediumQuestion : mediumQuestions) {
                    if (mediumQuestion.getId() == levelId) {
                        questionContent = mediumQuestion.getContent();
                        break;
                    }
                }
            }
        } else if (PrefsUtil.getInt("gameGrade", 1) == 3) {
            if (hardQuestions.size() != 0 && hardQuestions != null) {
                for (QuestionBankHard hardQuestion : hardQuestions) {
                    if (hardQuestion.getId() == levelId) {
                        questionContent = hardQuestion.getContent();
                        break;
                    }
                }
            }
        } else if (PrefsUtil.getInt("gameGrade", 1) == 4) {
            if (expertQuestions.size() != 0 && expertQuestions != null) {
                for (QuestionBankExpert expertQuestion : expertQuestions) {
                    if (expertQuestion.getId() == levelId) {
                        questionContent = expertQuestion.getContent();
                        break;
                    }
                }
            }
        }
        // If no question matched, questionContent still holds the value from the previous level or
        // lookup.
        this.board.setAnswer(MiscUtils.stripWrapper(questionContent));
    }

    /**
     * Stores progress for levelId in the current grade's record table. When isExit is true the
     * title holds board.getMap() so the level can be resumed; otherwise it is "0", which initView
     * skips. A row whose SNumber matches is updated; if none exists, a new row is inserted with id
     * and SNumber set to levelId.
     */
    public final void saveRecord(boolean isExit) {
        // Reset on each call, since it decides whether the shared save() at the end runs.
        recordSaved = false;
        LitePalSupport record;
        List existingRecords;
        if (PrefsUtil.getInt("gameGrade", 1) == 1) {
            RecordEasy recordEasy = new RecordEasy();
            record = recordEasy;
            existingRecords = LitePal.findAll(RecordEasy.class);
            if (existingRecords != null && existingRecords.size() != 0) {
                for (Object existing : existingRecords) {
                    // SNumber is parsed as an int, so a non-numeric value throws here.
                    if (Integer.parseInt(((RecordEasy) existing).getSNumber()) == levelId) {
                        recordSaved = true;
                        if (isExit) {
                            recordEasy.setTitle(board.getMap());
                        } else {
                            recordEasy.setTitle("0");
                        }
                        recordEasy.setTime(elapsedSeconds);
                        recordEasy.setSign(board.getSign());
                        recordEasy.setRemindTimed(PrefsUtil.getInt("remindNumber", 0));
                        Log.e("saveData: ", " " + board.getErrorNumber());
                        recordEasy.setErrorTime(board.getErrorNumber());
                        recordEasy.setTotalTime(maxErrors);
                        // saveOrUpdate with "SNumber=?" writes the new values onto the stored rows
                        // whose SNumber is levelId, so the object built here carries only the
                        // fields set above.
                        recordEasy.saveOrUpdate("SNumber=?", String.valueOf(levelId));
                        break;
                    }
                }
            }
            // The row was already written by saveOrUpdate, so inserting would create a second row
            // for the level.
            if (recordSaved) {
                return;
            }
            recordEasy.setSNumber(String.valueOf(levelId));
            recordEasy.setId(this.levelId);
            recordEasy.setTime(elapsedSeconds);
            recordEasy.setSign(board.getSign());
            recordEasy.setRemindTimed(PrefsUtil.getInt("remindNumber", 0));
            recordEasy.setErrorTime(board.getErrorNumber());
            recordEasy.setTotalTime(maxErrors);
            if (isExit) {
                recordEasy.setTitle(board.getMap());
            } else {
                recordEasy.setTitle("0");
            }
        } else if (PrefsUtil.getInt("gameGrade", 1) == 2) {
            RecordMedium recordMedium = new RecordMedium();
            record = recordMedium;
            existingRecords = LitePal.findAll(RecordMedium.class);
            if (existingRecords != null && existingRecords.size() != 0) {
                Iterator it = existingRecords.iterator();
                while (it.hasNext()) {
                    if (Integer.parseInt(((RecordMedium) it.next()).getSNumber()) == levelId) {
                        recordSaved = true;
                        if (isExit) {
                            recordMedium.setTitle(board.getMap());
                        } else {
                            recordMedium.setTitle("0");
                        }
                        recordMedium.setTime(elapsedSeconds);
                        recordMedium.setSign(board.getSign());
                        recordMedium.setRemindTimed(PrefsUtil.getInt("remindNumber", 0));
                        recordMedium.setErrorTime(board.getErrorNumber());
                        recordMedium.setTotalTime(maxErrors);
                        recordMedium.saveOrUpdate("SNumber=?", String.valueOf(levelId));
                        break;
                    }
                }
            }
            if (recordSaved) {
                return;
            }
            recordMedium.setSNumber(String.valueOf(levelId));
            recordMedium.setId(levelId);
            recordMedium.setTime(elapsedSeconds);
            recordMedium.setSign(board.getSign());
            recordMedium.setRemindTimed(PrefsUtil.getInt("remindNumber", 0));
            recordMedium.setErrorTime(board.getErrorNumber());
            recordMedium.setTotalTime(maxErrors);
            if (isExit) {
                recordMedium.setTitle(board.getMap());
            } else {
                recordMedium.setTitle("0");
            }
        } else if (PrefsUtil.getInt("gameGrade", 1) == 3) {
            RecordHard recordHard = new RecordHard();
            record = recordHard;
            existingRecords = LitePal.findAll(RecordHard.class);
            if (existingRecords != null && existingRecords.size() != 0) {
                for (Object existing : existingRecords) {
                    if (Integer.parseInt(((RecordHard) existing).getSNumber()) == levelId) {
                        recordSaved = true;
                        if (isExit) {
                            recordHard.setTitle(board.getMap());
                        } else {
                            recordHard.setTitle("0");
                        }
                        recordHard.setSign(board.getSign());
                        recordHard.setTime(elapsedSeconds);
                        recordHard.setRemindTimed(PrefsUtil.getInt("remindNumber", 0));
                        recordHard.setErrorTime(board.getErrorNumber());
                        recordHard.setTotalTime(maxErrors);
                        recordHard.saveOrUpdate("SNumber=?", String.valueOf(levelId));
                        break;
                    }
                }
            }
            if (recordSaved) {
                return;
            }
            recordHard.setSNumber(String.valueOf(levelId));
            recordHard.setId(this.levelId);
            recordHard.setTime(elapsedSeconds);
            recordHard.setSign(board.getSign());
            recordHard.setRemindTimed(PrefsUtil.getInt("remindNumber", 0));
            recordHard.setErrorTime(board.getErrorNumber());
            recordHard.setTotalTime(maxErrors);
            if (isExit) {
                recordHard.setTitle(board.getMap());
            } else {
                recordHard.setTitle("0");
            }
        } else if (PrefsUtil.getInt("gameGrade", 1) == 4) {
            RecordExpert recordExpert = new RecordExpert();
            record = recordExpert;
            existingRecords = LitePal.findAll(RecordExpert.class);
            if (existingRecords != null && existingRecords.size() != 0) {
                Iterator it = existingRecords.iterator();
                while (it.hasNext()) {
                    if (Integer.parseInt(((RecordExpert) it.next()).getSNumber()) == levelId) {
                        recordSaved = true;
                        if (isExit) {
                            recordExpert.setTitle(board.getMap());
                        } else {
                            recordExpert.setTitle("0");
                        }
                        recordExpert.setSign(board.getSign());
                        recordExpert.setRemindTimed(PrefsUtil.getInt("remindNumber", 0));
                        recordExpert.setErrorTime(board.getErrorNumber());
                        recordExpert.setTotalTime(maxErrors);
                        recordExpert.setTime(elapsedSeconds);
                        recordExpert.saveOrUpdate("SNumber=?", String.valueOf(levelId));
                        break;
                    }
                }
            }
            if (recordSaved) {
                return;
            }
            recordExpert.setSNumber(String.valueOf(levelId));
            recordExpert.setId(levelId);
            recordExpert.setTime(elapsedSeconds);
            recordExpert.setSign(board.getSign());
            recordExpert.setRemindTimed(PrefsUtil.getInt("remindNumber", 0));
            recordExpert.setErrorTime(board.getErrorNumber());
            recordExpert.setTotalTime(maxErrors);
            if (isExit) {
                recordExpert.setTitle(board.getMap());
            } else {
                recordExpert.setTitle("0");
            }
        } else {
            return;
        }
        // Inserts the new row built in the grade branch that matched.
        record.save();
    }

    /**
     * Returns false for a null context or when no active network exists; otherwise it returns
     * NetworkInfo.isAvailable().
     */
    public boolean isNetworkAvailable(Context context) {
        if (context != null) {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            if (activeNetworkInfo != null) {
                return activeNetworkInfo.isAvailable();
            }
            return false;
        }
        return false;
    }

    /**
     * The extra-time offer. It stops the ticker and opens a dialog where accepting raises
     * maxErrors to 5 (through a reward ad when ads are on) and "not now" resumes with the limit
     * unchanged. Both paths resume the clock from pausedSeconds.
     */
    public final void showSendTimeDialog() {
        MiscUtils.showMessage(this, "101");
        pausedSeconds = elapsedSeconds;
        timerHandler.removeCallbacks(timerTask);
        paused = true;

        g_2 layer = g_2.a(this);
        layer.b(R.layout.dialog_send_timnes);
        layer.a(0.3f);
        layer.a(ContextCompat.getColor(this, R.color.dialog_bg));
        layer.b(false);
        layer.a(false);

        layer.a(new i_2.n() {
            @Override
            public void a(g_2 layerDialog) {
                ImageView iv_ad = layerDialog.c(R.id.iv_ad);

                // Hides the ad badge when ads are off, since accepting then grants the extra time
                // directly.
                if (!BFYMethod.isShowAdState() || BFYMethod.isReviewState()) {
                    iv_ad.setVisibility(View.GONE);
                }
            }
        });

        layer.a(R.id.btn_well_received, (layerDialog, view) -> {
            MiscUtils.showMessage(PointDetailActivity.this, "102");
            if (!BFYMethod.isShowAdState() || BFYMethod.isReviewState()) {
                // With ads off the extra time is free: the limit becomes 5 and, with 2 errors, the
                // label reads "2/5".
                maxErrors = 5;
                tv_detail_error_number.setText(PrefsUtil.getInt("error", 0) + "/" + maxErrors);
                elapsedSeconds = pausedSeconds;
                setTimerRunnable(true);
                timerHandler.postDelayed(timerTask, 1000L);
                paused = false;
                layerDialog.a();
                return;
            }

            // 判断网络状态，没有网络则不显示广告
            if (!isNetworkAvailable(this)) {
                Toast.makeText(this, getString(R.string.try_again_two), Toast.LENGTH_SHORT).show();
                return;
            }
            // 播放点击音频
            if (PrefsUtil.getBoolean("sound_switch", false) && clickSound != null) {
                clickSound.start();
            }

            long currentTime = System.currentTimeMillis();
            if (currentTime - lastClickTime < 500) {
                return;
            }
            lastClickTime = currentTime;
            // "from_ad" stops onResume from posting a second ticker after the ad. "LoadSendTime"
            // makes onShowRewardVideo report message "104".
            PrefsUtil.setBoolean("from_ad", true);
            PrefsUtil.setBoolean("LoadSendTime", true);

            // The callback runs after the ad closes or after a second fallback timeout, and only
            // then are the limit raised and the clock resumed.
            showRewardAd(() -> {
                MiscUtils.showMessage(this, "105");
                maxErrors = 5;
                tv_detail_error_number.setText(PrefsUtil.getInt("error", 0) + "/" + maxErrors);
                elapsedSeconds = pausedSeconds;
                setTimerRunnable(true);
                timerHandler.postDelayed(timerTask, 1000L);
                paused = false;
                layerDialog.a();
            });
        });


        layer.a(R.id.btn_not_now, (layerDialog, view) -> {
            MiscUtils.showMessage(this, "103");
            elapsedSeconds = pausedSeconds;
            setTimerRunnable(true);
            timerHandler.postDelayed(timerTask, 1000L);
            paused = false;
            layerDialog.a();
        });
        layer.c();
    }

    /**
     * Gives every tile the select background in white and then dims the tiles listed in
     * markedNumbers. For ["0","4"], tiles one and five are dimmed. A null or empty list leaves all
     * tiles bright. Entries must parse to 0–8, or get throws.
     */
    public final void applyMarkedNumbers() {
        for (TextView numberView : numberViews) {
            numberView.setEnabled(true);
            numberView.setTextColor(Color.WHITE);
            numberView.setBackground(getResources().getDrawable(R.drawable.bg_small_cell_select));
        }
        if (markedNumbers == null || markedNumbers.size() == 0) {
            return;
        }
        for (String index : markedNumbers) {
            numberViews.get(Integer.parseInt(index)).setTextColor(getResources().getColor(R.color.text_dim));
        }
    }


    public final void enableNumberViews() {
        for (TextView numberView : numberViews) {
            numberView.setEnabled(true);
            numberView.setTextColor(Color.WHITE);
            numberView.setBackground(getResources().getDrawable(R.drawable.bg_detail_number_yellow));
        }
    }

    /**
     * Tiles stay yellow, are dimmed and stop taking taps until enableNumberViews runs.
     */
    public final void disableNumberViews() {
        for (TextView numberView : numberViews) {
            numberView.setTextColor(getResources().getColor(R.color.text_dim));
            numberView.setEnabled(false);
            numberView.setBackground(getResources().getDrawable(R.drawable.bg_detail_number_yellow));
        }
    }

    /**
     * Stores stars for levelId in the grade's checkpoint table only when it is higher than the
     * stored value. With 2 stored and 3 earned the row is updated; with 3 stored and 2 earned
     * nothing changes. The first checkpoint whose number matches decides.
     */
    public final void saveStarRating() {
        List checkpoints;
        if (PrefsUtil.getInt("gameGrade", 1) == 1) {
            checkpoints = LitePal.findAll(Checkpoint.class);
            if (checkpoints.size() == 0 || checkpoints == null) {
                return;
            }
            Iterator it = checkpoints.iterator();
            while (it.hasNext()) {
                Checkpoint checkpoint = (Checkpoint) it.next();
                if (checkpoint.getNumber() == levelId) {
                    if (checkpoint.getStar() >= stars) {
                        return;
                    }
                    Checkpoint starUpdate = new Checkpoint();
                    starUpdate.setStar(stars);
                    // updateAll with "SNumber=?" updates only the star column, because setStar is
                    // the only field set on this new object.
                    starUpdate.updateAll("SNumber=?", String.valueOf(levelId));
                    return;
                }
            }
        } else if (PrefsUtil.getInt("gameGrade", 1) == 2) {
            checkpoints = LitePal.findAll(CheckpointMedium.class);
            if (checkpoints.size() == 0 || checkpoints == null) {
                return;
            }
            Iterator it = checkpoints.iterator();
            while (it.hasNext()) {
                CheckpointMedium checkpointMedium = (CheckpointMedium) it.next();
                if (checkpointMedium.getNumber() == levelId) {
                    if (checkpointMedium.getStar() >= stars) {
                        return;
                    }
                    CheckpointMedium starUpdate = new CheckpointMedium();
                    starUpdate.setStar(stars);
                    starUpdate.updateAll("SNumber=?", String.valueOf(levelId));
                    return;
                }
            }
        } else if (PrefsUtil.getInt("gameGrade", 1) == 3) {
            checkpoints = LitePal.findAll(CheckpointHard.class);
            if (checkpoints.size() == 0 || checkpoints == null) {
                return;
            }
            Iterator it = checkpoints.iterator();
            while (it.hasNext()) {
                CheckpointHard checkpointHard = (CheckpointHard) it.next();
                if (checkpointHard.getNumber() == levelId) {
                    if (checkpointHard.getStar() >= stars) {
                        return;
                    }
                    CheckpointHard starUpdate = new CheckpointHard();
                    starUpdate.setStar(stars);
                    starUpdate.updateAll("SNumber=?", String.valueOf(levelId));
                    return;
                }
            }
        } else if (PrefsUtil.getInt("gameGrade", 1) == 4) {
            checkpoints = LitePal.findAll(CheckpointExpert.class);
            if (checkpoints.size() == 0 || checkpoints == null) {
                return;
            }
            Iterator it = checkpoints.iterator();
            while (it.hasNext()) {
                CheckpointExpert checkpointExpert = (CheckpointExpert) it.next();
                if (checkpointExpert.getNumber() == levelId) {
                    if (checkpointExpert.getStar() >= stars) {
                        return;
                    }
                    CheckpointExpert starUpdate = new CheckpointExpert();
                    starUpdate.setStar(stars);
                    starUpdate.updateAll("SNumber=?", String.valueOf(levelId));
                    return;
                }
            }
        }
    }

    /**
     * Runs when a continue or hint is granted. "From_Remind" false resumes after a loss: the clock
     * restarts from pausedSeconds and the Board's error marks are cleared. Otherwise it is a hint,
     * and the answer is revealed unless mark mode is on.
     */
    public final void resumeGame() {
        rewardState = 0;
        if (loadingDialog != null && loadingDialog.isShowing()) {
            hideLoadingDialog();
        }
        if (errorDialog != null) {
            errorDialog.a();
        }
        // The default true means that an unset key is treated as a hint request.
        if (!PrefsUtil.getBoolean("From_Remind", true)) {
            elapsedSeconds = pausedSeconds;
            setTimerRunnable(true);
            timerHandler.postDelayed(timerTask, 1000L);
            board.clearErrors();
            paused = false;
            if (errorDialog != null) {
                errorDialog.a();
            }
            return;
        }
        // In mark mode a hint changes nothing. Outside it, the tiles are re-enabled and the
        // selected cell gets its answer.
        if (!PrefsUtil.getBoolean("tv_point_sign", false)) {//如果不在标记模式
            PrefsUtil.setBoolean("tv_point_sign", false);
            if (tv_point_sign != null) {
                tv_point_sign.setVisibility(View.VISIBLE);
            }
            if (tv_point_sign_on != null) {
                tv_point_sign_on.setVisibility(View.GONE);
            }
            enableNumberViews();
            revealAnswer();
        }
    }

    /**
     * While "is_Load_input" is true each of these controls only shows the select-a-cell toast.
     * Otherwise the view id picks pause, hint, mark toggle or wipe.
     */
    @OnClick({R.id.tv_point_wipe, R.id.tv_point_wipe_two, R.id.tv_point_sign, R.id.tv_point_sign_on, R.id.tv_point_reminder, R.id.tv_point_reminder_two, R.id.tv_point_reminder_ad, R.id.iv_pause})
    public void onViewClicked(View view) {
        if (PrefsUtil.getBoolean("is_Load_input", false)) {
            ToastUtils.showShort("请选择要操作的方格!");
            return;
        }
        switch (view.getId()) {
            case R.id.iv_pause:
                if (PrefsUtil.getBoolean("sound_switch", false) && clickSound != null) {
                    clickSound.start(); // 播放点击音频
                }
                if (System.currentTimeMillis() - lastClickTime < 500) {
                    return;
                }
                lastClickTime = System.currentTimeMillis();
                showPauseDialog();
                break;
            case R.id.tv_point_reminder:
            case R.id.tv_point_reminder_ad:
            case R.id.tv_point_reminder_two:
                if (PrefsUtil.getBoolean("sound_switch", false) && clickSound != null) {
                    clickSound.start(); // 播放点击音频
                }

                // A hint requires a network connection, a selected cell and an empty selection,
                // and these are checked in that order before the debounce.
                if (!isNetworkAvailable(this)) {
                    Toast.makeText(this, getString(R.string.try_again_two), Toast.LENGTH_SHORT).show();
                    return;
                }
                if (board.hasNoSelection()) {
                    Toast.makeText(PointDetailActivity.this, "请选择要输入的格子！", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (board.isSelectedFilled()) {
                    return;
                }
                if (System.currentTimeMillis() - lastClickTime < 500) {
                    return;
                }
                lastClickTime = System.currentTimeMillis();
                // The views are switched from the count before it is incremented. At the default
                // start of 1 the first tap already shows the ad variant, while a count of 0 keeps
                // the plain reminder.
                if (BFYMethod.isReviewState() || !BFYMethod.isShowAdState()) {
                    if (tv_point_reminder != null) {
                        tv_point_reminder.setVisibility(View.GONE);
                    }
                    if (tv_point_reminder_two != null) {
                        tv_point_reminder_two.setVisibility(View.VISIBLE);
                    }
                    if (tv_point_reminder_ad != null) {
                        tv_point_reminder_ad.setVisibility(View.GONE);
                    }
                } else {
                    if (PrefsUtil.getInt("remindNumber", 0) == 0) {
                        if (tv_point_reminder != null) {
                            tv_point_reminder.setVisibility(View.VISIBLE);
                        }
                        if (tv_point_reminder_two != null) {
                            tv_point_reminder_two.setVisibility(View.GONE);
                        }
                        if (tv_point_reminder_ad != null) {
                            tv_point_reminder_ad.setVisibility(View.GONE);
                        }
                    } else {
                        if (tv_point_reminder != null) {
                            tv_point_reminder.setVisibility(View.GONE);
                        }
                        if (tv_point_reminder_two != null) {
                            tv_point_reminder_two.setVisibility(View.GONE);
                        }
                        if (tv_point_reminder_ad != null) {
                            tv_point_reminder_ad.setVisibility(View.VISIBLE);
                        }
                    }
                }

                // From a start of 1, the first tap makes it 2 and the hint is free. The second tap
                // makes it 3, which is above 2, so this and every later hint goes through the ad
                // path.
                PrefsUtil.setInt("remindNumber", PrefsUtil.getInt("remindNumber", 0) + 1);
                if (PrefsUtil.getInt("remindNumber", 0) > 2) {
                    PrefsUtil.setBoolean("From_Remind", true);
                    if (PrefsUtil.getInt("gameGrade", 1) == 1) {
                        MiscUtils.showMessage(this, "remind_see_adv_easy");
                    } else if (PrefsUtil.getInt("gameGrade", 1) == 2) {
                        MiscUtils.showMessage(this, "remind_see_adv_medium");
                    } else if (PrefsUtil.getInt("gameGrade", 1) == 3) {
                        MiscUtils.showMessage(this, "remind_see_adv_hard");
                    } else if (PrefsUtil.getInt("gameGrade", 1) == 4) {
                        MiscUtils.showMessage(this, "remind_see_adv_expert");
                    }
                    if (BFYMethod.isShowAdState() && !BFYMethod.isReviewState()) {
                        showRewardAd(() -> resumeGame());
                    } else {
                        resumeGame();
                    }
                } else {
                    // A free hint leaves mark mode. If mark mode was on, the Board's saved
                    // selection and highlight are restored first, so the answer goes into the cell
                    // that was selected.
                    boolean oldSign = PrefsUtil.getBoolean("tv_point_sign", false);
                    PrefsUtil.setBoolean("tv_point_sign", false);
                    if (!oldSign) {
                        if (tv_point_sign != null) {
                            tv_point_sign.setVisibility(View.VISIBLE);
                        }
                        if (tv_point_sign_on != null) {
                            tv_point_sign_on.setVisibility(View.GONE);
                        }
                    } else {
                        board.restoreSelection();
                        board.refreshHighlight();
                        if (tv_point_sign != null) {
                            tv_point_sign.setVisibility(View.VISIBLE);
                        }
                        if (tv_point_sign_on != null) {
                            tv_point_sign_on.setVisibility(View.GONE);
                        }
                    }
                    enableNumberViews();
                    revealAnswer();
                }
                break;

            // Needs a selected cell. Turning mark mode on saves the selection, highlights the
            // block and candidates, and dims the tiles already marked. Turning it off restores the
            // selection and dims the candidates on the Board.
            case R.id.tv_point_sign:
            case R.id.tv_point_sign_on:
                if (PrefsUtil.getBoolean("sound_switch", false) && clickSound != null) {
                    clickSound.start(); // 播放点击音频
                }
                if (System.currentTimeMillis() - lastClickTime < 500) {
                    return;
                }
                lastClickTime = System.currentTimeMillis();
                if (board.hasNoSelection()) {
                    Toast.makeText(PointDetailActivity.this, "请先选择要标记的格子！", Toast.LENGTH_SHORT).show();
                    return;
                }
                board.resetCellColors();
                // The new state is the opposite of the "tv_point_sign" key, so two valid taps on
                // either button return to the starting mode.
                boolean newSign = !PrefsUtil.getBoolean("tv_point_sign", false);
                if(newSign){
                    PrefsUtil.setBoolean("tv_point_sign", true);
                    board.highlightSmallBlock();
                    if (tv_point_sign != null) {
                        tv_point_sign.setVisibility(View.GONE);
                    }
                    if (tv_point_sign_on != null) {
                        tv_point_sign_on.setVisibility(View.VISIBLE);
                    }
                    board.saveSelection();
                    board.highlightCandidates();
                    markedNumbers = board.getCandidates();
                    applyMarkedNumbers();
                }else {
                    PrefsUtil.setBoolean("tv_point_sign", false);
                    board.restoreSelection();
                    board.refreshHighlight();
                    board.dimCandidates();
                    if (tv_point_sign != null) {
                        tv_point_sign.setVisibility(View.VISIBLE);
                    }
                    if (tv_point_sign_on != null) {
                        tv_point_sign_on.setVisibility(View.GONE);
                    }
                    enableNumberViews();
                }
                break;

            case R.id.tv_point_wipe:
                if (PrefsUtil.getBoolean("sound_switch", false) && clickSound != null) {
                    clickSound.start(); // 播放点击音频
                }
                if (System.currentTimeMillis() - lastClickTime < 500) {
                    return;
                }
                lastClickTime = System.currentTimeMillis();
                // A filled cell is left alone. Otherwise its candidates are cleared, and the tiles
                // are restyled for the current mode.
                if (board.isSelectedFilled()) {
                    return;
                }
                board.clearCellCandidates();
                if (PrefsUtil.getBoolean("tv_point_sign", false)) {
                    markedNumbers = board.getCandidates();
                    applyMarkedNumbers();
                } else {
                    enableNumberViews();
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Opens the pause dialog before passing the press to the base class.
        showPauseDialog();
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Posts the first ticker. Its first run also checks the extra-time flag left by an earlier
        // loss.
        timerHandler.postDelayed(timerTask, 1000L);
    }

    @Override
    public void onDestroy() {
        // If b() reports true for the pause dialog, the board map is saved so the level can be
        // resumed. Flag keys are then reset and all players are handed to releaseSounds.
        if (pauseDialog != null && pauseDialog.b()) {
            saveRecord(true);
        }
        PrefsUtil.setInt("is_from_app", 0);
        PrefsUtil.setBoolean("setting_return", false);
        PrefsUtil.setBoolean("from_ad", false);
        PrefsUtil.setBoolean("is_pause", false);
        if (timerHandler != null) {
            timerHandler.removeCallbacks(timerTask);
        }
        paused = true;
        MiscUtils.releaseSounds(enterSound, clickSound, failSound, successSound, levelFailSound, victorySound,
                board.clickPlayer, board.successPlayer, board.errorPlayer);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true for the back key marks the event handled after the pause dialog opens;
        // other keys go to the base class.
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        showPauseDialog();
        return true;
    }

    @Override
    public void onPause() {
        // Stops the clock whenever the activity leaves the foreground. "is_pause" tells onResume
        // to restart it.
        pausedSeconds = elapsedSeconds;
        if (timerHandler != null) {
            timerHandler.removeCallbacks(timerTask);
        }
        paused = true;
        PrefsUtil.setBoolean("is_pause", true);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Rechecks the badge condition on return, for example after settings, since the values
        // compared may have changed.
        if (!PrefsUtil.getString("HomeFragment_point", "0").equals(BFYConfig.getOtherParamsForKey("PrivacyPolicy", "0"))) {
            if (ivPoint != null) ivPoint.setVisibility(View.VISIBLE);
        } else {
            if (ivPoint != null) ivPoint.setVisibility(View.GONE);
        }

        // paused only gates a running ticker; clearing it here posts nothing by itself.
        paused = false;
        // While the success or error dialog is open the game is over, so no ticker is posted.
        boolean gameOver = errorDialog != null && errorDialog.b() || successDialog != null && successDialog.b();
        // After settings the ticker restarts unless the game is over. The flag is cleared, and the
        // method returns before "is_pause" is touched.
        if (PrefsUtil.getBoolean("setting_return", false)) {
            if (!gameOver) {
                elapsedSeconds = pausedSeconds;
                setTimerRunnable(true);
                timerHandler.postDelayed(timerTask, 1000L);
            }
            PrefsUtil.setBoolean("setting_return", false);
            return;
        }
        // After an ad, resumeGame or the extra-time callback restarts the clock, so this path only
        // clears "from_ad".
        if (PrefsUtil.getBoolean("from_ad", false)) {
            PrefsUtil.setBoolean("from_ad", false);
        } else {
            // With the pause dialog open (b() true) or the game over, the clock stays stopped and
            // "is_pause" stays set; the dialog's own buttons restart play.
            if (pauseDialog != null && pauseDialog.b() || gameOver) {
                return;
            }
            if (!PrefsUtil.getBoolean("is_pause", false)) {
                return;
            }
            elapsedSeconds = pausedSeconds;
            setTimerRunnable(true);
            timerHandler.postDelayed(timerTask, 1000L);
        }
        PrefsUtil.setBoolean("is_pause", false);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Undoes the last Board move and refreshes the tiles. If the Board returns candidates, or mark
     * mode is on, the marks are reapplied; applyMarkedNumbers handles a null list. Otherwise all
     * tiles are enabled.
     */
    public void onClick_Cancel(View view) {
        if (PrefsUtil.getBoolean("sound_switch", false) && clickSound != null) {
            clickSound.start(); // 播放点击音频
        }
        if (System.currentTimeMillis() - lastClickTime < 500) {
            return;
        }
        lastClickTime = System.currentTimeMillis();
        board.undo();
        markedNumbers = null;
        markedNumbers = board.getCandidates();
        if (markedNumbers != null || PrefsUtil.getBoolean("tv_point_sign", false)) {
            applyMarkedNumbers();
        } else {
            enableNumberViews();
        }
    }


    /**
     * Passes the tapped tile's text to the Board. Outside mark mode it calls fillCell, and in mark
     * mode it calls setCandidate. The click sound plays before the "is_Load_input" and debounce
     * checks.
     */
    public void onClick(View view) {
        if (PrefsUtil.getBoolean("sound_switch", false) && clickSound != null) {
            clickSound.start(); // 播放点击音频
        }
        if (PrefsUtil.getBoolean("is_Load_input", false)) {
            ToastUtils.showShort("请选择要操作的方格!");
            return;
        }
        if (System.currentTimeMillis() - lastClickTime < 500) {
            return;
        }
        lastClickTime = System.currentTimeMillis();
        TextView textView = (TextView) view;
        if (!PrefsUtil.getBoolean("tv_point_sign", false)) {
            board.fillCell(textView.getText().toString());
        } else {
            board.setCandidate(textView.getText().toString());
        }
    }

}
