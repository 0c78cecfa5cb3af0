/*
 * Opens ThemesFragment by tapping the themes item on the settings screen, using SettingsTest's
 * static open, click, store and activity. It then checks the rows, which rows are locked, what
 * choosing a row does, and the way back to settings. Rows are read by asking the adapter for fresh
 * views, not from the list on screen. Every test first locks all purchases, as the purchase flags
 * stay in one singleton for the whole process.
 */
package com.alnezo.koirealfishlivewallpaper.settings;

import static com.alnezo.koirealfishlivewallpaper.settings.SettingsTest.activity;
import static com.alnezo.koirealfishlivewallpaper.settings.SettingsTest.click;
import static com.alnezo.koirealfishlivewallpaper.settings.SettingsTest.open;
import static com.alnezo.koirealfishlivewallpaper.settings.SettingsTest.store;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.alnezo.koirealfishlivewallpaper.R;
import com.alnezo.koirealfishlivewallpaper.config.PondRegistry;
import com.alnezo.koirealfishlivewallpaper.config.PondRegistry.SettingKey;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ThemesTest {

	private ListView list;

	@Before
	public void unpaid() {
		PurchaseManager.getInstance().markBought(false, false, false, false);
	}

	/** Opens the settings screen and taps its themes item. */
	private void openThemes() {
		open();
		click(R.string.pref_key_themes_bg);
		// The list comes from the themes fragment's layout and is found through the activity once
		// that fragment is shown.
		list = activity.findViewById(R.id.themes_listview);
	}

	private CheckBox checkbox(int row) {
		// A null convertView makes the adapter build a new row, so each call reads the current
		// state, not a recycled view.
		return list.getAdapter().getView(row, null, list).findViewById(R.id.checkbox);
	}

	private void tap(int row) {
		// Taps the row at that position, then runs what the tap posted to the main looper.
		list.performItemClick(null, row, row);
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void listShowsEveryThemeWithTheCurrentChecked() {
		openThemes();
		assertTrue(activity.getFragmentManager().findFragmentById(android.R.id.content) instanceof ThemesFragment);
		assertEquals("Pond Themes", activity.getActionBar().getTitle());
		// Four themes. With themes unpaid, row 0 is checked as the default current theme, row 1 is
		// open but unchecked, and row 2 is locked, its checkbox gone.
		assertEquals(4, list.getAdapter().getCount());
		View forest = list.getAdapter().getView(0, null, list);
		assertEquals("Forest Pond", ((TextView) forest.findViewById(R.id.backgroundTitle)).getText().toString());
		assertTrue(checkbox(0).isChecked());
		assertEquals(View.VISIBLE, checkbox(1).getVisibility());
		assertFalse(checkbox(1).isChecked());
		assertEquals(View.GONE, checkbox(2).getVisibility());
		// A locked row drawn into a recycled bought row loses the bought row's checkbox and title colour.
		View locked = list.getAdapter().getView(2, list.getAdapter().getView(0, null, list), list);
		assertEquals(View.GONE, locked.findViewById(R.id.checkbox).getVisibility());
		// Row 3, built fresh, gives the title colour that a locked row must have.
		assertEquals(((TextView) list.getAdapter().getView(3, null, list).findViewById(R.id.backgroundTitle)).getCurrentTextColor(),
				((TextView) locked.findViewById(R.id.backgroundTitle)).getCurrentTextColor());

		// What the framework's onBackPressed does first (Robolectric's shadow of it only finishes).
		assertTrue(activity.getFragmentManager().popBackStackImmediate());
		assertTrue(activity.getFragmentManager().findFragmentById(android.R.id.content) instanceof SettingsFragment);
		// getTitle gives a CharSequence, turned into a String for the compare; showing
		// SettingsFragment again has set the title back.
		assertEquals("Settings", String.valueOf(activity.getActionBar().getTitle()));
	}

	@Test
	public void choosingABoughtThemeStoresItAndCloses() {
		store(SettingKey.CUSTOMBGENABLE, true);
		openThemes();
		// Row 2 is locked, so the tap changes nothing: the activity stays, the theme stays Forest
		// and the custom background stays on.
		tap(2);
		assertFalse(activity.isFinishing());
		assertEquals("Forest", PondRegistry.getInstance().currentTheme);
		assertTrue(PondRegistry.getInstance().customBgEnabled);

		tap(1);
		// Choosing an open theme finishes the whole activity, stores Lotus and turns the custom
		// background off.
		assertTrue(activity.isFinishing());
		assertEquals("Lotus", PondRegistry.getInstance().currentTheme);
		assertFalse(PondRegistry.getInstance().customBgEnabled);
	}

	@Test
	public void lockedThemesOpenOnceBought() {
		// Replaces the @Before call, unlocking themes only.
		PurchaseManager.getInstance().markBought(true, false, false, false);
		openThemes();
		assertEquals(View.VISIBLE, checkbox(2).getVisibility());
		// Once themes are bought, row 2 can be chosen, and choosing it stores Stone.
		tap(2);
		assertEquals("Stone", PondRegistry.getInstance().currentTheme);
	}
}
