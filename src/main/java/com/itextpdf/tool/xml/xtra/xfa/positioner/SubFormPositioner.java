package com.itextpdf.tool.xml.xtra.xfa.positioner;

import com.itextpdf.awt.geom.AffineTransform;
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.PdfContentByte;
import com.itextpdf.text.pdf.PdfName;
import com.itextpdf.text.pdf.PdfWriter;
import com.itextpdf.tool.xml.Tag;
import com.itextpdf.tool.xml.xtra.xfa.element.BreakConditions;
import com.itextpdf.tool.xml.xtra.xfa.element.ContentArea;
import com.itextpdf.tool.xml.xtra.xfa.element.PageArea;
import com.itextpdf.tool.xml.xtra.xfa.element.PageSet;
import com.itextpdf.tool.xml.xtra.xfa.element.PositionResult;
import com.itextpdf.tool.xml.xtra.xfa.element.TrailerLeaderElement;
import com.itextpdf.tool.xml.xtra.xfa.js.JsContainer;
import com.itextpdf.tool.xml.xtra.xfa.js.JsNode;
import com.itextpdf.tool.xml.xtra.xfa.js.RhinoJsNodeList;
import com.itextpdf.tool.xml.xtra.xfa.js.ScriptString;
import com.itextpdf.tool.xml.xtra.xfa.resolver.FlattenerContext;
import com.itextpdf.tool.xml.xtra.xfa.tags.DataTag;
import com.itextpdf.tool.xml.xtra.xfa.tags.FormNode;
import com.itextpdf.tool.xml.xtra.xfa.tags.XFATemplateTag;
import com.itextpdf.tool.xml.xtra.xfa.util.PdfCanvasForInvisibleElements;
import com.itextpdf.tool.xml.xtra.xfa.util.XFARectangle;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Positioner for subforms and the containers built on them (page areas, areas, exclusion groups,
 * subform sets). It places its children by its layout (position, tb, lr-tb, rl-tb, row, table),
 * grows to their extent within minW/maxW and minH/maxH, and when positioned draws what fits in the
 * given content area and keeps the rest for the next one.
 */
public class SubFormPositioner extends Positioner {

    protected static final JsContainer subformJsObject = new JsContainer("subform");
    static {
        subformJsObject.defineProperty("instanceManager", SubFormPositioner.class, READONLY);
    }

    /**
     * Canvases of the children that draw on their own canvas, merged back into the parent canvas
     * in this order.
     */
    protected List<PdfContentByte> canvases = new ArrayList<>();

    private final List<BreakConditions> breaksBefore = new ArrayList<>();
    private final List<BreakConditions> breaksAfter = new ArrayList<>();
    /**
     * The break that ended the last position call; the page loop uses it to choose the next area.
     */
    private BreakConditions pendingBreak;
    /**
     * Set once the break before this subform has been honoured, so it is not taken twice.
     */
    private boolean breakBeforeTaken;
    private Float placedX;

    public SubFormPositioner(XFATemplateTag templateTag, DataTag dataTag, FlattenerContext flattenerContext, JsNode parentNode) {
        super(templateTag, dataTag, flattenerContext, parentNode);
        setPrototype(subformJsObject);
        initBreakConditions();
    }

    @Override
    public String getClassName() {
        return "subform";
    }

    /**
     * Reads breakBefore/breakAfter (targetType, target, startNew, optional script) and the older
     * break element (before/after, beforeTarget/afterTarget). "auto" means no break.
     */
    private void initBreakConditions() {
        for (Tag child : template.getChildren()) {
            Map<String, String> attributes = child.getAttributes();
            boolean startNew = "1".equals(attributes.get("startNew"));
            if ("breakBefore".equals(child.getName()) || "breakAfter".equals(child.getName())) {
                String type = attributes.get("targetType");
                if (type == null || "auto".equals(type))
                    continue;
                boolean before = "breakBefore".equals(child.getName());
                BreakConditions breakConditions = new BreakConditions(before ? "before" : "after", type,
                        attributes.get("target"), startNew, this, getScript(child));
                (before ? breaksBefore : breaksAfter).add(breakConditions);
            } else if ("break".equals(child.getName())) {
                String before = attributes.get("before");
                if (before != null && !"auto".equals(before))
                    breaksBefore.add(new BreakConditions("before", before, attributes.get("beforeTarget"), startNew, this, null));
                String after = attributes.get("after");
                if (after != null && !"auto".equals(after))
                    breaksAfter.add(new BreakConditions("after", after, attributes.get("afterTarget"), startNew, this, null));
            }
        }
    }

