/*
 * Stand-in for the outside API (Rectangle), not the original library: holds an OpenPDF
 * com.lowagie.text.Rectangle and hands every call on to it.
 */
package com.itextpdf.text;

public class Rectangle {
    private final com.lowagie.text.Rectangle rect;

    public Rectangle(float llx, float lly, float urx, float ury) {
        this(new com.lowagie.text.Rectangle(llx, lly, urx, ury));
    }

    public Rectangle(com.lowagie.text.Rectangle rect) {
        this.rect = rect;
    }

    /** The OpenPDF rectangle behind this one (live, not a copy). */
    public com.lowagie.text.Rectangle unwrap() {
        return rect;
    }

    public float getLeft() {
        return rect.getLeft();
    }

    public float getBottom() {
        return rect.getBottom();
    }

    public float getRight() {
        return rect.getRight();
    }

    public float getWidth() {
        return rect.getWidth();
    }

    public float getHeight() {
        return rect.getHeight();
    }

    public int getRotation() {
        return rect.getRotation();
    }

    public void setLeft(float llx) {
        rect.setLeft(llx);
    }

    public void setBottom(float lly) {
        rect.setBottom(lly);
    }

    public void setRight(float urx) {
        rect.setRight(urx);
    }
}
