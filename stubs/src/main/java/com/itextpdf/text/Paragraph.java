/*
 * Stand-in for the outside API (Paragraph): not the original library. Skeleton; members hand on to OpenPDF
 * (com.lowagie.text) as they are written.
 */
package com.itextpdf.text;

public class Paragraph extends com.itextpdf.text.Phrase implements com.itextpdf.text.pdf.interfaces.IAccessibleElement {
    public Paragraph() {
        throw new UnsupportedOperationException();
    }
    public Paragraph(com.itextpdf.text.Chunk p0) {
        throw new UnsupportedOperationException();
    }
    public Paragraph(com.itextpdf.text.Phrase p0) {
        throw new UnsupportedOperationException();
    }
    public Paragraph(float p0) {
        throw new UnsupportedOperationException();
    }
    public Paragraph(float p0, com.itextpdf.text.Chunk p1) {
        throw new UnsupportedOperationException();
    }
    public Paragraph(float p0, String p1) {
        throw new UnsupportedOperationException();
    }
    public Paragraph(float p0, String p1, com.itextpdf.text.Font p2) {
        throw new UnsupportedOperationException();
    }
    public Paragraph(String p0) {
        throw new UnsupportedOperationException();
    }
    public Paragraph(String p0, com.itextpdf.text.Font p1) {
        throw new UnsupportedOperationException();
    }
    public  void addAll(java.util.List<com.itextpdf.text.Element> p0) {
        throw new UnsupportedOperationException();
    }
    public  com.itextpdf.text.Paragraph cloneShallow(boolean p0) {
        throw new UnsupportedOperationException();
    }
    public  int getAlignment() {
        throw new UnsupportedOperationException();
    }
    public  String getContent() {
        throw new UnsupportedOperationException();
    }
    public  float getIndentationLeft() {
        throw new UnsupportedOperationException();
    }
    public  float getIndentationRight() {
        throw new UnsupportedOperationException();
    }
    public  float getLeading() {
        throw new UnsupportedOperationException();
    }
    public  float getMultipliedLeading() {
        throw new UnsupportedOperationException();
    }
    public  float getSpacingAfter() {
        throw new UnsupportedOperationException();
    }
    public  float getSpacingBefore() {
        throw new UnsupportedOperationException();
    }
    public  boolean hasLeading() {
        throw new UnsupportedOperationException();
    }
    public  void populateProperties(com.itextpdf.text.Paragraph p0, boolean p1) {
        throw new UnsupportedOperationException();
    }
    public  void remove(int p0) {
        throw new UnsupportedOperationException();
    }
    public  void set(int p0, com.itextpdf.text.Chunk p1) {
        throw new UnsupportedOperationException();
    }
    public  void setAlignment(int p0) {
        throw new UnsupportedOperationException();
    }
    public  void setFirstLineIndent(float p0) {
        throw new UnsupportedOperationException();
    }
    public  void setHyphenation(com.itextpdf.text.pdf.HyphenationEvent p0) {
        throw new UnsupportedOperationException();
    }
    public  void setIndentationLeft(float p0) {
        throw new UnsupportedOperationException();
    }
    public  void setIndentationRight(float p0) {
        throw new UnsupportedOperationException();
    }
    public  void setLeading(float p0) {
        throw new UnsupportedOperationException();
    }
    public  void setMultipliedLeading(Float p0) {
        throw new UnsupportedOperationException();
    }
    public  void setSpacingAfter(float p0) {
        throw new UnsupportedOperationException();
    }
    public  void setSpacingBefore(float p0) {
        throw new UnsupportedOperationException();
    }
    public  void setTabSettings(com.itextpdf.text.TabSettings p0) {
        throw new UnsupportedOperationException();
    }
    public  java.util.List<com.itextpdf.text.Element> subList(int p0, int p1) {
        throw new UnsupportedOperationException();
    }
    public  boolean trim() {
        throw new UnsupportedOperationException();
    }
}