    private static ScriptString getScript(Tag breakTag) {
        Tag script = breakTag.getChild("script", "");
        return script instanceof FormNode ? ScriptString.createScriptString((FormNode) script) : null;
    }

    ///////////////////////////////////////////////////////////
    /////////////// Layout
    ///////////////////////////////////////////////////////////

    /**
     * The transformation is rebuilt by every place, so placing twice gives the same result. The
     * x is kept for the pagination shift of the root.
     */
    @Override
    public void place(Float x, Float y) {
        placedX = x;
        transformation = new AffineTransform();
        super.place(x, y);
    }

    /**
     * Places the children one after the other; each child takes its position from this content
     * area and from the siblings placed before it. A table, row, header or footer subform is
     * tagged, so that the cells nest in its structure element.
     */
    @Override
    protected void initLayout() {
        super.initLayout();
        isTagged = role == PdfName.TABLE || role == PdfName.TR || role == PdfName.THEAD || role == PdfName.TFOOT;
        placeChildren();
    }

    /**
     * A field or draw is laid out through relayout, which also drops the elements of an earlier
     * layout (place would keep a content element already drawn).
     */
    private void placeChildren() {
        for (Positioner child : childElements) {
            if (child instanceof ContentPositioner)
                child.relayout(true);
            else
                child.place();
        }
    }

    /**
     * Without a w or h, the inner size becomes the extent of the shown children (hidden and
     * inactive ones take no room), kept within the minW/maxW and minH/maxH limits that
     * initContentArea put on the content area (inner sizes once the margins are applied).
     */
    @Override
    protected void adjustContentArea() {
        if (contentArea == null)
            return;
        boolean growWidth = contentArea.getWidth() == null;
        boolean growHeight = contentArea.getHeight() == null;
        if (!growWidth && !growHeight)
            return;
        float left = contentArea.getLlx();
        float top = contentArea.getUry();
        float right = left;
        float bottom = top;
        for (Positioner child : childElements) {
            if (child.isHidden() || child.isInactive() || child.getContentArea() == null)
                continue;
            XFARectangle bBox = child.getBBox();
            right = Math.max(right, bBox.getLlx() + size(bBox.getWidth()));
            bottom = Math.min(bottom, bBox.getUry() - size(bBox.getHeight()));
        }
        if (growWidth)
            contentArea.setWidth(limit(right - left, contentArea.getMinW(), contentArea.getMaxW()));
        if (growHeight)
            contentArea.setHeight(limit(top - bottom, contentArea.getMinH(), contentArea.getMaxH()));
    }

    private static float limit(float size, Float min, Float max) {
        if (min != null)
            size = Math.max(size, min);
        if (max != null)
            size = Math.min(size, max);
        return Math.max(size, 0f);
    }

    private static float size(Float value) {
        return value != null ? value : 0f;
    }

    /**
     * Aligns the rows of an lr-tb or rl-tb layout horizontally by the subform's para hAlign
     * (rl-tb defaults to the right). A row is a run of shown children sharing the same top. The
     * shift is computed from the current positions, so aligning twice changes nothing.
     */
    public void applyAlignment() {
        String layout = getLayout();
        if (contentArea == null || contentArea.getWidth() == null || !("lr-tb".equals(layout) || "rl-tb".equals(layout)))
            return;
        FormNode para = retrieveChild("para");
        String hAlign = para != null ? para.retrieveAttribute("hAlign") : null;
        float factor = "rl-tb".equals(layout) ? 1f : 0f;
        if ("center".equals(hAlign))
            factor = 0.5f;
        else if ("right".equals(hAlign))
            factor = 1f;
        else if ("left".equals(hAlign))
            factor = 0f;
        if (factor == 0f)
            return;
        List<Positioner> row = new ArrayList<>();
        Float rowTop = null;
        for (Positioner child : childElements) {
            if (child.isHidden() || child.isInactive() || child.getContentArea() == null)
                continue;
            float childTop = child.getBBox().getUry();
            if (rowTop != null && Math.abs(childTop - rowTop) > 0.01f) {
                alignRow(row, factor);
                row.clear();
            }
            rowTop = childTop;
            row.add(child);
        }
        alignRow(row, factor);
    }

