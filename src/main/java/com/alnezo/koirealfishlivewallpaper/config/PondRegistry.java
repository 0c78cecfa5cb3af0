/*
 * Copies each stored setting into a public field that other code reads directly, with no getters.
 * A writer stores a value through EffectManager and then calls apply with its key; until then the
 * field keeps the old value. getInstance rebuilds the whole registry whenever EffectManager.init
 * has put a new store in place.
 */
package com.alnezo.koirealfishlivewallpaper.config;

import com.alnezo.koirealfishlivewallpaper.prefs.EffectManager;

/**
 * The pond's live settings. Each field starts from the value stored in EffectManager, and
 * apply(key) loads that one value again after it was stored. The defaults are the values the
 * settings screen's reset restores.
 */
public class PondRegistry {

	/** The stored keys: each constant's name is its key in EffectManager. */
	public enum SettingKey {
		/**
		 * Renaming a constant changes the key it reads, so values stored under the old name are no
		 * longer found and the default is used instead.
		 */
		CURRENTTHEME, CUSTOMBGENABLE, CUSTOMBGLOADED, FEEDKOI, SHOWREFLECTION, SHOWFLOATAGE, RAINYMODE, SHOWSCHOOL, GYROENABLE, POWERSAVER
	}

	private static PondRegistry instance;
	private final EffectManager store;

	public String currentTheme;
	public boolean customBgEnabled;
	public boolean customBgLoaded;
	public boolean feedKoiEnabled;
	public boolean reflectionEnabled;
	public boolean floatageEnabled;
	public boolean rainyEnabled;
	public boolean fishSchoolEnabled;
	public boolean gsensorEnabled;
	public String powerSaver;

	private PondRegistry(EffectManager store) {
		this.store = store;
		for (SettingKey key : SettingKey.values()) {
			apply(key);
		}
	}

	/** The registry of the current store: EffectManager.init gives a new store, loaded anew here. */
	public static PondRegistry getInstance() {
		EffectManager store = EffectManager.getInstance();
		// Compared by identity: each EffectManager.init makes a new store, so the next call
		// reloads every field. Before any init the store is null, and the constructor's first
		// apply throws NullPointerException.
		if (instance == null || instance.store != store) {
			instance = new PondRegistry(store);
		}
		return instance;
	}

	public void apply(SettingKey key) {
		// No constant overrides toString, so this is the constant's name, for example "RAINYMODE".
		String name = key.toString();
		switch (key) {
		case CURRENTTHEME:
			currentTheme = store.getString(name, "Forest");
			break;
		case CUSTOMBGENABLE:
			customBgEnabled = store.getBoolean(name, false);
			break;
		case CUSTOMBGLOADED:
			customBgLoaded = store.getBoolean(name, false);
			break;
		case FEEDKOI:
			feedKoiEnabled = store.getBoolean(name, true);
			break;
		case SHOWREFLECTION:
			reflectionEnabled = store.getBoolean(name, false);
			break;
		case SHOWFLOATAGE:
			floatageEnabled = store.getBoolean(name, true);
			break;
		case RAINYMODE:
			rainyEnabled = store.getBoolean(name, true);
			break;
		case SHOWSCHOOL:
			fishSchoolEnabled = store.getBoolean(name, false);
			break;
		case GYROENABLE:
			gsensorEnabled = store.getBoolean(name, false);
			break;
		case POWERSAVER:
			// Stored and read as a string, so a list choice such as "2" comes back as "2", not a
			// number.
			powerSaver = store.getString(name, "1");
			break;
		}
	}
}
