/*
 * Draws a comb field as its border divided into numberOfCells cells, and treats the widget as
 * non-text.
 */
package com.itextpdf.tool.xml.xtra.xfa.element;

import com.itextpdf.text.Document;
import com.itextpdf.text.pdf.PdfContentByte;
import com.itextpdf.tool.xml.xtra.xfa.tags.FormNode;
import com.itextpdf.tool.xml.xtra.xfa.util.XFARectangle;

public class CombElement extends UiElement {
    private int numberOfCells;
    
    public CombElement(FormNode elementTag, XFARectangle elementRec, Document document, int numberOfCells) {
        super(elementTag, elementRec, document);
        this.numberOfCells = numberOfCells;
    }
    
    /**
     * The cell count is passed to the border drawer before drawing, so the border comes out split
     * into cells; no content is drawn here.
     */
    @Override
    public PositionResult.State draw(PdfContentByte canvas, XFARectangle parentBoundingBox) {
        if(borderDrawer != null){
            borderDrawer.setCombElementBorder(numberOfCells);
        }
        drawBorder(canvas, parentBoundingBox);
        return PositionResult.State.FULL_CONTENT;
    }
    
    @Override
    protected boolean isTextWidget(){
        return false;
    }

}
