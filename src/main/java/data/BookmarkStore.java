package data;


public class BookmarkStore {
}