    private void alignRow(List<Positioner> row, float factor) {
        if (row.isEmpty())
            return;
        float left = Float.MAX_VALUE;
        float right = -Float.MAX_VALUE;
        for (Positioner child : row) {
            XFARectangle bBox = child.getBBox();
            left = Math.min(left, bBox.getLlx());
            right = Math.max(right, bBox.getLlx() + size(bBox.getWidth()));
        }
        float dx = contentArea.getLlx() + (contentArea.getWidth() - (right - left)) * factor - left;
        if (Math.abs(dx) > 0.001f)
            for (Positioner child : row)
                child.applyTranslation(dx, 0);
    }

    /**
     * With fromTable (column widths just set by the table layout) the children are placed again.
     */
    @Override
    public void relayout(boolean fromTable) {
        if (fromTable)
            placeChildren();
    }

    /**
     * A subform can break when keep intact is "none" (or absent) and it flows its content; a
     * positioned or row subform stays whole, except the root.
     */
    @Override
    public boolean isBreakable() {
        if (keepConditions != null && !"none".equals(keepConditions.getIntact()))
            return false;
        String layout = getLayout();
        return parent == null || !("position".equals(layout) || "row".equals(layout));
    }

    ///////////////////////////////////////////////////////////
    /////////////// Positioning
    ///////////////////////////////////////////////////////////

    /**
     * Null when the whole subform fits above the bottom of the box, this otherwise.
     */
    @Override
    public Positioner checkOverflowing(XFARectangle boundingBox, PageArea pageArea, boolean newPage, float bottomMargin) {
        if (!isVisible() && !isInvisible() || boundingBox == null)
            return null;
        XFARectangle box = boundingBox.clone();
        applyTransformationToRectangle(box, true);
        return fitsAbove(box.getUry() - box.getHeight() - bottomMargin) ? null : this;
    }

