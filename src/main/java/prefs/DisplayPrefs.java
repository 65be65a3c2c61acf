/*
 * Holds the display state in static fields that the screens read directly. apply copies a saved
 * AppSettings into them and pushes the usage filter into WordDatabase, so apply must run before
 * the options map is read and again after the settings change. initDefaults prepares and saves the
 * first-run settings, and the word helpers convert words to and from link text.
 */
package prefs;

import android.net.Uri;

import com.fenvezo.android.wordweb.db.WordDatabase;

import java.util.EnumMap;
import java.util.Map;

import model.AppSettings;

/**
 * The display state every screen reads, taken from the saved settings by apply, and the coding
 * of words into links.
 */
public final class DisplayPrefs {

	/** The on/off display settings. */
	public enum DisplayOption {
		/** The screens follow the device's rotation. */
		ROTATE,
		/** Light text on a dark background. */
		DARKBACKGROUND,
		/** American spellings in definitions. */
		REGION_AMERICAN
	}

	/** Each option's value; empty until apply runs. */
	public static Map<DisplayOption, Boolean> options = new EnumMap<DisplayOption, Boolean>(DisplayOption.class);

	/** 0 is the default theme, 1 to 7 the themed styles. */
	public static int theme;

	/** Whether a word on the clipboard is offered for lookup. */
	public static boolean clipboardLookup;

	private static int usageMask;

	private DisplayPrefs() {
	}

	/**
	 * Sets the first-run settings and saves them: American spelling in the US, a dark background
	 * in night mode, free rotation on tablets (phones keep portrait), and defaultDisplayValue as the
	 * theme.
	 */
	public static void initDefaults(AppSettings settings, String country, boolean nightMode, boolean isTablet,
			int defaultDisplayValue) {
		// Only the exact code "US" turns American spelling on; a null or any other country leaves
		// it off.
		settings.setAmericanSpelling("US".equals(country));
		settings.setDarkBackground(nightMode);
		settings.setRotate(isTablet);
		settings.setTheme(defaultDisplayValue);
		// Saving needs AppPreferences.init to have bound the preferences first.
		settings.save(AppPreferences.getPreferences());
	}

	/** Makes the settings the current display state, including the database's usage filter. */
	public static void apply(AppSettings settings) {
		options.put(DisplayOption.ROTATE, settings.isRotate());
		options.put(DisplayOption.DARKBACKGROUND, settings.isDarkBackground());
		options.put(DisplayOption.REGION_AMERICAN, settings.isAmericanSpelling());
		theme = settings.getTheme();
		clipboardLookup = settings.isClipboardLookup();
		// Hiding offensive words sets bit 1 and hiding rare words sets bit 2: both give 3, rare
		// alone gives 2, neither gives 0.
		usageMask = (settings.isHideOffensive() ? 1 : 0) | (settings.isHideRare() ? 2 : 0);
		WordDatabase.usageMask = getUsageMask();
	}

	/** The usage bits hidden: 1 offensive, 2 rare. */
	public static int getUsageMask() {
		return usageMask;
	}

	/** The word as a URL or link part: UTF-8, every character but letters, digits and "_-!.~'()*" escaped. */
	public static String encodeWord(String word) {
		return Uri.encode(word);
	}

	/** The word of a URL or link: "%" escapes decoded. */
	public static String decodeWord(String word) {
		return Uri.decode(word);
	}

	/**
	 * The word of a clicked link: decoded, without the "[..]" clarification that tells
	 * homographs apart, and trimmed. For example "bank%20rate" gives "bank rate" and
	 * "bass[fish]" gives "bass".
	 */
	public static String cleanWord(String word) {
		word = decodeWord(word);
		int suffix = word.indexOf('[');
		// A word without a bracket gives -1 and is kept whole; a bracket at the very start is kept
		// too, so the word is never cut to nothing.
		if (suffix > 0)
			word = word.substring(0, suffix);
		return word.trim();
	}
}
