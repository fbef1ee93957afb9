/*
 * Stand-in for the outside API (AffineTransform): not the original library. Skeleton; members hand on to OpenPDF
 * (com.lowagie.text) as they are written.
 */
package com.itextpdf.awt.geom;

public class AffineTransform {
    public AffineTransform() {
        throw new UnsupportedOperationException();
    }
    public AffineTransform(com.itextpdf.awt.geom.AffineTransform p0) {
        throw new UnsupportedOperationException();
    }
    public AffineTransform(float p0, float p1, float p2, float p3, float p4, float p5) {
        throw new UnsupportedOperationException();
    }
    public static final int TYPE_IDENTITY = 1;
    public  void concatenate(com.itextpdf.awt.geom.AffineTransform p0) {
        throw new UnsupportedOperationException();
    }
    public static  com.itextpdf.awt.geom.AffineTransform getRotateInstance(double p0, float p1, float p2) {
        throw new UnsupportedOperationException();
    }
    public static  com.itextpdf.awt.geom.AffineTransform getTranslateInstance(float p0, float p1) {
        throw new UnsupportedOperationException();
    }
    public  int getType() {
        throw new UnsupportedOperationException();
    }
    public  void inverseTransform(float[] p0, int p1, float[] p2, int p3, int p4) {
        throw new UnsupportedOperationException();
    }
    public  boolean isIdentity() {
        throw new UnsupportedOperationException();
    }
    public  void preConcatenate(com.itextpdf.awt.geom.AffineTransform p0) {
        throw new UnsupportedOperationException();
    }
    public  void transform(float[] p0, int p1, float[] p2, int p3, int p4) {
        throw new UnsupportedOperationException();
    }
}
