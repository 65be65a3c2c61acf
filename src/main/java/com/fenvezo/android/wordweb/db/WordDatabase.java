/*
 * Holds the dictionary as one static instance, together with the global lookup settings that every
 * screen reads, and runs the shared SQL. init creates an ExtDb and its DatabaseHelper. open checks
 * the helper's status, recreates the database when the status is above 1 or the check throws, then
 * applies resources and sets the feature flags. prepare turns usageMask into the random-word
 * filter and loads the pronunciation map. Static helpers normalise words (equivalent form, anagram
 * key) and rank them by edit distance. Instance methods query unique_words, defs and derived
 * through querySingle and queryList, and decode stored definitions byte by byte through the
 * subclass's table.
 */
package com.fenvezo.android.wordweb.db;

import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import data.Word;
import prefs.DisplayPrefs;
import prefs.DisplayPrefs.DisplayOption;
import util.DatabaseHelper;

/**
 * The dictionary: the shared state of lookups and the queries every screen runs. Its one instance
 * is an ExtDb, made by init(Context) and opened (prepared on first use) by open(Resources).
 */
public abstract class WordDatabase {

    /** A word handed in by an intent, to be opened once the app has started */
    public static String pendingWord;
    /** The dictionary in use, or null before the first DatabaseHelper or init(Context) */
    public static WordDatabase instance;
    /** Set by open: the database had to be prepared from the shipped one */
    public static boolean copyRequired;
    /** Set by open: the preparation replaced a database file that could not be read */
    public static boolean forceCopy;
    /** Labels of the senses of the last definition built, when it has more than one */
    public static List<String> senseLabels = new ArrayList<String>();
    /** The sense span id to scroll to after a lookup, or 0 */
    public static int selectedSense;
    /** The targets row of the last cross-reference followed, or 0 */
    public static int lastLinkId;
    /** The usage bits (1 offensive, 2 rare) whose senses are hidden */
    public static int usageMask;
    /** If set, sound markers are left as they are instead of becoming sound links */
    public static boolean soundsDisabled;
    /** Set by open when the dictionary is not the basic one */
    public static boolean featuresAvailable;
    /** The extra features are switched on */
    public static boolean featuresEnabled;

    /** Opens the database file */
    protected DatabaseHelper dbHelper;
    /** Condition getRandomWord adds to its query: empty, or a complete " and ..." clause */
    protected String extraWhere = "";
    /** The anagram index is made and anagram lists are offered */
    protected boolean anagramIndex;
    /** The cache (the pronunciation map) is loaded */
    protected boolean cacheLoaded;
    /** The dictionary is the basic one, without the extra features */
    protected boolean basicDictionary;

    /**
     * Maps each pronunciation symbol to its explanation. It stays null until loadCache runs, which
     * is why lookupDefinition calls loadCache first.
     */
    private HashMap<String, String> pronunciations;
    /**
     * Length of the longest symbol, as returned by loadPronunciationMap. lookupDefinition never
     * tries a substring longer than this.
     */
    private int pronunciationKeyLength;

    public static WordDatabase getInstance() {
        return instance;
    }

    /**
     * Makes the dictionary instance for the app's database folder; open(Resources) opens it.
     */
    public static void init(final Context context) {
        final WordDatabase db = new ExtDb();
        // Set first: the helper made below calls init only while there is no instance.
        instance = db;
        db.dbHelper = new DatabaseHelper(context);
    }

