/*
 * Stand-in for the outside API (Document), not the original library: holds an OpenPDF
 * com.lowagie.text.Document (pages, page size, document info) and hands every call on to it; the
 * language goes to the catalog /Lang (written by the stand-in PdfWriter).
 */
package com.itextpdf.text;

public class Document {
    private final com.lowagie.text.Document document = new com.lowagie.text.Document();
    private String language;

    /** The OpenPDF document behind this one. */
    public com.lowagie.text.Document unwrap() {
        return document;
    }

    /** The size of the current page (a later setPageSize applies from the next page on). */
    public Rectangle getPageSize() {
        return new Rectangle(document.getPageSize());
    }

    public void setPageSize(Rectangle pageSize) {
        document.setPageSize(pageSize.unwrap());
    }

    public void open() {
        document.open();
    }

    /** Starts a new page unless the current one is still empty. */
    public void newPage() {
        document.newPage();
    }

    public void close() {
        document.close();
    }

    public void addTitle(String title) {
        document.addTitle(title);
    }

    public void addAuthor(String author) {
        document.addAuthor(author);
    }

    public void addSubject(String subject) {
        document.addSubject(subject);
    }

    public void addKeywords(String keywords) {
        document.addKeywords(keywords);
    }

    public void addCreator(String creator) {
        document.addCreator(creator);
    }

    /** The natural language of the document, e.g. "en-US". */
    public void addLanguage(String language) {
        this.language = language;
    }

    public String getLanguage() {
        return language;
    }
}
