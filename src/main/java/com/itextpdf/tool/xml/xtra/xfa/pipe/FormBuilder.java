package com.itextpdf.tool.xml.xtra.xfa.pipe;

import com.itextpdf.tool.xml.Tag;
import com.itextpdf.tool.xml.xtra.xfa.bind.DataBindReference;
import com.itextpdf.tool.xml.xtra.xfa.bind.DataTreeResolver;
import com.itextpdf.tool.xml.xtra.xfa.bind.DataTreeResolverContext;
import com.itextpdf.tool.xml.xtra.xfa.element.PageArea;
import com.itextpdf.tool.xml.xtra.xfa.element.PageSet;
import com.itextpdf.tool.xml.xtra.xfa.js.JsDataGroup;
import com.itextpdf.tool.xml.xtra.xfa.js.JsDataValue;
import com.itextpdf.tool.xml.xtra.xfa.js.JsInstanceManager;
import com.itextpdf.tool.xml.xtra.xfa.js.JsNode;
import com.itextpdf.tool.xml.xtra.xfa.js.JsXfa;
import com.itextpdf.tool.xml.xtra.xfa.positioner.AreaPositioner;
import com.itextpdf.tool.xml.xtra.xfa.positioner.DrawPositioner;
import com.itextpdf.tool.xml.xtra.xfa.positioner.ExclGroupPositioner;
import com.itextpdf.tool.xml.xtra.xfa.positioner.FieldPositioner;
import com.itextpdf.tool.xml.xtra.xfa.positioner.Positioner;
import com.itextpdf.tool.xml.xtra.xfa.positioner.SubFormPositioner;
import com.itextpdf.tool.xml.xtra.xfa.positioner.SubformSetPositioner;
import com.itextpdf.tool.xml.xtra.xfa.resolver.FlattenerContext;
import com.itextpdf.tool.xml.xtra.xfa.tags.DataTag;
import com.itextpdf.tool.xml.xtra.xfa.tags.XFATemplateTag;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Builds the form: merges the template DOM with the data DOM into the tree of positioners (one per
 * container instance, bound to its data), with the page set, the instance managers and the script
 * variables, and applies a saved form state.
 */
public class FormBuilder {
	private final FlattenerContext flattenerContext;
	/**
	 * The record: the first data group under xfa:data, bound to the root subform ($record).
	 */
	private DataTag record;
	private final DataTreeResolverContext resolverContext = new DataTreeResolverContext();

	public FormBuilder(FlattenerContext flattenerContext) {
		this.flattenerContext = flattenerContext;
	}

	/**
	 * Builds the form from the template DOM (the template element) and the data DOM (the first
	 * element under xfa:data, may be null). The root subform goes under the form node of the script
	 * root and becomes the context's dom positioner; its page set becomes the context's page set.
	 * The saved form state (the root of the form packet) is applied after the merge; pass it only
	 * when it may be used (its checksum matches, or the check is skipped); null applies nothing.
	 *
	 * @return the root subform, or null when the template has none
	 */
	public SubFormPositioner build(XFATemplateTag templateDom, DataTag dataDom, XFATemplateTag formState, JsXfa jsXfa) {
		Tag rootTemplate = templateDom != null ? templateDom.getChild("subform", "") : null;
		if (!(rootTemplate instanceof XFATemplateTag))
			return null;
		record = dataDom;
		JsNode form = jsXfa.getForm();
		XFATemplateTag rootTag = (XFATemplateTag) rootTemplate;
		SubFormPositioner root = new SubFormPositioner(rootTag, dataDom, flattenerContext, form);
		flattenerContext.setDomPositioner(root);
		form.addChild(root);
		JsInstanceManager instanceManager = new JsInstanceManager(rootTag, form, flattenerContext);
		form.addInstanceManagerForTemplate(rootTag, instanceManager);
		instanceManager.incCount();
		if (dataDom != null)
			dataDom.addUsedBy(rootTag);
		buildChildren(root, rootTag, dataDom);
		if (formState != null) {
			Tag stateRoot = formState.getChild("subform", "");
			if (stateRoot != null)
				applyFormState(root, stateRoot);
		}
		return root;
	}

	/**
	 * A new instance of a page area, for the page set that asked for it; the page set adds it to
	 * its nodes itself.
	 */
	public Object buildSubForm(XFATemplateTag template, DataTag data, PageSet pageSet) {
		return buildPageArea(template, pageSet, data);
	}

