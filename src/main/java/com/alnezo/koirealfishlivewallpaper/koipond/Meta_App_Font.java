/*
 * Each constructor runs applyFont after the superclass setup. Only views given an attribute set
 * switch to the asset font, so one created with the context alone keeps the default typeface.
 */
package com.alnezo.koirealfishlivewallpaper.koipond;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * Text view that applies the bundled font when it is created from XML attributes.
 */

public class Meta_App_Font extends AppCompatTextView {

    private static final int[] ATTR_NAMES = {
            android.R.attr.textSize,
            android.R.attr.text,
            android.R.attr.textColor
    };

    public Meta_App_Font(Context context) {
        super(context);
        applyFont(null);
    }

    public Meta_App_Font(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyFont(attrs);
    }

    public Meta_App_Font(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyFont(attrs);
    }

    private void applyFont(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, ATTR_NAMES);
            // Reads the asset anew for every view created, and names the file directly instead of
            // using AppCatalog.fontName.
            setTypeface(Typeface.createFromAsset(getContext().getAssets(), "font3.ttf"));
            a.recycle();
        }
    }
}
