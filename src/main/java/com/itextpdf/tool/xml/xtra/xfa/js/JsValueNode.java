/*
 * Script node for value elements: assigning "text" passes content into a parent ContentPositioner,
 * and a plain string is first wrapped as a JsContent.
 */
package com.itextpdf.tool.xml.xtra.xfa.js;

import com.itextpdf.tool.xml.Tag;
import com.itextpdf.tool.xml.xtra.xfa.positioner.ContentPositioner;

/**
 * A ECMA script class.
 */
public class JsValueNode extends JsNode {

    /**
     * Shared prototype for value nodes, itself chained to nodeJsObject.
     */
    protected static JsValueNode valueNodeJsObject = new JsValueNode("value");

    private JsValueNode(String className) {
        super(className);
        setPrototype(nodeJsObject);
    }

    public JsValueNode(Tag tag, IJsObject parent) {
        super(tag, parent);
        setPrototype(valueNodeJsObject);
    }

    /**
     * After the normal store, a JsContent assigned to "text" sets the parent positioner's raw
     * value. A String is wrapped in a new JsContent and stored again with put.
     */
    @Override
    protected void putCallback(String name, Object value) {
       super.putCallback(name, value);
       if(name.equals("text")) {
           if(getParent() instanceof ContentPositioner && value instanceof JsContent) {
               ((ContentPositioner)getParent()).setRawValue(((JsContent)value).retrieveValue());
           } else if(getParent() instanceof ContentPositioner && value instanceof String) {
               put(name, this, new JsContent("text", this, textJsObject, (String)value));
           }
       }
    }
}
