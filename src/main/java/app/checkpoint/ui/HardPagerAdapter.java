/*
 * Gives each page of hard levels a GradeCheckpointAdapter that reads progress from the
 * CheckpointHard table and draws red stars and red number text; each page the pager instantiates
 * gets its own adapter and its own database read.
 */
package app.checkpoint.ui;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.bean.CheckpointHard;
import com.vr9.cv62.tvl.bean.QuestionBankHard;

import java.util.List;

/**
 * The hard level pages, tiles by GradeCheckpointAdapter.
 */
public class HardPagerAdapter extends LevelPagerAdapter<QuestionBankHard> {
    public HardPagerAdapter(List<List<QuestionBankHard>> pages, Context context) {
        super(pages, context);
    }

    @Override
    public RecyclerView.Adapter createTiles(List<QuestionBankHard> page) {
        return new GradeCheckpointAdapter(context, page, CheckpointHard.class, R.mipmap.icon_star_red, R.color.text_red);
    }
}
