/*
 * Builds a script-accessible tree of the XFA datasets packet as tags stream through, pairing each
 * DataTag with a JsDataGroup or JsDataValue node. The xfa:datasets tag creates the model root and
 * xfa:data adds the data group under it. Later tags inside data are pushed on a stack so that
 * close can pop them and attach leaf nodes. An element declaring the XHTML namespace switches
 * DataContext into rich-text mode, and getNext then sends events to a CSS and HTML chain until
 * that element closes. The gathered iText elements are then attached to the current entry. Closing
 * dd:dataDescription applies its templates to the matching data nodes.
 */
package com.itextpdf.tool.xml.xtra.xfa.pipe;

import com.itextpdf.text.Element;
import com.itextpdf.tool.xml.Pipeline;
import com.itextpdf.tool.xml.PipelineException;
import com.itextpdf.tool.xml.ProcessObject;
import com.itextpdf.tool.xml.Tag;
import com.itextpdf.tool.xml.WorkerContext;
import com.itextpdf.tool.xml.css.CssFilesImpl;
import com.itextpdf.tool.xml.css.CssUtils;
import com.itextpdf.tool.xml.css.StyleAttrCSSResolver;
import com.itextpdf.tool.xml.css.XfaCssInheritanceRules;
import com.itextpdf.tool.xml.html.CssAppliers;
import com.itextpdf.tool.xml.pipeline.AbstractPipeline;
import com.itextpdf.tool.xml.pipeline.css.CssResolverPipeline;
import com.itextpdf.tool.xml.pipeline.html.HtmlPipelineContext;
import com.itextpdf.tool.xml.xtra.xfa.js.JsDataGroup;
import com.itextpdf.tool.xml.xtra.xfa.js.JsDataModel;
import com.itextpdf.tool.xml.xtra.xfa.js.JsDataValue;
import com.itextpdf.tool.xml.xtra.xfa.js.JsNode;
import com.itextpdf.tool.xml.xtra.xfa.tags.DataTag;
import com.itextpdf.tool.xml.xtra.xfa.tags.FormNode;
import com.itextpdf.tool.xml.xtra.xfa.tags.RichTextTags;
import com.itextpdf.tool.xml.xtra.xfa.tags.XFATemplateTag;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Stack;

public class DataPipeline extends AbstractPipeline<DataContext> {

	/**
	 * The first element inside xfa:data. Its node is the only one added to the tree at open; other
	 * nodes are added later, when a child opens or the tag closes.
	 */
	private DataTag dataDom;
	private JsNode jsXfa;
	private JsNode dataNodeDom;
	private JsDataModel datasetsNodeDom;
	private DataTag currentEntry;
	/**
	 * True from the open of xfa:data until its close empties the stack.
	 */
	private boolean isData;
	/**
	 * Open data tags with the innermost on top and the root xfa:data tag at the bottom.
	 */
	private Stack<DataTag> dataTagsStack = new Stack<DataTag>();
	private final Pipeline<?> richTextPipeline;
	private final XFAHtmlPipeline xfaHtmlPipeline;
	private Tag richTextStartTag;
	private XFATemplateTag dataDescription;

	public DataPipeline(Pipeline<?> next, CssAppliers cssAppliers, JsNode jsXfa) {
		super(next);
		this.jsXfa=jsXfa;
		// The rich-text chain runs CSS resolution, then XFA HTML processing, then a handler pipe
		// that collects elements; close reads that pipe two getNext steps from the head.
		HtmlPipelineContext hpc = new HtmlPipelineContext(cssAppliers);
        hpc.setAcceptUnknown(true).setTagFactory(RichTextTags.getRichTextTagProcessorFactory());
        xfaHtmlPipeline = new XFAHtmlPipeline(hpc,
                new LocalContextElementHandlerPipeline(null));
        richTextPipeline = new CssResolverPipeline(new StyleAttrCSSResolver(new XfaCssInheritanceRules(),new CssFilesImpl(), CssUtils.getInstance()),
        		xfaHtmlPipeline);
	}