	/**
	 * A new instance of the subform template, added at the end of the parent's children and
	 * initialized. With data (the nearest bound data of the parent), the instance binds to the
	 * first matching data group not bound yet.
	 */
	public JsNode addSubformInstance(XFATemplateTag template, JsNode parent, DataTag data) {
		DataTag instanceData = null;
		DataTag scope = data;
		if (!isTransparent(template)) {
			List<DataTag> matches = data != null ? findSubformData(template, data) : Collections.<DataTag>emptyList();
			instanceData = matches.isEmpty() ? null : matches.get(0);
			scope = instanceData;
		}
		SubFormPositioner instance = buildSubform(template, (Positioner) parent, instanceData, scope);
		((Positioner) parent).setLayoutOutOfDate(true);
		instance.execInitialize();
		return instance;
	}

	/**
	 * An unbound instance of a subform template (an overflow leader or trailer) laid out under the
	 * parent but not added to it.
	 */
	public Positioner buildDetachedInstance(XFATemplateTag template, Positioner parent) {
		SubFormPositioner instance = new SubFormPositioner(template, null, flattenerContext, parent);
		buildChildren(instance, template, null);
		return instance;
	}

	/**
	 * Builds the children of a container in template order. scope is the data group the children
	 * bind in (null: nothing binds).
	 */
	private void buildChildren(Positioner container, XFATemplateTag template, DataTag scope) {
		for (Tag child : template.getChildren()) {
			if (!(child instanceof XFATemplateTag))
				continue;
			XFATemplateTag tag = (XFATemplateTag) child;
			String name = tag.getName();
			if ("pageSet".equals(name)) {
				PageSet pageSet = buildPageSet(tag, container);
				if (flattenerContext.getPageSet() == null)
					flattenerContext.setPageSet(pageSet);
			} else if ("subform".equals(name)) {
				buildSubformInstances(tag, container, scope);
			} else if ("subformSet".equals(name)) {
				buildSubformSet(tag, container, scope);
			} else if ("field".equals(name)) {
				FieldPositioner field = new FieldPositioner(tag, bindValue(tag, scope), flattenerContext, container);
				container.addChild(field);
				addProperties(field, tag);
			} else if ("exclGroup".equals(name)) {
				DataTag data = bindValue(tag, scope);
				ExclGroupPositioner group = new ExclGroupPositioner(tag, data, flattenerContext, container);
				container.addChild(group);
				buildChildren(group, tag, null);
				if (data != null && !data.isFictive())
					group.setRawValue(data.getValue());
			} else if ("draw".equals(name)) {
				DrawPositioner draw = new DrawPositioner(tag, null, flattenerContext, container);
				container.addChild(draw);
				addProperties(draw, tag);
			} else if ("area".equals(name)) {
				AreaPositioner area = new AreaPositioner(tag, null, flattenerContext, container);
				container.addChild(area);
				buildChildren(area, tag, scope);
			} else {
				container.addChild(tag);
			}
		}
	}

	/**
	 * The property children of a field or draw that have a script object (caption, items,
	 * variables ...).
	 */
	private static void addProperties(Positioner positioner, XFATemplateTag template) {
		for (Tag child : template.getChildren())
			positioner.addChild(child);
	}

	/**
	 * One instance per matching data group, at least min and at most max; without data in scope,
	 * or for an unnamed subform or one with match="none", the initial number. Named subforms get an
	 * instance manager ("_" + name) on the parent.
	 */
	private void buildSubformInstances(XFATemplateTag tag, Positioner container, DataTag scope) {
		JsInstanceManager instanceManager = null;
		if (tag.getAttributes().get("name") != null) {
			instanceManager = new JsInstanceManager(tag, container, flattenerContext);
			container.addChild(instanceManager);
			container.addInstanceManagerForTemplate(tag, instanceManager);
		}
		boolean transparent = isTransparent(tag);
		List<DataTag> matches = scope != null && !transparent ? findSubformData(tag, scope) : Collections.<DataTag>emptyList();
		int count = scope != null && !transparent ? matches.size() : tag.getInitialOccur();
		count = Math.max(tag.getMinOccur(), Math.min(tag.getMaxOccur(), count));
		for (int i = 0; i < count; i++) {
			DataTag data = i < matches.size() ? matches.get(i) : null;
			buildSubform(tag, container, data, transparent ? scope : data);
			if (instanceManager != null)
				instanceManager.incCount();
		}
	}

	private SubFormPositioner buildSubform(XFATemplateTag tag, Positioner container, DataTag data, DataTag scope) {
		SubFormPositioner subform = new SubFormPositioner(tag, data, flattenerContext, container);
		container.addChild(subform);
		if (data != null)
			data.addUsedBy(tag);
		buildChildren(subform, tag, scope);
		return subform;
	}

