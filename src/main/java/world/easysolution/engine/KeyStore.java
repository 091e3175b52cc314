/*
 * Stores unlock and debug flags as booleans in the private "keystore" shared preferences. Each
 * getter reads a fresh preferences handle, and each setter writes one key with a synchronous
 * commit. A build whose package name marks it as full counts as unlocked without any stored flag,
 * and that unlock in turn covers every bonus.
 */
package world.easysolution.engine;

import android.content.Context;
import android.content.SharedPreferences;

public class KeyStore {

	// *******************************************************
	// Constants
	// *******************************************************

	static final public int BONUS_PYNLTYACIJA = 1000;

	// *******************************************************
	// Public
	// *******************************************************

	public static boolean isKeyUnblocked(Context context) {
		// Mode 0 is Context.MODE_PRIVATE; a missing key reads as false.
		SharedPreferences sharedPref = context.getSharedPreferences("keystore", 0);
		boolean result = sharedPref.getBoolean("key", false);
		if (result) {
			return true;
		}
		// Falls through to the package-name test, so a full build reports unlocked even with no
		// stored key.
		return isFullVersion(context);
	}

	public static void setKeyStatus(Context context, boolean bKeyUnblocked) {
		SharedPreferences sharedPref = context.getSharedPreferences("keystore", 0);
		SharedPreferences.Editor editor = sharedPref.edit();
		editor.putBoolean("key", bKeyUnblocked);
		// commit writes before returning, so a read that follows sees the new value.
		editor.commit();
	}

	public static boolean isDebug(Context context) {
		SharedPreferences sharedPref = context.getSharedPreferences("keystore", 0);
		boolean result = sharedPref.getBoolean("debug", false);
		return result;
	}

	public static void setDebugStatus(Context context, boolean bDebug) {
		SharedPreferences sharedPref = context.getSharedPreferences("keystore", 0);
		SharedPreferences.Editor editor = sharedPref.edit();
		editor.putBoolean("debug", bDebug);
		editor.commit();
	}

	/**
	 * The master key short-circuits the per-bonus check; otherwise the flag lives under "bonus"
	 * plus the number, so bonus 1000 is stored as "bonus1000".
	 */
	public static boolean isBonusUnblocked(Context context, int bonusNumber) {
		if (isKeyUnblocked(context)) {
			return true;
		}
		SharedPreferences sharedPref = context.getSharedPreferences("keystore", 0);
		boolean result = sharedPref.getBoolean("bonus" + bonusNumber, false);
		if (result) {
			return true;
		}
		return false;
	}

	public static void setBonusStatus(Context context, int bonusNumber, boolean bBonusUnblocked) {
		SharedPreferences sharedPref = context.getSharedPreferences("keystore", 0);
		SharedPreferences.Editor editor = sharedPref.edit();
		editor.putBoolean("bonus" + bonusNumber, bBonusUnblocked);
		editor.commit();
	}

	// *******************************************************
	// Functions
	// *******************************************************

	public static boolean isFullVersion(Context context) {
		// Any package name containing "full" anywhere counts, not only one ending in it.
		if (context.getPackageName().contains("full")) {
			return true;
		} else {
			return false;
		}
	}

}
