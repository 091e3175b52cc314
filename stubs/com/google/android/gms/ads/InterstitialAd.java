/*
 * Stand-in for Google Mobile Ads (not served, and there is no ad server here): see README.
 * A full-screen ad. Every load ends in "no fill": isLoaded() stays false and show() shows nothing.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void loadAd(AdRequest adRequest) {
		// no fill: there is no ad server to deliver an ad
	}

	public boolean isLoaded() {
		return false;
	}

	public void show() {
	}
}