    /**
     * Opens the dictionary, preparing the database from the shipped one when there is none or it
     * cannot be read, and applies the resource settings.
     * 
     * @return the instance, or null if there is none yet
     */
    public static synchronized WordDatabase open(final Resources resources) {
        // Reads the static field once so that every later step uses the same instance.
        final WordDatabase db = instance;
        if (db == null) {
            return null;
        }
        int status;
        // Cleared on every open so that a failed check from an earlier open is not reported again.
        forceCopy = false;
        try {
            // Statuses 0 and 1 leave the file as it is. Any status above 1 leads to recreate
            // below.
            status = db.dbHelper.getStatus();
        } catch (final RuntimeException e) {
            // A helper that throws while checking is treated like status 2: the database is
            // recreated, and forceCopy records that this was the reason.
            status = 2;
            forceCopy = true;
        }
        copyRequired = status > 1;
        if (copyRequired) {
            db.dbHelper.recreate();
        }
        db.applyResources(resources);
        featuresAvailable = !db.basicDictionary;
        // featuresEnabled is reset to match featuresAvailable on every open, so any earlier
        // switch-off is dropped.
        featuresEnabled = featuresAvailable;
        return db;
    }

    /**
     * Applies the display settings to the random word query and loads the cache. Runs after
     * DisplayPrefs.apply.
     */
    public static void prepare() {
        final WordDatabase db = instance;
        if (db != null) {
            // With usageMask 3 this yields " and d.usage & 3 = 0 ", which hides senses carrying
            // either bit. A mask of 0 adds no condition at all.
            db.extraWhere = usageMask == 0 ? "" : " and d.usage & " + usageMask + " = 0 ";
            // Loads only the first time, because loadCache checks cacheLoaded. Later prepare calls
            // keep the first map.
            db.loadCache();
        }
    }

    /**
     * @return the loaded cache, or null before prepare
     */
    public static Object getCache() {
        // Returns the map itself, typed as Object. Callers get null until loadCache has run.
        return instance == null || !instance.cacheLoaded ? null : instance.pronunciations;
    }

    /**
     * @return true if the text, trimmed, is a headword, ignoring case
     */
    public static boolean isWord(final String text) {
        // The text is trimmed but its case is kept. equiv_word narrows the rows, and lower() on
        // both sides makes the final comparison ignore case. With no instance, this throws
        // NullPointerException.
        final String word = text.trim();
        return instance.querySingle("select word from unique_words where equiv_word = ? and lower(word) = lower(?) limit 1",
                getEquivWord(word), word) != null;
    }

    /**
     * @return true if a headword has the text's equivalent form, e.g. "wellbeing" or "bank[river]"
     */
    public static boolean isKnownWord(final String text) {
        // Unlike isWord, this compares only equivalent forms, so "Well being" matches a headword
        // "well-being".
        return instance.querySingle("select word from unique_words where equiv_word = ? limit 1", getEquivWord(text)) != null;
    }

    public static String getLowerWord(final String word) {
        // Locale.ROOT keeps the result the same whatever the device language is, for example for
        // the Turkish dotted i.
        return word.toLowerCase(Locale.ROOT);
    }

    /**
     * @return the form words are matched by: without a [clarification], lower case, letters and
     *         digits only, e.g. "wellbeing" for "Well-being"
     */
    public static String getEquivWord(final String word) {
        // First every [..] group is removed (the match is non-greedy, so two groups go
        // separately), then the text is lower-cased, then everything except Unicode letters and
        // digits is dropped. Example: "Well-Being[state]" → "Well-Being" → "well-being" →
        // "wellbeing".
        return getLowerWord(word.replaceAll("\\[.*?\\]", "")).replaceAll("[^\\p{L}\\p{N}]", "");
    }

    /**
     * @return the anagram key of the letters: the lower-case letters, sorted
     */
    private static String getAnagramKey(final String letters) {
        // Digits and punctuation drop out and the letters are sorted by char code, so "Listen!"
        // and "silent" both give "eilnst".
        final char[] chars = getLowerWord(letters).replaceAll("[^\\p{L}]", "").toCharArray();
        Arrays.sort(chars);
        return new String(chars);
    }

