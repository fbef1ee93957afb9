/*
 * Lays out one node of an XFA form that is being flattened to PDF. Each node pairs a template tag
 * with an optional bound data tag and owns an ordered list of child nodes, a content-area
 * rectangle and an affine transformation relative to its parent. place() runs the layout steps in
 * a fixed order: overflow conditions, initContentArea (from the parent's area and the previous
 * visible sibling), margins, initLayout (accessibility role), an optional table column pass with
 * relayout, then adjustLayout (fit to content, alignment, rotation, translation into the flow).
 * Script events, calculate and validate recurse through the children while the shared
 * FlattenerContext's current node is swapped and restored. Subclasses supply overflow checks,
 * drawing onto a canvas, breakability and content-area fitting.
 */
package com.itextpdf.tool.xml.xtra.xfa.positioner;

import com.itextpdf.awt.geom.AffineTransform;
import com.itextpdf.text.AccessibleElementId;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.pdf.PdfContentByte;
import com.itextpdf.text.pdf.PdfName;
import com.itextpdf.text.pdf.PdfObject;
import com.itextpdf.text.pdf.interfaces.IAccessibleElement;
import com.itextpdf.tool.xml.Tag;
import com.itextpdf.tool.xml.css.CssUtils;
import com.itextpdf.tool.xml.xtra.xfa.XFAFlattener;
import com.itextpdf.tool.xml.xtra.xfa.element.BorderDrawer;
import com.itextpdf.tool.xml.xtra.xfa.element.BreakConditions;
import com.itextpdf.tool.xml.xtra.xfa.element.ContentArea;
import com.itextpdf.tool.xml.xtra.xfa.element.KeepConditions;
import com.itextpdf.tool.xml.xtra.xfa.element.OverflowConditions;
import com.itextpdf.tool.xml.xtra.xfa.element.PageArea;
import com.itextpdf.tool.xml.xtra.xfa.element.PositionResult;
import com.itextpdf.tool.xml.xtra.xfa.js.JsContainer;
import com.itextpdf.tool.xml.xtra.xfa.js.JsDataGroup;
import com.itextpdf.tool.xml.xtra.xfa.js.JsDataValue;
import com.itextpdf.tool.xml.xtra.xfa.js.JsNode;
import com.itextpdf.tool.xml.xtra.xfa.js.JsTree;
import com.itextpdf.tool.xml.xtra.xfa.js.ScriptString;
import com.itextpdf.tool.xml.xtra.xfa.resolver.FlattenerContext;
import com.itextpdf.tool.xml.xtra.xfa.tags.DataTag;
import com.itextpdf.tool.xml.xtra.xfa.tags.FormNode;
import com.itextpdf.tool.xml.xtra.xfa.tags.XFATemplateTag;
import com.itextpdf.tool.xml.xtra.xfa.util.XFARectangle;
import com.itextpdf.tool.xml.xtra.xfa.util.XFAUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.mozilla.javascript.Scriptable;

/**
 * Template properties such as layout, presence, x and w are read through the script container, so
 * a script can change them before layout. Implementing IAccessibleElement lets a tagged canvas
 * open marked-content blocks for the node in savePosState.
 */
public abstract class Positioner extends JsContainer implements IAccessibleElement
{

    /**
     * The parent is set only when parentNode is itself a Positioner. With any other node the
     * element acts as a root: it inherits no page numbers, and place() derives its position from
     * the method arguments.
     */
    public Positioner(XFATemplateTag templateTag, DataTag dataTag, FlattenerContext flattenerContext, JsNode parentNode) {
        super(templateTag, parentNode);
        this.template = templateTag;
        this.flattenerContext = flattenerContext;
        this.parent = (parentNode instanceof Positioner) ? ((Positioner)parentNode) : null;
        this.data = dataTag;
        this.protoTemplate = UNIVERSAL_PROTOTYPE_ROOT.getChild(templateTag.getName(), "");
        if (parent != null)
        {
            // Start numbers are copied from the parent at construction, and updatePageNumbers
            // fills only the ones still null, so a child counts from the page where its parent
            // began.
            startPageNumber = parent.getStartPageNumber();
            startSheetNumber = parent.getStartSheetNumber();
            startAbsPageNumber = parent.getStartAbsPageNumber();
        }
        // keepConditions stays null unless the template has a keep child, and
        // findNextBreakableElement treats null as no keep constraint.
        Tag keepTag = template.getChild("keep", "");
        if (keepTag != null)
            keepConditions = new KeepConditions(keepTag);
    }

    /**
     * Gets the rotate attribute of an element whose parent has the "row" layout
     * @return the rotation, or null if there is none
     */
    public Integer getIndependentRotation() {
        // A rotation is reported only for a child of a "row" layout; applyRotation leaves such
        // children alone, and applyMargins uses this value to turn the insets instead. For example
        // rotate="90" under a row gives 90, while the same attribute under a "tb" parent gives
        // null.
        Integer independentRotation = null;
        String rotate = null;
        if (parent != null && "row".equals(parent.getLayout()) && (rotate = retrieveAttribute("rotate")) != null)
            independentRotation = Integer.valueOf(rotate);
        return independentRotation;
    }
    
    public void place(Float x, Float y) {
        // Overflow handling is set up only for children of a parent that flows top to bottom,
        // taken from an overflow child or, failing that, from a break child. A child with neither
        // still gets OverflowConditions built with a null tag when the parent has conditions, so
        // they pass down the tree.
        if (parent != null) {
            Tag overflowTag = null;
            String parentLayout = parent.getLayout();
            if ("tb".equals(parentLayout) || "lr-tb".equals(parentLayout)) {
                overflowTag = template.getChild("overflow", "");
                if (overflowTag == null)
                    overflowTag = template.getChild("break", "");    
            }
            if (overflowTag != null || parent.getOverflowConditions() != null)
                overflowConditions = new OverflowConditions(overflowTag, flattenerContext, parent.getOverflowConditions(), this);
        }

        // The x and y arguments matter only for a root; initContentArea replaces them with the
        // parent's content-area corner whenever a parent exists.
        initContentArea(x,y);
        
        boolean dynamicTableLayout = false;
        TableLayoutManager tableLayoutManager = null;
        // For the "table" layout, static column widths are processed before the margins are applied,
        // dynamic ones after the layout is initialized
        if ("table".equals(getLayout())) {
            tableLayoutManager = new TableLayoutManager(this);
            // Static column widths are resolved before the margins shrink the area. Dynamic ones
            // need the children laid out first, so they are resolved after initLayout and followed
            // by relayout(true), which places the children again with the new widths.
            if (TableLayoutManager.isDynamicTableLayout(retrieveAttribute("columnWidths")))
                dynamicTableLayout = true;
            else
                tableLayoutManager.preprocessHorizontalCellLayout();
        }
        // contentArea holds the inner box from here on; getBBox and drawBorder call unapplyMargins
        // on a clone to get the outer box back.
        applyMargins(contentArea);
        initLayout();
        if (dynamicTableLayout) {
            tableLayoutManager.preprocessHorizontalCellLayout();
            relayout(true);
        }
        // adjustLayout fits the area to its content and moves it into the parent's flow. Clearing
        // the flag afterwards marks the geometry as current until someone sets it again.
        adjustLayout();
        layoutOutOfDate = false;
    }
    
    @Override
    public void put(String name, Scriptable start, Object value) {
        // Assigning a string or null to a property named like a direct child goes to that child
        // instead of defining the property on this node. Non-string values, and names with no
        // matching child, fall through to the ordinary property store.
        if ((value == null || value instanceof String) && immediateChildren != null && immediateChildren.containsKey(name)) {
            Positioner child = immediateChildren.get(name);
            // A child's rawValue is rewritten here only for a draw child whose current value is a
            // string, and only when the new value differs. The assignment is then repeated on the
            // child with the child as start object.
            if (child instanceof DrawPositioner && child.getRawValue() instanceof String) { // Only draw can change its content
                if (!child.getRawValue().equals(value))
                    child.setRawValue(value);
            }
            child.put(name, child, value);
        }
        else
            super.put(name, start, value);
    }
    
    /**
     * Used for roots and re-layouts with no external origin; with a parent the null origin is
     * replaced by the parent's content area anyway.
     */
    public void place() {
        place(null, null);
    }
    
