/*
 * Builds the home menu: onCreate sizes every button from the shorter screen side, wires each one
 * to a screen, a store page or a dialog, and starts loading a rewarded video ad. The second
 * training button is gated by a bonus flag in KeyStore. While that flag is off, showBonusDialog
 * offers the ad, and onRewarded stores the bonus and calls checkLocked to hide the lock view.
 * checkLocked also runs in onCreate and onResume, so the lock view follows the stored flag.
 * Lifecycle methods pass pause, resume and destroy on to the ad, and open and close a
 * TestDeviceUtils session in onStart and onStop.
 */
package world.easysolution.russiangrammar;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import world.easysolution.engine.TestDeviceUtils;

import org.codechimp.apprater.AppRater;

import world.easysolution.russiangrammar.utils.Settings;
import world.easysolution.engine.utils.Utils;

public class HomeScreenActivity extends Activity {
	/**
	 * Row height in pixels, computed once in onCreate and shared by every button; each button's
	 * text size is step * textCoeff.
	 */
	private int step = 0;
	private float textCoeff = 0.65f;

	/**
	 * Assigned in onCreate, and onResume reads isKeepScreenOn from it, so onCreate must run first,
	 * which the activity lifecycle ensures.
	 */
	public static Settings settings = null;

	/**
	 * Loaded at the end of onCreate and loaded again after each close or failed show, so the bonus
	 * dialog usually finds an ad ready.
	 */
	private RewardedVideoAd mAd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home);

		Typeface myTypeface = Typeface.createFromAsset(getAssets(), "web_serveroff_italic.otf");

		// узнаем разрешение экрана
		Display display = ((WindowManager) this.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		int width = display.getWidth();
		int height = display.getHeight();
		// Using the shorter side gives rows of the same height in portrait and landscape; for
		// example, with a stepCount of 10, a 720x1280 screen gives step 72.
		if (width < height)
			step = width / MainActivity.stepCount;
		else
			step = height / MainActivity.stepCount;

		settings = new Settings(this);
		settings.setInstallDateAndVersion();

		// Records this launch with AppRater, which decides whether to show its rating prompt; the
		// listener below only logs each prompt outcome.
		AppRater.app_launched(this);

		AppRater.setOnAppRaterEvents(new AppRater.OnAppRater() {
			
			@Override
			public void show() {
				TestDeviceUtils.logEvent("appRaterShow");
			}
			
			@Override
			public void remindLater() {
				TestDeviceUtils.logEvent("appRaterEvent", "remindLater");
			}
			
			@Override
			public void rateNow() {
				TestDeviceUtils.logEvent("appRaterEvent", "rateNow");
			}
			
			@Override
			public void dontReminder() {
				TestDeviceUtils.logEvent("appRaterEvent", "dontReminder");
			}
			
			@Override
			public void cancel() {
				TestDeviceUtils.logEvent("appRaterEvent", "cancel");
			}
		});

		Button btnTrain = (Button) this.findViewById(R.id.btnTrain);
		btnTrain.setTypeface(myTypeface);
		// The size is in raw pixels, so it scales with step rather than with the system font
		// scale; step 72 gives (int)(72 * 0.65) = 46.
		btnTrain.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (step * textCoeff));
		btnTrain.setHeight(step);
		btnTrain.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {

				// обнулить счетчики ошибок и пройденных карточек
				Settings.setErrorCount(self(), 0);
				Settings.setCardCount(self(), 0);

				// Passes "orph" as the cards_type extra; the bonus button passes "pynkt" instead.
				Intent intent = new Intent(self(), MainActivity.class);
				intent.putExtra("cards_type", "orph");
				HomeScreenActivity.this.startActivity(intent);
			}
		});

		// Sets the lock view from the stored bonus flag before any tap can happen.
		checkLocked();

		Button btnTrain2 = (Button) this.findViewById(R.id.btnTrain2);
		btnTrain2.setTypeface(myTypeface);
		btnTrain2.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (step * textCoeff));
		btnTrain2.setHeight(step);
		btnTrain2.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {

				// This also returns true once the whole key is unlocked, because isBonusUnblocked
				// checks isKeyUnblocked first.
				if (KeyStore.isBonusUnblocked(HomeScreenActivity.this.self(), KeyStore.BONUS_PYNLTYACIJA)) {
					// обнулить счетчики ошибок и пройденных карточек
					Settings.setErrorCount(self(), 0);
					Settings.setCardCount(self(), 0);

					Intent intent = new Intent(self(), MainActivity.class);
					intent.putExtra("cards_type", "pynkt");
					HomeScreenActivity.this.startActivity(intent);
				} else {
					// While locked, offers the rewarded ad instead of starting training.
					showBonusDialog();
				}
			}
		});

		Button btnFunnyRules = (Button) this.findViewById(R.id.btnFunnyRules);
		btnFunnyRules.setTypeface(myTypeface);
		btnFunnyRules.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (step * textCoeff));
		btnFunnyRules.setHeight(step);
		btnFunnyRules.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {

				Intent description = new Intent(self(), DescriptionActivity.class);
				HomeScreenActivity.this.startActivity(description);
			}
		});

		Button btnRate = (Button) this.findViewById(R.id.btnRate);
		btnRate.setTypeface(myTypeface);
		btnRate.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (step * textCoeff));
		btnRate.setHeight(step);
		btnRate.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {

				AppRater.rateNow(self());
			}
		});

		Button btnStatistics = (Button) this.findViewById(R.id.btnStatistics);
		btnStatistics.setTypeface(myTypeface);
		btnStatistics.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (step * textCoeff));
		btnStatistics.setHeight(step);
		btnStatistics.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {

				showStatDialog();
			}
		});

		Button btnRecommended = (Button) this.findViewById(R.id.btnRecommended);
		btnRecommended.setTypeface(myTypeface);
		btnRecommended.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (step * textCoeff));
		btnRecommended.setHeight(step);
		btnRecommended.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				TestDeviceUtils.logEvent("OpenRecommended");
				Intent recommendedActivity = new Intent(self(), RecommendedActivity.class);
				HomeScreenActivity.this.startActivity(recommendedActivity);
			}
		});

		Button btnRemoveAds = (Button) this.findViewById(R.id.btnRemoveAds);
		btnRemoveAds.setTypeface(myTypeface);
		btnRemoveAds.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (step * textCoeff));
		btnRemoveAds.setHeight(step);
		btnRemoveAds.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				TestDeviceUtils.logEvent("RemoveAds");
				try {
					Intent intent = new Intent(Intent.ACTION_VIEW);
					// Opens the store listing for the running package name with ".full" appended.
					String url = "market://details?id=" + getPackageName() + ".full";
					if (url != null && url.length() > 0) {
						intent.setData(Uri.parse(url));
						startActivity(intent);
					}
				} catch (ActivityNotFoundException e) {
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName() + ".full")));
				}
			}
		});

		// Hidden when the stored key is set or the package name itself contains "full".
		if (KeyStore.isKeyUnblocked(this))
			btnRemoveAds.setVisibility(View.GONE);

		Button btnSupport = (Button) this.findViewById(R.id.btnSupport);
		btnSupport.setTypeface(myTypeface);
		btnSupport.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (step * textCoeff));
		btnSupport.setHeight(step);
		btnSupport.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://helpdesk.example")));
				TestDeviceUtils.logEvent("optionSupport");
			}
		});

		Button btnAbout = (Button) this.findViewById(R.id.btnAbout);
		btnAbout.setTypeface(myTypeface);
		btnAbout.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (step * textCoeff));
		btnAbout.setHeight(step);
		btnAbout.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {

				TestDeviceUtils.logEvent("OpenAbout");
				Intent about = new Intent(self(), AboutActivity.class);
				HomeScreenActivity.this.startActivity(about);
			}
		});

		TextView tvPrivacyPolicy = (TextView) this.findViewById(R.id.tvPrivacyPolicy);
		tvPrivacyPolicy.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.privacy_policy_url))));
			}
		});

		// The listener is attached before the first loadAd, so no load callback is missed.
		mAd = MobileAds.getRewardedVideoAdInstance(this);
		mAd.setRewardedVideoAdListener(new RewardedVideoAdListener() {

			@Override
			public void onRewardedVideoAdLoaded() {
				TestDeviceUtils.logEvent("onRewardedVideoAdLoaded");

			}

			@Override
			public void onRewardedVideoAdOpened() {

			}

			@Override
			public void onRewardedVideoStarted() {
				TestDeviceUtils.logEvent("onRewardedVideoAdStarted");
			}

			@Override
			public void onRewardedVideoAdClosed() {
				// Reloads after each close so the next OK in the bonus dialog can show a fresh ad.
				mAd.loadAd(getString(R.string.adUnitIdReward), new AdRequest.Builder().build());
				TestDeviceUtils.logEvent("onRewardedVideoAdClosed");
			}

			@Override
			public void onRewarded(RewardItem reward) {

				// Saves the bonus permanently, then checkLocked hides the lock view at once
				// instead of waiting for onResume.
				KeyStore.setBonusStatus(HomeScreenActivity.this.self(), KeyStore.BONUS_PYNLTYACIJA, true);

				checkLocked();

				TestDeviceUtils.logEvent("onRewarded");

			}

			@Override
			public void onRewardedVideoAdLeftApplication() {

			}

			@Override
			public void onRewardedVideoAdFailedToLoad(int errorCode) {
				TestDeviceUtils.logEvent("onRewardedVideoAdFailedToLoad", "" + errorCode);
			}
		});
		// First load; showBonusDialog checks isLoaded before showing.
		mAd.loadAd(getString(R.string.adUnitIdReward), new AdRequest.Builder().build());

	}

	/**
	 * Counts the cards in the bonus asset file for the message text. OK shows the ad if it has
	 * loaded; otherwise it shows a toast and starts a new load. Cancel only dismisses the dialog.
	 */
	public void showBonusDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);

		builder.setTitle("Бонус!");

		String text = Utils.readTextFromAssetsFile(this, "cards/card_pynktyacija.txt");
		// Newlines are dropped before splitting on "====": "a\n====\nb" becomes "a====b", which
		// gives 2 cards. A trailing separator adds no extra card, because split drops trailing
		// empty strings.
		text = text.replace("\n", "");
		String[] cards = text.split("====");
		int count = cards.length;
		builder.setMessage("Посмотрите рекламу и получите " + count +" карточек для проверки пунктуации бесплатно!");

		builder.setCancelable(true);
		builder.setNegativeButton(android.R.string.cancel, null);
		builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {

				// Any exception from isLoaded or show is handled like an unloaded ad: a toast, a
				// reload and a log event.
				try {
					if (mAd.isLoaded()) {
						TestDeviceUtils.logEvent("onRewardedVideoAvailable", "true");
						mAd.show();
					} else {
						Toast.makeText(self(), "Видео недоступно. Пожалуйста, попробуйте позже", Toast.LENGTH_LONG).show();
						TestDeviceUtils.logEvent("onRewardedVideoAvailable", "false");
						mAd.loadAd(getString(R.string.adUnitIdReward), new AdRequest.Builder().build());
					}
				} catch (Exception e) {

					Toast.makeText(self(), "Видео недоступно. Пожалуйста, попробуйте позже", Toast.LENGTH_LONG).show();
					mAd.loadAd(getString(R.string.adUnitIdReward), new AdRequest.Builder().build());

					TestDeviceUtils.logEvent("onRewardVideo is not loaded");
				}

			}
		});

		AlertDialog alertDialog = builder.create();
		alertDialog.show();
	}

	/**
	 * Does nothing if the layout has no lockTrain2 view. INVISIBLE hides the lock but keeps its
	 * space, so the layout does not shift when the bonus is unlocked.
	 */
	private void checkLocked() {
		View lockTrain2 = findViewById(R.id.lockTrain2);
		if (lockTrain2 != null) {
			if (KeyStore.isBonusUnblocked(HomeScreenActivity.this.self(), KeyStore.BONUS_PYNLTYACIJA)) {
				lockTrain2.setVisibility(View.INVISIBLE);
			} else {
				lockTrain2.setVisibility(View.VISIBLE);
			}
		}
	}

	@Override
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
		View view = null;

		// The four-argument overload exists only from Honeycomb on, so older systems fall back to
		// the three-argument one.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
			view = super.onCreateView(parent, name, context, attrs);
		else
			view = super.onCreateView(name, context, attrs);

		return view;
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Opened here and closed in onStop, so each session covers one visible period of the
		// activity.
		TestDeviceUtils.onStartSession(this);
		TestDeviceUtils.logEvent("HomeScreenActivity onStart");
	}

	@Override
	protected void onResume() {
		super.onResume();
		TestDeviceUtils.logEvent("onResume");
		// Rereads the lock and keep-screen settings each time the activity returns to the
		// foreground, so changes made on other screens show up.
		checkLocked();
		setKeepScreenFlags(settings.isKeepScreenOn());
		mAd.resume(this);
	}

	@Override
	protected void onPause() {
		mAd.pause(this);
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		// The rewarded ad is shared, so it lets go of this activity and its listener here.
		mAd.destroy(this);
		super.onDestroy();
	}

	@Override
	protected void onStop() {
		super.onStop();
		TestDeviceUtils.logEvent("onStop");
		TestDeviceUtils.onEndSession(this);
	}

	@SuppressWarnings("deprecation")
	public void setKeepScreenFlags(boolean keepScreenOn) {
		if (keepScreenOn)
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		else
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}

	/**
	 * Builds the message from three stored counters; the wrong answers are the answered count
	 * minus the right count.
	 */
	public void showStatDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);

		int cards_answered_count = Settings.getCardAnsweredCount(self());
		int question_answered_count = Settings.getQuestionAnsweredCount(self());
		int question_answered_right = Settings.getQuestionAnsweredRight(self());
		int percent = 0;
		// The guard avoids dividing by zero before any answer exists. For example, 7 right out of
		// 9 gives (int)(0.777... * 100) = 77.
		if (question_answered_count != 0)
			percent = (int) ((question_answered_right / (question_answered_count * 1.0)) * 100);

		builder.setMessage("Карточек пройдено: " + cards_answered_count + "\nКоличество правильных ответов: " + question_answered_right + "\nКоличество неправильных ответов: " + (question_answered_count - question_answered_right)
				+ "\nПроцент правильных ответов: " + percent + "%");

		builder.setCancelable(true);
		builder.setNegativeButton(android.R.string.ok, null);

		AlertDialog alertDialog = builder.create();
		alertDialog.show();
	}

	/**
	 * Lets anonymous listeners get the activity as a Context, where a plain this would refer to
	 * the listener.
	 */
	private Context self() {
		return this;
	}
}
