/*
 * Shows a swipeable pager of pictures whose addresses arrive as an ArrayList<String> in the
 * "image" extra; the back icon finishes the activity.
 */
package com.belnebex.dream.team.predition.ipl.score.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.belnebex.dream.team.predition.ipl.scoresss.R;

import com.belnebex.dream.team.predition.ipl.score.adapter.ImagePagerAdapter;

import java.util.ArrayList;

public class Dream_Team_PicturePreviewActivity extends AppCompatActivity {

    public ViewPager viewPager;
    public ArrayList<String> images;
    public ImageView navButton;

    public final void initViews() {
        // The cast is unchecked, and a missing extra yields null.
        images = (ArrayList<String>) getIntent().getSerializableExtra("image");
        viewPager = findViewById(R.id.viewPager);
        navButton = findViewById(R.id.imgNavigation);
        navButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // A null or empty list leaves the pager without an adapter, so only the back button does
        // anything.
        if (images != null && images.size() > 0) {
            ImagePagerAdapter adapter = new ImagePagerAdapter(this, images);
            viewPager.setAdapter(adapter);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_preview);
        initViews();
    }
}
