/*
 * Turns an XFA border node into four edge descriptors and, optionally, four corner descriptors,
 * then paints them onto a PdfContentByte as a background fill, stroked edges and corners, or a
 * bevelled frame. The constructor runs addBorderLines and then calculateStyle, so the lists and
 * style flags are fixed before any drawing. Each draw call first recomputes every edge and corner
 * coordinate from the rectangle it is given, then chooses the per-line path or the bevel path
 * depending on hasOtherStyle. The per-line helpers pass a saveState flag along so that only one
 * graphics state, and one marked-content block on tagged canvases, is opened for all lines and
 * closed once at the end. The static isEmpty answers the same visibility question straight from
 * the raw node, without building a drawer.
 */
package com.itextpdf.tool.xml.xtra.xfa.element;

import com.itextpdf.text.BaseColor;
import com.itextpdf.text.pdf.PdfContentByte;
import com.itextpdf.tool.xml.css.CssUtils;
import com.itextpdf.tool.xml.xtra.xfa.format.CornerFormattingElement;
import com.itextpdf.tool.xml.xtra.xfa.format.FormattingElement;
import com.itextpdf.tool.xml.xtra.xfa.tags.FormNode;
import com.itextpdf.tool.xml.xtra.xfa.util.XFARectangle;
import com.itextpdf.tool.xml.xtra.xfa.util.XFAUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/******************************************************************************************************
 * This class draws a Border object on a Document canvas or just Page canvas according to its
 * attribute values and rectangle on the canvas drawing area
 * The class uses FormattingElement objects for description of all lines of the border
 * includes 4 edge lines and 4 border corners lines in the terms above
 * 
 * De facto there is possible to draw border with no fill or other lines but draw() method of the Class are optimized to draw 
 * all elements, that have additional information in attributes.
 * It means if, for particular example, FormattingElement with index 0 corresponds 
 * to the top border edge, but it's presence attribute is "hidden" opposite to another edges
 * the border edge will not be drawn.
 * So, it's necessary not to forget about that and use another methods to draw everything else 
 *******************************************************************************************************/
public class BorderDrawer extends AbstractDrawer{
    /**
     * Indexes into borderEdges. initBorderEdges adds the edges in exactly this clockwise order,
     * and setBorderEdgePoints and getBorderThicknesses rely on it.
     */
    private static final int TOP=0, RIGHT=1, BOTTOM=2, LEFT=3; // only for code readability
    /**
     * Indexes into borderCorners, matching the order in which initBorderCorners adds the four
     * corners, starting at the top left and going clockwise.
     */
    private static final int TOP_LEFT=0, TOP_RIGHT=1, BOTTOM_RIGHT=2, BOTTOM_LEFT=3; // only for code readability
    /** the Border fill */
    protected Boolean fill = false;
    /**
     * Stays white unless the fill node has a color child with a non-empty value attribute.
     */
    protected BaseColor fillColor = BaseColor.WHITE;
    /** FormattingElement objects for description of lines of the border */
    protected  List<FormattingElement> borderEdges = null;
    
    /** CornerFormattingElement objects for description of border corners */
    protected List<CornerFormattingElement> borderCorners = null;
    
    /** flags for definition, that border style is embossed */
    boolean hasLoweredStyle= false, hasEmbossedStyle=false, hasEtchedStyle=false, hasRaisedStyle=false;
    /** flags for definition, that at least one of border lines has other than embossed style */
    boolean hasOtherStyle = false;
    
    /** constructor parse Border tag, store all Border information and and define style of embossed borders */
    public BorderDrawer(FormNode border){
        super();
        // The node is stored before parsing, but the rest of the class works only on the lists
        // built from it.
        borderNode = border;
        // Order matters: calculateStyle reads the lists that addBorderLines builds. It may also
        // rewrite bevel strokes to solid and clear the bevel flags.
        addBorderLines(border);
        calculateStyle();
    }

    /**
     * Assigned only in the constructor. Drawing uses the parsed lists, not this node.
     */
    protected FormNode borderNode;
    
    
    /** static method that may be used to check that draw() methods don't draw anything */ 
    public static boolean isEmpty(FormNode border){
        // Only an absent or "visible" presence leads to the detailed checks. Any other value skips
        // them and the method reports the border as empty.
        String borderPresenceValue = XFAUtil.getAttributeValue("presence", border.retrieveAttributes());
        if ((borderPresenceValue==null)||("visible".equals(borderPresenceValue))){
            // Any fill child counts here, whatever its own presence attribute says, while
            // addBorderLines also requires the fill's presence to be visible before it sets the
            // fill flag.
            boolean isFill = false; 
            FormNode fill = border.retrieveChild("fill");
            if (fill!=null){
                isFill = true;
            }
            // assemble edges and corners in one arrays
            List<FormNode> edgeTags = border.retrieveChildren("edge");
            // Edges take indices 0 to edges-1 and corners follow them in the same arrays. Unlike
            // the constructor, edge and corner tags are not duplicated up to four here.
            int size = edgeTags.size();
            List<FormNode> cornerTags = border.retrieveChildren("corner");
            size+=cornerTags.size();
            String[] presenceValues = new String[size];
            String[] thicknessValues = new String[size];
            String[] strokeValues = new String[size];
            String[] radiusValues = new String[size];
            
            for(int i=0; i<edgeTags.size(); i++){
                Map<String, String> edgeAttributes = edgeTags.get(i).retrieveAttributes();
                if (edgeAttributes != null){
                    presenceValues[i] = edgeAttributes.get("presence");
                    thicknessValues[i] = edgeAttributes.get("thickness");
                    strokeValues[i] = edgeAttributes.get("stroke");
                    // Edges get a fixed non-zero radius so that the radius test below, which is
                    // meant for corners, never rules out an edge.
                    radiusValues[i] = "1pt";
                }
            }
            for(int i=0; i<cornerTags.size(); i++){
                Map<String, String> cornerAttributes = cornerTags.get(i).retrieveAttributes();
                if (cornerAttributes != null){
                    presenceValues[edgeTags.size()+i] = cornerAttributes.get("presence");
                    thicknessValues[edgeTags.size()+i] = cornerAttributes.get("thickness");
                    strokeValues[edgeTags.size()+i] = cornerAttributes.get("stroke");
                    radiusValues[edgeTags.size()+i] = cornerAttributes.get("radius");
                }
            }

            // A null stroke, from an absent attribute or a tag without attributes, also counts as
            // another style. So a single plain edge is enough to use the per-line check below.
            boolean hasOtherStyle = false;
            for(String strokeValue : strokeValues)
                if (!"lowered".equals(strokeValue) && !"embossed".equals(strokeValue) && !"etched".equals(strokeValue) && !"raised".equals(strokeValue))
                    hasOtherStyle = true;
            
            //if fill is defined return false
            if (isFill)
                return false;

            //if structures has some other style return false
            if (hasOtherStyle){
                // A line is drawable when its presence is absent or "visible", its thickness is
                // above 0.001pt (0.5pt when absent) and its radius is non-zero. For example, an
                // edge with thickness "0.2mm" (about 0.57pt) makes the border non-empty.
                for(int i=0; i<size; i++)
                {
                    // Default thickness used when the tag has no thickness attribute, so a bare
                    // edge tag counts as drawn.
                    float thicknessValue = 0.5f;
                    if (thicknessValues[i]!=null){
                        thicknessValue = CssUtils.getInstance().parsePxInCmMmPcToPt(thicknessValues[i], "pt");
                    }
                    float radiusValue = 0;
                    if (radiusValues[i]!=null)
                        radiusValue = CssUtils.getInstance().parsePxInCmMmPcToPt(radiusValues[i], "pt");
                    if (((presenceValues[i]==null)||("visible".equals(presenceValues[i])))&&(thicknessValue>0.001)&&(radiusValue!=0))
                        return false;
                }
                if (size <= 0)
                    return false;
            }
            else{
                // Only bevel strokes are present, so the first entry's presence decides, just as
                // draw checks only the top edge in that case. Only the exact value "hidden" makes
                // it empty, and a border with no edge or corner tags is treated as drawn.
                if ((size == 0)||(!"hidden".equals(presenceValues[0])))
                    return false;
            }
        }
        // Reached when the border itself is not visible or when no check above found anything to
        // paint.
        return true;
    }
    
