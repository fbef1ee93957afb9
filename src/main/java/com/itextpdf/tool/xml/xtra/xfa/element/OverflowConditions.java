/*
 * Holds the leader and trailer templates that apply while content overflows, taken from a break
 * tag's overflowLeader/overflowTrailer attributes or an overflow tag's leader/trailer attributes.
 * When a tag names none, the lists and their owning positioners are taken from the parent
 * conditions, by reference. A child and its parent therefore consume the same list. Callers peek
 * at the head with getCurrent and advance with getNext. Advancing drops head elements once
 * incrementOccur returns false.
 */
package com.itextpdf.tool.xml.xtra.xfa.element;

import com.itextpdf.tool.xml.Tag;
import com.itextpdf.tool.xml.xtra.xfa.js.JsNode;
import com.itextpdf.tool.xml.xtra.xfa.positioner.Positioner;
import com.itextpdf.tool.xml.xtra.xfa.resolver.FlattenerContext;
import com.itextpdf.tool.xml.xtra.xfa.resolver.SomExpression;
import com.itextpdf.tool.xml.xtra.xfa.tags.FormNode;
import com.itextpdf.tool.xml.xtra.xfa.tags.XFATemplateTag;

import java.util.ArrayList;
import java.util.List;

public class OverflowConditions {


	/**
	 * May be the same list object as a parent's, so removals made by getNextElement here are seen
	 * by the parent too.
	 */
	private List<TrailerLeaderElement> leader;
	private List<TrailerLeaderElement> trailer;
	private Positioner leaderParent;
	private Positioner trailerParent;


	/**
	 * @param tag overflow or break
	 */
	public OverflowConditions(Tag tag, FlattenerContext flattenerContext, OverflowConditions parent, Positioner parentPositioner) {
		String leaderRef = null;
		String trailerRef = null;
		if (tag != null) {
			if (tag.getName().equalsIgnoreCase("break")) {
				leaderRef = tag.getAttributes().get("overflowLeader");
				trailerRef = tag.getAttributes().get("overflowTrailer");
			} else if (tag.getName().equalsIgnoreCase("overflow")) {
				leaderRef = tag.getAttributes().get("leader");
				trailerRef = tag.getAttributes().get("trailer");
			}
			leaderParent = parentPositioner;
		}
		// References are space-separated. Those that resolve to no node or no template tag are
		// skipped. If none resolve, leader stays null and is not inherited either.
		if (leaderRef != null && leaderRef.length() > 0) {
			final String[] leaders = leaderRef.split(" ");
			for (String ref : leaders) {
				// Leaders are resolved through the positioner, unlike trailers, which are resolved
				// by a SOM expression on the positioner's template.
				final JsNode leaderNode = (JsNode) parentPositioner.resolveNode(ref);
				if (leaderNode != null) {
					final XFATemplateTag leaderTemplateTag = (XFATemplateTag) leaderNode.getTag();
					if (leaderTemplateTag != null) {
						if (leader == null) {
							leader = new ArrayList<TrailerLeaderElement>();
						}
						leader.add(new TrailerLeaderElement(leaderTemplateTag));
					}
				}
			}
		} else if (parent != null) {
			// If the positioner is laying out one of the parent's own leaders, the parent's
			// leaders are not inherited. That leader's content then does not get the same leader
			// list again.
			boolean parentFound = false;
			if (parent.leader != null) {
				for (TrailerLeaderElement trailerLeaderElement : parent.leader) {
					if (trailerLeaderElement.getFormTag() == parentPositioner.getTemplate()) {
						parentFound = true;
						break;
					}
				}
			}
			if (!parentFound) {
				leader = parent.leader;
				leaderParent = parent.leaderParent;
			}
		}
		if (trailerRef != null && trailerRef.length() > 0) {
			final String[] trailers = trailerRef.split(" ");
			for (String ref : trailers) {
				FormNode res = new SomExpression(ref).resolveNode(parentPositioner.getTemplate(), true);
				if (res instanceof XFATemplateTag) {
					if (trailer == null) {
						trailer = new ArrayList<TrailerLeaderElement>();
					}
					trailer.add(new TrailerLeaderElement((XFATemplateTag) res));
				}
			}
			trailerParent = parentPositioner;
		} else if (parent != null) {
			// Inheriting a trailer shares the parent's list and owner unconditionally, with no
			// check like the one made for leaders.
			trailer = parent.trailer;
			trailerParent = parent.trailerParent;
		}
	}
	
	/**
	 * Get current leader element
	 * 
	 * @return element current leader element
	 */
	public TrailerLeaderElement getCurrentLeader() {
		TrailerLeaderElement leaderElement = null;
		if (leader != null && leader.size() > 0) {
			leaderElement = leader.get(0);
		}
		return leaderElement;
	}
	
	/**
	 * Get next leader element and make it current leader element
	 * 
	 * @return element current leader element
	 */
	public TrailerLeaderElement getNextLeader() {
		TrailerLeaderElement leaderElement = null;
		if (leader != null && leader.size() > 0) {
			leaderElement = getNextElement(leader);
		}
		return leaderElement;
	}
	
	/**
	 * Get current trailer element
	 * 
	 * @return element current trailer element
	 */
	public TrailerLeaderElement getCurrentTrailer() {
		TrailerLeaderElement trailerElement = null;
		if (trailer != null && trailer.size() > 0) {
			trailerElement = trailer.get(0);
		}
		return trailerElement;
	}
	
	/**
	 * Get next trailer element and make it current trailer element
	 * 
	 * @return element current trailer element
	 */
	public TrailerLeaderElement getNextTrailer() {
		TrailerLeaderElement trailerElement = null;
		if (trailer != null && trailer.size() > 0) {
			trailerElement = getNextElement(trailer);
		}
		return trailerElement;
	}
	
	public Positioner getLeaderParent() {
		return leaderParent;
	}

	public void setLeaderParent(Positioner leaderParent) {
		this.leaderParent = leaderParent;
	}

	public Positioner getTrailerParent() {
		return trailerParent;
	}

	public void setTrailerParent(Positioner trailerParent) {
		this.trailerParent = trailerParent;
	}

	/**
	 * Keeps the head while incrementOccur returns true. Otherwise removes it and tries the new
	 * head. For example, with [A, B], where A returns false and B returns true, A is removed and B
	 * is returned. When every element returns false, the list ends empty and null is returned.
	 */
	private TrailerLeaderElement getNextElement(final List<TrailerLeaderElement> elementList) {
		TrailerLeaderElement element = elementList.get(0);
		if (!element.incrementOccur()) {
			elementList.remove(0);
			if (elementList.size() > 0) {
				element = getNextElement(elementList);
			} else {
				element = null;
			}
		}
		return element;
	}
	
}
