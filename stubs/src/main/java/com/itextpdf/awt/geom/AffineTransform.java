/*
 * Stand-in for the outside API (AffineTransform), not the original library: a 2D affine transform that
 * hands on to java.awt.geom.AffineTransform.
 */
package com.itextpdf.awt.geom;

import java.awt.geom.NoninvertibleTransformException;

public class AffineTransform {
    public static final int TYPE_IDENTITY = java.awt.geom.AffineTransform.TYPE_IDENTITY;

    private final java.awt.geom.AffineTransform at;

    public AffineTransform() {
        at = new java.awt.geom.AffineTransform();
    }

    public AffineTransform(AffineTransform other) {
        at = new java.awt.geom.AffineTransform(other.at);
    }

    public AffineTransform(float m00, float m10, float m01, float m11, float m02, float m12) {
        at = new java.awt.geom.AffineTransform(m00, m10, m01, m11, m02, m12);
    }

    private AffineTransform(java.awt.geom.AffineTransform at) {
        this.at = at;
    }

    /** The JDK transform this one hands on to (live, not a copy). */
    public java.awt.geom.AffineTransform unwrap() {
        return at;
    }

    public static AffineTransform getRotateInstance(double theta, float anchorX, float anchorY) {
        return new AffineTransform(java.awt.geom.AffineTransform.getRotateInstance(theta, anchorX, anchorY));
    }

    public static AffineTransform getTranslateInstance(float tx, float ty) {
        return new AffineTransform(java.awt.geom.AffineTransform.getTranslateInstance(tx, ty));
    }

    public void concatenate(AffineTransform other) {
        at.concatenate(other.at);
    }

    public void preConcatenate(AffineTransform other) {
        at.preConcatenate(other.at);
    }

    public int getType() {
        return at.getType();
    }

    public boolean isIdentity() {
        return at.isIdentity();
    }

    public void transform(float[] src, int srcOff, float[] dst, int dstOff, int numPts) {
        at.transform(src, srcOff, dst, dstOff, numPts);
    }

    public void inverseTransform(float[] src, int srcOff, float[] dst, int dstOff, int numPts)
            throws NoninvertibleTransformException {
        // This stub throws the JDK's java.awt.geom.NoninvertibleTransformException, whereas
        // iText's class throws its own com.itextpdf.awt.geom.NoninvertibleTransformException.
        at.createInverse().transform(src, srcOff, dst, dstOff, numPts);
    }
}
