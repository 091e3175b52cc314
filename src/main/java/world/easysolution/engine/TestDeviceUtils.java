/*
 * Checks whether the device's ANDROID_ID appears in the testDevices string array and caches a
 * match in static fields. The session and event methods are the hooks that activities call around
 * their lifecycle.
 */
package world.easysolution.engine;

import android.content.Context;
import android.provider.Settings;
import android.util.Log;

import world.easysolution.russiangrammar.R;

public class TestDeviceUtils {

	private static boolean alreadyChecked = false;
	private static boolean isTestDevice = false;
	
	public static boolean isTestDevice(Context context) {
		// Only a match sets alreadyChecked, so on a non-test device the lookup repeats on every
		// call.
		if (alreadyChecked) return isTestDevice;
		String[] testDevices = context.getResources().getStringArray(R.array.testDevices);
		String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		isTestDevice = false; 
		for(int i=0; i<testDevices.length; i++) {
			if (id.equals(testDevices[i])) {
				alreadyChecked = true;
				isTestDevice = true;
				return isTestDevice;
			}
		}
		return isTestDevice; 
	}
	
	public static void onStartSession(Context context) {
		isTestDevice (context);
	}
	
	public static void onEndSession(Context context) {
	}
	
	public static void logEvent(String event, String param1, String param2) {
	}
	
	public static void logEvent(String event, String param) {
	}
	
	public static void logEvent(String event) {
	}
	
	/**
	 * Passing true marks the device as a test device for the rest of the process without checking
	 * the list.
	 */
	public static String LogAndroidId(Context context, boolean setTestDevice) {
		if (setTestDevice) {
			alreadyChecked = true;
			isTestDevice = true;
		}
		
		return LogAndroidId(context);
	}
	
	public static String LogAndroidId(Context context) {
		String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		// Writes the id to the log under the tag "test" so it can be copied into testDevices.
		Log.i("test", "androidId = " + androidId);
		return androidId;
	}
	
}
