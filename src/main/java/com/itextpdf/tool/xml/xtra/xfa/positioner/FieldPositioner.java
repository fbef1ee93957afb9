package com.itextpdf.tool.xml.xtra.xfa.positioner;

import com.itextpdf.tool.xml.xtra.xfa.element.CheckButtonElement;
import com.itextpdf.tool.xml.xtra.xfa.js.JsContainer;
import com.itextpdf.tool.xml.xtra.xfa.js.JsNode;
import com.itextpdf.tool.xml.xtra.xfa.resolver.FlattenerContext;
import com.itextpdf.tool.xml.xtra.xfa.tags.DataTag;
import com.itextpdf.tool.xml.xtra.xfa.tags.FormNode;
import com.itextpdf.tool.xml.xtra.xfa.tags.XFATemplateTag;
import com.itextpdf.tool.xml.xtra.xfa.util.XFARectangle;

import org.mozilla.javascript.Scriptable;

/**
 * Positioner for field elements. A bound data value replaces the template value, and a check
 * button inside an exclusion group keeps the group value in step with its own.
 */
public class FieldPositioner extends ContentPositioner {

    protected static final JsContainer fieldJsObject = new JsContainer("field");

    /**
     * The template value is read first by the super constructor. A data tag that the merge found
     * (not a fictive one) then overrides it, rich text included; an empty data value empties the
     * field.
     */
    public FieldPositioner(final XFATemplateTag templateTag, final DataTag dataTag,
                           final FlattenerContext flattenerContext, final JsNode parent) {
        super(templateTag, dataTag, flattenerContext, parent);
        setPrototype(fieldJsObject);
        if (dataTag != null && !dataTag.isFictive()) {
            if (dataTag.getRichText() != null) {
                setRawValue(dataTag.getRichText());
            } else {
                setRawValue(dataTag.getValue());
            }
        }
    }

    @Override
    public String getClassName() {
        return "field";
    }

    /**
     * The text goes in the area left beside or below the caption.
     */
    @Override
    protected XFARectangle getTextArea() {
        return getElementArea(contentArea);
    }

    /**
     * A field can break only when keep intact is "none" (or absent), its parent flows its content
     * and its height grows with the content (no h attribute).
     */
    @Override
    public boolean isBreakable() {
        if (keepConditions != null && !"none".equals(keepConditions.getIntact())) {
            return false;
        }
        if (parent == null) {
            return true;
        }
        String layout = parent.getLayout();
        if ("position".equals(layout) || "row".equals(layout)) {
            return false;
        }
        return retrieveAttribute("h") == null;
    }

    /**
     * Compares the value with the on value, the first entry of the field's items. Numbers are
     * compared numerically, so 1 matches "1" and "1.0"; anything else as trimmed text.
     */
    public boolean correspondsToOnValue(Object value) {
        String onValue = CheckButtonElement.getOnValue(this);
        if (value == null || onValue == null) {
            return false;
        }
        value = unwrap(value);
        if (value instanceof Number) {
            try {
                return ((Number) value).doubleValue() == Double.parseDouble(onValue.trim());
            } catch (NumberFormatException e) {
                return false;
            }
        }
        return onValue.trim().equals(value.toString().trim());
    }

    /**
     * True for a check button (radio button) whose parent is an exclusion group.
     */
    public boolean isCheckButtonInsideRadioButtonList() {
        if (!(parent instanceof ExclGroupPositioner)) {
            return false;
        }
        FormNode ui = retrieveChild("ui");
        return ui != null && ui.retrieveChild("checkButton") != null;
    }

    /**
     * A new rawValue of a radio button is passed to its exclusion group, which switches the other
     * buttons off when it matches this button's on value.
     */
    @Override
    public void put(String name, Scriptable start, Object value) {
        if ("rawValue".equals(name) && parent instanceof ExclGroupPositioner
                && ((ExclGroupPositioner) parent).getValueResolver() != null && isCheckButtonInsideRadioButtonList()) {
            Object previousValue = getRawValue();
            super.put(name, start, value);
            ((ExclGroupPositioner) parent).getValueResolver().propagateValueFromChildToParent(value, previousValue, this);
        } else {
            super.put(name, start, value);
        }
    }
}
