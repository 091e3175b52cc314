/*
 * Reads and writes app state in the private "settings" SharedPreferences file, the same file
 * MixPanel uses for its id. Static helpers keep a shuffled level order and position under one of
 * two key sets chosen by isPynkt. They also keep counters for cards, errors and answers, a status
 * and answer per question, theme choices per widget, a theme path and a clear-data flag. Every
 * write is committed synchronously. An instance bound to a Context handles a device-tagged uid,
 * the screen-on and orientation options, and first-run install logging through TestDeviceUtils and
 * MixPanel.
 */
package world.easysolution.russiangrammar.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import world.easysolution.engine.TestDeviceUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

public class Settings {
	private Context context;
	private static final String PREF_NAME = "settings";
	
	/**
	 * Values stored under "question_status" plus the question number; NOT_ANSWERED is also what
	 * reads back when nothing was saved.
	 */
	public static final int QUESTION_STATUS_NOT_ANSWERED = 0;
	public static final int QUESTION_STATUS_RIGHT_ANSWER = 1;
	public static final int QUESTION_STATUS_WRONG_ANSWER = 2;

	
	/**
	 * Returns the saved order when one exists; otherwise it builds, saves and returns a fresh
	 * shuffle of 0..size-1 with currentLevel -1. size is read only in the fresh case, so a saved
	 * list keeps its old length even if size changes. With size 0 the list is empty and saves as
	 * "", so each later call generates again.
	 */
	public static LevelMemory getLevelMemory(Context context, int size, boolean isPynkt) {
		SharedPreferences sPref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    	String message = "";
    	int lvl = 0;
    	if(isPynkt) {
    		message = sPref.getString("level_memory_pynkt", null);
    		lvl = sPref.getInt("current_level_pynkt", 0);
    	} else {
			message = sPref.getString("level_memory", null);
			lvl = sPref.getInt("current_level", 0);
    	}
		
		LevelMemory levelMemory = new LevelMemory();
		
		if(message == null || message.equals("")) {
			// generate new list
			for(int i = 0; i < size; ++i) {
				levelMemory.levels.add(i);
			}
			// randomize
			Random rand = new Random();
			// Shuffles by 2*size swaps of two random positions, which may be the same position.
			// For size 3 that is 6 swaps, and the result is still a permutation of 0, 1 and 2.
			for(int i = 0; i < size * 2; ++i) {
				int i1 = rand.nextInt(size);
				int i2 = rand.nextInt(size);
				
				int temp = levelMemory.levels.get(i1);
				levelMemory.levels.set(i1, levelMemory.levels.get(i2));
				levelMemory.levels.set(i2, temp);
			}
			// -1 means no level of the new order has been started. It is saved with the list, so
			// the next load reads -1 back rather than the default 0.
			levelMemory.currentLevel = -1;
			setLevelMemory(context, levelMemory, isPynkt);
		} else {
			// Parses the comma form written by setLevelMemory, e.g. "2,0,1" gives [2, 0, 1].
			// Entries that are not integers are dropped without notice.
			String[] messageSplit = message.split(",");
			for(int i = 0; i < messageSplit.length; ++i) {
				try {
					int j = Integer.parseInt(messageSplit[i]);						
					levelMemory.levels.add(j);
				} catch(NumberFormatException nfe) { }			
			}
			// The saved position is used as stored, without checking it against the list length; a
			// missing key reads as 0.
			levelMemory.currentLevel = lvl;
		}
		     	
    	return levelMemory;

	}
	
	/**
	 * Blanks the saved list and writes position 0, then calls getLevelMemory. That call sees the
	 * empty string, and the new shuffle it saves with currentLevel -1 overwrites the 0 just
	 * written.
	 */
	public static LevelMemory resetLevelMemory(Context context, int size, boolean isPynkt) {		
		SharedPreferences sPref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
		
		SharedPreferences.Editor ed = sPref.edit();				
		if(isPynkt) {
			ed.putString("level_memory_pynkt", "");
			ed.putInt("current_level_pynkt", 0);
		} else {
			ed.putString("level_memory", "");
			ed.putInt("current_level", 0);
		}
    	
		ed.commit();
		
		return getLevelMemory(context, size, isPynkt);
	}
	