    public void initContentArea(Float parentLlx, Float parentUry) {
        Float x = 0f;
        // A child of a "row" layout ignores its x attribute because the row places cells side by
        // side. y is still read; in XFA it is an offset measured downward from the parent's top.
        if (!"row".equals(getLayout())) {
            x = XFAUtil.parsePxInCmMmPcToPt(retrieveAttribute("x"));
            if (x == null)
                x = 0f;
        }
        Float y = XFAUtil.parsePxInCmMmPcToPt(retrieveAttribute("y"));
        if (y == null)
            y = 0f;
        Float w = XFAUtil.parsePxInCmMmPcToPt(retrieveAttribute("w"));
        Float h = XFAUtil.parsePxInCmMmPcToPt(retrieveAttribute("h"));
        String layout = getLayout();
        // A top-level positional element taller than the page loses its fixed height, which turns
        // it into a growable box limited by minH and maxH below. For example, with a page height
        // of 792 and h=900pt, h becomes null. The interactiveForms base profile keeps the height.
        if ("position".equals(layout)
            && h != null
            && parent == flattenerContext.getDomPositioner()
            && h > flattenerContext.getDocument().getPageSize().getHeight()
            // a height bigger than the page is dropped, except for interactive forms
            && !"interactiveForms".equalsIgnoreCase(flattenerContext.getBaseProfile()))
            h = null;
            
        // At this point llx holds the raw x offset and ury holds the raw y offset; the code below
        // turns both into coordinates in the parent's space.
        contentArea = new XFARectangle(x, y, w, h);
        // Without a fixed width the box takes minW and maxW as limits; initMinWContentAreaProperty
        // is overridable, so subclasses may derive minW differently.
        if (w == null) {
            initMinWContentAreaProperty();
            Float maxW = XFAUtil.parsePxInCmMmPcToPt(retrieveAttribute("maxW"));
            contentArea.setMaxW(maxW);
        }
        if (h == null) {
            Float minH = XFAUtil.parsePxInCmMmPcToPt(retrieveAttribute("minH"));
            contentArea.setMinH(minH);
            Float maxH = XFAUtil.parsePxInCmMmPcToPt(retrieveAttribute("maxH"));
            contentArea.setMaxH(maxH);
        }
        
        String parentLayout = null;
        XFARectangle parentContentArea = null;
        Positioner previousPositionerInLayout = null;
        // With a parent, its content-area corner replaces the method arguments, and the previous
        // visible sibling (subform sets flattened for rows) is the anchor for flowing layouts.
        if (parent != null) {
            parentLayout = parent.getLayout();
            previousPositionerInLayout = parent.getPreviousPositionerInLayout(this, layout);
            parentContentArea = parent.getContentArea();
            parentLlx = parentContentArea.getLlx();
            parentUry = parentContentArea.getUry();
        }
        // In "tb" the element is stacked just below the previous sibling's bounding box, or at the
        // parent's top when it is first. Both x and y are ignored. For example, a previous box
        // with ury 700 and height 50 gives ury 650. llx becomes 0 and is shifted by the parent's
        // llx at the end.
        if ("tb".equals(parentLayout)) {
            if (previousPositionerInLayout != null) {
                XFARectangle previousBBox = previousPositionerInLayout.getBBox();
                contentArea.setUry(previousBBox.getUry() - previousBBox.getHeight());
            }
            else
                contentArea.setUry(parentContentArea.getUry());
            contentArea.setLlx(0f);
        }
        else if ("table".equals(parentLayout) || "row".equals(layout)) {
            if (previousPositionerInLayout != null) {
                XFARectangle previousBBox = previousPositionerInLayout.getBBox();
                contentArea.setUry(previousBBox.getUry() - previousBBox.getHeight());
                contentArea.setLlx(0f);
            }
            else
                contentArea.setUry(parentUry);
        }
        else if ("row".equals(parentLayout)) {
            // Cells share the row's top edge; their height is handled by the row, which is why the
            // subform case below may drop a fixed height.
            contentArea.setUry(parentContentArea.getUry());
            // a subform inside a row may drop its fixed height, depending on the table's column widths
            if (this instanceof SubFormPositioner && childElements.size() > 1) {
                if ("tb".equals(layout)) {
                    Float originalWidth = XFAUtil.parsePxInCmMmPcToPt(template.retrieveAttribute("w"));
                    FormNode tableNode = null;
                    // The table is the row's parent positioner when there is one, otherwise the
                    // template parent of the row's template.
                    if (parent.parent != null)
                        tableNode = parent.parent;
                    else
                        tableNode = parent.template.retrieveParent();
                    
                    if (tableNode != null) {
                        Float columnWidthAllegedWidth = TableLayoutManager.getNthColumnWidth(tableNode.retrieveAttribute("columnWidths"), parent.childElements.indexOf(this));
                        if (originalWidth == null || columnWidthAllegedWidth != null && Math.abs(originalWidth.floatValue() - columnWidthAllegedWidth.floatValue()) > 1e-3) {
                            int nullWidths = 0;
                            int differentThanColumnWidths = 0;
                            for (Positioner p : childElements) {
                                if (p.retrieveAttribute("w") == null)
                                    nullWidths++;
                                else if (!XFAUtil.parsePxInCmMmPcToPt(p.retrieveAttribute("w")).equals(
                                        TableLayoutManager.getNthColumnWidth(tableNode.retrieveAttribute("columnWidths"), parent.childElements.indexOf(this))))
                                    differentThanColumnWidths++;
                            }
                            if (nullWidths == childElements.size() || differentThanColumnWidths != 0)
                                contentArea.setHeight(null);
                        }
                    }
                }
                else if (!"position".equals(layout))
                    contentArea.setHeight(null);
            }
        }
        else if ("lr-tb".equalsIgnoreCase(parentLayout)) {
            // "lr-tb" fills lines left to right and starts a new line when the element does not
            // fit. Without a fixed width, the width is taken as the sum of the non-null entries of
            // its own columnWidths attribute.
            if (previousPositionerInLayout != null) {
                XFARectangle previousBBox = previousPositionerInLayout.getBBox();
                Float contentAreaWidth = contentArea.getWidth();
                if (contentAreaWidth == null) {
                    List<Float> colWidths;
                    if (retrieveAttribute("columnWidths") != null && (colWidths = XFAUtil.parseNumArray(retrieveAttribute("columnWidths"))) != null) {
                            for (Float colW : colWidths)
                                if (colW != null) {
                                    if (contentAreaWidth == null)
                                        contentAreaWidth = colW;
                                    else
                                        contentAreaWidth += colW;
                                }
                    }
                }
                // The element stays on the current line when the parent width or its own width is
                // unknown, or when the previous right edge plus this width overshoots the parent's
                // right edge by less than 0.01. For example, with a parent at llx 0 of width 200
                // and a previous box at llx 0 of width 120, a width of 70 fits and gets llx 120,
                // while a width of 90 starts a new line.
                if (parentContentArea.getWidth() == null
                        || contentAreaWidth == null
                        || previousBBox.getLlx() + previousBBox.getWidth() 
                            + contentAreaWidth - parentContentArea.getLlx() - parentContentArea.getWidth() < 0.01
                    ) {
                    contentArea.setUry(previousBBox.getUry());
                    // llx is stored relative to the parent because the parent's llx is added once
                    // more at the end of the method.
                    contentArea.setLlx(previousBBox.getLlx() + previousBBox.getWidth() - parentLlx);
                }
                else {
                    // A new line starts below the lowest bottom of the earlier visible siblings,
                    // not just the previous one. For example, a previous bottom of 600 and an
                    // earlier taller sibling ending at 560 give ury 560. The scan starts two
                    // places back because the initial lly already comes from the previous sibling.
                    float lly = previousBBox.getUry()- previousBBox.getHeight();
                    // when new row should be started, if there are non 'invisible' elements with lower position,
                    // contentArea should start at these positioner's height (aka lly)
                    for (int i = parent.getChildren().indexOf(this) - 2; i >= 0; --i) {
                        Positioner neighborPositioner = parent.getChildren().get(i);
                        if (neighborPositioner.isHidden() || neighborPositioner.isInactive())
                            continue;
                        XFARectangle neighborBBox = neighborPositioner.getBBox();
                        float neighborsLly = neighborBBox.getUry() - neighborBBox.getHeight();
                        if (lly > neighborsLly)
                            lly = neighborsLly;
                    }
                    contentArea.setUry(lly);
                    contentArea.setLlx(0f);
                }
            }
            else {
                contentArea.setUry(parentContentArea.getUry());
                contentArea.setLlx(0f);
            }
        }
        else if (parentUry != null) {
            Float uryOffset = contentArea.getUry(); 
            if (uryOffset != null)
                contentArea.setUry(parentUry - uryOffset);
        }
        // This last step makes every llx absolute: with a parent llx of 36 and x=10pt, llx becomes
        // 46. The branches above leave llx relative for exactly this reason.
        if (parentLlx != null) {
            Float llxOffset = contentArea.getLlx();
            if (llxOffset != null)
                contentArea.setLlx(parentLlx + llxOffset);
        }
    }
    
    protected void initMinWContentAreaProperty() {
        // Kept separate so subclasses can compute the minimum width in their own way; a null
        // result leaves the width without a lower bound.
        Float minW = XFAUtil.parsePxInCmMmPcToPt(retrieveAttribute("minW"));
        contentArea.setMinW(minW);
    }
    
    protected void move(float dx, float dy) {
        // Shifts the content areas of the whole subtree, children first, by the same offset;
        // transformations are not touched, so only the untransformed geometry moves.
        for (Positioner p : childElements)
            p.move(dx, dy);
        if (contentArea != null) {
            contentArea.setLlx(contentArea.getLlx() + dx);
            contentArea.setUry(contentArea.getUry() + dy);
        }
    }
    
    private List<Positioner> getChildPositionersInScriptExecutionOrder(String activity, String ref) {
        // Returns a fresh list in child insertion order. The callers iterate over the copy, so
        // changes to childElements during script execution do not disturb the iteration.
        return new ArrayList<Positioner>(childElements);
    }
    
    private void collectPositionersInStraightExecutionOrderRecursively(List<Positioner> executionOrder) {
        // Post-order: every descendant is added before its ancestor, so the node this is called on
        // ends up last.
        for (Positioner child : childElements)
            child.collectPositionersInStraightExecutionOrderRecursively(executionOrder);
        executionOrder.add(this);
    }

