// Stand-in for the banner library (com.ms.banner), here because no registry serves it.
package com.ms.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import e.h.a.c.a;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows one page at a time, made by the page creator; once started it turns to the next page
 * every few seconds.
 */
public class Banner extends FrameLayout {
    private static final long TURN_DELAY = 3000;

    private final List<View> pages = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int pageCount;
    private int current;

    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            int count = shownCount();
            if (count > 1) {
                show((current + 1) % count);
                handler.postDelayed(this, TURN_DELAY);
            }
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Makes a page for each item and shows the first. */
    public <T> Banner a(List<T> items, a<T> creator) {
        pages.clear();
        for (int i = 0; i < items.size(); i++) {
            pages.add(creator.a(getContext(), i, items.get(i)));
        }
        pageCount = pages.size();
        show(0);
        return this;
    }

    /** Shows the page at this position. */
    public Banner a(int position) {
        show(position);
        return this;
    }

    /** The number of pages kept (at most the number made). */
    public Banner b(int count) {
        pageCount = count;
        return this;
    }

    /** Starts turning the pages. */
    public Banner g() {
        handler.removeCallbacks(turn);
        handler.postDelayed(turn, TURN_DELAY);
        return this;
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(turn);
        super.onDetachedFromWindow();
    }

    private int shownCount() {
        return Math.min(pageCount, pages.size());
    }

    private void show(int position) {
        if (position < 0 || position >= shownCount()) {
            return;
        }
        current = position;
        removeAllViews();
        addView(pages.get(position), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }
}
