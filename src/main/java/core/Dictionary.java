package core;


public class Dictionary {
}