    @Override
    public void execEvent(String activity, String ref) {
        // Scripts resolve relative names against the context's current node, so it is set to this
        // node for the duration and restored before returning, including in the nested per-node
        // calls.
        Positioner previousNode = flattenerContext.getCurrentNode();
        flattenerContext.setCurrentNode(this);
        // For the form-ready event the whole subtree runs in one flat list. The order is
        // post-order, except that everything after the first node that has ready scripts is
        // reversed. For example, with [A,B,C,D,E] where B is the first with scripts, the run order
        // is A,B,E,D,C. When no node has such scripts the order stays post-order.
        if ("ready".equals(activity) && "$form".equals(ref)) { // form ready event
            ArrayList<Positioner> executionOrder = new ArrayList<>();
            collectPositionersInStraightExecutionOrderRecursively(executionOrder);
            for (int i = 0; i < executionOrder.size(); i++) {
                Positioner currentPositioner = executionOrder.get(i);
                if (currentPositioner.getScriptsByActivity(activity, ref) == null)
                    continue;
                int r = executionOrder.size() - 1;
                for (int l = i + 1; l < r; ++l, --r) {
                    Positioner swap = executionOrder.get(l);
                    executionOrder.set(l, executionOrder.get(r));
                    executionOrder.set(r, swap);
                }
                break;
            }
            for (Positioner currentPositioner : executionOrder) {
                Positioner prev = flattenerContext.getCurrentNode();
                flattenerContext.setCurrentNode(currentPositioner);
                // execOwnEvent is called on each node rather than execEvent, because the list
                // already contains every descendant and recursing would run them again.
                currentPositioner.execOwnEvent(activity, ref);
                flattenerContext.setCurrentNode(prev);
            }
        } else {
            // Any other event runs depth-first: the whole child subtree first, then this node's
            // own scripts through the superclass.
            List<Positioner> childExecutionOrder = getChildPositionersInScriptExecutionOrder(activity, ref);
            for (Positioner child : childExecutionOrder)
                child.execEvent(activity, ref);
            super.execEvent(activity, ref);
        }
        flattenerContext.setCurrentNode(previousNode);
    }

    @Override
    public Object execCalculate() {
        Positioner previousNode = flattenerContext.getCurrentNode();
        flattenerContext.setCurrentNode(this);
        // Children are calculated before their parent, so a parent's calculate script sees the
        // children's new values. Only this node's own result is returned; the children's results
        // are discarded.
        List<Positioner> childExecutionOrder = getChildPositionersInScriptExecutionOrder(null, null);
        for (Positioner child : childExecutionOrder)
            child.execCalculate();
        Object result = super.execCalculate();
        flattenerContext.setCurrentNode(previousNode);
        return result;
    }

    @Override
    public void execValidate() {
        Positioner previousNode = flattenerContext.getCurrentNode();
        flattenerContext.setCurrentNode(this);
        // Validation follows the same child-first order as calculation, with the current node
        // switched for each level.
        List<Positioner> childExecutionOrder = getChildPositionersInScriptExecutionOrder(null, null);
        for (Positioner child : childExecutionOrder)
            child.execValidate();
        super.execValidate();
        flattenerContext.setCurrentNode(previousNode);
    }

    public FlattenerContext getFlattenerContext() {
        return flattenerContext;
    }
    
    @Override
    public List<ScriptString> getScriptsByActivity(String activity, String ref) {
        List<ScriptString> scripts = null;
            // An event matches when it has no activity or its activity equals the requested one
            // ignoring case, and when the requested ref is null, "undefined" or equal to the
            // event's ref. The content pieces of each script tag are joined into one source
            // string. The result is null, not an empty list, when nothing matches, and execEvent
            // tests for exactly that.
            List<Tag> events = template.getChildren("event");
            for (Tag currentEvent : events) {
                String currentActivity = currentEvent.getAttributes().get("activity");
                String currentRef = currentEvent.getAttributes().get("ref");
                if ((currentActivity == null || currentActivity.equalsIgnoreCase(activity))
                    && (ref == null || "undefined".equals(ref) || ref.equals(currentRef))) {
                    List<Tag> scriptTags = currentEvent.getChildren("script");
                    for (Tag script : scriptTags) {
                        String contentType = script.getAttributes().get("contentType");
                        String js = "";
                        // Script children are assumed to be XFATemplateTag instances, since the
                        // cast has no check.
                        List<String> content = ((XFATemplateTag)script).getContent();
                        if (content != null) {
                            for (String js_part : content)
                                js += js_part;
                        }
                        if (scripts == null)
                            scripts = new ArrayList<>();
                        scripts.add(new ScriptString(js, contentType));
                    }
                }
            }
        return scripts;
    }

    
    @Override
    protected List<ScriptString> getCalculationScripts() {
        List<ScriptString> scripts = null;
        // Only the first calculate child is read; its script tags are joined piece by piece in the
        // same way as event scripts, and null means no calculation.
        Tag calculate = template.getChild("calculate", "");
        if (calculate != null) {
            List<Tag> scriptTags = calculate.getChildren("script");
            for (Tag script : scriptTags) {
                String contentType = script.getAttributes().get("contentType");
                String js = "";
                List<String> content = ((XFATemplateTag)script).getContent();
                if (content != null) {
                    for (String js_part : content)
                        js += js_part;
                }
                if (scripts == null)
                    scripts = new ArrayList<>();
                scripts.add(new ScriptString(js, contentType));
            }
        }
        return scripts;
    }
    
    @Override
    protected List<ScriptString> getValidateScripts() {
        List<ScriptString> scripts = null;
        // Mirrors getCalculationScripts for the first validate child; null means there is nothing
        // to validate.
        Tag validate = template.getChild("validate", "");
        if (validate != null) {
            List<Tag> scriptTags = validate.getChildren("script");
            for (Tag script : scriptTags) {
                String contentType = script.getAttributes().get("contentType");
                String js = "";
                List<String> content = ((XFATemplateTag)script).getContent();
                if (content != null) {
                    for (String js_part : content)
                        js += js_part;
                }
                if (scripts == null)
                    scripts = new ArrayList<>();
                scripts.add(new ScriptString(js, contentType));
            }
        }
        return scripts;
    }

    
    /**
     * Initializes the accessibility role from the <assist> child node, or from the layout if no role results from it.
     */
    protected void initLayout() {
        assistTag = retrieveChild("assist");
        if (assistTag != null) {
            String roleName = assistTag.retrieveAttributes().get("role");
            // Table part roles are accepted only inside the matching parent role: TR, TF and TH
            // need a TABLE parent, and TD needs TR, THEAD or TFOOT. Otherwise role stays null and
            // the layout-based default below applies. "UL" maps to DIV, and any other name is used
            // as given.
            if (roleName != null) {
                PdfName parentRole = (parent != null ? parent.role : null);
                if (roleName.equals("Table")) {
                    role = PdfName.TABLE;
                } else if (roleName.equals("TR")) {
                    // Roles are compared with ==, which works because matching parents were given
                    // these same PdfName constants by this method.
                    if (parentRole == PdfName.TABLE)
                        role = PdfName.TR;
                } else if (roleName.equals("TF")) {
                    if (parentRole == PdfName.TABLE)
                        role = PdfName.TFOOT;
                } else if (roleName.equals("TH")) {
                    if (parentRole == PdfName.TABLE)
                        role = PdfName.THEAD;
                } else if (roleName.equals("TD")) {
                    if (parentRole == PdfName.TR || parentRole == PdfName.THEAD || parentRole == PdfName.TFOOT)
                        role = PdfName.TD;
                } else if (roleName.equals("UL")) {
                    role = PdfName.DIV;
                } else {
                    role = new PdfName(roleName);
                }
            }
        }
        // Only the node's own layout property is read here, while the parent's layout comes from
        // getLayout, which also looks beyond own properties.
        Object layout = getOwnProperty("layout");
        // Fallback role: a "table" layout gives TABLE, a "row" gives TR, a child of a row gives
        // TD, and anything else gives DIV. For example, an assist role "TD" under a DIV parent is
        // rejected above and becomes TD here only if the parent layout is "row".
        if (role == null) { // no role taken from the <assist> tag
            if ("table".equals(layout))
                role = PdfName.TABLE;
            else if ("row".equals(layout))
                role = PdfName.TR;
            else {
                String parentLayout = (parent != null ? parent.getLayout() : null);
                if ("row".equals(parentLayout))
                    role = PdfName.TD;
                else
                    role = PdfName.DIV;
            }
        }            
    }
    
    
    /**
     * Checks if the content of this positioner (including its child nodes) overflows the specified boundary rectangle in bottom.
     * 
     * @param boundingBox Bounding boxes specifying the outer borders
     * @param pageArea reference to current page area in the PDF document
     * @param newPage specifies whether the content was moved to a new page before
     * 
     * @return positioner representing the part of content that (at least partially) does not fit.  
     */
    public abstract Positioner checkOverflowing(XFARectangle boundingBox, PageArea pageArea, boolean newPage, float bottomMargin);
    
