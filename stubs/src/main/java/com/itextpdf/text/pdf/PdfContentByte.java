/*
 * Stand-in for the outside API (PdfContentByte), not the original library: holds an OpenPDF
 * com.lowagie.text.pdf.PdfContentByte and hands the drawing on to it. Tagging is done here: openMCBlock and
 * closeMCBlock build the structure tree with OpenPDF's PdfStructureElement and marked-content sequences
 * (artifacts as /Artifact sequences); form XObjects from a stream are placed here too.
 */
package com.itextpdf.text.pdf;

import com.itextpdf.awt.geom.AffineTransform;
import com.itextpdf.text.AccessibleElementId;
import com.itextpdf.text.BaseColor;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Image;
import com.itextpdf.text.pdf.interfaces.IAccessibleElement;
import com.lowagie.text.pdf.PdfStructureElement;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PdfContentByte {
    public static final int LINE_CAP_BUTT = com.lowagie.text.pdf.PdfContentByte.LINE_CAP_BUTT;
    public static final int LINE_CAP_ROUND = com.lowagie.text.pdf.PdfContentByte.LINE_CAP_ROUND;
    public static final int LINE_CAP_PROJECTIVE_SQUARE = com.lowagie.text.pdf.PdfContentByte.LINE_CAP_PROJECTING_SQUARE;

    private static final com.lowagie.text.pdf.PdfName ARTIFACT = new com.lowagie.text.pdf.PdfName("Artifact");

    protected final PdfWriter writer;
    protected final com.lowagie.text.pdf.PdfContentByte cb;

    // The marked-content blocks open on this canvas, innermost last.
    private final List<Block> blocks = new ArrayList<>();

    /** A canvas of the writer whose content is not on any page until added to one (see add). */
    public PdfContentByte(PdfWriter writer) {
        this(writer, new com.lowagie.text.pdf.PdfContentByte(writer.unwrap()));
    }

    PdfContentByte(PdfWriter writer, com.lowagie.text.pdf.PdfContentByte cb) {
        this.writer = writer;
        this.cb = cb;
    }

    /**
     * The OpenPDF canvas behind this one, for drawing done directly with OpenPDF (text). A tagged block
     * interrupted by an inner one is resumed first, so that drawing belongs to it.
     */
    public com.lowagie.text.pdf.PdfContentByte unwrap() {
        return paint();
    }

    public PdfWriter getPdfWriter() {
        return writer;
    }

    /**
     * A new empty canvas of the same writer (and, on a template, of the same resources); its content
     * goes where it is added with add(PdfContentByte). The flag (inherit the graphic state) needs no
     * work: the duplicate emits nothing until drawn on.
     */
    public PdfContentByte getDuplicate(boolean inheritGraphicState) {
        return new PdfContentByte(writer, cb.getDuplicate());
    }

    /** Appends the content of another canvas of the same writer (e.g. a duplicate) to this one. */
    public void add(PdfContentByte other) {
        cb.add(other.cb);
    }

    public void saveState() {
        cb.saveState();
    }

    public void restoreState() {
        cb.restoreState();
    }

    public void transform(AffineTransform transform) {
        cb.transform(transform.unwrap());
    }

    public void setLineWidth(float width) {
        cb.setLineWidth(width);
    }

    public void setLineCap(int style) {
        cb.setLineCap(style);
    }

    /** A solid line (empty dash array) with the phase given. */
    public void setLineDash(float phase) {
        cb.setLineDash(phase);
    }

    public void setLineDash(float unitsOn, float unitsOff, float phase) {
        cb.setLineDash(unitsOn, unitsOff, phase);
    }

    public void setLineDash(float[] array, float phase) {
        cb.setLineDash(array, phase);
    }

    public void setColorStroke(BaseColor color) {
        cb.setColorStroke(color.unwrap());
    }

    public void setColorFill(BaseColor color) {
        cb.setColorFill(color.unwrap());
    }

    public void moveTo(float x, float y) {
        paint().moveTo(x, y);
    }

    public void lineTo(float x, float y) {
        paint().lineTo(x, y);
    }

    public void curveTo(float x1, float y1, float x2, float y2, float x3, float y3) {
        paint().curveTo(x1, y1, x2, y2, x3, y3);
    }

    public void rectangle(float x, float y, float width, float height) {
        paint().rectangle(x, y, width, height);
    }

    public void circle(float x, float y, float r) {
        paint().circle(x, y, r);
    }

    /** Bezier arcs of the ellipse in the box (x1,y1)-(x2,y2), from startAng over extent degrees. */
    public void arc(float x1, float y1, float x2, float y2, float startAng, float extent) {
        paint().arc(x1, y1, x2, y2, startAng, extent);
    }

    public void closePath() {
        cb.closePath();
    }

    public void newPath() {
        cb.newPath();
    }

    public void stroke() {
        cb.stroke();
    }

    public void fill() {
        cb.fill();
    }

    public void clip() {
        cb.clip();
    }

    public void eoClip() {
        cb.eoClip();
    }

    /** Draws the image at its absolute position and scaled size. */
    public void addImage(Image image) throws DocumentException {
        try {
            paint().addImage(image.unwrap());
        } catch (com.lowagie.text.DocumentException e) {
            throw new DocumentException(e);
        }
    }

    public PdfTemplate createTemplate(float width, float height) {
        return new PdfTemplate(writer, cb.createTemplate(width, height));
    }

    public void addTemplate(PdfTemplate template, float a, float b, float c, float d, float e, float f) {
        paint().addTemplate(template.unwrap(), a, b, c, d, e, f);
    }

    /** Draws the template at (x, y); its content is not tagged (tagContent is not used). */
    public void addTemplate(PdfTemplate template, float x, float y, boolean tagContent) {
        paint().addTemplate(template.unwrap(), x, y);
    }

    /**
     * Writes the stream (a form XObject dictionary with its content) to the file, names it in the
     * resources and draws it with the matrix [a b c d e f].
     */
    public void addFormXObj(PdfStream formXObj, PdfName name, float a, float b, float c, float d, float e, float f)
            throws IOException {
        com.lowagie.text.pdf.PdfIndirectReference ref =
                writer.unwrap().addToBody(formXObj.unwrap()).getIndirectReference();
        // OpenPDF registers an XObject reference in the resources and draws it only through this
        // package-private method; it has no public call for a form XObject of one's own.
        try {
            Method draw = com.lowagie.text.pdf.PdfContentByte.class.getDeclaredMethod("addTemplateReference",
                    com.lowagie.text.pdf.PdfIndirectReference.class, com.lowagie.text.pdf.PdfName.class,
                    float.class, float.class, float.class, float.class, float.class, float.class);
            draw.setAccessible(true);
            draw.invoke(paint(), ref, name.unwrap(), a, b, c, d, e, f);
        } catch (ReflectiveOperationException ex) {
            throw new IllegalStateException("OpenPDF cannot draw a form XObject", ex);
        }
    }

    /** Adds the field to the current page; tagged, it becomes a Form structure element. */
    public void addAnnotation(PdfFormField field, boolean tag) {
        com.lowagie.text.pdf.PdfFormField annotation = field.unwrap();
        if (tag && isTagged()) {
            com.lowagie.text.pdf.PdfStructureTreeRoot root = writer.unwrap().getStructureTreeRoot();
            PdfStructureElement form = newStructure(com.lowagie.text.pdf.PdfName.FORM);
            com.lowagie.text.pdf.PdfDictionary objr = new com.lowagie.text.pdf.PdfDictionary(com.lowagie.text.pdf.PdfName.OBJR);
            objr.put(com.lowagie.text.pdf.PdfName.OBJ, annotation.getIndirectReference());
            objr.put(com.lowagie.text.pdf.PdfName.PG, writer.unwrap().getCurrentPage());
            kids(form).add(objr);
            annotation.put(com.lowagie.text.pdf.PdfName.STRUCTPARENT,
                    new com.lowagie.text.pdf.PdfNumber(root.addExistingObject(form.getReference())));
        }
        writer.unwrap().addAnnotation(annotation);
    }

    /** True when the writer makes tagged PDF and content drawn here goes straight to a page. */
    public boolean isTagged() {
        return writer.isTagged();
    }

    /**
     * Opens a marked-content block for the element. A role of Artifact marks the content as an
     * artifact; another role opens a structure element (the one made before for the same id, or a new
     * child of the innermost open structure element) and a marked-content sequence for it; no role
     * tags nothing. Content inside an artifact stays an artifact. A block that is open on this canvas
     * is ended first and resumed after the inner one closes, so sequences never nest.
     */
    public void openMCBlock(IAccessibleElement element) {
        if (!isTagged()) {
            return;
        }
        Block block = new Block(element);
        PdfName role = element.getRole();
        Block current = current();
        if (role != null && (current == null || current.structure != null)) {
            com.lowagie.text.pdf.PdfName name = role.unwrap();
            interrupt(current);
            if (ARTIFACT.equals(name)) {
                block.artifact = true;
            } else {
                block.structure = structureFor(element, name);
                writer.openStructure.add(block.structure);
            }
            begin(block);
        }
        blocks.add(block);
    }

    /** Closes the element's block, and any opened inside it and not closed yet. */
    public void closeMCBlock(IAccessibleElement element) {
        if (!isTagged()) {
            return;
        }
        int index = blocks.size() - 1;
        while (index >= 0 && blocks.get(index).element != element) {
            index--;
        }
        for (int i = blocks.size() - 1; i >= index && index >= 0; i--) {
            Block block = blocks.remove(i);
            if (block.open) {
                cb.endMarkedContentSequence();
            }
            int at = block.structure == null ? -1 : writer.openStructure.lastIndexOf(block.structure);
            if (at >= 0) {
                writer.openStructure.remove(at);
            }
        }
    }

    // The canvas before painting: the innermost tagged block, if it was interrupted, is resumed.
    private com.lowagie.text.pdf.PdfContentByte paint() {
        Block current = current();
        if (current != null && !current.open) {
            begin(current);
        }
        return cb;
    }

    private Block current() {
        for (int i = blocks.size() - 1; i >= 0; i--) {
            if (blocks.get(i).artifact || blocks.get(i).structure != null) {
                return blocks.get(i);
            }
        }
        return null;
    }

    private void interrupt(Block block) {
        if (block != null && block.open) {
            cb.endMarkedContentSequence();
            block.open = false;
        }
    }

    private void begin(Block block) {
        if (block.artifact) {
            cb.beginMarkedContentSequence(ARTIFACT);
        } else {
            // OpenPDF numbers the sequence and records it in the parent tree; its /K handling allows
            // no mix of marked content and kids, so the new MCID goes into the kids array as a
            // marked-content reference (which also names its page).
            PdfStructureElement structure = block.structure;
            com.lowagie.text.pdf.PdfArray kids = kids(structure);
            structure.remove(com.lowagie.text.pdf.PdfName.K);
            cb.beginMarkedContentSequence(structure);
            com.lowagie.text.pdf.PdfDictionary mcr = new com.lowagie.text.pdf.PdfDictionary(com.lowagie.text.pdf.PdfName.MCR);
            mcr.put(com.lowagie.text.pdf.PdfName.PG, writer.unwrap().getCurrentPage());
            mcr.put(com.lowagie.text.pdf.PdfName.MCID, structure.get(com.lowagie.text.pdf.PdfName.K));
            kids.add(mcr);
            structure.put(com.lowagie.text.pdf.PdfName.K, kids);
        }
        block.open = true;
    }

    private PdfStructureElement structureFor(IAccessibleElement element, com.lowagie.text.pdf.PdfName role) {
        AccessibleElementId id = element.getId();
        PdfStructureElement structure = id == null ? null : writer.structureById.get(id);
        if (structure == null) {
            structure = newStructure(role);
            if (id != null) {
                writer.structureById.put(id, structure);
            }
        }
        Map<PdfName, PdfObject> attributes = element.getAccessibleAttributes();
        if (attributes != null) {
            for (Map.Entry<PdfName, PdfObject> attribute : attributes.entrySet()) {
                if (attribute.getValue() != null) {
                    structure.put(attribute.getKey().unwrap(), attribute.getValue().unwrap());
                }
            }
        }
        return structure;
    }

    private PdfStructureElement newStructure(com.lowagie.text.pdf.PdfName role) {
        List<PdfStructureElement> open = writer.openStructure;
        if (open.isEmpty()) {
            return new PdfStructureElement(writer.unwrap().getStructureTreeRoot(), role);
        }
        PdfStructureElement parent = open.get(open.size() - 1);
        kids(parent);
        return new PdfStructureElement(parent, role);
    }

    // The kids array of a structure element, made if missing.
    private static com.lowagie.text.pdf.PdfArray kids(PdfStructureElement structure) {
        com.lowagie.text.pdf.PdfArray kids = structure.getAsArray(com.lowagie.text.pdf.PdfName.K);
        if (kids == null) {
            kids = new com.lowagie.text.pdf.PdfArray();
            structure.put(com.lowagie.text.pdf.PdfName.K, kids);
        }
        return kids;
    }

    private static final class Block {
        final IAccessibleElement element;
        PdfStructureElement structure;
        boolean artifact;
        boolean open;

        Block(IAccessibleElement element) {
            this.element = element;
        }
    }
}
