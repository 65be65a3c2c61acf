package adapter;


public class WordListAdapter {
}