    /**
     * Position the element object within the boundary defined by boundingBox parameter. 
     * 
     * @param canvas the content into which the element object should be drawn
     * @param boundingBox Bounding boxes specifying the outer borders
     * @param pageArea reference to current page area in the PDF document
     * @param newPage specifies whether the positioning should start with new page or after
     * 
     * @return positioner representing the content that doesn't fit
     */
    public abstract Positioner position(PdfContentByte canvas, XFARectangle boundingBox, PageArea pageArea, boolean newPage, float bottomMargin) throws DocumentException, IOException;
    
    /**
     * Draw border of element according to its contentArea property (margins not applied). 
     * 
     * @param canvas the content into which the border should be drawn
     * @param parentBoundingBox Parent's bounding box. Occasionally it is needed due to insufficiency of height of the element's own layout
     */
    public void drawBorder(PdfContentByte canvas, XFARectangle parentBoundingBox)
    {
        // The border belongs to the outer box, so a copy of the content area is widened back by
        // its insets; contentArea itself is not changed.
        if( isBackgroundOrBorderExist() )
        {
            XFARectangle rec = contentArea.clone();
            unapplyMargins(rec);
            drawBorder(canvas, rec, parentBoundingBox);
        }
    }

    /**
     * Draw border of element according to specified bounding box (note, margins not applied). 
     * 
     * @param canvas the content into which the border should be drawn
     * @param rec bounding box to be used for drawing
     * @param parentBoundingBox Parent's bounding box. Occasionally it is needed due to insufficiency of height of the element's own layout
     */
    public void drawBorder(PdfContentByte canvas, XFARectangle rec, XFARectangle parentBoundingBox)
    {
        // The two-argument form changes rec in place when clipping, so callers pass a copy if they
        // need the original afterwards.
        BorderDrawer borderDrawer = new BorderDrawer(getBorder());
        if (parentBoundingBox != null)
        {
            XFARectangle parentBBox = parentBoundingBox;
            // The parent's box is mapped back into this element's untransformed space before the
            // overlap test. If the inverse transform throws, the untransformed parent box is used
            // instead.
            if (!transformation.isIdentity())
            {
                float rectPoints[] = new float[4];
                rectPoints[0] = parentBBox.getLlx();
                rectPoints[1] = parentBBox.getUry() - parentBBox.getHeight();
                rectPoints[2] = parentBBox.getLlx() + parentBBox.getWidth();
                rectPoints[3] = parentBBox.getUry();
                try {
                    transformation.inverseTransform(rectPoints, 0, rectPoints, 0, 2);
                    parentBBox = new XFARectangle(
                        rectPoints[0] < rectPoints[2] ? rectPoints[0] : rectPoints[2],
                        rectPoints[3] > rectPoints[1] ? rectPoints[3] : rectPoints[1],
                        Math.abs(rectPoints[2] - rectPoints[0]),
                        Math.abs(rectPoints[3] - rectPoints[1])
                        );
                } catch (Exception e) {}
            }
            float parentLly = parentBBox.getUry() - parentBBox.getHeight();
            float lly = rec.getUry() - rec.getHeight();
            // Clipping happens only when the two boxes overlap vertically; otherwise the border is
            // drawn at rec's full height.
            boolean yIntersects =
                    XFAUtil.gte(rec.getUry(), parentLly)
                    && XFAUtil.lte(lly, parentBBox.getUry());
            if (yIntersects)
            {
                // The bottom is always raised to the parent's bottom. The top is lowered to the
                // parent's top unless the element is only partly positioned, in which case the
                // higher top is kept. For example, rec from 400 to 700 inside a parent from 450 to
                // 650 becomes 450 to 650 with height 200.
                float ury =
                        isPositionedPartially()
                            ? Math.max(rec.getUry(), parentBBox.getUry())
                            : Math.min(rec.getUry(), parentBBox.getUry());
                lly = Math.max(lly, parentLly);
                if (XFAUtil.gte(ury, lly))
                {
                    float height = ury - lly;
                    rec.setUry(ury);
                    rec.setHeight(height);
                }
            }
        }
        // The transformation is applied only after clipping, because the clipping was done in
        // untransformed coordinates.
        rec = rec.applyTransformation(transformation);
        borderDrawer.draw(canvas, rec);
    }
    
    @Override
    public Object fetchDataNode(boolean createNewIfNotExists) {
        // An existing bound data node is returned as is. Otherwise a data chain is created only
        // when asked for and the value is not an empty string: "" returns null, while "abc", 5 or
        // a null value create one.
        if (data != null && data.getNode() != null)
            return data.getNode();
        Object rawValue = getRawValue();
        if (createNewIfNotExists && (!(rawValue instanceof CharSequence) || ((CharSequence)rawValue).length() != 0)) {
            DataTag newDataTag = fetchDataTagRecursively();
            return (newDataTag != null ? newDataTag.getNode() : null);
        }
        return null;
    }
    
    public DataTag fetchDataTagRecursively() {
        // Climbs the parent chain until it finds a bound data tag, then creates one tag per level
        // on the way back down, so every ancestor is bound before this node. A root without data
        // returns null.
        if (data != null)
            return data;
        DataTag parentDataTag;
        if (parent != null && (parentDataTag = parent.fetchDataTagRecursively()) != null) {
            String bindTagName = retrieveName();
            FormNode bindNode = retrieveChild("bind");
            String ref;
            // A bind ref loses one leading "$" and then one leading ".", so "$.total" becomes
            // "total" and "$record" becomes "record". A dotted path such as "a.b" stays a single
            // name.
            if (bindNode != null && (ref = bindNode.retrieveAttribute("ref")) != null)
                bindTagName = ref.replaceFirst("^\\$", "").replaceFirst("^\\.", "");
            // A node with no name creates nothing and shares its parent's data tag; data stays
            // null, so the walk repeats on later calls.
            if (bindTagName == null)
                return parentDataTag;
            data = new DataTag(bindTagName);
            data.setParent(parentDataTag);
            parentDataTag.addChild(data);

            // Fields get a value node and every other positioner gets a group node. The data tag
            // tree and the script node tree are linked in parallel, and the current raw value
            // seeds the new node's value property.
            JsNode dataNode = this instanceof FieldPositioner ? new JsDataValue(data, parentDataTag.getNode())
                                                              : new JsDataGroup(data, parentDataTag.getNode());
            dataNode.defineProperty("value", getRawValue());
            data.setNode(dataNode);
            parentDataTag.getNode().addChild(dataNode);
            return data;
        }
        return null;
    }

    
    public Object getRawValue() {
        Object rawValue = getOwnProperty("rawValue");
        // Missing, undefined and NaN values all come back as null, so callers need one check for
        // "no value".
        return (rawValue == null || isUndefined(rawValue) || (rawValue instanceof Double && Double.isNaN((double) rawValue)) ? null : rawValue);
    }
    
    public void setRawValue(Object rawValue)
    {
        defineProperty("rawValue", rawValue);
    }

    
    public String getLayout() {
        // getProperty may resolve beyond the node's own properties, unlike getOwnProperty in
        // initLayout.
        Object layout = getProperty("layout");
        return (layout != null ? layout.toString() : null);
    }

    public XFARectangle getContentArea() { return contentArea; }
    
    @Override
    public void addChild(JsTree child) {
        // Every Positioner child goes into the ordered list used for layout, but only the first
        // child with a given name goes into the name map used by put. Non-Positioner children
        // reach only the superclass.
        if (child instanceof Positioner) {
            childElements.add((Positioner)child);
            if (!immediateChildren.containsKey(child.retrieveName()))
                immediateChildren.put(child.retrieveName(), (Positioner)child);
        }
        super.addChild(child);
    }
    
    public List<Positioner> getChildren() {
        return childElements;
    }
    
    public void removeChild(int index) {
        Positioner removedChild = childElements.remove(index);
        // The name mapping is removed only if it points at this exact instance. A later sibling
        // with the same name is not moved into the map.
        if (immediateChildren.get(removedChild.retrieveName()) == removedChild)
            immediateChildren.remove(removedChild.retrieveName());
    }
    
    public XFARectangle getBBox() { 
        // Returns the outer box with this node's own transformation applied, in the parent's
        // coordinates; ancestors' transformations are added only by getAbsoluteBbox. For example,
        // a box at llx 0, ury 100, 50 by 20, translated by (10, -5), gives llx 10, ury 95.
        XFARectangle bBox = contentArea.clone();
        unapplyMargins(bBox);
        if (transformation.getType() != AffineTransform.TYPE_IDENTITY) {
            float rectPoints[] = new float[4];
            rectPoints[0] = bBox.getLlx();
            rectPoints[1] = bBox.getUry() - bBox.getHeight();
            rectPoints[2] = bBox.getLlx() + bBox.getWidth();
            rectPoints[3] = bBox.getUry();
            // Only the lower-left and upper-right corners are transformed, and their min and max
            // form the box. This is exact for translations and quarter-turn rotations.
            transformation.transform(rectPoints, 0, rectPoints, 0, 2);
            return new XFARectangle(
                    rectPoints[0] < rectPoints[2] ? rectPoints[0] : rectPoints[2],
                    rectPoints[3] > rectPoints[1] ? rectPoints[3] : rectPoints[1],
                    Math.abs(rectPoints[2] - rectPoints[0]),
                    Math.abs(rectPoints[3] - rectPoints[1])
                    );
        }
        else
            return bBox;
    }

    @Override
    public Positioner getParent() { return parent; }
    
