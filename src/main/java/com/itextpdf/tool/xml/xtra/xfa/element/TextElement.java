/*
 * Text content element that hands layout, drawing, measuring and emptiness checks to one
 * TextDrawer, built from either plain text or a list of rich-text elements. The drawer starts with
 * the page size as its area. For plain text in an auto-size field with a multi-line text edit, its
 * auto-size limit is set to 12. draw and simulatePosition make the same drawer call: one on the
 * real canvas, the other with a null canvas in simulation mode.
 */
package com.itextpdf.tool.xml.xtra.xfa.element;

import com.itextpdf.text.Document;
import com.itextpdf.text.pdf.PdfContentByte;
import com.itextpdf.tool.xml.xtra.xfa.js.JsNode;
import com.itextpdf.tool.xml.xtra.xfa.resolver.FlattenerContext;
import com.itextpdf.tool.xml.xtra.xfa.tags.FormNode;
import com.itextpdf.tool.xml.xtra.xfa.util.XFARectangle;

import java.util.ArrayList;
import java.util.List;

/**
 * Prints a certain text.
 */
public class TextElement extends ContentElement implements IContentTextElement {

    /**
     * The text drawing context.
     */
    protected final TextDrawer textDrawer;

    @Override
    public void createColumnText(XFARectangle rec) {
        textDrawer.createColumnText(rec);
    }

    @Override
    public ArrayList<com.itextpdf.text.Element> getContent() {
        return textDrawer.getContent();
    }

    @Override
    public XFARectangle getTextRectangle() {
        return textDrawer.getTextRectangle();
    }

    @Override
    public TextDrawer getTextDrawer() {
        return textDrawer;
    }

    public TextElement(FormNode elementTag, JsNode node, XFARectangle elementRec, Document document, String plainText, FlattenerContext flattenerContext) {
        super(elementTag, elementRec, document);

        // The drawer's starting area is the whole page rather than elementRec; createColumnText
        // later supplies the element's own box.
        textDrawer = new TextDrawer(node, new XFARectangle(this.document.getPageSize()), plainText, flattenerContext);

        // The limit applies only when the field's ui child has a textEdit child with multiLine
        // equal to "1"; other auto-size text keeps the drawer's own behavior.
        if (textDrawer.isAutoSize) {
            if ("field".equals(elementTag.getClassName())) {
                FormNode ui = elementTag.retrieveChild("ui");
                if (ui != null) {
                    FormNode textEdit = ui.retrieveChild("textEdit");
                    if (textEdit != null && "1".equals(textEdit.retrieveAttribute("multiLine"))) {
                        textDrawer.setAutoSizeLimit(12f);
                    }
                }
            }
        }
    }

    public TextElement(FormNode elementTag, JsNode node, XFARectangle elementRec, Document document, List<com.itextpdf.text.Element> richText, FlattenerContext flattenerContext) {
        super(elementTag, elementRec, document);
        // Rich text gets no auto-size limit from this constructor.
        textDrawer = new TextDrawer(node, new XFARectangle(this.document.getPageSize()), richText, flattenerContext);
    }

    @Override
    public PositionResult.State draw(PdfContentByte canvas, XFARectangle parentBoundingBox) {
        // A false flag means a real drawing pass; only the state of the drawer's result is
        // returned.
        return textDrawer.draw(canvas, parentBoundingBox, false).getState();
    }

    @Override
    public PositionResult simulatePosition(XFARectangle parentBoundingBox, boolean allowBreakInside) {
        // A null canvas with a true flag measures the placement without drawing, and the full
        // PositionResult is returned.
        return textDrawer.draw(null, parentBoundingBox, true);
    }

    @Override
    public boolean isEmpty() {
        return textDrawer.isEmpty();
    }

    @Override
    public boolean isTagged() {
        return true;
    }

    @Override
    public void move(float dx, float dy) {
        super.move(dx, dy);

        // Shifts the drawer's initRect by the same offsets as the element, changing its llx and
        // ury; this is skipped when there is no drawer or no initRect.
        if (textDrawer != null && textDrawer.initRect != null) {
            textDrawer.initRect.setLlx(textDrawer.initRect.getLlx() + dx);
            textDrawer.initRect.setUry(textDrawer.initRect.getUry() + dy);
        }
    }
}
