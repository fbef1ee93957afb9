/*
 * Stand-in for the outside XML-worker API (not the original library): turns the text of an inline HTML tag
 * into Chunks, collapsing white space the way HTML does unless asked to keep it. Leading and trailing
 * white space become chunks of their own, so layout code can drop them at line starts. Plain Java.
 */
package com.itextpdf.tool.xml.html;

import com.itextpdf.text.Chunk;

import java.util.ArrayList;
import java.util.List;

public class HTMLUtils {
    /** Same as sanitizeInline(text, preserveWhiteSpace, false). */
    public static List<Chunk> sanitizeInline(String text, boolean preserveWhiteSpace) {
        return sanitizeInline(text, preserveWhiteSpace, false);
    }

    /**
     * @param text               the text of the tag
     * @param preserveWhiteSpace false: every run of white space (space, tab, CR, LF) becomes one space;
     *                           true: white space is kept as it is
     * @param replaceLineBreaks  with preserveWhiteSpace: tabs, CR LF, CR and LF each become one space
     * @return chunks of the text: [leading white space] [text] [trailing white space], empty parts left out
     */
    public static List<Chunk> sanitizeInline(String text, boolean preserveWhiteSpace, boolean replaceLineBreaks) {
        String s = text;
        if (!preserveWhiteSpace) {
            s = s.replaceAll("[ \\t\\r\\n\\f]+", " ");
        } else if (replaceLineBreaks) {
            s = s.replace("\r\n", " ").replace('\r', ' ').replace('\n', ' ').replace('\t', ' ');
        }
        List<Chunk> chunks = new ArrayList<Chunk>(3);
        int start = 0;
        int end = s.length();
        while (start < end && isSpace(s.charAt(start))) {
            start++;
        }
        while (end > start && isSpace(s.charAt(end - 1))) {
            end--;
        }
        if (start > 0) {
            chunks.add(new Chunk(s.substring(0, start)));
        }
        if (end > start) {
            chunks.add(new Chunk(s.substring(start, end)));
        }
        if (end < s.length()) {
            chunks.add(new Chunk(s.substring(end)));
        }
        return chunks;
    }

    private static boolean isSpace(char c) {
        return c == ' ' || c == '\t' || c == '\r' || c == '\n' || c == '\f';
    }
}
