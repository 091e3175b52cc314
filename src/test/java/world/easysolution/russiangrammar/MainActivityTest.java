/*
 * Plays MainActivity cards end to end under Robolectric. nextCards fixes which levels the next
 * cards show by storing a LevelMemory, and open builds the card from an intent. answer,
 * continueButton and play drive the answer row and the check/next button. blanks, words and
 * background read the word cloud back and tell blanks from plain words by their background
 * drawable. The tests cover grading and counters, the five-card round and its mark, the rate
 * prompt, layout on the lined area, splitting text into words and blanks, keyword symbols, mark
 * bands and the shuffled level order.
 */
package world.easysolution.russiangrammar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import world.easysolution.engine.FlowLayout;
import world.easysolution.russiangrammar.utils.LevelMemory;
import world.easysolution.russiangrammar.utils.Settings;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/**
	 * Settings and KeyStore calls through the application context change the same stored state the
	 * activities read.
	 */
	private final Context context = RuntimeEnvironment.getApplication();

	/** Lets the next cards of a deck come in the given order, as the level memory stores it. */
	private void nextCards(boolean pynkt, Integer... order) {
		LevelMemory memory = new LevelMemory();
		// The order is stored as given: the first card opened shows its first entry and each later
		// card the next one.
		memory.levels.addAll(Arrays.asList(order));
		Settings.setLevelMemory(context, memory, pynkt);
	}

	private static MainActivity open(Intent intent) {
		assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
		// setup() takes the activity through create, start and resume, and idling the main looper
		// then runs posted layout and dialog work.
		MainActivity card = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return card;
	}

	private static MainActivity openDeck(String cardsType) {
		return open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("cards_type", cardsType));
	}

	/** Picks, blank after blank, the answer buttons whose option is given. */
	private static void answer(MainActivity card, String... options) {
		ViewGroup answers = (ViewGroup) card.findViewById(R.id.llAnswers);
		for (String option : options) {
			View picked = null;
			// The loop keeps the last button whose tag matches; tags hold the plain option or
			// keyword, not the padded button text.
			for (int i = 0; i < answers.getChildCount(); i++) {
				if (option.equals(answers.getChildAt(i).getTag())) {
					picked = answers.getChildAt(i);
				}
			}
			picked.performClick();
		}
	}

	private static Button continueButton(MainActivity card) {
		return (Button) card.findViewById(R.id.btnContinue);
	}

	/** Answers with the given options, grades, and goes on to what comes next. */
	private static Intent play(MainActivity card, String... options) {
		answer(card, options);
		// The first click grades the card ("Проверить"), the second goes on ("Дальше").
		continueButton(card).performClick();
		continueButton(card).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Null means no next card was started, as when a round ends in the mark dialog.
		return shadowOf(card).getNextStartedActivity();
	}

	/** The blanks of the card, in order, wherever the word cloud holds them. */
	private static List<Button> blanks(MainActivity card) {
		List<Button> blanks = new ArrayList<Button>();
		for (View view : words(card)) {
			// Plain words use the shape_nothing drawable, so any other background marks a blank,
			// whether empty, filled, right or wrong.
			if (background(view) != R.drawable.shape_nothing) {
				blanks.add((Button) view);
			}
		}
		return blanks;
	}

	private static List<View> words(MainActivity card) {
		List<View> words = new ArrayList<View>();
		ViewGroup cloud = (ViewGroup) card.findViewById(R.id.flCloudTag);
		// A word that holds blanks is a LinearLayout of its parts, such as "ч", a blank and "сто
		// "; it is flattened so blanks come out in reading order.
		for (int i = 0; i < cloud.getChildCount(); i++) {
			View child = cloud.getChildAt(i);
			if (child instanceof LinearLayout) {
				for (int j = 0; j < ((ViewGroup) child).getChildCount(); j++) {
					words.add(((ViewGroup) child).getChildAt(j));
				}
			} else {
				words.add(child);
			}
		}
		return words;
	}

	private static int background(View view) {
		// getCreatedFromResId gives the resource id the background drawable was loaded from.
		return shadowOf(view.getBackground()).getCreatedFromResId();
	}

	@Test
	public void aSpellingCardIsAnsweredGradedAndFollowedByTheNext() {
		// Level 0 comes first; its two blanks take "и" as right and "ы" as wrong.
		nextCards(false, 0, 1, 2, 3, 4, 5, 6);
		HomeScreenActivity home = Robolectric.setupActivity(HomeScreenActivity.class);
		home.findViewById(R.id.btnTrain).performClick();
		MainActivity card = open(shadowOf(home).getNextStartedActivity());

		assertEquals("Учебный пример", ((Button) card.findViewById(R.id.btnAuthor)).getText().toString());
		assertEquals(View.GONE, card.findViewById(R.id.adView).getVisibility());
		// Continue stays hidden until every blank has an option.
		assertEquals(View.INVISIBLE, continueButton(card).getVisibility());
		answer(card, "и");
		assertEquals(View.INVISIBLE, continueButton(card).getVisibility());
		answer(card, "ы");
		assertEquals(View.VISIBLE, continueButton(card).getVisibility());
		assertEquals("Проверить", continueButton(card).getText().toString());

		continueButton(card).performClick();
		List<Button> blanks = blanks(card);
		assertEquals(R.drawable.shape_quotes_right, background(blanks.get(0)));
		assertEquals(R.drawable.shape_quotes_wrong, background(blanks.get(1)));
		assertEquals("Дальше", continueButton(card).getText().toString());
		// Grading counts 1 error, 1 right answer, 2 answered questions and 1 answered card.
		assertEquals(1, Settings.getErrorCount(card));
		assertEquals(1, Settings.getQuestionAnsweredRight(card));
		assertEquals(2, Settings.getQuestionAnsweredCount(card));
		assertEquals(1, Settings.getCardAnsweredCount(card));

		continueButton(card).performClick();
		Intent next = shadowOf(card).getNextStartedActivity();
		// The next card's intent carries no cards_type extra and shows level 1, the order's next
		// entry.
		assertNull(next.getStringExtra("cards_type"));
		assertTrue(card.isFinishing());
		assertEquals(Integer.valueOf(1), open(next).levelMemory.get(0));
	}

	@Test
	public void fiveCardsEndInTheMarkAndRepeatStartsANewRound() {
		// Every card of the round is level 0, so four clean cards and one with a wrong answer give
		// 1 error in total.
		nextCards(false, 0, 0, 0, 0, 0, 0, 0);
		MainActivity card = openDeck("orph");
		for (int i = 1; i < 5; i++) {
			card = open(play(card, "и", "и"));
		}
		// After the fifth card no card is started; the mark dialog shows instead, and 1 error
		// earns a 5.
		assertNull(play(card, "и", "ы"));

		Dialog mark = ShadowDialog.getLatestDialog();
		assertEquals("Ошибок: 1", ((Button) mark.findViewById(R.id.btnErrorsCount)).getText().toString());
		assertEquals("Ваша оценка: 5", ((Button) mark.findViewById(R.id.btnMarkResult)).getText().toString());
		// Repeat closes the dialog, clears the errors and starts a new round whose card count is
		// 1.
		mark.findViewById(R.id.btnRepeat).performClick();
		assertFalse(mark.isShowing());
		assertEquals(0, Settings.getErrorCount(card));
		open(shadowOf(card).getNextStartedActivity());
		assertEquals(1, Settings.getCardCount(card));
	}

	@Test
	public void theFifteenthAnsweredCardBringsUpTheRateDialog() {
		// With fourteen answered cards stored, the card played here is the fifteenth.
		for (int i = 0; i < 14; i++) {
			Settings.addCardAnsweredCount(context);
		}
		nextCards(false, 0, 1, 2, 3, 4, 5, 6);
		MainActivity card = openDeck("orph");
		// No alert shows before that card is answered.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		open(play(card, "и", "и"));
		AlertDialog rate = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(rate.isShowing());
		assertEquals("Оценить", rate.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
	}

	/**
	 * Native graphics measures the real text, so lines wrap as they would on a device.
	 */
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void aLongCardWrapsInsideTheLinedAreaWithTheAuthorBelow() {
		nextCards(false, 0, 1, 2, 3, 4, 5, 6);
		MainActivity card = openDeck("orph");
		FlowLayout cloud = (FlowLayout) card.findViewById(R.id.flCloudTag);
		// One step is the shorter screen side divided by MainActivity.stepCount; each cloud line
		// is exactly one step tall, so 3 lines make the cloud 3 steps high.
		int step = Math.min(card.getResources().getDisplayMetrics().widthPixels,
				card.getResources().getDisplayMetrics().heightPixels) / MainActivity.stepCount;

		assertTrue(cloud.mLines.size() > 1);
		int lineCount = cloud.mLines.size();
		assertEquals(lineCount * step, cloud.getHeight());
		for (List<View> line : cloud.mLines) {
			int width = 0;
			for (View view : line) {
				width += view.getWidth();
			}
			assertTrue(width <= cloud.getWidth());
		}
		View textContainer = card.findViewById(R.id.llTextContainer);
		// The text container is one step taller than the cloud, leaving room for the author line,
		// and the lined background matches its height.
		assertEquals((lineCount + 1) * step, textContainer.getHeight());
		assertEquals(textContainer.getHeight(), card.findViewById(R.id.background).getHeight());
		View author = card.findViewById(R.id.btnAuthor);
		int[] authorAt = new int[2];
		int[] cloudAt = new int[2];
		author.getLocationInWindow(authorAt);
		cloud.getLocationInWindow(cloudAt);
		// Window positions show the author button starts at or below the cloud's bottom edge.
		assertTrue(authorAt[1] >= cloudAt[1] + cloud.getHeight());
	}

	@Test
	public void cardTextSplitsIntoWordsAndJoinedBlanks() {
		// "Мы ч[а,я,а]сто гуляем в р[о,а,о]щ[а,я,а] у тихой реки."
		nextCards(false, 1, 0, 2, 3, 4, 5, 6);
		// The order puts level 1 first.
		MainActivity card = openDeck("orph");
		ViewGroup cloud = (ViewGroup) card.findViewById(R.id.flCloudTag);
		List<String> shown = new ArrayList<String>();
		for (int i = 0; i < cloud.getChildCount(); i++) {
			View child = cloud.getChildAt(i);
			if (child instanceof LinearLayout) {
				List<String> joined = new ArrayList<String>();
				for (int j = 0; j < ((ViewGroup) child).getChildCount(); j++) {
					joined.add(((Button) ((ViewGroup) child).getChildAt(j)).getText().toString());
				}
				shown.add(joined.toString());
			} else {
				shown.add(((Button) child).getText().toString());
			}
		}
		// Plain words keep their trailing space. A word with blanks becomes a bracketed group of
		// its parts, empty where each blank is, and the space after the second group stands alone.
		assertEquals(Arrays.asList("Мы ", "[ч, , сто ]", "гуляем ", "в ", "[р, , щ, ]", " ", "у ", "тихой ", "реки. "), shown);
		List<String> options = new ArrayList<String>();
		ViewGroup answers = (ViewGroup) card.findViewById(R.id.llAnswers);
		for (int i = 0; i < answers.getChildCount(); i++) {
			options.add(((Button) answers.getChildAt(i)).getText().toString());
		}
		// Option buttons show each option with three spaces on both sides, here а and я.
		assertEquals(Arrays.asList("   а   ", "   я   "), options);
	}

	@Test
	public void keywordsAreWrittenAsSymbolsAndGradedRight() {
		// Each row puts one card first in its deck, picks the keyword for its first blank and
		// expects the symbol written into the blank.
		String[][] cases = {
				// card, keyword picked, symbol shown, deck
				{ "3", "дефис", "-", "orph" },
				{ "5", "слитно", "/", "orph" },
				{ "2", "раздельно", "_", "orph" },
				{ "1", "ничего", "+", "pynkt" },
				{ "0", "запятая", ",", "pynkt" } };
		for (String[] c : cases) {
			boolean pynkt = c[3].equals("pynkt");
			Integer first = Integer.valueOf(c[0]);
			// The punctuation deck gets a four-entry order and the spelling deck a seven-entry
			// one, each starting with the card under test.
			nextCards(pynkt, pynkt ? new Integer[] { first, 1, 2, 3 } : new Integer[] { first, 0, 1, 2, 3, 4, 6 });
			MainActivity card = openDeck(c[3]);
			answer(card, c[1]);
			Button blank = blanks(card).get(0);
			assertEquals(c[2], blank.getText().toString());
			int right = Settings.getQuestionAnsweredRight(card);
			continueButton(card).performClick();
			// The keyword is the right answer here, so grading adds exactly one right answer and
			// colours the blank right; the keyword labels a failing case.
			assertEquals(c[1], right + 1, Settings.getQuestionAnsweredRight(card));
			assertEquals(R.drawable.shape_quotes_right, background(blank));
		}
	}

	@Test
	public void theMarkFollowsTheErrorBands() {
		MainActivity card = openDeck("orph");
		// Pairs of error count and mark: 2 errors give 5, 3 give 4, 5 give 3, 7 give 2 and 9 give
		// 1.
		int[][] bands = { { 2, 5 }, { 3, 4 }, { 5, 3 }, { 7, 2 }, { 9, 1 } };
		for (int[] band : bands) {
			Settings.setErrorCount(card, band[0]);
			card.showStatDialog();
			Dialog mark = ShadowDialog.getLatestDialog();
			assertEquals("Ваша оценка: " + band[1], ((Button) mark.findViewById(R.id.btnMarkResult)).getText().toString());
			mark.dismiss();
		}
	}

	@Test
	public void theLevelMemoryIsAShuffledOrderThatAdvancesAndResetsWhenTheDeckChanges() {
		MainActivity card = openDeck("orph");
		// Asking for 7 levels returns the stored order: a shuffle of 0 to 6 whose currentLevel is
		// 0 after one card.
		LevelMemory memory = Settings.getLevelMemory(context, 7, false);
		List<Integer> sorted = new ArrayList<Integer>(memory.levels);
		Collections.sort(sorted);
		assertEquals(Arrays.asList(0, 1, 2, 3, 4, 5, 6), sorted);
		assertEquals(0, memory.currentLevel);
		assertEquals(memory.levels.get(0), card.levelMemory.get(0));

		card = openDeck("orph");
		// Opening again advances currentLevel to 1 and shows the order's second entry.
		assertEquals(memory.levels.get(1), card.levelMemory.get(0));
		assertEquals(1, Settings.getLevelMemory(context, 7, false).currentLevel);

		// currentLevel 6 is the last of seven entries, so the next open wraps back to 0.
		memory.currentLevel = 6;
		Settings.setLevelMemory(context, memory, false);
		openDeck("orph");
		assertEquals(0, Settings.getLevelMemory(context, 7, false).currentLevel);

		// With the key stored, the spelling deck has 9 levels, so the 7-entry order gives way to a
		// new 9-entry one starting at 0.
		KeyStore.setKeyStatus(context, true);
		openDeck("orph");
		memory = Settings.getLevelMemory(context, 9, false);
		assertEquals(9, memory.levels.size());
		assertEquals(0, memory.currentLevel);
	}
}
