package prefs;


public final class DisplayPrefs {
}
