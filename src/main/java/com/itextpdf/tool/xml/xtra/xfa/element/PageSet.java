/*
 * Holds the page areas and nested page sets of an XFA page set, and decides which page area and
 * content area layout moves to next. nextContentArea stays inside the current page area. The
 * page-area finders scan the node list from a start area, first that area, then the ones after it,
 * then wrapping to the ones before it, and they descend into nested sets. A candidate is accepted
 * only if its occurrence count, page position, odd/even rule, content areas and blank setting
 * allow it. The chosen area becomes currentPageArea, and the public finders then count one
 * occurrence for every same-template sibling.
 */
package com.itextpdf.tool.xml.xtra.xfa.element;

import com.itextpdf.tool.xml.xtra.xfa.js.JsInstanceManager;
import com.itextpdf.tool.xml.xtra.xfa.js.JsNode;
import com.itextpdf.tool.xml.xtra.xfa.js.JsTree;
import com.itextpdf.tool.xml.xtra.xfa.js.RhinoJsNodeList;
import com.itextpdf.tool.xml.xtra.xfa.resolver.FlattenerContext;
import com.itextpdf.tool.xml.xtra.xfa.tags.FormNode;
import com.itextpdf.tool.xml.xtra.xfa.tags.XFATemplateTag;

import java.util.ArrayList;
import java.util.List;

public class PageSet extends JsNode {
	/**
	 * Shared script prototype passed to every instance.
	 */
	protected static final JsNode pagesetJsObject = new JsNode("pageSet");
    /**
     * Null until the first selection; the scans use it as their starting point, and
     * checkOccurRequirement compares templates against it.
     */
    protected PageArea currentPageArea = null;
    protected FlattenerContext flattenerContext;

    public PageSet(XFATemplateTag pageSetTag, JsNode parentNode, FlattenerContext flattenerContext) {
        super(pageSetTag, parentNode, pagesetJsObject);
        this.flattenerContext = flattenerContext;
    }

	@Override
	public String getClassName() {
		return "pageSet";
	}

    public PageArea getCurrentPageArea() {
        return currentPageArea;
    }

    /**
     * If the new area comes from a different template than the previous one and has already
     * occurred, it is swapped for a sibling or newly built instance whose count is reset to 0. For
     * example, moving from template A to a B area with count 2 returns a B instance with count 0.
     * Callers must use the returned area.
     */
    public PageArea setCurrentPageArea(PageArea currentPageArea) {
    	PageArea previousPageArea = this.currentPageArea;
        this.currentPageArea = currentPageArea;
    	if (previousPageArea != null && previousPageArea.getTemplate() != currentPageArea.getTemplate() && currentPageArea.getOccured() > 0) {
    		getNewInstanceOfCurrentPageArea();
    		this.currentPageArea.setOccured(0);
    	}
        return this.currentPageArea;
    }
    
    /**
     * A "pageArea" break returns null so the caller moves to a new page. A target is looked up in
     * the current page area, or in this set when there is none, and only a ContentArea match is
     * returned. Without break conditions the result is the next content area in order, or null at
     * the end.
     */
    public ContentArea nextContentArea(BreakConditions breakConditions) {
        if (breakConditions != null) {
            if ("pageArea".equals(breakConditions.getType()))
                return null;
            if (breakConditions.getTarget() != null) {
                JsTree nextContentArea = currentPageArea != null ? currentPageArea.searchNode(breakConditions.getTarget(), true)
                                                               : searchNode(breakConditions.getTarget(), false);
                if (nextContentArea instanceof ContentArea)
                    return (ContentArea)nextContentArea;
                else
                    return null;
            }
        }
        return currentPageArea != null ? currentPageArea.getNextContentArea() : null;
    }

    /**
     * Falls back to the current page area when the scan finds nothing, and counts the occurrence
     * only when an area is returned.
     */
    public PageArea nextPageArea(BreakConditions breakConditions, ContentArea nextContentArea, int pageNumber) {
    	PageArea next = nextPageArea(breakConditions, nextContentArea, pageNumber, true, false, null);
    	if (next != null)
    		incPageAreaOccur(next);
    	return next;
    }
    
    public PageArea nextBlankPageArea(PageArea previousPageArea, int pageNumber) {
    	// In duplex mode the scan restarts at the first page area of the previous area's set,
    	// which must exist; otherwise it starts from the current page area.
    	PageArea startSearchFrom = previousPageArea != null && isDuplexPagination() ? previousPageArea.getParentPageSet().getChildPageAreas().get(0) : null;
    	PageArea next = nextPageArea(null, null, pageNumber, true, true, startSearchFrom);
    	if (next != null)
    		incPageAreaOccur(next);
    	return next;
    }
    
