package com.itextpdf.tool.xml.xtra.xfa.element;

import com.itextpdf.text.Chunk;
import com.itextpdf.text.Font;
import com.itextpdf.text.Phrase;
import com.itextpdf.text.TextElementArray;
import com.itextpdf.text.Utilities;
import com.itextpdf.text.error_messages.MessageLocalization;
import com.itextpdf.text.pdf.FontSelector;
import com.itextpdf.text.pdf.PdfEncodings;

import java.util.ArrayList;
import java.util.List;

/**
 * Font selector for XFA text. A paragraph separator (\u2029) additionally adds <code>\n</code> to the chunk text,
 * and tabs are turned into <code>SPACETABBING</code> chunks.
 *
 * @see     com.itextpdf.text.pdf.FontSelector
 */
public class XFAFontSelector extends FontSelector {

    /**
     * Pending chunks.<br/>
     * These chunks could have multiple \t symbols  and these symbols should be processed by <code>addChunk</code> method.
     */
    protected List<Chunk> chunkList;

    /**
     * This method has the exception for <code>SPACETABBING</code> chunks
     * @param text String to process
     * @return   Phrase after processing
     */
    @Override
    public Phrase process(String text) {
        // With no fonts registered, any text, even an empty string, throws.
        if (getSize() == 0)
            throw new IndexOutOfBoundsException(MessageLocalization.getComposedMessage("no.font.is.defined"));
        char cc[] = text.toCharArray();
        int len = cc.length;
        StringBuffer sb = new StringBuffer();
        Phrase ret = new Phrase();
        // The font is reset on every call. Tabs and text met before any font matched are held in
        // chunkList until a font is known.
        currentFont = null;
        // keeps the chunks that wait for a font until addChunk is called
        chunkList = new ArrayList<Chunk>();

        Chunk newChunk = null;

        for (int k = 0; k < len; ++k) {
            newChunk = this.processChar(cc, k, sb, ret);
            if(newChunk != null)   addChunk(newChunk, ret);
        }
        // If no character matched any font, font 0 is used, so pending tabs still get a font in
        // the final addChunk.
        if (currentFont == null)
            currentFont = getFont(0);
        if (sb.length() > 0) {
            newChunk = new Chunk(sb.toString(), currentFont);
            sb.setLength(0);
        }
        else newChunk = null;
        // This is called even with a null chunk, so tabs still pending are flushed into the
        // phrase.
        addChunk(newChunk, ret);
        return ret;
    }

    /**
     * This method has the exceptions:<br/>
     * 1. Continue building <code>\n</code> in <code>sb</code>
     * 2. Add <code>SPACETABBING</code> chunks or building chunk <code>SPACETABBING</code> in <code>sb</code>
     * @param cc Character array
     * @param k Position in character array
     * @param sb SringBuffer to build chunk
     * @param ret Phrase where TextElementArray  chunks are added
     * @return Chunk
     */
    protected Chunk processChar(char[] cc, int k, StringBuffer sb, Phrase ret) {
        Chunk newChunk = null;
        char c = cc[k];
        // The separator itself still goes through the font lookup below. It is kept as well only
        // if some font has a glyph for it.
        if(c == '\u2029') sb.append('\n');
        if(c == '\t') {
            // Text gathered before the tab is closed off first, so the tab keeps its position in
            // the output.
            Chunk tab = new Chunk(Chunk.SPACETABBING);

            if (sb.length() > 0) {
                newChunk = new Chunk(sb.toString(), currentFont);
                sb.setLength(0);
            }
            // without a current font the chunks are kept until a font is known
            if(this.currentFont != null) {
                if(newChunk != null) addChunk(newChunk, ret);
                tab.setFont(currentFont);
                ret.add(tab);
            }
            else {
                // Both chunks wait. addChunk later assigns them whichever font is current at that
                // time.
                if(newChunk != null) chunkList.add(newChunk);
                chunkList.add(tab);
            }
            // Null is returned because the chunks were already added or queued above.
            newChunk = null;
        }
        else {
            newChunk = processChar(cc, k, sb);
        }
        return newChunk;
    }

