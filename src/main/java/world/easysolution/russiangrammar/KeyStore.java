/*
 * Keeps unlock flags in the private SharedPreferences file "keystore": a global "key" flag, a
 * "debug" flag, and one "bonus" plus number flag for each bonus. isKeyUnblocked also treats a
 * package name containing "full" as unlocked, and isBonusUnblocked returns true for every bonus
 * once that holds. The setters save with commit, which writes synchronously before returning.
 */
package world.easysolution.russiangrammar;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

public class KeyStore {
	/**
	 * Stored under the preference name "bonus1000".
	 */
	public static final int BONUS_PYNLTYACIJA = 1000;
	
	public static boolean isFullVersion(Context context) {
		boolean fullVersion = context.getPackageName().contains("full");
		return fullVersion;
	}
	
	public static boolean isKeyUnblocked(Context context) {
		SharedPreferences sPref = context.getSharedPreferences("keystore", Context.MODE_PRIVATE);
		boolean key_value = sPref.getBoolean("key", false);
		if (key_value) return true;

		
		// Checked after the stored flag, so a full build counts as unlocked even when "key" is
		// false or missing.
		boolean fullVersion = isFullVersion(context);
		if (fullVersion) return true;
		
		return key_value;
	}
	
	public static void setKeyStatus(Context context, boolean isKeyUnblocked) {
		SharedPreferences sPref = context.getSharedPreferences("keystore", Context.MODE_PRIVATE);
		Editor ed = sPref.edit();
		ed.putBoolean("key", isKeyUnblocked);
		ed.commit();
	}
	
	public static void setDebugStatus(Context context, boolean isDebug) {
		SharedPreferences sPref = context.getSharedPreferences("keystore", Context.MODE_PRIVATE);
		Editor ed = sPref.edit();
		ed.putBoolean("debug", isDebug);
		ed.commit();
	}
	
	public static boolean isDebug(Context context) {
		SharedPreferences sPref = context.getSharedPreferences("keystore", Context.MODE_PRIVATE);
		boolean debug = sPref.getBoolean("debug", false);
		return debug;
	}
	
	public static boolean isBonusUnblocked(Context context, int bonusNumber) {
		if (isKeyUnblocked(context))
			return true;

		SharedPreferences sPref = context.getSharedPreferences("keystore", Context.MODE_PRIVATE);
		boolean bonus_value = sPref.getBoolean("bonus"+bonusNumber, false);
		if (bonus_value) return true;
		return bonus_value;
	}

	public static void setBonusStatus(Context context, int bonusNumber, boolean isBonusUnblocked) {
		SharedPreferences sPref = context.getSharedPreferences("keystore", Context.MODE_PRIVATE);
		Editor ed = sPref.edit();
		ed.putBoolean("bonus"+bonusNumber, isBonusUnblocked);
		ed.commit();
	}
	

}
