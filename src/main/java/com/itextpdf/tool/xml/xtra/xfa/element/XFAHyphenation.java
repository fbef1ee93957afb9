package com.itextpdf.tool.xml.xtra.xfa.element;

import com.itextpdf.text.pdf.BaseFont;
import com.itextpdf.text.pdf.HyphenationEvent;
import com.itextpdf.text.pdf.hyphenation.Hyphenation;
import com.itextpdf.text.pdf.hyphenation.Hyphenator;
import com.itextpdf.tool.xml.xtra.xfa.XFALocale;
import com.itextpdf.tool.xml.xtra.xfa.resolver.FlattenerContext;
import com.itextpdf.tool.xml.xtra.xfa.tags.FormNode;
import com.itextpdf.tool.xml.xtra.xfa.util.XFAUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements hyphenation event that is assigned to a text object
 * and which will be called to define the hyphenation behavior of the text object.
 */
public class XFAHyphenation implements HyphenationEvent {

    public static final String WORD_CHARACTER_COUNT = "wordCharacterCount";
    public static final String REMAIN_CHARACTER_COUNT = "remainCharacterCount";
    public static final String PUSH_CHARACTER_COUNT = "pushCharacterCount";
    public static final String EXCLUDE_ALL_CAPS = "excludeAllCaps";
    public static final String EXCLUDE_INITIAL_CAP = "excludeInitialCap";

    protected int wordCharacterCount = 7; //TODO: not implemented
    protected int remainCharacterCount = 3;
    protected int pushCharacterCount = 3;

    protected boolean excludeAllCaps = false;
    protected boolean excludeInitialCap = false;
    /** iText hyphenator
     */
    protected Hyphenator hyphenator;

    /** text that goes to the next line
     */
    protected String post;
    //TODO: check if we can avoid this
    protected XFALocale locale;

    public XFAHyphenation() {
    }

    public XFAHyphenation(XFALocale locale, FormNode hyphenationNode, FlattenerContext flattenerContext) {
        this.locale = locale;
        String use = hyphenationNode.retrieveAttribute("use");
        if (use != null) {
            // If the referenced node is not found, the defaults above stay in effect.
            hyphenationNode = (FormNode) flattenerContext.getDomPositioner().searchNodeDown(use);
        }
        if (hyphenationNode != null) {
            wordCharacterCount = XFAUtil.parseInt(hyphenationNode.retrieveAttribute(WORD_CHARACTER_COUNT), wordCharacterCount);
            remainCharacterCount = XFAUtil.parseInt(hyphenationNode.retrieveAttribute(REMAIN_CHARACTER_COUNT), remainCharacterCount);
            pushCharacterCount = XFAUtil.parseInt(hyphenationNode.retrieveAttribute(PUSH_CHARACTER_COUNT), pushCharacterCount);
            // Only the value 1 turns an exclusion on. A missing or other value leaves it false.
            if (Integer.valueOf("1").equals(XFAUtil.parseInt(hyphenationNode.retrieveAttribute(EXCLUDE_ALL_CAPS)))) {
                excludeAllCaps = true;
            }
            if (Integer.valueOf("1").equals(XFAUtil.parseInt(hyphenationNode.retrieveAttribute(EXCLUDE_INITIAL_CAP)))) {
                excludeInitialCap = true;
            }
        }
        // locale must be non-null here. With the no-argument constructor, locale and hyphenator
        // stay null, so only soft hyphens are used. The exclusions stay false, so the case checks
        // are never reached.
        hyphenator = new Hyphenator(locale.getLocale().getLanguage(), locale.getLocale().getCountry(),
                                    remainCharacterCount, pushCharacterCount);
    }

    private boolean isAllCaps(String word) {
        // Words without cased letters also count as all caps.
        return word.toUpperCase(locale.getLocale()).equals(word);
    }

    private boolean isInitialCap(String word) {
        if (word.isEmpty()) {
            return false;
        }
        String initialChar = word.substring(0, 1);
        // "Word" is an initial cap; "WORD" is not, because it is all caps.
        return initialChar.toUpperCase(locale.getLocale()).equals(initialChar) && !isAllCaps(word);
    }

