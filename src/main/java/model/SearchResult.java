package model;


public class SearchResult {
}