    public void setParent(Positioner parent) { this.parent = parent; }
    
    public BreakConditions getBreakConditions() { return breakConditions; }

    public void setBreakConditions(BreakConditions breakConditions) { this.breakConditions = breakConditions; }
    
    public KeepConditions getKeepConditions() { return keepConditions; }
    
    public abstract boolean isBreakable();
    
    public XFATemplateTag getTemplate() { return template; }

    public DataTag getData() { return data; }

    public void setData(DataTag data) { this.data = data; }

    public PdfContentByte getCanvas() { return canvas; }

    public void setCanvas(PdfContentByte canvas) { this.canvas = canvas; }

    public Integer getStartSheetNumber() { return startSheetNumber; }
    
    public Integer getStartPageNumber() { return startPageNumber; }

    public void setStartPageNumber(Integer startPageNumber) { this.startPageNumber = startPageNumber; }

    public Integer getStartAbsPageNumber() { return startAbsPageNumber; }

    public void setStartAbsPageNumber(Integer startAbsPageNumber) { this.startAbsPageNumber = startAbsPageNumber; }

    public Integer getEndPageNumber() { return endPageNumber; }

    public void setEndPageNumber(Integer endPageNumber) { this.endPageNumber = endPageNumber; }

    public Integer getEndAbsPageNumber() { return endAbsPageNumber; }

    public void setEndAbsPageNumber(Integer endAbsPageNumber) { this.endAbsPageNumber = endAbsPageNumber; }

    public String getName() { return retrieveName(); }

    public PositionResult.State getPositionState() { return positionState; }

    public void setPositionState(PositionResult.State positionState) { this.positionState = positionState; }

    public String getTemplateId() {
        Object property = getOwnProperty("id");
        return (property != null ? property.toString() : null); 
    }

    public OverflowConditions getOverflowConditions() { return overflowConditions; }

    public boolean isCurrentPageContentAreaOverflowed(PageArea pageArea)
    {
        // True only when the page area's current content area was recorded by
        // addOverflowedPageContentArea and has not been cleared since. Entries are keyed by the
        // content area's template tag, so every content area built from that template counts.
        if (overflowedContentAreas == null || pageArea == null)
            return false;
        ContentArea currContentArea = pageArea.getCurrentContentArea();
        return currContentArea != null && overflowedContentAreas.contains(currContentArea.getTemplate());
    }

    public void addOverflowedPageContentArea(PageArea pageArea)
    {
        if (pageArea == null)
            return;
        ContentArea currContentArea = pageArea.getCurrentContentArea();
        if (currContentArea == null)
            return;
        if (overflowedContentAreas == null)
            overflowedContentAreas = new HashSet<>(1);
        overflowedContentAreas.add(currContentArea.getTemplate());
    }
    
    public void clearOverflowedPageContentAreas() {
        if (overflowedContentAreas != null)
            overflowedContentAreas.clear();
    }

    public AffineTransform getTransformation() {
        return transformation;
    }

    public void setTransformation(AffineTransform transform) {
        this.transformation = transform;
    }
    
    protected boolean supportLegacyPlusPrint() {
        // Returning true lets the relevant property still restrict visibility when the flattener
        // runs in legacy-plus-print mode; the default ignores relevant there.
        return false;
    }

    public boolean isLayoutOutOfDate() {
        return layoutOutOfDate;
    }

    public void setLayoutOutOfDate(boolean layoutOutOfDate) {
        this.layoutOutOfDate = layoutOutOfDate;
    }
    
    /**
     * Checks if the the element is to be visible
     */
    public boolean isVisible() {
        // Outside the ALL view mode, relevant can hide the element when it mentions print: in
        // PRINT mode "-print" hides it, and in SCREEN mode any print value without "-print" (such
        // as "+print") hides it. Presence is checked afterwards, and only a missing value or
        // exactly "visible" passes.
        if (flattenerContext.getViewMode() != XFAFlattener.ViewMode.ALL) {
            Object relevant = getOwnProperty("relevant");
            boolean legacyPlusPrint = flattenerContext.isLegacyPlusPrint();
            if (relevant != null && (!legacyPlusPrint || (legacyPlusPrint && supportLegacyPlusPrint()))) {
                String relevantViewName = relevant.toString();
                if (relevantViewName.contains("print")) {
                    if (flattenerContext.getViewMode() == XFAFlattener.ViewMode.PRINT && relevantViewName.contains("-print"))
                        return false;
                    if (flattenerContext.getViewMode() == XFAFlattener.ViewMode.SCREEN && !relevantViewName.contains("-print"))
                        return false;
                }
            }
        }
        Object presence = getProperty("presence");
        return (presence == null || presence.toString().equals("visible"));
    }
    
    /**
     * Checks if the the element is to be invisible
     */
    public boolean isInvisible() {
        Object presence = getProperty("presence");
        // Only the string "invisible" matches; "hidden" and "inactive" are not reported here,
        // although both make isVisible false.
        return "invisible".equals(presence);
    }
    
    public void adjustLayout() {
        // Order matters: the size is fitted to the content first, then subform children are
        // aligned, then rotation is applied, and only then is the final bounding box moved into
        // the parent's flow.
        adjustContentArea();
        for (Positioner child : childElements) {
            if (child instanceof SubFormPositioner && !child.isHidden() && !child.isInactive())
                ((SubFormPositioner)child).applyAlignment();
        }
        applyRotation();
        if (parent != null) {
            Positioner previousPositionerInLayout = parent.getPreviousPositionerInLayout(this, getLayout());
            XFARectangle bbox = getBBox();
            XFARectangle parentContentArea = parent.getContentArea();
            String parentLayout = parent.getLayout();
            // Elements whose template parent has no parent of its own are left where they are; all
            // others are aligned to the parent's flow.
            if (template.getParent() == null || template.getParent().getParent() != null) {
                // Moves the element vertically so its transformed top touches the previous
                // sibling's bottom or the parent's top. For example, a top of 660 after rotation
                // below a previous bottom of 650 gets dy -10.
                if ("tb".equals(parentLayout)) {
                    float ury;
                    if (previousPositionerInLayout != null) {
                        XFARectangle previousBBox = previousPositionerInLayout.getBBox();
                        ury = previousBBox.getUry() - previousBBox.getHeight();
                    } else
                        ury = parentContentArea.getUry(); 
                    applyTranslation(0, ury - bbox.getUry());
                }
                else if ("row".equals(parentLayout)) {
                }
                else if ("lr-tb".equalsIgnoreCase(parentLayout))
                {
                    // The line-wrap test is repeated with the real, possibly rotated, bounding-box
                    // width instead of the w attribute. An element that still fits on the line is
                    // not moved; one that wraps moves to the parent's left edge below the lowest
                    // earlier bottom.
                    if (previousPositionerInLayout != null) {
                        XFARectangle previousBBox = previousPositionerInLayout.getBBox();
                        if (parentContentArea.getWidth() != null
                                && !(previousBBox.getLlx() + previousBBox.getWidth() 
                                    + bbox.getWidth() - parentContentArea.getLlx() - parentContentArea.getWidth() < 0.01)) {
                            float lly = previousBBox.getUry() - previousBBox.getHeight();
                            // when new row should be started, if there are non 'invisible' elements with lower position,
                            // contentArea should start at these positioner's height (aka lly)
                            for (int i = parent.getChildren().indexOf(this) - 2; i >= 0; --i) {
                                Positioner neighborPositioner = parent.getChildren().get(i);
                                if (neighborPositioner.isHidden() || neighborPositioner.isInactive())
                                    continue;
                                XFARectangle neighbourBBox = neighborPositioner.getBBox();
                                float neighborsLly = neighbourBBox.getUry() - neighbourBBox.getHeight();
                                if (lly > neighborsLly)
                                    lly = neighborsLly;
                            }
                            applyTranslation(parentContentArea.getLlx() - bbox.getLlx(), lly - bbox.getUry());
                        }
                    } else
                        applyTranslation(parentContentArea.getLlx() - bbox.getLlx(), parentContentArea.getUry() - bbox.getUry());
                }
            }
        }
    }
    
    protected void applyRotation() {
        Map<String,String> attrs = template.getAttributes();
        if (attrs != null) {
            // A root is treated as if it sat in a positional layout.
            String parentLayout = "position";
            if (parent != null)
                parentLayout = parent.getLayout();
            
            XFARectangle unmarginedRec = contentArea.clone();
            unapplyMargins(unmarginedRec);
            float anchorX = unmarginedRec.getLlx();
            float anchorY = unmarginedRec.getUry();
            String anchorType = attrs.get("anchorType");
            // anchorType matters only in positional layouts. Its "Center" or "Right" part sets the
            // horizontal anchor and its "middle" or "bottom" part sets the vertical one; each
            // applies only when the matching size is known.
            if (anchorType != null
                    && !(parentLayout.equals("tb") || parentLayout.equals("lr-tb") || parentLayout.equals("row")))
            {
                if (contentArea.getWidth() != null) {
                    if (anchorType.contains("center".replace('c', 'C')))
                        anchorX = unmarginedRec.getLlx() + unmarginedRec.getWidth()/2;
                    else if (anchorType.contains("right".replace('r', 'R')))
                        anchorX = unmarginedRec.getLlx() + unmarginedRec.getWidth();
                }
                if (contentArea.getHeight() != null) {
                    if (anchorType.contains("middle"))
                        anchorY = unmarginedRec.getUry() - unmarginedRec.getHeight()/2;
                    else if (anchorType.contains("bottom"))
                        anchorY = unmarginedRec.getUry() - unmarginedRec.getHeight();
                }
                // The shift moves the anchor onto the x/y corner. For example, "topCenter" with a
                // width of 100 gives transX -50.
                float transX = unmarginedRec.getLlx() - anchorX;
                float transY = unmarginedRec.getUry() - anchorY;
                // without an explicit y only the horizontal anchor offset is applied
                if (!template.getAttributes().containsKey("y"))
                    transY = 0;
                applyTranslation(transX, transY);
            }
            
            Float rotation = XFAUtil.parseFloat(attrs.get("rotate"));
            // Rotation is in degrees around the anchor and is concatenated after the translation.
            // It therefore turns the element about its anchor in local coordinates, and the anchor
            // still ends up on the x/y corner. Children of a row are skipped here; applyMargins
            // turns their insets instead.
            if (rotation != null && (parent == null || !"row".equals(parent.getLayout())))
                transformation.concatenate(AffineTransform.getRotateInstance(Math.toRadians(rotation), anchorX, anchorY));
        }
    }
    
