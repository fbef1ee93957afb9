/*
 * Lays out and draws an XFA form object made of an optional caption plus either a UI widget or a
 * plain content element (rectangle, line, image, arc or text). The constructor reads the
 * template's value node into the raw value, normalizing numbers. initLayout then builds the
 * caption first and the widget or content second, because widget areas are cut from the content
 * area by the caption's size. position() asks checkOverflowing whether this element, or a
 * vertically overlapping positioned sibling, crosses the bottom of the parent box. It then draws
 * everything, draws only the part that fits, or records an overflowed page content area. relayout
 * and adjustContentAreaHeight discard every built element and rebuild it from scratch.
 */
package com.itextpdf.tool.xml.xtra.xfa.positioner;

import com.itextpdf.awt.geom.AffineTransform;
import com.itextpdf.text.BadElementException;
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Element;
import com.itextpdf.text.Image;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.pdf.PRStream;
import com.itextpdf.text.pdf.PdfContentByte;
import com.itextpdf.text.pdf.PdfName;
import com.itextpdf.text.pdf.PdfObject;
import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.PdfString;
import com.itextpdf.text.pdf.codec.Base64;
import com.itextpdf.text.pdf.interfaces.IAccessibleElement;
import com.itextpdf.tool.xml.Tag;
import com.itextpdf.tool.xml.xtra.xfa.XFAConstants;
import com.itextpdf.tool.xml.xtra.xfa.XFALocale;
import com.itextpdf.tool.xml.xtra.xfa.element.ArcElement;
import com.itextpdf.tool.xml.xtra.xfa.element.BarcodeElement;
import com.itextpdf.tool.xml.xtra.xfa.element.ButtonElement;
import com.itextpdf.tool.xml.xtra.xfa.element.CaptionElement;
import com.itextpdf.tool.xml.xtra.xfa.element.CheckButtonElement;
import com.itextpdf.tool.xml.xtra.xfa.element.ChoiceListElement;
import com.itextpdf.tool.xml.xtra.xfa.element.CombElement;
import com.itextpdf.tool.xml.xtra.xfa.element.ContentElement;
import com.itextpdf.tool.xml.xtra.xfa.element.ImageEditElement;
import com.itextpdf.tool.xml.xtra.xfa.element.ImageElement;
import com.itextpdf.tool.xml.xtra.xfa.element.LineElement;
import com.itextpdf.tool.xml.xtra.xfa.element.PageArea;
import com.itextpdf.tool.xml.xtra.xfa.element.PositionResult;
import com.itextpdf.tool.xml.xtra.xfa.element.RectangleElement;
import com.itextpdf.tool.xml.xtra.xfa.element.SignatureElement;
import com.itextpdf.tool.xml.xtra.xfa.element.TextEditElement;
import com.itextpdf.tool.xml.xtra.xfa.element.TextElement;
import com.itextpdf.tool.xml.xtra.xfa.element.UiElement;
import com.itextpdf.tool.xml.xtra.xfa.js.JsDataValue;
import com.itextpdf.tool.xml.xtra.xfa.js.JsNode;
import com.itextpdf.tool.xml.xtra.xfa.resolver.ConfigResolver;
import com.itextpdf.tool.xml.xtra.xfa.resolver.FlattenerContext;
import com.itextpdf.tool.xml.xtra.xfa.resolver.FormatResolver;
import com.itextpdf.tool.xml.xtra.xfa.tags.DataTag;
import com.itextpdf.tool.xml.xtra.xfa.tags.FormNode;
import com.itextpdf.tool.xml.xtra.xfa.tags.XFATemplateTag;
import com.itextpdf.tool.xml.xtra.xfa.util.PdfCanvasForInvisibleElements;
import com.itextpdf.tool.xml.xtra.xfa.util.XFARectangle;
import com.itextpdf.tool.xml.xtra.xfa.util.XFAUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Abstract class used for positioning all elements which have a caption, content and may be editable etc.
 */
public abstract class ContentPositioner extends Positioner {
    /**
     * Names of ui children that getUiElement accepts as the widget; the lookup here is
     * case-sensitive, while createContentElement later compares the chosen name
     * case-insensitively.
     */
    private static final Set<String> ALLOWED_UI_ELEMENTS = new HashSet<>(Arrays.asList(
            "textEdit", "numericEdit", "dateTimeEdit", "passwordEdit", "imageEdit", "checkButton", "choiceList", "button",
            "signature", "barcode"));

    /**
     * Taken from the flattener context once and handed to every caption, widget and content
     * element this class builds.
     */
    protected final Document document;

    /**
     * Type of element containing all user interface (need to force insert to it).
     */
    protected UiElement uiElement;
    /**
     * Type of list elements containing user interface (need to force insert to it).
     */
    protected List<UiElement> uiElements;
    /**
     * Type of element containing all content (need to force insert to it).
     */
    protected ContentElement contentElement;
    /**
     * Caption of positioner (need to force insert to it).
     */
    protected CaptionElement captionElement;
    /**
     * The picture format template used for parse input value.
     */
    protected String inputParsingPattern = null;
    /**
     * The number of fraction digits in the value, entered by user. Important, if we have not reformated
     * fraction digits (fracDigits="-1").
     */
    protected Integer originalNumberOfFractionalDigitsInRawValue;

    /**
     * Creates ContentPositioner which based on the current template and data tags
     * @param templateTag template tag of the element
     * @param dataTag data tag bound to the element
     * @param flattenerContext flattener context for all elements
     * @param parent parent node
     */
    public ContentPositioner(final XFATemplateTag templateTag, final DataTag dataTag,
                             FlattenerContext flattenerContext, JsNode parent) {
        // The superclass is initialized first so that initValues can read the template, the data
        // binding and the flattener context through it.
        super(templateTag, dataTag, flattenerContext, parent);
        this.document = flattenerContext.getDocument();
        // Loads the value node into rawValue during construction, so getFormattedValue has a value
        // before the first initLayout builds any text.
        initValues();
    }

    /**
     * The generic overflow check delegates with checkBreakable set to true; the bottomMargin
     * argument is not used on this path.
     */
    @Override
    public Positioner checkOverflowing(XFARectangle parentBoundingBox,
                                       PageArea currentPageArea, boolean breakableStatus, float bottomMargin) {
        return checkOverflowing(parentBoundingBox, currentPageArea, breakableStatus, true);
    }

