/*
 * Builds a new ImageView on each getView call. The view fills its parent, is cropped to fill, gets
 * a content description when one is given, and is loaded through MatchAdapter.loadImage.
 */
package com.belnebex.dream.team.predition.ipl.score.util.slider;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.adapter.MatchAdapter;

/**
 * A slider page that shows one image, cropped to fill the page.
 */
public class SliderPage extends SliderView {

    public SliderPage(String imageUrl, String description, Context context) {
        super(imageUrl, description, context);
    }

    @Override
    public View getView() {
        ImageView imageView = new ImageView(context);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // A null description leaves no content description; an empty one is still set.
        if (description != null) {
            imageView.setContentDescription(description);
        }
        // A blank url leaves the page empty instead of failing.
        MatchAdapter.loadImage(imageUrl, imageView);
        return imageView;
    }
}