    /** main method that draws Border on the canvas */ 
    @Override
    public void draw(PdfContentByte canvas, XFARectangle borderArea){
        // Scratch values for the rounded fill path only. The line drawing further down takes its
        // coordinates from the descriptors.
        float width, height; // width and height of the area
        float llx, ury; // left, upper corner of the area
        
        // draw FILL
        if (fill){
            // On tagged canvases the fill gets its own marked-content block, separate from the one
            // the line helpers open.
            if (canvas.isTagged())
                canvas.openMCBlock(this);
            canvas.saveState();
            canvas.setColorFill(fillColor);
            // Without corners the fill is a plain rectangle. borderArea gives the upper-left
            // corner, so the lower edge is ury minus the height.
            if (borderCorners==null)
                canvas.rectangle(borderArea.getLlx(), borderArea.getUry()-borderArea.getHeight(), borderArea.getWidth(), borderArea.getHeight());
            else
            {
                canvas.setColorStroke(new BaseColor(0, 255, 0));
                width = borderArea.getWidth();
                height = borderArea.getHeight();
                llx =borderArea.getLlx();
                ury = borderArea.getUry();
                // k is about 0.5523, the usual handle factor for approximating a quarter circle
                // with one cubic Bezier curve. With r = 10 the control points sit about 5.52 units
                // from each end point.
                float k = (float) (4.0*(Math.sqrt(2.0)-1.0)/3.0);
                canvas.newPath();
                float r = borderCorners.get(TOP_LEFT).getRadius();
                boolean isRound = "round".equals(borderCorners.get(TOP_LEFT).getJoin());
                boolean isInverted = "1".equals(borderCorners.get(TOP_LEFT).getInverted());
                // The outline starts on the left side, r below the top, and runs clockwise through
                // the top-left, top-right, bottom-right and bottom-left corners. closePath then
                // draws the left side back to the start.
                canvas.moveTo(llx, ury-r);
                // With a zero radius the start point is already the corner, and the next lineTo
                // runs straight along the top edge, which gives a square corner.
                if (r!=0)
                {
                    // Round and inverted makes a concave quarter circle centred on the area corner
                    // (llx, ury). Round alone makes the usual convex arc centred at (llx+r,
                    // ury-r). Both join (llx, ury-r) to (llx+r, ury).
                    if (isRound && isInverted)
                        canvas.curveTo(llx+r*k, ury-r, llx+r, ury-k*r, llx+r, ury);
                    else if (isRound)
                        canvas.curveTo(llx, ury+r*(k-1), llx+r*(1-k), ury, llx+r, ury);
                    else{
                        // For non-round joins, inverted cuts a square notch through the inner
                        // point (llx+r, ury-r); otherwise the path passes through the area corner
                        // itself.
                        if (isInverted)
                            canvas.lineTo(llx+r, ury-r);
                        else
                            canvas.lineTo(llx, ury);
                        canvas.lineTo(llx+r, ury);
                    }
                }
                
                // The same pattern repeats for each remaining corner, with the signs mirrored so
                // that each corner bulges or notches toward the right quadrant.
                r = borderCorners.get(TOP_RIGHT).getRadius();
                isRound = "round".equals(borderCorners.get(TOP_RIGHT).getJoin());
                isInverted = "1".equals(borderCorners.get(TOP_RIGHT).getInverted());
                // The straight top run stops r short of the right side, which leaves room for the
                // top-right corner shape.
                canvas.lineTo(llx+width-r, ury);
                if (r!=0)
                {
                    if ((isRound) && (isInverted))
                        canvas.curveTo(llx+width-r, ury-r*k, llx+width-r*k, ury-r, llx+width, ury-r);
                    else if (isRound)
                        canvas.curveTo(llx+width+r*(k-1), ury, llx+width, ury+r*(k-1), llx+width, ury-r);
                    else {
                        if (isInverted)
                            canvas.lineTo(llx+width-r, ury-r);
                        else
                            canvas.lineTo(llx+width, ury);
                        canvas.lineTo(llx+width, ury-r);
                    }
                }
                
                r = borderCorners.get(BOTTOM_RIGHT).getRadius();
                isRound = "round".equals(borderCorners.get(BOTTOM_RIGHT).getJoin());
                isInverted = "1".equals(borderCorners.get(BOTTOM_RIGHT).getInverted());
                // Right side runs down to r above the bottom, where the bottom-right corner shape
                // takes over.
                canvas.lineTo(llx+width, ury-height+r);
                if (r!=0)
                {
                    if (isRound && isInverted)
                        canvas.curveTo(llx+width-r*k, ury-height+r, llx+width-r, ury-height+r*k, llx+width-r, ury-height);
                    else if (isRound)
                        canvas.curveTo(llx+width, ury-height+r*(1-k), llx+width+r*(k-1), ury-height, llx+width-r, ury-height);
                    else {
                        if (isInverted)
                            canvas.lineTo(llx+width-r, ury-height+r);
                        else
                            canvas.lineTo(llx+width, ury-height);
                        canvas.lineTo(llx+width-r, ury-height);
                    }
                }
                
                r = borderCorners.get(BOTTOM_LEFT).getRadius();
                isRound = "round".equals(borderCorners.get(BOTTOM_LEFT).getJoin());
                isInverted = "1".equals(borderCorners.get(BOTTOM_LEFT).getInverted());
                // Bottom side runs left to r from the left edge. The bottom-left corner shape then
                // ends at (llx, ury-height+r), and closePath goes back up the left side.
                canvas.lineTo(llx+r, ury-height);
                if (r!=0)
                {
                    if (isRound && isInverted)
                        canvas.curveTo(llx+r, ury-height+r*k, llx+r*k, ury-height+r, llx, ury-height+r);
                    else if (isRound)
                        canvas.curveTo(llx+r*(1-k), ury-height, llx, ury-height+r*(1-k), llx, ury-height+r);
                    else {
                        if (isInverted)
                            canvas.lineTo(llx+r, ury-height+r);
                        else
                            canvas.lineTo(llx, ury-height);
                        canvas.lineTo(llx, ury-height+r);
                    }
                }
                // Closing joins the bottom-left corner's end point to the start point (llx,
                // ury-r), forming the left side of the outline.
                canvas.closePath();
            }
            // Fills whichever path was built, rectangle or rounded outline. restoreState then
            // discards the fill colour so it does not leak into later drawing.
            canvas.fill();
            canvas.restoreState();
            if (canvas.isTagged())
                canvas.closeMCBlock(this);
        }
        //check presence definition and draw the border if it really visible
        if (borderEdges != null) 
        {
            // Coordinates are recomputed on every call from the area passed in, so one drawer can
            // be drawn into different rectangles. The helpers below read the points this call
            // sets.
            updateBorderLinesPoints(borderArea);
            // first case
            // in for structures some other style is defined
            if (hasOtherStyle)
            {
                // False until the first visible line opens a graphics state (and a marked-content
                // block on tagged canvases). Each helper returns the updated flag, and the block
                // after the corners closes the state once.
                boolean saveState = false;
                if (borderEdges!=null)
                {
                    // Edges are stroked first and corners afterwards, so the corner strokes lie on
                    // top of the edge ends that setBorderEdgePoints shortened or extended.
                    saveState = drawEdge(borderEdges.get(TOP), canvas, saveState);
                    saveState = drawEdge(borderEdges.get(BOTTOM), canvas, saveState);
                    saveState = drawEdge(borderEdges.get(LEFT), canvas, saveState);
                    saveState = drawEdge(borderEdges.get(RIGHT), canvas, saveState);
                    // Comb dividers take their style and horizontal span from the bottom edge and
                    // their vertical span from the right edge, and share the same saved state.
                    if (isCombElementBorder)
                        saveState=drawCombElementLines(borderEdges.get(BOTTOM), borderEdges.get(RIGHT), canvas, saveState);
                }
                    
                if (borderCorners!=null)
                {
                    // Corners are only non-null here when ignoreCorners found them to differ from
                    // uniform square edges.
                    saveState = drawCorner(borderCorners.get(BOTTOM_LEFT), canvas, saveState);
                    saveState = drawCorner(borderCorners.get(BOTTOM_RIGHT), canvas, saveState);
                    saveState = drawCorner(borderCorners.get(TOP_RIGHT), canvas, saveState);
                    saveState = drawCorner(borderCorners.get(TOP_LEFT), canvas, saveState);
                }
                // Closes the state and block only when some helper actually opened them. If
                // nothing was visible, no unmatched restore is issued.
                if (saveState)
                {
                    canvas.restoreState();
                    if (canvas.isTagged())
                        canvas.closeMCBlock(this);
                }
            }
            // in for structures all styles are presented by embossed
            else  
                //draw the border if it is not hidden
                if (!"hidden".equals(borderEdges.get(TOP).getPresence())){  
                    // When several bevel flags are set, the precedence is embossed, then etched,
                    // then lowered, then raised. The four colours paint, in turn, the outer left
                    // and top band, the inner left and top band, the inner right and bottom band,
                    // and the outer right and bottom band.
                    if (hasEmbossedStyle)
                      drawEmbossed(canvas, borderArea, new BaseColor(128, 128, 128), new BaseColor(0, 0, 0), new BaseColor(128, 128, 128), new BaseColor(0, 0, 0));
                    else
                        if (hasEtchedStyle)
                            drawEmbossed(canvas, borderArea, new BaseColor(128, 128, 128), new BaseColor(255, 255, 255), new BaseColor(128, 128, 128),  new BaseColor(255, 255, 255));
                        else
                            if (hasLoweredStyle)
                                drawEmbossed(canvas, borderArea, new BaseColor(0, 0, 0), new BaseColor(128, 128, 128), new BaseColor(212, 208, 200), new BaseColor(0, 0, 0));
                            else
                                if (hasRaisedStyle)
                                    drawEmbossed(canvas, borderArea, new BaseColor(0, 0, 0), new BaseColor(255, 255, 255), new BaseColor(128, 128, 128), new BaseColor(0, 0, 0));
            }
        }
    }
    