    /**
     * Returns this when the element must not be fully placed in the current area, and null when it
     * fits or the check does not apply. The check applies only when breaking is allowed, the page
     * area is not already overflowed and a parent box is given. With checkBreakable false, as
     * position() passes it, an element that crosses the bottom is reported even if it could split.
     */
    public Positioner checkOverflowing(XFARectangle parentBoundingBox,
                                       PageArea currentPageArea, boolean breakableStatus, boolean checkBreakable) {
        // An element that is neither visible nor invisible takes part in no layout, so it can
        // never overflow.
        if (!isVisible() && !isInvisible()) {
            return null;
        }
        if (breakableStatus && !isCurrentPageContentAreaOverflowed(currentPageArea) && parentBoundingBox != null) {
            // initial content area equals parent bounding box
            final float contentAreaBottom = parentBoundingBox.getUry() - parentBoundingBox.getHeight();

            // This is either this element or, inside a positioned parent, a later sibling whose
            // vertical span overlaps this one.
            Positioner nextBreakablePositioner = findNextBreakableElement();
            XFARectangle rec = nextBreakablePositioner.getBBox();
            // An unknown height counts as zero, so only the top edge of the box is tested.
            float height = rec.getHeight() != null ? rec.getHeight() : 0;

            // Tests the bottom edge against the area bottom with a 0.1 tolerance. Example: ury 100
            // and height 80 against an area bottom of 30 give 20 - 30 = -10, which overflows; a
            // bottom at 29.95 gives -0.05 and still fits.
            if (rec.getUry() - height - contentAreaBottom < -0.1f) {
                if (nextBreakablePositioner == this) {

                    // An element that cannot split, or whose splitting is not considered, moves as
                    // a whole once its bottom crosses the limit.
                    if (!checkBreakable || !isBreakable()) {
                        return this;
                    }

                    // When even the top edge lies below the area bottom, no part of the element
                    // can be placed here.
                    if (rec.getUry() - contentAreaBottom < -0.1f) {
                        return this;
                    }

                    // The simulation runs on a clone so the parent box is not changed. The
                    // transformation is applied before the margins, as in position().
                    XFARectangle childBoundingBox = parentBoundingBox.clone();
                    // The parent box is cloned because simulatePosition may shrink the height of
                    // the box it is given.
                    applyTransformationToRectangle(childBoundingBox, true);
                    applyMargins(childBoundingBox); // twice in checkOverflow and in position()

                    // NO_CONTENT means not even the caption or the first row fits, so splitting
                    // here would leave nothing on this page.
                    if (simulatePosition(childBoundingBox).getState() == PositionResult.State.NO_CONTENT) {
                        return this;
                    }
                } else {
                    // The overlapping sibling is checked by its own rules. The bottom margin
                    // passed as 0 is not used by the overload above.
                    Positioner overflowPositioner = nextBreakablePositioner.checkOverflowing(parentBoundingBox,
                            currentPageArea, breakableStatus, 0);
                    // If the overlapping sibling overflows, this element is reported too, which
                    // keeps the overlapping pair in the same area.
                    if (overflowPositioner != null) {
                        return this;
                    } else {
                        // When called from position(), this element's own box is still tested even
                        // though the sibling fits.
                        if (!checkBreakable) {
                            rec = getBBox();
                            height = rec.getHeight() != null ? rec.getHeight() : 0;
                            if (rec.getUry() - height - contentAreaBottom < -0.1f) {
                                return this;
                            }
                        }
                    }
                }
            }

            // A non-breakable element is also reported when its content area, rather than its
            // bounding box, reaches below the area bottom.
            if (!isBreakable() && contentArea != null && contentArea.getHeight() != null &&
                    contentArea.getUry() - contentArea.getHeight() - contentAreaBottom < -0.1f) {
                return this;
            }
        }

        // Reached when the element fits, when breaking is disallowed, when the page area is
        // already overflowed, or when there is no parent box.
        return null;
    }

    @Override
    protected Positioner findNextBreakableElement(int startFrom) {
        // Only the case where the superclass returns this element itself is refined; any other
        // result is passed through unchanged.
        Positioner nextPositioner = super.findNextBreakableElement(startFrom);
        if (nextPositioner == this && parent != null) {
            String parentLayout = parent.getLayout();
            if ("position".equals(parentLayout)) {
                // startFrom is used directly as the index of the first sibling to examine in the
                // parent's child list.
                int nextIndex = startFrom;
                int childrenNumber = parent.getChildren().size();
                if (nextIndex < childrenNumber) {
                    nextPositioner = parent.getChildren().get(nextIndex);
                    // Hidden and inactive siblings are skipped; if none remain, nextPositioner
                    // becomes null and this element is returned.
                    while (nextPositioner.isHidden() || nextPositioner.isInactive()) {
                        nextIndex++;
                        if (nextIndex < childrenNumber) {
                            nextPositioner = parent.getChildren().get(nextIndex);
                        } else {
                            nextPositioner = null;
                            break;
                        }
                    }
                    // The two vertical spans overlap when this top is at or above the neighbour's
                    // bottom and this bottom is at or below the neighbour's top. Example: this box
                    // from 150 to 200 and a neighbour from 130 to 170 overlap, so the search
                    // continues from the neighbour.
                    if (nextPositioner instanceof ContentPositioner) {
                        XFARectangle bbox = getBBox();
                        XFARectangle neighborBbox = nextPositioner.getBBox();
                        float lly = bbox.getUry() - bbox.getHeight();
                        float neighborLly = neighborBbox.getUry() - neighborBbox.getHeight();
                        if (XFAUtil.gte(bbox.getUry(), neighborLly) && XFAUtil.lte(lly, neighborBbox.getUry())) {
                            return nextPositioner.findNextBreakableElement();
                        }
                    }
                    // A following sibling that is not a content positioner, or does not overlap,
                    // leaves this element as the breakable one.
                    return this;
                }
            }
            return this;
        }
        return nextPositioner;
    }

