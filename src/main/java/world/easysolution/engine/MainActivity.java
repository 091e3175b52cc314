/*
 * Runs one card of a fill-in-the-gap exercise per activity instance: it picks a card from asset
 * text files, splits it into plain words and bracketed answer slots, shows them as buttons in a
 * FlowLayout, lets the user fill each slot from a row of options, then checks the answers and
 * records counts through Settings. Control goes onCreate, initCard, applyCard, parseWords, then
 * searchNext; a slot tap rebuilds the option row, and an option tap writes into the slot and calls
 * searchNext again. btnContinue first checks the card and then either restarts the activity for
 * the next card or, after five cards, shows a grade dialog. Every word button carries its index
 * into words as its tag, and stateChecked decides whether taps still edit the card.
 */
package world.easysolution.engine;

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

import java.util.ArrayList;
import java.util.List;

import org.codechimp.apprater.AppRater;

import world.easysolution.engine.utils.LevelMemory;
import world.easysolution.engine.utils.Settings;
import world.easysolution.engine.utils.Utils;
import world.easysolution.russiangrammar.R;
import world.easysolution.views.BackgroundView;

public class MainActivity extends Activity {
    /**
     * Children are either single Buttons or LinearLayouts grouping words that are joined with no
     * space; each Button's Integer tag is its index into words.
     */
    private FlowLayout flCloudTag;
    private String[] cards;
    /**
     * The shorter screen side divided by this gives step, e.g. 1080 / 9 = 120 px.
     */
    public static final int stepCount = 9;
    /**
     * Height in pixels of every word, slot, option and dialog button, and the unit used to size
     * the text container.
     */
    private int step = 0;
    private Button btnContinue;
    private Button btnAuthor;
    private Button btnAuthorFullSize;
    /**
     * Text size is step * 0.65, e.g. a step of 120 px gives 78 px text.
     */
    private float textCoeff = 0.65f;
    /**
     * Rebuilt by parseWords for each card; type 0 is plain text, type 1 is a slot whose word is a
     * comma-separated list with the correct answer as its last part.
     */
    private List<WordTag> words;
    /**
     * Never displayed; only measured to give empty slots a minimum width.
     */
    private static final String SIMPLE_TEXT = " nn ";
    /**
     * False while the user fills slots; true after the check, which makes slot taps do nothing and
     * turns Continue into a move-on button.
     */
    private boolean stateChecked = false;
    private LinearLayout llAnswers;
    private int currentCard = -1;
    /**
     * Trimmed in initCard to the last five card indices chosen in this instance.
     */
    public List<Integer> levelMemory = new ArrayList<Integer>();
    /**
     * Set when the intent extra cards_type is "pynkt"; it picks the other card file and its own
     * LevelMemory, and loadNextCard passes it on so the next card keeps the same set.
     */
    private boolean isPynct = false;

