/*
 * Holds a data binding reference as an ordered list of name parts, built either from one whole
 * string or by splitting a dotted path, for example "a.b[1]" into "a" and "b[1]".
 */
package com.itextpdf.tool.xml.xtra.xfa.bind;

public class DataBindReference {
    private  String[] referenceParts;

    private  DataBindReference(String[] referenceParts) {
        this.referenceParts = referenceParts;
    }

    public int size() {
        return referenceParts.length;
    }

    public String getItem(int idx) {
        return referenceParts[idx];
    }

    public static DataBindReference createSimple(String ref) {
        return new DataBindReference(new String[]{ref});
    }

    public static DataBindReference createFromSom(String dataRef) {
        return new DataBindReference(dataRef.split("\\."));
    }
}
