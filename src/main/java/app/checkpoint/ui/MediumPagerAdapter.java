/*
 * Gives each page of medium levels a GradeCheckpointAdapter that reads progress from the
 * CheckpointMedium table and draws yellow stars and yellow number text; each page the pager
 * instantiates gets its own adapter and its own database read.
 */
package app.checkpoint.ui;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.bean.CheckpointMedium;
import com.vr9.cv62.tvl.bean.QuestionBankMedium;

import java.util.List;

/**
 * The medium level pages, tiles by GradeCheckpointAdapter.
 */
public class MediumPagerAdapter extends LevelPagerAdapter<QuestionBankMedium> {
    public MediumPagerAdapter(List<List<QuestionBankMedium>> pages, Context context) {
        super(pages, context);
    }

    @Override
    public RecyclerView.Adapter createTiles(List<QuestionBankMedium> page) {
        return new GradeCheckpointAdapter(context, page, CheckpointMedium.class, R.mipmap.icon_star_yellow, R.color.text_yellow);
    }
}
