/*
 * Applies one font shared by every instance. The first instance loads it from the assets, and
 * later ones reuse the static Typeface.
 */
package com.belnebex.dream.team.predition.ipl.score.util.font;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A TextView in the app's regular font (assets font/Regular.ttf).
 */
public class RegularTextView extends AppCompatTextView {

    public static Typeface regular;

    public RegularTextView(Context context) {
        super(context);
        init(context);
    }

    public RegularTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public final void init(Context context) {
        // Only the first construction reads the font file; every later text view reuses the cached
        // Typeface.
        if (regular == null) {
            regular = Typeface.createFromAsset(context.getAssets(), "font/Regular.ttf");
        }
        setTypeface(regular);
    }
}
