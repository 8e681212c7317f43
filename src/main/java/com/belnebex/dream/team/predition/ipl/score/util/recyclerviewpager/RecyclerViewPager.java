/*
 * Shows a list of SliderPage objects as full-size horizontal pages that snap into place. Each page
 * sits in a FrameLayout holder. Binding empties the frame and adds a fresh view from the page's
 * getView, and a click reports the adapter position to an optional listener. addPage does not
 * notify the adapter, so callers add pages and then call refreshPages, or call setClear to empty
 * the pager.
 */
package com.belnebex.dream.team.predition.ipl.score.util.recyclerviewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.belnebex.dream.team.predition.ipl.score.util.slider.SliderPage;
import com.belnebex.dream.team.predition.ipl.score.util.slider.SliderView;

import java.util.ArrayList;

/**
 * A horizontal RecyclerView that snaps to whole pages; each page fills the pager.
 */
public class RecyclerViewPager extends RecyclerView {

    public ArrayList<SliderPage> pages = new ArrayList<>();
    public SliderView.OnItemClickListener onItemClickListener;
    /**
     * Field initialisers run before the constructor body calls init, so setAdapter there always
     * receives this instance.
     */
    public PageAdapter pageAdapter = new PageAdapter();

    public RecyclerViewPager(Context context) {
        super(context);
        init(context);
    }

    public RecyclerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public final void init(Context context) {
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        // PagerSnapHelper makes each fling settle on a single page instead of scrolling freely.
        new PagerSnapHelper().attachToRecyclerView(this);
        setAdapter(pageAdapter);
    }

    public void setClear() {
        pages.clear();
        pageAdapter.notifyDataSetChanged();
    }

    public void addPage(SliderPage page) {
        // The new page does not appear until refreshPages or setClear notifies the adapter.
        pages.add(page);
    }

    public void refreshPages() {
        pageAdapter.notifyDataSetChanged();
    }

    public void setOnItemClickListener(SliderView.OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public class PageAdapter extends RecyclerView.Adapter<PageHolder> {

        @Override
        public int getItemCount() {
            return pages.size();
        }

        @Override
        public PageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            FrameLayout frame = new FrameLayout(parent.getContext());
            // MATCH_PARENT layout params make each page as wide and tall as the pager.
            frame.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            final PageHolder holder = new PageHolder(frame);
            frame.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time because the holder is reused. During a
                    // data change it is NO_POSITION, and the click is ignored.
                    int position = holder.getAdapterPosition();
                    if (onItemClickListener != null && position != RecyclerView.NO_POSITION) {
                        onItemClickListener.onItemClick(position);
                    }
                }
            });
            return holder;
        }

        @Override
        public void onBindViewHolder(PageHolder holder, int position) {
            FrameLayout frame = (FrameLayout) holder.itemView;
            // A recycled frame still holds the previous page's view, so it is emptied first.
            // getView builds a new view on each bind, so a page's image loads again each time it
            // comes into view.
            frame.removeAllViews();
            frame.addView(pages.get(position).getView(), new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public static class PageHolder extends RecyclerView.ViewHolder {
        public PageHolder(View view) {
            super(view);
        }
    }
}
