package com.belnebex.dream.team.predition.ipl.score.util.slider;

import android.content.Context;
import android.view.View;

/**
 * Base of a slider page: what it shows and the view that shows it.
 */
public abstract class SliderView {

    /**
     * Kept so that getView can build views.
     */
    public Context context;
    public String imageUrl;
    public String description;

    public SliderView(String imageUrl, String description, Context context) {
        this.imageUrl = imageUrl;
        this.description = description;
        this.context = context;
    }

    /**
     * Makes a new view for this page each time it is called.
     */
    public abstract View getView();

    /**
     * position is the adapter position of the tapped page.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