    /**
     * Paints a bevel as eight filled quadrilaterals: an outer band and an inner band on each side,
     * each lw thick and mitred at 45 degrees, all inside the area. Only the top edge's thickness
     * is used, for all sides.
     */
    private void drawEmbossed(PdfContentByte canvas, XFARectangle borderArea, BaseColor color1, BaseColor color2, BaseColor color3, BaseColor color4)
    {
        float lw; // line width
        float width, height; // width and height of the area
        float llx, ury; // left, upper corner of the area
        // The top edge's thickness stands for every side. getBorderThicknesses likewise reports
        // four times the top thickness for these strokes.
        lw = borderEdges.get(TOP).getThickness();
        width = borderArea.getWidth();
        height = borderArea.getHeight();
        llx =borderArea.getLlx();
        ury = borderArea.getUry();
        if (canvas.isTagged())
            canvas.openMCBlock(this);
        canvas.saveState();
        // Nothing here is stroked, and a zero width keeps any stray stroke at the thinnest line
        // the device can draw.
        canvas.setLineWidth(0);

        canvas.setColorFill(color1);
            // Outer left band, running from the bottom-left corner up to the top-left corner, with
            // its inner corners pulled in by lw. For an area with llx 0, ury 100, width 50, height
            // 20 and lw 1, it spans x from 0 to 1 and y from 80 to 100.
            canvas.moveTo(llx, ury-height);
            canvas.lineTo(llx+lw, ury-height+lw);
            canvas.lineTo(llx+lw, ury-lw);
            canvas.lineTo(llx, ury);
            canvas.closePath();
        canvas.fill();

            // Outer top band, the trapezoid from (llx, ury) to (llx+width, ury) with its lower
            // side inset by lw at both ends.
            canvas.moveTo(llx+lw, ury-lw);
            canvas.lineTo(llx+width-lw, ury-lw);
            canvas.lineTo(llx+width, ury);
            canvas.lineTo(llx, ury);
            canvas.closePath();
        canvas.fill();
        
        // Inner left and top bands sit one lw further in, between lw and 2*lw from the outer edge.
        canvas.setColorFill(color2);
            canvas.moveTo(llx+lw, ury-height+lw);
            canvas.lineTo(llx+lw*2, ury-height+lw*2);
            canvas.lineTo(llx+lw*2, ury-lw*2);
            canvas.lineTo(llx+lw, ury-lw);
            canvas.closePath();
        canvas.fill();

            canvas.moveTo(llx+lw*2, ury-lw*2);
            canvas.lineTo(llx+lw, ury-lw);
            canvas.lineTo(llx+width-lw, ury-lw);
            canvas.lineTo(llx+width-lw*2, ury-lw*2);
            canvas.closePath();
        canvas.fill();
        
        // Inner right and bottom bands, mirrored from the inner left and top bands, between lw and
        // 2*lw inside the right and lower sides.
        canvas.setColorFill(color3);
            canvas.moveTo(llx+width-lw, ury-height+lw);
            canvas.lineTo(llx+width-lw, ury-lw);
            canvas.lineTo(llx+width-lw*2, ury-lw*2);
            canvas.lineTo(llx+width-lw*2, ury-height+lw*2);
            canvas.closePath();
        canvas.fill();

            canvas.moveTo(llx+lw, ury-height+lw);
            canvas.lineTo(llx+width-lw, ury-height+lw);
            canvas.lineTo(llx+width-lw*2, ury-height+lw*2);
            canvas.lineTo(llx+lw*2, ury-height+lw*2);
            canvas.closePath();
        canvas.fill();
        
        // Outer right and bottom bands, touching the area's right and lower edges.
        canvas.setColorFill(color4);
            canvas.moveTo(llx+width, ury-height);
            canvas.lineTo(llx+width-lw, ury-height+lw);
            canvas.lineTo(llx+width-lw, ury-lw);
            canvas.lineTo(llx+width, ury);
            canvas.closePath();
        canvas.fill();

            canvas.moveTo(llx+lw, ury-height+lw);
            canvas.lineTo(llx, ury-height);
            canvas.lineTo(llx+width, ury-height);
            canvas.lineTo(llx+width-lw, ury-height+lw);
            canvas.closePath();
        canvas.fill();
        
        // Restores the state saved above, so the fill colours and the zero line width do not leak
        // into later drawing.
        canvas.restoreState();
        if (canvas.isTagged())
            canvas.closeMCBlock(this);
    }

