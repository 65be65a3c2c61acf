package util;


public final class ClipboardHelper {
}