	/**
	 * A subform set follows its parent's flow and binds nothing itself. "choice" keeps only the
	 * first subform that has data (the first subform when none has); "ordered" and "unordered"
	 * keep all, in template order.
	 */
	private void buildSubformSet(XFATemplateTag tag, Positioner container, DataTag scope) {
		SubformSetPositioner set = new SubformSetPositioner(tag, null, flattenerContext, container);
		container.addChild(set);
		if (!"choice".equals(tag.getAttributes().get("relation"))) {
			buildChildren(set, tag, scope);
			return;
		}
		XFATemplateTag chosen = null;
		for (Tag child : tag.getChildren()) {
			if (!(child instanceof XFATemplateTag) || !"subform".equals(child.getName()))
				continue;
			if (chosen == null)
				chosen = (XFATemplateTag) child;
			if (scope != null && !isTransparent((XFATemplateTag) child) && !findSubformData((XFATemplateTag) child, scope).isEmpty()) {
				chosen = (XFATemplateTag) child;
				break;
			}
		}
		for (Tag child : tag.getChildren()) {
			if (child == chosen)
				buildSubformInstances(chosen, set, scope);
			else if (!"subform".equals(child.getName()) && !"subformSet".equals(child.getName()))
				set.addChild(child);
		}
	}

	private PageSet buildPageSet(XFATemplateTag tag, JsNode parent) {
		PageSet pageSet = new PageSet(tag, parent, flattenerContext);
		parent.addChild(pageSet);
		for (Tag child : tag.getChildren()) {
			if (!(child instanceof XFATemplateTag))
				continue;
			if ("pageArea".equals(child.getName()))
				pageSet.addChild(buildPageArea((XFATemplateTag) child, pageSet, null));
			else if ("pageSet".equals(child.getName()))
				buildPageSet((XFATemplateTag) child, pageSet);
		}
		return pageSet;
	}

	/**
	 * Content areas are added through the page area, which needs its page size first; the content
	 * of the page area binds nothing.
	 */
	private PageArea buildPageArea(XFATemplateTag tag, PageSet pageSet, DataTag data) {
		PageArea pageArea = new PageArea(tag, pageSet, data, flattenerContext);
		buildChildren(pageArea, tag, null);
		return pageArea;
	}

	///////////////////////////////////////////////////////////
	/////////////// Data binding
	///////////////////////////////////////////////////////////

	private static String getMatch(XFATemplateTag tag) {
		Tag bind = tag.getBind();
		String match = bind != null ? bind.getAttributes().get("match") : null;
		return match != null ? match : "once";
	}

	/**
	 * An unnamed subform, or one with match="none", binds nothing: its children bind in the
	 * parent's data scope.
	 */
	private static boolean isTransparent(XFATemplateTag tag) {
		return tag.getAttributes().get("name") == null || "none".equals(getMatch(tag));
	}

	/**
	 * The data groups a subform binds to: by dataRef (all nodes the reference selects), globally by
	 * name, or ("once") the children of the scope with the subform's name not bound yet. A
	 * subform that cannot repeat takes the first only.
	 */
	private List<DataTag> findSubformData(XFATemplateTag tag, DataTag scope) {
		String match = getMatch(tag);
		String name = tag.getAttributes().get("name");
		List<DataTag> candidates;
		if ("dataRef".equals(match))
			candidates = resolveDataRef(tag, scope, false);
		else if ("global".equals(match))
			candidates = findGlobal(name, false);
		else
			candidates = childrenNamed(scope, name);
		List<DataTag> result = new ArrayList<>();
		for (DataTag candidate : candidates)
			if (candidate.getNode() != null && !candidate.isUsedByAnyoneExcept())
				result.add(candidate);
		if (tag.getMaxOccur() <= 1 && result.size() > 1)
			return result.subList(0, 1);
		return result;
	}

	/**
	 * The data value of a field or exclusion group: by dataRef (creating the nodes the reference
	 * names when the data allows it), globally by name (shared), or ("once") the first data value
	 * of the scope with the same name that is not bound yet. Null when nothing binds.
	 */
	private DataTag bindValue(XFATemplateTag tag, DataTag scope) {
		String match = getMatch(tag);
		String name = tag.getAttributes().get("name");
		if ("none".equals(match))
			return null;
		if ("dataRef".equals(match)) {
			List<DataTag> found = resolveDataRef(tag, scope, true);
			return found.isEmpty() ? null : found.get(0);
		}
		if (name == null)
			return null;
		if ("global".equals(match)) {
			List<DataTag> found = findGlobal(name, true);
			return found.isEmpty() ? null : found.get(0);
		}
		for (DataTag candidate : childrenNamed(scope, name)) {
			if (candidate.getNode() instanceof JsDataValue && !candidate.isUsedByAnyoneExcept()) {
				candidate.addUsedBy(tag);
				return candidate;
			}
		}
		return null;
	}

