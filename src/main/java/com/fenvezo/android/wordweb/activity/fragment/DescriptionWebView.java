package com.fenvezo.android.wordweb.activity.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Picture;
import android.graphics.Rect;
import android.text.Html;
import android.util.JsonReader;
import android.util.JsonToken;
import android.view.ContextMenu;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.fenvezo.android.wordweb.activity.ReferenceDrawerActivity;
import com.fenvezo.android.wordweb.db.WordDatabase;

import java.io.IOException;
import java.io.StringReader;
import java.util.List;
import java.util.Objects;

import model.HistoryEntry;

import res.R;

import prefs.DisplayPrefs;
import prefs.DisplayPrefs.DisplayOption;
import data.SoundPlayer;
import data.Word;

import util.ClipboardHelper;
import util.DeviceUtil;

/**
 * A custom web view, which displays a word's various meanings, and handles gestures and anchor links.
 */
@SuppressLint("SetJavaScriptEnabled")
public abstract class DescriptionWebView extends WebView {
    private final ReferenceDrawerActivity activity;

    /** If not zero, the vertical scroll position to apply when a new picture is drawn */
    private int pendingScrollY;

    /**
     * Position and time of the last ACTION_DOWN, compared on ACTION_UP to decide whether the
     * gesture was a horizontal swipe.
     */
    private float touchDownY, touchDownX;
    private long touchDownTime;
    /** View containing pronunciations, used to size pronunciation dialogs */
    private View pronunciationView;

    /**
     * One listener is shared by every sense button; the button's text is the label, so "2" scrolls
     * to the element with id "sense2".
     */
    private final View.OnClickListener senseClickListener = new View.OnClickListener() {
        @Override
        public void onClick(final View v) {
            selectSense(((Button) v).getText().toString());
        }
    };

    /**
     * Create the web view
     * 
     * @param a the parent context
     */
    public DescriptionWebView(final ReferenceDrawerActivity a) {
        super(a);
        activity = a;
        // JavaScript is required by both the javascript: URLs of scrollToElement and the
        // evaluateJavascript call in shareDefinition.
        getSettings().setJavaScriptEnabled(true);
        setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        setScrollbarFadingEnabled(true);
        setClickable(true);
        setWebViewClient(new WebLinkClient());
    }

    private class WebLinkClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(final WebView view, String url) {
            // The scheme is matched anywhere in the URL, and the word is the text after the first
            // "w:"; non-breaking spaces (char 160) become plain spaces before the lookup.
            if (url.contains("w:")) {
                url = url.substring(url.indexOf("w:") + 2);
                url = DisplayPrefs.cleanWord(url).replaceAll(Character.toString((char) 160), " ");
                boolean newWord = WordDatabase.isKnownWord(url);
                // If not found, look for variations
                if (!newWord) {
                    // If ends in "'s" try removing that part
                    if (url.endsWith("'s")) {
                        // Removing "'s" and taking the part after the first hyphen can both apply
                        // before the single retry, e.g. "self-made's" becomes "self-made" and then
                        // "made". If that form is still unknown, the click does nothing.
                        url = url.substring(0, url.length() - 2);
                    }
                    // Try last bit of hyphenated constructions
                    if (url.contains("-")) {
                        url = url.substring(url.indexOf("-") + 1);
                    }
                    newWord = WordDatabase.isKnownWord(url);
                }
                if (newWord) {
                    onWordLinkClicked(url);
                }
            } else if (url.contains("pron://")) {
                url = url.substring(url.indexOf("pron://") + 7);
                showDefinitionDialog(url);
            } else if (url.contains("soundfile://")) {
                url = url.substring(url.indexOf("soundfile://") + 12);
                SoundPlayer.play(activity, Integer.parseInt(url));
            }
            // This is tested on its own, after the chain above. It records lastLinkId so the next
            // loadLookupResult scrolls to the matching "L" element.
            if (url.contains("lnk://")) {
                url = url.substring(url.indexOf("lnk://") + 6);
                final int linkId = Integer.parseInt(url);
                WordDatabase.lastLinkId = linkId;
                onWordLinkClicked(WordDatabase.getInstance().getWordByRowId(linkId));
            }
            // Always true, so the web view never navigates; links that are not recognised are
            // simply ignored.
            return true;
        }

