/*
 * Shows the level-selection screen for the difficulty stored under the "gameGrade" preference. It
 * reads that grade's question bank and checkpoint rows from the LitePal database, sums the
 * checkpoint stars into a counter, and hands the bank to the matching pager adapter with one
 * indicator dot per page. initView runs loadData, keeps the dots in step with swipes, initialises
 * the ad library when the shared App flag is still false and may show a banner. A result of 102
 * from a screen started for result makes this screen recount stars and rebuild the adapter, and a
 * result of 101 closes it.
 */
package com.vr9.cv62.tvl;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bafenyi.zh.bafenyilib.BFYMethod;
import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bfy.adlibrary.BFYAdMethod;
import com.bfy.adlibrary.impl.BannerAdCallback;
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

import com.blankj.utilcode.util.AppUtils;
import app.checkpoint.ui.BankPagerAdapter;
import app.checkpoint.ui.ExpertPagerAdapter;
import app.checkpoint.ui.HardPagerAdapter;
import app.checkpoint.ui.MediumPagerAdapter;
import app.dialog.util.MiscUtils;
import app.dialog.util.PrefsUtil;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

public class ModeSelectActivity extends BaseActivity {
    @BindView(R.id.vp_mode_select)
    public ViewPager vp_mode_select;
    @BindView(R.id.ll_point_group)
    public LinearLayout ll_point_group;
    @BindView(R.id.iv_mode_select_return_home)
    public ImageView iv_mode_select_return_home;
    @BindView(R.id.tv_mode_select_start_number)
    public TextView tv_mode_select_start_number;
    @BindView(R.id.flt_ad)
    public FrameLayout flt_ad;
    @BindView(R.id.iv_close)
    public ImageView iv_close;
    @BindView(R.id.tv_mode_title)
    public TextView tv_mode_title;
    /**
     * Sum of getStar() over every checkpoint row of the current grade. It is reset to 0 before
     * each recount, so a refresh does not add to the old total.
     */
    public int starNumber;
    /**
     * Only the list for the current grade is loaded by loadData. The other three stay null, and
     * refreshStarNumber never reloads them.
     */
    public List<QuestionBank> basicQuestionBanks;
    public BankPagerAdapter basicAdapter;
    public List<QuestionBankMedium> mediumQuestionBanks;
    public MediumPagerAdapter mediumAdapter;
    public List<QuestionBankHard> hardQuestionBanks;
    public HardPagerAdapter hardAdapter;
    public List<QuestionBankExpert> expertQuestionBanks;
    public ExpertPagerAdapter expertAdapter;
    /**
     * The setup method adds the entire bank as one element rather than splitting it into chunks,
     * so a non-empty bank yields exactly one page and one dot. An empty bank yields none.
     */
    public List<List<QuestionBank>> basicPages = new ArrayList<>();//分页数据
    public List<List<QuestionBankMedium>> mediumPages = new ArrayList<>();//分页数据
    public List<List<QuestionBankHard>> hardPages = new ArrayList<>();//分页数据
    public List<List<QuestionBankExpert>> expertPages = new ArrayList<>();//分页数据
    /**
     * Time of the last accepted return-home tap, in milliseconds. Starting at 0 lets the first tap
     * always pass the 500 ms check.
     */
    public long lastClickTime = 0L;
    /**
     * Index of the dot that is currently enabled. onPageSelected disables this child before
     * enabling the new one, so the value must always name an existing child of ll_point_group.
     */
    public int currentPage = 0;//当前选中的页数

