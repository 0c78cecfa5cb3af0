package com.badlogic;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for the obfuscated fragment base that SettingsFragment and ThemesFragment extend. Each
 * short name hands on to the framework's PreferenceFragment: the lifecycle callbacks call the
 * short names, and the short helpers call the framework methods.
 */
public class a extends PreferenceFragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return a(inflater, container, savedInstanceState);
	}

	public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		f(savedInstanceState);
	}

	public void f(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onResume() {
		m();
	}

	public void m() {
		super.onResume();
	}

	@Override
	public void onPause() {
		n();
	}

	public void n() {
		super.onPause();
	}

	@Override
	public void onDestroy() {
		q();
	}

	public void q() {
		super.onDestroy();
	}

	public final String a(int resId) {
		return getString(resId);
	}

	public final Preference a(CharSequence key) {
		return findPreference(key);
	}

	public final void d(int preferencesResId) {
		addPreferencesFromResource(preferencesResId);
	}

	public final Context d() {
		return getActivity();
	}

	public final Activity f() {
		return getActivity();
	}

	public final Resources g() {
		return getResources();
	}
}