	/**
	 * Joins the levels with commas and no trailing comma, e.g. [2, 0, 1] becomes "2,0,1". An empty
	 * list stores "", which getLevelMemory treats as nothing saved.
	 */
	public static void setLevelMemory(Context context, LevelMemory levelMemory, boolean isPynkt) {
		SharedPreferences sPref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor ed = sPref.edit();	
		String message = "";
		for(int i = 0; i < levelMemory.levels.size(); ++i) {			
			int l = levelMemory.levels.get(i);
			if(!(i == levelMemory.levels.size()-1))
				message += l + ",";
			else message += l;
		}
		if(isPynkt) {
			ed.putString("level_memory_pynkt", message);
			ed.putInt("current_level_pynkt", levelMemory.currentLevel);
		} else {
			ed.putString("level_memory", message);
			ed.putInt("current_level", levelMemory.currentLevel);			
		}		
		ed.commit();
	}
	
	/**
	 * Builds the same comma list as setLevelMemory plus the position, e.g. "2,0,1 current_level =
	 * 1", without touching preferences.
	 */
	public static String getLogLevelMemory(Context context, LevelMemory levelMemory) {
		String message = "";
		for(int i = 0; i < levelMemory.levels.size(); ++i) {			
			int l = levelMemory.levels.get(i);
			if(!(i == levelMemory.levels.size()-1))
				message += l + ",";
			else message += l;
		}
		message += " current_level = " + levelMemory.currentLevel;
		return message;
	}
	
