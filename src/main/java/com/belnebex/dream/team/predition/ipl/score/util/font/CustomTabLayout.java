/*
 * Subclasses Material's TabLayout with just the two constructors that code and inflated layouts
 * use, and adds no behaviour of its own.
 */
package com.belnebex.dream.team.predition.ipl.score.util.font;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.tabs.TabLayout;

/**
 * The app's tab strip, a plain TabLayout.
 */
public class CustomTabLayout extends TabLayout {

    public CustomTabLayout(Context context) {
        super(context);
    }

    public CustomTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