    /** draw one border Edge in PDF document */
    protected boolean drawEdge(FormattingElement fe, PdfContentByte canvas, boolean saveState)
    {
        // Draws only when presence is exactly "visible" and thickness is above 0.001pt. The
        // incoming flag is returned unchanged when nothing is drawn.
        if (((("visible".equals(fe.getPresence()))))&&(fe.getThickness().floatValue()>0.001))
        {
            // Opens the graphics state and marked-content block only for the first visible line in
            // a draw call. Later lines reuse them.
            if (!saveState){ 
                canvas.saveState();
                if (canvas.isTagged())
                    canvas.openMCBlock(this);
                saveState = true;
            }
            // Width, colour and dash are set for every edge, because each edge may have its own
            // style.
            canvas.setLineWidth(fe.getThickness().floatValue());
            canvas.setColorStroke(fe.getColor());
            setLineDash(canvas, fe);
            // have to care that if the border object is not proportional the coordinate can be
            // inverted, so we use max(X), min(X) to do it
            float x1 = Math.min(fe.getX1(), fe.getX2());
            float x2 = Math.max(fe.getX1(), fe.getX2());
            float y1 = Math.min(fe.getY1(), fe.getY2());
            float y2 = Math.max(fe.getY1(), fe.getY2());
            
            // After normalising, horizontal edges are stroked left to right and vertical ones
            // bottom to top, so any dash pattern always starts at the left or lower end.
            canvas.moveTo(x1, y1);
            canvas.lineTo(x2, y2);
            canvas.stroke();
        }
            return saveState;
    }
    
    
    /** draw comb elements lines in the field */
    protected boolean drawCombElementLines(FormattingElement bottom, FormattingElement vertical, PdfContentByte canvas, boolean saveState)
    {
        // Visibility and thickness of the dividers follow the bottom edge only.
        if (((("visible".equals(bottom.getPresence()))))&&(bottom.getThickness().floatValue()>0.001))
        {
            if (!saveState){ 
                canvas.saveState();
                if (canvas.isTagged())
                    canvas.openMCBlock(this);
                saveState = true;
            }
            canvas.setLineWidth(bottom.getThickness().floatValue());
            canvas.setColorStroke(bottom.getColor());
            
            // Dividers share the bottom edge's dash pattern, computed from its thickness.
            setLineDash(canvas, bottom);
            // have to care that if the border object is not proportional the coordinate can be
            // inverted, so we use max(X), min(X) to do it
            for(int i=1; i<combElementCellsNumber; i++){
                
                // Cell i's divider sits i/n of the way along the bottom edge. Dividers run from 1
                // to n-1, so n cells get n-1 lines. For a bottom edge from x 0 to 100 with 4
                // cells, they fall at 25, 50 and 75.
                float x1 = Math.min(bottom.getX1(), bottom.getX2())+
                        Math.abs(bottom.getX1()-bottom.getX2())*i/combElementCellsNumber;
                float x2 = x1;
                // Vertical extent comes from the right edge's points, which setBorderEdgePoints
                // may have stretched by half the top and bottom thickness or shortened by corner
                // radii.
                float y1 = Math.min(vertical.getY1(), vertical.getY2());
                float y2 = Math.max(vertical.getY1(), vertical.getY2());
                canvas.moveTo(x1, y1);
                canvas.lineTo(x2, y2);
                
            }
        
            // All dividers are collected in one path and stroked together.
            canvas.stroke();
        }
            return saveState;
    }    
    
    /** draw one corner in PDF document */
    protected boolean drawCorner(CornerFormattingElement fe, PdfContentByte canvas, boolean saveState)
    {
        // Same visibility rule as edges. Corner points are only set when the radius is non-zero.
        if (("visible".equals(fe.getPresence()))&&(fe.getThickness().floatValue()>0.001))
        {
            if (!saveState){ 
                canvas.saveState();
                if (canvas.isTagged())
                    canvas.openMCBlock(this);
                saveState = true;
            }
            // A round corner is drawn as a full circle clipped to one quadrant, so only the
            // quarter arc between the two edges remains.
            if ("round".equals(fe.getJoin())){
                canvas.setLineWidth(fe.getThickness().floatValue());
                canvas.setColorStroke(fe.getColor());
                setLineDash(canvas, fe);
                // The inner save and restore limit the clip to this arc. The line settings from
                // just above are still active for the inverted stubs after the restore.
                canvas.saveState();
                // The rectangle starts at the centre, and its signed width and height, twice the
                // point offsets, pick the quadrant. For a non-inverted top-left corner with r =
                // 10, x1-x2 = -10 and y1-y2 = 10, so the box spans 20 to the left and 20 up from
                // the centre, keeping the upper-left quarter.
                canvas.rectangle(fe.getCenterX(), fe.getCenterY(), (fe.getX1()-fe.getX2())*2f, (fe.getY1()-fe.getY2())*2f);
                canvas.clip();
                canvas.newPath();
                canvas.setLineWidth(fe.getThickness().floatValue());
                canvas.setColorStroke(fe.getColor());
                setLineDash(canvas, fe);
                canvas.circle(fe.getCenterX(), fe.getCenterY(), fe.getRadius());
                canvas.stroke();
                canvas.restoreState();
                // An inverted arc is centred on the area corner and ends at the edge lines' centre
                // lines. These two short strokes carry it out to the outer side of the adjacent
                // edges, using the half-thickness offsets stored in X2 and Y2.
                if (fe.isInverted())
                {
                    canvas.moveTo(fe.getX1(), fe.getCenterY());
                    canvas.lineTo(fe.getX1(), fe.getY2());
                    canvas.stroke();
                    
                    canvas.moveTo(fe.getCenterX(), fe.getY1());
                    canvas.lineTo(fe.getX2(), fe.getY1());
                    canvas.stroke();
                }
            }
            else
            {
                // Square corners are an L from (x1, y2) through (x1, y1) to (x2, y1). Non-inverted
                // points trace the outer corner; inverted points trace a notch that turns around
                // the inner point.
                canvas.setLineWidth(fe.getThickness().floatValue());
                canvas.setColorStroke(fe.getColor());
                setLineDash(canvas, fe);
                canvas.moveTo(fe.getX1(), fe.getY2());
                canvas.lineTo(fe.getX1(), fe.getY1());
                canvas.lineTo(fe.getX2(), fe.getY1());
                canvas.stroke();
            }
        }
            return saveState;
    }
    
    

    
    /** simple  get's and is's methods */

    @Override
    public boolean isEmpty(){
        //check fill first
        if (fill)
            return false;
        //check edges border
        if (borderEdges != null) 
        {
            // With other styles, any visible edge thicker than 0.001pt makes the border non-empty.
            // With only bevel strokes, draw looks only at the top edge's presence, and this check
            // matches that.
            if (hasOtherStyle) {
                for(FormattingElement fe : borderEdges)
                    if (((("visible".equals(fe.getPresence()))))&&(fe.getThickness().floatValue()>0.001))
                        return false;
            }
            else
                if (!"hidden".equals(borderEdges.get(TOP).getPresence()))
                    return false;
        }
        //check border corners
        if (borderCorners!=null)
            for(CornerFormattingElement fe : borderCorners)
                if ((("visible".equals(fe.getPresence())))&&(fe.getThickness().floatValue()>0.001)&&(fe.getRadius().floatValue()!=0))
                    return false;
        
        // Reached only with no fill, no drawable edges and no visible corner with both thickness
        // and a non-zero radius.
        return true;
    }

