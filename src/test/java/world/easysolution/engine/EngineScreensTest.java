/*
 * Runs the engine package's home, card and recommended screens under Robolectric. On the home
 * screen, About and Train must start activities. The card built from the Train intent must fill
 * its word cloud and answer row, and the recommended screen must build one row.
 */
package world.easysolution.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import world.easysolution.russiangrammar.AboutActivity;
import world.easysolution.russiangrammar.R;

/** The engine version of the screens stays in the build, and each of its screens opens. */
@RunWith(RobolectricTestRunner.class)
public class EngineScreensTest {

	@Test
	public void eachEngineScreenOpens() {
		HomeScreenActivity home = Robolectric.setupActivity(HomeScreenActivity.class);
		home.findViewById(R.id.btnAbout).performClick();
		// getNextStartedActivity takes the oldest started intent off the queue, so it is read
		// right after each click; About leads to the app package's AboutActivity.
		assertEquals(AboutActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
		home.findViewById(R.id.btnTrain).performClick();
		Intent training = shadowOf(home).getNextStartedActivity();

		// The Train intent is passed on whole, so the card gets the extras the button set.
		MainActivity card = Robolectric.buildActivity(MainActivity.class, training).setup().get();
		assertTrue(((ViewGroup) card.findViewById(R.id.flCloudTag)).getChildCount() > 0);
		assertTrue(((ViewGroup) card.findViewById(R.id.llAnswers)).getChildCount() > 0);

		RecommendedActivity recommended = Robolectric.setupActivity(RecommendedActivity.class);
		assertEquals(1, ((ViewGroup) recommended.findViewById(R.id.rootView)).getChildCount());
	}
}
