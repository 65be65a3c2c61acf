/*
 * Holds the app's display and search settings in memory as a snapshot of the shared preferences.
 * The constructor reads each key with its default, the setters change only this object, and save
 * writes every field back in one edit. A caller therefore reads, changes and then saves; changes
 * made without save are lost when the object goes. Each key in the constructor must match its key
 * in save, or a saved value would be read back as its default.
 */
package model;

import android.content.SharedPreferences;

/**
 * The saved settings: the display settings of the settings screen and the search options. Read
 * from the preferences when made; written back by save.
 */
public class AppSettings {
	private int theme;
	private boolean darkBackground;
	private boolean rotate;
	private boolean americanSpelling;
	private boolean clipboardLookup;
	private boolean hideOffensive;
	private boolean hideRare;

	/** Reads the settings stored in the preferences; unset ones take their defaults. */
	public AppSettings(SharedPreferences preferences) {
		// Unset keys give theme 0 and false for every switch except rotate, which defaults to
		// true.
		theme = preferences.getInt("settings_display_theme", 0);
		darkBackground = preferences.getBoolean("settings_display_dark_background", false);
		rotate = preferences.getBoolean("settings_display_rotate", true);
		americanSpelling = preferences.getBoolean("settings_display_american", false);
		clipboardLookup = preferences.getBoolean("settings_display_clipboard", false);
		hideOffensive = preferences.getBoolean("settings_search_hide_offensive", false);
		hideRare = preferences.getBoolean("settings_search_hide_rare", false);
	}

	/**
	 * Writes the settings. "settings_definitions_examples" (examples shown in definitions) goes
	 * with them: its absence marks the first run, which sets the defaults.
	 */
	public void save(SharedPreferences preferences) {
		// One editor carries every key, so apply stores them together. apply updates the in-memory
		// preferences at once and writes to disk later, so a read right after save already sees
		// the new values. The examples flag is always written as true, whatever the other values
		// are.
		preferences.edit()
				.putInt("settings_display_theme", theme)
				.putBoolean("settings_display_dark_background", darkBackground)
				.putBoolean("settings_display_rotate", rotate)
				.putBoolean("settings_display_american", americanSpelling)
				.putBoolean("settings_display_clipboard", clipboardLookup)
				.putBoolean("settings_search_hide_offensive", hideOffensive)
				.putBoolean("settings_search_hide_rare", hideRare)
				.putBoolean("settings_definitions_examples", true)
				.apply();
	}

	/** 0 is the default theme, 1 to 7 the themed styles. */
	public int getTheme() {
		return theme;
	}

	public void setTheme(int theme) {
		this.theme = theme;
	}

	public boolean isDarkBackground() {
		return darkBackground;
	}

	public void setDarkBackground(boolean darkBackground) {
		this.darkBackground = darkBackground;
	}

	/** Whether the screens follow the device's rotation; when not, they keep portrait. */
	public boolean isRotate() {
		return rotate;
	}

	public void setRotate(boolean rotate) {
		this.rotate = rotate;
	}

	/** Whether definitions show American spellings rather than British ones. */
	public boolean isAmericanSpelling() {
		return americanSpelling;
	}

	public void setAmericanSpelling(boolean americanSpelling) {
		this.americanSpelling = americanSpelling;
	}

	/** Whether a word on the clipboard is offered for lookup. */
	public boolean isClipboardLookup() {
		return clipboardLookup;
	}

	public void setClipboardLookup(boolean clipboardLookup) {
		this.clipboardLookup = clipboardLookup;
	}

	/** Search option: hide senses marked offensive (usage bit 1). */
	public boolean isHideOffensive() {
		return hideOffensive;
	}

	public void setHideOffensive(boolean hideOffensive) {
		this.hideOffensive = hideOffensive;
	}

	/** Search option: hide rare senses (usage bit 2). */
	public boolean isHideRare() {
		return hideRare;
	}

	public void setHideRare(boolean hideRare) {
		this.hideRare = hideRare;
	}
}