    /**
     * Any relation other than "duplexPaginated", including a missing one, counts as not duplex.
     */
    public boolean isDuplexPagination() {
    	String relation = retrieveAttribute("relation");
    	return "duplexPaginated".equals(relation);
    }
    
    /**
     * First decrements the template's instance count, if it has an instance manager. It then
     * reuses the next same-name sibling, or builds a new area from the same template and data;
     * either way the occurrence count, maximum and content-area index are copied over. A built
     * area is spliced in after the current one, or the call is handed to the nested set whose
     * current area this is.
     */
    public PageArea getNewInstanceOfCurrentPageArea() {
    	JsInstanceManager instanceManager = getInstanceManagerByTemplate(currentPageArea.getTemplate());
    	if (instanceManager != null)
    		instanceManager.decCount();
    	
    	// Named children can include non-page-area nodes, so they are filtered first.
    	List<PageArea> pageAreaInstances = filterPageAreasOnly(retrieveChildren(currentPageArea.retrieveName()));
    	int currentPageAreaInd = pageAreaInstances != null ? pageAreaInstances.indexOf(currentPageArea) : -1;
    	PageArea pageArea;
    	if (currentPageAreaInd != -1 && currentPageAreaInd + 1 < pageAreaInstances.size()) {
    		pageArea = pageAreaInstances.get(currentPageAreaInd + 1);
    		pageArea.setOccured(this.currentPageArea.getOccured());
    		pageArea.setMaxOccur(this.currentPageArea.getMaxOccur());
    		pageArea.setCurrentContentAreaInd(this.currentPageArea.getCurrentContentAreaInd());
            this.currentPageArea = pageArea;
    	} else {
    		pageArea = (PageArea)this.flattenerContext.getFormBuilder()
    				.buildSubForm(this.currentPageArea.getTemplate(), this.currentPageArea.getData(), this);
    		pageArea.setOccured(this.currentPageArea.getOccured());
    		pageArea.setMaxOccur(this.currentPageArea.getMaxOccur());
    		pageArea.setCurrentContentAreaInd(this.currentPageArea.getCurrentContentAreaInd());
    		long i = 0, j = 0;
    		RhinoJsNodeList nodes = (RhinoJsNodeList)this.getOwnProperty("nodes");
    		if (nodes != null)
    			for (i = 0; i < nodes.getLength(); i++) {
    				Object node = nodes.item((int)i);
    				if (node instanceof PageArea) {
    					if (currentPageArea == node) {
    						// Putting the new instance right after the current area in this set's
    						// nodes makes later scans reach it next.
    						nodes.insert((int)i + 1, pageArea);
    			    		// nodes now refers to the same-name list. With several entries, the
    			    		// instance is inserted after the current one. With one entry, it is
    			    		// appended and the list is stored under the area's name so that name
    			    		// lookups return both.
    			    		nodes = currentPageArea.getAll();
    			    		if (nodes.getLength() > 1) {
    				    		for (j = 0; j < nodes.getLength(); j++)
    				    			if (currentPageArea == nodes.item((int)j)) {
    		    						nodes.insert((int)j + 1, pageArea);
    				    			}
    			    		} else {
    			    			nodes.append(pageArea);
    			    			this.defineProperty(currentPageArea.getName(), nodes);
    			    		}
    			    		currentPageArea = pageArea;
    			        	return pageArea;
    					}
    				} else if (node instanceof PageSet) {
    					// A nested set whose current area is this same object owns it, so that set
    					// builds and registers the instance, and this set adopts the result.
    					if (((PageSet)node).getCurrentPageArea() == this.currentPageArea) {
    						pageArea = ((PageSet)node).getNewInstanceOfCurrentPageArea();
    						if (pageArea != null) {
    				            this.currentPageArea = pageArea;
    				            return pageArea;
    						}
    					}
    				}
    			}
    	}
    	// If no node matched, the built area is returned without being inserted into the nodes and
    	// without becoming current.
    	return pageArea;
    }
    
    /**
     * Scans only direct children, in node order; nested sets are not searched, and null means no
     * area has pagePosition "last".
     */
    public PageArea findPageAreaWithLastPagePosition() {
        RhinoJsNodeList nodes = (RhinoJsNodeList)getOwnProperty("nodes");
        for (int i = 0; i < nodes.getLength(); i++) {
            Object child = nodes.get(i);
            if (child instanceof PageArea) {
            	PageArea pageArea = (PageArea)child;
                if ("last".equals(pageArea.retrieveAttribute("pagePosition")))
                    return pageArea;
            }
        }
        return null;
    }
    
