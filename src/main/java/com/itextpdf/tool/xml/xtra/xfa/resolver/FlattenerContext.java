/*
 * Holds the shared, mutable state of one XFA flattening pass so the flattener itself can stay
 * stateless. Page, sheet and absolute page counters advance through moveToNextPage. The form DOM
 * root set by setDomPositioner is used to resolve SOM expressions and font "use" references. Image
 * objects are indexed by name from the PDF's XFA images array when the context is built. Text
 * drawers and script variables are queued and run only when drawUnresolvedTextDrawers and
 * evaluateScriptVariables are called. A JS event call stack detects runaway recursive event
 * dispatch.
 */
package com.itextpdf.tool.xml.xtra.xfa.resolver;

import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Font;
import com.itextpdf.text.FontProvider;
import com.itextpdf.text.pdf.AcroFields;
import com.itextpdf.text.pdf.BaseFont;
import com.itextpdf.text.pdf.PdfArray;
import com.itextpdf.text.pdf.PdfDictionary;
import com.itextpdf.text.pdf.PdfObject;
import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.PdfWriter;
import com.itextpdf.tool.xml.CustomContext;
import com.itextpdf.tool.xml.css.CssUtils;
import com.itextpdf.tool.xml.xtra.xfa.XFAConstants;
import com.itextpdf.tool.xml.xtra.xfa.XFAFlattener;
import com.itextpdf.tool.xml.xtra.xfa.config.AppConfig;
import com.itextpdf.tool.xml.xtra.xfa.config.HostConfig;
import com.itextpdf.tool.xml.xtra.xfa.element.PageSet;
import com.itextpdf.tool.xml.xtra.xfa.element.TextDrawer;
import com.itextpdf.tool.xml.xtra.xfa.font.XFAFont;
import com.itextpdf.tool.xml.xtra.xfa.js.JsContainer;
import com.itextpdf.tool.xml.xtra.xfa.js.JsNode;
import com.itextpdf.tool.xml.xtra.xfa.js.JsScript;
import com.itextpdf.tool.xml.xtra.xfa.js.JsTree;
import com.itextpdf.tool.xml.xtra.xfa.pipe.FormBuilder;
import com.itextpdf.tool.xml.xtra.xfa.positioner.Positioner;
import com.itextpdf.tool.xml.xtra.xfa.positioner.SubFormPositioner;
import com.itextpdf.tool.xml.xtra.xfa.tags.FormNode;
import com.itextpdf.tool.xml.xtra.xfa.util.XFAUtil;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Stack;

/**
 * Context holding data required during XFA flattening
 * This should contain all stateful information thus to keep XFAFlattener code stateless.
 */
public class FlattenerContext implements CustomContext
{
    /**
     * One entry is pushed per JS event dispatch; entries compare by content (owner, activity,
     * script), so Stack.contains can spot the same event being re-entered.
     */
    private Stack<JsEventsStackEntry> jsEventsStack = new Stack<>();
    /**
     * Nesting depth that must be exceeded before a repeated entry counts as recursion; below it,
     * identical entries may stack freely.
     */
    private static final int JS_EVENTS_STACK_SIZE_LIMIT = 50;

    private final FormatResolver formatResolver;

    private FontProvider fontProvider;
    /**
     * Unresolved TextDrawer objects are collected and resolved after all other elements are drawn.
     */
    private List<TextDrawer> unresolvedTextDrawers = new ArrayList<TextDrawer>();

    private SubFormPositioner domPositioner;

    private Positioner currentNode;

    private Document document;

