/*
 * Draws a text edit field's border and then its text content, optionally rotating the text
 * independently of the element. The constructor lays out the text once with the margins applied.
 * draw applies the same margins again, rotates and shifts the canvas, and swaps the rectangle's
 * width and height for quarter turns, so the content sees the rotated box. Each temporary change
 * to elementRec is undone before the constructor or draw returns, so elementRec keeps its outer
 * size between calls.
 */
package com.itextpdf.tool.xml.xtra.xfa.element;

import com.itextpdf.awt.geom.AffineTransform;
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.pdf.PdfContentByte;
import com.itextpdf.tool.xml.xtra.xfa.tags.FormNode;
import com.itextpdf.tool.xml.xtra.xfa.util.XFARectangle;

import java.io.IOException;

/**
 * Draws a text edit widget: its border and its text content.
 */
public class TextEditElement extends UiElement {
    /**
     * Whether border should be drawn
     */
    protected boolean isBorderDrawn = true;

    public TextEditElement(FormNode elementTag, XFARectangle elementRec, Document document, ContentElement contentElement) {
        // A null angle means the text is not rotated apart from the element.
        this(elementTag, elementRec, document, contentElement, null);
    }

    /**
     * Constructor to be used with an independent text rotation.
     *
     * @param elementTag   An instance of {@link FormNode} that holds all XFA attributes.
     * @param elementRec   A bounding box of the PDF block that should be drawn.
     * @param document     A document.
     * @param contentElement A content element to draw.
     * @param independentRotateAngle  An independent rotation angle.
     */
    public TextEditElement(FormNode elementTag, XFARectangle elementRec, Document document, ContentElement contentElement, Integer independentRotateAngle) {
        super(elementTag, elementRec, document, contentElement);
        // Stored in the inherited field that draw reads on every call.
        this.independentRotateAngle = independentRotateAngle;

        // Only text content gets a column layout here; any other content is drawn later in the box
        // as given.
        if (this.contentElement instanceof IContentTextElement) {
            applyMargins(this.elementRec);

            // For an angle such as 90 or 270, the text is laid out with the box's sides exchanged;
            // a 100 by 30 box is laid out 30 wide and 100 tall. The second swap restores it.
            if (independentRotateAngle != null && independentRotateAngle % 180 == 90) {
                Float width = this.elementRec.getWidth();
                this.elementRec.setWidth(this.elementRec.getHeight());
                this.elementRec.setHeight(width);
            }

            ((IContentTextElement)this.contentElement).createColumnText(this.elementRec);

            if (independentRotateAngle != null && independentRotateAngle % 180 == 90) {
                Float width = this.elementRec.getWidth();
                this.elementRec.setWidth(this.elementRec.getHeight());
                this.elementRec.setHeight(width);
            }

            unapplyMargins(this.elementRec);
        }
    }

    @Override
    public PositionResult.State draw(PdfContentByte canvas, XFARectangle parentBoundingBox) throws DocumentException, IOException {
        if (isBorderDrawn) {
            drawBorder(canvas, parentBoundingBox);
        }

        PositionResult.State state = PositionResult.State.FULL_CONTENT;

        if (contentElement != null) {
            applyMargins(elementRec);

            if (independentRotateAngle != null) {
                canvas.saveState();

                // Rotates about the box's top-left corner (llx, ury) by the angle in degrees.
                canvas.transform(AffineTransform.getRotateInstance(Math.toRadians(independentRotateAngle), elementRec.getLlx(), elementRec.getUry()));
                // The extra translation, in rotated coordinates, shifts the content back inside
                // the box. Only angles that reduce to 90, 180 or 270 get one; a negative angle
                // keeps its sign under %, so it takes the rotation alone.
                switch(independentRotateAngle % 360) {
                    case 90:
                        canvas.transform(AffineTransform.getTranslateInstance(-elementRec.getHeight(), 0));
                        break;
                    case 180:
                        canvas.transform(AffineTransform.getTranslateInstance(-elementRec.getWidth(), elementRec.getHeight()));
                        break;
                    case 270:
                        canvas.transform(AffineTransform.getTranslateInstance(0, elementRec.getWidth()));
                        break;
                }

                // Gives the content the rotated dimensions while it draws; the swap after
                // restoreState undoes this.
                if (independentRotateAngle % 180 == 90) {
                    Float width = elementRec.getWidth();
                    elementRec.setWidth(elementRec.getHeight());
                    elementRec.setHeight(width);
                }
            }

            // parentBoundingBox is passed unchanged; only the canvas and elementRec were adjusted.
            state = contentElement.draw(canvas, parentBoundingBox);

            if (independentRotateAngle != null) {
                // Restored before the size swap so the rotation does not reach any later drawing
                // on this canvas.
                canvas.restoreState();

                if (independentRotateAngle % 180 == 90) {
                    Float width = elementRec.getWidth();
                    elementRec.setWidth(elementRec.getHeight());
                    elementRec.setHeight(width);
                }
            }

            unapplyMargins(elementRec);
        }
        
        // Records the result in the inherited positionState; it stays FULL_CONTENT when there is
        // no content element.
        positionState = state;

        return state;
    }

    @Override
    protected boolean isTextWidget() {
        return true;
    }

    public void setBorderDrawn(boolean borderDrawn) {
        this.isBorderDrawn = borderDrawn;
    }
}
