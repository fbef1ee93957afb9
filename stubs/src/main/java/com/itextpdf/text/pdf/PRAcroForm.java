/*
 * Stand-in for the outside API (PRAcroForm): not the original library. Holds OpenPDF's
 * com.lowagie.text.pdf.PRAcroForm, the /AcroForm dictionary of a PdfReader (entries such as /DR
 * through the PdfDictionary members).
 */
package com.itextpdf.text.pdf;

public class PRAcroForm extends PdfDictionary {
    PRAcroForm(com.lowagie.text.pdf.PRAcroForm acroForm) {
        super(acroForm);
    }
}