    /**
     * The full placement step: overflow handling first, then an early exit for empty elements,
     * then drawing of all parts. A null result means the element is finished; this is returned
     * whenever part of the work is deferred to a later area.
     */
    @Override
    public Positioner position(PdfContentByte canvas, XFARectangle parentBoundingBox,
                               PageArea currentPageArea, boolean breakableStatus, float bottomMargin)
            throws DocumentException, IOException {

        // Invisible elements are routed through a PdfCanvasForInvisibleElements built from the
        // flattener context, so layout and state updates still run without using the page canvas.
        if (isInvisible() && !(canvas instanceof PdfCanvasForInvisibleElements)) {
            canvas = new PdfCanvasForInvisibleElements(flattenerContext);
        }

        // checkBreakable is false here, so a breakable element that crosses the bottom is
        // reported, and the code below decides whether to split it.
        Positioner overflowPositioner = checkOverflowing(parentBoundingBox, currentPageArea,
                breakableStatus, false);
        if (overflowPositioner != null) {

            // Only a breakable, non-empty element that is itself the overflowing one is considered
            // for a partial draw.
            if (overflowPositioner == this && isBreakable() && !isEmpty()) {
                Positioner nextBreakableElement = findNextBreakableElement();
                float contentAreaBottom = parentBoundingBox.getUry() - parentBoundingBox.getHeight();

                XFARectangle childBoundingBox = parentBoundingBox.clone();
                applyTransformationToRectangle(childBoundingBox, true);
                applyMargins(childBoundingBox); // twice in checkOverflow and in position()

                // nextBreakable doesn't fit in context area, and this might help to fit it
                boolean canFit = PositionResult.State.FULL_CONTENT == simulatePosition(childBoundingBox).getState();

                // When an overlapping sibling cannot split and does not fit while this element
                // can, this element is deferred with it rather than drawn here; otherwise the part
                // that fits is drawn by the two-argument overload.
                if (nextBreakableElement != this && canFit && !nextBreakableElement.isBreakable() &&
                        nextBreakableElement.doesNotFitContentArea(bottomMargin, contentAreaBottom)) {
                    addOverflowedPageContentArea(currentPageArea);
                } else {
                    position(canvas, parentBoundingBox);
                }
            } else {
                // An element that cannot split or is empty has the overflowing positioner's page
                // content area recorded, so its placement moves on.
                overflowPositioner.addOverflowedPageContentArea(currentPageArea);
            }

            return this;
        }

        // An empty element draws nothing, but its page numbers are still updated.
        if (isEmpty()) {
            updatePageNumbers();
            return null;
        }

        // Drawing code sees this node as current; the call below restores the parent, so keep the two
        // paired around all drawing.
        flattenerContext.setCurrentNode(this);

        // Drawing order is border, caption, widget or comb cells, then content, all between
        // savePosState and restorePosState so the caption and widgets share one saved graphics
        // state.
        drawBorder(canvas, parentBoundingBox);
        savePosState(canvas);
        if (captionElement != null) {
            captionElement.draw(canvas, null);
        }
        if (uiElement != null) {
            // On a tagged canvas, while the writer is still on the page the context expects, a
            // check button is drawn as a form field. Its name is the caption text, or the node
            // name when there is none. The SOM expression has its leading "xfa[0].form[0]."
            // removed, so "xfa[0].form[0].f[0].cb[0]" becomes "f[0].cb[0]".
            if (canvas.isTagged() && uiElement instanceof CheckButtonElement &&
                    canvas.getPdfWriter().getCurrentPageNumber() == flattenerContext.getCurrentPageNumber()) {
                ((CheckButtonElement) uiElement).drawAsField(canvas, null,
                        captionElement != null && captionElement.getCaptionText() != null
                                ? captionElement.getCaptionText() : retrieveName(),
                        ((String) getSomExpression()).replaceFirst("xfa\\[0\\]\\.form\\[0\\]\\.", ""));
            } else {
                uiElement.draw(canvas, null);
            }
        }
        // Comb fields hold the comb grid first and then one element per filled cell, and they are
        // drawn in that order.
        if (uiElements != null) {
            for (UiElement uiEl : uiElements) {
                uiEl.draw(canvas, null);
            }
        }
        if (contentElement != null) {
            contentElement.draw(canvas, null);
        }
        restorePosState(canvas);

        flattenerContext.setCurrentNode(parent);
        // Recorded so isPositionedPartially reports the element as placed.
        positionState = PositionResult.State.FULL_CONTENT;
        updatePageNumbers();

        return null;
    }

    /**
     * Recomputes contentArea as the union of the widget or content rectangle and the caption
     * rectangle; the caption is first fitted to whichever area is used.
     */
    @Override
    protected void adjustContentArea() {
        // common rectangle of the content area and the UI (with caption).
        ArrayList<XFARectangle> rectangles = new ArrayList<>();
        XFARectangle contentRect = getContentRect();
        if (contentRect != null) {
            // Sizes of the rectangle are settled before it enters the union and before the caption
            // is fitted to it.
            XFARectangle.setUndefinedSizes(contentRect);
            rectangles.add(contentRect);

            if (captionElement != null) {
                captionElement.fixCaptionAreaByContentArea(contentRect); //adjust caption height
            }
        } else {
            // no UI (and content)
            XFARectangle.setUndefinedSizes(contentArea);
            rectangles.add(contentArea);

            if (captionElement != null) {
                captionElement.fixCaptionAreaByParentArea(contentArea); //adjust caption height
            }
        }

        // getCaption is read after the fitting above, so the union uses the caption's adjusted
        // rectangle; after the two-argument position() it is null and is not included.
        CaptionElement caption = getCaption();
        XFARectangle captionRec = null;
        if (caption != null) {
            captionRec = caption.getElementRec();
        }
        if (captionRec != null) {
            rectangles.add(captionRec);
        }

        contentArea = XFARectangle.getCommonRectangle(rectangles);
    }

    @Override
    public boolean isEmpty() {
        // A background or border makes the element non-empty even when it has no caption, widget
        // or content.
        return !isBackgroundOrBorderExist() && isEmpty;
    }

    @Override
    protected void initLayout() {
        super.initLayout();

        // The current node is this while the elements are built, and it is set back to the parent
        // at the end of initLayout.
        flattenerContext.setCurrentNode(this);

        // The caption must be created before the content, because getElementArea subtracts the
        // placed caption's size from the content area.
        createCaptionElement();
        createContentElement();

        // An ImageEditElement never makes the element empty even when it reports itself empty, and
        // any comb cell list counts as content.
        isEmpty = !isBackgroundOrBorderExist() &&
                (captionElement == null || captionElement.isEmpty()) &&
                (uiElement == null || !(uiElement instanceof ImageEditElement) && uiElement.isEmpty()) &&
                uiElements == null &&
                (contentElement == null || contentElement.isEmpty());
        // A comb element list counts as tagged content without asking its members.
        isContentTagged = (captionElement != null && captionElement.isTagged())
                        || (uiElement != null && uiElement.isTagged())
                        || (uiElements != null)
                        || (contentElement != null && contentElement.isTagged());
        // /DIV is used instead of more specific /H[1-6] for ContentPositioner so highly unlikely to use it for tagging.
        // tag it if uses accessible caption element
        isTagged = isContentTagged && (role != PdfName.DIV
                || (captionElement != null && captionElement.isTagged()));

        // Restores the parent as the current node, pairing with the assignment at the start of
        // this method.
        flattenerContext.setCurrentNode(parent);
    }

