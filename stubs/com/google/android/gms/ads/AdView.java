/*
 * Stand-in for Google Mobile Ads (not served, and there is no ad server here): see README.
 * A banner view that inflates from a layout. Every load ends in "no fill", so it never calls
 * onAdLoaded and shows nothing.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

	public AdView(Context context) {
		super(context);
	}

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setAdListener(AdListener adListener) {
		// no ad ever loads, so the listener is never called
	}

	public void loadAd(AdRequest adRequest) {
		// no fill: there is no ad server to deliver a banner
	}
}
