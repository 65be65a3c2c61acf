package com.fenvezo.android.wordweb.db;

import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import model.SenseEntry;

import res.R;

import prefs.DisplayPrefs;
import prefs.DisplayPrefs.DisplayOption;
import data.Word;

/**
 * Interface to the extended dictionary database
 */
public class ExtDb extends WordDatabase {
    private final String logTag = ExtDb.class.getSimpleName();

    /** If true, sense class markers are used to highlight the selected root senses */
    private static boolean showSenseClasses = true;

    /** If true, means only one regional variant is shown: the preferred one */
    private static boolean expandRegionalVariants = true;

    /** If true, only match derivatives and roots if the definition is a particular one */
    private static boolean matchSenseNumber = true;

    /** Previous word, sometimes set to null if at start of dictionary */
    private String previousWord;
    /** Next word, sometimes set to null if at end of dictionary */
    private String nextWord;

    /** @return the word before the last one appendDefinitions looked up, or null */
    public String getPreviousWord() {
        return previousWord;
    }

    /** @return the word after the last one appendDefinitions looked up, or null */
    public String getNextWord() {
        return nextWord;
    }

    // -------------------- OVERRIDES FROM PARENT CLASS --------------------

    protected String getCaseInsensitiveClause(final Word word) {
        // Starts with " and" so it can follow the equiv_word condition in queryDefinitions
        // directly.
        return " and (lower(uw.word) = lower('" + sqlQuote(word.getWord()) + "')) ";
    }

    /**
     * Resource values override the static defaults for every ExtDb instance, because the fields
     * are static.
     */
    @Override
    protected void applyResources(final Resources resources) {
        // Apply attributes from resources
        matchSenseNumber = resources.getBoolean(R.bool.matchSenseNumber);
        showSenseClasses = resources.getBoolean(R.bool.showSenseClasses);
        expandRegionalVariants = resources.getBoolean(R.bool.expandRegionalVariants);
        anagramIndex = resources.getBoolean(R.bool.anagramIndex);

        cacheLoaded = false;
        basicDictionary = false;
    }

    @Override
    public String getWordByRowId(final int rowid) {
        String selectQuery = "select word from "//
                + "targets t, defs w1, unique_words uw where t.rowid=" + rowid//
                + " and w1.rowid = t.point and uw.rowid = w1.root_id " + "limit 1";
        return querySingle(selectQuery);
    }

    @Override
    public void createIndexes(final SQLiteDatabase db, final Context ctx) {
        // Index on derived words
        db.execSQL("create index if not exists dervw on derived(word_id)");
        // Index on equivalent word forms
        db.execSQL("create index  if not exists uw_idx1 on unique_words(equiv_word)");
        // The anagram index is created only when the resource flag enables it.
        if (ctx.getResources().getBoolean(R.bool.anagramIndex)) {
            db.execSQL("create index  if not exists anags on unique_words(anag)");
        }
        // Refreshes SQLite's statistics so the planner can use the new unique_words indexes.
        db.execSQL("analyze unique_words");
    }

    @Override
    public String getRandomWord(final boolean caseSensitive) {
        // Takes the first defs row at or above a random rowid in 0..max-1. extraWhere lies between
        // the join and "limit", so it must be empty or a complete " and ..." condition.
        String selectQuery = "select uw.word from defs d, unique_words uw where " //
                + " d.rowid >= (abs(random()) % (select max(rowid) from defs)) and " //
                + "   uw.rowid = d.root_id " //
                + extraWhere //
                + "limit 1 ";
        return querySingle(selectQuery);
    }