        @Override
        public void onPageFinished(final WebView view, final String url) {
            onPageLoaded();
        }
    }

    /**
     * Slot for a notification of a next/previous swipe
     * 
     * @param direction if positive, the next page is being viewed, if negative, the previous page
     */
    protected void onSwipe(final int direction) {
    }

    /**
     * Slot for a notification of a link being clicked within the definition viewer
     * 
     * @param word the clicked word
     */
    protected void onWordLinkClicked(final String word) {
    }

    /**
     * Slot for notification of the page loading
     */
    protected void onPageLoaded() {
    }

    /**
     * Shows a dialog box with a pronunciation's meaning
     * 
     * @param word the word to lookup
     */
    private void showDefinitionDialog(final String word) {
        // Pronunciation links do nothing until setPronLayout has supplied a view to size the
        // dialog from.
        if (pronunciationView == null) {
            return;
        }
        final StringBuilder sb = WordDatabase.getInstance().lookupDefinition(activity, DisplayPrefs.cleanWord(word));
        if (sb == null) {
            return;
        }
        final String definition = sb.toString();
        if (definition == null || definition.trim().equals("")) {
            return;
        }
        final Dialog dialog = new Dialog(activity);
        final Rect rect = new Rect();
        pronunciationView.getLocalVisibleRect(rect);
        final int minDimension = Math.min(rect.width(), rect.height());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.definition_dialog);
        dialog.getWindow().setGravity(Gravity.CENTER);
        // The width is 80% of the smaller visible side of the pronunciation view, e.g. a visible
        // area of 1080 x 600 gives 4 * 600 / 5 = 480 px. Multiplying before dividing keeps integer
        // precision.
        dialog.getWindow().setLayout(4 * minDimension / 5, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Without the dim, the definition page stays visible around the small dialog.
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        final WebView definitionView = dialog.findViewById(R.id.definitionText);
        definitionView.setHorizontalScrollBarEnabled(false);
        definitionView.loadDataWithBaseURL(null, definition, "text/html", "utf-8", null);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.show();
    }

    /**
     * Generates a javascript fragment to scroll to the specified ID's Y coordinate
     * 
     * @param id the HTML ID to find
     */
    private void scrollToElement(final String id) {
        // findPosY sums offsetTop up the offsetParent chain to get the element's page Y. A missing
        // id gives null, so the result is 0 and the page scrolls to the top. The id sits unescaped
        // inside single quotes.
        loadUrl("javascript:" + "function findPosY(obj){" + "var top=0;" + "if(obj && obj.offsetParent){" + "do {" + "top += obj.offsetTop;" + "} while (obj = obj.offsetParent);"
                + "}" + "return top" + "};" + "window.scrollTo(0,findPosY(document.getElementById('" + id + "')))");
    }

    /**
     * Scrolls the definition to make the selected sense number most prominent
     * 
     * @param label the sense label
     */
    private void selectSense(final String label) {
        // Matches the span that ExtDb.prettyFormatDefHtml writes before each definition.
        scrollToElement("sense" + label);
    }

    // ------------------------ Pending scrolls ------------------------

    /**
     * A picture listener that tells the webview to scroll to a vertical position
     */
    private class PictureScrollListener implements PictureListener {
        @Override
        public void onNewPicture(final WebView view, final Picture picture) {
            // The saved position is applied on the first new picture only. The listener then
            // removes itself, so later redraws do not jump back.
            if (pendingScrollY != 0) {
                scrollTo(0, pendingScrollY);
            }
            pendingScrollY = 0;
            DescriptionWebView.this.setPictureListener(null);
        }
    }

    // ------------------------------------------------------------

    /**
     * Load a word definition into the web view, possibly scrolling to the previous word or sense
     * 
     * @param entry data for the word being viewed
     * @param word the word being looked up
     */
    public void loadLookupResult(final HistoryEntry entry, final Word word) {
        // A non-zero saved position, such as one restored from history, takes priority over link
        // and sense targets.
        final int scrollY = entry.getScrollPos();
        if (scrollY == 0) {
            // If a specific link or sense number is selected, scroll to make it prominent
            if (WordDatabase.lastLinkId > 0) {
                // This targets the div that ExtDb.appendDefinitions makes from the "L" span. It is
                // reset so that the link scroll happens only once.
                scrollToElement("L" + WordDatabase.lastLinkId);
                WordDatabase.lastLinkId = 0;
            }
            Objects.requireNonNull(word);
            if (WordDatabase.selectedSense > 0) {
                // The numeric id matches the div that appendDefinitions makes from the selected
                // sense's span.
                scrollToElement(String.valueOf(WordDatabase.selectedSense));
            }
        } else {
            // Scroll once the web view reports a new picture
            pendingScrollY = scrollY;
            setPictureListener(new PictureScrollListener());
        }
    }

    // ------------------------------------------------------------

    public void shareDefinition(final ReferenceDrawerActivity activity, final Word wordInfo, final boolean copyToClipboard) {

        // The page text is used only to derive the share title. The body that is shared is rebuilt
        // from the database.
        evaluateJavascript("(function() { return document.body.innerText; })();", new ValueCallback<String>() {

            /**
             * Called when a JavaScript expression completes.
             *
             * @param value the JSON-encoded value of the expression's result
             */
            @Override
            public void onReceiveValue(final String value) {
                final JsonReader reader = new JsonReader(new StringReader(value));
                // Lenient parsing accepts the JSON-encoded string that evaluateJavascript returns.
                reader.setLenient(true);
                try {
                    // A null result means there was no body text, and nothing is shared.
                    if (reader.peek() == JsonToken.NULL) {
                        return;
                    }
                    if (reader.peek() == JsonToken.STRING) {
                        final String defn = reader.nextString();

                        if (defn != null) {
                            // U+21D0 is the double left arrow (&lArr;) that begins the
                            // previous-word link, so the title is the text before it. If the arrow
                            // is missing, or sits at index 0 or 1, the whole text is the title.
                            final int definitionStart = defn.indexOf("\u21D0");
                            final String title = definitionStart > 1 ? defn.substring(0, definitionStart) : defn;
                            // true selects the plain build, without links or neighbouring words.
                            final String plainText = WordDatabase.getInstance().buildDefinitionText(wordInfo, true, activity).toString();
                            activity.shareOrCopyText(title, plainText, "Share definitions", copyToClipboard);
                        }
                    }

                } catch (final IOException e) {
                    Toast.makeText(activity, "Failed to copy definition", Toast.LENGTH_SHORT).show();
                } finally {
                    try {
                        reader.close();
                    } catch (final IOException e) {
                    }
                }

            }
        });
    }

    // ------------------------------------------------------------

    @Override
    protected void onCreateContextMenu(final ContextMenu menu) {
        super.onCreateContextMenu(menu);
        final WebView.HitTestResult result = getHitTestResult();

        // UNKNOWN_TYPE is accepted along with the anchor types; in every case, something is copied
        // only if the extra holds a w: link.
        if (result.getType() == WebView.HitTestResult.SRC_ANCHOR_TYPE || result.getType() == WebView.HitTestResult.ANCHOR_TYPE
                || result.getType() == WebView.HitTestResult.UNKNOWN_TYPE) {
            String text = result.getExtra();
            if (text != null && text.contains("w:")) {
                text = text.substring(text.indexOf("w:") + 2);
                // Cleaned the same way as a clicked w: link, so what is copied matches the word
                // that would be looked up.
                text = DisplayPrefs.cleanWord(text).replaceAll(Character.toString((char) 160), " ");

                // Copy the text to clipboard
                ClipboardHelper.from(activity).copyText(text);

                Toast.makeText(activity, "Copied \"" + text + "\" to clipboard", Toast.LENGTH_SHORT).show();
            }
        }
    }

    // -----------------------------------------------------------------------

    /**
     * Detects swipe left or right gesture
     */
    @Override
    public boolean onTouchEvent(final MotionEvent event) {
        // WebView always gets the event first, so scrolling and links keep working; swipe
        // detection only observes the event.
        final boolean result = super.onTouchEvent(event);
        if (isClickable()) {
            switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchDownY = event.getY();
                touchDownX = event.getX();
                touchDownTime = event.getEventTime();
                break;
            case MotionEvent.ACTION_UP:
                final float newY = event.getY();
                final float newX = event.getX();
                final long newTime = event.getEventTime();

                final float diffY = Math.abs(touchDownY - newY);
                final float diffX = Math.abs(touchDownX - newX);
                final long timeDiff = newTime - touchDownTime;

                // A swipe needs more than 150 dp of horizontal travel, less than 150 dp of
                // vertical drift, and less than 400 ms between down and up.
                final float swipeDistance = DeviceUtil.dpToPx(activity, 150);
                if (diffX > swipeDistance && timeDiff < 400 && diffY < swipeDistance) {
                    // A finger moving right shows the previous page (-1) and a finger moving left
                    // shows the next (+1); no horizontal change gives neither.
                    if (touchDownX < newX) {
                        onSwipe(-1);
                    } else if (touchDownX > newX) {
                        onSwipe(+1);
                    }
                }
                break;
            }
        }
        // While clickable, the event is reported as consumed even if WebView ignored it, so
        // Android keeps delivering the ACTION_UP that follows ACTION_DOWN.
        return result || isClickable();
    }

    // -----------------------------------------------------------------------

    /**
     * Saves the pronunciation view, for use in looking up pronunciation definitions
     * 
     * @param pronLayout the pronunciation view
     */
    public void setPronLayout(final View pronLayout) {
        pronunciationView = pronLayout;
    }

    /**
     * Sets up the side buttons for choosing a sense
     * 
     * @param senseButtons the layout to put the labels into
     */
    public void setSenseLabels(final LinearLayout senseButtons) {
        // Old buttons are always removed, but new ones are added only for two or more senses, so a
        // single-sense word shows no buttons.
        senseButtons.removeAllViews();
        final List<String> senseLabels = WordDatabase.senseLabels;
        if (senseLabels.size() > 1) {
            final Resources resources = activity.getResources();
            for (final String label : senseLabels) {
                final LinearLayout.LayoutParams params =
                        new LinearLayout.LayoutParams(resources.getDimensionPixelSize(R.dimen.senseLabelWidth), LinearLayout.LayoutParams.WRAP_CONTENT);
                final Button labelButton = new Button(activity);
                // Labels are parsed as HTML, so they may carry markup.
                labelButton.setText(Html.fromHtml(label));
                labelButton.setBackgroundColor(Color.TRANSPARENT);
                // Light grey text is used on the dark background and dark grey otherwise.
                labelButton.setTextColor(
                        DisplayPrefs.options.get(DisplayOption.DARKBACKGROUND).booleanValue() ? Color.LTGRAY : Color.DKGRAY);
                labelButton.setTextSize(resources.getInteger(R.integer.senseTextSize));
                labelButton.setPadding(5, 8, 4, 8);
                labelButton.setOnClickListener(senseClickListener);
                senseButtons.addView(labelButton, params);
            }
        }
    }

}