	@Override
	public Pipeline<?> open(WorkerContext context, Tag t, ProcessObject po)
			throws PipelineException {
		if (t.getName().equalsIgnoreCase("datasets")&&(t.getNameSpace().equalsIgnoreCase("xfa"))) {
			datasetsNodeDom=new JsDataModel("datasets",jsXfa); //BEWARE dataNodeDom(=datasetsNodeDom.data) may be null if packet "data" is missing...
		} 
		else if (t.getName().equalsIgnoreCase("dataDescription")&&(t.getNameSpace().equalsIgnoreCase("dd"))) {
			dataDescription = (XFATemplateTag)t;
		}
		else if (t.getName().equalsIgnoreCase("data")&&(t.getNameSpace().equalsIgnoreCase("xfa"))) {
			isData = true;
			// The root tag is pushed first so that its children find it as their parent tag.
			DataTag rootDataTag=new DataTag(t.getName(),t.getAttributes());
			dataTagsStack.push(rootDataTag);
			dataNodeDom=new JsDataGroup(rootDataTag,datasetsNodeDom);
			datasetsNodeDom.addChild(dataNodeDom);
			rootDataTag.setNode(dataNodeDom);
		}
		else if (isData) {
			DataTag dataTag = new DataTag(t.getName(),t.getAttributes());
			if (dataDom == null) {
				dataDom = dataTag;
		    	JsDataGroup node=new JsDataGroup(dataDom,dataNodeDom);
		    	dataNodeDom.addChild(node); //here only for first child of root, other children are added when their parent node is created
			    dataDom.setNode(node);
			} else if(!getLocalContext(context).isRichText()) {
				// handle xhtml tags
				if ("http://www.w3.org/1999/xhtml".equalsIgnoreCase(t.getAttributes().get("xmlns"))) {
					richTextStartTag = t;
					xfaHtmlPipeline.reset();
					getLocalContext(context).setIsRichText(true);
					Pipeline<?> rtp  = getLocalContext(context).getRichTextPipeline(); 
					while(null!=(rtp=rtp.init(context))); // init rtp pipes
					
				}else{
					// A child opening under a parent with no node shows that the parent is a
					// group. In <a><b/></a>, opening b gives a a JsDataGroup under its own
					// parent's node; b gets its node only at close.
					DataTag parentTag = dataTagsStack.peek();
					parentTag.addChild(dataTag);
					if(parentTag.getNode()==null) {
						DataTag parentParentTag = (DataTag)parentTag.getParent();
						JsDataGroup parentNode=new JsDataGroup(parentTag,parentParentTag.getNode());
						parentTag.setNode(parentNode);
						parentParentTag.getNode().addChild(parentNode);	
					}
				}
	    	}
			// Tags inside rich text are not pushed, so the stack and currentEntry keep the data
			// element that holds the rich text.
			if(!getLocalContext(context).isRichText()) {
		    	currentEntry = dataTag;
		    	dataTagsStack.push(currentEntry);
			}
		    	
		}
		return getNext(context);
	}

	@Override
	public Pipeline<?> content(WorkerContext context, Tag t, String content, ProcessObject po)
			throws PipelineException {
		if(null!=currentEntry) {
			// Text goes to the innermost open data tag; during rich text it is set here as well as
			// passed down the rich-text chain.
			currentEntry.setValue(content);
		}
		return getNext(context);
	}

