/*
 * Drives the home screen through Robolectric and follows each button to what it opens. It checks
 * the labels, the punctuation lock and the bonus that lifts it, the statistics dialog, and the
 * intents for the other screens and outside pages. Robolectric gives each test a fresh
 * application, so stored keys, bonuses and counts start empty.
 */
package world.easysolution.russiangrammar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import world.easysolution.russiangrammar.utils.Settings;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenActivityTest {

	/**
	 * Rebuilt by tests that change stored state, since the screen shows new state only once it is
	 * set up again.
	 */
	private HomeScreenActivity home;

	@Before
	public void startHome() {
		home = Robolectric.setupActivity(HomeScreenActivity.class);
	}

	private Intent click(int id) {
		home.findViewById(id).performClick();
		// Idling the main looper runs posted work, so dialogs, toasts and started intents exist
		// before they are checked; the result is null when the click started nothing.
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(home).getNextStartedActivity();
	}

	private <T extends Activity> T open(Class<T> activityClass, Intent intent) {
		// Checking the target class first makes a wrong button fail on a clear assertion instead
		// of opening some other activity.
		assertEquals(activityClass.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(activityClass, intent).setup().get();
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void homeOpensWithItsButtonsAndThePunctuationLock() {
		String[] words = { "Орфография", "Пунктуация", "Весёлые правила", "Статистика", "Другие приложения",
				"Убрать рекламу", "Поддержка", "Оценить", "О программе" };
		int[] ids = { R.id.btnTrain, R.id.btnTrain2, R.id.btnFunnyRules, R.id.btnStatistics, R.id.btnRecommended,
				R.id.btnRemoveAds, R.id.btnSupport, R.id.btnRate, R.id.btnAbout };
		for (int i = 0; i < ids.length; i++) {
			Button button = (Button) home.findViewById(ids[i]);
			assertEquals(words[i], button.getText().toString());
			assertEquals(View.VISIBLE, button.getVisibility());
		}
		// With no key or bonus stored, the lock over the punctuation button is visible.
		assertEquals(View.VISIBLE, home.findViewById(R.id.lockTrain2).getVisibility());
	}

	@Test
	public void lockedPunctuationOffersTheVideoThatIsUnavailable() {
		// A locked deck starts no activity and offers a dialog instead.
		assertNull(click(R.id.btnTrain2));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Посмотрите рекламу и получите 4 карточек для проверки пунктуации бесплатно!",
				shadowOf(dialog).getMessage().toString());

		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// No rewarded video is loaded, so accepting ends in this toast, starts nothing and leaves
		// the bonus locked.
		assertEquals("Видео недоступно. Пожалуйста, попробуйте позже", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(home).getNextStartedActivity());
		assertFalse(KeyStore.isBonusUnblocked(home, KeyStore.BONUS_PYNLTYACIJA));
	}

	@Test
	public void theBonusOpensThePunctuationDeck() {
		KeyStore.setBonusStatus(home, KeyStore.BONUS_PYNLTYACIJA, true);
		home = Robolectric.setupActivity(HomeScreenActivity.class);
		assertEquals(View.INVISIBLE, home.findViewById(R.id.lockTrain2).getVisibility());

		Intent intent = click(R.id.btnTrain2);
		// The punctuation deck travels as the "pynkt" value of the cards_type extra, and its first
		// answer button is tagged with the keyword "запятая".
		assertEquals("pynkt", intent.getStringExtra("cards_type"));
		MainActivity card = open(MainActivity.class, intent);
		ViewGroup answers = (ViewGroup) card.findViewById(R.id.llAnswers);
		assertEquals("запятая", answers.getChildAt(0).getTag());
	}

	@Test
	public void funnyRulesShowTheirRhymes() {
		DescriptionActivity rules = open(DescriptionActivity.class, click(R.id.btnFunnyRules));
		assertTrue(text(rules, R.id.tvFunnyRules).startsWith("«Жи» и «ши» пиши с «и»"));
	}

	@Test
	public void aboutShowsTheNameAndVersion() {
		AboutActivity about = open(AboutActivity.class, click(R.id.btnAbout));
		assertEquals("Русский язык: карточки", text(about, R.id.tvAppName));
		assertEquals("Версия 1.0", text(about, R.id.tvAppVersion));
	}

	@Test
	public void statisticsShowTheCountsAndThePercentOfRightAnswers() {
		click(R.id.btnStatistics);
		// With nothing stored, every count is zero and the percent is shown as 0%.
		assertEquals("Карточек пройдено: 0\nКоличество правильных ответов: 0\nКоличество неправильных ответов: 0"
				+ "\nПроцент правильных ответов: 0%", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

		// One card with three answered questions, two of them right, gives 3 − 2 = 1 wrong and 2 ×
		// 100 / 3 = 66.67, shown as 66%, so the percent is cut down, not rounded.
		Settings.addCardAnsweredCount(home);
		for (int i = 0; i < 3; i++) {
			Settings.addQuestionAnsweredCount(home);
		}
		Settings.addQuestionAnsweredRight(home);
		Settings.addQuestionAnsweredRight(home);
		click(R.id.btnStatistics);
		assertEquals("Карточек пройдено: 1\nКоличество правильных ответов: 2\nКоличество неправильных ответов: 1"
				+ "\nПроцент правильных ответов: 66%", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}

	@Test
	public void rateOpensTheStorePage() {
		// Rate opens the store page of this app's own package through a market details link.
		assertEquals("market://details?id=world.easysolution.russiangrammar", click(R.id.btnRate).getDataString());
	}

	@Test
	public void recommendedAppsOpenTheirStorePages() {
		RecommendedActivity recommended = open(RecommendedActivity.class, click(R.id.btnRecommended));
		recommended.findViewById(R.id.ivRecomended1).performClick();
		assertEquals("market://details?id=com.example.schoolcalc",
				shadowOf(recommended).getNextStartedActivity().getDataString());
	}

	@Test
	public void removeAdsOpensThePaidAppUntilTheKeyIsUnlocked() {
		// While the key is locked, Remove ads opens the store page of the package with the ".full"
		// suffix; once the key is stored, a fresh home screen hides the button as GONE.
		assertEquals("market://details?id=world.easysolution.russiangrammar.full", click(R.id.btnRemoveAds).getDataString());

		KeyStore.setKeyStatus(home, true);
		home = Robolectric.setupActivity(HomeScreenActivity.class);
		assertEquals(View.GONE, home.findViewById(R.id.btnRemoveAds).getVisibility());
	}

	@Test
	public void supportOpensTheHelpdesk() {
		// Support starts a view intent for a fixed web address.
		assertEquals("http://helpdesk.example", click(R.id.btnSupport).getDataString());
	}

	@Test
	public void privacyPolicyOpensItsPage() {
		// The privacy policy text is clickable too and opens its own fixed page.
		assertEquals("http://privacy.example/russiangrammar", click(R.id.tvPrivacyPolicy).getDataString());
	}
}
