/*
 * Gives each page of QuestionBankExpert levels an ExpertCheckpointAdapter, built with the pager's
 * context, so the grid of every page shows only that page's expert levels.
 */
package app.checkpoint.ui;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.vr9.cv62.tvl.bean.QuestionBankExpert;

import java.util.List;

/**
 * The expert level pages, tiles by ExpertCheckpointAdapter.
 */
public class ExpertPagerAdapter extends LevelPagerAdapter<QuestionBankExpert> {
    public ExpertPagerAdapter(List<List<QuestionBankExpert>> pages, Context context) {
        super(pages, context);
    }

    @Override
    public RecyclerView.Adapter createTiles(List<QuestionBankExpert> page) {
        return new ExpertCheckpointAdapter(context, page);
    }
}
