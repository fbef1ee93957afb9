/*
 * Stand-in for the outside API (PdfWriter), not the original library: holds an OpenPDF
 * com.lowagie.text.pdf.PdfWriter. It adds what OpenPDF lacks: PDF/A levels 2 and 3 (XMP identification,
 * output intent, PDF version, and the refusal of a font that is not embedded, checked over the fonts
 * the OpenPDF writer holds when it closes), the XMP packet (written by OpenPDF's XmpWriter from the
 * document info), the catalog /Lang, and the structure-tree state that the stand-in canvases share when
 * they tag content.
 */
package com.itextpdf.text.pdf;

import com.itextpdf.text.AccessibleElementId;
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.lowagie.text.error_messages.MessageLocalization;
import com.lowagie.text.pdf.BaseFont;
import com.lowagie.text.pdf.PdfICCBased;
import com.lowagie.text.pdf.PdfPageEventHelper;
import com.lowagie.text.pdf.PdfStructureElement;
import com.lowagie.text.pdf.PdfXConformanceException;
import com.lowagie.text.xml.xmp.DublinCoreSchema;
import com.lowagie.text.xml.xmp.PdfA1Schema;
import com.lowagie.text.xml.xmp.XmpArray;
import com.lowagie.text.xml.xmp.XmpSchema;
import com.lowagie.text.xml.xmp.XmpWriter;

