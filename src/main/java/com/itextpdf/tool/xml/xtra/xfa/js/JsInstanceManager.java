/*
 * Drives the repeatable-subform instance manager for scripts: it counts the instances of one
 * template under a parent node and adds, inserts or removes them. The string constructor builds
 * the shared prototype, which carries min, max, count and the four instance functions; each
 * per-subform manager built from a template tag links to it. New instances come from the form
 * builder and are then placed in template order among the parent's Positioner children. The
 * parent's node list and same-named properties are patched to match. count is a manual counter
 * changed here and through incCount, decCount and resetCount.
 */
package com.itextpdf.tool.xml.xtra.xfa.js;

import com.itextpdf.tool.xml.xtra.xfa.positioner.Positioner;
import com.itextpdf.tool.xml.xtra.xfa.positioner.SubFormPositioner;
import com.itextpdf.tool.xml.xtra.xfa.resolver.FlattenerContext;
import com.itextpdf.tool.xml.xtra.xfa.tags.XFATemplateTag;

import java.util.List;

import org.mozilla.javascript.EvaluatorException;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;

public class JsInstanceManager extends JsNode {
	
	/**
	 * Built through the string constructor, so this object carries the property and function
	 * definitions that every per-subform manager inherits.
	 */
	protected static final JsNode instanceManagerJsObject = new JsInstanceManager("instanceManager");
	
	public JsInstanceManager(String className) {
		super(className);
		defineProperty("min", JsInstanceManager.class, READONLY);
		defineProperty("max", JsInstanceManager.class, READONLY);
		// count is PERMANENT rather than READONLY, so a script assignment reaches setCount and
		// from there setInstances.
		defineProperty("count", JsInstanceManager.class, PERMANENT);
		defineFunctionProperties(new String[] { "addInstance" }, JsInstanceManager.class, ScriptableObject.READONLY);
		defineFunctionProperties(new String[] { "setInstances" }, JsInstanceManager.class, ScriptableObject.READONLY);
		defineFunctionProperties(new String[] { "removeInstance" }, JsInstanceManager.class, ScriptableObject.READONLY);
		defineFunctionProperties(new String[] { "insertInstance" }, JsInstanceManager.class, ScriptableObject.READONLY);
	}
	
	protected FlattenerContext flattenerContext;
	
	protected JsNode parent;
	
	protected XFATemplateTag template;
	
	protected Integer count = 0;
	
	public JsInstanceManager(XFATemplateTag tag, JsNode parent, FlattenerContext flattenerContext) {
		super(parent);
		setPrototype(instanceManagerJsObject);
		this.parent = parent;
		this.flattenerContext = flattenerContext;
		this.template = tag;
		String name = tag.getAttributes().get("name");
		if (name == null) {
			name = "";
		}
		// The property is the template name prefixed with an underscore: name "item" gives
		// "_item", and an unnamed template gives "_".
		defineProperty("name", "_" + name);
	}
	
	@Override
	public String getClassName() {
		return "instanceManager";
	}

	public Integer getMin() {
		return template.getMinOccur();
	}

	public Integer getMax() {
		return template.getMaxOccur();
	}

	public Integer getCount() {
		return count;
	}

	public void setCount(int newCount) {
		setInstances(newCount);
	}

	/**
	 * Post-increment: with count 2 this returns 2 and leaves 3. decCount mirrors it downward.
	 */
	public Integer incCount() {
		Integer count = this.count;
		this.count++;
		return count;
	}

	public Integer decCount() {
		Integer count = this.count;
		this.count--;
		return count;
	}

	public int resetCount() {
		return count = 0;
	}

	/**
	 * Only acts when the parent is a SubFormPositioner. Shrinking walks children from the end, so
	 * the last instances go first: count 4 to 2 removes the final two children of this template.
	 * Growing calls addInstance(true) until count reaches the target.
	 */
	public void setInstances(int instanceNumber) {
		if (parent instanceof SubFormPositioner) {
			if (instanceNumber < count) {
				for (int ind = ((SubFormPositioner) parent).getChildren().size() - 1; ind >= 0 && count > instanceNumber; ind--) {
					Positioner child = ((SubFormPositioner) parent).getChildren().get(ind);
					if (child.getTemplate() == template) {
						removeChild(ind);
						count--;
					}
				}
			} else if (instanceNumber > count) {
				while (count < instanceNumber) {
					addInstance(true);
				}
			}
		}
	}
	
