/*
 * Row states for the themes list; SELECTED marks the current theme.
 */
package com.alnezo.koirealfishlivewallpaper.settings;

enum ThemeStatus {
	PURCHASED, UNPURCHASED, SELECTED
}