    /**
     * Returns the space taken on each side, indexed by TOP, RIGHT, BOTTOM and LEFT, or null when
     * there are not exactly four edges. A 0.5pt solid edge reports 1.0, and a 0.5pt bevel reports
     * 2.0 on every side.
     */
    public float[] getBorderThicknesses() {
        float result[] = null;
        if ((borderEdges==null)||(borderEdges.size()!=4))
            return result;
        
        result = new float[4];
        result[RIGHT]=0;
        result[BOTTOM]=0;
        result[TOP]=0;
        result[LEFT]=0;
        
        FormattingElement topEdge = borderEdges.get(TOP);
        // Only the top edge's stroke decides whether the bevel factor applies. This matches
        // drawEmbossed, which also uses only the top edge.
        if ("lowered".equals(topEdge.getStroke()) || "etched".equals(topEdge.getStroke()) || "raised".equals(topEdge.getStroke()) || "embossed".equals(topEdge.getStroke()))
        {
            float f = topEdge.getThickness()*4;
            result[LEFT]=f;
            result[BOTTOM]=f;
            result[TOP]=f;
            result[RIGHT]=f;
        }
        else
        {
            // i follows list order, which matches the TOP, RIGHT, BOTTOM, LEFT constants. Hidden
            // edges contribute nothing.
            int i=0;
            for (FormattingElement edge : borderEdges)
            {
                if ("visible".equals(edge.getPresence()))
                    result[i]=edge.getThickness()*2;
                else
                    result[i]=0;
                i++;
            }
        }
        
        return result;
    }

    /**
     * calculateStyle clears all four flags when any other style appears, so this is true only for
     * borders drawn by drawEmbossed.
     */
    public boolean hasEmbossedStyle(){
        return (hasEmbossedStyle)||(hasEtchedStyle)||(hasLoweredStyle)||(hasRaisedStyle);
    }

    /** update line and corner coordinate points according to rectangle values */
    protected void updateBorderLinesPoints(XFARectangle rec)
    {
        // Null width or height count as zero, which collapses the rectangle to a line or a point
        // instead of failing.
        float llx = rec.getLlx();  //left
        Float height = rec.getHeight();  
        // The area is anchored at its top-left corner. With llx 10, ury 200, width 100 and height
        // 50, the box becomes llx 10, lly 150, urx 110, ury 200.
        float lly = rec.getUry()-(height!=null ? height : 0);  //bottom
        Float width = rec.getWidth();
        float urx = rec.getLlx()+(width!=null ? width : 0); //right
        float ury = rec.getUry(); //top
        
        setBorderEdgePoints(llx, lly, urx, ury);
        setBorderCornerPoints(llx, lly, urx, ury);
    }
    
    /** calculate additional points in coordinate system of users space for the border lines */
    protected void setBorderEdgePoints(float llx, float lly, float urx, float ury){
        // Edges exist whenever the border was visible, so the early return here covers hidden or
        // null borders.
        if (borderEdges == null) 
            return;
        
        // Without corners every radius stays zero, so each edge end gets the square-corner
        // extension below.
        Float topLeftCornerRadius=0f;
        Float topRightCornerRadius=0f;
        Float bottomRightCornerRadius=0f;
        Float bottomLeftCornerRadius=0f;
        
        if (borderCorners!=null)
        {
            topLeftCornerRadius = borderCorners.get(TOP_LEFT).getRadius();
            topRightCornerRadius = borderCorners.get(TOP_RIGHT).getRadius();
            bottomRightCornerRadius = borderCorners.get(BOTTOM_RIGHT).getRadius();
            bottomLeftCornerRadius = borderCorners.get(BOTTOM_LEFT).getRadius();
        }
        
        
        
        //set initial rectangles
        borderEdges.get(TOP).setRectanglePoints(llx, ury, urx, ury);
        // Edges run clockwise: top left to right, right top to bottom, bottom right to left, left
        // bottom to top. So TOP's X1 is its left end, LEFT's Y2 is its top end, and so on for the
        // adjustments below.
        borderEdges.get(RIGHT).setRectanglePoints(urx, ury, urx, lly);
        borderEdges.get(BOTTOM).setRectanglePoints(urx, lly, llx, lly);
        borderEdges.get(LEFT).setRectanglePoints(llx, lly, llx, ury);
        
        //correct points to corners
        if (topLeftCornerRadius!=0){
            // A rounded top-left corner shortens both adjacent edges by the radius, leaving the
            // gap for the arc. With r = 5, the top edge starts at llx+5 and the left edge stops at
            // ury-5.
            borderEdges.get(TOP).setX1(borderEdges.get(TOP).getX1()+topLeftCornerRadius);
            borderEdges.get(LEFT).setY2(borderEdges.get(LEFT).getY2()-topLeftCornerRadius);
        }
        else
        {
            // A square corner extends each edge outward by half the other edge's thickness, so the
            // two strokes fully overlap at the corner. A 2pt left edge moves the top edge's start
            // from llx to llx-1.
            borderEdges.get(TOP).setX1(borderEdges.get(TOP).getX1()-borderEdges.get(LEFT).getThickness()/2);
            borderEdges.get(LEFT).setY2(borderEdges.get(LEFT).getY2()+borderEdges.get(TOP).getThickness()/2);
        }
        // Top-right corner: the top edge's right end and the right edge's upper end are adjusted
        // the same way.
        if (topRightCornerRadius!=0){
            borderEdges.get(TOP).setX2(borderEdges.get(TOP).getX2()-topRightCornerRadius);
            borderEdges.get(RIGHT).setY1(borderEdges.get(RIGHT).getY1()-topRightCornerRadius);
        }
        else{
            borderEdges.get(TOP).setX2(borderEdges.get(TOP).getX2()+borderEdges.get(RIGHT).getThickness()/2);
            borderEdges.get(RIGHT).setY1(borderEdges.get(RIGHT).getY1()+borderEdges.get(TOP).getThickness()/2);
        }
        // Bottom-right corner: the bottom edge's start (X1, right end) and the right edge's lower
        // end (Y2).
        if (bottomRightCornerRadius!=0){
            borderEdges.get(BOTTOM).setX1(borderEdges.get(BOTTOM).getX1()-bottomRightCornerRadius);
            borderEdges.get(RIGHT).setY2(borderEdges.get(RIGHT).getY2()+bottomRightCornerRadius);
        }
        else{
            borderEdges.get(BOTTOM).setX1(borderEdges.get(BOTTOM).getX1()+borderEdges.get(RIGHT).getThickness()/2);
            borderEdges.get(RIGHT).setY2(borderEdges.get(RIGHT).getY2()-borderEdges.get(BOTTOM).getThickness()/2);
        }
        // Bottom-left corner: the bottom edge's left end (X2) and the left edge's lower end (Y1).
        if (bottomLeftCornerRadius!=0){
            borderEdges.get(BOTTOM).setX2(borderEdges.get(BOTTOM).getX2()+bottomLeftCornerRadius);
            borderEdges.get(LEFT).setY1(borderEdges.get(LEFT).getY1()+bottomLeftCornerRadius);
        }
        else{
            borderEdges.get(BOTTOM).setX2(borderEdges.get(BOTTOM).getX2()-borderEdges.get(LEFT).getThickness()/2);
            borderEdges.get(LEFT).setY1(borderEdges.get(LEFT).getY1()-borderEdges.get(BOTTOM).getThickness()/2);
        }
    }
    
