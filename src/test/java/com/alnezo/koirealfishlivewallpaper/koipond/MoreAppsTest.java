/*
 * Opens the promoted-apps grid under Robolectric and checks what the rows show, what a click
 * starts, the toast when nothing can open the address, the font the row layout gets from XML, and
 * the Prefs int helpers. Each test gets a fresh activity from open(), whose grid is laid out by
 * hand so that its rows exist.
 */
package com.alnezo.koirealfishlivewallpaper.koipond;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alnezo.koirealfishlivewallpaper.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLegacyTypeface;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MoreAppsTest {

    private MoreAppsActivity activity;
    private RecyclerView grid;

    @Before
    public void open() {
        activity = Robolectric.buildActivity(MoreAppsActivity.class).setup().get();
        grid = (RecyclerView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        // At 720 by 4000 pixels at least the first twelve rows are laid out; rows outside the
        // laid-out area have no view holder.
        grid.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 720, 4000);
    }

    private View row(int position) {
        // findViewHolderForAdapterPosition gives null for a position that is not laid out, and
        // then this throws NullPointerException.
        return grid.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void gridShowsTheCatalogInOrder() {
        List<AppEntry> apps = AppCatalog.getApps();
        // The catalog's fixed size; adding or removing an entry means changing this number.
        assertEquals(46, grid.getAdapter().getItemCount());
        for (int i = 0; i < 12; i++) {
            TextView name = row(i).findViewById(R.id.country_name);
            assertEquals(apps.get(i).getName(), name.getText().toString());
        }
    }

    @Test
    public void clickOpensTheRowsAddress() {
        // Row 4 is checked against its own catalog entry, so the test holds for whatever address
        // the catalog lists there.
        row(4).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(Uri.parse(AppCatalog.getApps().get(4).getUrl()), intent.getData());
    }

    @Test
    public void clickWithNoMarketShowsAToast() {
        // With activity checking on, starting an activity that nothing resolves throws
        // ActivityNotFoundException, which the click must turn into the toast below.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        row(0).performClick();
        // The leading space is part of the expected message.
        assertEquals(" unable to find market app", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void fontViewFromXmlGetsTheBundledFont() {
        View row = LayoutInflater.from(activity).inflate(R.layout.off_my_grid, null);
        TextView name = row.findViewById(R.id.country_name);
        // The legacy typeface shadow records the family name the font was created from.
        ShadowLegacyTypeface font = Shadow.extract(name.getTypeface());
        assertEquals("font3.ttf", font.getFontDescription().getFamilyName());
    }

    @Test
    public void prefsGiveBackTheStoredIntOrZero() {
        Context context = RuntimeEnvironment.getApplication();
        Prefs.putPreferenceInt(context, "launches", 7);
        assertEquals(7, Prefs.getPreferenceInt(context, "launches"));
        // A key that was never written reads as 0.
        assertEquals(0, Prefs.getPreferenceInt(context, "never"));
    }
}