    /**
     * Checks whether <code>String</code> contains digits.
     *
     * @param word    Initial <code>String</code>.
     * @return        <CODE>true</CODE> if initial <code>String</code> contains digits,
     *                <CODE>false</CODE> otherwise.
     */
    private boolean containsDigit(String word) {
        for (int i = 0; i < word.length(); i++) {
            // Only ASCII '0'-'9' are detected.
            if (word.charAt(i) >= 48 && word.charAt(i) <= 57) {
                return true;
            }
        }
        return false;
    }

    @Override
    public String getHyphenSymbol() {
        return "-";
    }

    /**
     * Finds hyphenation position in word counting from the begin.
     *
     * @param word           word.
     * @param font           its font.
     * @param fontSize       font size.
     * @param remainingWidth available width for the word.
     * @return               word with hyphen inserted or empty String if hyphenation impossible.
     */
    @Override
    public String getHyphenatedWordPre(String word, BaseFont font, float fontSize, float remainingWidth) {
        // Words containing a digit are never hyphenated.
        if (!containsDigit(word)
                && (!excludeAllCaps || !isAllCaps(word))
                && (!excludeInitialCap || !isInitialCap(word))) {
            // The whole word is the default remainder, so every early return moves it to the next
            // line intact.
            post = word;
            String hyph = getHyphenSymbol();
            float hyphw = font.getWidthPoint(hyph, fontSize);
            if (hyphw > remainingWidth) { //TODO precalculate?
                return "";
            }
            Hyphenation h;
            if (hyphenator != null) {
                h = hyphenator.hyphenate(word);
            } else {
                //soft hyphens only
                h = hyphenateBasedOnSoftHyphens(word);
            }
            if (h != null) {
                int len = h.length();
                int k = 0;
                // The loop stops at the first break that overflows, and k-1 is the last one that
                // fits. For example, with prefix widths 10, 20, 30, a hyphen of 3 and 25
                // available, it stops at k=2 and uses break 1.
                for (k = 0; k < len; ++k) {
                    if (font.getWidthPoint(h.getPreHyphenText(k), fontSize) + hyphw > remainingWidth) {
                        break;
                    }
                }
                --k;
                // Even the first break is too wide, so there is no hyphenation.
                if (k < 0) {
                    return "";
                }
                post = h.getPostHyphenText(k);
                return h.getPreHyphenText(k) + hyph;
            }
        }
        post = word;
        return "";
    }

    /**
     * Returns the post hyphen text of the hyphenated word.
     *
     * @return          the text that should go in the next line, including the remainder of the
     *                  word if it was chopped.
     * @see             com.itextpdf.text.pdf.HyphenationEvent#getHyphenatedWordPost()
     */
    @Override
    public String getHyphenatedWordPost() {
        return post;
    }

    /**
     * Hyphenate based on soft hyphens (&#xAD;).<br/>
     * It returns null if no hyphenated position found.
     *
     * @param str word to hyphenate
     * @return Hyphenation
     */
    private Hyphenation hyphenateBasedOnSoftHyphens(String str) {
        final char SOFT_HYPHEN = '\u00AD';
        final List<Integer> softHyphens = new ArrayList<Integer>();
        int curSoftHyphenIndex = -1;
        while ((curSoftHyphenIndex = str.indexOf(SOFT_HYPHEN, curSoftHyphenIndex + 1)) >= 0) {
            softHyphens.add(curSoftHyphenIndex);
        }

        int leftInd = 0;
        int rightInd = softHyphens.size() - 1;

        while (leftInd < softHyphens.size() &&
                str
                        .substring(0, softHyphens.get(leftInd))
                        .replace(String.valueOf(SOFT_HYPHEN), "")
                        .length() < pushCharacterCount) {
            leftInd++;
        }

        // Trailing breaks with fewer than remainCharacterCount characters after them are dropped.
        // In the example, "efgh" has 4, so the break at index 5 remains.
        while (rightInd >= 0 &&
                str
                        .substring(softHyphens.get(rightInd) + 1)
                        .replace(String.valueOf(SOFT_HYPHEN), "")
                        .length() < remainCharacterCount) {
            rightInd--;
        }

        if (leftInd <= rightInd) {
            final int[] hyphenationPoints = new int[rightInd - leftInd + 1];
            for (int i = leftInd; i <= rightInd; i++) {
                hyphenationPoints[i - leftInd] = softHyphens.get(i);
            }

            // The points are indices of soft hyphens in str, which still contains them.
            return new Hyphenation(str, hyphenationPoints);
        } else {
            return null;
        }
    }
}
