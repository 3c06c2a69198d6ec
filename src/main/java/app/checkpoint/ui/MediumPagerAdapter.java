package app.checkpoint.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.vr9.cv62.tvl.bean.QuestionBankMedium;

import java.util.List;

/**
 * One page per list of medium levels, each a grid of level tiles made by MediumCheckpointAdapter.
 */
public class MediumPagerAdapter extends PagerAdapter {
    public List<List<QuestionBankMedium>> pages;
    public Context context;

    public MediumPagerAdapter(List<List<QuestionBankMedium>> pages, Context context) {
        this.pages = pages;
        this.context = context;
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        RecyclerView recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 5));
        // The tiles get the level select screen as context, so their results come back to it.
        recyclerView.setAdapter(new MediumCheckpointAdapter(context, pages.get(position)));
        container.addView(recyclerView);
        return recyclerView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
