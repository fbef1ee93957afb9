/*
 * Computes a checksum as the Base64 of a SHA-1 digest over the normalized template followed by the
 * normalized datasets, encoded as UTF-8.
 */
package com.itextpdf.tool.xml.xtra.xfa.checksum;

import com.itextpdf.text.pdf.codec.Base64;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class XFAChecksumCalculator {
    public static String calculate(String normalizedTemplate, String normalizedDatasets) {
        // A null input, a missing digest algorithm or a missing encoding yields an empty string
        // instead of an exception.
        if (normalizedTemplate == null || normalizedDatasets == null) {
            return "";
        }

        try {
            MessageDigest md = MessageDigest.getInstance("SHA-1");
            byte[] input = (normalizedTemplate + normalizedDatasets).getBytes("UTF-8");

            return Base64.encodeBytes(md.digest(input));
        } catch (NoSuchAlgorithmException e) {
            return "";
        } catch (UnsupportedEncodingException e) {
            return "";
        }
    }
}
