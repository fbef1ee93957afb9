/*
 * Stand-in for the outside API (PdfArray): not the original library. Holds an OpenPDF
 * com.lowagie.text.pdf.PdfArray; elements come back as stand-ins (getAsX resolve indirect
 * references, getPdfObject and the iterators do not).
 */
package com.itextpdf.text.pdf;

import java.util.Iterator;

public class PdfArray extends PdfObject implements Iterable<PdfObject> {
    public PdfArray() {
        super(new com.lowagie.text.pdf.PdfArray());
    }

    PdfArray(com.lowagie.text.pdf.PdfArray array) {
        super(array);
    }

    public void add(PdfObject object) {
        unwrap().add(object.unwrap());
    }

    public PdfDictionary getAsDict(int index) {
        return (PdfDictionary) wrap(unwrap().getAsDict(index));
    }

    public PdfNumber getAsNumber(int index) {
        return (PdfNumber) wrap(unwrap().getAsNumber(index));
    }

    public PdfString getAsString(int index) {
        return (PdfString) wrap(unwrap().getAsString(index));
    }

    public PdfObject getPdfObject(int index) {
        return wrap(unwrap().getPdfObject(index));
    }

    /**
     * Unlike iText, whose listIterator and iterator come from its backing list, this gives a plain
     * Iterator with no remove (it throws UnsupportedOperationException).
     */
    public Iterator<PdfObject> listIterator() {
        return iterator();
    }

    public int size() {
        return unwrap().size();
    }

    @Override
    public Iterator<PdfObject> iterator() {
        Iterator<com.lowagie.text.pdf.PdfObject> elements = unwrap().getElements().iterator();
        return new Iterator<PdfObject>() {
            @Override
            public boolean hasNext() {
                return elements.hasNext();
            }

            @Override
            public PdfObject next() {
                return wrap(elements.next());
            }
        };
    }

    @Override
    public com.lowagie.text.pdf.PdfArray unwrap() {
        return (com.lowagie.text.pdf.PdfArray) super.unwrap();
    }
}
