/*
 * Stand-in for the outside API (Utilities), not the original library: UTF-16 helpers, handed on to the JDK's
 * Character.
 */
package com.itextpdf.text;

public class Utilities {
    /** Whether text[index] and text[index + 1] form a surrogate pair. */
    public static boolean isSurrogatePair(char[] text, int index) {
        return index >= 0 && index < text.length - 1
                && Character.isHighSurrogate(text[index]) && Character.isLowSurrogate(text[index + 1]);
    }

    /** The code point of the surrogate pair starting at text[index]. */
    public static int convertToUtf32(char[] text, int index) {
        return Character.toCodePoint(text[index], text[index + 1]);
    }
}
