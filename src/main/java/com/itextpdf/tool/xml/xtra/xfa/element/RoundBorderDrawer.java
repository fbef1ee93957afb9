/*
 * Draws a circular XFA border inside a given rectangle. The constructor reads the stroke style and
 * the color from the border's edge child. draw first paints a white-filled circle, then draws
 * either a three-tone ring for the lowered, etched, raised and embossed styles, or a single circle
 * in the edge color. The circle's diameter is the rectangle's width, and the circle is anchored at
 * the rectangle's upper-left corner. When the canvas is tagged, all of this drawing sits inside
 * one marked-content block opened and closed around this drawer.
 */
package com.itextpdf.tool.xml.xtra.xfa.element;

import com.itextpdf.text.BaseColor;
import com.itextpdf.text.pdf.PdfContentByte;
import com.itextpdf.tool.xml.xtra.xfa.tags.FormNode;
import com.itextpdf.tool.xml.xtra.xfa.util.XFARectangle;
import com.itextpdf.tool.xml.xtra.xfa.util.XFAUtil;

/**
 * Border drawer that draws rounded border.
 */
public class RoundBorderDrawer extends BorderDrawer {

    /**
     * Not set from the XFA edge in this class, so every line width here comes out as half of 1.0,
     * that is 0.5 points.
     */
    private float borderWidth = 1.0f;
    /**
     * Stays "solid" when the edge has no stroke attribute; any value other than the four bevel
     * styles tested in draw gets the plain circle.
     */
    private String stroke = "solid";
    /**
     * Black unless the edge has a color child with a non-empty value attribute.
     */
    private BaseColor strokeColor = new BaseColor(0, 0, 0);

    public RoundBorderDrawer(FormNode border) {
        super(border);
        FormNode edgeTag = border.retrieveChild("edge");
        if (edgeTag != null) {
            String strokeAttr = edgeTag.retrieveAttribute("stroke");
            if (strokeAttr != null) {
                stroke = strokeAttr;
            }

            FormNode colorTag = edgeTag.retrieveChild("color");
            if (colorTag != null) {
                String colorValue = colorTag.retrieveAttribute("value");
                if (colorValue != null && colorValue.length() > 0) {
                    strokeColor = XFAUtil.parseXfaColor(colorValue);
                }
            }
        }
    }

    @Override
    public void draw(PdfContentByte canvas, XFARectangle borderArea) {
        updateBorderLinesPoints(borderArea);

        float size = borderArea.getWidth();
        // The center is (llx + radius, ury - radius). For example, width 40 at llx 100 and ury 200
        // gives center (120, 180) and radius 20; the height is not used for the circles.
        float radius = borderArea.getWidth() / 2.0f;

        if (canvas.isTagged()) {
            canvas.openMCBlock(this);
        }

        // Fill the circle area with white
        canvas.saveState();
        {
            // The fill comes before any stroke so the rings drawn afterwards stay visible on top
            // of the white disc.
            canvas.setLineWidth(borderWidth * 0.5f);
            canvas.setColorFill(new BaseColor(255, 255, 255));
            canvas.circle(borderArea.getLlx() + radius, borderArea.getUry() - radius, radius);
            canvas.fill();
        }
        canvas.restoreState();

        // The style is compared ignoring case, so "Raised" and "RAISED" also take this branch.
        if (stroke.equalsIgnoreCase("lowered") || stroke.equalsIgnoreCase("etched")
                || stroke.equalsIgnoreCase("raised") || stroke.equalsIgnoreCase("embossed")) {
            // Draw embossed circle
            canvas.saveState();
            {
                canvas.setLineWidth(borderWidth * 0.5f);
                canvas.setColorStroke(new BaseColor(212, 208, 200));
                // The light ring is inset by 0.75 border widths so it sits inside the two arcs
                // drawn next.
                canvas.circle(borderArea.getLlx() + radius, borderArea.getUry() - radius, radius - borderWidth * 0.75f);
                canvas.stroke();

                canvas.setColorStroke(new BaseColor(128, 128, 128));
                // The angles are in degrees and shrink with size. For a 60-point-wide area this
                // arc starts at 45.5 and spans 179, while the darker arc below starts at 44.5 and
                // spans 181. The boxes are inset by 0.25 and 0.75 border widths respectively.
                canvas.arc(
                        borderArea.getLlx() + borderWidth * 0.25f,
                        borderArea.getUry() - borderWidth * 0.25f,
                        borderArea.getLlx() + borderArea.getWidth() - borderWidth * 0.25f,
                        borderArea.getUry() - borderArea.getHeight() + borderWidth * 0.25f,
                        45f + 30f / size, 180f - 60f / size
                );
                canvas.stroke();

                canvas.setColorStroke(new BaseColor(64, 64, 64));
                canvas.arc(
                        borderArea.getLlx() + borderWidth * 0.75f,
                        borderArea.getUry() - borderWidth * 0.75f,
                        borderArea.getLlx() + borderArea.getWidth() - borderWidth * 0.75f,
                        borderArea.getUry() - borderArea.getHeight() + borderWidth * 0.75f,
                        45f - 30f / size, 180f + 60f / size
                );
                canvas.stroke();
            }
            canvas.restoreState();
        } else {
            // Draw a circle
            canvas.saveState();
            {
                canvas.setLineWidth(borderWidth * 0.5f);
                canvas.setColorStroke(strokeColor);
                canvas.circle(borderArea.getLlx() + radius, borderArea.getUry() - radius, radius);
                canvas.stroke();
            }
            canvas.restoreState();
        }

        // The same isTagged test as above, so the block is closed only if it was opened.
        if (canvas.isTagged()) {
            canvas.closeMCBlock(this);
        }
    }

    @Override
    public boolean isEmpty() {
        return false;
    }
}