    /** calculate additional points in coordinate system of users space for the border corners */
    protected void setBorderCornerPoints(float llx, float lly, float urx, float ury){
        
        // Corners are null when none were given or when ignoreCorners dropped them.
        if (borderCorners == null) 
            return;

        // Edge thicknesses only matter for inverted corners, whose outer points reach half an edge
        // thickness beyond the area.
        Float topEdgeThickness=0f;
        Float rightEdgeThickness=0f;
        Float bottomEdgeThickness=0f;
        Float leftEdgeThickness=0f;
        
        if (borderEdges!=null)
        {
            topEdgeThickness = borderEdges.get(TOP).getThickness();
            rightEdgeThickness = borderEdges.get(RIGHT).getThickness();
            bottomEdgeThickness = borderEdges.get(BOTTOM).getThickness();
            leftEdgeThickness = borderEdges.get(LEFT).getThickness();
        }
        
        Float topLeftRadius = borderCorners.get(TOP_LEFT).getRadius(); 
        // Corners with a zero radius get no points here. Non-inverted corners run from the area
        // corner to a centre r inside it. Inverted ones run from the inner point (llx+r, ury-r) to
        // just outside the adjacent edges and are centred on the area corner. For example, with r
        // = 4 and 2pt edges, the inverted top-left corner gets points (llx+4, ury-4) and (llx-1,
        // ury+1).
        if (topLeftRadius != 0){
            if (!borderCorners.get(TOP_LEFT).isInverted()){
                borderCorners.get(TOP_LEFT).setRectanglePoints(llx, ury, llx+topLeftRadius, ury-topLeftRadius);
                borderCorners.get(TOP_LEFT).setCenter(llx+topLeftRadius, ury-topLeftRadius);
            }
            else{
                borderCorners.get(TOP_LEFT).setRectanglePoints(llx+topLeftRadius, ury-topLeftRadius, llx-leftEdgeThickness/2, ury+topEdgeThickness/2);
                borderCorners.get(TOP_LEFT).setCenter(llx, ury);
            }
        }
        Float topRightRadius = borderCorners.get(TOP_RIGHT).getRadius();
        // Top-right mirrors top-left horizontally: x offsets subtract the radius, and the inverted
        // outer point lies right of urx.
        if (topRightRadius != 0){
            if (!borderCorners.get(TOP_RIGHT).isInverted()){
                borderCorners.get(TOP_RIGHT).setRectanglePoints(urx, ury, urx-topRightRadius, ury-topRightRadius);
                borderCorners.get(TOP_RIGHT).setCenter(urx-topRightRadius, ury-topRightRadius);
            }
            else{
                borderCorners.get(TOP_RIGHT).setRectanglePoints(urx-topRightRadius, ury-topRightRadius, urx+rightEdgeThickness/2, ury+topEdgeThickness/2);
                borderCorners.get(TOP_RIGHT).setCenter(urx, ury);
            }
        }
        Float bottomRightRadius = borderCorners.get(BOTTOM_RIGHT).getRadius();
        // Bottom-right mirrors top-right vertically, with the inverted outer point below lly.
        if (bottomRightRadius != 0){
            if (!borderCorners.get(BOTTOM_RIGHT).isInverted()){
                borderCorners.get(BOTTOM_RIGHT).setRectanglePoints(urx, lly, urx-bottomRightRadius, lly+bottomRightRadius);
                borderCorners.get(BOTTOM_RIGHT).setCenter(urx-bottomRightRadius, lly+bottomRightRadius);
            }
            else{
                borderCorners.get(BOTTOM_RIGHT).setRectanglePoints(urx-bottomRightRadius, lly+bottomRightRadius, urx+rightEdgeThickness/2, lly-bottomEdgeThickness/2);
                borderCorners.get(BOTTOM_RIGHT).setCenter(urx, lly);
            }
        }
        Float bottomLeftRadius = borderCorners.get(BOTTOM_LEFT).getRadius();
        // Bottom-left mirrors bottom-right horizontally, with the inverted outer point left of llx
        // and below lly.
        if (bottomLeftRadius != 0){
            if (!borderCorners.get(BOTTOM_LEFT).isInverted()){
                borderCorners.get(BOTTOM_LEFT).setRectanglePoints(llx, lly, llx+bottomLeftRadius, lly+bottomLeftRadius);
                borderCorners.get(BOTTOM_LEFT).setCenter(llx+bottomLeftRadius, lly+bottomLeftRadius);
            }
            else{
                borderCorners.get(BOTTOM_LEFT).setRectanglePoints(llx+bottomLeftRadius, lly+bottomLeftRadius, llx-leftEdgeThickness/2, lly-bottomEdgeThickness/2);
                borderCorners.get(BOTTOM_LEFT).setCenter(llx, lly);
            }
        }
    }
    
    
    
    /****  Private methods ****/
    