    /**
     * Draws what fits of the subform into the box (in the parent's coordinates) and returns this
     * when something is left for the next content area, null when it is done. With newPage the box
     * is an empty content area: the first remaining child is then drawn even if it does not fit,
     * so the layout always goes on. A continued subform is first moved up so that its remaining
     * content starts at the top of the box, below the overflow leader if it has one (the root also
     * moves to the left of the box); when it leaves content behind, its overflow trailer is drawn
     * after the last content placed, in the room kept for it.
     */
    @Override
    public Positioner position(PdfContentByte canvas, XFARectangle boundingBox, PageArea pageArea, boolean newPage, float bottomMargin)
            throws DocumentException, IOException {
        pendingBreak = null;
        if (positionState == PositionResult.State.FULL_CONTENT)
            return null;
        if (!isVisible() && !isInvisible()) {
            positionState = PositionResult.State.FULL_CONTENT;
            return null;
        }
        if (isInvisible() && !(canvas instanceof PdfCanvasForInvisibleElements))
            canvas = new PdfCanvasForInvisibleElements(flattenerContext);

        boolean continued = positionState == PositionResult.State.CONTENT_PART;
        Positioner leader = null;
        if (continued && ownsOverflow(true)) {
            TrailerLeaderElement leaderElement = overflowConditions.getNextLeader();
            if (leaderElement != null)
                leader = buildOverflowInstance(leaderElement);
        }
        float leaderHeight = leader != null ? size(leader.getBBox().getHeight()) : 0;
        XFARectangle box = boundingBox.clone();
        applyTransformationToRectangle(box, true);
        if (continued) {
            // The pagination shift: the remaining content moves up to the top of the box (below
            // the leader), and the root to the left of the box, by a translation, which the
            // drawing and the coordinates of the children follow.
            Float remainingTop = getRemainingTop();
            float dx = parent == null ? box.getLlx() - placedX : 0;
            if (remainingTop != null && (Math.abs(dx) > 0.001f || Math.abs(box.getUry() - leaderHeight - remainingTop) > 0.001f)) {
                applyTranslation(dx, box.getUry() - leaderHeight - remainingTop);
                box = boundingBox.clone();
                applyTransformationToRectangle(box, true);
            }
        }
        float boxBottom = box.getUry() - box.getHeight();
        float top = box.getUry() - leaderHeight;
        if (leader != null)
            placeOverflowInstance(leader, box.getUry());

        boolean fitsWhole = fitsAbove(boxBottom);
        if (!fitsWhole && !newPage && (!isBreakable() || !firstRemainingCanStart(boxBottom))) {
            if (positionState == PositionResult.State.NO_CONTENT)
                addOverflowedPageContentArea(pageArea);
            return this;
        }

        Positioner trailer = null;
        float reserve = 0;
        if (!fitsWhole && ownsOverflow(false)) {
            trailer = buildOverflowInstance(overflowConditions.getCurrentTrailer());
            reserve = size(trailer.getBBox().getHeight());
        }
        float bottom = boxBottom + reserve;
        XFARectangle childBox = new XFARectangle(box.getLlx(), top, size(box.getWidth()), top - bottom);
        XFARectangle fullChildBox = new XFARectangle(box.getLlx(), top, size(box.getWidth()), top - boxBottom);

        drawBorder(canvas, boundingBox);
        savePosState(canvas);
        if (leader != null)
            leader.position(canvas, fullChildBox, pageArea, true, 0);

        boolean flow = !"position".equals(getLayout());
        boolean drawnHere = false;
        boolean overflow = false;
        float lastBottom = top;
        for (int i = 0; i < childElements.size() && !(overflow && flow); i++) {
            Positioner child = childElements.get(i);
            if (child.getPositionState() == PositionResult.State.FULL_CONTENT)
                continue;
            if (child.isHidden() || child.isInactive() || !child.isVisible() && !child.isInvisible()) {
                child.setPositionState(PositionResult.State.FULL_CONTENT);
                continue;
            }
            boolean force = newPage && !drawnHere;
            if (child instanceof SubFormPositioner && ((SubFormPositioner) child).breakBefore(pageArea, !force)) {
                pendingBreak = ((SubFormPositioner) child).pendingBreak;
                overflow = true;
                break;
            }
            PdfContentByte childCanvas = child.getCanvas() != null ? child.getCanvas() : canvas;
            float shiftBefore = translationY(child);
            Positioner rest;
            if (child instanceof SubFormPositioner)
                rest = child.position(childCanvas, force ? fullChildBox : childBox, pageArea, force, 0);
            else
                rest = child.position(childCanvas, force ? fullChildBox : childBox, pageArea, !force, reserve);
            // A continued child moved down below its leader: the siblings that follow it in the
            // flow move with it.
            float shift = translationY(child) - shiftBefore;
            if (flow && Math.abs(shift) > 0.001f)
                for (int j = i + 1; j < childElements.size(); j++)
                    childElements.get(j).applyTranslation(0, shift);
            if (rest == null) {
                child.setPositionState(PositionResult.State.FULL_CONTENT);
                drawnHere = true;
                lastBottom = Math.min(lastBottom, bottomOf(child));
            } else {
                if (child.getPositionState() == PositionResult.State.CONTENT_PART) {
                    drawnHere = true;
                    lastBottom = bottom;
                }
                overflow = true;
            }
            if (child instanceof SubFormPositioner && ((SubFormPositioner) child).pendingBreak != null) {
                pendingBreak = ((SubFormPositioner) child).pendingBreak;
                ((SubFormPositioner) child).pendingBreak = null;
                if (flow)
                    overflow = true;
            }
        }
        boolean remaining = false;
        for (Positioner child : childElements)
            remaining |= child.getPositionState() != PositionResult.State.FULL_CONTENT;

        if (remaining) {
            if (drawnHere && ownsOverflow(false)) {
                TrailerLeaderElement trailerElement = overflowConditions.getNextTrailer();
                if (trailerElement != null) {
                    if (trailer == null || trailer.getTemplate() != trailerElement.getFormTag())
                        trailer = buildOverflowInstance(trailerElement);
                    placeOverflowInstance(trailer, lastBottom);
                    trailer.position(canvas, fullChildBox, pageArea, true, 0);
                }
            }
            restorePosState(canvas);
            if (drawnHere || leader != null) {
                positionState = PositionResult.State.CONTENT_PART;
                updatePageNumbers();
            } else if (positionState == PositionResult.State.NO_CONTENT) {
                addOverflowedPageContentArea(pageArea);
            }
            return this;
        }
        restorePosState(canvas);
        positionState = PositionResult.State.FULL_CONTENT;
        updatePageNumbers();
        if (pendingBreak == null)
            for (BreakConditions breakConditions : breaksAfter)
                if (breakConditions.evaluate()) {
                    pendingBreak = breakConditions;
                    break;
                }
        return null;
    }

