/*
 * Stand-in for the outside API (ImgRaw), not the original library: an image held as decoded raw samples
 * (OpenPDF's com.lowagie.text.ImgRaw, e.g. a decoded PNG), which carries no resolution of its own.
 */
package com.itextpdf.text;

public class ImgRaw extends Image {
    ImgRaw(com.lowagie.text.Image image) {
        super(image);
    }
}
