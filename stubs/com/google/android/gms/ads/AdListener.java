package com.google.android.gms.ads;

/** Stand-in for the ad service's listener: no ad ever makes its onAdLoaded() call here. */
public abstract class AdListener {

	public void onAdLoaded() {
	}
}
