/*
 * Drives the real settings screen under Robolectric: a test stores start values with store, opens
 * KoiPond_Settings with open, taps rows with click, and checks both the checkboxes and
 * PondRegistry's fields. store inits EffectManager afresh, so the next PondRegistry.getInstance
 * reloads from the stored values. controller and activity are static and shared with ThemesTest,
 * which imports open, click, store and activity. PurchaseManager is a singleton for the whole
 * process, so every test first locks all four items again; otherwise a purchase set in one test
 * could carry into the next.
 */
package com.alnezo.koirealfishlivewallpaper.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.provider.MediaStore;
import android.widget.ListView;

import com.alnezo.koirealfishlivewallpaper.R;
import com.alnezo.koirealfishlivewallpaper.config.PondRegistry;
import com.alnezo.koirealfishlivewallpaper.config.PondRegistry.SettingKey;
import com.alnezo.koirealfishlivewallpaper.koipond.AppCatalog;
import com.alnezo.koirealfishlivewallpaper.prefs.EffectManager;
import com.soundcloud.android.crop.CropImageActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	/**
	 * Set by open(); a second open in one test replaces both and leaves the first activity
	 * running.
	 */
	static ActivityController<KoiPond_Settings> controller;
	static KoiPond_Settings activity;

	@Before
	public void unpaid() {
		PurchaseManager.getInstance().markBought(false, false, false, false);
	}

	/** Starts the settings screen as the launcher does. */
	static void open() {
		controller = Robolectric.buildActivity(KoiPond_Settings.class).setup();
		activity = controller.get();
	}

	/**
	 * Looks the key up in the fragment in the content area, so it works only while
	 * SettingsFragment is shown; with ThemesFragment there, the cast throws ClassCastException.
	 */
	static Preference pref(int keyRes) {
		SettingsFragment fragment = (SettingsFragment) activity.getFragmentManager()
				.findFragmentById(android.R.id.content);
		return fragment.findPreference(activity.getString(keyRes));
	}

	static boolean checked(int keyRes) {
		return ((CheckBoxPreference) pref(keyRes)).isChecked();
	}

	/** Taps the row of a preference in the settings list. */
	static void click(int keyRes) {
		ListView list = activity.findViewById(android.R.id.list);
		Preference preference = pref(keyRes);
		// The adapter lists the preferences in display order, categories included, so the index
		// found here is the row position performItemClick needs.
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			if (list.getAdapter().getItem(i) == preference) {
				list.performItemClick(null, i, i);
				// Runs the work the click posted to the main looper, such as a fragment
				// transaction's commit, before the test goes on.
				shadowOf(Looper.getMainLooper()).idle();
				return;
			}
		}
		// Reached when the preference is not a row of the top-level list.
		fail("not listed: " + preference);
	}

	static void store(SettingKey key, Object value) {
		// A new store each time makes PondRegistry.getInstance rebuild and reload every field; the
		// values go to the test application's preferences, which the next open reads.
		EffectManager.init(RuntimeEnvironment.getApplication());
		if (value instanceof String) {
			EffectManager.getInstance().putString(key.toString(), (String) value);
		} else {
			// Any value that is not a String is cast to Boolean, so any other type throws
			// ClassCastException.
			EffectManager.getInstance().putBoolean(key.toString(), (Boolean) value);
		}
	}

	@Test
	public void opensShowingTheStoredState() {
		store(SettingKey.SHOWREFLECTION, true);
		store(SettingKey.RAINYMODE, false);
		open();
		assertEquals("Settings", activity.getActionBar().getTitle());
		// Reflection is stored true against the registry's default of false, and rain is stored
		// false against its default of true, so both show the stored values.
		assertTrue(checked(R.string.pref_key_environment_reflection));
		assertFalse(checked(R.string.pref_key_environment_rain));
		// Floatage and feeding were never stored, so they show the registry defaults, both true.
		assertTrue(checked(R.string.pref_key_environment_floatage));
		assertTrue(checked(R.string.pref_key_koi_feeds));
	}

	@Test
	public void togglesAreStoredAppliedAndLast() {
		open();
		// From the defaults each tap flips one box: floatage from true to false, reflection from
		// false to true, rain from true to false, feeding from true to false.
		click(R.string.pref_key_environment_floatage);
		click(R.string.pref_key_environment_reflection);
		click(R.string.pref_key_environment_rain);
		click(R.string.pref_key_koi_feeds);
		// The fields hold the new values without reopening, so each click both stores and applies
		// its value.
		PondRegistry pond = PondRegistry.getInstance();
		assertFalse(pond.floatageEnabled);
		assertTrue(pond.reflectionEnabled);
		assertFalse(pond.rainyEnabled);
		assertFalse(pond.feedKoiEnabled);

		// The activity is destroyed and a new one is created; the boxes come back as set, read
		// from the stored preferences.
		controller.pause().stop().destroy();
		open();
		assertFalse(checked(R.string.pref_key_environment_floatage));
		assertTrue(checked(R.string.pref_key_environment_reflection));
		assertFalse(checked(R.string.pref_key_environment_rain));
		assertFalse(checked(R.string.pref_key_koi_feeds));
	}

	@Test
	public void powerSaverChoiceIsStoredAsString() {
		open();
		click(R.string.pref_key_device_power);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// Picks the dialog's third entry, whose value is the string "2".
		dialog.getListView().performItemClick(null, 2, 2);
		shadowOf(Looper.getMainLooper()).idle();
		// The registry keeps the value as the string "2", the same as the list preference's value.
		assertEquals("2", PondRegistry.getInstance().powerSaver);
		assertEquals("2", ((ListPreference) pref(R.string.pref_key_device_power)).getValue());
	}

	@Test
	public void lockedExtrasOpenOnlyOnceBought() {
		open();
		// Read while nothing is bought, so this is the widget of a locked item.
		int lock = pref(R.string.pref_key_environment_fish_school_iab).getWidgetLayoutResource();
		click(R.string.pref_key_themes_bg_custom_iab);
		// The checkbox itself flips even while locked, but the registry stays false: the tap is
		// not applied.
		assertTrue(checked(R.string.pref_key_themes_bg_custom_iab));
		assertFalse(PondRegistry.getInstance().customBgEnabled);

		// Stored before reopening, with fish school, gyro and custom background bought and themes
		// still locked.
		store(SettingKey.SHOWSCHOOL, true);
		PurchaseManager.getInstance().markBought(false, true, true, true);
		open();
		// Rain is never locked, so its widget is the plain checkbox that bought items must show.
		int checkbox = pref(R.string.pref_key_environment_rain).getWidgetLayoutResource();
		assertEquals(checkbox, pref(R.string.pref_key_environment_fish_school_iab).getWidgetLayoutResource());
		assertEquals(checkbox, pref(R.string.pref_key_device_gsensor_iab).getWidgetLayoutResource());
		assertTrue(lock != checkbox);
		// Fish school shows its stored true; gyro, never stored, shows the default false.
		assertTrue(checked(R.string.pref_key_environment_fish_school_iab));
		assertFalse(checked(R.string.pref_key_device_gsensor_iab));
		// Two taps, on then off or the other way round, and each time the registry follows the
		// checkbox now that the item is bought.
		for (int i = 0; i < 2; i++) {
			click(R.string.pref_key_themes_bg_custom_iab);
			assertEquals(checked(R.string.pref_key_themes_bg_custom_iab), PondRegistry.getInstance().customBgEnabled);
		}
	}

	@Test
	public void pickedImageIsCroppedIntoTheCustomBackground() {
		open();
		click(R.string.pref_key_themes_bg_custom_imagepicker);
		// receiveResult below hands each result to the activity's onActivityResult, which passes
		// it on to SettingsFragment.
		IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(9162, pick.requestCode);
		assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());

		// A cancelled pick starts nothing more.
		shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_CANCELED, null);
		assertNull(shadowOf(activity).getNextStartedActivityForResult());
		// An OK pick that carries an image address starts the crop activity for a result.
		shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK,
				new Intent().setData(Uri.parse("content://media/external/images/1")));
		IntentForResult crop = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(6709, crop.requestCode);
		assertEquals(CropImageActivity.class.getName(), crop.intent.getComponent().getClassName());
		// The crop writes into koipond_custom_bg.png in the app's files directory, and both aspect
		// values of 1 make it square.
		assertEquals(Uri.fromFile(new File(activity.getFilesDir(), "koipond_custom_bg.png")),
				crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
		assertEquals(1, crop.intent.getIntExtra("aspect_x", 0));
		assertEquals(1, crop.intent.getIntExtra("aspect_y", 0));

		// Only an OK crop result marks the custom background as loaded; a cancelled one leaves it
		// false.
		shadowOf(activity).receiveResult(crop.intent, Activity.RESULT_CANCELED, null);
		assertFalse(PondRegistry.getInstance().customBgLoaded);
		shadowOf(activity).receiveResult(crop.intent, Activity.RESULT_OK, new Intent());
		assertTrue(PondRegistry.getInstance().customBgLoaded);
	}

	@Test
	public void shareAndRateOpenTheAppAddress() {
		open();
		click(R.string.pref_key_social_share);
		// getNextStartedActivity takes intents off the queue in order, so the share intent comes
		// first and the rate intent after it.
		Intent share = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("text/plain", share.getType());
		assertEquals("Share", share.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals(AppCatalog.appUrl, share.getStringExtra(Intent.EXTRA_TEXT));

		click(R.string.pref_key_social_rate);
		Intent rate = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, rate.getAction());
		assertEquals(Uri.parse(AppCatalog.appUrl), rate.getData());
	}

	@Test
	public void resetRestoresDefaultsOnlyOnConfirm() throws Exception {
		// Every key gets a value unlike its default, so each value the reset restores is seen to
		// change.
		store(SettingKey.CURRENTTHEME, "Lotus");
		store(SettingKey.CUSTOMBGENABLE, true);
		store(SettingKey.CUSTOMBGLOADED, true);
		store(SettingKey.FEEDKOI, false);
		store(SettingKey.SHOWREFLECTION, true);
		store(SettingKey.SHOWFLOATAGE, false);
		store(SettingKey.RAINYMODE, false);
		store(SettingKey.SHOWSCHOOL, true);
		store(SettingKey.GYROENABLE, true);
		store(SettingKey.POWERSAVER, "2");
		open();
		File background = new File(activity.getFilesDir(), "koipond_custom_bg.png");
		File cached = new File(activity.getCacheDir(), "thumb.tmp");
		// createNewFile returns false when the file already exists, so both files must be new
		// here.
		assertTrue(background.createNewFile() && cached.createNewFile());

		click(R.string.pref_key_system_reset);
		// The positive button leaves everything as stored: the theme stays Lotus and the
		// background file remains.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Lotus", PondRegistry.getInstance().currentTheme);
		assertTrue(background.exists());

		click(R.string.pref_key_system_reset);
		// The negative button is the one that restores the defaults, deletes the custom background
		// and clears the cache directory.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		PondRegistry pond = PondRegistry.getInstance();
		// Forest, true for feeding, floatage and rain, false for the rest, and "1" for power
		// saver.
		assertEquals("Forest", pond.currentTheme);
		assertFalse(pond.customBgEnabled || pond.customBgLoaded || pond.reflectionEnabled
				|| pond.fishSchoolEnabled || pond.gsensorEnabled);
		assertTrue(pond.feedKoiEnabled && pond.floatageEnabled && pond.rainyEnabled);
		assertEquals("1", pond.powerSaver);
		// The cached file being gone means the cache cleanup has run by the time the looper is
		// idle.
		assertFalse(background.exists() || cached.exists());
		// The checkboxes on screen change too, not only the stored values.
		assertTrue(checked(R.string.pref_key_koi_feeds) && checked(R.string.pref_key_environment_floatage)
				&& checked(R.string.pref_key_environment_rain));
		assertFalse(checked(R.string.pref_key_environment_reflection)
				|| checked(R.string.pref_key_environment_fish_school_iab)
				|| checked(R.string.pref_key_device_gsensor_iab));
		assertEquals("1", ((ListPreference) pref(R.string.pref_key_device_power)).getValue());
		assertEquals("Settings restored", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void koiCustomShowsItsTitle() {
		open();
		click(R.string.pref_key_koi_custom);
		// Compared with whatever fragmentTitle holds after the tap, read through the activity's
		// string resources.
		assertEquals(activity.getString(activity.fragmentTitle), activity.getActionBar().getTitle());
	}
}
