/*
 * Stand-in for the outside API (Image), not the original library: holds an OpenPDF com.lowagie.text.Image
 * and hands every call on to it; as an accessible element its role is Figure.
 */
package com.itextpdf.text;

import com.itextpdf.text.pdf.PdfName;
import com.itextpdf.text.pdf.PdfObject;
import com.itextpdf.text.pdf.interfaces.IAccessibleElement;

import java.io.IOException;
import java.util.HashMap;

public class Image implements IAccessibleElement {
    private final com.lowagie.text.Image image;
    private PdfName role = new PdfName("Figure");
    private AccessibleElementId id;
    private HashMap<PdfName, PdfObject> accessibleAttributes;

    protected Image(com.lowagie.text.Image image) {
        this.image = image;
    }

    /** The OpenPDF image behind this one (live, not a copy). */
    public com.lowagie.text.Image unwrap() {
        return image;
    }

    /** Reads an image (JPEG, PNG, GIF, BMP, TIFF, ...) from its file bytes; a raw (decoded) image is an ImgRaw. */
    public static Image getInstance(byte[] data) throws BadElementException, IOException {
        try {
            com.lowagie.text.Image image = com.lowagie.text.Image.getInstance(data);
            return image instanceof com.lowagie.text.ImgRaw ? new ImgRaw(image) : new Image(image);
        } catch (com.lowagie.text.BadElementException e) {
            throw new BadElementException(e);
        } catch (RuntimeException e) {
            // OpenPDF reports unreadable image bytes with unchecked exceptions
            throw new IOException(e.getMessage(), e);
        }
    }

    public float getAbsoluteX() {
        return image.getAbsoluteX();
    }

    public float getAbsoluteY() {
        return image.getAbsoluteY();
    }

    public void setAbsolutePosition(float x, float y) {
        image.setAbsolutePosition(x, y);
    }

    public int getDpiX() {
        return image.getDpiX();
    }

    public int getDpiY() {
        return image.getDpiY();
    }

    public float getWidth() {
        return image.getWidth();
    }

    public float getHeight() {
        return image.getHeight();
    }

    public float getScaledWidth() {
        return image.getScaledWidth();
    }

    public float getScaledHeight() {
        return image.getScaledHeight();
    }

    public void scaleAbsoluteWidth(float width) {
        image.scaleAbsoluteWidth(width);
    }

    public void scaleAbsoluteHeight(float height) {
        image.scaleAbsoluteHeight(height);
    }

    public void scaleToFit(float width, float height) {
        image.scaleToFit(width, height);
    }

    @Override
    public void setAccessibleAttribute(PdfName key, PdfObject value) {
        if (accessibleAttributes == null) {
            accessibleAttributes = new HashMap<>();
        }
        accessibleAttributes.put(key, value);
    }

    @Override
    public HashMap<PdfName, PdfObject> getAccessibleAttributes() {
        return accessibleAttributes;
    }

    @Override
    public PdfName getRole() {
        return role;
    }

    @Override
    public void setRole(PdfName role) {
        this.role = role;
    }

    @Override
    public AccessibleElementId getId() {
        if (id == null) {
            id = new AccessibleElementId();
        }
        return id;
    }

    @Override
    public void setId(AccessibleElementId id) {
        this.id = id;
    }
}
