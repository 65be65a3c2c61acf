package history;


public class WordHistory {
}
