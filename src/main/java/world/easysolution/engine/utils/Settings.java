/*
 * Reads and writes app state in one private SharedPreferences file named "settings", mostly
 * through static methods that take a Context, plus instance methods that use the Context given to
 * the constructor. It keeps a level order and position (two separate key sets chosen by
 * pynktMode), running counters, per-question status and answer, per-widget theme, theme path,
 * display options and first-install data. Every setter commits synchronously. getLevelMemory turns
 * the stored comma string into a LevelMemory and, when none is stored, makes and saves a shuffled
 * order; resetLevelMemory blanks the string to force that path. setInstallDateAndVersion stores
 * install data once and sends install events through TestDeviceUtils and MixPanel.
 */
package world.easysolution.engine.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;
import java.util.UUID;

import world.easysolution.engine.TestDeviceUtils;

public class Settings {

	private static final String PREF_NAME = "settings";
	/**
	 * Values stored by setOrientation; getOrientation returns ORIENTATION_AUTO when nothing was
	 * saved.
	 */
	public static final int ORIENTATION_AUTO = 0;
	public static final int ORIENTATION_PORTRAIT = 1;
	public static final int ORIENTATION_LANDSCAPE = 2;
	/**
	 * Values kept under the per-question "question_status" + i keys.
	 */
	public static final int QUESTION_STATUS_NOT_ANSWERED = 0;
	public static final int QUESTION_STATUS_RIGHT_ANSWER = 1;
	public static final int QUESTION_STATUS_WRONG_ANSWER = 2;

	/**
	 * Returns the saved order when one exists, skipping entries that do not parse; a saved list is
	 * returned as is even if cardsCount has changed. Otherwise it builds 0..cardsCount-1, makes
	 * cardsCount*2 random swaps, sets the position to -1 and saves it. With cardsCount 3, [0,1,2]
	 * gets 6 swaps and the result is still a permutation of 0, 1 and 2. With cardsCount 0 both
	 * loops are skipped and "" is saved, so the next call builds again.
	 */
	public static LevelMemory getLevelMemory(Context context, int cardsCount,
			boolean pynktMode) {
		SharedPreferences pref = context.getSharedPreferences(PREF_NAME,
				Activity.MODE_PRIVATE);
		String strLevels;
		int currLevel;
		if (pynktMode) {
			strLevels = pref.getString("level_memory_pynkt", null);
			currLevel = pref.getInt("current_level_pynkt", 0);
		} else {
			strLevels = pref.getString("level_memory", null);
			currLevel = pref.getInt("current_level", 0);
		}

		LevelMemory levelMemory = new LevelMemory();
		// An empty string counts as no saved order; resetLevelMemory depends on this.
		if(strLevels != null && !strLevels.equals("")){
			String[] array = strLevels.split(",");			
			for (int i = 0; i < array.length; i++) {
				try {
					int value = Integer.parseInt(array[i]);
					levelMemory.levels.add(value);	
				} catch (NumberFormatException nfe) {};				
			}			
			levelMemory.currentLevel = currLevel;
		} else {
			for (int i = 0; i < cardsCount; i++) {
				levelMemory.levels.add(i);	
			}
			Random random = new Random();
			for (int i = 0; i < cardsCount * 2; i++) {
				// i1 may equal i2, in which case that swap changes nothing.
				int i1 = random.nextInt(cardsCount);
				int i2 = random.nextInt(cardsCount);
				int r = levelMemory.levels.get(i1);
				levelMemory.levels.set(i1, levelMemory.levels.get(i2));
				levelMemory.levels.set(i2, r);
			}
			levelMemory.currentLevel = -1;			
			// Saved at once so the next call returns the same order instead of a new shuffle.
			setLevelMemory(context, levelMemory, pynktMode);
		}
		return levelMemory;
	}
	
	/**
	 * Blanks the selected string and position, then getLevelMemory sees "" and saves a fresh
	 * shuffle whose position is -1, overwriting the 0 written here.
	 */
	public static LevelMemory resetLevelMemory(Context context, int cardsCount, boolean pynktMode) {
		Editor editor = context.getSharedPreferences(PREF_NAME, Activity.MODE_PRIVATE).edit();
		if (pynktMode) {
			editor.putString("level_memory_pynkt", "");
			editor.putInt("current_level_pynkt", 0);
		} else {
			editor.putString("level_memory", "");
			editor.putInt("current_level", 0);
		}
		editor.commit();
		return getLevelMemory(context, cardsCount, pynktMode);
	}