    public void applyTranslation(float xtr, float ytr) {
        // Offsets are rounded to 0.001 so tiny float noise does not create a non-identity
        // transform; for example 12.34567 becomes 12.346.
        xtr = Math.round(xtr * 1000f) / 1000f;
        ytr = Math.round(ytr * 1000f) / 1000f;
        if (xtr != 0 || ytr != 0) {
            // The translation is pre-multiplied, so it acts after the existing transformation, in
            // the parent's coordinates.
            AffineTransform commonTransformation = AffineTransform.getTranslateInstance(xtr, ytr);
            commonTransformation.concatenate(transformation);
            transformation = commonTransformation;
        }
    }
    
    public void applyTransformationToRectangle(XFARectangle bbox) {
        applyTransformationToRectangle(bbox, false);
    }
     
    public void applyTransformationToRectangle(XFARectangle bbox, boolean inverse) {
        // Works in place like getBBox, but can also apply the inverse. If the inverse throws, the
        // rectangle is left unchanged because the setters come after the transform call.
        if (!transformation.isIdentity()) {
            float rectPoints[] = new float[4];
            rectPoints[0] = bbox.getLlx();
            rectPoints[1] = bbox.getUry() - bbox.getHeight();
            rectPoints[2] = bbox.getLlx() + bbox.getWidth();
            rectPoints[3] = bbox.getUry();
            try {
                if (inverse)
                    transformation.inverseTransform(rectPoints, 0, rectPoints, 0, 2);
                else
                    transformation.transform(rectPoints, 0, rectPoints, 0, 2);
                bbox.setLlx(rectPoints[0] < rectPoints[2] ? rectPoints[0] : rectPoints[2]);
                bbox.setUry(rectPoints[3] > rectPoints[1] ? rectPoints[3] : rectPoints[1]);
                bbox.setWidth(Math.abs(rectPoints[2] - rectPoints[0]));
                bbox.setHeight(Math.abs(rectPoints[3] - rectPoints[1]));
            } catch (Exception e) {}
        }
    }

    protected Positioner findNextBreakableElement(int startFrom) {
        // Finds the last sibling that must stay together with this one, starting at startFrom and
        // skipping hidden and inactive siblings; with no such sibling the result is this element.
        // Only flowing layouts chain siblings, and a parent is required.
        int nextIndex = startFrom;
        int childrenNumber = parent.getChildren().size();
        if (nextIndex < childrenNumber) {
            String parentLayout = parent.getLayout();
            if ("tb".equals(parentLayout) || "lr-tb".equals(parentLayout) || "row".equals(parentLayout) || "table".equals(parentLayout)) {
                Positioner nextPositioner = parent.getChildren().get(nextIndex);
                while (nextPositioner.isHidden() || nextPositioner.isInactive()) {
                    nextIndex++;
                    if (nextIndex >= childrenNumber) {
                        nextPositioner = null;
                        break;
                    }
                    else
                        nextPositioner = parent.getChildren().get(nextIndex);
                }
                if (nextPositioner != null) {
                    // A keep-next value other than "none" here, or a keep-previous value other
                    // than "none" on the next sibling, ties the two together and continues the
                    // search from that sibling. For example, keep next="contentArea" makes the
                    // next visible sibling part of the group.
                    if (keepConditions != null && !keepConditions.getNext().equals("none"))
                        return nextPositioner.findNextBreakableElement(nextIndex + 1);
                    else if (nextPositioner.getKeepConditions() != null && !nextPositioner.getKeepConditions().getPrevious().equals("none"))
                        return nextPositioner.findNextBreakableElement();
                    else {
                        XFARectangle bbox = getBBox();
                        XFARectangle neighborBbox = nextPositioner.getBBox();
                        float lly = bbox.getUry() - bbox.getHeight();
                        float neighborLly = neighborBbox.getUry() - neighborBbox.getHeight();
                        // A sibling with the same top whose bottom is at or below this one's sits
                        // on the same line and is chained as well.
                        if (XFAUtil.equal(bbox.getUry(), neighborBbox.getUry()) && XFAUtil.lte(neighborLly, lly))
                            return nextPositioner.findNextBreakableElement();
                    }
                }
            }
        }
        return this;
    }

    protected boolean doesNotFitContentArea(float bottomMargin, float contentAreaBottom) {
        // Uses the absolute box without the root's transformation. The element does not fit when
        // its bottom lies more than bottomMargin + 0.1 below contentAreaBottom. For example, a
        // bottom of 20 against 36 with a margin of 10 gives -16 < -10.1, so it does not fit; with
        // a margin of 20 it fits. A null height counts as 0.
        XFARectangle rec = getAbsoluteBbox(true);
        float height = (rec.getHeight() != null ? rec.getHeight() : 0);
        return rec.getUry() - height - contentAreaBottom < -0.1f - bottomMargin;
    }
    
    protected Positioner findNextBreakableElement() {
        // Without a parent there are no siblings, so the element is its own group.
        return (parent != null ? findNextBreakableElement(parent.getChildren().indexOf(this) + 1) : this); 
    }
    
    /**
     * Adjusts contentArea according to element content and positions of its children 
     */
    protected abstract void adjustContentArea();
    
    protected void adjustContentAreaHeight(float newHeight) {
        // With a known height, newHeight is the outer height including the insets. For example,
        // with top and bottom insets of 5, a newHeight of 100 leaves an inner height of 90. With a
        // null height the value is set on the inner box directly.
        if (contentArea.getHeight() != null) {
            unapplyMargins(contentArea);
            contentArea.setHeight(newHeight);
            applyMargins(contentArea);
        } else
            contentArea.setHeight(newHeight);
    }
    
    /**
     * Lays out all the children again.
     */
    public abstract void relayout(boolean fromTable);
    
    protected void adjustContentAreaUry(float ury) {
        // Moves the outer top edge while keeping the bottom fixed. For example, an outer box with
        // ury 700 and height 200 given ury 650 gets height 150 and still ends at 500.
        if (contentArea.getUry() != null) {
            unapplyMargins(contentArea);
            float currentUry = contentArea.getUry();
            contentArea.setUry(ury);
            contentArea.setHeight(contentArea.getHeight() - (currentUry - ury));
            applyMargins(contentArea);
        } else
            contentArea.setUry(ury);
    }
    
    protected boolean isPositionedPartially() {
        // Subclasses return true for an element continued from a previous page. The top inset is
        // then dropped in applyMargins and unapplyMargins, and drawBorder keeps the higher top.
        return false;
    }
    
    public Positioner getPreviousPositionerInLayout(Positioner childPositioner, String layout) {
        // If childPositioner is not a child, the index is -1, no sibling is found, and the result
        // is null unless this is a subform set whose parent has an earlier sibling.
        return getLastPositionerBeforeInd(childElements.indexOf(childPositioner), layout);
    }
    
    public Positioner getLastPositionerInLayout(String layout) {
        return getLastPositionerBeforeInd(childElements.size(), layout);
    }
    
    public XFARectangle getAbsoluteBbox() { return getAbsoluteBbox(false); }
    
    public XFARectangle getAbsoluteBbox(boolean ignorePagenationTransformation) {
        // Combines this node's and its ancestors' transformations. When that combination is the
        // identity, getBBox already gives the absolute outer box.
        AffineTransform finalTransformation = getFinalTransformation(ignorePagenationTransformation);
        if (!finalTransformation.isIdentity()) {
            XFARectangle bBox = contentArea.clone();
            unapplyMargins(bBox);
            float rectPoints[] = new float[4];
            rectPoints[0] = bBox.getLlx();
            rectPoints[1] = bBox.getUry() - bBox.getHeight();
            rectPoints[2] = bBox.getLlx() + bBox.getWidth();
            rectPoints[3] = bBox.getUry();
            finalTransformation.transform(rectPoints, 0, rectPoints, 0, 2);
            return new XFARectangle(
                    rectPoints[0] < rectPoints[2] ? rectPoints[0] : rectPoints[2],
                    rectPoints[3] > rectPoints[1] ? rectPoints[3] : rectPoints[1],
                    Math.abs(rectPoints[2] - rectPoints[0]),
                    Math.abs(rectPoints[3] - rectPoints[1])
                    );
        }
        else
            return getBBox();
    }

