/*
 * Counts placements of a template form node against a maximum occurrence count, and holds the
 * bounding box assigned to it. A caller calls incrementOccur after each placement and stops
 * repeating once it returns false.
 */
package com.itextpdf.tool.xml.xtra.xfa.element;

import com.itextpdf.tool.xml.Tag;
import com.itextpdf.tool.xml.xtra.xfa.tags.XFATemplateTag;
import com.itextpdf.tool.xml.xtra.xfa.util.XFARectangle;

import java.util.Map;

public class TrailerLeaderElement {
    private XFATemplateTag formTag;
    /**
     * Number of placements counted so far by incrementOccur.
     */
    private int occured = 0;
    private int maxOccur = Integer.MAX_VALUE;
    private XFARectangle boundingBox;

    public TrailerLeaderElement(XFATemplateTag formTag) {
        this.formTag = formTag;
        Tag occurTag = formTag.getChild("occur", "", false);
        if (occurTag != null) {
            final Map<String, String> attrs = occurTag.getAttributes();
            final String maxStr = attrs.get("max");
            if (maxStr != null && maxStr.length() > 0) {
                try {
                    this.maxOccur = Integer.parseInt(maxStr);
                } catch (NumberFormatException e) {
                    // Ignore.
                }
            }
            if (this.maxOccur == -1) {
                // We consider -1 to mean infinity.
                this.maxOccur = Integer.MAX_VALUE;
            }
        }
        // The maximum used by incrementOccur is the value returned by formTag.getMaxOccur(),
        // assigned last.
        this.maxOccur = formTag.getMaxOccur();
    }

    public XFATemplateTag getFormTag() {
        return this.formTag;
    }

    /**
     * Increments occurrence number.
     *
     * @return True in case repeat may be continued.
     */
    public boolean incrementOccur() {
        occured++;
        // With a maximum of 2, the first call counts 1 and returns true; the second counts 2 and
        // returns false.
        if (this.maxOccur <= occured) {
            return false;
        }
        return true;
    }

    public XFARectangle getBoundingBox() {
        return this.boundingBox;
    }

    public void setBoundingBox(XFARectangle boundingBox) {
        this.boundingBox = boundingBox;
    }
}
