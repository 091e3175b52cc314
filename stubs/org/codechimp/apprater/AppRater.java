/*
 * Stand-in for the AppRater library (not served): see README. A small working replacement,
 * written from its callers: it counts launches, shows the rate dialog, opens the store page and
 * reports each event to the OnAppRater listener.
 */
package org.codechimp.apprater;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

public class AppRater {

	public interface OnAppRater {
		void show();

		void remindLater();

		void rateNow();

		void dontReminder();

		void cancel();
	}

	private static final String PREF_NAME = "apprater";
	private static final int LAUNCHES_UNTIL_PROMPT = 7;
	private static final long DAYS_UNTIL_PROMPT = 3;
	private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

	private static OnAppRater onAppRater;

	public static void setOnAppRaterEvents(OnAppRater listener) {
		onAppRater = listener;
	}

	/**
	 * Counts this launch and shows the dialog once both the launch count and the days since the
	 * first launch are reached, unless the user chose "No thanks".
	 */
	public static void app_launched(Context context) {
		SharedPreferences prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
		if (prefs.getBoolean("dont_show_again", false)) {
			return;
		}
		long launchCount = prefs.getLong("launch_count", 0) + 1;
		long firstLaunch = prefs.getLong("date_first_launch", 0);
		if (firstLaunch == 0) {
			firstLaunch = System.currentTimeMillis();
		}
		prefs.edit().putLong("launch_count", launchCount).putLong("date_first_launch", firstLaunch).commit();

		if (launchCount >= LAUNCHES_UNTIL_PROMPT
				&& System.currentTimeMillis() >= firstLaunch + DAYS_UNTIL_PROMPT * DAY_MILLIS) {
			showRateDialog(context);
		}
	}

	/**
	 * Opens the store page of this app.
	 */
	public static void rateNow(Context context) {
		context.startActivity(new Intent(Intent.ACTION_VIEW,
				Uri.parse("market://details?id=" + context.getPackageName())));
		if (onAppRater != null) {
			onAppRater.rateNow();
		}
	}

	public static void showRateDialog(Context context) {
		showRateDialog(context, true);
	}

	/**
	 * Rate opens the store page, Later starts the count again, and No thanks, shown only when
	 * showNoThanks is true, stops the prompts.
	 */
	public static void showRateDialog(final Context context, boolean showNoThanks) {
		final SharedPreferences prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle("Оцените приложение");
		builder.setMessage("Если вам нравится приложение, пожалуйста, оцените его. Спасибо за поддержку!");
		builder.setPositiveButton("Оценить", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				rateNow(context);
			}
		});
		builder.setNeutralButton("Позже", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				prefs.edit().putLong("launch_count", 0).putLong("date_first_launch", System.currentTimeMillis()).commit();
				if (onAppRater != null) {
					onAppRater.remindLater();
				}
			}
		});
		if (showNoThanks) {
			builder.setNegativeButton("Нет, спасибо", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					prefs.edit().putBoolean("dont_show_again", true).commit();
					if (onAppRater != null) {
						onAppRater.dontReminder();
					}
				}
			});
		}
		builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				if (onAppRater != null) {
					onAppRater.cancel();
				}
			}
		});
		builder.create().show();
		if (onAppRater != null) {
			onAppRater.show();
		}
	}
}
