/*
 * Stand-in for the outside API (ICC_Profile): not the original library. Holds the bytes of an ICC
 * colour profile (what OpenPDF's PdfWriter.setOutputIntents takes), checked by the profile header.
 */
package com.itextpdf.text.pdf;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;

public class ICC_Profile {
    private final byte[] data;

    private ICC_Profile(byte[] data) {
        if (data.length < 128 || !"acsp".equals(new String(data, 36, 4, StandardCharsets.ISO_8859_1))) {
            throw new IllegalArgumentException("Not an ICC profile");
        }
        this.data = data;
    }

    /** Reads the whole profile from the stream (the stream is not closed). */
    public static ICC_Profile getInstance(InputStream in) {
        try {
            return new ICC_Profile(in.readAllBytes());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public byte[] getData() {
        return data;
    }
}