    /**
     * Must size step and btnContinue before initCard, because applyCard and fillAuthorInfo read
     * both.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        flCloudTag = (FlowLayout) this.findViewById(R.id.flCloudTag);
        Intent intent = getIntent();
        if (intent != null) {
            String type = intent.getStringExtra("cards_type");
            if ("pynkt".equals(type)) {
                isPynct = true;
            }
        }

        // Keeps the text container one row taller than the wrapped word lines, e.g. 3 lines at
        // step 120 give 480 px, and relays out the background to match.
        flCloudTag.setOnFlowLayoutSizeChanged(new FlowLayout.OnFlowLayoutSizeChanged() {
            @Override
            public void onSizeChanged() {
                LinearLayout llText = (LinearLayout) findViewById(R.id.llTextContainer);
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) llText.getLayoutParams();
                layoutParams.height = ((flCloudTag.mLines.size() + 1) * step);
                llText.setLayoutParams(layoutParams);
                BackgroundView background = (BackgroundView) findViewById(R.id.background);
                background.requestLayout();
            }
        });

        Settings settings = new Settings(this);
        settings.setInstallDateAndVersion();
        // step comes from the shorter side, so nine rows fit in either orientation.
        Display display = ((WindowManager) getSystemService(WINDOW_SERVICE)).getDefaultDisplay();
        int width = display.getWidth();
        int height = display.getHeight();
        if (width < height) {
            step = width / stepCount;
        } else {
            step = height / stepCount;
        }
        llAnswers = (LinearLayout) findViewById(R.id.llAnswers);
        btnContinue = (Button) findViewById(R.id.btnContinue);
        btnContinue.setBackgroundResource(R.drawable.shape_quotes_active);
        btnContinue.setPadding(btnContinue.getPaddingLeft(), 0, btnContinue.getPaddingRight(), 0);
        btnContinue.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (step * textCoeff));

        btnContinue.setHeight(step);
        // Continue has two roles chosen by stateChecked: the first press scores the card, the
        // second moves on.
        btnContinue.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (stateChecked) {
                    // Settings.getCardCount is raised once per card in initCard; from five cards
                    // on, the grade dialog replaces the next card, and its actions reset the
                    // count.
                    int count = Settings.getCardCount(MainActivity.this);
                    if (count >= 5) {
                        showStatDialog();
                    } else {
                        loadNextCard();
                    }
                    return;
                }
                // Set before scoring so later slot taps are ignored by the slot listener.
                stateChecked = true;
                Settings.addCardAnsweredCount(MainActivity.this);
                Log.d("AAA", "btnContinue click stateChecked = " + stateChecked);
                llAnswers.removeAllViews();
                // Walks the same two-level tree as searchNext: top-level Buttons and the Buttons
                // inside grouped LinearLayouts.
                for (int i = 0; i < flCloudTag.getChildCount(); i++) {
                    View view = flCloudTag.getChildAt(i);
                    if (view instanceof Button) {
                        int index = (Integer) view.getTag();
                        if (words.get(index).type == 1) {
                            String[] split = words.get(index).word.split(",");
                            // The last comma part is never offered as an option, because the
                            // option loop stops before it; here it is the key. E.g.
                            // "дефис,слитно,слитно" offers дефис and слитно and expects слитно,
                            // which maps to "/".
                            String correctAnswer = split[split.length - 1];
                            // The key is mapped to the same symbols that option taps write into a
                            // slot, so it can be compared with the slot's text directly.
                            if (correctAnswer.equals("дефис")) {
                                correctAnswer = "-";
                            }
                            if (correctAnswer.equals("слитно")) {
                                correctAnswer = "/";
                            }
                            if (correctAnswer.equals("раздельно")) {
                                correctAnswer = "_";
                            }
                            if (correctAnswer.equals("ничего")) {
                                correctAnswer = "+";
                            }
                            if (correctAnswer.equals("запятая")) {
                                correctAnswer = ",";
                            }
                            Button btnView = (Button) view;
                            String text = btnView.getText().toString();
                            // Every slot counts as an answered question; each one then adds either
                            // a right answer or an error, and the error total later drives the
                            // grade.
                            Settings.addQuestionAnsweredCount(MainActivity.this);
                            if (correctAnswer.equals(text)) {
                                btnView.setBackgroundResource(R.drawable.shape_quotes_right);
                                Settings.addQuestionAnsweredRight(MainActivity.this);
                            } else {
                                btnView.setBackgroundResource(R.drawable.shape_quotes_wrong);
                                Settings.addErrorCount(MainActivity.this);
                            }
                        }
                    } else if (view instanceof LinearLayout) {
                        LinearLayout linearLayout = (LinearLayout) view;
                        for (int j = 0; j < linearLayout.getChildCount(); j++) {
                            View linView = linearLayout.getChildAt(j);
                            if (linView instanceof Button) {
                                int index = (Integer) linView.getTag();
                                if (words.get(index).type == 1) {
                                    String[] split = words.get(index).word.split(",");
                                    String correctAnswer = split[split.length - 1];
                                    if (correctAnswer.equals("дефис")) {
                                        correctAnswer = "-";
                                    }
                                    if (correctAnswer.equals("слитно")) {
                                        correctAnswer = "/";
                                    }
                                    if (correctAnswer.equals("раздельно")) {
                                        correctAnswer = "_";
                                    }
                                    if (correctAnswer.equals("ничего")) {
                                        correctAnswer = "+";
                                    }
                                    if (correctAnswer.equals("запятая")) {
                                        correctAnswer = ",";
                                    }
                                    Button btnView = (Button) linView;
                                    String text = btnView.getText().toString();
                                    Settings.addQuestionAnsweredCount(MainActivity.this);
                                    if (correctAnswer.equals(text)) {
                                        btnView.setBackgroundResource(R.drawable.shape_quotes_right);
                                        Settings.addQuestionAnsweredRight(MainActivity.this);
                                    } else {
                                        btnView.setBackgroundResource(R.drawable.shape_quotes_wrong);
                                        Settings.addErrorCount(MainActivity.this);
                                    }
                                }
                            }
                        }
                    }
                }
                btnContinue.setText(R.string.nextCard);
                boolean showAds = getResources().getBoolean(R.bool.show_ads);
                // Ads run only when the show_ads resource is true and KeyStore.isKeyUnblocked is
                // false; the interstitial is shown only when the card count is exactly 5, right
                // after that card is checked.
                if (showAds && !KeyStore.isKeyUnblocked(MainActivity.this)) {
                    int count = Settings.getCardCount(MainActivity.this);
                    if (count == 5) {
                        Banner.show(MainActivity.this);
                    }
                }
            }
        });
        initCard();

        // With ads on, the banner is made visible once an ad loads; otherwise it is removed from
        // the layout with GONE.
        AdView adView = getAdView();
        boolean showAds = getResources().getBoolean(R.bool.show_ads);
        if (showAds && !KeyStore.isKeyUnblocked(MainActivity.this)) {
            AdRequest adRequest = Banner.getAdRequest();
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    TestDeviceUtils.logEvent("Show Ads");
                    AdView adView = getAdView();
                    if (adView != null) {
                        adView.setVisibility(AdView.VISIBLE);
                    }
                }
            });

            adView.loadAd(adRequest);

            // Preloads the interstitial that Banner.show displays after the fifth card.
            Banner.loadBanner(this, getString(R.string.adIntersitialId));
        } else {
            adView.setVisibility(AdView.GONE);
        }
        // The rate prompt appears only when the answered-card count equals 15, 40 or 120 exactly;
        // that count rises on each first Continue press.
        int count = Settings.getCardAnsweredCount(self());
        if (count == 15 || count == 40 || count == 120) {
            AppRater.showRateDialog(MainActivity.this);
        }

    }

    /**
     * Moves to the next card by starting a fresh instance and finishing this one, so every field
     * starts over; overridePendingTransition(0, 0) removes the animation so the swap looks in
     * place.
     */
    private void loadNextCard() {
        Intent mainIntent = new Intent(MainActivity.this, MainActivity.class);
        if (isPynct) {
            mainIntent.putExtra("cards_type", "pynkt");
        }
        MainActivity.this.startActivity(mainIntent);
        MainActivity.this.overridePendingTransition(0, 0);
        MainActivity.this.finish();
    }

