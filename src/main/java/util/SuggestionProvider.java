package util;


public class SuggestionProvider {
}
