package world.easysolution.engine;

import android.app.Activity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * The full-screen ad between cards. loadBanner requests one for an ad unit, and show shows it
 * only once it has loaded.
 */
public class Banner {

	private static InterstitialAd interstitialAd;

	public static void loadBanner(Activity activity, String adUnitId) {
		interstitialAd = new InterstitialAd(activity);
		interstitialAd.setAdUnitId(adUnitId);
		interstitialAd.loadAd(getAdRequest());
	}

	public static void show(Activity activity) {
		if (interstitialAd != null && interstitialAd.isLoaded()) {
			interstitialAd.show();
		}
	}

	public static AdRequest getAdRequest() {
		return new AdRequest.Builder().build();
	}
}