    /**
     * Positions the element on the canvas.
     *
     * @param canvas canvas for positioning
     * @param parentBoundingBox parent bounding box for current element
     * @return result of position
     * @throws DocumentException throws if something wrong with document
     * @throws IOException throws if something wrong with document
     */
    public PositionResult.State position(PdfContentByte canvas, XFARectangle parentBoundingBox)
            throws DocumentException, IOException {
        // Draws as much as fits and returns the resulting state; NO_CONTENT is returned before
        // anything is drawn when not even the first row fits.
        XFARectangle childBoundingBox = null;
        Float bottomBorder = null;

        // check if there is at least one row which can fit in available contentArea
        if (parentBoundingBox != null) {
            childBoundingBox = parentBoundingBox.clone();
            applyTransformationToRectangle(childBoundingBox, true);
            // bottomBorder is taken after the transformation but before the margins, so it marks
            // the outer bottom of the available space.
            bottomBorder = childBoundingBox.getUry() - childBoundingBox.getHeight();
            applyMargins(childBoundingBox); // twice in checkOverflow and in position()
            if (simulatePosition(childBoundingBox).getState() == PositionResult.State.NO_CONTENT) {
                return PositionResult.State.NO_CONTENT;
            }
        }

        // The border and caption are drawn only after the simulation shows that some content fits.
        drawBorder(canvas, parentBoundingBox);
        savePosState(canvas);

        if (captionElement != null) {
            captionElement.draw(canvas, null);
        }

        // caption is always placed once so we should clear it
        captionElement = null;

        XFARectangle elementRect = null;
        positionState = PositionResult.State.FULL_CONTENT;
        // Because captionElement was cleared just above, the check-button field name on this path
        // always comes from retrieveName().
        if (uiElement != null) {

            if (canvas.isTagged() && uiElement instanceof CheckButtonElement && canvas.getPdfWriter().getCurrentPageNumber() == flattenerContext.getCurrentPageNumber()) {
                positionState = ((CheckButtonElement)uiElement).drawAsField(canvas, null,
                        (captionElement != null && captionElement.getCaptionText() != null) ? captionElement.getCaptionText() : retrieveName(), ((String) getSomExpression()).replaceFirst("xfa\\[0\\]\\.form\\[0\\]\\.",""));
            } else {
                // The widget draws into the margined child box, which is null when no parent box
                // was given, and returns how much of it was placed.
                positionState = uiElement.draw(canvas, childBoundingBox);
            }

            elementRect = uiElement.getElementRec();
        } else if (contentElement != null) {
            positionState = contentElement.draw(canvas, childBoundingBox);
            elementRect = contentElement.getElementRec();
        }

        restorePosState(canvas);

        // correct element rectangle after position (UI or content)
        if (elementRect != null && childBoundingBox != null &&
                (positionState == PositionResult.State.CONTENT_PART ||
                positionState == PositionResult.State.FULL_CONTENT)) {
            // After a full draw, the element rectangle's top moves down to bottomBorder and its
            // height shrinks by the same amount, keeping its bottom fixed. Example: ury 500 and
            // height 300 with bottomBorder 350 become ury 350 and height 150.
            if (positionState == PositionResult.State.FULL_CONTENT) {
                // remembers initial elementRec Ury
                float ury = elementRect.getUry();

                // adjust elementRect
                elementRect.setUry(bottomBorder);
                elementRect.setHeight(elementRect.getHeight() - (ury - elementRect.getUry()));
            }
            // For CONTENT_PART the rectangle keeps whatever state the draw left in it; either way
            // the union is rebuilt from it.
            adjustContentArea();
        } else if (elementRect == null && contentArea != null &&
                XFAUtil.lt(contentArea.getUry() - contentArea.getHeight(), parentBoundingBox.getUry() - parentBoundingBox.getHeight())) {
            float newUry = parentBoundingBox.getUry() - parentBoundingBox.getHeight();
            float heightFitOnCurrentPositioning = -(newUry - contentArea.getUry());
            contentArea.setHeight(contentArea.getHeight() - heightFitOnCurrentPositioning);
            contentArea.setUry(newUry);
        }

        // Page numbers are updated even when only part of the element was drawn.
        updatePageNumbers();

        return positionState;
    }

    /**
     * Simulates position of the element without actual drawing
     * @param childBoundingBox bounding box of the parent element
     * @return result of position simulation.
     */
    protected PositionResult simulatePosition(XFARectangle childBoundingBox) {
        // The result starts as FULL_CONTENT, so an element with no caption, widget or content
        // always simulates as fitting. The caption is tested first; the widget or content is
        // tested only when the caption fits fully. The given box's height may be reduced, which is
        // why every caller passes a clone.
        PositionResult simulatePositionResult = new PositionResult(PositionResult.State.FULL_CONTENT);
        try {
            if (captionElement != null) {
                simulatePositionResult = captionElement.simulatePosition(childBoundingBox);
            }

            if (simulatePositionResult.getState() == PositionResult.State.FULL_CONTENT) {
                if (uiElement != null) {
                    simulatePositionResult = uiElement.simulatePosition(childBoundingBox, isBreakable());
                } else if (contentElement != null) {
                    simulatePositionResult = contentElement.simulatePosition(childBoundingBox, isBreakable());
                }

            // Really fix of negative height
                if (simulatePositionResult.getState() == PositionResult.State.CONTENT_PART) {
                    if (simulatePositionResult.getRectangle() != null) {
                        if (XFAUtil.lt(childBoundingBox.getUry() - childBoundingBox.getHeight() -
                                    simulatePositionResult.getRectangle().getUry() + simulatePositionResult.getRectangle().getHeight()
                                , simulatePositionResult.getCurrentLeading())) {
                            childBoundingBox.setHeight(childBoundingBox.getHeight() - simulatePositionResult.getCurrentLeading());
                        }
                        if (XFAUtil.lte(simulatePositionResult.getRectangle().getUry(), childBoundingBox.getUry() - childBoundingBox.getHeight())) {
                            simulatePositionResult.setState(PositionResult.State.NO_CONTENT);
                        }
                    }
                } else if (simulatePositionResult.getState() == PositionResult.State.FULL_CONTENT &&
                            XFAUtil.gt(childBoundingBox.getUry() - childBoundingBox.getHeight(),
                                    simulatePositionResult.getRectangle().getUry() - simulatePositionResult.getRectangle().getHeight()) &&
                            (XFAUtil.lt(childBoundingBox.getUry() - childBoundingBox.getHeight() -
                                        simulatePositionResult.getRectangle().getUry() + simulatePositionResult.getRectangle().getHeight()
                                , simulatePositionResult.getCurrentLeading())) &&
                            XFAUtil.lte(simulatePositionResult.getRectangle().getHeight(), 2 * simulatePositionResult.getCurrentLeading())) {
                            simulatePositionResult.setState(PositionResult.State.NO_CONTENT);
                        }
            } else {
                // A caption that does not fit fully makes the whole element NO_CONTENT, whatever
                // the caption simulation itself returned.
                simulatePositionResult.setState(PositionResult.State.NO_CONTENT);
            }
        } catch (Exception e) {
            // on failure the last known simulation result is returned
        }

        return simulatePositionResult;
    }

    /**
     * Caption getter
     * @return CaptionElement instance
     */
    public CaptionElement getCaption() {
        return captionElement;
    }

    /**
     * Retrieves common rectangle of UI and Content if it exists.
     * @return common rectangle of UI and Content
     */
    protected XFARectangle getContentRect() {
        // A single widget takes precedence, then the union of all comb rectangles, then the
        // content element; null means the element has none of them.
        if (uiElement != null) {
            return uiElement.getElementRec();
        } else if (uiElements != null) {
            ArrayList<XFARectangle> rectangles = new ArrayList<>();
            for (UiElement uiEl : uiElements) {
                rectangles.add(uiEl.getElementRec());
            }
            return XFARectangle.getCommonRectangle(rectangles);
        } else if (contentElement != null) {
            return contentElement.getElementRec();
        }
        return null;
    }

    /**
     * @param originalRec - contentArea
     * @return element area for draw, treated with caption
     */
    public XFARectangle getElementArea(final XFARectangle originalRec) {
        // Works on a clone, so the caller's rectangle is unchanged. A left or right caption
        // narrows the area by its width, and only a left caption also shifts llx. A top or bottom
        // caption lowers the height in the same way, and only a top caption also lowers ury.
        // Example: llx 10 and width 200 with a 50-wide left caption give llx 60 and width 150.
        // Null sizes stay null, and other placements leave the clone as is.
        XFARectangle elementRec = originalRec.clone();

        if (captionElement != null) {
            if ("left".equalsIgnoreCase(captionElement.getPlacement()) ||
                    "right".equalsIgnoreCase(captionElement.getPlacement())) {
                if ("left".equalsIgnoreCase(captionElement.getPlacement())) {
                    elementRec.setLlx(elementRec.getLlx() + captionElement.getElementRec().getWidth());
                }
                if (elementRec.getWidth() != null) {
                    elementRec.setWidth(elementRec.getWidth() - captionElement.getElementRec().getWidth());
                }
                if (elementRec.getMinW() != null) {
                    elementRec.setMinW(elementRec.getMinW() - captionElement.getElementRec().getWidth());
                }
                if (elementRec.getMaxW() != null) {
                    elementRec.setMaxW(elementRec.getMaxW() - captionElement.getElementRec().getWidth());
                }
            } else if ("top".equalsIgnoreCase(captionElement.getPlacement()) ||
                    "bottom".equalsIgnoreCase(captionElement.getPlacement())) {
                if ("top".equalsIgnoreCase(captionElement.getPlacement())) {
                    elementRec.setUry(elementRec.getUry() - captionElement.getElementRec().getHeight());
                }
                if (elementRec.getHeight() != null) {
                    elementRec.setHeight(elementRec.getHeight() - captionElement.getElementRec().getHeight());
                }
                if (elementRec.getMinH() != null) {
                    elementRec.setMinH(elementRec.getMinH() - captionElement.getElementRec().getHeight());
                }
                if (elementRec.getMaxH() != null) {
                    elementRec.setMaxH(elementRec.getMaxH() - captionElement.getElementRec().getHeight());
                }
            }
        }
        return elementRec;
    }

