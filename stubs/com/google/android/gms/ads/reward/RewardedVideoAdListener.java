/*
 * Stand-in for Google Mobile Ads (not served, and there is no ad server here): see README.
 */
package com.google.android.gms.ads.reward;

public interface RewardedVideoAdListener {

	void onRewardedVideoAdLoaded();

	void onRewardedVideoAdOpened();

	void onRewardedVideoStarted();

	void onRewardedVideoAdClosed();

	void onRewarded(RewardItem reward);

	void onRewardedVideoAdLeftApplication();

	void onRewardedVideoAdFailedToLoad(int errorCode);
}