    /**
     * Tried in order: a break target (unless the break type is contentArea), then the page owning
     * the requested next content area, then a scan of the nodes, then the optional fallback.
     */
    private PageArea nextPageArea(BreakConditions breakConditions, ContentArea nextContentArea, int pageNumber
    		, boolean fallbackToCurrentPageArea, boolean blankArea, PageArea startFrom) {
    	// A target that is not a PageArea, or that fails the checks, falls through to the steps
    	// below.
    	if (breakConditions != null && !"contentArea".equals(breakConditions.getType()) && breakConditions.getTarget() != null) {
        	JsTree targetContainer = searchNode(breakConditions.getTarget(), false);
            if (targetContainer instanceof PageArea && pageAreaSatisfiesAllConditionsToBeSelected((PageArea)targetContainer, pageNumber, breakConditions, blankArea))
                return setCurrentPageArea((PageArea)targetContainer).setCurrentContentAreaInd(0);
        }
        // if there is no break conditions or it points to container which doesn't satisfy conditions, do search of a new page area
    	if (nextContentArea != null && pageAreaSatisfiesAllConditionsToBeSelected(nextContentArea.getPageArea(), pageNumber, breakConditions, blankArea))
            return setCurrentPageArea(nextContentArea.getPageArea()).setCurrentContentArea(nextContentArea);
        
        RhinoJsNodeList nodes = (RhinoJsNodeList)this.getOwnProperty("nodes");
        // The nodes are copied into a growable list so the wrap-around can append earlier nodes
        // while the loop runs; the loop bound is read again on each pass.
        List<Object> deque = new ArrayList<Object>();
        if (nodes != null)
	        for (long i = 0; i < nodes.getLength(); i++)
	        	deque.add(nodes.item((int)i));
        // The start point is chosen in this order: an explicit startFrom, then in duplex mode the
        // first page area of the current area's set, then the current area.
        PageArea pageAreaToStartSearchingFrom = null;
        if (startFrom != null)
        	pageAreaToStartSearchingFrom = startFrom;
        else if (this.isDuplexPagination()) 
        	pageAreaToStartSearchingFrom = currentPageArea != null ? currentPageArea.getParentPageSet().getChildPageAreas().get(0) : null;
        else
        	pageAreaToStartSearchingFrom = this.currentPageArea;
        // With no start area, every node is eligible from the beginning.
        boolean searchNextPageSets = pageAreaToStartSearchingFrom == null;
        PageArea nextPageArea = null;
        for (int i = 0; i < deque.size(); i++) {
        	Object node = deque.get(i);
        	if (node instanceof PageArea) {
        		// While the start area is in this set, page areas before it are skipped.
        		if (pageAreaToStartSearchingFrom != null && containsOwnPageArea(pageAreaToStartSearchingFrom)) {
        			if (pageAreaToStartSearchingFrom == node) {
        				if (pageAreaSatisfiesAllConditionsToBeSelected((PageArea)node, pageNumber, breakConditions, blankArea)) {
        					nextPageArea = (PageArea)node;
        					break;
        				}
        				// wrap around: queue the page areas preceding the start one; the nested sets
        				// after it are searched from their beginning
        				pageAreaToStartSearchingFrom = null;
        				searchNextPageSets = true;
        				// Example: nodes [A, B, C] with start B check B, then C, then the appended
        				// A.
        				for (int j = 0; j < nodes.getLength(); j++) {
        					Object curItem = nodes.item(j);
        					if (curItem == node)
        						break;
        					deque.add(curItem);
        				}
        			}
        		} else if (searchNextPageSets) {
    	        	// Page areas ahead of a nested set holding the start area wait for the wrap.
    	        	PageArea pageArea = (PageArea)node;
    	        	if (pageAreaSatisfiesAllConditionsToBeSelected(pageArea, pageNumber, breakConditions, blankArea)) {
    	                nextPageArea = pageArea;
    	                break;
    	            }
        		}
        	} else if (node instanceof PageSet && (searchNextPageSets || (pageAreaToStartSearchingFrom != null) && ((PageSet)node).containsOwnPageArea(pageAreaToStartSearchingFrom))) {
        		searchNextPageSets = true;
        		// The nested scan gets the same start area, has no fallback and no requested
        		// content area, and makes its own choice its current area.
        		PageArea pageArea = ((PageSet)node).nextPageArea(breakConditions, null, pageNumber, false, blankArea, pageAreaToStartSearchingFrom);
        		if (pageArea != null) {
                    nextPageArea = pageArea;
                    break;
                }
        		// The start area lies in this nested set and nothing from it on qualified: wrap
        		// around as for a start area of this set.
        		if (pageAreaToStartSearchingFrom != null && ((PageSet)node).containsOwnPageArea(pageAreaToStartSearchingFrom)) {
        			pageAreaToStartSearchingFrom = null;
        			for (int j = 0; j < nodes.getLength() && nodes.item(j) != node; j++)
        				deque.add(nodes.item(j));
        		}
        	}
        }
        // The chosen area, or the instance setCurrentPageArea replaces it with, starts at its
        // first content area. The fallback keeps the current area and also resets its content
        // index.
        if (nextPageArea != null)
        	return setCurrentPageArea(nextPageArea).setCurrentContentAreaInd(0);
        else if (fallbackToCurrentPageArea && currentPageArea != null) {
            currentPageArea.setCurrentContentAreaInd(0);
            return currentPageArea;
        }
        return null;
    }
    
