/*
 * Places an existing signature field's appearance at an XFA signature widget. draw builds a
 * regular expression for the widget's full name from the data references of its ancestors. It then
 * looks for a matching signature field among those the flattener context holds, and copies that
 * field's normal appearance stream into the output as a form XObject before the inherited drawing
 * runs. The copy helpers recurse through dictionaries, arrays, streams and indirect references.
 * They share the writer and the map of copied references, and draw sets the writer before the
 * first copy.
 */
package com.itextpdf.tool.xml.xtra.xfa.element;

import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.pdf.BadPdfFormatException;
import com.itextpdf.text.pdf.PRIndirectReference;
import com.itextpdf.text.pdf.PRStream;
import com.itextpdf.text.pdf.PdfArray;
import com.itextpdf.text.pdf.PdfBoolean;
import com.itextpdf.text.pdf.PdfContentByte;
import com.itextpdf.text.pdf.PdfDictionary;
import com.itextpdf.text.pdf.PdfIndirectReference;
import com.itextpdf.text.pdf.PdfLiteral;
import com.itextpdf.text.pdf.PdfName;
import com.itextpdf.text.pdf.PdfNull;
import com.itextpdf.text.pdf.PdfObject;
import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.PdfStream;
import com.itextpdf.text.pdf.PdfWriter;
import com.itextpdf.tool.xml.xtra.xfa.bind.DataTreeResolver;
import com.itextpdf.tool.xml.xtra.xfa.resolver.FlattenerContext;
import com.itextpdf.tool.xml.xtra.xfa.tags.FormNode;
import com.itextpdf.tool.xml.xtra.xfa.tags.XFATemplateTag;
import com.itextpdf.tool.xml.xtra.xfa.util.XFARectangle;

import java.io.IOException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;

public class SignatureElement extends  UiElement{
	/**
	 * Regular-expression metacharacters that regExEscape prefixes with a backslash so that name
	 * parts match literally.
	 */
	private static HashSet<Character> charsToEscape = new HashSet<Character>() {{
        add('\\');

        add('.');

        add('[');
        add(']');

        add('{');
        add('}');
        
        add('(');
        add(')');
        
        add('*');
        add('+');
        add('-');
        add('?');
        add('^');
        add('$');
        
        add('|');
    }};
    
	/**
	 * Supplies the signature fields and the source reader; draw uses it without checking for null,
	 * so the constructor needs a non-null context.
	 */
	protected FlattenerContext flattenerContext = null;
	
    protected boolean isTextWidget()
    {
        return true;
    }
    
	public SignatureElement(FormNode elementTag, XFARectangle elementRec,
			Document document, ContentElement contentElement, FlattenerContext fc) {
		super(elementTag, elementRec, document, contentElement);
        flattenerContext = fc;
	}
	
	public PositionResult.State draw(PdfContentByte canvas,
			XFARectangle parentBoundingBox) throws DocumentException,
			IOException {
		
		// Built by prepending one segment per ancestor while walking from the widget's parent up
		// to the template node, so the outermost ancestor ends up leftmost.
		String fullName = "";
		XFATemplateTag parent = (XFATemplateTag) elementTag.retrieveParent();
		while (!"template".equals(parent.getName())) {
			String dataRef = parent.getDataRef();
			if (dataRef != null) {
				String[] nameAndIndex = DataTreeResolver.splitDataRefItem(dataRef);
				// If splitDataRefItem yields "form1" and "0", the segment is form1\[0\]\. so the
				// dot and the brackets match only themselves.
				fullName = SignatureElement.regExEscape(nameAndIndex[0] + "[" + nameAndIndex[1] + "].") + fullName;
			} else if ("subform".equals(parent.getName())) {
				// A subform without a data reference matches any name
				fullName = ".*\\." + fullName;
			}

			parent = parent.getParent();
		}
		
		// Drops the trailing escaped dot, which is two characters; for example form1\[0\]\..*\.
		// becomes form1\[0\]\..*
		if (fullName.endsWith("\\.")) {
			fullName = fullName.substring(0, fullName.length() - 2);
		}
		
		Map<String, PdfDictionary> signatureFields = flattenerContext.getSignatureFields();
		
		if (signatureFields != null && !signatureFields.isEmpty() && flattenerContext.getReader() != null) {
			PdfDictionary signature = null;
			for (Map.Entry<String, PdfDictionary> entry : signatureFields.entrySet()) {				
				// String.matches requires the whole key to match the pattern; when several keys
				// match, the one iterated last is kept.
				if (entry.getKey().matches(fullName))
				{
					signature = entry.getValue();
				}
			}
			
			if (signature != null) {
				PdfDictionary ap = signature.getAsDict(PdfName.AP);
				if (ap != null) 
				{
					PdfStream stream = ap.getAsStream(PdfName.N);
					if (stream != null)
					{
						PdfArray bbox = stream.getAsArray(PdfName.BBOX);
						float height = 0;
						try {
							// The height is the appearance BBox's ury minus lly; a missing or
							// malformed BBox leaves it at 0, which puts the appearance's bottom at
							// the box's top edge.
							height = bbox.getAsNumber(3).floatValue() - bbox.getAsNumber(1).floatValue();
						} catch (Exception e) {
						}
						
						// Must be set before copyObject, because copyIndirect adds each referenced
						// object to this writer's body.
						writer = canvas.getPdfWriter();
						PdfObject obj = copyObject(stream);
						// Margins are applied only for the placement, so the appearance goes to
						// the inner top-left corner; they are removed afterwards so super.draw
						// sees the outer bounds.
						applyMargins(elementRec);						
						// Identity scale, translated so the appearance's top meets the top of the
						// inner box. The XObject name is the pattern with its backslashes removed,
						// for example form1[0].sig[0].
						canvas.addFormXObj((PdfStream)obj, new PdfName(fullName.replaceAll("\\\\", "")), 1f, 0, 0, 1f, elementRec.getLlx(), elementRec.getUry() - height);
						
						unapplyMargins(elementRec);
					}
				}
			}			
		}
		
		// Runs whether or not a signature appearance was placed.
		return super.draw(canvas, parentBoundingBox);
	}
	
