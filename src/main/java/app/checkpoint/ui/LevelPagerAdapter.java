package app.checkpoint.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * One page per list of levels, each a grid of level tiles made by the grade's tile adapter.
 */
public abstract class LevelPagerAdapter<T> extends PagerAdapter {
    public List<List<T>> pages;
    public Context context;

    public LevelPagerAdapter(List<List<T>> pages, Context context) {
        this.pages = pages;
        this.context = context;
    }

    /** The grade's tile adapter for one page. */
    public abstract RecyclerView.Adapter createTiles(List<T> page);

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
        recyclerView.setAdapter(createTiles(pages.get(position)));
        container.addView(recyclerView);
        return recyclerView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
