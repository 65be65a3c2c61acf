package spelling;


public class SuggestionLookup {
}
