package com.itextpdf.tool.xml.xtra.xfa.util;

public class XFAUtil {
    public static  String getAttributeValue(String p0, java.util.Map<String,String> p1) {
        throw new UnsupportedOperationException();
    }
    public static  com.itextpdf.text.BaseColor parseXfaColor(String p0) {
        throw new UnsupportedOperationException();
    }
    public static  Float parseFloat(String p0) {
        throw new UnsupportedOperationException();
    }
    public static  void setMinAsDefault(com.itextpdf.tool.xml.xtra.xfa.util.XFARectangle p0) {
        throw new UnsupportedOperationException();
    }
    public static  boolean lt(float p0, float p1) {
        throw new UnsupportedOperationException();
    }
    public static  Float parsePercent(String p0) {
        throw new UnsupportedOperationException();
    }
    public static  int parseInt(String p0, int p1) {
        throw new UnsupportedOperationException();
    }
    public static  Integer parseInt(String p0) {
        throw new UnsupportedOperationException();
    }
    public static  Float parseFloatToPt(String p0) {
        throw new UnsupportedOperationException();
    }
    public static  boolean lte(float p0, float p1) {
        throw new UnsupportedOperationException();
    }
    public static  boolean gt(float p0, float p1) {
        throw new UnsupportedOperationException();
    }
    public static  com.itextpdf.tool.xml.xtra.xfa.util.XFARectangle extractRectangleFromAttributes(java.util.Map<String,String> p0) {
        throw new UnsupportedOperationException();
    }
    public static  float reverseX(float p0, float p1) {
        throw new UnsupportedOperationException();
    }
    public static  float reverseY(float p0, float p1, int p2) {
        throw new UnsupportedOperationException();
    }
    public static  String checkSomExpression(String p0) {
        throw new UnsupportedOperationException();
    }
    public static  byte[] inputStreamToByteArray(java.io.InputStream p0) {
        throw new UnsupportedOperationException();
    }
    public static  Float parsePxInCmMmPcToPt(String p0) {
        throw new UnsupportedOperationException();
    }
    public static  java.util.ArrayList<Float> parseNumArray(String p0) {
        throw new UnsupportedOperationException();
    }
    public static  boolean gte(float p0, float p1) {
        throw new UnsupportedOperationException();
    }
    public static  boolean equal(float p0, float p1) {
        throw new UnsupportedOperationException();
    }
    public static  com.itextpdf.tool.xml.xtra.xfa.util.XFAUtil.NameIndexPair splitNameIndexPair(String p0) {
        throw new UnsupportedOperationException();
    }

    public static class NameIndexPair {
        public String name;
        public int index;
    }
}