	/**
	 * Each widget has its own key, "widget_theme_position" followed by the widget id; an id never
	 * set reads as 0.
	 */
	public static int getWidgetThemePosition(Context context, int widgetId) {		
		SharedPreferences sPref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);		
		return sPref.getInt("widget_theme_position" + widgetId, 0);
	}
	
	public static void setWidgetThemePosition(Context context, int position, int widgetId) {		

		SharedPreferences sPref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);	
		SharedPreferences.Editor ed = sPref.edit();	
		ed.putInt("widget_theme_position" + widgetId, position);				
		ed.commit();
	}
	
	public static int getCardCount(Context context) {		
		SharedPreferences sPref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);		
		return sPref.getInt("card_count", 0);
	}
	
	public static void setCardCount(Context context, int count) {		
		SharedPreferences sPref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);	
		SharedPreferences.Editor ed = sPref.edit();	
		ed.putInt("card_count", count);				
		ed.commit();
	}
	
	/**
	 * Read then write: a missing count starts from 0, so the first call stores 1.
	 */
	public static void addCardCount(Context context) {
		int count = getCardCount(context);
		setCardCount(context, ++count);
	}
	
	public static int getErrorCount(Context context) {		
		SharedPreferences sPref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);		
		return sPref.getInt("error_count", 0);
	}
	
	public static void setErrorCount(Context context, int count) {		
		SharedPreferences sPref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);	
		SharedPreferences.Editor ed = sPref.edit();	
		ed.putInt("error_count", count);				
		ed.commit();
	}
	
	/**
	 * Same pattern as addCardCount, on the "error_count" key.
	 */
	public static void addErrorCount(Context context) {
		int count = getErrorCount(context);
		setErrorCount(context, ++count);
	}
	
	public static int getQuestionAnsweredCount(Context context) {		
		SharedPreferences sPref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);		
		return sPref.getInt("question_answered_count", 0);
	}
	
	/**
	 * This stores the new total, logs it as an event before the commit, and returns it. Example:
	 * stored 4 gives 5.
	 */
	public static int addCardAnsweredCount(Context context) {
		int count = getCardAnsweredCount(context);
		SharedPreferences sPref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor ed = sPref.edit();		
		ed.putInt("card_answered_count", count+1);		
		TestDeviceUtils.logEvent("CardAnsweredCount", String.valueOf(count+1));

		ed.commit();	
		// Returns the value that was just stored and logged.
		return ++count;
	}
	
	public static int getCardAnsweredCount(Context context) {		
		SharedPreferences sPref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);		
		return sPref.getInt("card_answered_count", 0);
	}
	
	/**
	 * Returns the new total, so the first call on a fresh install returns 1.
	 */
	public static int addQuestionAnsweredCount(Context context) {
		int count = getQuestionAnsweredCount(context);
		SharedPreferences sPref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor ed = sPref.edit();		
		ed.putInt("question_answered_count", count+1);				
		ed.commit();		
		return ++count;
	}
	
	/**
	 * Unlike addQuestionAnsweredCount this returns nothing; read the total with
	 * getQuestionAnsweredRight.
	 */
	public static void addQuestionAnsweredRight(Context context) {
		int count = getQuestionAnsweredRight(context);
		SharedPreferences sPref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor ed = sPref.edit();		
		ed.putInt("question_answered_right", count+1);		
		ed.commit();		
	}
	
	public static int getQuestionAnsweredRight(Context context) {		
		SharedPreferences sPref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);		
		return sPref.getInt("question_answered_right", 0);		
	}
	
	public static int getQuestionStatus(Context context, int number) {		
		SharedPreferences sPref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);		
		return sPref.getInt("question_status" + number, QUESTION_STATUS_NOT_ANSWERED);
	}
	
	public static void setQuestionStatus(Context context, int number, int status) {		
		SharedPreferences sPref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);	
		SharedPreferences.Editor ed = sPref.edit();	
		ed.putInt("question_status" + number, status);				
		ed.commit();
	}
	
	/**
	 * An unset answer reads as -1, which keeps it apart from a stored 0.
	 */
	public static int getUserAnswer(Context context, int number) {		
		SharedPreferences sPref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);		
		return sPref.getInt("user_answer" + number, -1);
	}
	
	public static void setUserAnswer(Context context, int number, int answer) {		
		SharedPreferences sPref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);	
		SharedPreferences.Editor ed = sPref.edit();	
		ed.putInt("user_answer" + number, answer);				
		ed.commit();
	}
	
	/**
	 * Null until setCurrentThemePath has stored a path.
	 */
	public static String getCurrentThemePath(Context context) {		
		SharedPreferences sPref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);		
		return sPref.getString("current_theme_path", null);
	}
	
	public static void setCurrentThemePath(Context context, String path) {		
		SharedPreferences sPref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);	
		SharedPreferences.Editor ed = sPref.edit();	
		ed.putString("current_theme_path", path);				
		ed.commit();
	}
	
	/**
	 * Defaults to true, so a fresh install reports that question data needs clearing until false
	 * is stored.
	 */
	public static boolean isNeedClearQuestionData(Context context) {		
		SharedPreferences sPref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);		
		return sPref.getBoolean("need_clear_data", true);
	}
	
	public static void setNeedClearQuestionData(Context context, boolean value) {		
		SharedPreferences sPref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);	
		SharedPreferences.Editor ed = sPref.edit();	
		ed.putBoolean("need_clear_data", value);				
		ed.commit();
	}
	
	/**
	 * The instance methods below use this Context for preferences, resources and package info; the
	 * static helpers take a Context on each call instead.
	 */
	public Settings(Context context) {
		this.context = context;
	}
	
    /**
     * Kept under "uid", separate from MixPanel's "user_uid". The new value is the device name
     * directly followed by a random UUID, with no separator. Once stored it is reused, and each
     * call rewrites it unchanged.
     */
    public String getStateUID() {
    	SharedPreferences sPref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    	String value = sPref.getString("uid", null);
    	if (value==null) {
    		value = getDeviceName() + java.util.UUID.randomUUID().toString();
    	}
    	
    	SharedPreferences.Editor ed = sPref.edit();
    	ed.putString("uid", value);
    	ed.commit();
	
    	return value;
    	
	 }
    /**
     * Avoids repeating the maker when the model already starts with it: manufacturer "abc" with
     * model "abc 5" gives "Abc 5", while model "Z5" gives "Abc Z5". The prefix check is
     * case-sensitive.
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
     * Upper-cases the first letter at the start and the first letter after each whitespace. "ab
     * 2c" gives "Ab 2C", because a digit does not end the wait for a letter. Null or empty input
     * is returned as is.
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
    
    public boolean isKeepScreenOn() {
    	SharedPreferences sPref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);		
    	return sPref.getBoolean("keep_screen_on", false);
    }
    
    public void setKeepScreen(boolean value) {
    	SharedPreferences sPref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);	
    	SharedPreferences.Editor ed = sPref.edit();	
		ed.putBoolean("keep_screen_on", value);			
		ed.commit();
    }
    
    /**
     * Returns one of the ORIENTATION_ constants, or ORIENTATION_AUTO when nothing is stored;
     * setOrientation stores any int without checking it.
     */
    public int getOrientation() {
    	SharedPreferences sPref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);		
    	return sPref.getInt("orientation", ORIENTATION_AUTO);
    }
    
    public static final int ORIENTATION_AUTO = 0;
    public static final int ORIENTATION_PORTRAIT = 1;
    public static final int ORIENTATION_LANDSCAPE = 2;

    
    public void setOrientation(int value) {
    	SharedPreferences sPref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);	
    	SharedPreferences.Editor ed = sPref.edit();	
		ed.putInt("orientation", value);			
		ed.commit();
    }
    
    /**
     * Date and version are each written only while their stored value is empty. Once both are
     * stored, a call writes and logs nothing. The install, hour and locale events fire only on a
     * call where at least one of them was missing.
     */
    public void setInstallDateAndVersion() {
    	SharedPreferences sPref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    	String valueDate = sPref.getString("install_date", "");    	
    	String valueVersion = sPref.getString("install_version", "");
    	String version = "";
    	String date = "";
    	String installHour = "";
    	boolean needToEvent = false;
    	
    	if (valueDate.equals("")) {
    		SharedPreferences.Editor ed = sPref.edit();    	
    		Date d = new Date();
    		// Pattern is day.month.year.hour:minute in the default time zone; the raw epoch
    		// milliseconds are stored next to it under install_date_millis.
    		DateFormat df = new SimpleDateFormat("dd.MM.yyyy.HH:mm");
    		date = df.format(d);
    		
    		ed.putString("install_date", date);
    		ed.putLong("install_date_millis", d.getTime());
    		ed.commit();
    		
    		// HOUR
    		DateFormat dfHour = new SimpleDateFormat("HH");
    		// Two-digit hour from 00 to 23, taken from the same Date as the stored install date.
    		installHour = dfHour.format(d);
    		
    		needToEvent = true;
    		
    	} 
    	
    	if (valueVersion.equals("")) {
    		try {
    			SharedPreferences.Editor ed = sPref.edit();    	
    			
    			PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
    			version = pInfo.versionName;
    			ed.putString("install_version", version);
    			ed.commit();
    			
    			TestDeviceUtils.logEvent("installVersion", version);
    		} catch (PackageManager.NameNotFoundException e) {
    			// If the lookup fails the version stays empty and is not stored, so the next call
    			// tries again, and needToEvent is still set below.
    			e.printStackTrace();
    		}
    		
    		needToEvent = true;
    	}
    	
    	if(needToEvent) {
    		// When only the version was new, date is empty: the event text is a space followed by
    		// the version, and installHour is an empty string.
    		TestDeviceUtils.logEvent("install", date + " " + version);
    		TestDeviceUtils.logEvent("installHour", installHour);
			
			// Configuration.locale prints as language and country joined by an underscore, e.g.
			// "en_US".
			Locale current = context.getResources().getConfiguration().locale;
			TestDeviceUtils.logEvent("installLocale", current.toString());
			
			// Mixpanel gets the locale only on devices that TestDeviceUtils does not mark as test
			// devices.
			if(!TestDeviceUtils.isTestDevice(context)) {	
				MixPanel mixPanel = new MixPanel(context);
				mixPanel.postValue("Country", "code_lang", current.toString());
			}
    	}
     	
    }
}