    /**
     * @param separateLines if true, each link is on a line of its own, else they are separated by commas
     * @return the words as "w:" links
     */
    public static String toLinkHtml(final List<String> words, final boolean separateLines) {
        final StringBuilder sb = new StringBuilder();
        for (final String word : words) {
            if (sb.length() > 0) {
                // The separator goes only between items, so ["a","b"] with commas gives '<a
                // href="w:a">a</a>, <a href="w:b">b</a>'.
                sb.append(separateLines ? "<br>" : ", ");
            }
            // The encoded form is used for both the href and the link text, so <, >, & and quotes
            // in a word are escaped in both places.
            final String html = TextUtils.htmlEncode(word);
            sb.append("<a href=\"w:").append(html).append("\">").append(html).append("</a>");
        }
        return sb.toString();
    }

    /**
     * @return the headwords with the same equivalent form as the text, e.g. "well-being" for "wellbeing"
     */
    public static List<String> getVariants(final String text) {
        // Includes the text's own headword when it exists. No ORDER BY is given, so the order is
        // whatever SQLite returns.
        return instance.queryList("select word from unique_words where equiv_word = ?", getEquivWord(text));
    }

    /**
     * Sorts the words by their edit distance from the text, nearest first
     * 
     * @return the same list
     */
    public static List<String> sortByRelevance(final List<String> words, final String text) {
        // Distances are recomputed on every comparison. Collections.sort is stable, so words at
        // equal distance keep their input order.
        Collections.sort(words, (a, b) -> editDistance(a, text) - editDistance(b, text));
        return words;
    }

    /**
     * @return the number of slips between a and b: a letter wrong, missing or added, or two
     *         neighbours swapped
     */
    public static int editDistance(final String a, final String b) {
        // This is optimal-string-alignment distance: d[i][j] is the distance between the first i
        // chars of a and the first j chars of b. Chars are compared exactly, so "A" and "a" differ
        // by 1.
        final int[][] d = new int[a.length() + 1][b.length() + 1];
        for (int i = 0; i <= a.length(); i++) {
            // Turning a prefix into the empty string costs one deletion per char. The row loop
            // below does the same for insertions.
            d[i][0] = i;
        }
        for (int j = 0; j <= b.length(); j++) {
            d[0][j] = j;
        }
        for (int i = 1; i <= a.length(); i++) {
            for (int j = 1; j <= b.length(); j++) {
                final int cost = a.charAt(i - 1) == b.charAt(j - 1) ? 0 : 1;
                // Takes the cheapest of deleting from a, inserting from b, or substituting (which
                // is free when the chars match).
                d[i][j] = Math.min(Math.min(d[i - 1][j] + 1, d[i][j - 1] + 1), d[i - 1][j - 1] + cost);
                // Swapping two neighbouring chars counts as one slip, so "form" against "from"
                // gives 1 instead of 2.
                if (i > 1 && j > 1 && a.charAt(i - 1) == b.charAt(j - 2) && a.charAt(i - 2) == b.charAt(j - 1)) {
                    d[i][j] = Math.min(d[i][j], d[i - 2][j - 2] + 1);
                }
            }
        }
        return d[a.length()][b.length()];
    }

    // -------------------- Definitions --------------------

    /**
     * Builds the page the description screens show
     * 
     * @param isShowAll if true, shows the senses the usage settings hide as well
     */
    public synchronized StringBuilder getDescription(final Word word, final boolean isShowAll, final Context context) {
        // usageMask is static and is read while the definitions are built. Show-all zeroes it for
        // that call only, and the finally restores it even if building throws.
        final int mask = usageMask;
        if (isShowAll) {
            usageMask = 0;
        }
        final StringBuilder definitions;
        try {
            definitions = buildDefinitionText(word, false, context);
        } finally {
            usageMask = mask;
        }
        final boolean dark = DisplayPrefs.options.get(DisplayOption.DARKBACKGROUND);
        final StringBuilder page = new StringBuilder("<html><head><style type=\"text/css\">");
        page.append("body{font-size:12pt;color:").append(dark ? "#F8F8F8" : "#000000").append("}");
        page.append("a{text-decoration:none;color:").append(dark ? "#90C0FF" : "#1040A0").append("}");
        page.append("a.pron,a.soundfile{color:").append(dark ? "#C0C0C0" : "#606060").append("}");
        // Spans whose id starts with "sense" are shown as blocks, so each sense starts on a line
        // of its own.
        page.append("span[id^=sense]{display:block}");
        page.append(".sel{background-color:").append(dark ? "#505020" : "#FFF0A0").append("}");
        page.append("</style></head><body>");
        // The message is added when nothing was found. The empty definitions are still appended
        // after it, so the page closes normally.
        if (definitions.length() == 0) {
            page.append("<p>No definition found for ").append(TextUtils.htmlEncode(word.getWord())).append("</p>");
        }
        return page.append(definitions).append("</body></html>");
    }

