package data;


public class Word {
}
