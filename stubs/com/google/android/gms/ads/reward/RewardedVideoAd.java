/*
 * Stand-in for Google Mobile Ads (not served, and there is no ad server here): see README.
 * A rewarded video. Every load ends in "no fill" (onRewardedVideoAdFailedToLoad), isLoaded()
 * stays false and show() shows nothing, so no reward is ever granted. pause and resume have
 * nothing to stop or restart; destroy drops the listener.
 */
package com.google.android.gms.ads.reward;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;

public class RewardedVideoAd {

	private RewardedVideoAdListener listener;

	public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
		this.listener = listener;
	}

	public void loadAd(String adUnitId, AdRequest adRequest) {
		if (listener != null) {
			listener.onRewardedVideoAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
		}
	}

	public boolean isLoaded() {
		return false;
	}

	public void show() {
	}

	public void pause(Context context) {
	}

	public void resume(Context context) {
	}

	public void destroy(Context context) {
		listener = null;
	}
}
