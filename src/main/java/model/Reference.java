package model;


public class Reference {
}
