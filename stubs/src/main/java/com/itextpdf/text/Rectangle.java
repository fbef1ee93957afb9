/*
 * Stand-in for the outside API (Rectangle): not the original library. Skeleton; members hand on to OpenPDF
 * (com.lowagie.text) as they are written.
 */
package com.itextpdf.text;

public class Rectangle {
    public Rectangle(float p0, float p1, float p2, float p3) {
        throw new UnsupportedOperationException();
    }
    public  float getBottom() {
        throw new UnsupportedOperationException();
    }
    public  float getHeight() {
        throw new UnsupportedOperationException();
    }
    public  float getLeft() {
        throw new UnsupportedOperationException();
    }
    public  float getRight() {
        throw new UnsupportedOperationException();
    }
    public  int getRotation() {
        throw new UnsupportedOperationException();
    }
    public  float getWidth() {
        throw new UnsupportedOperationException();
    }
    public  void setBottom(float p0) {
        throw new UnsupportedOperationException();
    }
    public  void setLeft(float p0) {
        throw new UnsupportedOperationException();
    }
    public  void setRight(float p0) {
        throw new UnsupportedOperationException();
    }
}
