package model;


public class AppSettings {
}
