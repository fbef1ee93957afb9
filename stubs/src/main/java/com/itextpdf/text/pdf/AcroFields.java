/*
 * Stand-in for the outside API (AcroFields): not the original library. Holds OpenPDF's
 * com.lowagie.text.pdf.AcroFields of a PdfReader: the fields by full name, with their widget
 * dictionaries as stand-ins.
 */
package com.itextpdf.text.pdf;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class AcroFields {
    private final com.lowagie.text.pdf.AcroFields fields;
    private Map<String, Item> items;

    AcroFields(com.lowagie.text.pdf.AcroFields fields) {
        this.fields = fields;
    }

    /** Every field by its full name (e.g. form1[0].Body[0].Signer[0]). */
    public Map<String, Item> getFields() {
        if (items == null) {
            items = new LinkedHashMap<String, Item>();
            for (Map.Entry<String, com.lowagie.text.pdf.AcroFields.Item> field : fields.getAllFields().entrySet()) {
                items.put(field.getKey(), new Item(field.getValue()));
            }
        }
        return items;
    }

    /** The names of the signature fields that hold a signature (/V). */
    public ArrayList<String> getSignatureNames() {
        return new ArrayList<String>(fields.getSignedFieldNames());
    }

    public static class Item {
        private final com.lowagie.text.pdf.AcroFields.Item item;

        Item(com.lowagie.text.pdf.AcroFields.Item item) {
            this.item = item;
        }

        /** The widget annotation dictionary of the field's index-th widget. */
        public PdfDictionary getWidget(int index) {
            return (PdfDictionary) PdfObject.wrap(item.getWidget(index));
        }
    }
}
