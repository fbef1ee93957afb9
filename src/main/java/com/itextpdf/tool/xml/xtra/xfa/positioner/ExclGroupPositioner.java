/*
 * Positions an XFA exclGroup, a subform of mutually exclusive fields, and routes writes of its
 * rawValue through an ExclGroupValueResolver. The resolver pushes the value to children that are
 * check buttons inside a radio list and reports whether one matches its on value. When none
 * matches, the group stores an empty string instead. Width setup and breakability follow the area
 * rules.
 */
package com.itextpdf.tool.xml.xtra.xfa.positioner;

import com.itextpdf.tool.xml.xtra.xfa.js.JsContainer;
import com.itextpdf.tool.xml.xtra.xfa.js.JsNode;
import com.itextpdf.tool.xml.xtra.xfa.resolver.FlattenerContext;
import com.itextpdf.tool.xml.xtra.xfa.tags.DataTag;
import com.itextpdf.tool.xml.xtra.xfa.tags.XFATemplateTag;

import org.mozilla.javascript.Scriptable;

/**
 * An exclGroup, used as a wrapper for mutually exclusive fields.
 */
public class ExclGroupPositioner extends SubFormPositioner {
   public ExclGroupPositioner(final XFATemplateTag templateTag, final DataTag dataTag, final FlattenerContext ctx,
         final JsNode parentJs) {
      super(templateTag, dataTag, ctx, parentJs);
      setPrototype(exclgroupJsObject);
     setRawValue("");
     // put skips propagation while this field is still null.
     valueResolver = new ExclGroupValueResolver(this);
   }
   
   ExclGroupValueResolver getValueResolver() {
     return valueResolver;
   }

   @Override
   public void put(final String name, final Scriptable start, Object value) {
     // Example: rawValue "1" with a child whose on value is "1" sets that child, clears the other
     // radio children and keeps "1"; with no match all are cleared and "" is stored. During a
     // propagation already running, the value is kept.
     if( valueResolver  != null && "rawValue".equals(name) ) {
       boolean saveValue = valueResolver.propagateValueFromParentToChildren(value);
       if(!saveValue) {
         value = "";
       }
     }


      // do default stuff
      super.put(name, start, value);
   }
   
   @Override
   protected void initMinWContentAreaProperty() {
      // Turns false if any child lacks minW; with no children the inherited setup is skipped.
      boolean childMinWNotNull = true;
      for (final Positioner child : childElements) {
         if (child.retrieveAttribute("minW") == null) {
            childMinWNotNull = false;
         }
      }
      if (!childMinWNotNull) {
         super.initMinWContentAreaProperty();
      }
   }
   protected static final JsContainer exclgroupJsObject = new JsContainer("exclGroup");

   private ExclGroupValueResolver valueResolver;

   /**
    * {@inheritDoc}
    */
   @Override
   public String getClassName() {
      return ("exclGroup");
   }

   @Override
   public boolean isBreakable() {
      return ((parent == null || parent.isBreakable()));
   }
   
}
