/*
 * Supplies ViewPager pages built on demand. Each page is a new ImageView that fills the container;
 * it is added to the container, returned as the page key, and removed when the pager destroys the
 * page.
 */
package com.belnebex.dream.team.predition.ipl.score.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;


import app.adapter.MatchAdapter;

import java.util.ArrayList;

/**
 * One full-size ImageView page per image url.
 */
public class ImagePagerAdapter extends PagerAdapter {

    public Activity activity;
    public ArrayList<String> images;

    public ImagePagerAdapter(Activity activity, ArrayList<String> images) {
        this.activity = activity;
        this.images = images;
    }

    @Override
    public int getCount() {
        // A null url list gives no pages.
        return images == null ? 0 : images.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // This works because instantiateItem returns the view itself as the page key.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(activity);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // A blank url leaves the page empty instead of failing.
        MatchAdapter.loadImage(images.get(position), imageView);
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // This override is needed, because PagerAdapter's default destroyItem throws.
        container.removeView((View) object);
    }
}