    @Override
    public int loadPronunciationMap(final HashMap<String, String> map) {
        // The result is never below 3. A line is kept only if it splits into exactly two parts, so
        // "a=b=c" and "key=" are skipped. For example, "abcd=x" raises the result to 4, and a
        // repeated key keeps its last value.
        int maxKeyLength = 3;
        // Parse the "key=value" lines of the "pron" setting
        final String pronContent = querySetting("pron");
        if (pronContent != null) {
            final String[] lines = pronContent.split("\n");
            for (final String item : lines) {
                final String[] segments = item.split("=");
                if (segments.length == 2) {
                    if (segments[0].length() > maxKeyLength) {
                        maxKeyLength = segments[0].length();
                    }
                    map.put(segments[0], segments[1]);
                }
            }
        }
        return maxKeyLength;
    }

    @Override
    public int getMaxKeyLength() {
        return 24;
    }

    @Override
    public char getSeparatorChar() {
        return (char) 255;
    }

    @Override
    public int getSuggestionCount(final String searchWord, final boolean caseSensitive) {
        // Always 0.
        return 0;
    }

    @Override
    public byte[][] getCharTable() {
        return CharTable.table;
    }

    // --------------------------------------------------------------------------------------------

    /**
     * Appends the definition itself, as HTML
     * 
     * @param plainDefinition the buffer the definition is written to
     * @param lookupWord the word being looked up
     * @param isPlain if true, builds the definition for sharing, without links or neighbouring words
     * @return true if any definitions were found
     */
    @Override
    public boolean appendDefinitions(final StringBuilder plainDefinition, final Word lookupWord, final boolean isPlain) {
        // Clear out last word's values
        final List<String> senseLabels = WordDatabase.senseLabels;
        // senseLabels and selectedSense are shared static state, reset at the start of each
        // lookup.
        senseLabels.clear();
        WordDatabase.selectedSense = 0;

        Objects.requireNonNull(lookupWord);
        // Query with the case-insensitive word clause, then without it
        final List<String> wordDefs = new ArrayList<String>(2);
        // The first pass also requires a case-insensitive match on the word itself.
        int selectedRowid = queryDefinitions(lookupWord, wordDefs, false);
        // haveDefs is taken before queryDerivedRoots appends root definitions to the same list, so
        // it tells whether the word has definitions of its own.
        boolean haveDefs = !wordDefs.isEmpty();
        /**
         * Array place to store root word row ID
         */
        final int[] rootRowidArr = new int[] { 0 };

        List<SenseEntry> descriptorRoots = null;
        if (WordDatabase.selectedSense >= 0) {
            descriptorRoots = queryDerivedRoots(lookupWord.getOriginalWord(), wordDefs, rootRowidArr);
        }
        // The case clause is dropped only when neither direct nor root definitions were found.
        if (wordDefs.isEmpty()) {
            selectedRowid = queryDefinitions(lookupWord, wordDefs, true);
            haveDefs = !wordDefs.isEmpty();
        }
        // Without a direct definition, neighbours are found around the first root's row.
        if (selectedRowid == 0) {
            selectedRowid = rootRowidArr[0];
        }

        // Build the HTML for all definitions
        final boolean haveContent = buildHtml(wordDefs, plainDefinition, isPlain);

        String content = plainDefinition.toString();
        // The buffer is emptied and refilled at the append below with the post-processed content.
        plainDefinition.setLength(0);

        // Select and highlight the root senses of a derived word
        if (WordDatabase.selectedSense == 0 && descriptorRoots != null && !descriptorRoots.isEmpty() && haveContent && !haveDefs
                && !isPlain) {
            WordDatabase.selectedSense = descriptorRoots.get(0).getId() - 1;
            if (showSenseClasses) {
                final StringBuilder selectStringPattern = new StringBuilder();
                // For ids 3 and 5, this builds class="s [\s0-9]*?\b(2|4)\b.*?", which turns every
                // sense class naming 2 or 4 into class="sel".
                selectStringPattern.append("class=\"s [\\s0-9]*?\\b(");
                for (final SenseEntry root : descriptorRoots) {
                    selectStringPattern.append(Integer.toString(root.getId() - 1)).append('|');
                }
                // Drops the trailing '|'; the list is non-empty here, so there is at least one id.
                selectStringPattern.setLength(selectStringPattern.length() - 1);
                selectStringPattern.append(")\\b.*?\"");
                content = content.replaceAll(selectStringPattern.toString(), "class=\"sel\"");
            }
        }

        // Remove "sense" class names
        if (showSenseClasses) {
            // Removes the sense class attributes that were not selected.
            content = content.replaceAll(" class=\"s [0-9]*\"", "");
        }

        // Record the sense labels after all links have been inserted
        if (wordDefs.size() > 1) {
            // Labels 1..n match the sense1..senseN spans from prettyFormatDefHtml. One definition
            // gives no labels, which agrees with setSenseLabels needing more than one.
            for (int i = 1; i <= wordDefs.size(); i++) {
                senseLabels.add(Integer.toString(i));
            }
        }

        content = content.replaceAll("<aa ", "<a class=\"aa\"").replaceAll("</aa>", "</a>");
        // The stress mark U+02C8 is shown as an apostrophe.
        content = content.replace('\u02c8', '\'');

        // Scroll to the selected word meaning, using DIV (divs can be scrolled to in WebView).
        if (WordDatabase.selectedSense != 0) {
            // These div ids are the targets of loadLookupResult's scrollToElement calls, for the
            // sense number and for "L" plus the link id.
            content = content.replaceAll("<span id=\"" + WordDatabase.selectedSense + "\"/>",
                    "<div id=\"" + WordDatabase.selectedSense + "\"/>");
        }
        if (WordDatabase.lastLinkId != 0) {
            content = content.replaceAll("<span id=\"L" + WordDatabase.lastLinkId + "\"/>",
                    "<div id=\"L" + WordDatabase.lastLinkId + "\"/>");
        }
        // Get rid of any remaining span tags
        content = content.replaceAll("<span id=\"[0-9]*\"/>", "");

        plainDefinition.append(content);

        // Work out if there's anything before or after
        if (selectedRowid != 0 && !isPlain) {
            final String[] adjacentWords = queryNeighbourWords(lookupWord, selectedRowid);
            previousWord = adjacentWords[0];
            nextWord = adjacentWords[1];
            if (previousWord != null || nextWord != null) {
                plainDefinition.append("<hr><table width=100%><tr><td>");
                if (previousWord != null) {
                    // The &lArr; arrow here is where shareDefinition cuts the share title. The w:
                    // href sends clicks back through WebLinkClient.
                    plainDefinition.append("<a href=\"w:").append(previousWord).append("\">&lArr; ").append(previousWord)
                            .append("</a>");
                }
                plainDefinition.append("</td><td align=\"right\">");
                if (nextWord != null) {
                    plainDefinition.append("<a href=\"w:").append(nextWord).append("\">").append(nextWord).append(" &rArr;</a>");
                }
                plainDefinition.append("</td></tr></table>");
            }
        } else {
            previousWord = nextWord = null;
        }

        return haveContent;
    }

