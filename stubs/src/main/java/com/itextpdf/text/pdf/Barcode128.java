/*
 * Stand-in for the outside API (Barcode128), not the original library: Code 128 through OpenPDF's
 * com.lowagie.text.pdf.Barcode128. A chosen code set (A, B or C) is encoded here as raw Code 128 values,
 * which OpenPDF lacks; text the set cannot encode falls back to OpenPDF's own set switching.
 */
package com.itextpdf.text.pdf;

public class Barcode128 extends Barcode {
    private Barcode128CodeSet codeSet;

    public Barcode128() {
        super(new com.lowagie.text.pdf.Barcode128());
    }

    public void setCodeSet(Barcode128CodeSet codeSet) {
        this.codeSet = codeSet;
    }

    /** Keeps the code set chosen with setCodeSet when the text allows it. */
    @Override
    public void setCode(String code) {
        String raw = codeSet == null ? null : rawCode(code, codeSet);
        barcode.setCodeType(raw == null ? com.lowagie.text.pdf.Barcode.CODE128 : com.lowagie.text.pdf.Barcode.CODE128_RAW);
        // a raw code is followed by the human-readable text after '\uffff'
        barcode.setCode(raw == null ? code : raw + '\uffff' + code);
    }

    // The Code 128 symbol values of the text in one code set, start character first; null if the
    // text has a character the set cannot encode.
    private static String rawCode(String code, Barcode128CodeSet set) {
        StringBuilder raw = new StringBuilder();
        if (set == Barcode128CodeSet.C) {
            if (code.isEmpty() || code.length() % 2 != 0 || !code.chars().allMatch(Character::isDigit)) {
                return null;
            }
            raw.append(com.lowagie.text.pdf.Barcode128.START_C);
            for (int i = 0; i < code.length(); i += 2) {
                raw.append((char) Integer.parseInt(code.substring(i, i + 2)));
            }
            return raw.toString();
        }
        raw.append(set == Barcode128CodeSet.A ? com.lowagie.text.pdf.Barcode128.START_A : com.lowagie.text.pdf.Barcode128.START_B);
        for (char c : code.toCharArray()) {
            if (set == Barcode128CodeSet.A && c < 96) {
                raw.append((char) (c < 32 ? c + 64 : c - 32));
            } else if (set == Barcode128CodeSet.B && c >= 32 && c < 128) {
                raw.append((char) (c - 32));
            } else {
                return null;
            }
        }
        return raw.toString();
    }

    public static enum Barcode128CodeSet {
        A, B, C
    }
}