    public AffineTransform getFinalTransformation(boolean ignorePagenationTransformation) {
        Positioner parent = this.parent;
        // A copy is made so that this node's own transformation is not changed. Each ancestor is
        // pre-concatenated, acting after its descendants, which gives parent-of-parent × … × own.
        // With the flag set the loop stops before the root, so the root's transformation is left
        // out.
        AffineTransform finalTransformation = new AffineTransform(transformation);
        while (parent != null && (!ignorePagenationTransformation || parent.parent != null)) {
            finalTransformation.preConcatenate(parent.getTransformation());
            parent = parent.parent;
        }
        return finalTransformation;
    }
    
    protected Positioner getLastPositionerBeforeInd(int childIndex, String childLayout) {
        Positioner previousPositionerInLayout = null;
        // Walks back over visible siblings. For row lookups a subform set stands for its last
        // visible member, searched recursively, and an empty set is skipped.
        for (int i = childIndex - 1; i >= 0; --i) {
            Positioner positioner = childElements.get(i);
            if (positioner.isHidden() || positioner.isInactive())
                continue;
            if (positioner instanceof SubformSetPositioner && "row".equals(childLayout)) {
                positioner = positioner.getLastPositionerInLayout(childLayout);
                if (positioner == null)
                    continue;
            }
            previousPositionerInLayout = positioner;
            break;
        }
        // A subform set is transparent for flow: with no earlier sibling inside it, the search
        // continues with the siblings before the set in its parent.
        if (previousPositionerInLayout == null && this instanceof SubformSetPositioner && parent != null)
            previousPositionerInLayout = parent.getPreviousPositionerInLayout(this, childLayout);
        return previousPositionerInLayout;
    }

    protected void savePosState(PdfContentByte canvas) {
        // Calls must be paired with restorePosState; the marked-content block is opened before the
        // graphics state is saved, and restorePosState closes them in reverse order.
        if (canvas.isTagged() && isTagged)
            canvas.openMCBlock(this);
        if (transformation.getType() != AffineTransform.TYPE_IDENTITY) {
            canvas.saveState();
            canvas.transform(transformation);
        }
    }
    
    protected void restorePosState(PdfContentByte canvas) {
        // The graphics state is restored only when savePosState saved it, which is the case
        // exactly when the transformation is not the identity.
        if (transformation.getType() != AffineTransform.TYPE_IDENTITY)
            canvas.restoreState();
        if (canvas.isTagged() && isTagged)
            canvas.closeMCBlock(this);
    }
    
    private FormNode getBorder() {
        return retrieveChild("border");
    }

    @Override
    public Object getFormattedValue() {
        return getRawValue();
    }

    /**
     * Gets the alternate text from the <assist> tag (speak, toolTip), the caption or the name
     * @return the alternate text value
     */
    protected String getAlternateText() {
        // The result is "" when there is no assist or speak tag, even if a tool tip exists. A
        // speak tag with no attributes supplies its first content string directly. Otherwise
        // disable="1" gives "", and the priority attribute decides which text is tried first.
        String altText = "";
        if (assistTag != null) {
            FormNode speakTag = assistTag.retrieveChild("speak");
            if (speakTag != null) {
                Map<String,String> speakAttrs = speakTag.retrieveAttributes();
                if (speakAttrs == null) {
                    List<String> speakContent = ((XFATemplateTag)speakTag).getContent();
                    if (speakContent != null && speakContent.size() > 0)
                        altText = speakContent.get(0);
                }
                else {
                    String disable = speakAttrs.get("disable");
                    if (!"1".equals(disable)) {
                        String toolTip = getToolTipText(assistTag);
                        String speak = getSpeakText(assistTag);
                        String name = template.retrieveAttribute("name"); 
                        if (name == null)
                            name = "";
                        String caption = getCaptionText();
                        
                        // Each branch lists the candidates in order, and the first non-empty one
                        // wins; without a priority the order is speak, toolTip, caption, name. For
                        // example, priority "name" with an empty name and speak "Total" gives
                        // "Total".
                        String priority = speakAttrs.get("priority");
                        if ("caption".equals(priority))
                            altText = getAltText(caption, speak, toolTip, name);
                        else if ("name".equals(priority))
                            altText = getAltText(name, speak, toolTip, caption);
                        else if ("toolTip".equals(priority))
                            altText = getAltText(toolTip, speak, caption, name);
                        else
                            altText = getAltText(speak, toolTip, caption, name);
                    }
                }
            }
        }
        return altText;
    }
 
    public float getBottomInset() {
        FormNode marginTag = retrieveChild("margin");
        if (marginTag != null) {
            // Units are parsed with "pt" as the default; without a margin child the inset is 0.
            return CssUtils.getInstance().parsePxInCmMmPcToPt(marginTag.retrieveAttribute("bottomInset"), "pt");
        }
        return 0f;
    }
    
    public void applyMargins(XFARectangle rectangle) {
        FormNode marginTag = retrieveChild("margin");
        if (marginTag != null) {
            float topIndent = CssUtils.getInstance().parsePxInCmMmPcToPt(marginTag.retrieveAttribute("topInset"), "pt");
            float rightIndent = CssUtils.getInstance().parsePxInCmMmPcToPt(marginTag.retrieveAttribute("rightInset"), "pt");
            float leftIndent = CssUtils.getInstance().parsePxInCmMmPcToPt(marginTag.retrieveAttribute("leftInset"), "pt");
            float bottomIndent = CssUtils.getInstance().parsePxInCmMmPcToPt(marginTag.retrieveAttribute("bottomInset"), "pt");

            // The insets are stored clockwise from the top. Each quarter turn of a row child's
            // rotation moves them one step, so they follow the rotated content.
            float[] marginsArray = new float[] {
                topIndent, rightIndent, bottomIndent, leftIndent
            }; // margins in case of 0(NW clockwise) orientation
            Integer independentRotation = getIndependentRotation();
            // Only rotations with a remainder of 90 modulo 180 turn the insets, once per quarter.
            // For example, with top 1, right 2, bottom 3 and left 4, rotate=90 gives top 4, right
            // 1, bottom 2 and left 3, while 180 leaves them unchanged.
            if (independentRotation != null && independentRotation % 180 == 90) {
                for (int i = 0; i < independentRotation / 90; ++i)
                    marginsArray = new float[] { marginsArray[3], marginsArray[0], marginsArray[1], marginsArray[2] };  
            }

            // false shrinks the rectangle inward by the insets. A partly positioned element gets
            // no top inset because the top belongs to its earlier part.
            XFARectangle.applyMargins(rectangle,
                                      isPositionedPartially() ? 0f : marginsArray[0], marginsArray[1],
                                      marginsArray[2], marginsArray[3],
                                      false);
        }
    }
    
    public XFARectangle unapplyMargins(XFARectangle rectangle) {
        FormNode marginTag = retrieveChild("margin");
        if (marginTag != null) {
            float topIndent = CssUtils.getInstance().parsePxInCmMmPcToPt(marginTag.retrieveAttribute("topInset"), "pt");
            float rightIndent = CssUtils.getInstance().parsePxInCmMmPcToPt(marginTag.retrieveAttribute("rightInset"), "pt");
            float leftIndent = CssUtils.getInstance().parsePxInCmMmPcToPt(marginTag.retrieveAttribute("leftInset"), "pt");
            float bottomIndent = CssUtils.getInstance().parsePxInCmMmPcToPt(marginTag.retrieveAttribute("bottomInset"), "pt");

            float[] marginsArray = new float[] {
                topIndent, rightIndent, bottomIndent, leftIndent
            }; // margins in case of 0(NW clockwise) orientation
            Integer independentRotation = getIndependentRotation();
            if (independentRotation != null && independentRotation % 180 == 90) {
                for (int i = 0; i < independentRotation / 90; ++i)
                    marginsArray = new float[] { marginsArray[3], marginsArray[0], marginsArray[1], marginsArray[2] };  
            }

            // true widens the rectangle back out, undoing applyMargins with the same inset order.
            // The same object is changed and returned.
            XFARectangle.applyMargins(rectangle,
                                      isPositionedPartially() ? 0f : marginsArray[0], marginsArray[1],
                                      marginsArray[2], marginsArray[3],
                                      true);
        }
        return rectangle;
    }

    
    ///////////////////////////////////////////////////////////
    /////////////// IAccessibleElement methods implementation
    ///////////////////////////////////////////////////////////
    @Override
    public PdfObject getAccessibleAttribute(PdfName key) {
        // The map is created lazily by setAccessibleAttribute, so it may be null here and in
        // getAccessibleAttributes.
        return (accessibleAttributes != null ? accessibleAttributes.get(key) : null);
    }

    @Override
    public void setAccessibleAttribute(PdfName key, PdfObject value) {
        if (accessibleAttributes == null)
            accessibleAttributes = new HashMap<>();
        accessibleAttributes.put(key, value);
    }

    @Override
    public HashMap<PdfName, PdfObject> getAccessibleAttributes() {
        return accessibleAttributes;
    }

    @Override
    public PdfName getRole() {
        return role;
    }

    @Override
    public void setRole(PdfName role) {
        this.role = role;
    }

