/*
 * Stand-in for the outside API (Hyphenation), not the original library: a word and the positions where it
 * may be split (the stand-in Hyphenator fills it from OpenPDF's hyphenator).
 */
package com.itextpdf.text.pdf.hyphenation;

public class Hyphenation {
    private final String word;
    private final int[] points;

    /** @param points the split positions, indices into word, ascending */
    public Hyphenation(String word, int[] points) {
        this.word = word;
        this.points = points;
    }

    /** The number of split positions. */
    public int length() {
        return points.length;
    }

    /** The word before the split position at index. */
    public String getPreHyphenText(int index) {
        return word.substring(0, points[index]);
    }

    /** The word from the split position at index. */
    public String getPostHyphenText(int index) {
        return word.substring(points[index]);
    }
}