	@Override
	public Pipeline<?> close(WorkerContext context, Tag t, ProcessObject po) throws PipelineException {
		if(isData) {
	        // Rich text ends when the same tag object that started it closes; that close goes
	        // through the rich-text pipeline first. The elements gathered by the handler pipe two
	        // steps down the chain are attached to the current entry.
	        if(t == richTextStartTag && "http://www.w3.org/1999/xhtml".equalsIgnoreCase(t.getAttributes().get("xmlns")) ) {
				Pipeline<?> rtp = getLocalContext(context).getRichTextPipeline();
				while(null!=(rtp=rtp.close(context, t, po)));
				richTextStartTag = null;
				getLocalContext(context).setIsRichText(false);
				List<Element> list = ((LocalContextElementHandlerPipeline)getLocalContext(context).getRichTextPipeline().getNext().getNext()).getLocalContext(context).get();
				currentEntry.addRichTextList(list);
	        	// TODO Add support for space=”preserve” processing!!!! In term of processing white space there is not way to
				// put it into the pipeline
	        } else if(dataTagsStack.size()>0 && t.getName().equalsIgnoreCase(dataTagsStack.lastElement().getName())) { //in case of error (ill-formed XML) and don't have same close tag as open tag (<t attr> <tag2> </t> </tag2>)
				// A popped tag that still has no node never had a child open, so it becomes a leaf
				// JsDataValue under its parent's node.
				DataTag closedTag = dataTagsStack.pop();
				if(closedTag.getNode()==null) {
	        		JsNode parentNode = ((DataTag) closedTag.getParent()).getNode();
	        		JsDataValue closedTagNode=new JsDataValue(closedTag,parentNode);
		        	closedTag.setNode(closedTagNode);
		        	parentNode.addChild(closedTagNode);
				}
				// Attributes are added as child DataTags after the node exists: <item id="7">
				// gains a child named id with value 7.
				for(Map.Entry<String, String> attr: closedTag.getAttributes().entrySet()) {
					DataTag attrTag = new DataTag(attr.getKey(),attr.getValue());
					closedTag.addChild(attrTag);
				}
	        	// An empty stack means the xfa:data root itself was popped.
	        	currentEntry = dataTagsStack.size()>0?dataTagsStack.peek():null;
	        }
			// Runs only once the root has been popped and the stack is empty; later tags then skip
			// the data branch.
			if ((isData)&&(t.getName().equalsIgnoreCase("data"))&&(t.getNameSpace().equalsIgnoreCase("xfa"))&&(dataTagsStack.size()==0)) {
	        	isData=false; //only support one datagroup
	        }
		} else if ((t.getName().equalsIgnoreCase("dataDescription"))&&(t.getNameSpace().equalsIgnoreCase("dd"))) {
			if (dataNodeDom != null && dataDom != null) { // datasets or data may not be in template 
				String dataName = dataDom.getName();
				// t is the dataDescription tag being closed, and matching starts at its child
				// named like the first data element.
				applyDataDescriptionTemplate(dataNodeDom.getChild(dataName),(XFATemplateTag)t.getChild(dataName, ""));
			}
		}
		return getNext(context);
	}

	/**
	 * Attaches a template to a data node and recurses into each data child whose name matches a
	 * template child; a null on either side ends that branch.
	 */
	private void applyDataDescriptionTemplate(JsNode data, XFATemplateTag dataDescription) {
		if(data == null || dataDescription == null)
			return;
		data.setProtoTemplate(dataDescription);
		// dd:group elements are flattened: their children are matched against the data node directly
		Queue<Tag> protoChildren = new LinkedList<Tag>();
		protoChildren.addAll(dataDescription.getChildren());
		// Breadth-first. A dd:group's children are queued again so they match at the same data
		// level: a group holding "name" matches data children called name.
		while(!protoChildren.isEmpty()) {
			Tag protoChild = protoChildren.poll();
			if("group".equals(protoChild.getName())&&"dd".equals(protoChild.getNameSpace())) {
				protoChildren.addAll(protoChild.getChildren());
			} else {
				List<FormNode> dataChildren = data.retrieveChildren(protoChild.getName());
				for(FormNode dataChild : dataChildren)
					applyDataDescriptionTemplate((JsNode)dataChild, (XFATemplateTag)protoChild);
			}
		}
		
	}

	public DataTag getDataDom() {
		return dataDom;
	}

	public void setDataDom(DataTag dataTag) {
		this.dataDom = dataTag;
	}

	public JsNode getDataNodeDom() {
		return dataNodeDom;
	}

	public void setDataNodeDom(JsNode dataNodeDom) {
		this.dataNodeDom = dataNodeDom;
	}

	public JsNode getDatasetsNodeDom() {
		return datasetsNodeDom;
	}

	public void setDataSetsNodeDom(JsDataModel datasetsNodeDom) {
		this.datasetsNodeDom = datasetsNodeDom;
	}

	@Override
	public Pipeline<?> init(WorkerContext ctx) throws PipelineException {
		// Each init makes a new DataContext holding this pipeline's rich-text chain, so mode state
		// starts false.
		DataContext dCtx = new DataContext();
		dCtx.setRichTextPipeline(this.richTextPipeline);
		ctx.put(getContextKey(), dCtx);
		return super.init(ctx);
	}

	/**
	 * Returns the head of the rich-text chain while in rich-text mode, and the normal next pipe
	 * otherwise.
	 */
	public Pipeline<?> getNext(WorkerContext ctx) throws PipelineException {
		DataContext dataContext = getLocalContext(ctx);
		if(dataContext.isRichText()) {
			return dataContext.getRichTextPipeline();
		}
		return super.getNext();
	}
}
