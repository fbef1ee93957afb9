package com.itextpdf.tool.xml.xtra.xfa.element;

import com.itextpdf.tool.xml.Tag;
import com.itextpdf.tool.xml.xtra.xfa.js.JsContent;
import com.itextpdf.tool.xml.xtra.xfa.js.JsNode;
import com.itextpdf.tool.xml.xtra.xfa.util.XFARectangle;
import com.itextpdf.tool.xml.xtra.xfa.util.XFAUtil;

import java.util.Map;

/**
 * Class representing content area within the template
 */
public class ContentArea extends JsNode {

    /**
     * Prototype JavaScript object shared by all content areas.
     */
    protected static final JsContent contentAreaJsObject = new JsContent("contentArea");
    /**
     * Parsed template tag
     */
    protected Tag template;
    /**
     * Rectangle taken from the template attributes once, at construction.
     */
    protected XFARectangle contentArea;
    protected PageArea pageArea;
    /**
     * False until a caller marks this area as used.
     */
    protected boolean used = false;

    /**
     * Constructor. Extract all properties and call constructor of a super class to store it in JavaScript instance.
     *
     * @param templateTag
     *            tag to proccess
     * @param parent
     *            Parent JavaScript node
     */
    public ContentArea(Tag templateTag, JsNode parent) {
        // Registers the node with the shared prototype before the template and rectangle are
        // stored.
        super(templateTag, parent, contentAreaJsObject);
        template = templateTag;
        Map<String, String> attributes = templateTag.getAttributes();
        contentArea = XFAUtil.extractRectangleFromAttributes(attributes);
    }

    /**
     * Get the template for this content area
     *
     * @return tag holding the template
     */
    public Tag getTemplate() {
        return template;
    }

    /**
     * Get the ID of content area
     *
     * @return ID of content area
     */
    public String getId() {
        return getStringProperty("id");
    }

    /**
     * Get the rect of content area
     *
     * @return rectangle of content area
     */
    public XFARectangle getRect() {
        return contentArea;
    }

    public PageArea getPageArea() {
        return pageArea;
    }

    public void setPageArea(PageArea pageArea) {
        this.pageArea = pageArea;
    }

    public boolean isUsed() {
        return used;
    }

    public void setUsed(boolean used) {
        this.used = used;
    }
}
