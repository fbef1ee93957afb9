/*
 * Stand-in for the outside API (PdfObject): not the original library. Holds an OpenPDF
 * com.lowagie.text.pdf.PdfObject and hands every call on to it; wrap() gives the stand-in of the
 * right subtype for an OpenPDF object, unwrap() the OpenPDF object back.
 */
package com.itextpdf.text.pdf;

public class PdfObject {
    public static final int BOOLEAN = com.lowagie.text.pdf.PdfObject.BOOLEAN;
    public static final int NUMBER = com.lowagie.text.pdf.PdfObject.NUMBER;
    public static final int STRING = com.lowagie.text.pdf.PdfObject.STRING;
    public static final int NAME = com.lowagie.text.pdf.PdfObject.NAME;
    public static final int ARRAY = com.lowagie.text.pdf.PdfObject.ARRAY;
    public static final int DICTIONARY = com.lowagie.text.pdf.PdfObject.DICTIONARY;
    public static final int STREAM = com.lowagie.text.pdf.PdfObject.STREAM;
    public static final int NULL = com.lowagie.text.pdf.PdfObject.NULL;
    public static final int INDIRECT = com.lowagie.text.pdf.PdfObject.INDIRECT;

    private final com.lowagie.text.pdf.PdfObject object;

    /**
     * In iText, PdfObject's constructors take a type code (with optional content), whereas here
     * the OpenPDF object that is held decides the type.
     */
    protected PdfObject(com.lowagie.text.pdf.PdfObject object) {
        this.object = object;
    }

    /** The stand-in for an OpenPDF object (null for null), of the subtype matching its kind. */
    public static PdfObject wrap(com.lowagie.text.pdf.PdfObject object) {
        if (object == null) {
            return null;
        }
        if (object instanceof com.lowagie.text.pdf.PRStream) {
            return new PRStream((com.lowagie.text.pdf.PRStream) object);
        }
        if (object instanceof com.lowagie.text.pdf.PdfStream) {
            return new PdfStream((com.lowagie.text.pdf.PdfStream) object);
        }
        if (object instanceof com.lowagie.text.pdf.PRAcroForm) {
            return new PRAcroForm((com.lowagie.text.pdf.PRAcroForm) object);
        }
        if (object instanceof com.lowagie.text.pdf.PdfDictionary) {
            return new PdfDictionary((com.lowagie.text.pdf.PdfDictionary) object);
        }
        if (object instanceof com.lowagie.text.pdf.PdfArray) {
            return new PdfArray((com.lowagie.text.pdf.PdfArray) object);
        }
        if (object instanceof com.lowagie.text.pdf.PdfName) {
            return new PdfName((com.lowagie.text.pdf.PdfName) object);
        }
        if (object instanceof com.lowagie.text.pdf.PdfString) {
            return new PdfString((com.lowagie.text.pdf.PdfString) object);
        }
        if (object instanceof com.lowagie.text.pdf.PdfNumber) {
            return new PdfNumber((com.lowagie.text.pdf.PdfNumber) object);
        }
        if (object instanceof com.lowagie.text.pdf.PdfBoolean) {
            return new PdfBoolean((com.lowagie.text.pdf.PdfBoolean) object);
        }
        if (object instanceof com.lowagie.text.pdf.PdfNull) {
            return new PdfNull((com.lowagie.text.pdf.PdfNull) object);
        }
        if (object instanceof com.lowagie.text.pdf.PRIndirectReference) {
            return new PRIndirectReference((com.lowagie.text.pdf.PRIndirectReference) object);
        }
        if (object instanceof com.lowagie.text.pdf.PdfIndirectReference) {
            return new PdfIndirectReference((com.lowagie.text.pdf.PdfIndirectReference) object);
        }
        if (object instanceof com.lowagie.text.pdf.PdfLiteral) {
            return new PdfLiteral((com.lowagie.text.pdf.PdfLiteral) object);
        }
        // iText's PdfObject is abstract, but in this stub it is concrete: an OpenPDF object of a
        // kind not matched above comes back as a plain PdfObject.
        return new PdfObject(object);
    }

    /** The OpenPDF object this stand-in holds. */
    public com.lowagie.text.pdf.PdfObject unwrap() {
        return object;
    }

    public boolean isArray() {
        return object.isArray();
    }

    public boolean isDictionary() {
        return object.isDictionary();
    }

    public boolean isIndirect() {
        return object.isIndirect();
    }

    public boolean isString() {
        return object.isString();
    }

    public int type() {
        return object.type();
    }

    @Override
    public String toString() {
        return object.toString();
    }

    /** Two stand-ins are equal when the OpenPDF objects they hold are (names by their bytes). */
    @Override
    public boolean equals(Object other) {
        return other instanceof PdfObject && object.equals(((PdfObject) other).object);
    }

    @Override
    public int hashCode() {
        return object.hashCode();
    }
}
