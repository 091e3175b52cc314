/*
 * Fills the about screen with the name from the app_name string and a version line read from the
 * installed package.
 */
package world.easysolution.russiangrammar;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

/**
 * Shows the app's name and the version from its package.
 */
public class AboutActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about);

		TextView tvAppName = (TextView) findViewById(R.id.tvAppName);
		tvAppName.setText(R.string.app_name);

		TextView tvAppVersion = (TextView) findViewById(R.id.tvAppVersion);
		try {
			// Looks up this app's own package with no flags; the line becomes the version string,
			// a space and versionName, such as "Версия 1.0".
			PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
			tvAppVersion.setText(getString(R.string.version) + " " + pInfo.versionName);
		} catch (PackageManager.NameNotFoundException e) {
			// If the lookup fails, only the stack trace is printed and tvAppVersion keeps its
			// layout text.
			e.printStackTrace();
		}
	}
}
