/*
 * Runs a Russian grammar drill, one card per activity instance. initCard reads card text from
 * asset files, chooses a card index through level memory kept by Settings, and applyCard parses
 * the card into plain words and bracketed blanks shown as buttons in a FlowLayout. Tapping a blank
 * lists its choices in llAnswers. Picking one writes a symbol into the blank, and searchNext moves
 * the selection and shows btnContinue once no blank is empty. The first press of btnContinue
 * grades every blank and updates counters in Settings; the second press restarts the activity for
 * a new card or, from the fifth card on, shows a mark dialog.
 */
package world.easysolution.russiangrammar;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import world.easysolution.engine.Banner;
import world.easysolution.engine.FlowLayout;
import world.easysolution.engine.TestDeviceUtils;

import java.util.ArrayList;
import java.util.List;

import org.codechimp.apprater.AppRater;

import world.easysolution.russiangrammar.utils.LevelMemory;
import world.easysolution.russiangrammar.utils.Settings;
import world.easysolution.engine.utils.Utils;
import world.easysolution.views.BackgroundView;

public class MainActivity extends Activity {

	private Button btnAuthor;
	private Button btnAuthorFullSize;
	private FlowLayout flCloudTag;
	private LinearLayout llAnswers;
	private Button btnContinue;
	private String[] cards;
	/**
	 * Tokens of the current card from parseWords; every tag button stores its index in this list,
	 * so grading and click handlers depend on it matching the buttons built in applyCard.
	 */
	private List<WordTag> words;
	/**
	 * Row height in pixels, taken from the shorter screen side divided by stepCount, e.g. 720x1280
	 * gives 720 / 9 = 80 px, so text size is (int) (80 * 0.65) = 52 px.
	 */
	private int step = 0;
	/**
	 * Used only to measure a minimum width for empty blank buttons; the text is cleared right
	 * after measuring.
	 */
	private static final String SIMPLE_TEXT = " nn ";
	/**
	 * Коэффициент размера текста относительно высоты строки (step).
	 */
	private float textCoeff = 0.65f;
	/**
	 * False while the user fills blanks; set true by the first press of btnContinue, after which
	 * blank clicks are ignored and the next press navigates.
	 */
	private boolean stateChecked = false;
	private int currentCard = -1;
	/**
	 * Holds at most five card indices, appended by initCard with the oldest dropped from the
	 * front.
	 */
	public List<Integer> levelMemory = new ArrayList<Integer>();