    /**
     * Must run after view binding, because it writes to the title and star views. Each branch
     * re-reads the preference. A grade outside 1 to 4 matches no branch, which leaves the pager
     * without an adapter and the title and star text as laid out. Example: grade 2 with medium
     * checkpoints holding 3, 2 and 0 stars shows "5/300".
     */
    public final void loadData() {
        starNumber = 0;
        // The default of 1 means an unset preference opens the basic bank.
        if (PrefsUtil.getInt("gameGrade", 1) == 1) {
            basicQuestionBanks = LitePal.findAll(QuestionBank.class);

            List<Checkpoint> checkpoints = LitePal.findAll(Checkpoint.class);
            if (checkpoints.size() != 0 && checkpoints != null) {
                for (Checkpoint checkpoint : checkpoints) {
                    starNumber += checkpoint.getStar();
                }
            }
            // Every grade shows its total against the same fixed 300.
            tv_mode_select_start_number.setText(String.valueOf(starNumber) + "/300");
            setupBasicMode();
        } else if (PrefsUtil.getInt("gameGrade", 1) == 2) {
            mediumQuestionBanks = LitePal.findAll(QuestionBankMedium.class);
            List<CheckpointMedium> checkpoints = LitePal.findAll(CheckpointMedium.class);
            if (checkpoints.size() != 0 && checkpoints != null) {
                for (CheckpointMedium checkpoint : checkpoints) {
                    starNumber += checkpoint.getStar();
                }
            }
            tv_mode_select_start_number.setText(String.valueOf(starNumber) + "/300");
            setupMediumMode();
        }else if (PrefsUtil.getInt("gameGrade", 1) == 3) {
            hardQuestionBanks = LitePal.findAll(QuestionBankHard.class);
            List<CheckpointHard> checkpoints = LitePal.findAll(CheckpointHard.class);
            if (checkpoints.size() != 0 && checkpoints != null) {
                for (CheckpointHard checkpoint : checkpoints) {
                    starNumber += checkpoint.getStar();
                }
            }
            tv_mode_select_start_number.setText(String.valueOf(starNumber) + "/300");
            setupHardMode();
        }else if (PrefsUtil.getInt("gameGrade", 1) == 4) {
            expertQuestionBanks = LitePal.findAll(QuestionBankExpert.class);
            List<CheckpointExpert> checkpoints = LitePal.findAll(CheckpointExpert.class);
            if (checkpoints.size() != 0 && checkpoints != null) {
                for (CheckpointExpert checkpoint : checkpoints) {
                    starNumber += checkpoint.getStar();
                }
            }
            tv_mode_select_start_number.setText(String.valueOf(starNumber) + "/300");
            setupExpertMode();
        }
    }