    /**
     * Initializes UIElement, ContentElement by corresponding nodes from XFA xml
     */
    protected void createContentElement() {
        // Chooses exactly one widget, a comb list, or one content element from the template. It
        // relies on contentArea and on the caption created before it.
        FormNode uiTag = retrieveChild("ui");
        final FormNode uiElementTag = getUiElement(uiTag);
        if (uiElementTag != null) {
            String uiElementName = uiElementTag.retrieveName();
            if (uiElementName.equalsIgnoreCase("textEdit") || uiElementName.equalsIgnoreCase("numericEdit") ||
                    uiElementName.equalsIgnoreCase("dateTimeEdit")) {
                // Comb cells are built only for a FieldPositioner whose edit element has a comb
                // child with a non-empty numberOfCells attribute.
                if (this instanceof FieldPositioner) {
                    FormNode combTag = uiElementTag.retrieveChild("comb");
                    if (combTag != null) {
                        String strNCells = combTag.retrieveAttribute("numberOfCells");
                        if (strNCells != null && strNCells.length() > 0) {
                            int nbCells = Integer.parseInt(strNCells);
                            Object formatRawValue = getFormattedValue();
                            // A formatted value that is not a string, such as a rich-text list,
                            // leaves every cell empty.
                            String strValue = formatRawValue instanceof String ? (String)formatRawValue : "";
                            XFARectangle rec = getElementArea(contentArea);
                            uiElements = new ArrayList<>();
                            // The comb grid spans the whole caption-reduced area and is the first
                            // entry of the list.
                            uiElements.add(new CombElement(uiElementTag, rec.clone(), document, nbCells));

                            if (rec.getWidth() != null) {
                                // Each cell is one equal slice of the area. Example: a width of
                                // 200 with 5 cells gives cells 40 wide.
                                rec.setWidth(rec.getWidth() / nbCells);
                            }
                            int currentCell = 0;

                            int strValueLength = strValue.length();
                            // check if we have alignment parameter for template and calculate offset in cells
                            if (strValueLength < nbCells) {
                                Tag paraTag = template.getChild("para", "", false);
                                if (paraTag != null) {
                                    Map<String, String> attributes = paraTag.getAttributes();
                                    if (attributes != null) {
                                        String hAlignValue = attributes.get("hAlign");
                                        if ("center".equals(hAlignValue)) {
                                            currentCell = (nbCells - strValueLength) / 2;
                                        } else if ("right".equals(hAlignValue) ||
                                                "justify".equals(hAlignValue) || "justifyAll".equals(hAlignValue)) {
                                            currentCell = nbCells - strValueLength;
                                        }
                                    }
                                }
                            }

                            for (int i = 0; i < nbCells; ++i) {
                                TextElement textElement = null;

                                // Cell i shows character i - currentCell; characters beyond the
                                // last cell are not shown, and cells before the offset stay empty.
                                if (i >= currentCell && strValueLength > i - currentCell) {
                                    Paragraph p = new Paragraph(strValue.substring(i - currentCell, i - currentCell + 1));
                                    List<Element> richText = new ArrayList<>();
                                    richText.add(p);
                                    p.setAlignment(Element.ALIGN_CENTER);
                                    textElement = new TextElement(template, this, rec.clone(), document, richText, flattenerContext);
                                    textElement.createColumnText(rec.clone());
                                }

                                if (textElement != null) {
                                    // one borderless text edit per filled cell
                                    TextEditElement cellElement = new TextEditElement(uiElementTag, rec.clone(), document, textElement);
                                    cellElement.setBorderDrawn(false);
                                    uiElements.add(cellElement);
                                }

                                // The cell rectangle advances right by one cell width; with an
                                // unknown width every cell shares the same position.
                                float width = rec.getWidth() != null ? rec.getWidth() : 0;
                                rec.setLlx(rec.getLlx() + width);
                            }
                        }
                    }
                }

                // Without comb cells the whole value goes into one text edit that carries the
                // element's independent rotation.
                if (uiElements == null) {
                    uiElement = new TextEditElement(uiElementTag, getElementArea(contentArea), document,
                            createTextContentElement(), getIndependentRotation());
                }
            } else if (uiElementName.equalsIgnoreCase("passwordEdit")) {
                uiElement = new TextEditElement(uiElementTag, getElementArea(contentArea), document,
                        createTextContentElement());
            } else if (uiElementName.equalsIgnoreCase("imageEdit")) {
                // The image comes from the value node's first child only when that child is an
                // image; otherwise the edit tag itself is used to read transferEncoding.
                FormNode valueTag = retrieveChild("value");
                FormNode contentElementTag = null;
                List<FormNode> valueTagChildren;
                if (valueTag != null && (valueTagChildren = valueTag.retrieveChildren()) != null && valueTagChildren.size() > 0) {
                    contentElementTag = valueTagChildren.get(0);
                    String contentElementName = contentElementTag.retrieveName();
                    if (!contentElementName.equalsIgnoreCase("image")) {
                        contentElementTag = null;
                    }
                }
                ImageElement imageElement = contentElementTag == null
                        ? createImageContentElement(uiElementTag)
                        : createImageContentElement(contentElementTag);
                // A size measured from the image fills in any undefined content-area width or
                // height before the widget area is derived from it.
                adjustContentAreaIfImageElementSizeCalculated(imageElement);
                uiElement = new ImageEditElement(uiElementTag, getElementArea(contentArea), document, imageElement);
            } else if (uiElementName.equalsIgnoreCase("checkButton")) {
                // Without a caption the check button receives the "right" alignment; with a
                // caption it receives null.
                String hAlign = captionElement != null ? null : "right";
                uiElement = new CheckButtonElement(uiElementTag, getElementArea(contentArea), document,
                        createTextContentElement(), hAlign, captionElement);
            } else if (uiElementName.equalsIgnoreCase("choiceList")) {
                uiElement = new ChoiceListElement(uiElementTag, getElementArea(contentArea), document);
                // The choice list text area is the widget rectangle with the widget's own margins
                // applied.
                XFARectangle textElementRect = uiElement.getElementRec().clone();
                uiElement.applyMargins(textElementRect);
                ((ChoiceListElement)uiElement).setContentElement(createChoiceListTextContentElement(uiElementTag, textElementRect));
            } else if (uiElementName.equalsIgnoreCase("button")) {
                uiElement = new ButtonElement(uiElementTag, getElementArea(contentArea), document,
                        createTextContentElement());
            } else if (uiElementName.equalsIgnoreCase("signature")) {
                uiElement = new SignatureElement(uiElementTag, getElementArea(contentArea), document,
                        createTextContentElement(), flattenerContext);
            } else if (uiElementName.equalsIgnoreCase("barcode")) {
                // The barcode gets a clone of the whole content area, not the caption-reduced
                // element area.
                uiElement = new BarcodeElement(uiElementTag, contentArea.clone(), document,
                        createTextContentElement());
            }
        }

        // The rotation is applied to every widget kind, including those whose constructor did not
        // receive it.
        Integer independentRotation = getIndependentRotation();
        if (uiElement != null && independentRotation != null) {
            uiElement.setIndependentRotateAngle(independentRotation);
        }

        // Elements with no recognised widget take their content from the value node's first child,
        // and fall back to text otherwise.
        if (uiElement == null && uiElements == null && contentElement == null) {
            FormNode valueTag = retrieveChild("value");
            List<FormNode> valueTagChildren;
            if (valueTag != null && (valueTagChildren = valueTag.retrieveChildren()) != null && valueTagChildren.size() > 0) {
                FormNode contentElementTag = valueTagChildren.get(0);
                String contentElementName = contentElementTag.retrieveName();
                if (contentElementName.equalsIgnoreCase("rectangle")) {
                    contentElement = new RectangleElement(contentElementTag, getElementArea(contentArea), document);
                } else if (contentElementName.equalsIgnoreCase("line")) {
                    contentElement = new LineElement(contentElementTag, getElementArea(contentArea), document);
                } else if (contentElementName.equalsIgnoreCase("image")) {
                    contentElement = createImageContentElement(contentElementTag);
                }
                if (contentElementName.equalsIgnoreCase("arc")) {
                    contentElement = new ArcElement(contentElementTag, getElementArea(contentArea), document);
                }
            }

            // The text fallback runs when the value child is missing or of another kind;
            // createTextContentElement returns null for an empty or non-text value.
            if (contentElement == null) {
                // if there is no Content - just Text
                contentElement = createTextContentElement();
                if (contentElement != null) {
                    // getTextArea is provided by each subclass and defines where the column text
                    // is laid out.
                    XFARectangle textArea = getTextArea();
                    ((TextElement) contentElement).createColumnText(textArea);
                    // The element's own copy of the area takes the height and width measured there.
                    if (contentElement.getElementRec().getHeight() == null)
                        contentElement.getElementRec().setHeight(textArea.getHeight());
                    if (contentElement.getElementRec().getWidth() == null)
                        contentElement.getElementRec().setWidth(textArea.getWidth());
                }
            }
        }
    }