    /**
     * Builds the definitions of the word
     * 
     * @param isPlain if true, builds them for sharing, without links or neighbouring words
     */
    public synchronized StringBuilder buildDefinitionText(final Word word, final boolean isPlain, final Context context) {
        final StringBuilder sb = new StringBuilder();
        // Callers learn that nothing was found from an empty builder, as getDescription does.
        appendDefinitions(sb, word, isPlain);
        return sb;
    }

    /**
     * Explains the symbols of a pronunciation, from the "pron" setting of the database
     * 
     * @return one line per symbol found, as HTML; empty if none
     */
    public StringBuilder lookupDefinition(final Context context, final String pron) {
        // Makes sure pronunciations and pronunciationKeyLength are set even if prepare has not run
        // yet.
        loadCache();
        final StringBuilder sb = new StringBuilder();
        int i = 0;
        while (i < pron.length()) {
            // Longest key first, e.g. "ɑː" before "ɑ"
            int length = Math.min(pronunciationKeyLength, pron.length() - i);
            // Shortens the candidate until it is a key. A char that starts no key is skipped on
            // its own below.
            while (length > 0 && !pronunciations.containsKey(pron.substring(i, i + length))) {
                length--;
            }
            if (length == 0) {
                i++;
                continue;
            }
            final String key = pron.substring(i, i + length);
            // Each symbol is explained only once, even if it recurs. The check looks for its
            // bolded form in the text built so far.
            if (sb.indexOf("<b>" + key + "</b>") < 0) {
                sb.append("<b>").append(key).append("</b> ").append(pronunciations.get(key)).append("<br>");
            }
            i += length;
        }
        return sb;
    }

    /**
     * Synchronized so that two callers cannot load the map twice. cacheLoaded is set last, so once
     * it is true both fields are already assigned.
     */
    private synchronized void loadCache() {
        if (!cacheLoaded) {
            final HashMap<String, String> map = new HashMap<String, String>();
            pronunciationKeyLength = loadPronunciationMap(map);
            pronunciations = map;
            cacheLoaded = true;
        }
    }

    // -------------------- Word lists --------------------

    /**
     * The senses that let a headword into the word lists, as (word_id, usage) rows: its own defs rows,
     * and for a derived word the root senses its derived rows name
     */
    private static final String WORD_SENSES = "(select root_id word_id, usage from defs union all select dw.word_id, s.usage"
            + " from derived dw, defs s where s.root_id = dw.root_id and s.sense_no = dw.sense_no)";

    /**
     * @return the number of headwords with definitions matching the LIKE pattern
     */
    public int countWords(final String likePattern) {
        // WORD_SENSES yields one row per sense, so count(distinct) counts each headword once
        // however many of its senses pass. The mask is bound as text, and SQLite's & operator
        // converts it to an integer.
        return Integer.parseInt(querySingle("select count(distinct uw.rowid) from unique_words uw, " + WORD_SENSES
                + " d where d.word_id = uw.rowid and uw.word like ? and d.usage & ? = 0", likePattern, Integer.toString(usageMask)));
    }

