/*
 * Script-side doc object exposing the PDF read by the flattener: its embedded files as data
 * objects, its XMP metadata as text and its info dictionary entries. Embedded files are gathered
 * lazily on first use by walking the catalog's Names/EmbeddedFiles name tree, then cached in
 * jsDataObjects. The info array is likewise built once. When the context has no reader, both stay
 * empty.
 */
package com.itextpdf.tool.xml.xtra.xfa.js;

import com.itextpdf.text.pdf.PdfArray;
import com.itextpdf.text.pdf.PdfDictionary;
import com.itextpdf.text.pdf.PdfName;
import com.itextpdf.text.pdf.PdfObject;
import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.PdfString;
import com.itextpdf.tool.xml.xtra.xfa.resolver.FlattenerContext;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.mozilla.javascript.NativeArray;
import org.mozilla.javascript.NativeObject;

public class JsDoc extends NativeObject {
  
  private FlattenerContext flattenerContext;
  
  /** A container for JsDataObject objects. */
  private List<JsDataObject> jsDataObjects;
  
  /**
   * Cached result of getInfo; null until the first call.
   */
  private NativeArray jsInfo;
      
  public JsDoc(final FlattenerContext flattenerContext) {
    super();
    this.flattenerContext = flattenerContext;

    this.defineFunctionProperties(new String[] {
        "getDataObject"
    }, JsDoc.class, READONLY);

    // These map to the getDataObjects, getMetadata and getInfo getters.
    this.defineProperty("dataObjects", JsDoc.class, READONLY);
    this.defineProperty("metadata", JsDoc.class, READONLY);
    this.defineProperty("info", JsDoc.class, READONLY);
  }

  public JsDataObject getDataObject(final String dataObjectName) throws Exception {
    ensureDataObjectsInited();
    for (final JsDataObject jsDataObject : jsDataObjects) {
      // Linear search by name: the first match wins when names repeat, and an unknown name throws
      // the TypeError message.
      if (jsDataObject.get("name").equals(dataObjectName)) {
        return jsDataObject;
      }
    }
    throw new Exception("TypeError: Invalid argument type.");
  }

  public NativeArray getDataObjects() {
    ensureDataObjectsInited();
    // A new array is built from the cached list on each call.
    return new NativeArray(jsDataObjects.toArray());
  }
  
  public String getMetadata() throws IOException {
    final PdfReader reader = flattenerContext.getReader();
    // The metadata bytes are decoded as UTF-8.
    return new String(reader.getMetadata(), "UTF-8");
  }
  
  /**
   * Returns the document info entries, read once from the PDF reader.
   */
  public NativeArray getInfo() {
    if (jsInfo == null) {
      jsInfo = new NativeArray(new Object[] {});
      final PdfReader reader = flattenerContext.getReader();
      if (reader != null) {
        for (final Map.Entry<String, String> infoEntry : reader.getInfo().entrySet()) {
          // Entries are stored as named properties on the array, not as indexed elements, so its
          // length stays zero. Example: a Title entry is read as info.Title.
          jsInfo.put(infoEntry.getKey(), jsInfo, infoEntry.getValue());
        }
      }
    }
    
    return jsInfo;
  }

  private void ensureDataObjectsInited() {
    if (jsDataObjects != null) {
      return;
    }
    // The list is assigned before any lookup, so a document without a reader, Names or
    // EmbeddedFiles is scanned only once and yields an empty list.
    jsDataObjects = new ArrayList<JsDataObject>();
    final PdfReader reader = flattenerContext.getReader();
    if (reader == null) {
      return;
    }
    final PdfDictionary catalog = reader.getCatalog();
    PdfObject pdfObj;
    final PdfDictionary names = catalog.getAsDict(PdfName.NAMES);
    if (names != null) {
      pdfObj = names.get(PdfName.EMBEDDEDFILES);
      pdfObj = PdfReader.getPdfObject(pdfObj);
      // An absent or non-dictionary EmbeddedFiles entry ends the scan with no data objects.
      if ((pdfObj == null) || (!pdfObj.isDictionary())) {
        return;
      }
      processEFNameTree((PdfDictionary)pdfObj);
    }
  }

  /**
   * Recurses into each dictionary in Kids; a node without a Kids array is treated as a leaf and
   * its Names array is read.
   */
  private void processEFNameTree(final PdfDictionary embeddedFilesNameTreeRoot) {
    PdfObject pdfObj;
    pdfObj = embeddedFilesNameTreeRoot.get(PdfName.KIDS);
    pdfObj = PdfReader.getPdfObject(pdfObj);
    if ((pdfObj != null) && (pdfObj.isArray())) {
      final PdfArray efNameTreeNodesArray = (PdfArray)pdfObj;
      for (final PdfObject obj : efNameTreeNodesArray) {
        pdfObj = PdfReader.getPdfObject(obj);
        if ((pdfObj != null) && (pdfObj.isDictionary())) {
          processEFNameTree((PdfDictionary)pdfObj);
        }
      }
    } else {
      processEFNameTreeLeafNode(embeddedFilesNameTreeRoot);
    }
  }

  private void processEFNameTreeLeafNode(final PdfDictionary kidDict) {
    PdfObject pdfObj;
    pdfObj = kidDict.get(PdfName.NAMES);
    pdfObj = PdfReader.getPdfObject(pdfObj);
    if ((pdfObj == null) || (!pdfObj.isArray())) {
      return;
    }
    // the names array holds alternating file name / file specification pairs
    final PdfArray fileSpecs = (PdfArray)pdfObj;
    int i = 0;
    // Each pass advances i by two. Example: [(a.xml) specA (b.xml) specB] moves i 0→2→4 and adds
    // two data objects; a pair whose value is not a dictionary is skipped.
    while (i < fileSpecs.size()) {
      PdfString fileName = fileSpecs.getAsString(i++);
      pdfObj = fileSpecs.getPdfObject(i++);
      pdfObj = PdfReader.getPdfObject(pdfObj);
      if ((pdfObj == null) || (!pdfObj.isDictionary())) {
        continue;
      }
      jsDataObjects.add(new JsDataObject(fileName.toUnicodeString(), (PdfDictionary)pdfObj));
    }
  }
  
}
