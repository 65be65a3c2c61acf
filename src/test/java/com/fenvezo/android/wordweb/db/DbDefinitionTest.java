/*
 * Checks the HTML pages and word queries of the dictionary database, reached as the ExtDb
 * singleton over the prepared test dictionary. Building a page also leaves results in static state
 * (sense labels, selected sense, previous and next words), so each assertion on them refers to the
 * last page built. Static switches such as the usage mask and region option are set directly
 * before the pages they affect.
 */
package com.fenvezo.android.wordweb.db;

import static org.junit.Assert.*;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;


import java.util.Arrays;

import com.fenvezo.android.wordweb.TestDictionary;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import data.Word;
import prefs.DisplayPrefs;
import prefs.DisplayPrefs.DisplayOption;

@RunWith(RobolectricTestRunner.class)
public class DbDefinitionTest {

    private Context context;
    private ExtDb db;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        TestDictionary.prepare(context);
        // The cast fails if the singleton is another WordDatabase type.
        db = (ExtDb) WordDatabase.getInstance();
    }

    private String page(String word, boolean isShowAll) {
        return db.getDescription(Word.fromString(word), isShowAll, context).toString();
    }

    @Test
    public void buildsSensesLinksRootsRegionsAndNeighbours() {
        String bank = page("bank", false);
        // The bank page recorded three sense labels, 1 to 3.
        assertEquals(Arrays.asList("1", "2", "3"), WordDatabase.senseLabels);
        assertTrue(bank.contains("<span id=\"sense3\"></span>Rely on"));
        assertTrue(bank.contains("<a href=\"w:river\">river</a>"));
        assertTrue(bank.contains("href='soundfile://2'"));
        // Bank's neighbours in word order are act before and bark after.
        assertEquals("act", db.getPreviousWord());
        assertEquals("bark", db.getNextWord());
        assertTrue(page("money", false).contains("<a href=\"w:bank[money]\">bank</a><sup>money</sup>"));
        // A clarified link's target drops the hyphenation points its text shows.
        SQLiteDatabase data = SQLiteDatabase.openDatabase(context.getDatabasePath("dictionary.db").getPath(), null, 0);
        // Writes a definition row straight into the database file, outside ExtDb; it is closed
        // before the next page build reads it.
        data.execSQL("insert into defs values (18, 9, 0, ?)", new Object[] {new byte[] {
                (byte) 0x80, 'b', 'a', 'n', 'k', (byte) 0x90, 'e', 'r', (byte) 0x86, 'm', 'o', 'n', 'e', 'y', (byte) 0x87, (byte) 0x81}});
        data.close();
        assertTrue(page("money", false).contains("<a href=\"w:banker[money]\">bank\u2027er</a><sup>money</sup>"));

        // A derived word shows its root's sense, its own name selected and scrolled to.
        String banking = page("banking", false);
        assertFalse(banking.contains("Sloping land"));
        assertTrue(banking.contains("<span class=\"sel\">banking</span>"));
        assertTrue(banking.contains("<div id=\"3\"/>"));
        // The selected sense matches the scroll target id in the page.
        assertEquals(3, WordDatabase.selectedSense);
        assertTrue(WordDatabase.senseLabels.isEmpty());

        DisplayPrefs.options.put(DisplayOption.REGION_AMERICAN, false);
        assertTrue(page("colour", false).contains("Give colour to"));
        DisplayPrefs.options.put(DisplayOption.REGION_AMERICAN, true);
        assertTrue(page("colour", false).contains("Give color to"));

        // First and last words have a neighbour on one side only; plain builds have no links.
        page("aardvark", false);
        assertNull(db.getPreviousWord());
        assertEquals("act", db.getNextWord());
        String plain = db.buildDefinitionText(Word.fromString("dog"), true, context).toString();
        assertTrue(plain.startsWith("<span class=\"pron\">"));
        assertFalse(plain.contains("href"));
    }

    @Test
    public void usageMaskWordChecksListsAndPronunciations() {
        WordDatabase.usageMask = 2;
        assertFalse(page("cat", false).contains("knotted"));
        assertTrue(page("cat", true).contains("knotted"));
        assertEquals(2, WordDatabase.usageMask);
        // With mask 2, the pattern % matches aardvark, act, bank and on; starting at index 1 and
        // taking 2 gives act and bank, so the arguments act as offset and count.
        assertEquals(Arrays.asList("act", "bank"), db.getWords("%", 1, 2));
        assertEquals(0, db.countWords("yc%"));
        WordDatabase.usageMask = 0;
        // The yc word is hidden by mask 2 and counted once the mask is 0.
        assertEquals(1, db.countWords("yc%"));

        // Surrounding spaces and upper case still match.
        assertTrue(WordDatabase.isWord(" BATH "));
        assertFalse(WordDatabase.isWord("wellbeing"));
        // A word can be known without passing isWord, and clarified forms in brackets count as
        // known.
        assertTrue(WordDatabase.isKnownWord("wellbeing"));
        assertTrue(WordDatabase.isKnownWord("bank[river]"));
        // Matches ignore case and come back sorted.
        assertEquals(Arrays.asList("enlist", "listen", "silent"), db.getAnagrams("Tinsel"));
        assertEquals("bark", db.getWordByRowId(1));
        String explained = db.lookupDefinition(context, "\u02c8f\u0251\u02d0\u00f0\u0259").toString();
        assertTrue(explained.startsWith("<b>\u02c8</b> stress"));
        // Each sound symbol is bolded and explained, with ɑː taken as one two-character symbol.
        assertTrue(explained.contains("<b>\u0251\u02d0</b> a as in father<br><b>\u00f0</b>"));
    }
}