	/**
	 * Joins the levels with commas and no trailing comma, e.g. [2,0,1] becomes "2,0,1" and an
	 * empty list becomes "", then stores the string and currentLevel under the pynktMode keys.
	 */
	public static void setLevelMemory(Context context, LevelMemory levelMemory, boolean pynktMode) {
		Editor editor = context.getSharedPreferences(PREF_NAME, Activity.MODE_PRIVATE).edit();
		String levelString = "";
		for (int i = 0; i < levelMemory.levels.size(); i++) {
			int k = levelMemory.levels.get(i);
			if(i != levelMemory.levels.size() - 1){
				levelString += k + ",";
			} else {
				levelString += k;
			}
		}
		if (pynktMode) {
			editor.putString("level_memory_pynkt", levelString);
			editor.putInt("current_level_pynkt", levelMemory.currentLevel);
		} else {
			editor.putString("level_memory", levelString);
			editor.putInt("current_level", levelMemory.currentLevel);
		}
		editor.commit();
	}

	/**
	 * Same join as setLevelMemory plus the position, e.g. "2,0,1 current_level = 0"; nothing is
	 * stored.
	 */
	public static String getLogLevelMemory(Context context, LevelMemory levelMemory) {
		String levelString = "";
		for (int i = 0; i < levelMemory.levels.size(); i++) {
			int k = levelMemory.levels.get(i);
			if(i != levelMemory.levels.size() - 1){
				levelString += k + ",";
			} else {
				levelString += k;
			}
		}
		return levelString + " current_level = " + levelMemory.currentLevel;
	}

	/**
	 * One key per widget id, e.g. "widget_theme_position7"; 0 when unset.
	 */
	public static int getWidgetThemePosition(Context context,  int appWidgetId) {
		return context.getSharedPreferences(PREF_NAME, Activity.MODE_PRIVATE)
				.getInt("widget_theme_position" + appWidgetId, 0);
	}
	
	public static void setWidgetThemePosition(Context context, int value, int appWidgetId) {
		Editor editor = context.getSharedPreferences(PREF_NAME, Activity.MODE_PRIVATE).edit();
		editor.putInt("widget_theme_position" + appWidgetId, value);
		editor.commit();
	}
	
	public static int getCardCount(Context context) {
		return context.getSharedPreferences(PREF_NAME, Activity.MODE_PRIVATE)
				.getInt("card_count", 0);
	}
	
	public static void setCardCount(Context context, int value) {
		Editor editor = context.getSharedPreferences(PREF_NAME, Activity.MODE_PRIVATE).edit();
		editor.putInt("card_count", value);
		editor.commit();
	}
	
	/**
	 * Reads the count and writes count + 1 as two separate steps.
	 */
	public static void addCardCount(Context context) {
		int i = getCardCount(context);
		setCardCount(context, i + 1);
	}


	public static int getErrorCount(Context context) {
		return context.getSharedPreferences(PREF_NAME, Activity.MODE_PRIVATE)
				.getInt("error_count", 0);
	}

	public static void setErrorCount(Context context, int value) {
		Editor editor = context.getSharedPreferences(PREF_NAME, Activity.MODE_PRIVATE).edit();
		editor.putInt("error_count", value);
		editor.commit();
	}

	public static void addErrorCount(Context context) {
		int i = getErrorCount(context);
		setErrorCount(context, i + 1);
	}

	public static int getQuestionAnsweredCount(Context context) {
		return context.getSharedPreferences(PREF_NAME, Activity.MODE_PRIVATE)
				.getInt("question_answered_count", 0);
	}

	/**
	 * Stores the incremented count, logs it and returns it: a stored 4 becomes 5, the logged value
	 * is "5" and 5 is returned. The log call runs before the commit.
	 */
	public static int addCardAnsweredCount(Context context) {
		int count = getCardAnsweredCount(context);
		Editor editor = context.getSharedPreferences(PREF_NAME, Activity.MODE_PRIVATE).edit();
		editor.putInt("card_answered_count", count + 1);
		TestDeviceUtils.logEvent("CardAnsweredCount", "" + (count + 1) );
		editor.commit();
		return count + 1;
	}

