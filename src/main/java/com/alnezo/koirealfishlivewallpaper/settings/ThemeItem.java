/*
 * One theme row: stored name, shown entry, thumbnail and purchase state.
 */
package com.alnezo.koirealfishlivewallpaper.settings;

class ThemeItem {
	int drawableId;
	String name;
	String entry;
	ThemeStatus status;
}
