/*
 * Builds the home menu: onCreate sizes six buttons from the screen, wires each to a screen or
 * action, and sends rating-prompt events to logging. The two training buttons clear the error and
 * card counters in Settings before opening MainActivity with a "cards_type" extra that picks the
 * card set. The statistics button reads stored answer counts and shows them in a dialog. The
 * static settings field is created in onCreate and read again in onResume, so it is set before
 * this activity resumes.
 */
package world.easysolution.engine;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import org.codechimp.apprater.AppRater;

import world.easysolution.engine.utils.Settings;
import world.easysolution.russiangrammar.AboutActivity;
import world.easysolution.russiangrammar.DescriptionActivity;
import world.easysolution.russiangrammar.R;

public class HomeScreenActivity extends Activity {

	/**
	 * Height in pixels of one menu row, derived in onCreate from the screen; it is also the base
	 * for the button text size.
	 */
	private int step = 0;
	/**
	 * Button text is this fraction of the row height; with a 72px step the text is set to (int)(72
	 * * 0.65) = 46px.
	 */
	private float textCoeff = 0.65f;
	/**
	 * Static, so other code can reach the same Settings; it is replaced each time this activity is
	 * created.
	 */
	public static Settings settings;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home);
		Typeface fontItalic = Typeface.createFromAsset(getAssets(), "web_serveroff_italic.otf");

		Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		int width = display.getWidth();
		int height = display.getHeight();
		
		// Using the shorter side keeps rows the same size in portrait and landscape; on a 720x1280
		// screen with a stepCount of 10, step is 720 / 10 = 72px.
		if (width < height) {
			step = width / MainActivity.stepCount;
		} else {
			step = height / MainActivity.stepCount;
		}

		settings = new Settings(this);
		settings.setInstallDateAndVersion();
		AppRater.app_launched(this);
		// Each rating-prompt outcome is only forwarded to TestDeviceUtils.logEvent; none of them
		// changes this screen.
		AppRater.setOnAppRaterEvents(new AppRater.OnAppRater() {

			@Override
			public void show() {
				TestDeviceUtils.logEvent("appRaterShow");
			}

			@Override
			public void remindLater() {
				TestDeviceUtils.logEvent("appRaterEvent", "remindLater");
			}

			@Override
			public void rateNow() {
				TestDeviceUtils.logEvent("appRaterEvent", "rateNow");
			}

			@Override
			public void dontReminder() {
				TestDeviceUtils.logEvent("appRaterEvent", "dontReminder");
			}

			@Override
			public void cancel() {
				TestDeviceUtils.logEvent("appRaterEvent", "cancel");
			}
		});

		Button button = (Button) findViewById(R.id.btnTrain);
		button.setTypeface(fontItalic);
		button.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (step * textCoeff));
		button.setHeight(step);
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Both counters go back to zero so a new training run starts from a clean score.
				Settings.setErrorCount(self(), 0);
				Settings.setCardCount(self(), 0);
				Intent myIntent = new Intent(self(), MainActivity.class);
				// The cards_type value is the only difference from the second training button,
				// which passes "pynkt".
				myIntent.putExtra("cards_type", "orph");
				startActivity(myIntent);
			}
		});

		button = (Button) findViewById(R.id.btnTrain2);
		button.setTypeface(fontItalic);
		button.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (step * textCoeff));
		button.setHeight(step);
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Settings.setErrorCount(self(), 0);
				Settings.setCardCount(self(), 0);
				Intent myIntent = new Intent(self(), MainActivity.class);
				myIntent.putExtra("cards_type", "pynkt");
				startActivity(myIntent);
			}
		});

		button = (Button) findViewById(R.id.btnFunnyRules);
		button.setTypeface(fontItalic);
		button.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (step * textCoeff));
		button.setHeight(step);
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent myIntent = new Intent(self(), DescriptionActivity.class);
				startActivity(myIntent);
			}
		});

		button = (Button) findViewById(R.id.btnRate);
		button.setTypeface(fontItalic);
		button.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (step * textCoeff));
		button.setHeight(step);
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AppRater.rateNow(self());
			}
		});

		button = (Button) findViewById(R.id.btnStatistics);
		button.setTypeface(fontItalic);
		button.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (step * textCoeff));
		button.setHeight(step);
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showStatDialog();
			}
		});

		button = (Button) findViewById(R.id.btnAbout);
		button.setTypeface(fontItalic);
		button.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (step * textCoeff));
		button.setHeight(step);
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				TestDeviceUtils.logEvent("OpenAbout");
				Intent myIntent = new Intent(self(), AboutActivity.class);
				startActivity(myIntent);
			}
		});
		((TextView) findViewById(R.id.tvPrivacyPolicy)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The policy address comes from a string resource and is handed to whatever app
				// handles ACTION_VIEW.
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.privacy_policy_url))));
			}
		});
	}

	@Override
	public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
		// The four-argument Activity.onCreateView exists only from Honeycomb on; older systems
		// fall back to the three-argument form without the parent view.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			return super.onCreateView(parent, name, context, attrs);
		} else {
			return super.onCreateView(name, context, attrs);
		}
	}

	// *******************************************************
	// Events
	// *******************************************************

	@Override
	protected void onStart() {
		super.onStart();
		TestDeviceUtils.onStartSession(this);
		TestDeviceUtils.logEvent("HomeScreenActivity onStart");
	}

	@Override
	protected void onResume() {
		super.onResume();
		TestDeviceUtils.logEvent("onResume");
		// Reapplied on every resume, so a keep-screen-on choice changed elsewhere takes effect
		// when the user returns here.
		setKeepScreenFlags(settings.isKeepScreenOn());
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onStop() {
		super.onStop();
		TestDeviceUtils.logEvent("onStop");
		TestDeviceUtils.onEndSession(this);
	}

	// *******************************************************
	// Functions
	// *******************************************************

	public void setKeepScreenFlags(boolean bKeepOn) {
		// Adds or clears the window flag, so the display stays lit while this window is visible
		// only when the setting is on.
		if (bKeepOn) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		} else {
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		}
	}

	public void showStatDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		// All three counts come from Settings storage, not from this activity's state.
		int cardAnsweredCount = Settings.getCardAnsweredCount(self());
		int questionAnsweredCount = Settings.getQuestionAnsweredCount(self());
		int questionAnsweredRight = Settings.getQuestionAnsweredRight(self());
		int percent = 0;

		// Guards the division when nothing has been answered yet, leaving the result at 0%.
		if (questionAnsweredCount != 0) {
			// Multiplying by 1.0 forces floating-point division; 7 right of 9 gives 0.777... * 100
			// = 77.7, which the cast truncates to 77.
			percent = (int) ((questionAnsweredRight / (questionAnsweredCount * 1.0)) * 100);
		}

		// Wrong answers are derived as total minus right rather than read from storage; the lines
		// show cards passed, right answers, wrong answers and percent.
		builder.setMessage("Карточек пройдено: " + cardAnsweredCount + "\nКоличество правильных ответов: "
				+ questionAnsweredRight + "\nКоличество неправильных ответов: "
				+ (questionAnsweredCount - questionAnsweredRight) + "\nПроцент правильных ответов: " + percent + "%");

		builder.setCancelable(true);
		// The only button just dismisses the dialog, because its listener is null.
		builder.setNegativeButton(android.R.string.ok, null);
		AlertDialog dialog = builder.create();
		dialog.show();
	}

	// *******************************************************
	// Private
	// *******************************************************

	private Context self() {
		// Lets anonymous listeners pass the activity as a Context, since inside them this means
		// the listener itself.
		return this;
	}

}