    private void initCard() {
        // Raises the per-session card count that Continue and the grade dialog rely on.
        Settings.addCardCount(this);
        String text = Utils.readTextFromAssetsFile(this, "cards/card0.txt");
        if (isPynct) {
            text = Utils.readTextFromAssetsFile(this, "cards/card_pynktyacija.txt");
        }
        // An unlocked key appends card1 after a separator, but only for the standard set; the
        // punctuation set always uses its one file.
        if (KeyStore.isKeyUnblocked(this) && !isPynct) {
            text = text + "\n====\n";
            text = text + Utils.readTextFromAssetsFile(this, "cards/card1.txt");
        }
        // Newlines are removed before splitting, so a card's separators must sit on their own in
        // the text; each part between "====" separators is one card.
        text = text.replace("\n", "");
        String[] cardArray = text.split("====");
        // LevelMemory is stored per set and holds an order of card indices (levels) and a position
        // (currentLevel), advanced by one for every card shown.
        LevelMemory levelMemory = Settings.getLevelMemory(this, cardArray.length, isPynct);
        levelMemory.currentLevel++;
        // Resets when the position runs past the end or when the stored order no longer matches
        // the card count, e.g. after card1 is appended; the reset result is advanced again so its
        // first entry is used.
        if (levelMemory.currentLevel >= levelMemory.levels.size() || levelMemory.levels.size() != cardArray.length) {
            Log.d("LevelMemory", "reset memory");
            levelMemory = Settings.resetLevelMemory(this, cardArray.length, isPynct);
            levelMemory.currentLevel++;
        }
        // Saved before the card is shown, so a restart resumes at the next position.
        Settings.setLevelMemory(this, levelMemory, isPynct);
        Log.d("LevelMemory", "memory = " + Settings.getLogLevelMemory(this, levelMemory));
        currentCard = levelMemory.levels.get(levelMemory.currentLevel);
        Log.d("LevelMemory", "currentCard = " + currentCard);
        // Clamps a stored index that exceeds the current card array, e.g. index 12 with 10 cards
        // gives card 9.
        if (currentCard >= cardArray.length) {
            currentCard = cardArray.length - 1;
        }

        // Keeps at most five entries by dropping the oldest first.
        this.levelMemory.add(currentCard);
        while (this.levelMemory.size() > 5) {
            this.levelMemory.remove(0);
        }
        applyCard(cardArray[currentCard]);
    }

