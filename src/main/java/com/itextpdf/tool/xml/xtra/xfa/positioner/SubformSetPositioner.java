package com.itextpdf.tool.xml.xtra.xfa.positioner;

import com.itextpdf.tool.xml.xtra.xfa.js.JsContainer;
import com.itextpdf.tool.xml.xtra.xfa.js.JsNode;
import com.itextpdf.tool.xml.xtra.xfa.resolver.FlattenerContext;
import com.itextpdf.tool.xml.xtra.xfa.tags.DataTag;
import com.itextpdf.tool.xml.xtra.xfa.tags.XFATemplateTag;

/**
 * A subform set groups subforms without a layout of its own: its children follow the flow of the
 * set's parent, as if they were the parent's children. Which children exist (ordered, unordered,
 * choice) is decided when the form is built.
 */
public class SubformSetPositioner extends SubFormPositioner {

    protected static final JsContainer subformSetJsObject = new JsContainer("subformSet");

    public SubformSetPositioner(final XFATemplateTag templateTag, final DataTag dataTag,
                                final FlattenerContext flattenerContext, final JsNode parent) {
        super(templateTag, dataTag, flattenerContext, parent);
        setPrototype(subformSetJsObject);
    }

    @Override
    public String getClassName() {
        return "subformSet";
    }

    /**
     * The parent's layout, so the children are placed in the parent's flow.
     */
    @Override
    public String getLayout() {
        return parent != null ? parent.getLayout() : super.getLayout();
    }
}