	public static int getCardAnsweredCount(Context context) {
		return context.getSharedPreferences(PREF_NAME, Activity.MODE_PRIVATE)
				.getInt("card_answered_count", 0);
	}

	/**
	 * Same increment as addCardAnsweredCount but without logging.
	 */
	public static int addQuestionAnsweredCount(Context context) {
		int count = getQuestionAnsweredCount(context);
		Editor editor = context.getSharedPreferences(PREF_NAME, Activity.MODE_PRIVATE).edit();
		editor.putInt("question_answered_count", count + 1);
		editor.commit();
		return count + 1;
	}

	public static void addQuestionAnsweredRight(Context context) {
		int i = getQuestionAnsweredRight(context);
		Editor editor = context.getSharedPreferences(PREF_NAME, Activity.MODE_PRIVATE).edit();
		editor.putInt("question_answered_right", i + 1);
		editor.commit();
	}

	public static int getQuestionAnsweredRight(Context context) {
		return context.getSharedPreferences(PREF_NAME, Activity.MODE_PRIVATE)
				.getInt("question_answered_right", 0);
	}

	/**
	 * Per-question key "question_status" + i. Defaults to QUESTION_STATUS_NOT_ANSWERED.
	 */
	public static int getQuestionStatus(Context context,  int i) {
		return context.getSharedPreferences(PREF_NAME, Activity.MODE_PRIVATE)
				.getInt("question_status" + i, QUESTION_STATUS_NOT_ANSWERED);
	}

	public static void setQuestionStatus(Context context, int i, int value) {
		Editor editor = context.getSharedPreferences(PREF_NAME, Activity.MODE_PRIVATE).edit();
		editor.putInt("question_status" + i, value);
		editor.commit();
	}

	/**
	 * -1 means no answer was stored for question i.
	 */
	public static int getUserAnswer(Context context,  int i) {
		return context.getSharedPreferences(PREF_NAME, Activity.MODE_PRIVATE)
				.getInt("user_answer" + i, -1);
	}

	public static void setUserAnswer(Context context, int i, int value) {
		Editor editor = context.getSharedPreferences(PREF_NAME, Activity.MODE_PRIVATE).edit();
		editor.putInt("user_answer" + i, value);
		editor.commit();
	}

	public static String getCurrentThemePath(Context context) {
		return context.getSharedPreferences(PREF_NAME, Activity.MODE_PRIVATE)
				.getString("current_theme_path", null);
	}

	public static void setCurrentThemePath(Context context, String path) {
		Editor editor = context.getSharedPreferences(PREF_NAME, Activity.MODE_PRIVATE).edit();
		editor.putString("current_theme_path", path);
		editor.commit();
	}

	/**
	 * Defaults to true, so data counts as needing a clear until setNeedClearQuestionData(false) is
	 * called.
	 */
	public static boolean isNeedClearQuestionData(Context context) {
		return context.getSharedPreferences(PREF_NAME, Activity.MODE_PRIVATE)
				.getBoolean("need_clear_data", true);
	}

	public static void setNeedClearQuestionData(Context context, boolean value) {
		Editor editor = context.getSharedPreferences(PREF_NAME, Activity.MODE_PRIVATE).edit();
		editor.putBoolean("need_clear_data", value);
		editor.commit();
	}

	/**
	 * Used only by the instance methods below; the static methods take their own Context.
	 */
	private Context context;
	public Settings(Context context){
		this.context = context;		
	}

	// uid
	public String getStateUID() {	      
		// Uses key "uid", not the "user_uid" used by MixPanel. The first call stores the device
		// name followed directly by a random UUID, and later calls return that stored value.
		SharedPreferences pref = context.getSharedPreferences(PREF_NAME,
				Activity.MODE_PRIVATE);
		String id = pref.getString("uid", null);
		if (id == null) {
			id = getDeviceName() + UUID.randomUUID().toString();
		}
		Editor ed = pref.edit();	       
		ed.putString("uid", id);
		ed.commit();          
		return id;    
	}

