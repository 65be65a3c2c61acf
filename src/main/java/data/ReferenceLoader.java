package data;


public class ReferenceLoader {
}
