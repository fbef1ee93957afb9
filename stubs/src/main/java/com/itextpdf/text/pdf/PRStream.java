/*
 * Stand-in for the outside API (PRStream): not the original library. Holds an OpenPDF
 * com.lowagie.text.pdf.PRStream, a stream read from a PdfReader (its bytes stay in the reader's
 * file; PdfReader.getStreamBytes decodes them).
 */
package com.itextpdf.text.pdf;

public class PRStream extends PdfStream {
    /**
     * A stream with the data of stream and the entries of dictionary (of stream itself when
     * dictionary is null).
     */
    public PRStream(PRStream stream, PdfDictionary dictionary) {
        super(new com.lowagie.text.pdf.PRStream(stream.unwrap(), dictionary == null ? null : dictionary.unwrap()));
    }

    PRStream(com.lowagie.text.pdf.PRStream stream) {
        super(stream);
    }

    @Override
    public com.lowagie.text.pdf.PRStream unwrap() {
        return (com.lowagie.text.pdf.PRStream) super.unwrap();
    }
}