	/**
	 * True when launched with cards_type "pynkt"; it picks the alternate card file, keeps the
	 * extra file out, selects its own level memory, and is passed on by loadNextCard.
	 */
	private boolean isPynct = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_main);
		flCloudTag = (FlowLayout) findViewById(R.id.flCloudTag);

		Intent intent = getIntent(); // gets the previously created intent
		if (intent != null) {
			// equals is called on the literal, so a missing extra simply yields false.
			isPynct = "pynkt".equals(intent.getStringExtra("cards_type"));
		}

		// Resizes the text container to one step per wrapped line plus one spare row, e.g. 3 lines
		// at step 80 gives 320 px, then asks the background view to lay out again.
		flCloudTag.setOnFlowLayoutSizeChanged(new FlowLayout.OnFlowLayoutSizeChanged() {
			@Override
			public void onSizeChanged() {
				LinearLayout llTextContainer = (LinearLayout) findViewById(R.id.llTextContainer);
				FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) llTextContainer
						.getLayoutParams();
				params.height = (flCloudTag.mLines.size() + 1) * step;
				llTextContainer.setLayoutParams(params);
				BackgroundView background = (BackgroundView) findViewById(R.id.background);
				background.requestLayout();
			}
		});

		Settings settings = new Settings(this);
		settings.setInstallDateAndVersion();

		Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE))
				.getDefaultDisplay();
		int w = display.getWidth();
		int h = display.getHeight();
		// The smaller dimension is used so rows fit in either orientation.
		if (w < h) {
			step = w / stepCount;
		} else {
			step = h / stepCount;
		}
		llAnswers = (LinearLayout) findViewById(R.id.llAnswers);

		btnContinue = (Button) findViewById(R.id.btnContinue);
		btnContinue.setBackgroundResource(R.drawable.shape_quotes_active);
		int leftPadding = btnContinue.getPaddingLeft();
		int rightPadding = btnContinue.getPaddingRight();
		// Vertical padding is zeroed so the text fits inside a button exactly one step high.
		btnContinue.setPadding(leftPadding, 0, rightPadding, 0);
		btnContinue.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				(int) (step * textCoeff));
		btnContinue.setHeight(step);

		btnContinue.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				// First press grades; both branches of the child loop below do the same work,
				// because blanks may sit directly in flCloudTag or inside a LinearLayout group of
				// joined pieces.
				if (!stateChecked) {
					stateChecked = true;
					Settings.addCardAnsweredCount(MainActivity.this);
					Log.d("AAA", "btnContinue click stateChecked = "+stateChecked);
					llAnswers.removeAllViews();
					
					for (int i = 0; i < flCloudTag.getChildCount(); i++) {
						View child = flCloudTag.getChildAt(i);
						if (child instanceof Button) {
							int index = Integer.parseInt(child.getTag()
									.toString());
							if (words.get(index).type == 1) {
								String[] answers = words.get(index).word
										.split(",");
								// The correct answer is the last comma-separated item, e.g.
								// "слитно,раздельно,слитно" gives "слитно", which maps to "/" so
								// it can be compared with the symbol the answer button wrote into
								// the blank.
								String answer = answers[answers.length - 1];
								if (answer.equals("дефис")) {
									answer = "-";
								}
								if (answer.equals("слитно")) {
									answer = "/";
								}

								if (answer.equals("раздельно")) {
									answer = "_";
								}
								if (answer.equals("ничего")) {
									answer = "+";
								}

								if (answer.equals("запятая")) {
									answer = ",";
								}
								// An unanswered blank has empty text and never matches, but
								// btnContinue only becomes visible once every blank is filled.
								String userAnswer = ((Button) child).getText()
										.toString();
								// Each blank adds one to the question count and then one to either
								// the right count or the error count.
								Settings.addQuestionAnsweredCount(MainActivity.this);
								if (answer.equals(userAnswer)) {
									((Button) child)
											.setBackgroundResource(R.drawable.shape_quotes_right);
									Settings.addQuestionAnsweredRight(MainActivity.this);
								} else {
									((Button) child)
											.setBackgroundResource(R.drawable.shape_quotes_wrong);
									Settings.addErrorCount(MainActivity.this);
								}
							}
						} else if (child instanceof LinearLayout) {
							LinearLayout llChild = (LinearLayout) child;
							for (int j = 0; j < llChild.getChildCount(); j++) {
								View child2 = llChild.getChildAt(j);
								if (child2 instanceof Button) {
									int index = Integer.parseInt(child2
											.getTag().toString());
									if (words.get(index).type == 1) {
										String[] answers = words.get(index).word
												.split(",");
										String answer = answers[answers.length - 1];
										if (answer.equals("дефис")) {
											answer = "-";
										}
										if (answer.equals("слитно")) {
											answer = "/";
										}

										if (answer.equals("раздельно")) {
											answer = "_";
										}
										if (answer.equals("ничего")) {
											answer = "+";
										}

										if (answer.equals("запятая")) {
											answer = ",";
										}
										String userAnswer = ((Button) child2)
												.getText().toString();
										Settings.addQuestionAnsweredCount(MainActivity.this);
										if (answer.equals(userAnswer)) {
											((Button) child2)
													.setBackgroundResource(R.drawable.shape_quotes_right);
											Settings.addQuestionAnsweredRight(
													MainActivity.this);
										} else {
											((Button) child2)
													.setBackgroundResource(R.drawable.shape_quotes_wrong);
											Settings.addErrorCount(MainActivity.this);
										}
									}
								}
							}
						}
					}
					// stateChecked is now true, so the next press of this button takes the else
					// branch.
					btnContinue.setText(R.string.nextCard);
					// The interstitial appears only while exactly the fifth card of a round is
					// shown, ads are enabled and the key is not unblocked.
					if(getResources().getBoolean(R.bool.show_ads)&&!KeyStore.isKeyUnblocked(MainActivity.this) && Settings.getCardCount(MainActivity.this)==5) {
						Banner.show(MainActivity.this);
					}
				} else {
					// The card count is raised in initCard, so it reaches 5 on the fifth card and
					// the stats dialog replaces a further card.
					if (Settings.getCardCount(MainActivity.this) >= 5) {
						showStatDialog();
					} else {
						loadNextCard();
					}
				}
			}
		});

		// add card and show
		initCard();

		// Show or hide ads
		AdView adView = getAdView();
		if (getResources().getBoolean(R.bool.show_ads) && !KeyStore.isKeyUnblocked(this)) {

			// init AdView
			AdRequest adRequest = new AdRequest.Builder()
					.addTestDevice("DC4AB5AE136856FEB875540DC4B53B8C")
					.build();
			// Makes the banner visible only once an ad has loaded.
			adView.setAdListener(new AdListener() {
				@Override
				public void onAdLoaded() {
					TestDeviceUtils.logEvent("Show Ads");
					AdView adView = getAdView();
					if (adView != null) {
						adView.setVisibility(View.VISIBLE);
					}
				}
			});
			adView.loadAd(adRequest);
			Banner.loadBanner(this, getString(R.string.adIntersitialId));

		} else {
			adView.setVisibility(View.GONE);
		}
		int cards_answered_count = Settings.getCardAnsweredCount(self());
		// The rate prompt fires only at exactly 15, 40 and 120 answered cards.
		if (cards_answered_count == 15 || cards_answered_count == 40
				|| cards_answered_count == 120) {
			AppRater.showRateDialog(this, true);
		}
	}

	/**
	 * Starts a fresh MainActivity and finishes this one, so every per-card field starts over; the
	 * extra is copied so the mode survives, and the zero transition keeps the swap from animating.
	 */
	private void loadNextCard() {
		Intent intent = new Intent(MainActivity.this, MainActivity.class);
		if (isPynct) {
			intent.putExtra("cards_type", "pynkt");
		}
		startActivity(intent);
		overridePendingTransition(0, 0);
		finish();
	}

	/**
	 * Number of text rows the shorter screen side is split into when computing step.
	 */
	public static final int stepCount = 9;

	private void initCard() {
		// Counted before the card loads, so the count already includes the card now on screen.
		Settings.addCardCount(this);
		String s = Utils.readTextFromAssetsFile(this,"cards/card0.txt");
		if (isPynct) {
			s = Utils.readTextFromAssetsFile(this,"cards/card_pynktyacija.txt");
		}
		// The extra file is appended only when unblocked and not in punctuation mode; the
		// separator keeps its first card apart from the last card of card0.
		if (KeyStore.isKeyUnblocked(this) && !isPynct) {
			s += "\n====\n";
			s += Utils.readTextFromAssetsFile(this,"cards/card1.txt");
		}
		// Line breaks are removed before splitting on "====", so a card's layout never depends on
		// newlines, e.g. three separators give four cards.
		String[] cards = s.replace("\n", "").split("====");
		
		LevelMemory memory = Settings.getLevelMemory(this, cards.length, isPynct);
		memory.currentLevel++;
		// Advances the stored level; if the list is used up or its size no longer matches the
		// number of cards, the memory is reset and advanced the same way.
		if(memory.currentLevel >= memory.levels.size() || memory.levels.size() != cards.length) {
			Log.d("LevelMemory", "reset memory");
			memory = Settings.resetLevelMemory(this, cards.length, isPynct);
			memory.currentLevel++;
		}
		Settings.setLevelMemory(this, memory, isPynct);
		Log.d("LevelMemory", "memory = "+ Settings.getLogLevelMemory(this, memory));
		currentCard = memory.levels.get(memory.currentLevel);
		Log.d("LevelMemory", "currentCard = "+ currentCard);
		// Clamps a stored index that points past the loaded cards to the last card.
		if(currentCard>=cards.length)
		{
			currentCard = cards.length - 1;
		}
		levelMemory.add(currentCard);
		while(levelMemory.size() > 5) {
			levelMemory.remove(0);
		}
		applyCard(cards[currentCard]);
	}
	
	/**
	 * Splits card text into tokens: text inside [ ] becomes one type 1 blank, other text splits at
	 * spaces into type 0 words. slitno marks a token that touches its neighbour without a space,
	 * e.g. "по[-,/,дефис]моему мы" gives "по" joined, the blank joined, then "моему" and "мы"
	 * free.
	 */
	private void parseWords(String s) {
		words = new ArrayList<WordTag>();
		boolean openquote = false;
		String word = "";
		// '@' marks "no neighbour", so a bracket at the very start or end of the text counts as
		// separated.
		char ch = '@';
		for (int i = 0; i < s.length(); i++) {
			char oldch = ch;
			ch = s.charAt(i);

			char nextch;
			if (i != s.length() - 1) {
				nextch = s.charAt(i + 1);
			} else {
				nextch = '@';
			}
			if (ch == ']') {
				boolean slitno = nextch != '@' && nextch != ' ';
				words.add(new WordTag(word, 1, slitno));
				word = "";
				openquote = false;
			} else if (ch == '[') {
				boolean slitno = (oldch != '@' && oldch != ' ');
				// Text gathered before '[' is added even when empty, so a '[' after a space or
				// after ']' adds an empty plain token.
				words.add(new WordTag(word, 0, slitno));
				word = "";
				openquote = true;
			} else if (openquote) {
				word += ch;
			} else {
				if (ch != ' ') {
					word += ch;
				} else {
					// A space always flushes, so consecutive spaces or a space after ']' add empty
					// plain tokens.
					words.add(new WordTag(word, 0, false));
					word = "";
				}
			}
		}
		if (word != "")
			words.add(new WordTag(word, 0, false));
	}

	/**
	 * Author line is drawn at half the row height and half the text size, while btnAuthorFullSize
	 * gets full row sizing.
	 */
	private void fillAuthorInfo(String authorInfo) {
		btnAuthorFullSize = (Button) findViewById(R.id.btnAuthorFullSize);
		btnAuthor = (Button) findViewById(R.id.btnAuthor);
		btnAuthor.setText(authorInfo);
		btnAuthor.setBackgroundResource(R.drawable.shape_nothing);
		btnAuthor.setPadding(0, 0, 0, 0);
		btnAuthorFullSize.setPadding(0, 0, 0, 0);
		btnAuthorFullSize.setBackgroundResource(R.drawable.shape_nothing);
		btnAuthor.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				(int) (step * textCoeff * 0.5));
		btnAuthorFullSize.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				(int) (step * textCoeff));
		btnAuthor.setHeight((int) (step * 0.5));
		btnAuthorFullSize.setHeight(step);

		btnAuthor.setTag(-1);
	}

	private void applyCard(String card) {
		btnContinue.setVisibility(View.INVISIBLE);
		btnContinue.setText(R.string.checkCard);
		stateChecked = false;
		Log.d("AAA", "initCard stateChecked = "+stateChecked);
		flCloudTag.removeAllViews();

		// text[0] is the card body and text[1] the author; a card without "==author" makes text[1]
		// throw ArrayIndexOutOfBoundsException in the fillAuthorInfo call.
		String[] text = card.replace("\n", "").split("==author");
		parseWords(text[0]);
		FlowLayout.LayoutParams params = new FlowLayout.LayoutParams(
				FlowLayout.LayoutParams.WRAP_CONTENT,
				FlowLayout.LayoutParams.WRAP_CONTENT);
		// Shared by every tag button; it acts only for blanks and only before grading,
		// highlighting the tapped blank and rebuilding llAnswers with its choices.
		View.OnClickListener onTagClicked = new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				
				if (stateChecked) {
					Log.d("AAA", "OnClickListener stateChecked = "+stateChecked);
				} else {
					final int index = Integer.parseInt(v.getTag().toString());
					if (words.get(index).type == 1) {
						// сбрасываем выделение у всех кнопок
						for (int i = 0; i < flCloudTag.getChildCount(); i++) {
							View child = flCloudTag.getChildAt(i);
							if (child instanceof Button) {
								int index2 = Integer.parseInt(child.getTag()
										.toString());
								if (words.get(index2).type == 1) {
									child.setBackgroundResource(R.drawable.shape_quotes);
								}
							} else if (child instanceof LinearLayout) {
								LinearLayout llChild = (LinearLayout) child;
								for (int j = 0; j < llChild.getChildCount(); j++) {
									View child2 = llChild.getChildAt(j);
									if (child2 instanceof Button) {
										int index2 = Integer.parseInt(child2
												.getTag().toString());
										if (words.get(index2).type == 1) {
											child2.setBackgroundResource(R.drawable.shape_quotes);
										}
									}
								}
							}
						}
						// выделяем текущий
						((Button) v)
								.setBackgroundResource(R.drawable.shape_quotes_active);

						// выбираем возможные ответы
						String[] choices = words.get(index).word.split(",");
						// чистим старые
						llAnswers.removeAllViews();
						LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
								LinearLayout.LayoutParams.WRAP_CONTENT,
								LinearLayout.LayoutParams.WRAP_CONTENT);
						lp.rightMargin = (int) getResources()
								.getDimension(R.dimen.answerMargin);
						// добавляем кнопки с ответами
						for (int i = 0; i < choices.length - 1; i++) {
							// Only the items before the last become buttons, so the correct
							// answer, kept last, is never shown as an extra choice.
							Button btnAnswer = new Button(MainActivity.this);
							btnAnswer.setLayoutParams(lp);
							btnAnswer.setText("   " + choices[i] + "   ");
							btnAnswer.setTextColor(Color.rgb(255, 255, 255));
							btnAnswer.setTextSize(TypedValue.COMPLEX_UNIT_PX,
									(int) (step * textCoeff));
							btnAnswer.setTextColor(Color.BLACK);
							btnAnswer.setHeight(step);
							int leftPadding = btnAnswer.getPaddingLeft();
							int rightPadding = btnAnswer.getPaddingRight();
							btnAnswer.setPadding(leftPadding, 0, rightPadding,
									0);
							// The tag keeps the bare choice, since the button text carries padding
							// spaces.
							btnAnswer.setTag(choices[i]);
							btnAnswer
									.setBackgroundResource(R.drawable.shape_quotes_active);
							btnAnswer
									.setOnClickListener(new View.OnClickListener() {
										@Override
										public void onClick(
												View btnAnswerView) {
											// Writes the chosen item into the blank v captured by
											// the outer listener, mapping words to the same
											// symbols grading uses; those four words also switch
											// the blank to the corrected font, while plain choices
											// and "дефис" keep the regular italic.
											String answer = btnAnswerView
													.getTag().toString();
											Typeface myTypeface = Typeface
													.createFromAsset(
															getAssets(),
															"web_serveroff_italic.otf");
											((Button) v)
													.setTypeface(myTypeface);
											((Button) v)
													.setBackgroundResource(R.drawable.shape_quotes);
											if (answer.equals("дефис")) {
												answer = "-";
											}
											if (answer.equals("слитно")) {
												answer = "/";
												Typeface myFont = Typeface.createFromAsset(
														getAssets(),
														"web_serveroff_italic_corrected.otf");
												((Button) v).setTypeface(myFont);
											}

											if (answer
													.equals("раздельно")) {
												answer = "_";
												Typeface myFont = Typeface.createFromAsset(
														getAssets(),
														"web_serveroff_italic_corrected.otf");
												((Button) v).setTypeface(myFont);
											}
											if (answer.equals("ничего")) {
												answer = "+";
												Typeface myFont = Typeface.createFromAsset(
														getAssets(),
														"web_serveroff_italic_corrected.otf");
												((Button) v).setTypeface(myFont);
											}

											if (answer.equals("запятая")) {
												answer = ",";
												Typeface myFont = Typeface.createFromAsset(
														getAssets(),
														"web_serveroff_italic_corrected.otf");
												((Button) v).setTypeface(myFont);
											}
											((Button) v).setText(answer);
											// Moves the selection to the next blank after this
											// one, which also refreshes btnContinue visibility.
											searchNext(index);
										}
									});
							llAnswers.addView(btnAnswer);
						}
					}
				}
			}
		};
		// Runs of joined tokens are gathered into one horizontal LinearLayout so the FlowLayout
		// cannot wrap between them; the first non-joined token closes the group and goes inside
		// it, e.g. "по", blank, "моему" end up on one line.
		LinearLayout ll = null;
		for (int i = 0; i < words.size(); i++) {
			boolean slitno = words.get(i).slitno;
			Button btnTag = new Button(this);
			if (words.get(i).type == 1) {
				// The width is measured with placeholder text so an empty blank is still wide
				// enough to tap.
				btnTag.setText(SIMPLE_TEXT);
				float minWidth = btnTag.getPaint().measureText(SIMPLE_TEXT, 0,
						SIMPLE_TEXT.length())
						+ btnTag.getPaddingLeft() + btnTag.getPaddingRight();
				btnTag.setMinWidth((int) minWidth);
				btnTag.setText(""); // обратно убираем слово
				btnTag.setTextColor(Color.rgb(0, 0, 0));
				btnTag.setBackgroundResource(R.drawable.shape_quotes);
			}
			if (words.get(i).type == 0) {
				// Free words get a trailing space; joined words sit flush with their neighbour.
				if (slitno) {
					btnTag.setText(words.get(i).word);
				} else {
					btnTag.setText(words.get(i).word + " ");
				}
				btnTag.setBackgroundResource(R.drawable.shape_nothing);
			}
			btnTag.setPadding(0, 0, 0, 0);
			btnTag.setTextSize(TypedValue.COMPLEX_UNIT_PX,
					(int) (step * textCoeff));
			btnTag.setHeight(step);

			// The words index goes into the tag; handlers and grading read it back with
			// Integer.parseInt.
			btnTag.setTag(i);
			btnTag.setLayoutParams(params);
			btnTag.setOnClickListener(onTagClicked);
			Typeface myTypeface = Typeface.createFromAsset(getAssets(),
					"web_serveroff_italic.otf");
			btnTag.setTypeface(myTypeface);
			if (slitno) {
				if (ll == null) {
					ll = new LinearLayout(this);
					ll.setLayoutParams(params);
				}
				ll.addView(btnTag);
			} else {
				if (ll == null) {
					flCloudTag.addView(btnTag);
				} else {
					ll.addView(btnTag);
					flCloudTag.addView(ll);
					ll = null;
				}
			}
		}
		// Flushes a group still open when the last token is joined.
		if (ll != null) {
			flCloudTag.addView(ll);
		}

		flCloudTag.requestLayout();

		fillAuthorInfo(text[1]);

		// -1 makes the first blank in layout order the one selected.
		searchNext(-1);
	}

	/**
	 * First pass hides btnContinue while any blank is empty and shows it otherwise. Second pass
	 * clicks the first blank whose index is above currentIndex, which goes through onTagClicked to
	 * highlight it and list its choices. If none is later, the third pass re-clicks the current
	 * blank. Layout order follows word order, since applyCard adds buttons in sequence.
	 */
	private void searchNext(int currentIndex) {
		boolean found = false;
		for (int i = 0; i < flCloudTag.getChildCount(); i++) {
			View child = flCloudTag.getChildAt(i);
			if (child instanceof Button) {
				int index = Integer.parseInt(child.getTag().toString());
				if (words.get(index).type == 1
						&& ((Button) child).getText().toString().equals("")) {
					found = true;
				}
			} else if (child instanceof LinearLayout) {
				LinearLayout llChild = (LinearLayout) child;
				for (int j = 0; j < llChild.getChildCount(); j++) {
					View child2 = llChild.getChildAt(j);
					if (child2 instanceof Button) {
						int index2 = Integer.parseInt(child2.getTag()
								.toString());
						if (words.get(index2).type == 1
								&& ((Button) child2).getText().toString()
										.equals("")) {
							found = true;
						}
					}
				}
			}
		}
		if (found) {
			btnContinue.setVisibility(View.INVISIBLE);
		} else {
			btnContinue.setVisibility(View.VISIBLE);
		}
		// ищем следующие выбираемые
		for (int i = 0; i < flCloudTag.getChildCount(); i++) {
			View child = flCloudTag.getChildAt(i);
			if (child instanceof Button) {
				int index = Integer.parseInt(child.getTag().toString());
				if (words.get(index).type == 1 && index > currentIndex) {
					child.performClick();
					return;
				}
			} else if (child instanceof LinearLayout) {
				LinearLayout llChild = (LinearLayout) child;
				for (int j = 0; j < llChild.getChildCount(); j++) {
					View child2 = llChild.getChildAt(j);
					if (child2 instanceof Button) {
						int index2 = Integer.parseInt(child2.getTag()
								.toString());
						if (words.get(index2).type == 1 && index2 > currentIndex) {
							child2.performClick();
							return;
						}
					}
				}
			}
		}
		// иначе снова выбираем текущий
		for (int i = 0; i < flCloudTag.getChildCount(); i++) {
			View child = flCloudTag.getChildAt(i);
			if (child instanceof Button) {
				int index = Integer.parseInt(child.getTag().toString());
				if (words.get(index).type == 1 && index == currentIndex) {
					child.performClick();
					return;
				}
			} else if (child instanceof LinearLayout) {
				LinearLayout llChild = (LinearLayout) child;
				for (int j = 0; j < llChild.getChildCount(); j++) {
					View child2 = llChild.getChildAt(j);
					if (child2 instanceof Button) {
						int index2 = Integer.parseInt(child2.getTag()
								.toString());
						if (words.get(index2).type == 1 && index2 == currentIndex) {
							child2.performClick();
							return;
						}
					}
				}
			}
		}
	}

	public void showStatDialog() {
		final Dialog dialog = new Dialog(this);
		// Maps errors to a mark: 0–2 gives 5, 3–4 gives 4, 5–6 gives 3, 7–8 gives 2, 9 or more
		// gives 1, e.g. 5 errors gives 3.
		int mark = 5;
		int errors = Settings.getErrorCount(this);
		if (errors > 2)
			mark = 4;
		if (errors > 4)
			mark = 3;
		if (errors > 6)
			mark = 2;
		if (errors > 8)
			mark = 1;

		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		View layout = getLayoutInflater().inflate(R.layout.mark_dialog, null);
		dialog.setContentView(layout);

		Button btnErrorsCount = (Button) layout
				.findViewById(R.id.btnErrorsCount);
		Button btnMarkResult = (Button) layout.findViewById(R.id.btnMarkResult);
		Button btnRepeat = (Button) layout.findViewById(R.id.btnRepeat);

		btnErrorsCount.setText("Ошибок: " + errors);
		btnMarkResult.setText("Ваша оценка: " + mark);

		Typeface myTypeface = Typeface.createFromAsset(getAssets(),
				"web_serveroff_italic.otf");

		// The three buttons get the same row sizing as the card so the dialog matches the main
		// screen.
		Button btn = btnErrorsCount;

		btn.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (step * textCoeff));
		btn.setHeight(step);
		int leftPadding = btn.getPaddingLeft();
		int rightPadding = btn.getPaddingRight();
		btn.setPadding(leftPadding, 0, rightPadding, 0);
		btn.setTypeface(myTypeface);

		btn = btnMarkResult;

		btn.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (step * textCoeff));
		btn.setHeight(step);
		leftPadding = btn.getPaddingLeft();
		rightPadding = btn.getPaddingRight();
		btn.setPadding(leftPadding, 0, rightPadding, 0);
		btn.setTypeface(myTypeface);

		btn = btnRepeat;

		btn.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (step * textCoeff));
		btn.setHeight(step);
		leftPadding = btn.getPaddingLeft();
		rightPadding = btn.getPaddingRight();
		btn.setPadding(leftPadding, 0, rightPadding, 0);
		btn.setTypeface(myTypeface);

		dialog.setCancelable(true);

		btnRepeat.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Repeat and cancel both zero the error and card counts before loading a card, so
				// a new round of five begins either way.
				Settings.setErrorCount(MainActivity.this, 0);
				Settings.setCardCount(MainActivity.this, 0);
				loadNextCard();
				dialog.dismiss();
			}
		});
		dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				Settings.setErrorCount(MainActivity.this, 0);
				Settings.setCardCount(MainActivity.this, 0);
				loadNextCard();
			}
		});
		dialog.show();
	}

	private AdView getAdView() {
		return (AdView) findViewById(R.id.adView);
	}

	/** Called when the activity is about to become visible. */
	@Override
	protected void onStart() {
		super.onStart();
		// Session start here is paired with the session end in onStop.
		TestDeviceUtils.onStartSession(this);
		TestDeviceUtils.logEvent("MainActivity onStart");
	}

	/** Called when the activity is no longer visible. */
	@Override
	protected void onStop() {
		super.onStop();
		TestDeviceUtils.logEvent("onStop");
		TestDeviceUtils.onEndSession(this);
	}

	/**
	 * Returns this activity as a Context for calls made from within it, such as the answered-card
	 * count lookup in onCreate.
	 */
	public Context self() {
		return this;
	}

	@Override
	protected void onPause() {
		super.onPause();
	}
}
