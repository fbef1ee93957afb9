/*
 * Splits an href into a file path and an optional SOM expression beginning at the first '#'. For
 * "dir\\a.xdp#som" the path becomes "dir/a.xdp" and the SOM expression is built from "#som",
 * keeping the '#'. A bare "#som" gives path ".", and an href with no '#' is kept whole as the
 * path, backslashes included. Equality and hashing use both path and SOM expression.
 */
package com.itextpdf.tool.xml.xtra.xfa.resolver;

/**
 * This class will provide functions to parse "href" attribute of xdp element
 */
public class HrefReference {

    protected String path;
    protected SomExpression somExpression;

    /**
     * Constructor (parse outside resources)
     * @param href  href value or attribute
     */
    public HrefReference(String href) {
        Integer somExpressionStartIndex = null;

        // href must not be null; a null value throws here.
        if (href.contains("#")) {
            somExpressionStartIndex = href.indexOf("#");
            somExpression = new SomExpression(href.substring(somExpressionStartIndex, href.length()));
        }
        if (somExpressionStartIndex != null) {
            if (somExpressionStartIndex > 0)
                // replace all occurrences of "\\" by "/"
                path = href.substring(0, somExpressionStartIndex).replace("\\","/");
            else
                path = ".";
        }
        else {
            path = href;
        }

    }

    public String getPath() {
        return path;
    }

    public SomExpression getSomExpression() {
        return somExpression;
    }

    public void setSomExpression(SomExpression somExpression) {
        this.somExpression = somExpression;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof HrefReference)) return false;

        HrefReference that = (HrefReference) o;

        // path is never null after construction, so it is compared without a null check.
        if (!path.equals(that.path)) return false;
        if (somExpression != null ? !somExpression.equals(that.somExpression) : that.somExpression != null)
            return false;

        return true;
    }

    @Override
    public int hashCode() {
        int result = path.hashCode();
        result = 31 * result + (somExpression != null ? somExpression.hashCode() : 0);
        return result;
    }
}