	private static List<DataTag> childrenNamed(DataTag scope, String name) {
		List<DataTag> result = new ArrayList<>();
		if (scope != null && name != null)
			for (Tag child : scope.getChildren(name))
				if (child instanceof DataTag)
					result.add((DataTag) child);
		return result;
	}

	/**
	 * Every data node with the name in the whole data document, in document order: values for a
	 * field, groups for a subform.
	 */
	private List<DataTag> findGlobal(String name, boolean values) {
		List<DataTag> result = new ArrayList<>();
		if (record != null && name != null)
			collect(record.getParent() instanceof DataTag ? (DataTag) record.getParent() : record, name, values, result);
		return result;
	}

	private static void collect(DataTag data, String name, boolean values, List<DataTag> result) {
		for (Tag child : data.getChildren()) {
			if (!(child instanceof DataTag))
				continue;
			DataTag dataChild = (DataTag) child;
			if (name.equals(dataChild.getName())
					&& (values ? dataChild.getNode() instanceof JsDataValue : dataChild.getNode() instanceof JsDataGroup))
				result.add(dataChild);
			collect(dataChild, name, values, result);
		}
	}

	/**
	 * Resolves the bind ref of the tag: its data ref (the ref without its leading "$record", "$data"
	 * or "$", as the template pipeline keeps it) from the record, from the data root ("$data" or "!")
	 * or from the scope, part by part ("a.b[2].c", "r[*]").
	 */
	private List<DataTag> resolveDataRef(XFATemplateTag tag, DataTag scope, boolean createIfNotExist) {
		List<DataTag> result = new ArrayList<>();
		String fullRef = tag.getFullDataRef();
		String ref = tag.getDataRef();
		if (fullRef == null || ref == null)
			return result;
		fullRef = fullRef.trim();
		DataTag start = scope;
		if (fullRef.startsWith("$record")) {
			start = record;
		} else if (fullRef.startsWith("$data") || fullRef.startsWith("!")) {
			start = record != null && record.getParent() instanceof DataTag ? (DataTag) record.getParent() : null;
			if (ref.startsWith("!"))
				ref = ref.substring(1);
		}
		if (start == null)
			return result;
		if (ref.isEmpty()) {
			result.add(start);
			return result;
		}
		List<Tag> found = new ArrayList<>();
		DataTreeResolver.fillDataList(found, DataBindReference.createFromSom(ref), 0, start, createIfNotExist, resolverContext);
		for (Tag data : found)
			if (data instanceof DataTag)
				result.add((DataTag) data);
		return result;
	}

	///////////////////////////////////////////////////////////
	/////////////// Form state
	///////////////////////////////////////////////////////////

	/**
	 * The form packet repeats the form's containers by element name and name attribute, one element
	 * per instance. Containers are matched in that order, and a value recorded for a field, draw or
	 * exclusion group replaces the merged one.
	 */
	private static void applyFormState(Positioner positioner, Tag state) {
		Tag value = state.getChild("value", "");
		if (value != null && !value.getChildren().isEmpty() && value.getChildren().get(0) instanceof XFATemplateTag) {
			XFATemplateTag content = (XFATemplateTag) value.getChildren().get(0);
			if (content.getRichText() != null)
				positioner.setRawValue(content.getRichText());
			else if (content.getContent() != null)
				positioner.setRawValue(String.join("", content.getContent()));
		}
		Map<String, Integer> seen = new HashMap<>();
		for (Tag stateChild : state.getChildren()) {
			String key = stateChild.getName() + "/" + stateChild.getAttributes().get("name");
			int index = seen.containsKey(key) ? seen.get(key) : 0;
			seen.put(key, index + 1);
			int found = 0;
			for (Positioner child : positioner.getChildren()) {
				XFATemplateTag childTemplate = child.getTemplate();
				String childName = childTemplate.getAttributes().get("name");
				String stateName = stateChild.getAttributes().get("name");
				if (childTemplate.getName().equals(stateChild.getName())
						&& (childName == null ? stateName == null : childName.equals(stateName)) && found++ == index) {
					applyFormState(child, stateChild);
					break;
				}
			}
		}
	}
}
