/*
 * Stand-in for the outside API (Hyphenator), not the original library: hyphenates words by a language's
 * patterns, handed on to OpenPDF's com.lowagie.text.pdf.hyphenation.Hyphenator (patterns are read from
 * com/lowagie/text/pdf/hyphenation/hyph/<lang>.xml; English ships with the stand-ins).
 */
package com.itextpdf.text.pdf.hyphenation;

public class Hyphenator {
    private final com.lowagie.text.pdf.hyphenation.Hyphenator hyphenator;

    /**
     * @param leftMin  the fewest characters left before a split
     * @param rightMin the fewest characters moved after a split
     */
    public Hyphenator(String language, String country, int leftMin, int rightMin) {
        hyphenator = new com.lowagie.text.pdf.hyphenation.Hyphenator(language, country, leftMin, rightMin);
    }

    /** The split positions of the word, or null when it has none or no patterns exist for the language. */
    public Hyphenation hyphenate(String word) {
        com.lowagie.text.pdf.hyphenation.Hyphenation h = hyphenator.hyphenate(word);
        return h == null ? null : new Hyphenation(word, h.getHyphenationPoints());
    }
}
