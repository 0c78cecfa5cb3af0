/*
 * Builds each activity through its full start-up, lays its decor view out at the display size the
 * qualifiers give, draws it into a bitmap and saves that as a PNG named by the test. Nothing is
 * asserted; a test fails only if start-up, drawing or writing throws.
 */
package com.alnezo.koirealfishlivewallpaper;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.DisplayMetrics;
import android.view.View;

import com.alnezo.koirealfishlivewallpaper.koipond.MoreAppsActivity;
import com.alnezo.koirealfishlivewallpaper.settings.KoiPond_Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Starts the app under Robolectric as Android would, and writes a picture of each screen to
 * target/. Run by name (see README); surefire's default includes leave it out.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    @Test
    public void settings() throws IOException {
        show(KoiPond_Settings.class, "settings.png");
    }

    @Test
    public void moreApps() throws IOException {
        show(MoreAppsActivity.class, "more-apps.png");
    }

    private static void show(Class<? extends Activity> type, String file) throws IOException {
        // setup() runs create, start, post-create and resume and makes the window visible, as a
        // launch would.
        Activity activity = Robolectric.buildActivity(type).setup().get();
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        View root = activity.getWindow().getDecorView();
        // The w360dp-h640dp-xhdpi qualifier, at xhdpi's density of 2, gives 720 by 1280 pixels,
        // measured exactly so the root fills the screen.
        root.measure(View.MeasureSpec.makeMeasureSpec(metrics.widthPixels, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(metrics.heightPixels, View.MeasureSpec.EXACTLY));
        // Layout must follow measure and come before draw, or the views keep zero size and draw
        // nothing.
        root.layout(0, 0, metrics.widthPixels, metrics.heightPixels);
        Bitmap bitmap = Bitmap.createBitmap(metrics.widthPixels, metrics.heightPixels, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, so target/ must exist there or
        // FileOutputStream throws FileNotFoundException.
        try (FileOutputStream out = new FileOutputStream("target/" + file)) {
            // PNG is lossless, so the quality of 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("wrote target/" + file);
    }
}