	public void addInstance(boolean bind) {
		if (parent instanceof Positioner) {
			Positioner parentPositioner = (Positioner) parent;
			// With bind set, data comes from the nearest ancestor-or-self Positioner that has
			// data. Otherwise null is passed and the instance is created unbound.
			Positioner dataPositioner = getDataPositioner(bind);
			JsNode subformInstance = flattenerContext.getFormBuilder().
					addSubformInstance(template, parent, bind ? dataPositioner.getData() : null);
			if (subformInstance instanceof Positioner) {
				count++;
				// The scan places the new instance after the last existing child of this template.
				// If none exist, it goes before the first child whose template comes later in the
				// parent template's order. Example: [A, B1, B2, C, B3new] yields targetIndex 2, so
				// B3 moves to index 3, giving [A, B1, B2, B3, C]. With [A, C, B1new], C gives
				// targetIndex 0 and B1 lands at 1.
				int newInstanceIndex = parentPositioner.getChildren().indexOf(subformInstance);
				if (newInstanceIndex != -1) {
					int targetIndex = -1;
					for (int i = 0; i < parentPositioner.getChildren().size(); i++) {
						Positioner neighborPositioner = parentPositioner.getChildren().get(i);
						if (neighborPositioner.getTemplate() == template) {
							targetIndex = i;
						} else {
							if (targetIndex != -1) {
								break;
							} else if (((Positioner) parent).getTemplate().getChildren().indexOf(neighborPositioner.getTemplate()) >
							((Positioner) parent).getTemplate().getChildren().indexOf(template)) {
								targetIndex = i - 1;
								break;
							}
						}
					}
					if (targetIndex != -1 && targetIndex != newInstanceIndex) {
						parentPositioner.getChildren().remove(newInstanceIndex);
						parentPositioner.getChildren().add(newInstanceIndex > targetIndex ? targetIndex + 1 : targetIndex, (Positioner) subformInstance);
					}
				}
			}
		}
	}
	
	/**
	 * Throws EvaluatorException once count is at or below the template minimum. instanceIndex
	 * counts only children of this template, so index 1 in [A, B0, C, B1] removes B1. An index
	 * past the last instance removes nothing and leaves count unchanged.
	 */
	public void removeInstance(int instanceIndex) {
		if (count <= template.getMinOccur()) {
			throw new EvaluatorException("Operation failed. XFAObject.removeInstance. The element [min] has violated its allowable number of occurrences.");
		}
		if (parent instanceof Positioner) {
			int curIndex = 0;
			List<Positioner> childElements = ((Positioner) parent).getChildren();
			for (int ind = 0; ind < childElements.size(); ind++) {
				Positioner child = childElements.get(ind);
				if (child.getTemplate() == template) {
					if (curIndex == instanceIndex) {
						removeChild(ind);
						count--;
						break;
					} else {
						curIndex++;
					}
				}
			}
		}
	}
	