    /** Auxiliary method - parse Border tag and add its attributes and lines  information to the Drawer object */
    private void addBorderLines(FormNode border){
        // With a null node, or a presence other than visible, both lists stay null and fill stays
        // false. draw then paints nothing, and calculateStyle returns at once.
        if (border != null){
            //store attribute presence
            String borderPesenceValue = XFAUtil.getAttributeValue("presence", border.retrieveAttributes());
            // An absent presence attribute is treated as visible.
            if ((borderPesenceValue==null)||("visible".equals(borderPesenceValue)))
            {
                //take fill
                FormNode fill = border.retrieveChild("fill");
                //and read color value if fill is not null
                if (fill!=null){
                    //store presence for fill
                    String fillPesenceValue = XFAUtil.getAttributeValue("presence", fill.retrieveAttributes());
                    // Unlike the static isEmpty, a fill child with a non-visible presence does not
                    // switch on the fill.
                    if ((fillPesenceValue==null)||("visible".equals(fillPesenceValue))){
                        this.fill = true;
                        //in this case we can take color
                        FormNode color = fill.retrieveChild("color");
                        if (color != null){
                            Map<String, String> colorAttributes = color.retrieveAttributes();
                            if (colorAttributes!=null){
                                String colorValue = colorAttributes.get("value");
                                // An empty colour value keeps the default white fill.
                                if ((colorValue != null) && (colorValue.length()>0)){
                                    fillColor = XFAUtil.parseXfaColor(colorValue);
                                }
                            }
                        }
                    }
                }
                //read border edges
                List<FormNode> edgeTags = border.retrieveChildren("edge");
                //read border corners
                List<FormNode> cornerTags = border.retrieveChildren("corner");
                
                //frame can have from 1 to 4 edge tags and from 1 to 4 corner tags
                //if frame have 1, 2 or 3 tags for one structure (edges or corners) 
                //tags have to be doubled to construct 4 edges and 4 corners
                //and fill all the edge object with the attributes values
                
                
                
                //edges have first priority
                if ((edgeTags != null) && (edgeTags.size()>0)){
                    // Missing edges are filled in by repetition: one tag becomes [a,a,a,a]; two
                    // become [a,b,a,b], so top and bottom share one and left and right the other;
                    // three become [a,b,c,b], so left copies right.
                    if (edgeTags.size()==1){
                        edgeTags.add(edgeTags.get(0));
                        edgeTags.add(edgeTags.get(0));
                        edgeTags.add(edgeTags.get(0));
                    } else
                        if (edgeTags.size()==2){
                            edgeTags.add(edgeTags.get(0));
                            edgeTags.add(edgeTags.get(1));
                        } else
                            if (edgeTags.size() == 3){
                                edgeTags.add(edgeTags.get(1));
                            }
                    
                    //Process edges first
                    int size= edgeTags.size();
                    // Attribute arrays follow the padded tag list. Tags beyond the fourth are read
                    // but never applied, because only four edges exist.
                    String[] presenceValues = new String[size];
                    String[] thicknessValues = new String[size];
                    String[] strokeValues = new String[size];
                    BaseColor[] colors = new BaseColor[size];

                    for(int i=0; i<size; i++){
                        Map<String, String> attributes = edgeTags.get(i).retrieveAttributes();
                        if (attributes != null){
                            presenceValues[i] = attributes.get("presence");
                            thicknessValues[i] = attributes.get("thickness");
                            strokeValues[i] = attributes.get("stroke");
                        }
                        FormNode colorTag = edgeTags.get(i).retrieveChild("color");
                        if (colorTag != null){
                            Map<String, String> colorAttributes = colorTag.retrieveAttributes();
                            if (colorAttributes!=null){
                                String colorValue = colorAttributes.get("value");
                                if ((colorValue != null) && (colorValue.length()>0)){
                                    colors[i] = XFAUtil.parseXfaColor(colorValue);
                                }
                            }
                        }
                        
                    }

                    //and now take formatting elements of the object and set all attributes
                    initBorderEdges(false);
                    // Fresh default edges are created, then each attribute overrides a default
                    // only when the tag actually has it.
                    int i=0;
                    for(FormattingElement borderEdge : borderEdges){
                        String presenceValue = presenceValues[i];
                        if (presenceValue != null)
                            borderEdge.setPresence(presenceValue);

                        String thicknessValue = thicknessValues[i];
                        if (thicknessValue != null){
                            // Thickness text is converted to points, so "1mm" becomes about 2.83.
                            borderEdge.setThickness(CssUtils.getInstance().parsePxInCmMmPcToPt(thicknessValue, "pt"));
                        }

                        String strokeValue = strokeValues[i];
                        if (strokeValue != null)
                            borderEdge.setStroke(strokeValue);
                        
                        BaseColor colorValue = colors[i];
                        if (colorValue != null)
                            borderEdge.setColor(colorValue);

                        
                        
                        // Wraps the index back to zero once past the last tag.
                        i=(i+1==size ? 0 : i+1);
                    }
                }
                // if edges are not defined all the object doesn't need to be drawn
                else 
                    if ((cornerTags == null)||(cornerTags.size()==0))
                        initBorderEdges(false); // init default formatting elements to keep the information about object
                    else 
                        initBorderEdges(true); // we need to store corners thickness, color, presence and stroke into the object and set thickness of the lines to zero for not to draw them


                //process corners
                if ((cornerTags != null) && (cornerTags.size()>0)){
                    // Corners are padded the same way as edges. When no edge tags exist, the edges
                    // were created with zero thickness, so only the corners here can produce
                    // visible lines.
                    if (cornerTags.size()==1){
                        cornerTags.add(cornerTags.get(0));
                        cornerTags.add(cornerTags.get(0));
                        cornerTags.add(cornerTags.get(0));
                    } else
                        if (cornerTags.size()==2){
                            cornerTags.add(cornerTags.get(0));
                            cornerTags.add(cornerTags.get(1));
                        } else
                            if (cornerTags.size() == 3){
                                cornerTags.add(cornerTags.get(1));
                            }
                    
                    //Process corners
                    int size= cornerTags.size();
                    // Corners carry three attributes that edges do not: radius, join and inverted.
                    String[] presenceValues = new String[size];
                    String[] thicknessValues = new String[size];
                    String[] strokeValues = new String[size];
                    BaseColor[] colors = new BaseColor[size];
                    String[] radiusValues = new String[size];
                    String[] joinValues = new String[size];
                    String[] invertedValues = new String[size];

                    for(int i=0; i<size; i++){
                        Map<String, String> attributes = cornerTags.get(i).retrieveAttributes();
                        if (attributes != null){
                            presenceValues[i] = attributes.get("presence");
                            thicknessValues[i] = attributes.get("thickness");
                            strokeValues[i] = attributes.get("stroke");
                            radiusValues[i] = attributes.get("radius");
                            joinValues[i] = attributes.get("join");
                            invertedValues[i] = attributes.get("inverted");
                        }
                        FormNode colorTag = cornerTags.get(i).retrieveChild("color");
                        if (colorTag != null){
                            Map<String, String> colorAttributes = colorTag.retrieveAttributes();
                            if (colorAttributes!=null){
                                String colorValue = colorAttributes.get("value");
                                if ((colorValue != null) && (colorValue.length()>0)){
                                    colors[i] = XFAUtil.parseXfaColor(colorValue);
                                }
                            }
                        }
                        
                    }

                    //and now take formatting elements of the object and set all attributes
                    borderCorners = new ArrayList<CornerFormattingElement>();
                    // initBorderCorners builds a fresh list of four defaults, replacing the one
                    // created just before.
                    initBorderCorners();
                    int i=0;
                    for(CornerFormattingElement borderCorner : borderCorners){
                        String presenceValue = presenceValues[i];
                        if (presenceValue != null)
                            borderCorner.setPresence(presenceValue);

                        String thicknessValue = thicknessValues[i];
                        if (thicknessValue != null){
                            borderCorner.setThickness(CssUtils.getInstance().parsePxInCmMmPcToPt(thicknessValue, "pt"));
                        }

                        String strokeValue = strokeValues[i];
                        if (strokeValue != null)
                            borderCorner.setStroke(strokeValue);

                        String radiusValue = radiusValues[i];
                        if (radiusValue != null)
                            borderCorner.setRadius(CssUtils.getInstance().parsePxInCmMmPcToPt(radiusValue, "pt"));

                        String invertedValue = invertedValues[i];
                        if (invertedValue != null)
                            borderCorner.setInverted(invertedValue);

                        String joinValue = joinValues[i];
                        if (joinValue != null)
                            borderCorner.setJoin(joinValue);
                        
                        BaseColor colorValue = colors[i];
                        if (colorValue != null)
                            borderCorner.setColor(colorValue);

                        
                        
                        i=(i+1==size ? 0 : i+1);
                    }
                }
                // Runs after both lists are complete. Redundant corners are dropped, so draw and
                // setBorderCornerPoints treat the border as having square edges only.
                if (ignoreCorners())
                    borderCorners = null;
            }    
        }
    }
    
