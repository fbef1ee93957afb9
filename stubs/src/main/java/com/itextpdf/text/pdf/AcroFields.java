/*
 * Stand-in for the outside API (AcroFields): not the original library. Skeleton; members hand on to OpenPDF
 * (com.lowagie.text) as they are written.
 */
package com.itextpdf.text.pdf;

public class AcroFields {
    public  java.util.Map<String,com.itextpdf.text.pdf.AcroFields.Item> getFields() {
        throw new UnsupportedOperationException();
    }
    public  java.util.ArrayList<String> getSignatureNames() {
        throw new UnsupportedOperationException();
    }

    public static class Item {
        public  com.itextpdf.text.pdf.PdfDictionary getWidget(int p0) {
        throw new UnsupportedOperationException();
    }
    }
}
