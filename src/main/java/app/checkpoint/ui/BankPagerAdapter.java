/*
 * Supplies LevelPagerAdapter with a CheckpointAdapter for each page of QuestionBank levels, so
 * each grid page shows that page's levels with the pager's context.
 */
package app.checkpoint.ui;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.vr9.cv62.tvl.bean.QuestionBank;

import java.util.List;

/**
 * The easy level pages, tiles by CheckpointAdapter.
 */
public class BankPagerAdapter extends LevelPagerAdapter<QuestionBank> {
    public BankPagerAdapter(List<List<QuestionBank>> pages, Context context) {
        super(pages, context);
    }

    @Override
    public RecyclerView.Adapter createTiles(List<QuestionBank> page) {
        return new CheckpointAdapter(context, page);
    }
}
