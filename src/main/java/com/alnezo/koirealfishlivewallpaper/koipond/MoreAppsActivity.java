/*
 * Builds its grid in code, a RecyclerView with three columns and no layout file, fed with
 * AppCatalog.getApps() through AppAdapter.
 */
package com.alnezo.koirealfishlivewallpaper.koipond;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * The promoted-apps grid.
 */
public class MoreAppsActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Loads the font into the shared static AppCatalog.typeface before the adapter is made,
        // and again on every onCreate.
        AppCatalog.typeface = Typeface.createFromAsset(getAssets(), AppCatalog.fontName);
        RecyclerView grid = new RecyclerView(this);
        grid.setLayoutManager(new GridLayoutManager(this, 3));
        grid.setAdapter(new AppAdapter(this, AppCatalog.getApps()));
        setContentView(grid);
    }
}