    // Splits the card text into plain words and bracketed answer slots
    private void parseWords(String s) {
        // Characters build up in word until a space or bracket ends it; type 1 means the scan is
        // inside brackets.
        words = new ArrayList<WordTag>();
        String word = "";
        int type = 0;
        // '@' serves as the "no neighbour" value for the first and last character. A space
        // right after ']' or a '[' at the start of the text still produces an empty plain word.
        char prev = '@';
        for (int i = 0; i < s.length(); i++) {
            char next = '@';
            char symbol = s.charAt(i);
            if (i != (s.length() - 1)) {
                next = s.charAt(i + 1);
            }
            // A closing bracket ends a slot; slitno marks it as joined when a non-space character
            // follows. E.g. "x[a,b,b]y" gives ("x", 0, joined), ("a,b,b", 1, joined), ("y", 0, not
            // joined).
            if (symbol == ']') {
                type = 1;
                boolean slitno = false;
                if (next != '@' && next != ' ') {
                    slitno = true;
                }
                words.add(new WordTag(word, type, slitno));
                word = "";
                type = 0;
            } else if (symbol == '[') {
                boolean slitno = false;
                if (prev != '@' && prev != ' ') {
                    slitno = true;
                }
                words.add(new WordTag(word, 0, slitno));
                word = "";
                type = 1;
            } else if (type == 1) {
                word = word + symbol;
            } else if (symbol != ' ') {
                word = word + symbol;
            } else {
                words.add(new WordTag(word, type, false));
                word = "";
            }
            prev = symbol;
        }
        // Text after the last space or bracket becomes the final plain word.
        if (word != "") {
            words.add(new WordTag(word, 0, false));
        }
    }

