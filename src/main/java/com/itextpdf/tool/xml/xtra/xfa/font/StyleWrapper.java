/*
 * Mutable holder that pairs an integer style with a style name; style is -1 until set, and
 * setStyle returns the holder so calls can chain.
 */
package com.itextpdf.tool.xml.xtra.xfa.font;

public class StyleWrapper {
    private Integer style = -1;

    private String styleName;

    public StyleWrapper() {
    }

    public StyleWrapper setStyle(Integer style) {
        this.style = style;
        return this;
    }

    public Integer getStyle() {
        return style;
    }

    public void setStyleName(String styleName) {
        this.styleName = styleName;
    }

    public String getStyleName() { return styleName; }
}
