/*
 * Stand-in for the outside API (PdfDictionary): not the original library. Holds an OpenPDF
 * com.lowagie.text.pdf.PdfDictionary keyed by name; values come back as stand-ins (get as stored,
 * getDirectObject and getAsX with indirect references resolved).
 */
package com.itextpdf.text.pdf;

import java.util.LinkedHashSet;
import java.util.Set;

public class PdfDictionary extends PdfObject {
    public PdfDictionary() {
        super(new com.lowagie.text.pdf.PdfDictionary());
    }

    PdfDictionary(com.lowagie.text.pdf.PdfDictionary dictionary) {
        super(dictionary);
    }

    public PdfObject get(PdfName key) {
        return wrap(unwrap().get(key.unwrap()));
    }

    /** The value with an indirect reference resolved. */
    public PdfObject getDirectObject(PdfName key) {
        return wrap(unwrap().getDirectObject(key.unwrap()));
    }

    public PdfArray getAsArray(PdfName key) {
        return (PdfArray) wrap(unwrap().getAsArray(key.unwrap()));
    }

    public PdfDictionary getAsDict(PdfName key) {
        return (PdfDictionary) wrap(unwrap().getAsDict(key.unwrap()));
    }

    public PdfNumber getAsNumber(PdfName key) {
        return (PdfNumber) wrap(unwrap().getAsNumber(key.unwrap()));
    }

    public PdfStream getAsStream(PdfName key) {
        return (PdfStream) wrap(unwrap().getAsStream(key.unwrap()));
    }

    public PdfString getAsString(PdfName key) {
        return (PdfString) wrap(unwrap().getAsString(key.unwrap()));
    }

    public Set<PdfName> getKeys() {
        Set<PdfName> keys = new LinkedHashSet<PdfName>();
        for (com.lowagie.text.pdf.PdfName key : unwrap().getKeys()) {
            keys.add(new PdfName(key));
        }
        return keys;
    }

    /** A null value removes the key. */
    public void put(PdfName key, PdfObject value) {
        unwrap().put(key.unwrap(), value == null ? null : value.unwrap());
    }

    @Override
    public com.lowagie.text.pdf.PdfDictionary unwrap() {
        return (com.lowagie.text.pdf.PdfDictionary) super.unwrap();
    }
}
