/*
 * Stand-in for the outside API (BaseFont), not the original library: a font program, handed on to OpenPDF's
 * com.lowagie.text.pdf.BaseFont (unwrap() returns it). Font weights, which OpenPDF does not report, are read
 * from the font descriptor of a font in a PDF and from the OS/2 table of a TrueType/OpenType program.
 */
package com.itextpdf.text.pdf;

import com.itextpdf.text.DocumentException;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.nio.file.Paths;

public class BaseFont {
    public static final String CP1252 = com.lowagie.text.pdf.BaseFont.CP1252;
    public static final String WINANSI = com.lowagie.text.pdf.BaseFont.WINANSI;
    public static final String IDENTITY_H = com.lowagie.text.pdf.BaseFont.IDENTITY_H;

    public static final int ITALICANGLE = com.lowagie.text.pdf.BaseFont.ITALICANGLE;
    public static final int BBOXLLY = com.lowagie.text.pdf.BaseFont.BBOXLLY;
    public static final int BBOXURY = com.lowagie.text.pdf.BaseFont.BBOXURY;
    /** The /FontWeight of the font descriptor (fonts read from a PDF); 0 when unknown. */
    public static final int FONT_WEIGHT = 101;
    /** The usWeightClass of the OS/2 table (TrueType/OpenType programs); 0 when unknown. */
    public static final int WEIGHT_CLASS = 102;

    private final com.lowagie.text.pdf.BaseFont font;
    /** The font program (byte[]) or its file name, for the OS/2 table; null when there is none. */
    private final Object program;
    private int weightClass = -1;

    private BaseFont(com.lowagie.text.pdf.BaseFont font, Object program) {
        this.font = font;
        this.program = program;
    }

    /** The stand-in for an OpenPDF base font. */
    public static BaseFont wrap(com.lowagie.text.pdf.BaseFont font) {
        return wrap(font, null);
    }

    /** The stand-in for an OpenPDF base font whose program is the given bytes or file. */
    public static BaseFont wrap(com.lowagie.text.pdf.BaseFont font, Object program) {
        return font == null ? null : new BaseFont(font, program);
    }

    public com.lowagie.text.pdf.BaseFont unwrap() {
        return font;
    }

    /** A font used in a PDF, from its indirect reference (a /DR /Font entry of the AcroForm). */
    public static BaseFont createFont(PRIndirectReference reference) {
        return new BaseFont(com.lowagie.text.pdf.BaseFont.createFont(
                reference.unwrap()), null);
    }

    public static BaseFont createFont(String name, String encoding, boolean embedded, boolean cached,
            byte[] ttfAfm, Object pfb) throws DocumentException, IOException {
        return createFont(name, encoding, embedded, cached, ttfAfm, pfb, false, false);
    }

    /**
     * A font by built-in name or file name, or from the program bytes ttfAfm (then name only tells the kind,
     * e.g. "x.ttf"); pfb is the program of a Type 1 font given by its AFM.
     */
    public static BaseFont createFont(String name, String encoding, boolean embedded, boolean cached,
            byte[] ttfAfm, Object pfb, boolean noThrow, boolean forceRead) throws DocumentException, IOException {
        try {
            com.lowagie.text.pdf.BaseFont f = com.lowagie.text.pdf.BaseFont.createFont(name, encoding, embedded,
                    cached, ttfAfm, (byte[]) pfb, noThrow, forceRead);
            return f == null ? null : new BaseFont(f, ttfAfm != null ? ttfAfm : name);
        } catch (com.lowagie.text.DocumentException e) {
            throw new DocumentException(e);
        }
    }

    public String getEncoding() {
        return font.getEncoding();
    }

    public String getPostscriptFontName() {
        return font.getPostscriptFontName();
    }

    /** Entries {platform, encoding, language, name}; the name is at index 3. */
    public String[][] getFullFontName() {
        return font.getFullFontName();
    }

    /** Entries {platform, encoding, language, name}; the name is at index 3. */
    public String[][] getFamilyFontName() {
        return font.getFamilyFontName();
    }

    /** The subfamily name ("Regular", "Bold", ...) of the naming table; "" when there is none. */
    public Object getSubfamily() {
        String found = "";
        for (String[] entry : font.getAllNameEntries()) {
            if ("2".equals(entry[0]) && entry.length > 4) {
                if ("0".equals(entry[3]) || "1033".equals(entry[3])) {
                    return entry[4];
                }
                found = found.isEmpty() ? entry[4] : found;
            }
        }
        return found;
    }

    public boolean charExists(int c) {
        return font.charExists(c);
    }

    public float getWidthPoint(String text, float fontSize) {
        return font.getWidthPoint(text, fontSize);
    }

    public float getWidthPoint(char c, float fontSize) {
        return font.getWidthPoint(c, fontSize);
    }

    /** A font metric (ITALICANGLE, BBOXLLY, ... as OpenPDF has them, plus FONT_WEIGHT and WEIGHT_CLASS). */
    public float getFontDescriptor(int key, float fontSize) {
        if (key == FONT_WEIGHT) {
            if (font instanceof com.lowagie.text.pdf.DocumentFont) {
                com.lowagie.text.pdf.PdfDictionary descriptor = ((com.lowagie.text.pdf.DocumentFont) font).getFontDescriptor();
                com.lowagie.text.pdf.PdfNumber weight = descriptor == null ? null
                        : descriptor.getAsNumber(com.lowagie.text.pdf.PdfName.FONTWEIGHT);
                return weight == null ? 0 : weight.floatValue();
            }
            return 0;
        }
        if (key == WEIGHT_CLASS) {
            return weightClass();
        }
        return font.getFontDescriptor(key, fontSize);
    }

    private synchronized int weightClass() {
        if (weightClass < 0) {
            weightClass = 0;
            try {
                int index = 0;
                byte[] bytes = null;
                if (program instanceof byte[]) {
                    bytes = (byte[]) program;
                } else if (program instanceof String) {
                    String path = (String) program;
                    int comma = path.lastIndexOf(',');
                    if (comma > 0 && path.toLowerCase().contains(".ttc,")) {
                        index = Integer.parseInt(path.substring(comma + 1).trim());
                        path = path.substring(0, comma);
                    }
                    if (Files.isRegularFile(Paths.get(path))) {
                        bytes = Files.readAllBytes(Paths.get(path));
                    }
                }
                if (bytes != null) {
                    ByteBuffer b = ByteBuffer.wrap(bytes);
                    int start = b.getInt(0) == 0x74746366 ? b.getInt(12 + 4 * index) : 0; // 'ttcf' collection
                    int tables = b.getShort(start + 4) & 0xffff;
                    for (int i = 0; i < tables; i++) {
                        int record = start + 12 + 16 * i;
                        if (b.getInt(record) == 0x4F532F32) { // 'OS/2'
                            weightClass = b.getShort(b.getInt(record + 8) + 4) & 0xffff;
                            break;
                        }
                    }
                }
            } catch (IOException | RuntimeException e) {
                // not a TrueType/OpenType program: the weight stays unknown
            }
        }
        return weightClass;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof BaseFont && ((BaseFont) o).font == font;
    }

    @Override
    public int hashCode() {
        return System.identityHashCode(font);
    }
}
