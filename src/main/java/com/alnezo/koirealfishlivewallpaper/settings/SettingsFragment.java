/*
 * Drives the wallpaper settings list loaded from R.xml.preferences. onCreate seeds the checkboxes
 * from PondRegistry fields and wires intents and listeners, and later taps and the power-saver
 * change come back through the two listener methods. A custom background takes two activity
 * results, first the picked image and then its square crop into a private file, before the loaded
 * flag is set. Purchase-gated checkboxes are refreshed from PurchaseManager on each resume. The
 * reset dialog writes a fixed set of defaults and copies each one onto its on-screen preference,
 * so the screen matches the stores.
 */
package com.alnezo.koirealfishlivewallpaper.settings;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.Preference.OnPreferenceChangeListener;
import android.preference.Preference.OnPreferenceClickListener;
import android.preference.PreferenceCategory;
import android.preference.PreferenceFragment;
import android.preference.PreferenceScreen;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.alnezo.koirealfishlivewallpaper.R;
import com.alnezo.koirealfishlivewallpaper.prefs.EffectManager;
import com.alnezo.koirealfishlivewallpaper.cleanup.CacheCleaner;
import com.alnezo.koirealfishlivewallpaper.config.PondRegistry;
import com.alnezo.koirealfishlivewallpaper.config.PondRegistry.SettingKey;
import com.alnezo.koirealfishlivewallpaper.koipond.AppCatalog;
import com.alnezo.koirealfishlivewallpaper.settings.PurchaseManager.PurchaseListener;
import com.soundcloud.android.crop.Crop;

import java.io.File;

/**
 * Settings screen. Each toggle stores its value in EffectManager, then applies the same SettingKey
 * on PondRegistry so the running pond picks it up. The purchase listener is added in onCreate and
 * removed in onDestroy.
 */
