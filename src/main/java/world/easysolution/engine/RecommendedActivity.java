/*
 * Shows other apps as a two-column grid of icons with captions; tapping an icon opens that app's
 * store page. onCreate reads numbered string-array resources into RecommendedInfo entries, filters
 * them by language and icon, pads the list to an even length, then inflates one row layout per
 * pair into the root view. The package name travels from the resource entry to the icon's tag and
 * from there to onClick.
 */
package world.easysolution.engine;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import world.easysolution.russiangrammar.R;

public class RecommendedActivity extends Activity implements View.OnClickListener {
	
	/**
	 * Entries in resource order; after padding, its size is even.
	 */
	private List<RecommendedInfo> infoList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		infoList = new ArrayList<>();
		int i = 1;
		int id = 1;		
		// Probes recommended1, recommended2, ... and stops at the first number with no array, so a
		// gap in the numbering hides every later entry.
		while (id != 0) {
			id = getResources().getIdentifier("recommended" + i, "array", getPackageName());
			if (id != 0) {
				String[] array = getResources().getStringArray(id);
				RecommendedInfo info = new RecommendedInfo();
				// Each array item is a "key=value" string; unknown keys are ignored, and a later
				// duplicate key overwrites an earlier one.
				for (int j = 0; j < array.length; j++) {
					if (array[j].startsWith("name=")) {
						info.name = array[j].replace("name=", "");
					}
					if (array[j].startsWith("name_en=")) {
						info.nameEN = array[j].replace("name_en=", "");
					}
					if (array[j].startsWith("package=")) {
						info.packageName = array[j].replace("package=", "");
					}
					if (array[j].startsWith("drawable=")) {
						info.drawableName = array[j].replace("drawable=", "");
						// The drawable is looked up by name; 0 means no such drawable exists.
						info.drawableRes = getResources().getIdentifier(info.drawableName, "drawable", getPackageName());
					}
				}
				// An entry needs an English name unless the device language is Russian or
				// Ukrainian, and it needs a resolved icon.
				if ( (info.nameEN != null || isRusLang()) && info.drawableRes != 0) {
					infoList.add(info);
				}
			}
			i++;
		}		
		
		setContentView(R.layout.activity_recommended);
		ViewGroup root = (ViewGroup) findViewById(R.id.rootView);
		
		// A blank entry with a null name fills the last slot; 3 entries become 4, giving two rows
		// with the last right cell empty.
		if (infoList.size() % 2 != 0 ) {
			infoList.add(new RecommendedInfo());
		}
		for (int j = 0; j < infoList.size(); j+=2 ) {
			RecommendedInfo info1 = infoList.get(j);
			RecommendedInfo info2 = infoList.get(j+1);
			View v = getLayoutInflater().inflate(R.layout.recommend_items, null);
			ImageView ivRecomended1 = (ImageView) v.findViewById(R.id.ivRecomended1);
			ImageView ivRecomended2 = (ImageView) v.findViewById(R.id.ivRecomended2);
			TextView tvRecommended1 = (TextView) v.findViewById(R.id.tvRecommended1);
			TextView tvRecommended2 = (TextView) v.findViewById(R.id.tvRecommended2);
			
			if (info1.name != null) {
				ivRecomended1.setImageResource(info1.drawableRes);
				ivRecomended1.setOnClickListener(this);
				ivRecomended1.setTag(info1.packageName);
				if (isRusLang()) {
					tvRecommended1.setText(info1.name);
				} else {
					tvRecommended1.setText(info1.nameEN);
				}
			} else {
				// INVISIBLE rather than GONE keeps the empty cell's space, so the left item stays
				// in its column.
				ivRecomended1.setVisibility(View.INVISIBLE);
				tvRecommended1.setVisibility(View.INVISIBLE);
			}

			if (info2.name != null) {
				ivRecomended2.setImageResource(info2.drawableRes);
				ivRecomended2.setOnClickListener(this);
				ivRecomended2.setTag(info2.packageName);
				if (isRusLang()) {
					tvRecommended2.setText(info2.name);
				} else {
					tvRecommended2.setText(info2.nameEN);
				}
			} else {
				ivRecomended2.setVisibility(View.INVISIBLE);
				tvRecommended2.setVisibility(View.INVISIBLE);
			}
			root.addView(v);
		}

	}
	
	private boolean isRusLang() {
		String lang = getResources().getConfiguration().locale.getLanguage();
		// Ukrainian devices are treated like Russian ones and get the Russian captions.
		if (lang.equals("ru") || lang.equals("uk")) {
			return true;
		} else {
			return false;
		}
	}
	
	@Override
	public void onClick(View view) {
		// The tag holds the package name; only icons whose entry has a name get both the tag and
		// this listener.
		String packageName = view.getTag().toString();
		TestDeviceUtils.logEvent("goToRecommendedApp", packageName);
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(Uri.parse( "market://details?id=" + packageName ));
		startActivity(intent);
	}
	
    // *******************************************************
    // Events
    // *******************************************************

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