    /**
     * @return the headwords with definitions matching the LIKE pattern, in dictionary order
     */
    public List<String> getWords(final String likePattern, final int offset, final int limit) {
        // group by collapses the per-sense rows to one row per headword, and rowid order gives
        // dictionary order. Offset 50 with limit 25 returns rows 50 to 74.
        return queryList("select uw.word from unique_words uw, " + WORD_SENSES + " d where d.word_id = uw.rowid and uw.word like ?"
                + " and d.usage & ? = 0 group by uw.rowid order by uw.rowid limit ? offset ?", likePattern,
                Integer.toString(usageMask), Integer.toString(limit), Integer.toString(offset));
    }

    /**
     * @return the headwords with definitions made of the same letters; none without the anagram index
     */
    public List<String> getAnagrams(final String letters) {
        // Without the index there is no anag value to match, so an empty list is returned at once.
        if (!anagramIndex) {
            return new ArrayList<String>();
        }
        // The letters are first turned into the sorted key, so "Silent" is looked up as "eilnst".
        return queryList("select uw.word from unique_words uw, " + WORD_SENSES + " d where d.word_id = uw.rowid and uw.anag = ?"
                + " and d.usage & ? = 0 group by uw.rowid order by uw.rowid", getAnagramKey(letters), Integer.toString(usageMask));
    }

    // -------------------- Queries --------------------

    /**
     * @return the first column of the first row, or null if there is none
     */
    protected String querySingle(final String sql, final String... args) {
        final SQLiteDatabase db = dbHelper.getReadableDatabase();
        try (Cursor cursor = db.rawQuery(sql, args)) {
            // Only the first row is read. try-with-resources closes the cursor on every path.
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }

    /**
     * @return the first column of every row
     */
    private List<String> queryList(final String sql, final String... args) {
        final List<String> result = new ArrayList<String>();
        final SQLiteDatabase db = dbHelper.getReadableDatabase();
        try (Cursor cursor = db.rawQuery(sql, args)) {
            while (cursor.moveToNext()) {
                result.add(cursor.getString(0));
            }
        }
        return result;
    }

    /**
     * Decodes a stored definition through the character table
     */
    protected String decodeDefinition(final byte[] encoded) {
        // The table is fetched once per call rather than once per byte.
        final byte[][] table = getCharTable();
        final ByteArrayOutputStream out = new ByteArrayOutputStream(encoded.length * 2);
        for (final byte b : encoded) {
            // The mask maps Java's signed bytes onto 0..255, because 0x82 is -126 as a byte and
            // would otherwise be a negative index.
            out.write(table[b & 0xff], 0, table[b & 0xff].length);
        }
        // The pieces are joined as bytes and decoded once, so a multi-byte fragment is always
        // decoded whole.
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    // -------------------- Implemented by the dictionary's kind --------------------

    /** Applies the settings held in resources */
    protected abstract void applyResources(Resources resources);

    /** @return the word whose definition the targets row points at */
    public abstract String getWordByRowId(int rowid);

    /** Adds the indexes lookups use to a newly prepared database */
    public abstract void createIndexes(SQLiteDatabase db, Context ctx);

    /** @return a word chosen at random */
    public abstract String getRandomWord(boolean caseSensitive);

    /**
     * Loads the pronunciation symbols and their explanations
     * 
     * @return the length of the longest symbol
     */
    public abstract int loadPronunciationMap(HashMap<String, String> map);

    /** @return the longest lookup key the dictionary holds */
    public abstract int getMaxKeyLength();

    /** @return the character that separates fields in the dictionary's data */
    public abstract char getSeparatorChar();

    /** @return the number of spelling suggestions the dictionary has for the word */
    public abstract int getSuggestionCount(String searchWord, boolean caseSensitive);

    /** @return the table the stored definitions are decoded through */
    public abstract byte[][] getCharTable();

    /**
     * Appends the definitions of the word, as HTML
     * 
     * @return true if any definitions were found
     */
    public abstract boolean appendDefinitions(StringBuilder plainDefinition, Word lookupWord, boolean isPlain);
}
