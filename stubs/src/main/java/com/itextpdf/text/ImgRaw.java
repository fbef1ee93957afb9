/*
 * Stand-in for the outside API (ImgRaw): not the original library. Skeleton; members hand on to OpenPDF
 * (com.lowagie.text) as they are written.
 */
package com.itextpdf.text;

public class ImgRaw extends com.itextpdf.text.Image {
}
