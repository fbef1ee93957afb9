/*
 * Script object for one embedded file. Its name comes from the name tree key, path from the file
 * specification's F entry and description from its Desc entry; the last two are defined only when
 * present as strings.
 */
package com.itextpdf.tool.xml.xtra.xfa.js;

import com.itextpdf.text.pdf.PdfDictionary;
import com.itextpdf.text.pdf.PdfName;
import com.itextpdf.text.pdf.PdfString;

import org.mozilla.javascript.NativeObject;

public class JsDataObject extends NativeObject {
	public JsDataObject(final String objectName, final PdfDictionary fileSpec) {
        this.defineProperty("name", objectName, 0);
		PdfString pdfStr;
		pdfStr = fileSpec.getAsString(PdfName.F);
		if (pdfStr != null) {
			this.defineProperty("path", pdfStr.toUnicodeString(), 0);
		}
		pdfStr = fileSpec.getAsString(PdfName.DESC);
		if (pdfStr != null) {
			this.defineProperty("description", pdfStr.toUnicodeString(), 0);
		}
	}
}
