/*
 * Shows other apps two per row, built from the string-array resources recommended1, recommended2,
 * and so on. Each array holds "key=value" lines that are parsed into a RecommendedInfo. Tapping an
 * icon logs the event and opens that app's store page, found through the package name stored in
 * the view tag. The device language decides whether the name field or the name_en field is shown.
 * A TestDeviceUtils session opens in onStart and closes in onStop.
 */
package world.easysolution.russiangrammar;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import world.easysolution.engine.TestDeviceUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class RecommendedActivity extends Activity implements OnClickListener {

	/**
	 * Holds the entries that pass the filter, padded to an even length before the rows are built.
	 */
	private List<RecommendedInfo> infoList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		infoList = new ArrayList<RecommendedInfo>();

		int id = 1, i = 1;
		// The scan stops at the first missing index, because getIdentifier then returns 0; if
		// recommended4 is missing, recommended5 is never read.
		while (id != 0) {
			id = getResources().getIdentifier("recommended" + i++, "array", getPackageName());
			if (id != 0) {
				String[] arr = getResources().getStringArray(id);
				RecommendedInfo info = new RecommendedInfo();
				for (int j = 0; j < arr.length; j++) {

					// Lines matching none of the four prefixes are ignored, and a later line with
					// the same key overwrites an earlier one.
					if (arr[j].startsWith("name=")) {
						info.name = arr[j].replace("name=", "");
					}
					if (arr[j].startsWith("name_en=")) {
						info.nameEN = arr[j].replace("name_en=", "");
					}
					if (arr[j].startsWith("package=")) {
						info.packageName = arr[j].replace("package=", "");
					}
					if (arr[j].startsWith("drawable=")) {
						info.drawableName = arr[j].replace("drawable=", "");
						// drawableRes stays 0 when no drawable has that name, and such an entry is
						// dropped below.
						info.drawableRes = getResources().getIdentifier(info.drawableName, "drawable", getPackageName());
					}
				}
				// An entry is kept only if it has a name_en value or the language is ru or uk, and
				// only if its icon resolved.
				if (info.nameEN != null || isRusLang()) {
					if (info.drawableRes != 0)
						infoList.add(info);
				}
			}
		}
		setContentView(R.layout.activity_recommended);
		ViewGroup rootView = (ViewGroup) findViewById(R.id.rootView);

		// An odd count gets an empty entry: 3 entries become 4, which makes two rows with the last
		// slot hidden.
		if (infoList.size() % 2 != 0) {
			infoList.add(new RecommendedInfo());
		}

		for (int counter = 0; counter < infoList.size(); counter += 2) {

			RecommendedInfo info1 = infoList.get(counter);
			RecommendedInfo info2 = infoList.get(counter + 1);

			View recommendedItems = getLayoutInflater().inflate(R.layout.recommend_items, null);
			ImageView ivRecommended1 = (ImageView) recommendedItems.findViewById(R.id.ivRecomended1);
			ImageView ivRecommended2 = (ImageView) recommendedItems.findViewById(R.id.ivRecomended2);

			TextView tvRecommended1 = (TextView) recommendedItems.findViewById(R.id.tvRecommended1);
			TextView tvRecommended2 = (TextView) recommendedItems.findViewById(R.id.tvRecommended2);

			// A slot is filled only when name is set; the tag holds the package name that onClick
			// reads.
			if (info1.name != null) {
				ivRecommended1.setImageResource(info1.drawableRes);
				ivRecommended1.setOnClickListener(this);
				ivRecommended1.setTag(info1.packageName);
				if (isRusLang())
					tvRecommended1.setText(info1.name);
				else
					tvRecommended1.setText(info1.nameEN);
			} else {
				// INVISIBLE keeps the empty slot's space, so a lone icon stays in its column.
				ivRecommended1.setVisibility(View.INVISIBLE);
				tvRecommended1.setVisibility(View.INVISIBLE);
			}

			if (info2.name != null) {
				ivRecommended2.setImageResource(info2.drawableRes);
				ivRecommended2.setOnClickListener(this);
				ivRecommended2.setTag(info2.packageName);
				if (isRusLang())
					tvRecommended2.setText(info2.name);
				else
					tvRecommended2.setText(info2.nameEN);
			} else {
				ivRecommended2.setVisibility(View.INVISIBLE);
				tvRecommended2.setVisibility(View.INVISIBLE);
			}

			rootView.addView(recommendedItems);
		}

	}

	/**
	 * Returns true for the language codes "ru" and "uk", which select the name field instead of
	 * name_en.
	 */
	private boolean isRusLang() {
		Locale current = getResources().getConfiguration().locale;
		String lang = current.getLanguage();

		return (lang.equals("ru") || lang.equals("uk"));

	}

	@Override
	public void onClick(View v) {
		// Only filled slots get this listener, and each of them has a tag, so getTag is set here.
		TestDeviceUtils.logEvent("goToRecommendedApp", v.getTag().toString());
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(Uri.parse("market://details?id=" + v.getTag().toString()));
		startActivity(intent);
	}

	@Override
	protected void onStart() {
		super.onStart();
		TestDeviceUtils.onStartSession(this);
		TestDeviceUtils.logEvent("RecommendedActivity onStart");
	}

	@Override
	protected void onStop() {
		super.onStop();
		TestDeviceUtils.logEvent("RecommendedActivity onStop");
		TestDeviceUtils.onEndSession(this);
	}

}