    /**
     * Returns the first ui child whose name is in ALLOWED_UI_ELEMENTS, or null when there is no ui
     * node or no such child.
     */
    private FormNode getUiElement(FormNode uiParent) {
        FormNode uiElementTag = null;
        List<FormNode> uiTagChildren;
        if (uiParent != null && (uiTagChildren = uiParent.retrieveChildren()) != null && uiTagChildren.size() > 0) {
            for (FormNode child : uiTagChildren) {
                if (ALLOWED_UI_ELEMENTS.contains(child.retrieveName())) {
                    uiElementTag = child;
                    break;
                }
            }
        }
        return uiElementTag;
    }

    /**
     * Initialization of caption by xfa xml
     */
    protected void createCaptionElement() {
        // Only a caption child that is already a CaptionElement is used; placing it in contentArea
        // gives it the rectangle that getElementArea later subtracts.
        JsNode caption = getChild("caption");
        if (caption instanceof CaptionElement) {
            captionElement = (CaptionElement) caption;
            captionElement.place(contentArea, flattenerContext);
        }
    }

    /**
     * A non-empty string value becomes plain text. A list becomes rich text, with entries that are
     * not Elements dropped, so an empty list still yields a text element. Any other value yields
     * null. A /H1 to /H6 role is moved to the first content element when it is accessible, and the
     * element's own role becomes DIV.
     */
    protected TextElement createTextContentElement() {
        TextElement textElement = null;
        Object formatRawValue = getFormattedValue();
        if (formatRawValue instanceof String && !((String) formatRawValue).isEmpty()) {
            textElement = new TextElement(template, this, getElementArea(contentArea), document, (String) formatRawValue, flattenerContext);
        } else if (formatRawValue instanceof List) {
            List<Element> richText = new ArrayList<>();
            for (int i = 0; i < ((List)formatRawValue).size(); i++) {
                Object curElement = ((List)formatRawValue).get(i);
                if (curElement instanceof Element) {
                    richText.add((Element)curElement);
                }
            }

            textElement = new TextElement(template, this, getElementArea(contentArea), document, richText, flattenerContext);
        }

        if (textElement != null && role != null && role.toString().matches("/H[1-6]")) {
            ArrayList<Element> content = textElement.getContent();
            if (content.size() > 0 && content.get(0) instanceof IAccessibleElement) {
                ((IAccessibleElement)content.get(0)).setRole(role);
                role = PdfName.DIV;
            }
        }
        return textElement;
    }

    /**
     * With exactly two items lists, the one whose save attribute is "1" holds the saved values and
     * the other holds the display values; if the first is not marked, the second is taken as the
     * save list. Example: saved "1","2" and display "Yes","No" turn the value "2" into "No". An
     * unmatched value is shown unchanged.
     */
    protected TextElement createChoiceListTextContentElement(FormNode uiElementTag, XFARectangle textElementRect) {
        TextElement textElement = null;
        Object formatRawValue = getFormattedValue();
        if (formatRawValue instanceof String && !((String) formatRawValue).isEmpty() && template != null) {
            String displayValue = (String) formatRawValue;
            // With a save list beside the display list, the value is a save item shown by its display item.
            List<FormNode> items = template.retrieveChildren(XFAConstants.ITEMS);
            if (items.size() == 2) {
                int save = "1".equals(items.get(0).retrieveAttribute(XFAConstants.SAVE)) ? 0 : 1;
                List<FormNode> saveItems = items.get(save).retrieveChildren();
                List<FormNode> displayItems = items.get(1 - save).retrieveChildren();
                for (int i = 0; i < saveItems.size() && i < displayItems.size(); i++) {
                    if (displayValue.equals(saveItems.get(i).retrieveValue())) {
                        displayValue = displayItems.get(i).retrieveValue();
                        break;
                    }
                }
            }
            textElement = new TextElement(template, this, textElementRect, document, displayValue, flattenerContext);
        }
        // Empty or non-string values, or a missing template, fall back to the ordinary text
        // element.
        if (textElement == null) {
            textElement = createTextContentElement();
        }
        return textElement;
    }

