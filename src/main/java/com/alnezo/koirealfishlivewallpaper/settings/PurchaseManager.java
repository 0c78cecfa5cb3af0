/*
 * Created lazily on the first getInstance and kept for the process; its four unlock flags start
 * false and live only in memory, so nothing carries them over a restart. markBought, reachable
 * only from the same package, is the one place that changes them, and it does not go through the
 * listener list.
 */
package com.alnezo.koirealfishlivewallpaper.settings;

import java.util.ArrayList;
import java.util.List;

/**
 * The bought items. No billing service runs here, so every item stays unpaid; only a test's own
 * call to markBought stands for a finished purchase.
 */
public class PurchaseManager {

	/** Screens that show bought items register while they live. */
	public interface PurchaseListener {
	}

	private static PurchaseManager instance;
	/**
	 * An ArrayList: adding one listener twice keeps two entries, and remove takes out only the
	 * first.
	 */
	private final List<PurchaseListener> listeners = new ArrayList<PurchaseListener>();
	private boolean themesUnlocked;
	private boolean fishSchoolUnlocked;
	private boolean gsensorUnlocked;
	private boolean customBgUnlocked;

	public static PurchaseManager getInstance() {
		if (instance == null) {
			instance = new PurchaseManager();
		}
		return instance;
	}

	public void addListener(PurchaseListener listener) {
		listeners.add(listener);
	}

	public void removeListener(PurchaseListener listener) {
		listeners.remove(listener);
	}

	public boolean isThemesUnlocked() {
		return themesUnlocked;
	}

	public boolean isFishSchoolUnlocked() {
		return fishSchoolUnlocked;
	}

	public boolean isGsensorUnlocked() {
		return gsensorUnlocked;
	}

	public boolean isCustomBgUnlocked() {
		return customBgUnlocked;
	}

	/** For tests only: sets which items count as bought. */
	void markBought(boolean themes, boolean fishSchool, boolean gsensor, boolean customBg) {
		themesUnlocked = themes;
		fishSchoolUnlocked = fishSchool;
		gsensorUnlocked = gsensor;
		customBgUnlocked = customBg;
	}
}
