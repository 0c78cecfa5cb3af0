package com.google.android.gms.ads;

/** Stand-in for the ad service's listener; a() is the ad-loaded call, which no ad ever makes here. */
public abstract class AdListener {

	public void a() {
	}
}