    /**
     * Decodes the raw value as base64 unless the tag names another transferEncoding, in which case
     * the string's bytes are used directly. A decode failure leaves the image null, and an
     * ImageElement is still returned.
     */
    protected ImageElement createImageContentElement(FormNode elementTag) {
        Object rawValue = getRawValue();
        Image img = null;

        if (rawValue instanceof String) {
            String imageData = (String)rawValue;
            String transferEncoding = "base64";
            String transferEncodingFromTag = elementTag.retrieveAttribute("transferEncoding");
            if (transferEncodingFromTag != null) {
                transferEncoding = transferEncodingFromTag;
            }

            try {
                if ("base64".equalsIgnoreCase(transferEncoding)) {
                    byte[] buf = Base64.decode(imageData);
                    if (buf != null) {
                        img = Image.getInstance(buf);
                    }
                } else {
                    img = Image.getInstance(imageData.getBytes());
                }
            } catch (IOException | BadElementException ignored) {
                // image stays null
            }
        }
        if (img != null) {
            String alternateText = getAlternateText();
            // A missing or empty alternate text is replaced by "image", so every decoded image
            // carries an ALT entry.
            if ((alternateText == null || alternateText.length() == 0) && (alternateText == null || alternateText.length() == 0)) {
                alternateText = "image";
            }
            img.setAccessibleAttribute(PdfName.ALT, new PdfString(alternateText));
        }

        return new ImageElement(elementTag, getElementArea(contentArea), document, img);
    }

    protected void adjustContentAreaIfImageElementSizeCalculated(ImageElement imageElement) {
        // Only undefined content-area sizes are filled; sizes already set in the template are
        // kept.
        if (contentArea.getHeight() == null && imageElement.getElementRec().getHeight() != null) {
            contentArea.setHeight(imageElement.getElementRec().getHeight());
        }
        if (contentArea.getWidth() == null && imageElement.getElementRec().getWidth() != null) {
            contentArea.setWidth(imageElement.getElementRec().getWidth());
        }
    }

    /**
     * The value is chosen in order. An exData child with contentType text/html gives its rich
     * text, or "" when that is empty. Otherwise an image child with an href gives the referenced
     * stream's bytes, re-encoded as base64 for createImageContentElement. If neither produces a
     * value, the first string of the first value child's content is used.
     */
    public void initValues() {
        Object value = null;
        FormNode valueNode = retrieveChild("value");
        if (valueNode != null) {
            FormNode exDataNode;
            if ((exDataNode = valueNode.retrieveChild("exData")) != null) {
                String contentTypeValue = exDataNode.retrieveAttribute("contentType");
                if ("text/html".equals(contentTypeValue)) {
                    value = exDataNode.retrieveRichText().isEmpty() ? "" : exDataNode.retrieveRichText();
                }
            } else {
                FormNode imageNode;
                if ((imageNode = valueNode.retrieveChild("image")) != null) {
                    String imgHref = imageNode.retrieveAttribute("href");
                    if (imgHref != null) {
                        // The href is resolved through the flattener context; only a PRStream
                        // yields bytes, and any read failure leaves the value null.
                        PdfObject imgStream = PdfReader.getPdfObject(flattenerContext.getImage(imgHref));
                        if (imgStream instanceof PRStream) {
                            try {
                                value = Base64.encodeBytes(PdfReader.getStreamBytes(((PRStream) imgStream)));
                            } catch (Exception ignored) {
                            }
                        }
                    }
                }
            }
            if (value == null && valueNode.retrieveChildren().size() != 0) {
                FormNode textNode = valueNode.retrieveChildren().get(0);
                if (textNode != null) {
                    List<String> content = textNode.retrieveContent();
                    if (content != null && content.size() > 0) {
                        value = content.get(0);
                    }
                }
            }
        }
        setRawValue(value);
    }

    @Override
    public void setRawValue(Object rawValue) {
        // Strings are normalized first, so numeric fields store the parsed number rather than the
        // text.
        if (rawValue != null && rawValue instanceof String) {
            rawValue = normalizeRawValueString((String) rawValue,  template.getChild("value", "", false));
        }

        // The same value is mirrored into the bound data node's "value" property when the data
        // node is a JsDataValue, keeping form and data in step.
        if (data != null && data.getNode() instanceof JsDataValue) {
            data.getNode().defineProperty("value", rawValue);
        }

        defineProperty("rawValue", rawValue);
    }

    /**
     * Number parsing applies when the value child is integer, decimal or float, or when the first
     * ui child is numericEdit. The parsed number is returned, or null when parsing fails, so a
     * non-numeric string in such a field is stored as null. For fracDigits="-1" the count of
     * fraction digits entered is remembered for formatting.
     */
    protected Object normalizeRawValueString(String value, Tag valueTag) {
        Object valueObj = value;

        String localeName = template.getAttributes().get("locale");
        XFALocale locale = flattenerContext.getLocaleResolver().getLocale(localeName);
        boolean numberShouldBeNormalized = false;
        Map<String, String> valueContentTagAttributes = null;
        if (valueTag != null && valueTag.hasChildren()) {
            Tag valueContentTag = valueTag.getChildren().get(0);
            if (valueContentTag != null) {
                String valueTagName = valueContentTag.getName();
                if ("integer".equals(valueTagName) || "decimal".equals(valueTagName)
                        || "float".equals(valueTagName)) {
                    numberShouldBeNormalized = true;
                    valueContentTagAttributes = valueContentTag.getAttributes();
                }
            }
        }
        // if we have numeric edit ui - normalize value
        Tag uiTag = template.getChild("ui", "", false);
        // Only the first ui child is examined here, whereas getUiElement searches all children.
        if (uiTag != null && uiTag.getChildren() != null && uiTag.getChildren().size() > 0) {
            Tag uiElementTag = uiTag.getChildren().get(0);
            String uiElementName = uiElementTag.getName();
            if (uiElementName.equalsIgnoreCase("numericEdit")) {
                numberShouldBeNormalized = true;
            }
        }

        if (numberShouldBeNormalized) {
            FormatResolver.NumberParseResult numberParseResult =
                    flattenerContext.getFormatResolver().parseNumber(value, inputParsingPattern, locale);
            if (valueContentTagAttributes != null && "-1".equals(valueContentTagAttributes.get("fracDigits"))) {
                if (numberParseResult != null) {
                    originalNumberOfFractionalDigitsInRawValue = numberParseResult.getNumberOfFractionalDigits();
                }
            }
            valueObj = numberParseResult != null ? numberParseResult.getNumber() : null;
        }
        return valueObj;
    }

    protected abstract XFARectangle getTextArea();

    @Override
    protected void adjustContentAreaHeight(float newHeight) {
        // A height change discards every built element and rebuilds them, since their rectangles
        // were derived from the old content area.
        super.adjustContentAreaHeight(newHeight);

        captionElement = null;

        contentElement = null;
        uiElement = null;
        uiElements = null;

        // The transformation is reset to identity before initLayout and adjustLayout rebuild the
        // layout.
        transformation = new AffineTransform();
        initLayout();
        adjustLayout();
    }

    @Override
    public void relayout(boolean forceLayout) {
        // Without forceLayout, nothing happens unless the layout was marked out of date.
        if (!layoutOutOfDate && !forceLayout) {
            return;
        }

        // The content area is rebuilt and margined before the elements are recreated, because they
        // all size themselves from it.
        initContentArea(null, null); // reset content area and min \ max width/height values
        applyMargins(contentArea);

        captionElement = null;

        contentElement = null;
        uiElement = null;
        uiElements = null;

        transformation = new AffineTransform();
        initLayout();
        adjustLayout();

        layoutOutOfDate = false;
    }

