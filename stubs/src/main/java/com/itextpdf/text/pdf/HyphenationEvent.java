/*
 * Stand-in for the outside API (HyphenationEvent), not the original library: splits a word that does not
 * fit at the end of a line. The stand-in Chunk hands OpenPDF's line breaking on to it.
 */
package com.itextpdf.text.pdf;

public interface HyphenationEvent {
    /** The character(s) put at the end of the line after the first part of a split word. */
    String getHyphenSymbol();

    /**
     * The part of the word, hyphen included, that fits in remainingWidth, or "" when the word is not split.
     */
    String getHyphenatedWordPre(String word, BaseFont font, float fontSize, float remainingWidth);

    /** The rest of the word after the last getHyphenatedWordPre, for the next line. */
    String getHyphenatedWordPost();
}