    /**
     * Adds <code>SPACETABBING</code> chunk into resultant chunk <code>resultantChunk</code>.
     * @param chunk The chunk for adding
     * @param resultantChunk Resultant chunk where <code>SPACETABBING</code> chunk are added
     */
    protected void addChunk(Chunk chunk, TextElementArray resultantChunk) {
        // Every pending chunk gets the current font, whatever font it was built with, and it is
        // added before the given chunk to keep text order.
        for(Chunk tab : chunkList) {
            tab.setFont(currentFont);
            resultantChunk.add(tab);
        }
        chunkList.clear();
        if(chunk != null) resultantChunk.add(chunk);
    }

    /**
     * Process the next character or the pair.
     * @param cc the input array of characters
     * @param k the position to process
     * @param sb the <CODE>StringBuffer</CODE> to add the <CODE>Chunk</CODE>s to
     * @return	Chunk
     */
    @Override
    protected Chunk processChar(char[] cc, int k, StringBuffer sb) {
        Chunk newChunk = null;
        char c = cc[k];
        // Line breaks are appended without a font lookup and never switch the font. Breaks seen
        // before any font was chosen join the first font's chunk.
        if ((c != '\n') && (c != '\r')) {
            Font font = null;
            if (Utilities.isSurrogatePair(cc, k)) {
                int u = Utilities.convertToUtf32(cc, k);
                for (int f = 0; f < this.getSize(); ++f) {
                    font = getFont(f);
                    if ("Symbol".equals(font.getBaseFont().getEncoding())
                    		|| "ZapfDingbats".equals(font.getBaseFont().getEncoding()))
                        continue;
                    // FORMAT characters are accepted by any font, even without a glyph.
                    if (font.getBaseFont().charExists(u) || Character.getType(u) == Character.FORMAT) {
                    	if (currentFont != font) {
                            if (sb.length() > 0 && currentFont != null) {
                                newChunk = new Chunk(sb.toString(), currentFont);
                                sb.setLength(0);
                            }
                            currentFont = font;
                        }
                        sb.append(c);
                        sb.append(cc[++k]);
                        break;
                    }
                }
            }
            else {
                // Fonts are tried in order and the first match wins. A character no font can show
                // is dropped.
                for (int f = 0; f < this.getSize(); ++f) {
                    font = getFont(f);
                    char[] symbolEnc = null;
                    if ("Symbol".equals(font.getBaseFont().getEncoding()))
                        symbolEnc = symbolBytesToUni;
                    else if ("ZapfDingbats".equals (font.getBaseFont().getEncoding()))
                        symbolEnc = zapfDingbatsToUni;
                    char uniC = c;
                    if (symbolEnc != null) {
                        // Symbol and ZapfDingbats fonts accept only codes below 256 that have a
                        // nonzero entry in their table. Otherwise the next font is tried.
                        if (c < 256) {
                            uniC = symbolEnc[c&0xff];
                            if (uniC == 0) {
                                continue;
                            }
                        }
                        else {
                            continue;
                        }
                    }
                    boolean charExists = font.getBaseFont().charExists(uniC) || Character.getType(uniC) == Character.FORMAT;
                    if (!charExists) {
                        // The fallback is tried per font, so an earlier font with hyphen-minus
                        // wins over a later font that has U+2010 itself.
                        char fallbackC = getSimilarFallbackChar(uniC);
                        if (fallbackC > 0) {
                            uniC = fallbackC;
                            charExists = true;
                        }
                    }
                    if (charExists){
                        if (currentFont != font) {
                            if (sb.length() > 0 && currentFont != null) {
                                newChunk = new Chunk(sb.toString(), currentFont);
                                sb.setLength(0);
                            }
                            currentFont = font;
                        }
                        // For symbol fonts this is the mapped character, not the input one.
                        sb.append(uniC);
                        break;
                    }
                }
            }
        }
        else {
            sb.append(c);
        }
        return newChunk;
    }


    protected static final char[] symbolBytesToUni;
    protected static final char[] zapfDingbatsToUni;

    static {
        // Tables are indexed by byte code, one entry for each of the 256 values.
        byte[] b = new byte[256];
        for (int k = 0; k < 256; ++k)
            b[k] = (byte)k;
        symbolBytesToUni = PdfEncodings.convertToString(b, "Symbol").toCharArray();
        zapfDingbatsToUni = PdfEncodings.convertToString(b, "ZapfDingbats").toCharArray();
    }

    /**
     * Returns 0 when there is no fallback.
     */
    private static char getSimilarFallbackChar(final char uniC) {
        if (uniC == 8208) { // 8208 - HYPHEN,  0x002d - HYPHEN-MINUS
            return 0x002d;
        } else {
            return 0;
        }
    }
}
