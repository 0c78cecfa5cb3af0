/*
 * Shows the wallpaper themes as a list and switches the pond to the one the user taps. loadThemes
 * turns four parallel resource string arrays into ThemeItem rows with a status, plus a matching
 * map list for the SimpleAdapter. The two lists must stay index-aligned, because ThemeAdapter
 * binds each row from the maps but styles it from themes. Tapping a row that is not UNPURCHASED
 * moves the SELECTED mark to it, stores and applies its name as the current theme, turns the
 * custom background off and finishes the host activity.
 */
package com.alnezo.koirealfishlivewallpaper.settings;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.alnezo.koirealfishlivewallpaper.R;
import com.alnezo.koirealfishlivewallpaper.prefs.EffectManager;
import com.alnezo.koirealfishlivewallpaper.config.PondRegistry;
import com.alnezo.koirealfishlivewallpaper.config.PondRegistry.SettingKey;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ThemesFragment extends PreferenceFragment {

	public ThemesFragment() {
	}

	/**
	 * One map per theme, in the same order as themes, keyed by mapKeys for the adapter.
	 */
	private List<Map<String, Object>> themeMaps = new ArrayList<Map<String, Object>>();
	/**
	 * mapKeys[i] fills the view viewIds[i]: preview image, title text and selection image.
	 */
	private static String[] mapKeys = new String[] { "Preview", "Title",
			"SelectionImage" };
	private static int[] viewIds = new int[] { R.id.backgroundPreviewImage,
			R.id.backgroundTitle, R.id.backgroundSelectionImage };
	private static String placeholderTag = "EXAMPLE";
	private InterstitialAd interstitialAd;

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
	 * Row models that run parallel to themeMaps; their statuses decide each row's styling, and
	 * clicks change them in place.
	 */
	private List<ThemeItem> themes = new ArrayList<ThemeItem>();

	/**
	 * Rebuilds both lists from scratch, and clearing them first keeps a recreated view from
	 * doubling the rows. All four arrays need at least as many entries as themesName. A status
	 * starts as PURCHASED and becomes UNPURCHASED only if the array says so (case-insensitively)
	 * while themes are locked. A name equal to the current theme overrides either to SELECTED, so
	 * a locked theme that is current still shows as SELECTED.
	 */
	private void loadThemes() {
		themes.clear();
		themeMaps.clear();

		String[] themeNames = getResources().getStringArray(R.array.themesName);
		String[] themeEntries = getResources().getStringArray(
				R.array.themesEntry);
		String[] themeThumbnails = getResources().getStringArray(
				R.array.themesThumbnail);
		String[] themeStatuses = getResources().getStringArray(
				R.array.themesStatus);
		String currentTheme = PondRegistry.getInstance().currentTheme;

		for (int index = 0; index < themeNames.length; index++) {
			ThemeItem theme = new ThemeItem();
			theme.name = themeNames[index];
			theme.entry = themeEntries[index];
			// The thumbnail is looked up by resource name; getIdentifier returns 0 when no
			// drawable has that name.
			theme.drawableId = getResources().getIdentifier(
					themeThumbnails[index], "drawable",
					getActivity().getPackageName());
			theme.status = ThemeStatus.PURCHASED;
			if (themeStatuses[index]
					.equalsIgnoreCase(ThemeStatus.UNPURCHASED.toString())) {
				if (!PurchaseManager.getInstance().isThemesUnlocked()) {
					theme.status = ThemeStatus.UNPURCHASED;
				}
			}
			if (theme.name.equalsIgnoreCase(currentTheme)) {
				theme.status = ThemeStatus.SELECTED;
			}
			themes.add(theme);

			Map<String, Object> themeMap = new HashMap<String, Object>();
			themeMap.put(mapKeys[0], theme.drawableId);
			themeMap.put(mapKeys[1], theme.entry);
			// The selection image column is bound to 0 for every row; getView shows the selection
			// through the checkbox.
			themeMap.put(mapKeys[2], 0);
			themeMaps.add(themeMap);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		((KoiPond_Settings) getActivity()).setActionBar(
				R.string.pref_themes_bg,
				R.drawable.themeicon);
		// Runs before the adapter is built, since the adapter holds themeMaps and getView reads
		// themes by position.
		loadThemes();
		View view = inflater.inflate(R.layout.themes_listview, container,
				false);
		ListView themesList = view.findViewById(R.id.themes_listview);
		FrameLayout bannerContainer = view.findViewById(R.id.banner_container);
		LayoutParams adParams = new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		adParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		ThemeAdapter adapter = new ThemeAdapter(getActivity(), themeMaps,
				R.layout.themes_item, mapKeys, viewIds);
		themesList.setAdapter(adapter);
		themesList.setOnItemClickListener(new ThemeClickListener(themesList));
		return view;
	}

	/**
	 * Lets SimpleAdapter bind the preview and title from the maps, then restyles the row from the
	 * ThemeItem at the same position.
	 */
	class ThemeAdapter extends SimpleAdapter {
		ThemeAdapter(Context context, List<? extends Map<String, ?>> data,
				int resource, String[] from, int[] to) {
			super(context, data, resource, from, to);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = super.getView(position, convertView, parent);
			ImageView selectImage = view.findViewById(R.id.backgroundSelectionImage);
			TextView themeTitle = view.findViewById(R.id.backgroundTitle);
			CheckBox checkbox = view.findViewById(R.id.checkbox);
			// The UNPURCHASED case undoes what the other cases set on a recycled row.
			switch (themes.get(position).status) {
			case PURCHASED:
				themeTitle.setTextColor(Color.WHITE);
				themeTitle.setPadding(0, 10, 0, 0);
				checkbox.setVisibility(View.VISIBLE);
				checkbox.setChecked(false);
				break;
			case SELECTED:
				themeTitle.setTextColor(Color.WHITE);
				themeTitle.setPadding(0, 10, 0, 0);
				checkbox.setVisibility(View.VISIBLE);
				checkbox.setChecked(true);
				break;
			case UNPURCHASED:
				themeTitle.setTextColor(Color.rgb(158, 158, 158));
				themeTitle.setPadding(0, 0, 0, 0);
				checkbox.setVisibility(View.GONE);
				break;
			}
			return view;
		}
	}

	/**
	 * Keeps the ListView so its rows can be redrawn after statuses change.
	 */
	class ThemeClickListener implements OnItemClickListener {
		private final ListView listView;

		ThemeClickListener(ListView listView) {
			this.listView = listView;
		}

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// An interstitial is requested on every tap, including taps on unpurchased themes.
			loadInterstitial();
			ThemeItem selectedTheme = themes.get(position);
			if (selectedTheme.status.equals(ThemeStatus.UNPURCHASED)) {
				KoiPond_Settings activity = (KoiPond_Settings) getActivity();
			} else {
				// Moves the single SELECTED mark to the tapped row. The tapped PURCHASED row
				// becomes SELECTED, any other SELECTED row drops back to PURCHASED, and
				// UNPURCHASED rows match no case. Example: [SELECTED, PURCHASED, UNPURCHASED] with
				// a tap on row 1 becomes [PURCHASED, SELECTED, UNPURCHASED].
				for (int index = 0; index < themes.size(); index++) {
					switch (themes.get(index).status) {
					case PURCHASED:
						if (index == position) {
							themes.get(index).status = ThemeStatus.SELECTED;
						}
						break;
					case SELECTED:
						if (index != position) {
							themes.get(index).status = ThemeStatus.PURCHASED;
						}
						break;
					}
				}
				// Makes the visible rows rebuild through getView, so the checkboxes follow the new
				// statuses.
				this.listView.invalidateViews();

				EffectManager.getInstance().putString(SettingKey.CURRENTTHEME.toString(), selectedTheme.name);

				PondRegistry.getInstance().apply(SettingKey.CURRENTTHEME);

				// Choosing any theme also turns the custom background off before the activity
				// closes.
				EffectManager.getInstance().putBoolean(SettingKey.CUSTOMBGENABLE.toString(), false);
				PondRegistry.getInstance().apply(SettingKey.CUSTOMBGENABLE);
				getActivity().finish();
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
}
