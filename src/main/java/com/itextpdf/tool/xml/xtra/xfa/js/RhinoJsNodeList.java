/*
 * A Rhino array that holds XFA form nodes for scripts and forwards unknown property reads and
 * named writes to its members. Every instance gets a shared prototype, built once in the static
 * block, that exposes item, append and instanceManager to scripts. The first element, when it is a
 * SubFormPositioner, is kept as currentNode, and getInstanceManager asks that node for its
 * instance manager. getDefaultValue turns a list of instances of one repeated node into the value
 * of the instance that the parent's flattener context currently points at.
 */
package com.itextpdf.tool.xml.xtra.xfa.js;

import com.itextpdf.tool.xml.xtra.xfa.positioner.Positioner;
import com.itextpdf.tool.xml.xtra.xfa.positioner.SubFormPositioner;
import com.itextpdf.tool.xml.xtra.xfa.tags.FormNode;

import org.mozilla.javascript.NativeArray;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;

public class RhinoJsNodeList extends NativeArray {
	
	/**
	 * Shared prototype for all lists. Rhino finds the Java methods item, append and
	 * getInstanceManager on this class by name, so renaming them cuts them off from scripts.
	 */
	protected static final NativeArray nodeListJsObject;
	static {
    	nodeListJsObject = new NativeArray(0);
        
    	nodeListJsObject.defineFunctionProperties (new String[]{"item"}, RhinoJsNodeList.class, ScriptableObject.READONLY);
    	nodeListJsObject.defineFunctionProperties (new String[]{"append"}, RhinoJsNodeList.class, ScriptableObject.READONLY);
    	nodeListJsObject.defineProperty("instanceManager", RhinoJsNodeList.class, ScriptableObject.READONLY);
    }
	
	/**
	 * The first list element when it is a SubFormPositioner. It is set by the array constructor or
	 * by append into an empty list, and otherwise stays null.
	 */
	protected SubFormPositioner currentNode=null;
    
    public RhinoJsNodeList() {
		super(0);
		this.setPrototype(RhinoJsNodeList.nodeListJsObject);
	}
    
    public RhinoJsNodeList(Object values []) {
		super(values);
		// Only the first element decides; for an empty array the length check keeps values[0] from
		// being read.
		if((values.length>0)&&(values[0] instanceof SubFormPositioner)) {
			currentNode = (SubFormPositioner) values[0];
		}
		this.setPrototype(RhinoJsNodeList.nodeListJsObject);
	}
    
    public Object item(int index) {
    	return get(index,this);
    }
    
    public void append(Object value) {
    	long oldLength = getLength();
    	// The index equals the old length, so the value lands at the end: with 2 items it goes to
    	// index 2 and the length becomes 3.
    	put((int)oldLength, this,value);
    	if(oldLength==0) {
    		if (value instanceof SubFormPositioner) {
        		currentNode=(SubFormPositioner) value;
        	}
    	}
    }
    
    public void insert(int index, Object value) {
    	if(index<getLength()) {
	    	// Walks down from the end so each item is copied up before its slot is overwritten:
	    	// for length 3 and index 1, item 2 goes to 3, then item 1 goes to 2.
	    	for (int i=(int)getLength();i>index;i--) {
	    		put(i, this,item(i-1));
	       	}
	        put(index, this,value);    	        
        }
        put(index, this,value);    	        
    }
    
    public Object getInstanceManager() {
    	if(currentNode!=null) {
    		return currentNode.getInstanceManager();
    	} else {
    		return null;
    	}
    }
    
    //a list of instances of the same repeated node resolves to the value of the current instance
    @Override
    public Object getDefaultValue(Class hint) {
    	// For lists of more than one item, every item must be a JsNode with the same trailing
    	// name; any other item clears both values and stops the scan.
    	JsNode parent=null;
		String somExpression=null;
    	if(getLength()>1) { //it could also be a list of different nodes (not just repeatable node)
    		for(int i=0;i<getLength();i++) {
    			Object  itemI = item(i);
				if(itemI instanceof JsNode) {
    				String itemSom = (String) ((JsNode)itemI).getSomExpression();
					if(itemSom!=null) {
	       				// Strips the path and a trailing index, so "form.sub.field[2]" becomes
	       				// "field"; with no dot, lastIndexOf gives -1 and the cut starts at 0.
	       				if(itemSom.matches(".*\\[\\d+\\]$")) {
	       					int beginIndex = itemSom.lastIndexOf(".");
	       					itemSom=itemSom.substring(beginIndex+1,itemSom.lastIndexOf("["));
	       				}
    				}
    	    		if(i==0) { //first item
    	    			somExpression=itemSom;
    	    			// The parent is taken from the first item only; the other items are
    	    			// checked by name alone.
    	    			parent=((JsNode)itemI).getParent();
    	    		} else if((somExpression!=null)&&(somExpression.equals(itemSom))) {
    	    			//same item
    	    		} else { //item is not of same type
    	    			parent=null;
    	    			somExpression=null;
    	    			break;
    	    		}
    			} else { //item is not of same type or two items of list doesn't have same structure
					parent=null;
	    			somExpression=null;
	    			break;
				}
    		}
    	}
    	// The name is resolved again from the flattener context's current node, so the value comes
    	// from the instance being processed rather than the first item. Any other case falls back
    	// to the NativeArray default.
    	if((somExpression!=null)&&(parent!=null)) {
    		if((parent instanceof Positioner)&&(((Positioner)parent).getFlattenerContext().getCurrentNode()!=null)) { //dynamic node with instance manager, so return value of resolved current node
    			return ((Positioner)parent).getFlattenerContext().getCurrentNode().resolveNode(somExpression).getDefaultValue(hint);
			}
    	}
    	return super.getDefaultValue(hint);
    }
    
    
    /**
     * Compares by identity, not equals, and returns the first matching index, or -1 when nothing
     * matches.
     */
    public int indexOfCompareReferences(Object obj) {
		for(int i=0;i<getLength();i++) {
			if(obj==item(i)) {
				return i;
			}
		}
		return -1;
	}
    
    @Override
    public void put(String id, Scriptable start, Object value) {
		//don't ever overwrite results of read-only elements !
		for(int i=0;i<getLength();i++) {
			// A named write goes only to the first item whose access attribute is not "readOnly";
			// if every item is read-only, nothing is written.
			if(!"readOnly".equals(((FormNode)item(i)).retrieveAttribute("access"))) {
				((Scriptable)item(i)).put(id, (Scriptable)item(i), value);
				break;
			}
		}
		
	}
    
    @Override
	public Object get(String name, Scriptable start) {
		// Own array properties such as length, indexes and prototype functions come first. Only
		// names not found there are read from the first element, so list.rawValue gives the first
		// node's rawValue.
		Object baseResult = super.get(name, start);
		if(baseResult==NOT_FOUND) {
			if(this.getLength()>0) {
				Object firstNode = this.get(0);
				if(firstNode instanceof Scriptable) {
					return ((Scriptable)firstNode).get(name, (Scriptable)firstNode);
				}
			}
		}
		return baseResult;
	}
}