    /**
     * A break before this subform is taken once, when something already stands in the current
     * content area, or when the area is empty but is not the target of the break.
     */
    private boolean breakBefore(PageArea pageArea, boolean areaUsed) {
        if (breakBeforeTaken || positionState != PositionResult.State.NO_CONTENT)
            return false;
        for (BreakConditions breakConditions : breaksBefore) {
            if (!breakConditions.evaluate())
                continue;
            breakBeforeTaken = true;
            if (areaUsed || breakConditions.getStartNew() || !isTarget(breakConditions, pageArea)) {
                pendingBreak = breakConditions;
                return true;
            }
            return false;
        }
        return false;
    }

    private static boolean isTarget(BreakConditions breakConditions, PageArea pageArea) {
        String target = breakConditions.getTarget();
        if (target == null || pageArea == null)
            return true;
        target = target.replace("#", "").trim();
        if ("contentArea".equals(breakConditions.getType())) {
            ContentArea contentArea = pageArea.getCurrentContentArea();
            return contentArea != null && (target.equals(contentArea.getId()) || target.equals(contentArea.retrieveName()));
        }
        return target.equals(pageArea.getTemplateId()) || target.equals(pageArea.getName());
    }

    /**
     * The own overflow leader (or trailer), not one inherited from a parent: the positioner that
     * defines it is the one that places it.
     */
    private boolean ownsOverflow(boolean leader) {
        if (overflowConditions == null)
            return false;
        return leader ? overflowConditions.getLeaderParent() == this && overflowConditions.getCurrentLeader() != null
                      : overflowConditions.getTrailerParent() == this && overflowConditions.getCurrentTrailer() != null;
    }

    /**
     * A new instance of the leader or trailer subform, laid out as a child of this subform but not
     * added to it.
     */
    private Positioner buildOverflowInstance(TrailerLeaderElement element) {
        Positioner instance = flattenerContext.getFormBuilder().buildDetachedInstance(element.getFormTag(), this);
        instance.place();
        return instance;
    }

    /**
     * Puts the leader or trailer at the left of the content area with its top at the given y, by
     * translation (the elements of laid out fields and draws keep their coordinates).
     */
    private void placeOverflowInstance(Positioner instance, float top) {
        instance.setTransformation(new AffineTransform());
        XFARectangle bBox = instance.getBBox();
        instance.applyTranslation(contentArea.getLlx() - bBox.getLlx(), top - bBox.getUry());
    }

    /**
     * Whether the remaining content, this subform's own box included, ends above the given bottom
     * (local coordinates).
     */
    private boolean fitsAbove(float bottom) {
        XFARectangle own = unapplyMargins(contentArea.clone());
        float ownBottom = own.getUry() - size(own.getHeight());
        return ownBottom - bottom >= -0.1f;
    }