public class SettingsFragment extends PreferenceFragment implements
		OnPreferenceChangeListener, OnPreferenceClickListener, PurchaseListener {

	public SettingsFragment() {
	}

	/**
	 * Holds the most recently requested interstitial; each loadInterstitial call replaces it with
	 * a new instance.
	 */
	private InterstitialAd interstitialAd;

	/**
	 * Requests a fresh interstitial using the unit id from resources, and its listener shows the
	 * ad as soon as loading completes, so no later call is needed to display it; the floatage and
	 * feed clicks call this.
	 */
	private void loadInterstitial() {
		interstitialAd = new InterstitialAd(getContext());
		interstitialAd.setAdUnitId(getResources().getString(
				R.string.ad_id_interstitial));
		AdRequest adRequest = new AdRequest.Builder().build();
		interstitialAd.loadAd(adRequest);
		interstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				super.onAdLoaded();
				interstitialAd.show();
			}
		});
	}

	/**
	 * Gives the purchase-gated checkboxes their working form once unlocked: each borrows the
	 * widget layout of the plain rain checkbox and takes its checked state from the matching
	 * PondRegistry flag. Locked ones keep whatever the XML declares. This runs on every resume, so
	 * setting the same layout and state again must be harmless.
	 */
	private void syncPreferenceStates() {
		final PondRegistry pond = PondRegistry.getInstance();
		CheckBoxPreference preference = null;
		PreferenceCategory categoryPreference = null;
		// The rain checkbox serves only as the source of the standard checkbox widget; if its key
		// is missing from the XML, findPreference returns null and this line throws.
		final int checkboxResourceId = ((CheckBoxPreference) findPreference(getString(R.string.pref_key_environment_rain)))
				.getWidgetLayoutResource();

		categoryPreference = (PreferenceCategory) findPreference(getString(R.string.pref_key_themes));
		if (PurchaseManager.getInstance().isFishSchoolUnlocked()) {
			preference = (CheckBoxPreference) findPreference(getString(R.string.pref_key_environment_fish_school_iab));
			preference
					.setWidgetLayoutResource(checkboxResourceId);
			preference.setChecked(pond.fishSchoolEnabled);
		}

		if (PurchaseManager.getInstance().isGsensorUnlocked()) {
			preference = (CheckBoxPreference) findPreference(getString(R.string.pref_key_device_gsensor_iab));
			preference.setWidgetLayoutResource(checkboxResourceId);
			preference.setChecked(pond.gsensorEnabled);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// PreferenceFragment binds its preferences to a ListView with id android.R.id.list, so
		// this custom layout must contain one.
		View view = inflater.inflate(R.layout.preference_list_fragment, container,
				false);
		LayoutParams adParams = new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		adParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		return view;
	}

	/**
	 * The first result starts the crop with the picked image as input, and the second arrives once
	 * the crop has written the file. The crop branch reads no data from the intent, because the
	 * output always goes to the fixed destination file.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent result) {
		Activity activity = getActivity();
		// A picked image is cropped into the custom background file
		if (requestCode == Crop.REQUEST_PICK
				&& resultCode == Activity.RESULT_OK && result != null) {
			// The file name here must match the one the reset dialog deletes, or a reset would
			// leave the old image behind.
			Uri destination = Uri.fromFile(new File(activity.getFilesDir(),
					"koipond_custom_bg.png"));
			Crop.of(result.getData(), destination)
					.asSquare().start(activity);
		} else if (requestCode == Crop.REQUEST_CROP
				&& resultCode == Activity.RESULT_OK) {
			// This only records that a cropped image now exists; the separate CUSTOMBGENABLE
			// setting is left unchanged.
			EffectManager.getInstance().putBoolean(SettingKey.CUSTOMBGLOADED.toString(), true);
			PondRegistry.getInstance().apply(SettingKey.CUSTOMBGLOADED);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.preferences);
		// This must stay paired with removeListener in onDestroy(); otherwise PurchaseManager keeps a
		// reference to a dead fragment.
		PurchaseManager.getInstance().addListener(this);
		// setChecked replaces any default or saved value that addPreferencesFromResource gave
		// these checkboxes, so they start from the live PondRegistry state.
		final PondRegistry pond = PondRegistry.getInstance();
		final CheckBoxPreference showFloatage = (CheckBoxPreference) findPreference(getString(R.string.pref_key_environment_floatage));
		showFloatage.setChecked(pond.floatageEnabled);
		showFloatage.setOnPreferenceClickListener(this);
		final CheckBoxPreference showReflection = (CheckBoxPreference) findPreference(getString(R.string.pref_key_environment_reflection));
		showReflection.setChecked(pond.reflectionEnabled);
		showReflection.setOnPreferenceClickListener(this);
		final CheckBoxPreference showRainy = (CheckBoxPreference) findPreference(getString(R.string.pref_key_environment_rain));
		showRainy.setChecked(pond.rainyEnabled);
		showRainy.setOnPreferenceClickListener(this);
		final CheckBoxPreference feedKoi = (CheckBoxPreference) findPreference(getString(R.string.pref_key_koi_feeds));
		feedKoi.setChecked(pond.feedKoiEnabled);
		feedKoi.setOnPreferenceClickListener(this);
		
		// Share sends the app link as plain text; the subject comes from a string resource.
		Intent shareIntent = new Intent(Intent.ACTION_SEND);
		shareIntent.setType("text/plain");
		shareIntent.putExtra(Intent.EXTRA_SUBJECT,
				getString(R.string.pref_social_share));
		shareIntent.putExtra(Intent.EXTRA_TEXT,
				AppCatalog.appUrl);
		shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		final PreferenceScreen socialShare = (PreferenceScreen) findPreference(getString(R.string.pref_key_social_share));
		// This preference has an intent and no click listener, so the framework launches the
		// intent when it is tapped.
		socialShare.setIntent(shareIntent);
		
		// Rate opens the app link in whatever app handles ACTION_VIEW for that URI.
		Intent rateIntent = new Intent(Intent.ACTION_VIEW);
		rateIntent.setData(Uri.parse(AppCatalog.appUrl));
		rateIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		findPreference(getString(R.string.pref_key_social_rate))
				.setIntent(rateIntent);

		Intent reviewIntent = new Intent(Intent.ACTION_VIEW);
		reviewIntent.setData(Uri.parse(AppCatalog.appUrl));
		reviewIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

		// Only the power-saver list uses the change listener. The other preferences react through
		// clicks, where a checkbox has already flipped by the time the listener runs.
		findPreference(getString(R.string.pref_key_device_power))
				.setOnPreferenceChangeListener(this);
		findPreference(getString(R.string.pref_key_system_reset))
				.setOnPreferenceClickListener(this);
		findPreference(getString(R.string.pref_key_themes_bg))
				.setOnPreferenceClickListener(this);
		findPreference(getString(R.string.pref_key_koi_custom))
				.setOnPreferenceClickListener(this);
		// The purchase-gated entries get click listeners whether or not they are unlocked.
		findPreference(getString(R.string.pref_key_environment_fish_school_iab))
				.setOnPreferenceClickListener(this);
		findPreference(getString(R.string.pref_key_device_gsensor_iab))
				.setOnPreferenceClickListener(this);
		findPreference(getString(R.string.pref_key_themes_bg_custom_imagepicker))
				.setOnPreferenceClickListener(this);
		findPreference(getString(R.string.pref_key_themes_bg_custom_iab))
				.setOnPreferenceClickListener(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		((KoiPond_Settings) getActivity()).setActionBar(
				R.string.action_settings,
				R.mipmap.logo_koifishlivewallpaper);
		// This runs every time onResume() runs, so a purchase completed elsewhere shows up when the
		// screen returns.
		syncPreferenceStates();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	/**
	 * Handles only the power-saver list: the chosen string is stored, set on the ListPreference by
	 * hand and applied. Returning false tells the framework to discard the change, which is why
	 * setValue is needed; without it the list would keep showing the old choice. Changes to any
	 * other key are also rejected and nothing else happens.
	 */
	@Override
	public boolean onPreferenceChange(Preference preference, Object newValue) {
		String key = preference.getKey();
		if (key.equals(getString(R.string.pref_key_device_power))) {
			EffectManager.getInstance().putString(SettingKey.POWERSAVER.toString(), (String) newValue);
			((ListPreference) preference).setValue((String) newValue);
			PondRegistry.getInstance().apply(SettingKey.POWERSAVER);
		}
		return false;
	}

	/**
	 * Each key test is a separate if, not an else-if chain. A CheckBoxPreference toggles itself
	 * before this listener is called, so isChecked already holds the new value. Returning false
	 * lets the framework carry on with its default handling for the tapped preference.
	 */
	@Override
	public boolean onPreferenceClick(Preference preference) {
		String key = preference.getKey();	
		KoiPond_Settings activity = (KoiPond_Settings) getActivity();
		PondRegistry pond = PondRegistry.getInstance();
		EffectManager effect = EffectManager.getInstance();
		// Starts the Crop pick step; the result returns through onActivityResult.
		if (key.equals(getString(R.string.pref_key_themes_bg_custom_imagepicker))) {
			Crop.pickImage(activity);
		}
		if (key.equals(getString(R.string.pref_key_themes_bg))) {
			activity.setActionBar(activity.fragmentTitle,
					activity.themesIcon);
		}
		if (key.equals(getString(R.string.pref_key_koi_custom))) {
			activity.setActionBar(activity.fragmentTitle, activity.customIcon);
		}
		if (key.equals(getString(R.string.pref_key_environment_floatage))) {
			// Floatage and feeds also request an interstitial before the new value is saved.
			loadInterstitial();
			boolean isChecked = ((CheckBoxPreference) preference).isChecked();
			effect.putBoolean(SettingKey.SHOWFLOATAGE.toString(), isChecked);
			pond.apply(SettingKey.SHOWFLOATAGE);
		}
		if (key.equals(getString(R.string.pref_key_environment_reflection))) {
			boolean isChecked = ((CheckBoxPreference) preference).isChecked();
			effect.putBoolean(SettingKey.SHOWREFLECTION.toString(), isChecked);
			pond.apply(SettingKey.SHOWREFLECTION);
		}
		if (key.equals(getString(R.string.pref_key_environment_rain))) {
			boolean isChecked = ((CheckBoxPreference) preference).isChecked();
			effect.putBoolean(SettingKey.RAINYMODE.toString(), isChecked);
			pond.apply(SettingKey.RAINYMODE);
		}
		if (key.equals(getString(R.string.pref_key_koi_feeds))) {
			loadInterstitial();
			boolean isChecked = ((CheckBoxPreference) preference).isChecked();
			effect.putBoolean(SettingKey.FEEDKOI.toString(), isChecked);
			pond.apply(SettingKey.FEEDKOI);
		}
		// The custom-background checkbox is saved only while that purchase is unlocked; otherwise
		// the tap writes nothing to EffectManager or PondRegistry.
		if (key.equals(getString(R.string.pref_key_themes_bg_custom_iab))
				&& PurchaseManager.getInstance().isCustomBgUnlocked()) {
			boolean isChecked = ((CheckBoxPreference) preference).isChecked();
			effect.putBoolean(SettingKey.CUSTOMBGENABLE.toString(), isChecked);
			pond.apply(SettingKey.CUSTOMBGENABLE);
		}
		// The confirm action is on the negative button, and the positive button, labelled cancel,
		// only dismisses the dialog. On confirm, each default is stored, applied and then copied
		// to its preference, because the widgets were seeded from PondRegistry and would otherwise
		// keep showing the old values.
		if (key.equals(getString(R.string.pref_key_system_reset))) {
			AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
			builder.setTitle(getString(R.string.pref_system_reset));
			builder.setIcon(R.mipmap.logo_koifishlivewallpaper);
			builder.setMessage(R.string.reset_dialog_message);
			builder.setNegativeButton(R.string.confirm,
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							// The theme goes back to a fixed name, and the custom background is
							// disabled, unflagged and its file deleted under the name written in
							// onActivityResult.
							EffectManager.getInstance().putString(SettingKey.CURRENTTHEME.toString(), "Forest");
							PondRegistry.getInstance().apply(SettingKey.CURRENTTHEME);

							EffectManager.getInstance().putBoolean(SettingKey.CUSTOMBGENABLE.toString(), false);
							PondRegistry.getInstance().apply(SettingKey.CUSTOMBGENABLE);
							EffectManager.getInstance().putBoolean(SettingKey.CUSTOMBGLOADED.toString(), false);
							PondRegistry.getInstance().apply(SettingKey.CUSTOMBGLOADED);
							getActivity().deleteFile("koipond_custom_bg.png");							
							CacheCleaner.getInstance().prepare().run();
							
							EffectManager.getInstance().putBoolean(SettingKey.FEEDKOI.toString(), true);
							PondRegistry.getInstance().apply(SettingKey.FEEDKOI);
							((CheckBoxPreference) findPreference(getString(R.string.pref_key_koi_feeds)))
									.setChecked(true);
							EffectManager.getInstance().putBoolean(SettingKey.SHOWREFLECTION.toString(), false);
							PondRegistry.getInstance().apply(SettingKey.SHOWREFLECTION);
							((CheckBoxPreference) findPreference(getString(R.string.pref_key_environment_reflection)))
									.setChecked(false);

							EffectManager.getInstance().putBoolean(SettingKey.SHOWFLOATAGE.toString(), true);
							PondRegistry.getInstance().apply(SettingKey.SHOWFLOATAGE);
							((CheckBoxPreference) findPreference(getString(R.string.pref_key_environment_floatage)))
									.setChecked(true);

							EffectManager.getInstance().putBoolean(SettingKey.RAINYMODE.toString(), true);
							PondRegistry.getInstance().apply(SettingKey.RAINYMODE);
							((CheckBoxPreference) findPreference(getString(R.string.pref_key_environment_rain)))
									.setChecked(true);

							// The purchase-gated checkboxes are unchecked here whether or not they
							// are unlocked.
							EffectManager.getInstance().putBoolean(SettingKey.SHOWSCHOOL.toString(), false);
							PondRegistry.getInstance().apply(SettingKey.SHOWSCHOOL);
							((CheckBoxPreference) findPreference(getString(R.string.pref_key_environment_fish_school_iab)))
									.setChecked(false);

							EffectManager.getInstance().putBoolean(SettingKey.GYROENABLE.toString(), false);
							PondRegistry.getInstance().apply(SettingKey.GYROENABLE);
							((CheckBoxPreference) findPreference(getString(R.string.pref_key_device_gsensor_iab)))
									.setChecked(false);

							// ListPreference.setValue does not call onPreferenceChange, so the
							// store and PondRegistry are updated directly as well.
							EffectManager.getInstance().putString(SettingKey.POWERSAVER.toString(), "1");
							PondRegistry.getInstance().apply(SettingKey.POWERSAVER);
							((ListPreference) findPreference(getString(R.string.pref_key_device_power)))
									.setValue("1");
							Toast toast = Toast.makeText(
									getActivity(),
									getResources().getString(
											R.string.reset_success_hint),
									Toast.LENGTH_SHORT);
							toast.setGravity(Gravity.CENTER_HORIZONTAL, 0, 0);
							toast.show();
						}
					});

			builder.setPositiveButton(R.string.cancel, null);
			builder.create().show();
		}
		return false;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		PurchaseManager.getInstance().removeListener(this);
	}
}
