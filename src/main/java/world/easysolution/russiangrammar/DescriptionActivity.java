package world.easysolution.russiangrammar;

import android.app.Activity;
import android.os.Bundle;

/**
 * The funny rules: short rhymes for spelling rules, in a scrollable text.
 */
public class DescriptionActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_description);
	}
}