	/**
	 * For example, "a.b[1]" becomes "a\.b\[1\]"; all other characters are copied unchanged.
	 */
	private static String regExEscape(String source) {
        String result = "";

        for (int i = 0; i < source.length(); i++) {
            char c = source.charAt(i);
            if (charsToEscape.contains(c)) {
                result = result + '\\' + c;
            } else {
                result += c;
            }
        }

        return result;
    }

    public boolean isEmpty() {
        return false;
    }

    /**
     * The map of copied source references to their copies is created lazily on first use.
     */
    private PdfIndirectReference copyIndirect(PRIndirectReference in) throws IOException {
        PdfObject srcObj;
        PdfIndirectReference theRef;
        if (copiedReferences == null) {
        	copiedReferences = new HashMap<PRIndirectReference, PdfIndirectReference>();
        }
        
        // A reference copied before returns its first copy, so an object shared inside the
        // appearance is added to the output only once per element.
        if (copiedReferences.containsKey(in)) return copiedReferences.get(in);
        
        // The referenced object is added to the writer's body directly, without passing through
        // copyObject.
        srcObj = PdfReader.getPdfObjectRelease(in);
        theRef = writer.addToBody(srcObj).getIndirectReference();
        
        copiedReferences.put(in, theRef);
        
        return theRef;
    }
    
    /**
     * Set in draw from the canvas; copyIndirect needs it to be non-null.
     */
    protected PdfWriter writer = null;
    /**
     * Keyed by source reference and kept on the element, so later draws of the same element reuse
     * earlier copies.
     */
    protected Map<PRIndirectReference, PdfIndirectReference> copiedReferences = null;

    private PdfObject copyObject(PdfObject in) throws BadPdfFormatException, IOException {
        if (in == null) {
            // A null input maps to PdfNull; only the default branch below can return null.
            return PdfNull.PDFNULL;
        }
        switch (in.type()) {
        case PdfObject.DICTIONARY:
            return copyDictionary((PdfDictionary)in);
        case PdfObject.INDIRECT:
            return copyIndirect((PRIndirectReference)in);
        case PdfObject.ARRAY:
            return copyArray((PdfArray)in);
        // Type 0 and the simple value types are returned as the same object, not copied.
        case 0:
        case PdfObject.NUMBER:
        case PdfObject.NAME:
        case PdfObject.STRING:
        case PdfObject.NULL:
        case PdfObject.BOOLEAN:
            return in;
        case PdfObject.STREAM:
            return copyStream((PRStream)in);
        default:
            // Negative types are read as literals; the literal text "true" or "false" becomes a
            // real PdfBoolean.
            if (in.type() < 0) {
              String lit = ((PdfLiteral)in).toString();
              if (lit.equals("true") || lit.equals("false")) {
                  return new PdfBoolean(lit);
              }
              return new PdfLiteral(lit);
            }
            // Any other type is reported on standard output and yields null, which copyDictionary,
            // copyArray and copyStream then leave out.
            System.out.println("CANNOT COPY type " + in.type());
            return null;
        }
    }

    private PdfDictionary copyDictionary(PdfDictionary in) throws BadPdfFormatException, IOException {
        PdfDictionary out = new PdfDictionary();
        PdfObject value;
        PdfName key;
        PdfObject res;
        for (Object element : in.getKeys()) {
            key = (PdfName)element;
            value = in.get(key);
            res = copyObject(value);
            // Entries whose copy is null are omitted rather than stored.
            if (res != null) {
                out.put(key, res);
            }
        }
        return out;
    }

    private PdfArray copyArray(PdfArray in) throws IOException, BadPdfFormatException {
        PdfArray out = new PdfArray();
        PdfObject value;
        PdfObject res;
        Iterator<PdfObject> i = in.listIterator();
        while (i.hasNext()) {
            value = i.next();
            res = copyObject(value);
            if (res != null) {
                out.add(res);
            }
        }
        return out;
    }

	protected PdfStream copyStream(PRStream in) throws IOException,
			BadPdfFormatException {
		// The new stream takes its data from the source, and the loop puts a copied value under
		// every key of the source dictionary.
		PRStream out = new PRStream(in, (PdfDictionary) null);

		PdfName key;
		PdfObject value;
		PdfObject res;
		for (Object element : in.getKeys()) {
			key = (PdfName) element;
			value = in.get(key);
			res = copyObject(value);
			if (res != null) {
				out.put(key, res);
			}
		}
		return out;
	}
}
