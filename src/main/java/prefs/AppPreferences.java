package prefs;


public class AppPreferences {
}
