/*
 * Stand-in for Google Mobile Ads (not served, and there is no ad server here): see README.
 * The banner's events. The stand-in never fills a request, so onAdLoaded is never called.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

	public void onAdLoaded() {
	}
}