    /**
     * All three counters stay null until the first moveToNextPage; a current page number of 0
     * marks an unnumbered page.
     */
    protected Integer currentSheetNumber = null;
    protected Integer currentPageNumber = null;
    protected Integer currentAbsPageNumber = null;
    /**
     * Value of the last non-zero page number, used to continue numbering.
     */
    private Integer lastNumberedPage = null;
    /**
     * After document properties resolving, shows count of pages in document
     */
    protected Integer pageCount = null;
    /**
     * After document properties resolving, shows count of page sheets in document
     */
    protected Integer sheetCount = null;
    private LocaleResolver localeResolver;
    private XFAFlattener.ViewMode viewMode;
    private boolean legacyPlusPrint = false;
    /**
     * Maps an image reference name to its indirect PDF object; filled once by the constructor and
     * read by getImage.
     */
    private Map<String, PdfObject> xfaImages = new HashMap<String, PdfObject>();
    private ConfigResolver configResolver;
    private FormBuilder formBuilder;
    private List<String> extraEventList;
    private PdfReader reader;
    /**
     * Built lazily by getSignatureFields; null means it has not been built yet.
     */
    private Map<String, PdfDictionary> signatureFields = null;
    private PageSet pageSet;
    private boolean validateLayout;
    private AppConfig appConfig;
    private HostConfig hostConfig;
    /**
     * Used unless setXfaVersion replaces it.
     */
    private float xfaVersion = 3.3f;
    /**
     * Queue of scripts whose evaluation is deferred; evaluateScriptVariables sets it to null,
     * after which new scripts are evaluated as soon as they are added.
     */
    private List<JsScript> scriptVariablesToBeEvaluated = new ArrayList<>();
    /**
     * Created once per context: a writer to an in-memory stream that is never read back, with its
     * document already open on a page, for work that needs a live writer but no kept output.
     */
    private PdfWriter voidPdfWriter = createDummyPdfWriter();
    private String baseProfile;