    /**
     * Compares by reference, not equals, so a separate instance of the same template does not
     * match.
     */
    private boolean containsOwnPageArea(PageArea pageArea) {
        return this.getNodes().indexOfCompareReferences(pageArea) >= 0;
	}

	/**
	 * All four checks must pass; an area without content areas is accepted only when a blank page
	 * is requested.
	 */
	private boolean pageAreaSatisfiesAllConditionsToBeSelected(PageArea pageArea, int pageNumber, BreakConditions breakConditions, boolean blankArea) {
		return checkOccurRequirement(pageArea)
		        && checkPageNumberRequirement(breakConditions, pageArea, pageNumber)
		        && (pageArea.contentAreas.size() > 0 || blankArea)
		        && checkBlankPageRequirement(pageArea, blankArea);
	}
	/**
	 * For blank pages, areas marked "notBlank" are rejected; non-blank requests always pass.
	 */
	private static boolean checkBlankPageRequirement(PageArea area, boolean blankArea) {
		return !blankArea || !"notBlank".equals(area.retrieveAttribute("blankOrNotBlank"));
	}

    /**
     * Only areas sharing the current template are limited: with maxOccur 1 and a count of 1 the
     * area is rejected, while another template passes whatever its count.
     */
    private boolean checkOccurRequirement(PageArea pageArea) {
    	if (currentPageArea == null || currentPageArea.getTemplate() != pageArea.getTemplate())
    		return true;
    	return pageArea.getOccured() < pageArea.getMaxOccur();
	}

	/**
	 * The count is shared by all same-template areas in the area's parent set, so those instances
	 * stay in step.
	 */
	private void incPageAreaOccur(PageArea pageArea) {
	    List<PageArea> children = pageArea.getParentPageSet().getChildPageAreas();
	    for (PageArea p : children) {
	        if (p.getTemplate() == pageArea.getTemplate())
                p.incOccured();
	    }
	}
	
    private List<PageArea> getChildPageAreas() {
        List<PageArea> childPageAreas = new ArrayList<PageArea>();
        RhinoJsNodeList nodes = this.getNodes();
        if (nodes != null)
            for (int i = 0; i < nodes.getLength(); i++)
                if (nodes.item(i) instanceof PageArea)
                    childPageAreas.add((PageArea)nodes.item(i));
        return childPageAreas;
    }

	/**
	 * Page-position rules apply only without a break target: "first" needs page 1, and "only"
	 * needs a count of 0.
	 */
	private boolean checkPageNumberRequirement(BreakConditions breakConditions, PageArea pageArea, int pageNumber) {
        if (breakConditions == null || breakConditions.getTarget() == null) {
        	String pagePosition = pageArea.retrieveAttribute("pagePosition");
            if ("first".equals(pagePosition) && pageNumber != 1)
                return false;
            if ("only".equals(pagePosition) && pageArea.getOccured() != 0)
            	return false;
        }
        // Duplex odd/even rules apply when there is no break, or when it is not startNew and both
        // areas share a page set; e.g. page 4 rejects an "odd" area because 4 % 2 is 0.
        if (this.isDuplexPagination() && (breakConditions == null || !breakConditions.getStartNew() && !PageArea.arePartsOfDifferentPageSets(this.currentPageArea, pageArea))) {
        	String oddOrEven = pageArea.retrieveAttribute("oddOrEven");
        	if ("odd".equals(oddOrEven) && pageNumber % 2 != 1)
        		return false;
        	if ("even".equals(oddOrEven) && pageNumber % 2 != 0)
        		return false;
        }
        // With a break in duplex mode, a pageOdd break rejects "even" areas and a pageEven break
        // rejects "odd" ones.
        if (this.isDuplexPagination() && breakConditions != null) {
        	String oddOrEven = pageArea.retrieveAttribute("oddOrEven");
        	if ("pageOdd".equals(breakConditions.getType()) && "even".equals(oddOrEven))
        		return false;
        	if ("pageEven".equals(breakConditions.getType()) && "odd".equals(oddOrEven))
        		return false;
        }
        return true;
	}

	private static List<PageArea> filterPageAreasOnly(List<FormNode> nodes) {
		List<PageArea> pageAreas = new ArrayList<PageArea>();
		for (FormNode node : nodes) {
			if (node instanceof PageArea)
				pageAreas.add((PageArea)node);
		}
		return pageAreas;
	}
}