    /**
     * Whether the first remaining child (with the siblings kept with it) fits, or can be split.
     */
    private boolean firstRemainingCanStart(float bottom) {
        for (Positioner child : childElements) {
            if (child.getPositionState() == PositionResult.State.FULL_CONTENT || child.isHidden() || child.isInactive())
                continue;
            if (child.isBreakable())
                return true;
            return bottomOf(child.findNextBreakableElement()) - bottom >= -0.1f;
        }
        return true;
    }

    private static float translationY(Positioner positioner) {
        float[] point = new float[2];
        positioner.getTransformation().transform(point, 0, point, 0, 1);
        return point[1];
    }

    private static float bottomOf(Positioner positioner) {
        XFARectangle bBox = positioner.getBBox();
        return bBox.getUry() - size(bBox.getHeight());
    }

    /**
     * The top of the content not yet drawn: the highest top among the unfinished shown children,
     * looking into partly drawn subforms. Null when nothing is left.
     */
    private Float getRemainingTop() {
        Float top = null;
        for (Positioner child : childElements) {
            if (child.getPositionState() == PositionResult.State.FULL_CONTENT || child.isHidden() || child.isInactive())
                continue;
            Float childTop;
            if (child instanceof SubFormPositioner && child.getPositionState() == PositionResult.State.CONTENT_PART) {
                childTop = ((SubFormPositioner) child).getRemainingTop();
                if (childTop != null) {
                    float[] point = new float[] {0, childTop};
                    child.getTransformation().transform(point, 0, point, 0, 1);
                    childTop = point[1];
                }
            } else {
                childTop = child.getBBox().getUry();
            }
            if (childTop != null && (top == null || childTop > top))
                top = childTop;
        }
        return top;
    }

    /**
     * Gives each shown subform child its own duplicate of the canvas (and so on down); the
     * canvases are merged back in order by the page loop once the content is drawn.
     */
    protected void populateCanvases(PdfContentByte parentCanvas) {
        for (Positioner child : childElements) {
            if ((child.isVisible() || child.isInvisible()) && child instanceof SubFormPositioner) {
                child.setCanvas(parentCanvas.getDuplicate(true));
                canvases.add(child.getCanvas());
                ((SubFormPositioner) child).populateCanvases(child.getCanvas());
            }
        }
    }

    private void mergeCanvases(PdfContentByte target) {
        for (Positioner child : childElements)
            if (child instanceof SubFormPositioner && canvases.contains(child.getCanvas()))
                ((SubFormPositioner) child).mergeCanvases(child.getCanvas());
        for (PdfContentByte childCanvas : canvases)
            target.add(childCanvas);
        canvases.clear();
    }

    ///////////////////////////////////////////////////////////
    /////////////// Page loop
    ///////////////////////////////////////////////////////////

    /**
     * Lays this (root) subform out page by page. For each new page the page set chooses the page
     * area, the page is started with its size, the page counters move on and the page area content
     * is drawn; then the subform is positioned into each content area in turn until nothing is
     * left, honouring breaks. With a null document the pages only go to a throw-away canvas, which
     * counts them. The document must be open.
     *
     * @return the number of pages
     */
    public int paginate(Document document, PdfWriter writer) throws DocumentException, IOException {
        PageSet pageSet = flattenerContext.getPageSet();
        if (pageSet == null)
            return 0;
        flattenerContext.resetPageNumbers();
        resetPageSet(pageSet);
        resetPositioning(this);
        PageArea pageArea = null;
        PdfContentByte canvas = null;
        Positioner rest = this;
        BreakConditions breakConditions = null;
        int pages = 0;
        int emptyAreas = 0;
        while (rest != null && emptyAreas < 3) {
            ContentArea contentArea = pageArea != null ? pageSet.nextContentArea(breakConditions) : null;
            if (contentArea != null) {
                pageArea.setCurrentContentArea(contentArea);
            } else {
                pageArea = pageSet.nextPageArea(breakConditions, null, pages + 1);
                if (pageArea == null || pageArea.getCurrentContentArea() == null)
                    break;
                Rectangle pageSize = pageArea.getPageSize();
                if (document != null) {
                    // On the still empty first page newPage only applies the size. A page with
                    // nothing drawn on it is still a page of the form.
                    document.setPageSize(pageSize);
                    document.newPage();
                    writer.setPageEmpty(false);
                    canvas = writer.getDirectContent();
                } else {
                    canvas = new PdfCanvasForInvisibleElements(flattenerContext);
                }
                pages++;
                flattenerContext.moveToNextPage(!"0".equals(pageArea.retrieveAttribute("numbered")));
                drawPageArea(pageArea, canvas);
                contentArea = pageArea.getCurrentContentArea();
            }
            XFARectangle box = contentArea.getRect().clone();
            if (rest == this && positionState == PositionResult.State.NO_CONTENT)
                place(box.getLlx(), box.getUry());
            PositionResult.State before = positionState;
            rest = position(canvas, box, pageArea, true, 0);
            emptyAreas = rest != null && before == positionState && before != PositionResult.State.CONTENT_PART ? emptyAreas + 1 : 0;
            breakConditions = pendingBreak;
        }
        return pages;
    }

