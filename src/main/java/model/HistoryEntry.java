package model;


public class HistoryEntry {
}
