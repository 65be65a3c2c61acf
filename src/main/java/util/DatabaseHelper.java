package util;


public class DatabaseHelper {
}