    /**
     * The bank must already be loaded, because size() is called on it. With an empty bank no page
     * is added, so the adapter receives an empty list and the loop creates no dots.
     */
    public final void setupBasicMode() {
        tv_mode_title.setText("入门模式");
        if (basicQuestionBanks.size() > 0) {
            // Logs the bank size divided by 30 using integer division; for example, 95 questions
            // logs 3. The pages list itself is not split by this value.
            Log.e("1912", "count: " + basicQuestionBanks.size() / 30);
            basicPages.add(basicQuestionBanks);
        }
        basicAdapter = new BankPagerAdapter(basicPages, this);
        vp_mode_select.setAdapter(basicAdapter);

        //设置指示点
        for (int i = 0; i < basicPages.size(); i++) {
            ImageView point = new ImageView(this);
            point.setBackgroundResource(R.drawable.point_selector);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );

            // The first dot starts enabled to match page 0. Every later dot starts disabled and
            // sits 30 px from its left neighbour, and onPageSelected later moves the enabled
            // state.
            if (i == 0) {
                point.setEnabled(true);
            } else {
                point.setEnabled(false);
                layoutParams.leftMargin = 30; //设置点的左边距
            }
            point.setLayoutParams(layoutParams);
            ll_point_group.addView(point);
        }
    }

    /**
     * Follows the same steps as setupBasicMode, but with the expert bank, pages list, adapter and
     * dot drawable. Only the title text and dot background tell the grades apart on screen.
     */
    public final void setupExpertMode() {
        tv_mode_title.setText("大师模式");
        if (expertQuestionBanks.size() > 0) {
            Log.e("1912", "count: " + expertQuestionBanks.size() / 30);
            expertPages.add(expertQuestionBanks);
        }
        expertAdapter = new ExpertPagerAdapter(expertPages, this);
        vp_mode_select.setAdapter(expertAdapter);

        //设置指示点
        for (int i = 0; i < expertPages.size(); i++) {
            ImageView point = new ImageView(this);
            point.setBackgroundResource(R.drawable.point_select_expert);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );

            if (i == 0) {
                point.setEnabled(true);
            } else {
                point.setEnabled(false);
                layoutParams.leftMargin = 30; //设置点的左边距
            }
            point.setLayoutParams(layoutParams);
            ll_point_group.addView(point);
        }
    }

    /**
     * Follows the same steps as setupBasicMode, but with the hard bank, pages list, adapter and
     * dot drawable.
     */
    public final void setupHardMode() {
        tv_mode_title.setText("困难模式");
        if (hardQuestionBanks.size() > 0) {
            Log.e("1912", "count: " + hardQuestionBanks.size() / 30);
            hardPages.add(hardQuestionBanks);
        }
        hardAdapter = new HardPagerAdapter(hardPages, this);
        vp_mode_select.setAdapter(hardAdapter);

        //设置指示点
        for (int i = 0; i < hardPages.size(); i++) {
            ImageView point = new ImageView(this);
            point.setBackgroundResource(R.drawable.point_select_hard);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );

            if (i == 0) {
                point.setEnabled(true);
            } else {
                point.setEnabled(false);
                layoutParams.leftMargin = 30; //设置点的左边距
            }
            point.setLayoutParams(layoutParams);
            ll_point_group.addView(point);
        }
    }

    /**
     * Follows the same steps as setupBasicMode, but with the medium bank, pages list, adapter and
     * dot drawable.
     */
    public final void setupMediumMode() {
        tv_mode_title.setText("中级模式");
        if (mediumQuestionBanks.size() > 0) {
            Log.e("1912", "count: " + mediumQuestionBanks.size() / 30);
            mediumPages.add(mediumQuestionBanks);
        }
        mediumAdapter = new MediumPagerAdapter(mediumPages, this);
        vp_mode_select.setAdapter(mediumAdapter);

        //设置指示点
        for (int i = 0; i < mediumPages.size(); i++) {
            ImageView point = new ImageView(this);
            point.setBackgroundResource(R.drawable.point_select_medium);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );

            if (i == 0) {
                point.setEnabled(true);
            } else {
                point.setEnabled(false);
                layoutParams.leftMargin = 30; //设置点的左边距
            }
            point.setLayoutParams(layoutParams);
            ll_point_group.addView(point);
        }
    }

    /**
     * Builds a new adapter for the grade over the existing pages list without re-reading the bank,
     * then recounts stars from the database. Setting a fresh adapter makes the pager recreate its
     * page views. It relies on loadData having built the pages for the same grade, and it leaves
     * the dot row as it was. A grade outside 1 to 4 changes nothing.
     */
    public final void refreshStarNumber() {
        if (PrefsUtil.getInt("gameGrade", 1) == 1) {
            List<Checkpoint> checkpoints = LitePal.findAll(Checkpoint.class);
            basicAdapter = new BankPagerAdapter(basicPages, this);
            vp_mode_select.setAdapter(basicAdapter);
            starNumber = 0;
            if (checkpoints.size() != 0 && checkpoints != null) {
                for (Checkpoint checkpoint : checkpoints) {
                    starNumber += checkpoint.getStar();
                }
            }
            tv_mode_select_start_number.setText(String.valueOf(starNumber) + "/300");
        } else if (PrefsUtil.getInt("gameGrade", 1) == 2) {
            List<CheckpointMedium> checkpoints = LitePal.findAll(CheckpointMedium.class);
            mediumAdapter = new MediumPagerAdapter(mediumPages, this);
            vp_mode_select.setAdapter(mediumAdapter);
            starNumber = 0;
            if (checkpoints.size() != 0 && checkpoints != null) {
                for (CheckpointMedium checkpoint : checkpoints) {
                    starNumber += checkpoint.getStar();
                }
            }
            tv_mode_select_start_number.setText(String.valueOf(starNumber) + "/300");
        }else if (PrefsUtil.getInt("gameGrade", 1) == 3) {
            List<CheckpointHard> checkpoints = LitePal.findAll(CheckpointHard.class);
            hardAdapter = new HardPagerAdapter(hardPages, this);
            vp_mode_select.setAdapter(hardAdapter);
            starNumber = 0;
            if (checkpoints.size() != 0 && checkpoints != null) {
                for (CheckpointHard checkpoint : checkpoints) {
                    starNumber += checkpoint.getStar();
                }
            }
            tv_mode_select_start_number.setText(String.valueOf(starNumber) + "/300");
        }else if (PrefsUtil.getInt("gameGrade", 1) == 4) {
            List<CheckpointExpert> checkpoints = LitePal.findAll(CheckpointExpert.class);
            expertAdapter = new ExpertPagerAdapter(expertPages, this);
            vp_mode_select.setAdapter(expertAdapter);
            starNumber = 0;
            if (checkpoints.size() != 0 && checkpoints != null) {
                for (CheckpointExpert checkpoint : checkpoints) {
                    starNumber += checkpoint.getStar();
                }
            }
            tv_mode_select_start_number.setText(String.valueOf(starNumber) + "/300");
        }
    }


    @Override
    public int getLayout() {
        return R.layout.activity_mode_select;
    }

    @Override
    public void initAnylayerShow() {

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        //添加缩放控件效果
        addScaleTouch(iv_mode_select_return_home);

        // Fills the pager and the dot row that the listener below indexes by page position.
        loadData();

        //设置VP滑动监听事件
        vp_mode_select.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // Relies on there being one dot per page, because both position and currentPage index
            // children of ll_point_group.
            @Override
            public void onPageSelected(int position) {
                //把之前选中的位置设置为没选中
                ll_point_group.getChildAt(currentPage).setEnabled(false);
                //设置新的页数对应的位置为选中
                ll_point_group.getChildAt(position).setEnabled(true);
                //将新的页数赋值给当前页数
                currentPage = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // App.initialized is read and written through the class, so it is shared. The ad library
        // is initialised only by the first screen that reaches here while the flag is false.
        if (!App.initialized) {
            App.initialized = true;
            BFYAdMethod.initAd(App.getInstance(), AppUtils.getAppName(), false, MiscUtils.getAdJson(), false);
        }

        //banner广告
        if (BFYMethod.isShowAdState() && !BFYMethod.isReviewState()) {
            if (PrefsUtil.getBoolean("is_show_ad", true)) {
                BFYAdMethod.showBannerAd(this, true, BFYConfig.getAdServer(), MiscUtils.getAdJson(), flt_ad, adCallback);
            }
        }
    }

    /**
     * Only the result codes 101 and 102 have an effect here. Any other code, including a cancelled
     * result, is ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //关闭该页面
        if (resultCode == 101) {
            finish();
        }
        //更新星星数
        else if (resultCode == 102) {
            refreshStarNumber();
        }
    }

    /**
     * Created along with the activity, so it already exists when initView passes it to
     * showBannerAd. Both callbacks ignore events once the activity is finishing, and they
     * null-check the views because unbind sets those fields to null.
     */
    public BannerAdCallback adCallback = new BannerAdCallback() {
        @Override
        public void onShow() {
            if (isFinishing()) {
                return;
            }
            if (flt_ad != null) {
                flt_ad.setVisibility(View.VISIBLE);
            }
            if (iv_close != null) {
                iv_close.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onHide() {
            if (isFinishing()) {
                return;
            }
            if (flt_ad != null) {
                flt_ad.setVisibility(View.GONE);
            }
            if (iv_close != null) {
                iv_close.setVisibility(View.GONE);
            }
        }
    };

    /**
     * A click sound plays for every return-home tap, even one that the 500 ms check then drops.
     * For example, with taps at 1000 and 1300 ms, the second finds 300 < 500 and returns without
     * finishing.
     */
    @OnClick({R.id.iv_mode_select_return_home, R.id.iv_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_mode_select_return_home:
                MiscUtils.playClickSound();
                if (System.currentTimeMillis() - lastClickTime < 500) {
                    return;
                }
                lastClickTime = System.currentTimeMillis();
                finish();
                break;
            case R.id.iv_close:
                // Stored before the views are hidden so the choice also holds on later visits,
                // where the banner block in initView is skipped.
                PrefsUtil.setBoolean("is_show_ad", false);
                iv_close.setVisibility(View.GONE);
                flt_ad.setVisibility(View.GONE);
                break;
        }
    }
}
