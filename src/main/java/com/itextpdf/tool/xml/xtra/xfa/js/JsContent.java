/*
 * Script node holding a single string value. The value comes from the first content string of a
 * template tag, from an explicit string paired with a data tag of the given class name, or is
 * empty otherwise. Writes to value on a content node under a value node of a draw element are
 * copied to that draw's raw value.
 */
package com.itextpdf.tool.xml.xtra.xfa.js;

import com.itextpdf.tool.xml.Tag;
import com.itextpdf.tool.xml.xtra.xfa.positioner.ContentPositioner;
import com.itextpdf.tool.xml.xtra.xfa.positioner.DrawPositioner;
import com.itextpdf.tool.xml.xtra.xfa.tags.DataTag;
import com.itextpdf.tool.xml.xtra.xfa.tags.XFATemplateTag;

import java.util.List;

public class JsContent extends JsNode { 

    public JsContent(String name) {
        super(name);
        this.setPrototype(nodeJsObject);
    }

    public JsContent(Tag tag, IJsObject parent, JsNode prototype) {
        super(tag, parent, prototype);
        
        String value = "";
        if ((tag instanceof XFATemplateTag)) {
        	List<String> content = ((XFATemplateTag)tag).getContent();
        	if (content != null && content.size() > 0) {
        		value = content.get(0);
        	}
        }
        // DONTENUM keeps value out of script property enumeration.
        defineProperty("value", value, DONTENUM);
    }
    
    public JsContent(String className, IJsObject parent, JsNode prototype, String value) {
        super(new DataTag(className), parent, prototype);
        defineProperty("value", value, DONTENUM);
    }
    
    @Override
    protected void putCallback(String key, Object value) { 
        // The superclass handling runs first, then the draw's raw value is updated.
        super.putCallback(key, value);
        if (key.equals("value") && 
                getParent() instanceof JsValueNode && 
                getParent().getParent() instanceof DrawPositioner) {
            ((ContentPositioner)getParent().getParent()).setRawValue(value);
        }
    }
}
