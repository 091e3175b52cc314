/*
 * Reads the recommended screen back as text, one line per row with two cells each, to check which
 * entries each locale lists and how they pair up.
 */
package world.easysolution.russiangrammar;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class RecommendedActivityTest {

	private static String cell(View row, int textId) {
		TextView text = (TextView) row.findViewById(textId);
		// A hidden cell reads as "-", so an empty second cell still shows in the result.
		return text.getVisibility() == View.VISIBLE ? text.getText().toString() : "-";
	}

	private static String shown() {
		RecommendedActivity recommended = Robolectric.setupActivity(RecommendedActivity.class);
		ViewGroup rows = (ViewGroup) recommended.findViewById(R.id.rootView);
		StringBuilder shown = new StringBuilder();
		for (int i = 0; i < rows.getChildCount(); i++) {
			View row = rows.getChildAt(i);
			shown.append(cell(row, R.id.tvRecommended1)).append(" | ").append(cell(row, R.id.tvRecommended2)).append("\n");
		}
		return shown.toString();
	}

	@Test
	public void otherLanguagesGetTheEnglishNamesWithoutTheRussianOnlyEntry() {
		// Without a locale qualifier, two entries fill a single row.
		assertEquals("School calculator | Speed reading\n", shown());
	}

	@Test
	@Config(qualifiers = "ru")
	public void russianReadersGetEveryEntryAndAnOddCountLeavesAnEmptyCell() {
		assertEquals("Школьный калькулятор | Словарь русского языка\nСкорочтение | -\n", shown());
	}
}