    /**
     * The author text goes into the half-size button, with half the height and half the text size;
     * the full-size button gets only its styling.
     */
    private void fillAuthorInfo(String authorInfo) {
        btnAuthorFullSize = (Button) this.findViewById(R.id.btnAuthorFullSize);
        btnAuthor = (Button) this.findViewById(R.id.btnAuthor);
        btnAuthor.setText(authorInfo);
        btnAuthor.setBackgroundResource(R.drawable.shape_nothing);
        btnAuthor.setPadding(0, 0, 0, 0);
        btnAuthorFullSize.setPadding(0, 0, 0, 0);
        btnAuthorFullSize.setBackgroundResource(R.drawable.shape_nothing);
        btnAuthor.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (step * textCoeff * 0.5));
        btnAuthorFullSize.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (step * textCoeff));
        btnAuthor.setHeight((int) (step * 0.5));
        btnAuthorFullSize.setHeight(step);
        // Tag -1 lies outside the range of word indices.
        btnAuthor.setTag(-1);
    }

    /**
     * Each card must contain "==author", since source[1] is read as the author line.
     */
    private void applyCard(String s) {
        btnContinue.setVisibility(View.INVISIBLE);
        btnContinue.setText(R.string.checkCard);
        stateChecked = false;
        Log.d("AAA", "initCard stateChecked = " + stateChecked);
        flCloudTag.removeAllViews();
        s = s.replace("\n", "");
        String[] source = s.split("==author");
        parseWords(source[0]);
        // A single listener is shared by all word buttons; taps on plain words fall through the
        // type check and do nothing.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                if (stateChecked) {
                    Log.d("AAA", "OnClickListener stateChecked = " + stateChecked);
                    return;
                }
                int index = (Integer) v.getTag();
                if (words.get(index).type == 1) {

                    // Clears the highlight from every slot, so only the tapped one stays active.
                    for (int i = 0; i < flCloudTag.getChildCount(); i++) {
                        View view = flCloudTag.getChildAt(i);
                        if (view instanceof Button) {
                            int childIndex = (Integer) view.getTag();
                            if (words.get(childIndex).type == 1) {
                                view.setBackgroundResource(R.drawable.shape_quotes);
                            }
                        } else if (view instanceof LinearLayout) {
                            LinearLayout linearLayout = (LinearLayout) view;
                            for (int j = 0; j < linearLayout.getChildCount(); j++) {
                                View linView = linearLayout.getChildAt(j);
                                if (linView instanceof Button) {
                                    int childIndex = (Integer) linView.getTag();
                                    if (words.get(childIndex).type == 1) {
                                        linView.setBackgroundResource(R.drawable.shape_quotes);
                                    }
                                }
                            }
                        }
                    }
                    v.setBackgroundResource(R.drawable.shape_quotes_active);
                    String[] split = words.get(index).word.split(",");
                    // Rebuilds the option row for the tapped slot: one button per comma part
                    // except the last, e.g. "дефис,слитно,слитно" gives two buttons.
                    llAnswers.removeAllViews();
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    params.rightMargin = (int) (getResources().getDimension(R.dimen.answerMargin));
                    for (int i = 0; i < split.length - 1; i++) {
                        Button button = new Button(MainActivity.this);
                        button.setLayoutParams(params);
                        button.setText("   " + split[i] + "   ");
                        button.setTextColor(Color.rgb(255, 255, 255));
                        button.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (step * textCoeff));
                        button.setTextColor(Color.BLACK);
                        button.setHeight(step);
                        button.setPadding(button.getPaddingLeft(), 0, button.getPaddingRight(), 0);
                        // The tag keeps the bare option word; the displayed text is padded with
                        // spaces.
                        button.setTag(split[i]);
                        button.setBackgroundResource(R.drawable.shape_quotes_active);
                        button.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v1) {
                                // Writes the chosen option into the slot v; four option words
                                // become the symbols the check compares against, and those also
                                // switch to the corrected font.
                                String answer = v1.getTag().toString();
                                Typeface font = Typeface.
                                        createFromAsset(getAssets(), "web_serveroff_italic.otf");
                                ((Button) v).setTypeface(font);
                                ((Button) v).setBackgroundResource(R.drawable.shape_quotes);
                                if (answer.equals("дефис")) {
                                    answer = "-";
                                }
                                if (answer.equals("слитно")) {
                                    Typeface correctFont = Typeface.
                                            createFromAsset(getAssets(), "web_serveroff_italic_corrected.otf");
                                    ((Button) v).setTypeface(correctFont);
                                    answer = "/";
                                }
                                if (answer.equals("раздельно")) {
                                    Typeface correctFont = Typeface.
                                            createFromAsset(getAssets(), "web_serveroff_italic_corrected.otf");
                                    ((Button) v).setTypeface(correctFont);
                                    answer = "_";
                                }
                                if (answer.equals("ничего")) {
                                    Typeface correctFont = Typeface.
                                            createFromAsset(getAssets(), "web_serveroff_italic_corrected.otf");
                                    ((Button) v).setTypeface(correctFont);
                                    answer = "+";
                                }
                                if (answer.equals("запятая")) {
                                    Typeface correctFont = Typeface.
                                            createFromAsset(getAssets(), "web_serveroff_italic_corrected.otf");
                                    ((Button) v).setTypeface(correctFont);
                                    answer = ",";
                                }
                                ((Button) v).setText(answer);
                                // Moves the selection to the next slot after this one and
                                // refreshes Continue's visibility.
                                searchNext(index);
                            }
                        });
                        llAnswers.addView(button);
                    }
                }
            }
        };
        // Joined words are collected in lastLayout so they wrap as one unit; the first word that
        // is not joined closes the group as its last child.
        LinearLayout lastLayout = null;
        FlowLayout.LayoutParams commonParams = new FlowLayout.LayoutParams(
                FlowLayout.LayoutParams.WRAP_CONTENT, FlowLayout.LayoutParams.WRAP_CONTENT);
        for (int i = 0; i < words.size(); i++) {
            boolean slitno = words.get(i).slitno;
            Button button = new Button(this);
            // An empty slot is kept as wide as SIMPLE_TEXT plus padding; its text is cleared
            // because searchNext and the check treat empty text as unfilled.
            if (words.get(i).type == 1) {
                button.setText(SIMPLE_TEXT);
                float measureText = button.getPaint().
                        measureText(SIMPLE_TEXT, 0, SIMPLE_TEXT.length());
                measureText += button.getPaddingLeft() + button.getPaddingRight();
                button.setMinWidth((int) measureText);
                button.setText("");
                button.setTextColor(Color.rgb(0, 0, 0));
                button.setBackgroundResource(R.drawable.shape_quotes);
            }
            // Plain words get a trailing space unless they are joined to the next word.
            if (words.get(i).type == 0) {
                if (slitno) {
                    button.setText(words.get(i).word);
                } else {
                    button.setText(words.get(i).word + " ");
                }
                button.setBackgroundResource(R.drawable.shape_nothing);
            }
            button.setPadding(0, 0, 0, 0);
            button.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (step * textCoeff));
            button.setHeight(step);
            // Every tag lookup in this class reads this index into words.
            button.setTag(i);
            button.setLayoutParams(commonParams);
            button.setOnClickListener(onClickListener);
            Typeface font = Typeface.
                    createFromAsset(getAssets(), "web_serveroff_italic.otf");
            button.setTypeface(font);
            if (slitno) {
                if (lastLayout == null) {
                    lastLayout = new LinearLayout(this);
                    lastLayout.setLayoutParams(commonParams);
                }
                lastLayout.addView(button);
            } else {
                if (lastLayout == null) {
                    flCloudTag.addView(button);
                } else {
                    lastLayout.addView(button);
                    flCloudTag.addView(lastLayout);
                    lastLayout = null;
                }
            }
        }
        // A group still open at the end of the text is added as it stands.
        if (lastLayout != null) {
            flCloudTag.addView(lastLayout);
        }
        flCloudTag.requestLayout();
        fillAuthorInfo(source[1]);
        // Selects the first slot, which also builds its option row; Continue stays hidden while
        // any slot is empty.
        searchNext(-1);
    }

    /**
     * Two passes over the slots. The first shows Continue only once no slot is left empty, since
     * an empty text is what marks an unfilled slot. The second selects the first slot whose word
     * index is greater than currentIndex; performClick runs the slot listener, which rebuilds the
     * option row. currentIndex = -1 selects the first slot of the card.
     */
    private void searchNext(int currentIndex) {
        boolean hasEmptySlot = false;
        for (int i = 0; i < flCloudTag.getChildCount(); i++) {
            View view = flCloudTag.getChildAt(i);
            if (view instanceof Button) {
                int index = (Integer) view.getTag();
                if (words.get(index).type == 1) {
                    Button button = (Button) view;
                    String text = button.getText().toString();
                    if (text.equals("")) {
                        hasEmptySlot = true;
                    }
                }
            } else if (view instanceof LinearLayout) {
                LinearLayout linearLayout = (LinearLayout) view;
                for (int j = 0; j < linearLayout.getChildCount(); j++) {
                    View linView = linearLayout.getChildAt(j);
                    if (linView instanceof Button) {
                        int index = (Integer) linView.getTag();
                        if (words.get(index).type == 1) {
                            Button button = (Button) linView;
                            String text = button.getText().toString();
                            if (text.equals("")) {
                                hasEmptySlot = true;
                            }
                        }
                    }
                }
            }
        }
        if (hasEmptySlot) {
            btnContinue.setVisibility(View.INVISIBLE);
        } else {
            btnContinue.setVisibility(View.VISIBLE);
        }

        // Select the next answer slot after the current one
        for (int i = 0; i < flCloudTag.getChildCount(); i++) {
            View view = flCloudTag.getChildAt(i);
            if (view instanceof Button) {
                int index = (Integer) view.getTag();
                if (words.get(index).type == 1) {
                    // Tags grow in layout order, so the first match is the next slot. E.g. with
                    // slots at indices 2, 5 and 8, filling slot 5 selects slot 8, and filling slot
                    // 8 finds none greater, so the last pass selects 8 again.
                    if (index > currentIndex) {
                        view.performClick();
                        return;
                    }
                }
            } else if (view instanceof LinearLayout) {
                LinearLayout linearLayout = (LinearLayout) view;
                for (int j = 0; j < linearLayout.getChildCount(); j++) {
                    View linView = linearLayout.getChildAt(j);
                    if (linView instanceof Button) {
                        int index = (Integer) linView.getTag();
                        if (words.get(index).type == 1) {
                            if (index > currentIndex) {
                                linView.performClick();
                                return;
                            }
                        }
                    }
                }
            }
        }
        // Otherwise keep the current slot selected
        for (int i = 0; i < flCloudTag.getChildCount(); i++) {
            View view = flCloudTag.getChildAt(i);
            if (view instanceof Button) {
                int index = (Integer) view.getTag();
                if (words.get(index).type == 1) {
                    if (index == currentIndex) {
                        view.performClick();
                        return;
                    }
                }
            } else if (view instanceof LinearLayout) {
                LinearLayout linearLayout = (LinearLayout) view;
                for (int j = 0; j < linearLayout.getChildCount(); j++) {
                    View linView = linearLayout.getChildAt(j);
                    if (linView instanceof Button) {
                        int index = (Integer) linView.getTag();
                        if (words.get(index).type == 1) {
                            if (index == currentIndex) {
                                linView.performClick();
                                return;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Grades by error count: 0 to 2 gives 5, 3 to 4 gives 4, 5 to 6 gives 3, 7 to 8 gives 2 and 9
     * or more gives 1; e.g. 4 errors gives 4.
     */
    public void showStatDialog() {
        final Dialog dialog = new Dialog(this);
        int errors = Settings.getErrorCount(this);
        int result = 0;
        if (errors > 8) {
            result = 1;
        } else if (errors <= 6) {
            if (errors > 4) {
                result = 3;
            } else if (errors > 2) {
                result = 4;
            } else {
                result = 5;
            }
        } else {
            result = 2;
        }

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = getLayoutInflater().inflate(R.layout.mark_dialog, null);
        dialog.setContentView(view);
        Button errorsButton = (Button) view.findViewById(R.id.btnErrorsCount);
        Button markButton = (Button) view.findViewById(R.id.btnMarkResult);
        Button repeatButton = (Button) view.findViewById(R.id.btnRepeat);

        errorsButton.setText("Ошибок: " + errors);
        markButton.setText("Ваша оценка: " + result);

        Typeface font = Typeface.
                createFromAsset(getAssets(), "web_serveroff_italic.otf");

        errorsButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (step * textCoeff));
        errorsButton.setHeight(step);
        errorsButton.setPadding(errorsButton.getPaddingLeft(), 0, errorsButton.getPaddingRight(), 0);
        errorsButton.setTypeface(font);
        markButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (step * textCoeff));
        markButton.setHeight(step);
        markButton.setPadding(markButton.getPaddingLeft(), 0, markButton.getPaddingRight(), 0);
        markButton.setTypeface(font);
        repeatButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (step * textCoeff));
        repeatButton.setHeight(step);
        repeatButton.setPadding(repeatButton.getPaddingLeft(), 0, repeatButton.getPaddingRight(), 0);
        repeatButton.setTypeface(font);

        // Being cancelable lets back or an outside tap run the cancel listener, which resets the
        // counts just as Repeat does.
        dialog.setCancelable(true);
        repeatButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Zeroing both counts starts a new five-card round before the next card loads.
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

    @Override
    protected void onStart() {
        super.onStart();
        // The session is started in onStart and ended in onStop, so each visible period is paired.
        TestDeviceUtils.onStartSession(self());
        TestDeviceUtils.logEvent("MainActivity onStart");
    }

    @Override
    protected void onStop() {
        super.onStop();
        TestDeviceUtils.logEvent("onStop");
        TestDeviceUtils.onEndSession(self());
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    public Context self() {
        return MainActivity.this;
    }
}