import java.awt.color.ColorSpace;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PdfWriter {
    public static final int RUN_DIRECTION_RTL = com.lowagie.text.pdf.PdfWriter.RUN_DIRECTION_RTL;

    private final FontsWriter writer;
    private final Document document;
    private PdfContentByte directContent;
    private PdfAConformanceLevel conformance;
    private String[] intent;
    private byte[] intentProfile;
    private boolean xmp;

    // Structure-tree state shared by all canvases of this writer: the structure elements open now
    // (innermost last) and the structure element made for each accessible element id.
    final List<PdfStructureElement> openStructure = new ArrayList<>();
    final Map<AccessibleElementId, PdfStructureElement> structureById = new HashMap<>();

    private PdfWriter(Document document, FontsWriter writer) {
        this.document = document;
        this.writer = writer;
        writer.setPageEvent(new PdfPageEventHelper() {
            @Override
            public void onCloseDocument(com.lowagie.text.pdf.PdfWriter w, com.lowagie.text.Document d) {
                completeCatalog();
            }
        });
    }

    public static PdfWriter getInstance(Document document, OutputStream os) throws DocumentException {
        // As OpenPDF's getInstance, with the writer that can check its fonts.
        com.lowagie.text.pdf.PdfDocument pdf = new com.lowagie.text.pdf.PdfDocument();
        pdf.setTextRenderingOptions(document.unwrap().getTextRenderingOptions());
        document.unwrap().addDocListener(pdf);
        FontsWriter writer = new FontsWriter(pdf, os);
        try {
            pdf.addWriter(writer);
            return new PdfWriter(document, writer);
        } catch (com.lowagie.text.DocumentException e) {
            throw new DocumentException(e);
        }
    }

    /** The OpenPDF writer behind this one. */
    public com.lowagie.text.pdf.PdfWriter unwrap() {
        return writer;
    }

    public PdfContentByte getDirectContent() {
        if (directContent == null) {
            directContent = new PdfContentByte(this, writer.getDirectContent());
        }
        return directContent;
    }

    public int getCurrentPageNumber() {
        return writer.getCurrentPageNumber();
    }

    /** With false, the current page is kept even when nothing is drawn on it. */
    public void setPageEmpty(boolean pageEmpty) {
        writer.setPageEmpty(pageEmpty);
    }

    /** Writes the object to the file body at once. */
    public PdfIndirectObject addToBody(PdfObject object) throws IOException {
        return new PdfIndirectObject(writer.addToBody(object.unwrap()));
    }

    /** The version of the header: '4' for PDF 1.4 ... '7' for PDF 1.7. */
    public void setPdfVersion(char version) {
        writer.setPdfVersion(version);
    }

    /** Must be called before the document is opened. */
    public void setTagged() {
        if (!writer.isTagged()) {
            writer.setTagged();
        }
    }

    boolean isTagged() {
        return writer.isTagged();
    }

    /**
     * Makes the file claim PDF/A conformance at the level given: the XMP packet identifies it, an
     * output intent is written (sRGB unless one is set), the header version is 1.4 for PDF/A-1 and
     * 1.7 for PDF/A-2 and -3, and the 'A' levels are tagged. For PDF/A-1 OpenPDF also checks its rules
     * while writing; parts 2 and 3 allow the soft masks and transparency those rules refuse, so for them
     * only a font that is not embedded is refused, when the writer closes. Must be called before the
     * document is opened.
     */
    public void setPdfAConformance(PdfAConformanceLevel level) {
        conformance = level;
        char part = part(level);
        char conformanceLetter = conformance(level);
        if (part == '1') {
            writer.setPDFXConformance(conformanceLetter == 'A'
                    ? com.lowagie.text.pdf.PdfWriter.PDFA1A : com.lowagie.text.pdf.PdfWriter.PDFA1B);
        } else {
            writer.setPdfVersion(com.lowagie.text.pdf.PdfWriter.VERSION_1_7);
            writer.embeddedFontsOnly = true;
        }
        if (conformanceLetter == 'A') {
            setTagged();
        }
    }

    /** The output intent written to the catalog when the document closes. */
    public void setOutputIntents(String outputConditionIdentifier, String outputCondition, String registryName,
            String info, ICC_Profile profile) {
        intent = new String[] {outputConditionIdentifier, outputCondition, registryName, info};
        intentProfile = profile == null ? null : profile.getData();
    }

    /** Asks for an XMP packet; it is built from the document info when the document closes. */
    public void createXmpMetadata() {
        xmp = true;
    }

    // Level names are PDF_A_<part><conformance>, e.g. PDF_A_2B.
    private static char part(PdfAConformanceLevel level) {
        return level.name().charAt(6);
    }

    private static char conformance(PdfAConformanceLevel level) {
        return level.name().charAt(7);
    }

    // Runs when the document closes, before OpenPDF writes the catalog and the info.
    private void completeCatalog() {
        com.lowagie.text.pdf.PdfDictionary catalog = writer.getExtraCatalog();
        if (document.getLanguage() != null) {
            catalog.put(com.lowagie.text.pdf.PdfName.LANG, new com.lowagie.text.pdf.PdfString(
                    document.getLanguage(), com.lowagie.text.pdf.PdfObject.TEXT_UNICODE));
        }
        try {
            if (intent != null || conformance != null) {
                writeOutputIntent(catalog);
            }
            if (xmp || conformance != null) {
                writer.setXmpMetadata(xmpPacket());
            }
        } catch (IOException e) {
            throw new com.lowagie.text.ExceptionConverter(e);
        }
    }

    private void writeOutputIntent(com.lowagie.text.pdf.PdfDictionary catalog) throws IOException {
        String[] values = intent != null ? intent : new String[] {"sRGB IEC61966-2.1", null, "http://www.color.org", "sRGB IEC61966-2.1"};
        java.awt.color.ICC_Profile profile = intentProfile != null
                ? java.awt.color.ICC_Profile.getInstance(intentProfile)
                : intent == null ? java.awt.color.ICC_Profile.getInstance(ColorSpace.CS_sRGB) : null;
        com.lowagie.text.pdf.PdfDictionary out = new com.lowagie.text.pdf.PdfDictionary(com.lowagie.text.pdf.PdfName.OUTPUTINTENT);
        out.put(com.lowagie.text.pdf.PdfName.S, conformance != null
                ? com.lowagie.text.pdf.PdfName.GTS_PDFA1 : com.lowagie.text.pdf.PdfName.GTS_PDFX);
        com.lowagie.text.pdf.PdfName[] keys = {com.lowagie.text.pdf.PdfName.OUTPUTCONDITIONIDENTIFIER,
                com.lowagie.text.pdf.PdfName.OUTPUTCONDITION, com.lowagie.text.pdf.PdfName.REGISTRYNAME,
                com.lowagie.text.pdf.PdfName.INFO};
        for (int i = 0; i < keys.length; i++) {
            if (values[i] != null) {
                out.put(keys[i], new com.lowagie.text.pdf.PdfString(values[i], com.lowagie.text.pdf.PdfObject.TEXT_UNICODE));
            }
        }
        if (profile != null) {
            out.put(com.lowagie.text.pdf.PdfName.DESTOUTPUTPROFILE,
                    writer.addToBody(new PdfICCBased(profile, writer.getCompressionLevel())).getIndirectReference());
        }
        catalog.put(com.lowagie.text.pdf.PdfName.OUTPUTINTENTS, new com.lowagie.text.pdf.PdfArray(out));
    }

    // An XMP packet from the document info (OpenPDF's XmpWriter writes the Dublin Core, PDF and XMP
    // basic properties from it), with the language and the PDF/A identification.
    private byte[] xmpPacket() throws IOException {
        ByteArrayOutputStream packet = new ByteArrayOutputStream();
        XmpWriter xmpWriter = new XmpWriter(packet, writer.getInfo(), com.lowagie.text.pdf.PdfWriter.PDFXNONE) {
            // The language goes into the one Dublin Core description, the one built from the info.
            @Override
            public void addRdfDescription(XmpSchema schema) throws IOException {
                if (schema instanceof DublinCoreSchema && document.getLanguage() != null) {
                    XmpArray languages = new XmpArray(XmpArray.UNORDERED);
                    languages.add(document.getLanguage());
                    schema.setProperty(DublinCoreSchema.LANGUAGE, languages);
                }
                super.addRdfDescription(schema);
            }
        };
        if (conformance != null) {
            PdfA1Schema id = new PdfA1Schema();
            id.addPart(String.valueOf(part(conformance)));
            id.addConformance(String.valueOf(conformance(conformance)));
            xmpWriter.addRdfDescription(id);
        }
        xmpWriter.close();
        return packet.toByteArray();
    }

    // OpenPDF's writer; for PDF/A-2 and -3 it refuses, as it closes, a font that is not embedded. Thrown
    // there, outside OpenPDF's closing of the document, the exception reaches the caller as it is.
    private static class FontsWriter extends com.lowagie.text.pdf.PdfWriter {
        private boolean embeddedFontsOnly;

        FontsWriter(com.lowagie.text.pdf.PdfDocument pdf, OutputStream os) {
            super(pdf, os);
        }

        @Override
        public void close() {
            for (BaseFont font : documentFonts.keySet()) {
                if (embeddedFontsOnly && !font.isEmbedded()) {
                    throw new PdfXConformanceException(MessageLocalization.getComposedMessage(
                            "all.the.fonts.must.be.embedded.this.one.isn.t.1", font.getPostscriptFontName()));
                }
            }
            super.close();
        }
    }
}
