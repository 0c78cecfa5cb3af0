/*
 * Sets up the settings and cache singletons on every create, then shows SettingsFragment in the
 * content area. A preference that names a fragment replaces the current one through
 * onPreferenceStartFragment, with a back-stack entry, so Back returns to the list. Activity
 * results are handed down to SettingsFragment only while it is the fragment shown.
 */
package com.alnezo.koirealfishlivewallpaper.settings;

import android.app.ActionBar;
import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceFragment;

import com.alnezo.koirealfishlivewallpaper.R;
import com.alnezo.koirealfishlivewallpaper.cleanup.CacheCleaner;
import com.alnezo.koirealfishlivewallpaper.prefs.EffectManager;

/**
 * The settings activity: shows SettingsFragment, and ThemesFragment on top of it when the themes
 * item asks for it.
 */
public class KoiPond_Settings extends Activity implements
		PreferenceFragment.OnPreferenceStartFragmentCallback {

	/**
	 * Public resource ids; setActionBar applies such a title and icon pair to the action bar.
	 */
	public int fragmentTitle = R.string.app_name;
	public int themesIcon = R.drawable.themeicon;
	public int customIcon = R.drawable.customicon;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Both run before super.onCreate, which recreates any saved fragments, so the stores exist
		// when those fragments start; each new init also makes PondRegistry.getInstance reload.
		EffectManager.init(this);
		CacheCleaner.init(this);
		super.onCreate(savedInstanceState);
		getActionBar().setDisplayShowHomeEnabled(true);
		// On recreation the fragment manager has already restored the shown fragment and its back
		// stack; replacing here would throw them away.
		if (savedInstanceState == null) {
			getFragmentManager().beginTransaction()
					.replace(android.R.id.content, new SettingsFragment()).commit();
		}
	}

	public void setActionBar(int titleRes, int iconRes) {
		ActionBar actionBar = getActionBar();
		actionBar.setTitle(titleRes);
		actionBar.setIcon(iconRes);
	}

	@Override
	public boolean onPreferenceStartFragment(PreferenceFragment caller, Preference pref) {
		// pref.getFragment() is the class name given by the preference, and its extras become the
		// new fragment's arguments.
		Fragment fragment = Fragment.instantiate(this, pref.getFragment(), pref.getExtras());
		getFragmentManager().beginTransaction().replace(android.R.id.content, fragment)
				.addToBackStack(null).commit();
		// Reports the preference click as handled.
		return true;
	}

	/** Crop's pick and crop results come back to the activity that started them. */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent result) {
		super.onActivityResult(requestCode, resultCode, result);
		Fragment fragment = getFragmentManager().findFragmentById(android.R.id.content);
		// While ThemesFragment or any other fragment is shown, the result goes no further than the
		// activity.
		if (fragment instanceof SettingsFragment) {
			fragment.onActivityResult(requestCode, resultCode, result);
		}
	}
}