	/**
	 * index counts only instances of this template. An index equal to the instance count puts the
	 * new one after every child of the parent. For example, with two instances, index 2 appends at
	 * the end. A larger index throws EvaluatorException.
	 */
	public void insertInstance(int index, boolean bind) {
		if (parent instanceof Positioner) {
			int curIndex = 0;
			int childrenInsertPosition = -1;
			List<Positioner> childElements = ((Positioner) parent).getChildren();
			for (int ind = 0; ind < childElements.size(); ind++) {
				Positioner child = childElements.get(ind);
				if (child.getTemplate() == template) {
					if (curIndex == index) {
						childrenInsertPosition = ind;
						break;
					} else {
						curIndex++;
					}
				}
			}
			if (childrenInsertPosition == -1 && index == curIndex) {
				childrenInsertPosition = childElements.size();
			}
			if (childrenInsertPosition < 0) {
				throw new EvaluatorException("insertInstance: invalid index");
			}
			// The child now at the insert position is remembered so the node list and the named
			// property can be reordered around it once the builder has added the new instance.
			Positioner childWas = childrenInsertPosition < childElements.size() ? childElements.get(childrenInsertPosition) : null;
			Positioner dataPositioner = getDataPositioner(bind);
			JsNode newSubformInstance = flattenerContext.getFormBuilder().
					addSubformInstance(template, parent, bind ? dataPositioner.getData() : null);
			// A null from the builder ends the call before count is incremented.
			if (newSubformInstance == null) {
				return;
			}
			int addedInstanceIndex = childElements.indexOf(newSubformInstance);
			if (addedInstanceIndex != -1) {
				childElements.remove(addedInstanceIndex);
			}
			childElements.add(childrenInsertPosition, (Positioner) newSubformInstance);
			// Entries from childWas's slot up to the new node's slot are shifted one place right,
			// and the new node is written into childWas's old slot. With no childWas, the list
			// length is the target slot.
			int indexOfAddedChild = parent.getNodes().indexOfCompareReferences(newSubformInstance);
			int indexOfChild = childWas != null ? parent.getNodes().indexOfCompareReferences(childWas) : (int) parent.getNodes().getLength();
			if (indexOfAddedChild != -1 && indexOfChild != -1) {
				for (int j = indexOfAddedChild; j > indexOfChild; j--) {
					parent.getNodes().put(j, parent.getNodes(),parent.getNodes().item(j - 1));
				}
				parent.getNodes().put(indexOfChild, parent.getNodes(), newSubformInstance);
			}
			String childName = newSubformInstance.retrieveName();
			
			// The same reordering is applied to the parent's property named after the instance
			// when that property holds a node list. With no childWas, the new node is appended to
			// that list.
			Object propWithChildName = parent.get(childName, this);
			if (propWithChildName instanceof RhinoJsNodeList) {
				if (childWas != null) {
					int indexOfItem = ((RhinoJsNodeList) propWithChildName).indexOfCompareReferences(childWas);
					int indexOfInsertedItem = ((RhinoJsNodeList) propWithChildName).indexOfCompareReferences(newSubformInstance);
					if (indexOfItem != -1 && indexOfInsertedItem != -1) {
						for (int j = indexOfInsertedItem; j > indexOfItem; j--) {
							((RhinoJsNodeList) propWithChildName).put(j, (Scriptable) propWithChildName, ((RhinoJsNodeList) propWithChildName).item(j - 1));
						}
					}
					((RhinoJsNodeList) propWithChildName).put(indexOfItem, ((Scriptable) propWithChildName), newSubformInstance);
				} else {
					((RhinoJsNodeList) propWithChildName).append(newSubformInstance);
				}
			}
		}
		count++;
	}
	
	
	/**
	 * Removes the child at this Positioner index from the parent's children, from its node list
	 * (matched by reference) and from its same-named property.
	 */
	private void removeChild(int index) {
		Positioner child = ((SubFormPositioner) parent).getChildren().get(index);
		((Positioner) parent).removeChild(index);
		int indexOfChild = parent.getNodes().indexOfCompareReferences(child);
		if (indexOfChild != -1) {
			parent.getNodes().delete(indexOfChild);
		}
		removeChildProperty(parent, child.getName(), child);
	}
	
	/**
	 * A list property is rebuilt without the child, compared by reference. If two or more nodes
	 * remain it stays a list, one remaining node becomes the plain property value, and none
	 * deletes the property. A property that is the child itself is deleted.
	 */
	private void removeChildProperty(JsNode parent, String childName, Object child) {
		Object propWithChildName = parent.get(childName, this);
		if (propWithChildName instanceof RhinoJsNodeList) {
			RhinoJsNodeList instancesNodeList = (RhinoJsNodeList) propWithChildName;
			RhinoJsNodeList updatedList = new RhinoJsNodeList();
			for (int i = 0; i < instancesNodeList.getLength(); i++) {
				Object o = instancesNodeList.item(i);
				if (o != child) {
					updatedList.append(o);
				}
			}
			if (updatedList.getLength() < instancesNodeList.getLength()) {
				parent.delete(childName);
				if (updatedList.getLength() > 1) {
					parent.defineProperty(childName, updatedList);
				} else if (updatedList.getLength() == 1) {
					parent.defineProperty(childName, updatedList.item(0));
				}
			}
		} else if (propWithChildName == child) {
			parent.delete(childName);
		}
	}

	/**
	 * Without bind, the parent is returned as is. With bind, the walk climbs until a Positioner
	 * with data or the root, which may still hold no data.
	 */
	private Positioner getDataPositioner(boolean bind) {
		Positioner dataPositioner = (Positioner) parent;
		while (bind && dataPositioner.getData() == null && dataPositioner.getParent() != null) {
			dataPositioner = dataPositioner.getParent();
		}
		return dataPositioner;
	}
	
}