    private void drawPageArea(PageArea pageArea, PdfContentByte canvas) throws DocumentException, IOException {
        // Called through this class: the page area overrides populateCanvases in another package.
        // Laid out afresh for every page: drawn text is consumed.
        SubFormPositioner pageContent = pageArea;
        pageArea.place();
        resetPositioning(pageArea);
        pageContent.populateCanvases(canvas);
        pageArea.position(canvas, pageArea.getContentArea().clone(), pageArea, true, 0);
        pageContent.mergeCanvases(canvas);
    }

    /**
     * Back to the state before any page: usage counts cleared, the first page area current again
     * (each page area is placed afresh when a page is drawn with it).
     */
    private static void resetPageSet(PageSet pageSet) {
        PageArea first = null;
        RhinoJsNodeList nodes = pageSet.getNodes();
        for (int i = 0; nodes != null && i < nodes.getLength(); i++) {
            Object node = nodes.item(i);
            if (node instanceof PageArea) {
                PageArea pageArea = (PageArea) node;
                pageArea.setOccured(0);
                pageArea.setCurrentContentAreaInd(0);
                if (first == null)
                    first = pageArea;
            } else if (node instanceof PageSet) {
                resetPageSet((PageSet) node);
            }
        }
        if (first != null && pageSet.getCurrentPageArea() != null)
            pageSet.setCurrentPageArea(first);
    }

    private static void resetPositioning(Positioner positioner) {
        positioner.positionState = PositionResult.State.NO_CONTENT;
        positioner.clearOverflowedPageContentAreas();
        positioner.startPageNumber = null;
        positioner.startSheetNumber = null;
        positioner.startAbsPageNumber = null;
        positioner.endPageNumber = null;
        positioner.endAbsPageNumber = null;
        if (positioner instanceof SubFormPositioner) {
            ((SubFormPositioner) positioner).pendingBreak = null;
            ((SubFormPositioner) positioner).breakBeforeTaken = false;
            ((SubFormPositioner) positioner).canvases.clear();
        }
        for (Positioner child : positioner.getChildren())
            resetPositioning(child);
    }

    ///////////////////////////////////////////////////////////
    /////////////// Scripting
    ///////////////////////////////////////////////////////////

    /**
     * The instance manager of this subform's template, kept by the parent node.
     */
    public Object getInstanceManager() {
        JsNode parentNode = getParent();
        return parentNode != null ? parentNode.getInstanceManagerByTemplate(template) : null;
    }

    /**
     * Children named name inside the unnamed subforms below this one, at any depth through unnamed
     * subforms, in document order. Named subforms are not entered.
     */
    public List<Object> resolveAllFromUnnamedSubformRecursively(String name) {
        List<Object> result = new ArrayList<>();
        for (Positioner child : childElements) {
            if (child instanceof SubFormPositioner && child.getTemplate().getAttributes().get("name") == null) {
                for (Positioner grandChild : child.getChildren())
                    if (name.equals(grandChild.retrieveName()))
                        result.add(grandChild);
                result.addAll(((SubFormPositioner) child).resolveAllFromUnnamedSubformRecursively(name));
            }
        }
        return result;
    }
}