    @Override
    protected void move(float dx, float dy) {
        // Every built part is shifted by the same delta so that the caption, widget and content
        // keep their positions relative to the element.
        super.move(dx, dy);

        if (uiElement != null) {
            uiElement.move(dx, dy);
        }
        if (uiElements != null) {
            for (UiElement element : uiElements) {
                element.move(dx, dy);
            }
        }
        if (contentElement != null) {
            contentElement.move(dx, dy);
        }
        if (captionElement != null) {
            captionElement.move(dx, dy);
        }
    }

    @Override
    protected void adjustContentAreaUry(float ury) {
        // Moves the widget or content rectangle's top to ury while keeping its bottom fixed, then
        // rebuilds the union. Example: ury 300 and height 100 with a new ury of 280 give height 80
        // and the same bottom of 200.
        XFARectangle elementRect = null;
        if (uiElement != null) {
            elementRect = uiElement.getElementRec();
        } else if (contentElement != null) {
            elementRect = contentElement.getElementRec();
        }
        if (elementRect != null) {
            // remembers initial elementRec Ury and height
            float prevHeight = elementRect.getHeight();
            float currentUry = elementRect.getUry();
            // adjust elementRect
            elementRect.setUry(ury);
            elementRect.setHeight(prevHeight - (currentUry - ury));
        }

        adjustContentArea();
    }

    @Override
    protected boolean isPositionedPartially() {
        // Both a partial and a full draw count as positioned.
        return positionState == PositionResult.State.CONTENT_PART || positionState == PositionResult.State.FULL_CONTENT;
    }

    @Override
    public Object getFormattedValue() {
        Tag textTag;
        Object rawValueObj = getRawValue();
        // Rich-text lists are returned unformatted.
        if (rawValueObj instanceof List) {
            return rawValueObj;
        }

        FormatResolver.FormatType formatType = null;

        Tag valueTag = template.getChild("value", "", false);
        textTag = null;
        Tag contentElementTag = null;
        if (valueTag != null && valueTag.getChildren() != null && valueTag.getChildren().size() > 0) {
            contentElementTag = valueTag.getChildren().get(0);
            String contentElementName = contentElementTag.getName();
            // getting format type
            if (contentElementName.equalsIgnoreCase("float")) {
                formatType = FormatResolver.FormatType.FLOAT;
            } else if (contentElementName.equalsIgnoreCase("integer")) {
                formatType = FormatResolver.FormatType.INTEGER;
            } else if (contentElementName.equalsIgnoreCase("date")) {
                formatType = FormatResolver.FormatType.DATE;
            } else if (contentElementName.equalsIgnoreCase("dateTime")) {
                formatType = FormatResolver.FormatType.DATE_TIME;
            } else if (contentElementName.equalsIgnoreCase("time")) {
                formatType = FormatResolver.FormatType.TIME;
            } else if (contentElementName.equals("text") && rawValueObj instanceof String) {
                String rawValue = (String)rawValueObj;
                textTag = valueTag.getChildren().get(0);
                Map<String, String> attributes = textTag.getAttributes();
                if (attributes != null) {
                    String maxCharsValue = attributes.get("maxChars");
                    if (maxCharsValue != null) {
                        // maxChars truncates the text. Example: maxChars 3 turns "ABCDE" into
                        // "ABC", while a limit longer than the value keeps it whole.
                        int maxChars = Integer.parseInt(maxCharsValue);
                        maxChars = Math.min(maxChars, rawValue.length());
                        rawValueObj = rawValue.substring(0, maxChars);
                    }
                }
            }
        }

        // get ui element from template and adjust format type
        FormNode uiTag = retrieveChild("ui");

        if (uiTag != null && uiTag.retrieveChildren() != null && uiTag.retrieveChildren().size() > 0) {
            FormNode uiElementTag = uiTag.retrieveChildren().get(0);
            String uiElementName = uiElementTag.retrieveName();
            // The first ui child overrides the type: numericEdit always formats as FLOAT;
            // dateTimeEdit gives DATE_TIME, narrowed to DATE or TIME by a date or time value
            // child.
            if (uiElementName.equalsIgnoreCase("numericEdit")) {
                formatType = FormatResolver.FormatType.FLOAT;
            } else if (uiElementName.equalsIgnoreCase("dateTimeEdit")) {
                formatType = FormatResolver.FormatType.DATE_TIME;
                FormNode valueNode = retrieveChild("value");
                if (valueNode != null) {
                    if (valueNode.retrieveChild("date") != null) {
                        formatType = FormatResolver.FormatType.DATE;
                    } else if (valueNode.retrieveChild("time") != null) {
                        formatType = FormatResolver.FormatType.TIME;
                    }
                }
            }
        }

        // getting pattern for format value
        String pattern = null;
        FormNode format, picture;
        // The picture pattern is the first content string of format/picture, and null when either
        // node is missing.
        if ((format = retrieveChild("format")) != null && (picture = format.retrieveChild("picture")) != null) {
            List<String> pictureClause = picture.retrieveContent();
            if (pictureClause != null && pictureClause.size() > 0) {
                pattern = pictureClause.get(0);
            }
        }

        String formattedValue;
        // With neither a value nor a pattern there is nothing to format, and the method returns
        // "".
        if (rawValueObj == null && pattern == null) {
            formattedValue = null;
        } else {
            String localeName = template.getAttributes().get("locale");
            ConfigResolver configResolver = flattenerContext.getConfigResolver();
            // A default locale from the config resolver replaces the template's own locale
            // attribute.
            if (configResolver != null && configResolver.getDefaultAcrobatLocale() != null) {
                localeName = configResolver.getDefaultAcrobatLocale();
            }
            Map<String, String> attributes = null;
            if (contentElementTag != null && contentElementTag.getAttributes() != null &&
                    contentElementTag.getAttributes().size() > 0) {
                // The attributes are copied, so replacing fracDigits="-1" with the remembered
                // count never changes the template. Example: "12.345" stored under fracDigits -1
                // formats with fracDigits "3".
                attributes = new HashMap<>(contentElementTag.getAttributes());
                if ("-1".equals(attributes.get("fracDigits"))) {
                    if (originalNumberOfFractionalDigitsInRawValue != null) {
                        attributes.put("fracDigits", originalNumberOfFractionalDigitsInRawValue.toString());
                    }
                }
            }
            formattedValue = flattenerContext.getFormatResolver().resolve(
                    rawValueObj, pattern, inputParsingPattern, formatType, localeName, attributes);
        }

        return formattedValue != null ? formattedValue : "";
    }

    @Override
    public Object execCalculate() {
        // A non-null calculation result goes through setRawValue and is normalized, so the
        // returned raw value can differ from the result; a null result leaves the value unchanged.
        Object result = super.execCalculate();
        if (result != null) {
            setRawValue(result);
        }
        return getRawValue();
    }

    @Override
    protected String getCaptionText() {
        // "" when there is no caption, which includes the time after the two-argument position()
        // has cleared it.
        if (captionElement == null) {
            return "";
        }
        return captionElement.getCaptionText();
    }
}