    /**
     * The images array is read as name/reference pairs: a string sets the current name, an
     * indirect object is stored under the last name seen, and any other object clears the name.
     * For example, [(logo) 12 0 R] maps "logo" to object 12. An indirect object with no preceding
     * string is stored under a null key.
     */
    public FlattenerContext(FontProvider fontProvider, Document document, PdfArray xfaImagesArr) {
        this.formatResolver = new FormatResolver(this);
        this.fontProvider = fontProvider;
        this.document = document;
        if (xfaImagesArr != null) {
            String imageRef = null;
            for (PdfObject img : xfaImagesArr)
                if (img.isString())
                    imageRef = img.toString();
                else if (img.isIndirect()) {
                    try {
                        this.xfaImages.put(imageRef, img);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else
                    imageRef = null;
        }
    }


    public FormatResolver getFormatResolver() {
        return this.formatResolver;
    }

    public Integer getLastNumberedPage() {
        return lastNumberedPage;
    }

    /**
     * Clears only the running counters, so the next moveToNextPage starts again at page, sheet and
     * absolute page 1; pageCount and sheetCount are left as they are.
     */
    public void resetPageNumbers() {
        currentPageNumber = null;
        lastNumberedPage = null;
        currentSheetNumber = null;
        currentAbsPageNumber = null;
    }

    public Integer getCurrentPageNumber() {
        return currentPageNumber;
    }

    public void setCurrentPageNumber(Integer currentPageNumber) {
        this.currentPageNumber = currentPageNumber;
    }

    public Integer getCurrentAbsPageNumber() {
        return currentAbsPageNumber;
    }

    public void setCurrentAbsPageNumber(Integer currentAbsPageNumber) {
        this.currentAbsPageNumber = currentAbsPageNumber;
    }

    public Integer getCurrentSheetNumber() {
        return currentSheetNumber;
    }

    public void setCurrentSheetNumber(Integer currentSheetNumber) {
        this.currentSheetNumber = currentSheetNumber;
    }

    /*
     * Move to next page
     *
     * @param numbered false if should not number pages
     */
    public void moveToNextPage(boolean numbered) {
        // Remembers the last non-zero number so that unnumbered pages do not reset numbering.
        // Example: from page 2, moveToNextPage(false) stores 2 and sets 0; a following
        // moveToNextPage(true) keeps 2 (since 0 is skipped) and yields page 3.
        if (currentPageNumber != null && currentPageNumber != 0)
            lastNumberedPage = currentPageNumber;
        // Sheet and absolute page numbers below rise on every call, numbered or not.
        if (numbered) {
            if (lastNumberedPage == null)
                currentPageNumber = 1;
            else
                currentPageNumber = lastNumberedPage + 1;
        } else
            currentPageNumber = 0;

        // increase sheet number
        if (currentSheetNumber == null)
            currentSheetNumber = 1;
        else
            currentSheetNumber++;

        // increase absolute page number
        if (currentAbsPageNumber == null)
            currentAbsPageNumber = 1;
        else
            currentAbsPageNumber++;
    }

    public Integer getPageCount() {
        return pageCount;
    }

    public void setPageCount(Integer pageCount) {
        this.pageCount = pageCount;
    }

    public Integer getSheetCount() {
        return sheetCount;
    }

    public void setSheetCount(Integer sheetCount) {
        this.sheetCount = sheetCount;
    }

    public SubFormPositioner getDomPositioner() {
        return domPositioner;
    }

    public void setDomPositioner(SubFormPositioner domPositioner) {
        this.domPositioner = domPositioner;
    }

    public LocaleResolver getLocaleResolver() {
        return localeResolver;
    }

    public void setLocaleResolver(LocaleResolver localeResolver) {
        this.localeResolver = localeResolver;
    }

    public ConfigResolver getConfigResolver() {
        return configResolver;
    }

    public void setConfigResolver(ConfigResolver configResolver) {
        this.configResolver = configResolver;
    }

    public XFAFlattener.ViewMode getViewMode() {
        return viewMode;
    }

    public void setViewMode(XFAFlattener.ViewMode viewMode) {
        this.viewMode = viewMode;
    }

    public AppConfig getAppConfig() {
        return appConfig;
    }

    public void setAppConfig(AppConfig appConfig) {
        this.appConfig = appConfig;
    }

    public HostConfig getHostConfig() {
        return hostConfig;
    }

    public void setHostConfig(HostConfig hostConfig) {
        this.hostConfig = hostConfig;
    }

    public Document getDocument() {
        return document;
    }

    public void setDocument(Document document) {
        this.document = document;
    }

    public Positioner getCurrentNode() {
        return currentNode;
    }

    public void setCurrentNode(Positioner currentNode) {
        this.currentNode = currentNode;
    }

    public FormBuilder getFormBuilder() {
        return formBuilder;
    }

    public void setFormBuilder(FormBuilder formBuilder) {
        this.formBuilder = formBuilder;
    }

    public List<String> getExtraEventList() {
        return extraEventList;
    }

    public void setExtraEventList(List<String> extraEventList) {
        this.extraEventList = extraEventList;
    }

    public PdfReader getReader() {
        return reader;
    }

    public void setReader(PdfReader reader) {
        this.reader = reader;
    }

    public PageSet getPageSet() {
        return pageSet;
    }

    public void setPageSet(PageSet pageSet) {
        this.pageSet = pageSet;
    }

    public boolean isValidateLayout() {
        return this.validateLayout;
    }

    public void setValidateLayout(boolean validateLayout) {
        this.validateLayout = validateLayout;
    }

    public FontProvider getFontProvider() {
        return fontProvider;
    }

    public PdfWriter getVoidPdfWriter() {
        return voidPdfWriter;
    }

    /**
     * First tries resolving the expression relative to the current node, then searches down from
     * the DOM root. domPositioner must be set whenever currentNode is null or its lookup fails. A
     * match that is not a Positioner yields null.
     */
    public Positioner resolvePositioner(String somExpressions) {
        JsTree node = null;
        if (currentNode != null) {
            node = currentNode.resolveNode(somExpressions);
        }
        if (node == null) {
            node = domPositioner.searchNodeDown(somExpressions);
        }
        return node instanceof Positioner ? (Positioner) node : null;
    }

    /**
     * Get font for the given node
     *
     * @param node current XFA node
     * @param encoding font encoding
     * @return {@link com.itextpdf.text.Font}
     */
    public Font getFont(FormNode node, String encoding) {
        // The font node may be null; createFont then falls back to the default XFA font.
        FormNode font = getFontNode(node);
        return createFont(font, encoding);
    }

    /**
     * Return node with font style for current node
     *
     * @param node current XFA node
     * @return {@link FormNode}
     */
    public FormNode getFontNode(FormNode node) {
        // search font element
        FormNode font = node.retrieveChild("font");
        // Only one level up is searched: the node's own font child, then its parent's; higher
        // ancestors are not consulted.
        if (font == null) {
            FormNode parent = node.retrieveParent();
            if (parent != null)
                font = parent.retrieveChild("font");
        }
        if (font != null) {
            String use = font.retrieveAttribute("use");
            // A "use" attribute redirects to a font node found by searching down from the DOM
            // root; if nothing is found, the local font node is kept.
            if (use != null) {
                JsNode resolvedHrefFont = (JsNode) domPositioner.searchNodeDown(use);
                if (resolvedHrefFont != null)
                    font = resolvedHrefFont;
            }
        }
        return font;
    }

    public void setBaseProfile(String baseProfile) {
        this.baseProfile = baseProfile;
    }

    public String getBaseProfile() {
        return baseProfile;
    }

    /**
     * Builds the font from typeface, size, weight, posture and fill color, defaulting to Courier,
     * the default XFA size and black. Style stays -1 (iText's undefined style) unless weight is
     * bold or posture is italic, compared case-insensitively. encoding must not be null;
     * "Identity-H" selects Identity-H and any other value selects CP1252. Size strings are
     * converted to points, with "pt" as the unit assumed when none is given.
     */
    private Font createFont(FormNode fontNode, String encoding) {
        Font font = null;
        if (fontNode != null) {
            //   create font as declared
            String typeface = fontNode.retrieveAttribute("typeface");
            String sizeValue = fontNode.retrieveAttribute("size");
            String weightValue = fontNode.retrieveAttribute("weight");
            String postureValue = fontNode.retrieveAttribute("posture");

            // set defaults if null
            if (typeface == null)
                typeface = "Courier";
            if (sizeValue == null)
                sizeValue = XFAConstants.DEFAULT_FONT_SIZE;
            int style = -1;
            if ("bold".equalsIgnoreCase(weightValue) && "italic".equalsIgnoreCase(postureValue))
                style = Font.BOLDITALIC;
            else if ("italic".equalsIgnoreCase(postureValue))
                style = Font.ITALIC;
            else if ("bold".equalsIgnoreCase(weightValue))
                style = Font.BOLD;

            // Color is taken only from a font/fill/color element that has a value attribute; any
            // missing level keeps black.
            BaseColor color = BaseColor.BLACK;
            FormNode fillNode = fontNode.retrieveChild("fill");
            if (fillNode != null) {
                FormNode colorNode = fillNode.retrieveChild("color");
                if (colorNode != null) {
                    String colorValue = colorNode.retrieveAttribute("value");
                    if (colorValue != null) {
                        color = XFAUtil.parseXfaColor(colorValue);
                    }
                }
            }
            if(encoding.equals("Identity-H")){
                font = fontProvider.getFont(typeface, BaseFont.IDENTITY_H, false,CssUtils.getInstance().parsePxInCmMmPcToPt(sizeValue, "pt"), style, color);
            }else{
                font = fontProvider.getFont(typeface, BaseFont.CP1252, false, CssUtils.getInstance().parsePxInCmMmPcToPt(sizeValue, "pt"), style, color);
            }
        }
        // Reached when no font node exists or the provider returned no font.
        if (font == null) {
            // use default font
            font = new XFAFont(XFAConstants.DEFAULT_FONTFAMILY, Float.parseFloat(XFAConstants.DEFAULT_FONT_SIZE), fontProvider);
        }
        return font;
    }

    public void addUnresolvedTextDrawer(TextDrawer textDrawer) {
        unresolvedTextDrawers.add(textDrawer);
    }

    /**
     * Draws the collected drawers in the order they were added; the list is kept afterwards.
     */
    public void drawUnresolvedTextDrawers() throws DocumentException {
        for (TextDrawer unresolvedTextDrawer : unresolvedTextDrawers) {
            unresolvedTextDrawer.resolveEmbeddedElementsAndDraw(true);
        }
    }

    public PdfObject getImage(String imgRef) {
        return xfaImages.get(imgRef);
    }

    public boolean isLegacyPlusPrint() {
        return legacyPlusPrint;
    }

    public void setLegacyPlusPrint(boolean legacyPlusPrint) {
        this.legacyPlusPrint = legacyPlusPrint;
    }

    public float getXfaVersion() {
        return xfaVersion;
    }

    public void setXfaVersion(float xfaVersion) {
        this.xfaVersion = xfaVersion;
    }

    /**
     * Built once, on the first call made while a reader is set, then cached. Each signature name
     * maps to the dictionary of that field's first widget. Returns null while no reader is set.
     */
    public Map<String, PdfDictionary> getSignatureFields() {
        if (signatureFields == null && reader != null) {
            signatureFields = new HashMap<String, PdfDictionary>();
            AcroFields acroFields = reader.getAcroFields();
            if (acroFields.getFields() != null) {
                ArrayList<String> signatureNames = acroFields.getSignatureNames();
                AcroFields.Item item;
                for (String signatureName : signatureNames) {
                    item = acroFields.getFields().get(signatureName);
                    if (item != null) {
                        signatureFields.put(signatureName, item.getWidget(0));
                    }
                }
            }
        }
        return signatureFields;
    }


    /**
     * Before evaluateScriptVariables runs, scripts are queued; after it, the queue is null and
     * each script is evaluated at once.
     */
    public void addScriptVariableToBeEvaluated(JsScript script) {
        if (scriptVariablesToBeEvaluated != null) {
            scriptVariablesToBeEvaluated.add(script);
        } else {
            script.evaluate();
        }

    }

    /**
     * Runs the queued scripts in insertion order, then nulls the queue. A second call iterates
     * over null and throws NullPointerException, so it must run at most once.
     */
    public void evaluateScriptVariables() {
        for (JsScript script : scriptVariablesToBeEvaluated) {
            script.evaluate();
        }
        scriptVariablesToBeEvaluated = null;
    }

    /**
     * Overflow requires both more than 50 entries already on the stack and an equal entry among
     * them; e.g. at depth 51, re-entering the same owner, activity and script throws. The entry is
     * pushed before the exception, so a matching popJsEventCallStack still has an entry to remove.
     */
    public void pushJsEventCallStack(JsContainer eventOwner, String activity, String script) {
        JsEventsStackEntry item = new JsEventsStackEntry(eventOwner, activity, script);
        boolean stackOverflow = jsEventsStack.size() > JS_EVENTS_STACK_SIZE_LIMIT && jsEventsStack.contains(item);
        jsEventsStack.push(item);
        if (stackOverflow) {
            throw new IllegalStateException("JS recursive event calls stack overflow.");
        }
    }

    /**
     * Must balance each push; popping an empty java.util.Stack throws EmptyStackException.
     */
    public void popJsEventCallStack() {
        jsEventsStack.pop();
    }

    /**
     * Opens the throwaway document and starts a page so the writer can accept content at once; a
     * DocumentException is rethrown unchecked because this runs during field initialization.
     */
    private static PdfWriter createDummyPdfWriter() {
        Document document = new Document();
        try {
            PdfWriter writer = PdfWriter.getInstance(document, new ByteArrayOutputStream());
            document.open();
            document.newPage();
            return writer;
        } catch (DocumentException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Value object for the JS event stack: equals and hashCode both cover the same three fields
     * and treat nulls as equal, keeping contains() consistent with hashing.
     */
    private static class JsEventsStackEntry {
        private final JsContainer eventOwner;
        private final String activity;
        private final String script;

        JsEventsStackEntry(JsContainer eventOwner, String activity, String script) {
            this.eventOwner = eventOwner;
            this.activity = activity;
            this.script = script;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            JsEventsStackEntry that = (JsEventsStackEntry) o;

            return (eventOwner == null ? that.eventOwner == null : eventOwner.equals(that.eventOwner)) &&
                    (activity == null ? that.activity == null : activity.equals(that.activity)) &&
                    (script == null ? that.script == null : script.equals(that.script));
        }

        @Override
        public int hashCode() {
            // Combines the field hashes with the 31-multiplier scheme that Arrays.hashCode uses,
            // with a null field contributing 0.
            Object[] objs = new Object[]{eventOwner, activity, script};
            int result = 1;
            for (Object element : objs)
                result = 31 * result + (element == null ? 0 : element.hashCode());
            return result;
        }
    }
}