    @Override
    public AccessibleElementId getId() {
        // An id is created on first request and kept afterwards, so repeated calls return the same
        // identifier.
        if (id == null)
            id = new AccessibleElementId();
        return id;
    }

    @Override
    public void setId(AccessibleElementId id) {
        this.id = id;
    }

    @Override
    public boolean isInline() {
        // Only the ARTIFACT role counts as inline.
        return PdfName.ARTIFACT.equals(role);
    }

    public boolean isEmpty() {
        return isEmpty;
    }


    public boolean isContentTagged()
    {
        return isContentTagged;
    }

    
    protected String getCaptionText() {
        // Subclasses with a caption override this; the default empty caption is skipped by
        // getAltText.
        return "";
    }
    
    private String getTagContent(FormNode parentTag, String tagName) {
        // Returns the first content string of the named child, or "" when the child or its content
        // is missing.
        FormNode tag = parentTag.retrieveChild(tagName);
        if (tag == null)
            return "";
        List<String> content = tag.retrieveContent();
        if (content == null || content.size() == 0)
            return "";
        return content.get(0);
    }
    private String getToolTipText(FormNode assistTag) {
        return getTagContent(assistTag, "toolTip");
    }
    
    private String getSpeakText(FormNode assistTag) {
        return getTagContent(assistTag, "speak");
    }
    
    private String getAltText(String s1, String s2, String s3, String s4) {
        // Returns the first argument that is neither null nor empty, or "" when none qualifies.
        String[] array = new String[] {s1,s2,s3,s4};
        for (String elem : array)
            if (elem != null && !elem.isEmpty())
                return elem;
        return "";
    }
   
    // Checks if background or border tag exists
    protected boolean isBackgroundOrBorderExist() {
        // Tells drawBorder whether anything is drawn at all: the border child must exist and
        // BorderDrawer must not report it as empty.
        FormNode border = getBorder();
        return (border != null && !BorderDrawer.isEmpty(border));
    }
    
    public void setX(Float x) {
        // Updates the geometry and the script-visible property together, storing the value with a
        // "pt" suffix such as "12.5pt".
        if (contentArea != null)
            contentArea.setLlx(x);
        defineProperty("x", String.valueOf(x) + "pt");
    }
    
    public void setWidth(Float w) {
        // Like setX, keeps the content area and the w property in step.
        if (contentArea != null)
            contentArea.setWidth(w);
        defineProperty("w", String.valueOf(w) + "pt");
    }

    protected void updatePageNumbers() {
        // Start numbers are set only once, either inherited in the constructor or on the first
        // call, while end numbers are overwritten on every call. An element positioned over pages
        // 2 to 4 therefore ends with start 2 and end 4.
        if (startPageNumber == null)
            startPageNumber = flattenerContext.getCurrentPageNumber();
        if (startAbsPageNumber == null)
            startAbsPageNumber = flattenerContext.getCurrentAbsPageNumber();
        if (startSheetNumber == null)
            startSheetNumber = flattenerContext.getCurrentSheetNumber();
        endPageNumber = flattenerContext.getCurrentPageNumber();
        endAbsPageNumber = flattenerContext.getCurrentAbsPageNumber();        
    }

    
    ///////////////////////////////////////////////////////////
    /////////////// Members
    ///////////////////////////////////////////////////////////
    protected XFATemplateTag template;
    /**
     * Null until the node is bound or until fetchDataTagRecursively creates a tag for it.
     */
    protected DataTag data;
    /**
     * The inner box, with margins applied, in the parent's coordinates before this node's
     * transformation.
     */
    public XFARectangle contentArea;
    protected Positioner parent;
    /**
     * Insertion order is the flow order used by every layout and script traversal.
     */
    protected List<Positioner> childElements = new ArrayList<>();
    protected BreakConditions breakConditions = null;
    protected KeepConditions keepConditions = null;
    protected OverflowConditions overflowConditions;
    /**
     * Placement relative to the parent, built from rotation and translations; ancestors'
     * transformations are combined in getFinalTransformation.
     */
    protected AffineTransform transformation = new AffineTransform(); // identity

    protected PdfName role; 
    protected AccessibleElementId id;
    protected HashMap<PdfName, PdfObject> accessibleAttributes;

    protected PdfContentByte canvas;
    
    protected boolean isEmpty = true;
    protected boolean isContentTagged = false;
    protected boolean isTagged = false;
    
    protected Integer startPageNumber = null;
    protected Integer startSheetNumber = null;
    protected Integer startAbsPageNumber = null;
    protected Integer endPageNumber = null;
    protected Integer endAbsPageNumber = null;
    
    protected FormNode assistTag = null;
    
    protected boolean layoutOutOfDate = false;
    
    /**
     * Template tags of content areas where this node has overflowed; created on first use.
     */
    protected HashSet<Tag> overflowedContentAreas;
    
    /**
     * Holds the first child for each name, as kept up by addChild and removeChild.
     */
    protected Map<String, Positioner> immediateChildren = new HashMap<>();
    
    protected PositionResult.State positionState = PositionResult.State.NO_CONTENT;
    
    public boolean buildNextInstance;
    
    ///////////////////////////////////////////////////////////
    /////////////// Inner classes
    ///////////////////////////////////////////////////////////

    public class PositionedLayoutComparator implements Comparator<Positioner> {
        /**
         * Orders children for reading: hidden or inactive ones go last, then invisible or
         * zero-sized ones, then visible ones from top to bottom and left to right. Small vertical
         * differences are ignored up to a tolerance of the smaller height divided by 2.2; heights
         * 22 and 44 give a tolerance of 10.
         */
        @Override
        public int compare(Positioner o1, Positioner o2) {
            if (o1.isHidden() || o1.isInactive())
                return o2.isHidden() || o2.isInactive() ? 0 : 1;
            if (o2.isHidden() || o2.isInactive())
                return -1;
            XFARectangle bbox = o1.getBBox();
            XFARectangle neighborBbox = o2.getBBox();
            boolean visible = o1.isVisible()
                    && XFAUtil.gt(bbox.getHeight(), 0f) && XFAUtil.gt(bbox.getWidth(), 0f);
            boolean neighborVisible = o2.isVisible()
                    && XFAUtil.gt(neighborBbox.getHeight(), 0f) && XFAUtil.gt(neighborBbox.getWidth(), 0f);
            if (!visible) {
                return neighborVisible ? 1 : 0;
            }
            else if (!neighborVisible)
                return -1;
            float yDeviation = Math.min(bbox.getHeight() / 2.2f, neighborBbox.getHeight() / 2.2f);
            float lly = bbox.getUry() - bbox.getHeight();
            float neighborLly = neighborBbox.getUry() - neighborBbox.getHeight();
            boolean yIntersects =
                    XFAUtil.gte(bbox.getUry(), neighborLly)
                        && XFAUtil.lte(lly, neighborBbox.getUry());
            // Boxes that do not overlap vertically are ordered by top edge, the higher one first.
            if (!yIntersects)
                return XFAUtil.gt(bbox.getUry(), neighborBbox.getUry()) ? -1 : 1;
    
            // For overlapping boxes, bottoms more than the tolerance apart decide first (higher
            // first), then tops the same way. For example, bottoms 100 and 105 with a tolerance of
            // 10 fall through to the tops.
            if (XFAUtil.gt(Math.abs(lly - neighborLly), yDeviation))
                return lly > neighborLly ? -1 : 1;
            if (XFAUtil.gt(Math.abs(bbox.getUry() - neighborBbox.getUry()), yDeviation))
                return bbox.getUry() > neighborBbox.getUry() ? -1 : 1;
    
            float urx = bbox.getLlx() + bbox.getWidth();
            float neighborUrx = neighborBbox.getLlx() + neighborBbox.getWidth();
            boolean xIntersects =
                    XFAUtil.gte(urx, neighborBbox.getLlx())
                        && XFAUtil.lte(bbox.getLlx(), neighborUrx);
            // Boxes on the same line that do not overlap horizontally are ordered left to right.
            // Overlapping ones fall back to the right edge, then left edge, bottom and top.
            if (!xIntersects)
                return XFAUtil.lt(bbox.getLlx(), neighborBbox.getLlx()) ? -1 : 1;
    
            if (!XFAUtil.equal(urx, neighborUrx))
                return urx < neighborUrx ? -1 : 1;
            if (!XFAUtil.equal(bbox.getLlx(), neighborBbox.getLlx()))
                return bbox.getLlx() < neighborBbox.getLlx() ? -1 : 1;
            if (!XFAUtil.equal(lly, neighborLly))
                return lly > neighborLly ? -1 : 1;
            if (!XFAUtil.equal(bbox.getUry(), neighborBbox.getUry()))
                return bbox.getUry() > neighborBbox.getUry() ? -1 : 1;
            return 0;
        }
    }
    
    public class RowLayoutComparator implements Comparator<Positioner>
    {

        @Override
        public int compare(Positioner o1, Positioner o2)
        {
            // A content positioner sorts after a subform positioner, and any other positioner
            // sorts before a content positioner; every other pair compares as equal.
            if( o1 instanceof ContentPositioner )
            {
                if( o2 instanceof SubFormPositioner )
                    return 1;
            }
            else
            {
                if( o2 instanceof ContentPositioner )
                    return -1;
            }
            return 0;
        }
        
    }

}