    /**
     * Queries for definitions relating to this word
     * 
     * @param word original word for which a definition is required
     * @param wordDefs the result
     * @param isIgnoreCase if false, also requires the word to match case-insensitively
     * @return the row id of the first definition found, or 0 if none
     */
    private int queryDefinitions(final Word word, final List<String> wordDefs, final boolean isIgnoreCase) {
        int result = 0;
        final String rawWord = word.getWord();
        // sqlQuote doubles quotes, e.g. o'clock becomes o''clock. The ordering puts exact-case
        // matches first, then rows by sense number.
        String selectQuery = "select content, w1.rowid from " //
                + "unique_words uw, defs w1 " //
                + "where uw.equiv_word = '" + sqlQuote(word.getEquivWord()) + "'" //
                + (isIgnoreCase ? "" : getCaseInsensitiveClause(word))//
                + "and w1.root_id=uw.rowid " //
                + (WordDatabase.usageMask != 0 ? "and w1.usage & " + WordDatabase.usageMask + " = 0 " : "") //
                // Sort case sensitive matches above case removed
                + "order by (uw.word='" + sqlQuote(rawWord) + "') DESC, w1.sense_no";

        Cursor cursor = null;
        try {
            final SQLiteDatabase db = dbHelper.getReadableDatabase();
            cursor = db.rawQuery(selectQuery, new String[] {});

            if (cursor.moveToFirst()) {
                do {
                    final byte[] encodedDefinition = cursor.getBlob(0);
                    // Decode the stored definition
                    wordDefs.add(decodeDefinition(encodedDefinition));
                    // Only the first row's id is kept, and thanks to the ordering it belongs to
                    // the best-matching definition.
                    if (result == 0) {
                        result = cursor.getInt(1);
                    }
                } while (cursor.moveToNext());
            }
        } catch (final Exception e) {
            Log.e("ExtDb", "getDefinitionHTMLForDescriptor: DB Error : " + e);
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return result;
    }

    /**
     * Gets adjacent words for a specified rowid
     * 
     * @param word the original word for which adjacent words are to be found
     * @param rowid the row id of the definition for this word
     * @return a 2-element list of words adjacent to the word, or null entries if no word at start or end of dictionary
     */
    private String[] queryNeighbourWords(final Word word, final int rowid) {
        final String[] result = new String[2];
        final int usageMask = DisplayPrefs.getUsageMask();
        String selectQuery;
        // Neighbours skip rows for the same equivalent word, and rows whose usage is masked.
        final String extraPart = " and uw.rowid =w1.root_id and uw.equiv_word != '" + sqlQuote(word.getEquivWord())
                + (usageMask == 0 ? "'" : "' and w1.usage & " + usageMask + " = 0 ") + "order by w1.rowid ";

        // Find previous word
        selectQuery = "select word from defs w1, unique_words uw where w1.rowid < " + rowid + " and w1.rowid >" + (rowid - 10)
                + extraPart + "DESC";
        result[0] = querySingle(selectQuery);

        // Find next word
        selectQuery = "select word from defs w1, unique_words uw where w1.rowid > " + rowid + " and w1.rowid <" + (rowid + 10)
                + extraPart + "ASC";
        result[1] = querySingle(selectQuery);
        return result;
    }

    /*
     * Database queries ====================================================================================================
     */

    /**
     * Queries for root words associated with a search word
     * 
     * @param word the definition word
     * @param entries output: decoded definition content for each root sense
     * @param initialRootRowid output: initially zero, set to the row id of the first root word
     * @return list of descriptor for each root sense
     */
    private List<SenseEntry> queryDerivedRoots(final String word, final List<String> entries, final int[] initialRootRowid) {
        final List<SenseEntry> descriptorRoots = new ArrayList<SenseEntry>();
        initialRootRowid[0] = 0;

        int lastRootRowid = 0;
        final String lowerWord = WordDatabase.getLowerWord(word);
        final String equivWord = WordDatabase.getEquivWord(word);

        Cursor cursor = null;
        try {
            final SQLiteDatabase db = dbHelper.getReadableDatabase();
            // Bound in order to the three "?" placeholders below.
            final String[] args = new String[] { equivWord, equivWord, lowerWord };

            final StringBuilder selectQuery = new StringBuilder();
            selectQuery.append("select distinct content, uw2.word, d.rowid, w1.rowid, uw.word from " //
                    + " unique_words uw, derived d, unique_words uw2, defs w1 where " //
                    + " uw.equiv_word = ? and " //
                    + "   d.word_id  = uw.rowid and "//
                    + "   uw2.rowid = d.root_id  and " //
                    + "  (uw2.equiv_word <> ? or lower(uw2.word) <> lower(?)) and " //
                    + "   w1.root_id = uw2.rowid ");
            if (matchSenseNumber) {
                // Pairs the derived entry's sense with that same sense of the root definition.
                selectQuery.append("and d.sense_no = w1.sense_no ");
            }
            if (WordDatabase.usageMask != 0) {
                selectQuery.append("and w1.usage & " + WordDatabase.usageMask + "= 0 ");
            }
            // Ordering by root word keeps rows for one definition adjacent, which the duplicate
            // check below depends on.
            selectQuery.append("order  by uw2.word, w1.sense_no ");
            cursor = db.rawQuery(selectQuery.toString(), args);
            if (cursor.moveToFirst()) {
                do {
                    // For single-letter words, only accept exact matches
                    if (equivWord.length() < 2 && !cursor.getString(4).equals(word)) {
                        continue;
                    }

                    final String rootWord = cursor.getString(1);
                    final int rootRowid = cursor.getInt(3);
                    // Only consecutive rows for the same defs row are dropped as duplicates.
                    if (rootRowid != lastRootRowid) {
                        final byte[] encodedContent = cursor.getBlob(0);
                        entries.add(decodeDefinition(encodedContent));
                        final SenseEntry sense = new SenseEntry();
                        sense.setWord(rootWord);
                        sense.setDerivedId(cursor.getInt(2));
                        descriptorRoots.add(sense);
                        if (initialRootRowid[0] == 0) {
                            initialRootRowid[0] = rootRowid;
                        }
                        lastRootRowid = rootRowid;
                    }
                } while (cursor.moveToNext());
            }
        } catch (final Exception e) {
            Log.e(logTag, "getRootsContentForWord: DB Error : " + e);
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return descriptorRoots;
    }

    /**
     * Queries database for output setting content
     * 
     * @param what name of setting to retrieve
     * @return setting value string, or null if not found
     */
    private String querySetting(final String what) {
        String query = "select value from settings where name='" + what + "'";
        return querySingle(query);
    }

    /**
     * Escapes single quotes for use inside an SQL string literal
     * 
     * @param value the text to escape, may be null
     * @return the escaped text, or null if value is null
     */
    private static String sqlQuote(final String value) {
        // null is passed through unchanged.
        return value == null ? null : value.replace("'", "''");
    }

    // --------------------------------------------------------------------------------------------
    /*
     * HTML Utilities ====================================================================================================
     */

    /**
     * Builds the HTML for a set of definitions
     * 
     * @param entries the set of definition HTML, one for each root meaning
     * @param html the buffer the result is appended to
     * @param forSharing if true, builds plain-text definition for sharing. If false, builds HTML definition
     * @return true if there were any entries
     */
    private boolean buildHtml(final List<String> entries, final StringBuilder html, final boolean forSharing) {
        // i is 1-based, so the first entry gets the anchor "sense1".
        int i = 0;
        for (String entry : entries) {
            i++;

            if (expandRegionalVariants) {
                if (entry.contains("{{")) {
                    // Select either the US-specific spelling, or the non-US-specific spelling
                    final boolean haveUSPreference = DisplayPrefs.options.get(DisplayOption.REGION_AMERICAN).booleanValue();
                    // "{{x|y}}" becomes y when the American preference is on, and x otherwise.
                    entry = entry.replaceAll("\\{\\{(.*?)\\|(.*?)\\}\\}", haveUSPreference ? "$2" : "$1");
                }
            }

            // For sharing, strip links and sound markers and restyle the pronunciations
            if (forSharing) {
                // Remove <a> and </a> tags
                entry = entry.replaceAll("<a>", "");
                entry = entry.replaceAll("</a>", "");
                // Reformat pronunciation segments
                entry = entry.replaceAll("<pr>", "<span class=\"pron\">");
                entry = entry.replaceAll("</pr>", "</span>");
                // Remove sound file indicators
                entry = entry.replaceAll("<sn>.*?</sn>", "");
                // Remove "aa" tags
                entry = entry.replaceAll("<aa .*?>(.*?)</aa>", "$1");
            } else {
                entry = prettyFormatDefHtml(entry, i);
            }

            html.append(entry);
        }

        return !entries.isEmpty();
    }

    /**
     * Adds links and formatting for a given item of definition HTML
     * 
     * @param descriptorHTML the definition as embedded links and pronunciations in HTML format
     * @param descriptorIndex the index of this descriptor
     * @return the formatted definition HTML
     */
    private String prettyFormatDefHtml(final String descriptorHTML, final int descriptorIndex) {
        final StringBuilder sb = new StringBuilder();
        sb.append("<span id=\"sense");
        sb.append(descriptorIndex);
        sb.append("\"></span>");

        // Split into words by "<a>" and "</a>" sequences.
        final String[] segments = descriptorHTML.split("<a>");

        // The first segment is all text until the first word
        int phraseNo = 0;
        for (final String segment : segments) {
            if (phraseNo == 0) {
                appendPronunciations(segment, sb);
                phraseNo++;
                continue;
            }

            // The second string in the segment up to the next "</a>" is a word
            final String[] segments2 = segment.split("</a>");
            String phrase = segments2[0];

            // Collect any superscript clarification
            String wordSuffix = null;
            // If a superscript is found, then use it to form the word extension
            final int superStart = phrase.indexOf('<');
            if (superStart != -1) {
                final int superEnd = phrase.indexOf("</sup>");
                if (superEnd != -1) {
                    phrase = phrase.substring(0, superEnd);
                    final int extStart = phrase.indexOf('>');
                    wordSuffix = phrase.substring(extStart + 1);
                }
                phrase = phrase.substring(0, superStart);
            }

            // Word created without hyphenation points
            String word = phrase.replace("\u2027", "");
            if (wordSuffix != null) {
                // If there's a superscript clarification, append it to the word
                word = word + "[" + wordSuffix + "]";
            }
            sb.append("<a href=\"w:");
            sb.append(word);
            sb.append("\">");
            sb.append(phrase);
            sb.append("</a>");
            if (wordSuffix != null) {
                sb.append("<sup>");
                sb.append(wordSuffix);
                sb.append("</sup>");
            }
            // Text after the closing </a> may carry pronunciations and sound markers.
            if (segments2.length > 1) {
                appendPronunciations(segments2[1], sb);
            }
        }
        return sb.toString();
    }

    /**
     * Appends the pronunciation segments of a definition onto a string builder
     * 
     * @param str definition format string to look for, to detect embedded pronunciations
     * @param sb the string builder to which the formatted prons are to be appended
     */
    private void appendPronunciations(final String str, final StringBuilder sb) {
        final String[] segments = str.split("<pr>");
        int i = 0;
        for (final String segment : segments) {
            if (i == 0) {
                appendSoundLinks(segment, sb);
                i++;
                continue;
            }
            final String[] segments2 = segment.split("</pr>");
            final String pron = segments2[0];
            final String encoded = DisplayPrefs.encodeWord(pron);

            sb.append("<a class=\"pron\" href=\"pron://");
            sb.append(encoded);
            sb.append("\" \">");
            sb.append(pron);
            sb.append("</a>");

            if (segments2.length > 1) {
                appendSoundLinks(segments2[1], sb);
            }
        }
    }

    /**
     * Replaces <sn> sound tags with real links
     * 
     * @param inString string that may have sound tags
     * @param sb string builder, to which the substituted string is appended
     */
    private void appendSoundLinks(final String inString, final StringBuilder sb) {
        // With sounds disabled, the text is appended as is, <sn> markers included.
        if (WordDatabase.soundsDisabled) {
            sb.append(inString);
        } else {
            final String[] split = inString.split("<sn>");
            int i = 0;
            for (final String s : split) {
                if (i == 0) {
                    sb.append(s);
                    i++;
                    continue;
                }

                final String[] split2 = s.split("</sn>");
                final String id = split2[0];

                // Sound ids are stored offset by 143568; &#9835; = musical note symbol
                sb.append("<a class='soundfile' title='Audio pronunciation' href='soundfile://");
                sb.append(Integer.parseInt(id) - 143568);
                sb.append("'>&#9835;</a>");

                if (split2.length > 1) {
                    sb.append(split2[1]);
                }
            }
        }
    }
}
