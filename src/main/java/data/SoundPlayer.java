package data;


public final class SoundPlayer {
}
