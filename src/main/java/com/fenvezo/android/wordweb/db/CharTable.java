/*
 * Fills, once when the class loads, a 256-entry table mapping each byte value to the UTF-8 bytes
 * it decodes to. Bytes below 0x80 map to themselves. The 32 FRAGMENTS strings fill bytes 0x80 to
 * 0x9F.
 */
package com.fenvezo.android.wordweb.db;

import java.nio.charset.StandardCharsets;

/**
 * The encoding of the stored definitions: each byte of a defs.content blob stands for the UTF-8
 * bytes table[byte]. Bytes below 0x80 are themselves (ASCII); bytes from 0x80 stand for the
 * markup and phonetic symbols in FRAGMENTS, in order; the bytes after those stand for nothing.
 */
public final class CharTable {

    /** The text fragment of each byte 0x80, 0x81, ... */
    private static final String[] FRAGMENTS = { "<a>", "</a>", "<pr>", "</pr>", "<sn>", "</sn>", "<sup>", "</sup>", "{{", "}}",
            "<span id=\"", "\"/>", "<span class=\"s ", "</span>", "\u02c8", "\u02cc", "\u2027", "\u2014", "\u0259", "\u00e6",
            "\u0251", "\u02d0", "\u028c", "\u026a", "\u0252", "\u0254", "\u028a", "\u025c", "\u0283", "\u03b8", "\u00f0",
            "\u014b" };

    /** The UTF-8 bytes each byte value stands for */
    public static final byte[][] table = new byte[256][];

    static {
        for (int i = 0; i < 256; i++) {
            if (i < 0x80) {
                // ASCII maps to itself because UTF-8 encodes every code point below 0x80 unchanged
                // as a single byte.
                table[i] = new byte[] { (byte) i };
            } else {
                // For example, byte 0x82 gives index 2, so "<pr>". Bytes 0xA0 and above fail the
                // length check rather than indexing past the end of FRAGMENTS.
                table[i] = (i - 0x80 < FRAGMENTS.length ? FRAGMENTS[i - 0x80] : "").getBytes(StandardCharsets.UTF_8);
            }
        }
    }
}