	/**
	 * Avoids repeating the maker: with manufacturer "abc" and model "abc Phone" it returns "Abc
	 * Phone", with model "Z9" it returns "Abc Z9". The prefix test is case-sensitive.
	 */
	private static String getDeviceName() {
		String manufacturer = Build.MANUFACTURER;
		String model = Build.MODEL;
		if (model.startsWith(manufacturer)) {
			return capitalize(model);
		} else {
			return capitalize(manufacturer) + " " + model;
		}
	}
	/**
	 * Uppercases the first letter at the start and after each whitespace; non-letters keep the
	 * flag set, so "1st one" becomes "1St One". Null or empty input is returned unchanged.
	 */
	private static String capitalize(String s) {
		if (TextUtils.isEmpty(s)) {
			return s;
		}
		char[] arr = s.toCharArray();
		boolean capitalizeNext = true;
		String phrase = "";
		for (char c : arr) {
			if (capitalizeNext && Character.isLetter(c)) {
				phrase += Character.toUpperCase(c);
				capitalizeNext = false;
				continue;
			} else if (Character.isWhitespace(c)) {
				capitalizeNext = true;
			}
			phrase += c;
		}
		return phrase;
	}

	// keepScreenOn
	public boolean isKeepScreenOn() {
		// Defaults to false when never set.
		return context.getSharedPreferences(PREF_NAME, Activity.MODE_PRIVATE)
				.getBoolean("keep_screen_on", false);
	}

	public void setKeepScreen(boolean value) {
		Editor editor = context.getSharedPreferences(PREF_NAME,
				Activity.MODE_PRIVATE).edit();
		editor.putBoolean("keep_screen_on", value);
		editor.commit();
	}

	/**
	 * Defaults to ORIENTATION_AUTO.
	 */
	public int getOrientation() {
		return context.getSharedPreferences(PREF_NAME, Activity.MODE_PRIVATE)
				.getInt("orientation", ORIENTATION_AUTO);
	}

	public void setOrientation(int value) {
		Editor editor = context.getSharedPreferences(PREF_NAME,
				Activity.MODE_PRIVATE).edit();
		editor.putInt("orientation", value);
		editor.commit();
	}

	/**
	 * Each of install_date and install_version is written only while still empty. If either was
	 * missing, install, hour and locale events are logged, and a "Country" event is sent on
	 * non-test devices. When only the version was missing, textDate and hour stay "", so "install"
	 * is logged as " " plus the version.
	 */
	public void setInstallDateAndVersion() {
		boolean needLogEvent = false;
		SharedPreferences pref = context.getSharedPreferences(PREF_NAME,
				Activity.MODE_PRIVATE);
		String date = pref.getString("install_date", "");
		String version = pref.getString("install_version", "");
		String newVersion = "";
		String textDate = "";
		String hour = "";
		if (date.equals("")) {
			needLogEvent = true;
			Editor ed = pref.edit();
			Date myDate = new Date();
			// Uses the default locale and time zone; install_date_millis keeps the exact instant
			// beside this text.
			SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.yyyy.HH:mm");
			textDate = sdf.format(myDate);
			ed.putString("install_date", textDate);
			ed.putLong("install_date_millis", myDate.getTime());
			ed.commit();
			// The hour is set only on this branch; otherwise it stays "".
			sdf = new SimpleDateFormat("HH");
			hour = sdf.format(myDate);
		}
		if (version.equals("")) {
			needLogEvent = true;
			// First start after install
			try {
				Editor ed = pref.edit();				

				// On NameNotFoundException install_version stays empty, so the next call tries
				// again and sends the install events again.
				PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
				newVersion = pInfo.versionName;
				ed.putString("install_version", newVersion);
				ed.commit();

				TestDeviceUtils.logEvent("installVersion", newVersion);
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}			

		} 

		if (needLogEvent) {
			TestDeviceUtils.logEvent("install", textDate + " " + newVersion);
			TestDeviceUtils.logEvent("installHour", hour);
			Locale locale = context.getResources().getConfiguration().locale;
			// Locale text such as "en_US".
			TestDeviceUtils.logEvent("installLocale", locale.toString());
			// MixPanel also checks its own resource flag before sending.
			if (!TestDeviceUtils.isTestDevice(context)) {
				MixPanel mixPanel = new MixPanel(context);
				mixPanel.postValue("Country", "code_lang", locale.toString());
			}
		}

	}


}
