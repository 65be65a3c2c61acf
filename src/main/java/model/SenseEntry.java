package model;


public class SenseEntry {
}