    /** auxiliary method, that helps to observe cases, where the corners should be ignored */
    private boolean ignoreCorners(){
        // Without corners there is nothing to drop.
        if (borderCorners == null)
            return false;
        
        // Corners are redundant only when all four edges share stroke, colour, presence and
        // thickness (within 0.0005pt), and every corner has neither round join nor inverted "1"
        // and matches those same values. The extended square edges then already cover the corners.
        float thicknessValue = borderEdges.get(0).getThickness();
        String strokeValue = borderEdges.get(0).getStroke();
        BaseColor colorValue = borderEdges.get(0).getColor();
        String presenceValue = borderEdges.get(0).getPresence();

        for(int i=1; i<borderEdges.size(); i++){
            if (!strokeValue.equals(borderEdges.get(i).getStroke()))
                return false;
            if (!colorValue.equals(borderEdges.get(i).getColor()))
                return false;
            if (!presenceValue.equals(borderEdges.get(i).getPresence()))
                return false;
            if (Math.abs(thicknessValue-borderEdges.get(i).getThickness().floatValue())>=0.0005)
                return false;
        }
        
        // Corner presences are compared with corner 0, while stroke, colour and thickness are
        // compared with the edge values.
        presenceValue = borderCorners.get(0).getPresence();
        for(int i=0; i<borderCorners.size(); i++){
            if ("1".equals(borderCorners.get(i).getInverted()))
                return false;
            if ("round".equals(borderCorners.get(i).getJoin()))
                return false;
            if (!strokeValue.equals(borderCorners.get(i).getStroke()))
                return false;
            if (!colorValue.equals(borderCorners.get(i).getColor()))
                return false;
            if (!presenceValue.equals(borderCorners.get(i).getPresence()))
                return false;
            if (Math.abs(thicknessValue-borderCorners.get(i).getThickness().floatValue())>=0.0005)
                return false;
        }

        return true;
    }

    
    /** Auxiliary method that initialises the four border edges, optionally with zero thickness */
    protected  void initBorderEdges(boolean empty){
        // Always rebuilds the list with four new elements in TOP, RIGHT, BOTTOM, LEFT order,
        // dropping any earlier edges.
        borderEdges = new ArrayList<FormattingElement>();
        FormattingElement topLine = new FormattingElement();
        borderEdges.add(topLine);
        
        FormattingElement rightLine = new FormattingElement();
        borderEdges.add(rightLine);
        
        FormattingElement bottomLine = new FormattingElement();
        borderEdges.add(bottomLine);
        
        FormattingElement leftLine = new FormattingElement();
        borderEdges.add(leftLine);
        
        // Zero thickness keeps the edges in the structure for geometry and style checks, while
        // drawEdge's 0.001pt test never strokes them.
        if (empty)
        {
            for(FormattingElement fe : borderEdges){
                fe.setThickness(0f);
            }
        }
    }

    /** Auxiliary method for init of simple straight corners */
    protected void initBorderCorners()
    {
        // Four default corners in TOP_LEFT, TOP_RIGHT, BOTTOM_RIGHT, BOTTOM_LEFT order, matching
        // the corner constants.
        borderCorners = new ArrayList<CornerFormattingElement>();
        CornerFormattingElement leftTopCorner = new CornerFormattingElement();
        borderCorners.add(leftTopCorner);
        CornerFormattingElement rightTopCorner = new CornerFormattingElement();
        borderCorners.add(rightTopCorner);
        CornerFormattingElement rightBottomCorner = new CornerFormattingElement();
        borderCorners.add(rightBottomCorner);
        CornerFormattingElement leftBottomCorner = new CornerFormattingElement();
        borderCorners.add(leftBottomCorner);
    }

    /** check if embossed border have to be drawn according to their stroke styles */
    protected void calculateStyle(){
        // Runs once, from the constructor, after parsing.
        if (borderEdges == null) 
            return;
        // Each edge sets one flag. Any stroke other than the four bevel names, including null,
        // marks the border as needing per-line drawing.
        for(FormattingElement fe : borderEdges){
            if ("lowered".equals(fe.getStroke()))
                hasLoweredStyle = true;
            else 
                if ("embossed".equals(fe.getStroke()))
                    hasEmbossedStyle = true;
                else
                    if ("etched".equals(fe.getStroke()))
                        hasEtchedStyle = true;
                    else
                        if ("raised".equals(fe.getStroke()))
                            hasRaisedStyle = true;
                        else
                            //if that is other style the border can't be embossed
                            hasOtherStyle = true;
        }
        if (borderCorners != null) 
        {
            // Corners follow the same classification, but a non-bevel corner only counts as
            // another style when its radius is positive, so zero-radius square corners do not stop
            // a bevel.
            for(CornerFormattingElement fe : borderCorners){
                if ("lowered".equals(fe.getStroke()))
                    hasLoweredStyle = true;
                else 
                    if ("embossed".equals(fe.getStroke()))
                        hasEmbossedStyle = true;
                    else
                        if ("etched".equals(fe.getStroke()))
                            hasEtchedStyle = true;
                        else
                            if ("raised".equals(fe.getStroke()))
                                hasRaisedStyle = true;
                            else
                                //if that is other style the border can't be embossed
                                if (fe.getRadius() > 0 )
                                    hasOtherStyle = true;
            }
        }
        
        // In a mixed border the bevel strokes cannot be drawn as bevels, so they become solid
        // lines and all bevel flags are cleared. For example, a top edge "embossed" and a right
        // edge "solid" end up as four solid lines drawn by drawEdge.
        if (hasOtherStyle)
        {
            hasLoweredStyle = false;
            hasEmbossedStyle = false;
            hasEtchedStyle = false;
            hasRaisedStyle = false;

            // Bevel strokes are rewritten to "solid" on edges and, below, on corners, so
            // setLineDash sets a solid line for them instead of keeping an earlier pattern.
            for(FormattingElement fe : borderEdges){
                if ("lowered".equals(fe.getStroke()) || "embossed".equals(fe.getStroke()) || "etched".equals(fe.getStroke()) || "raised".equals(fe.getStroke()))
                    fe.setStroke("solid");
            }
            if (borderCorners != null) 
                for(FormattingElement fe : borderCorners){
                    if ("lowered".equals(fe.getStroke()) || "embossed".equals(fe.getStroke()) || "etched".equals(fe.getStroke()) || "raised".equals(fe.getStroke()))
                        fe.setStroke("solid");
                }
        }
    }
    
    /** Auxiliary method for inner parametrisation of the LineDash equal FormElement parameters */
    protected void setLineDash(PdfContentByte canvas, FormattingElement fe){
        // Dash lengths scale with line thickness. At 2pt, dotted is 2 on and 4 off, dashed is 10
        // on and 2 off, dashDot is 6, 4, 2, 4, and dashDotDot is 6, 4, 2, 4, 2, 4. Any other
        // stroke value leaves the current dash setting unchanged.
        if ((fe.getStroke()==null)||("solid".equals(fe.getStroke())))
            canvas.setLineDash(0);
        else 
            if ("dotted".equals(fe.getStroke()))
                canvas.setLineDash(fe.getThickness().floatValue(), fe.getThickness().floatValue()*2, 0);
            else
                if ("dashed".equals(fe.getStroke()))
                    canvas.setLineDash(fe.getThickness().floatValue()*5, fe.getThickness().floatValue()*1, 0);
                else
                    if ("dashDot".equals(fe.getStroke()))
                    {
                        float []arr=new float[4];
                        arr[0]=3*fe.getThickness();
                        arr[1]=2*fe.getThickness();
                        arr[2]=1*fe.getThickness();
                        arr[3]=2*fe.getThickness();
                        canvas.setLineDash(arr, 0);
                    }
                    else
                        if ("dashDotDot".equals(fe.getStroke()))
                        {
                            float []arr=new float[6];
                            arr[0]=3*fe.getThickness();
                            arr[1]=2*fe.getThickness();
                            arr[2]=1*fe.getThickness();
                            arr[3]=2*fe.getThickness();
                            arr[4]=1*fe.getThickness();
                            arr[5]=2*fe.getThickness();
                            canvas.setLineDash(arr, 0);
                        }
    }    
    
    
    /**
     * Set only by setCombElementBorder. While it is false, draw never reads the cell count.
     */
    protected boolean isCombElementBorder;
    /**
     * Stays null until setCombElementBorder runs. drawCombElementLines unboxes it, so it relies on
     * that call having happened first.
     */
    protected Integer combElementCellsNumber;
    
    /**
     * After this call, each draw also strokes n-1 evenly spaced vertical dividers for n cells, as
     * long as the bottom edge is visible.
     */
    public void setCombElementBorder(int combElementCellsNumber) {
        this.isCombElementBorder = true;
        this.combElementCellsNumber = combElementCellsNumber;
    }
    
    
}
