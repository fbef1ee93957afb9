package com.itextpdf.tool.xml.xtra.xfa.pipe;

import com.itextpdf.tool.xml.Pipeline;
import com.itextpdf.tool.xml.PipelineException;
import com.itextpdf.tool.xml.ProcessObject;
import com.itextpdf.tool.xml.Tag;
import com.itextpdf.tool.xml.WorkerContext;
import com.itextpdf.tool.xml.pipeline.AbstractPipeline;
import com.itextpdf.tool.xml.xtra.xfa.resolver.ConfigResolver;

public class ConfigPipeline extends AbstractPipeline<ConfigResolver>
{
	/*
	<config>
		<desktop>
			<Font3D/> ??
		</desktop>
		<present>
			<version/>
			<target/>
			<acrobat>  -- Top-level element for acrobat target (DEPRECATED)
				<acrobat8>
					<common>
					<common7>
					<javascript>
					<loadPDFResultSets>
					<submitEmptyElement>
					<submitFormat>
				</acrobat8>
				<common>
					<captions> -- ???
					<debug>
						<uri> -- DEPRECATED
						<cookieDir> -- DEPRECATED
						<crlFetch> -- DEPRECATED
					</debug>
					<locale>  -- IN, the default locale 
					<messaging>
					<suppressBanner>  -- Advanced, do not display banner ???
				</common>
				<common7>
					<certificate>  -- Various PKI elements
					<wsrpConfig>   -- Web Service and Rights Process
				</common7>
				<javascript>
					<app>  -- Application object ???
					<console>  -- ???
					<debug>  -- ???
					<disable>  -- ???
					<execEventPolicy> -- V2.7 batch, restricted to object model?  How does this differ from execEvent???
					<execEventPolicyInit> -- V2.7 batch, restricted to object model?  How does this differ from execEvent???
					<execInitPolicy> -- V2.7 initialization policy ???
					<executeScript>  -- ???
					<executeToURL>   -- ???
					<lockDocument>  -- ???
					<msgAlert>  -- ???
					<variables> -- Scoping and use of global variables
				</javascript>
				<loadPDFResultSets>  -- IN, ???
				<submitEmptyElement> -- IN, ???
				<submitFormat>  -- IN, ???
			</acrobat>
			<event> -- IN, Default posture on events
			<incrementalLoad> -- Default posture on loading
			<incrementalMerge> -- Default posture on merging
			<layout>  -- Default posture on initial layout
			<map>
			<md5> -- Checksum configuration when locked - DEPRECATED
			<pdf> -- Options relating to objects other than forms (annotations)
			<recordSet> -- Initial iteration posture, no impact on dataset
			<separateEvents> 
			<submit> -- Default posture on submitting
			<xdcTimeWindow> -- Used by Assurance as threshold
			<xdpVersion>  -- XDP root element version and namespace
			<xsl> -- XSLT version and URI
		</present>
		<report> -- Reporting on processing metrics (NOTE potential duplication with stylesheet processing instructions)
			<signature>  -- Reporting after close
			<startTime> -- Elapsed time to Document Ready
			<userAgent> -- Windows or MacOS or ???
		</report>
		<trace>
			<area> -- Area of the form that will have events sent to console
			<metric> -- Metric to apply (and then name attribute must be there...)
		</trace>
		<userAgent> -- IN, used to populate xfa.host.appVersion and xfa.host.platform (with platform)
		<validate>
		<xdp>
	</config>
	 */
	
	private Tag configRoot;
	/**
	 * Tags are kept by reference so later tags are matched by their parent object, not by a path.
	 */
	private Tag presentNode;
	private Tag acrobatNode;
	private Tag acrobatCommonNode;
	
	public ConfigPipeline(Pipeline next)
	{
		super(next);
	}

	@Override
	public Pipeline<?> init(WorkerContext context) throws PipelineException
	{
		// A fresh resolver is stored under this pipeline's key on every init; getLocalContext
		// returns it.
		context.put(getContextKey(), new ConfigResolver());
		return super.init(context);
	}
	
	@Override
	public Pipeline<?> open(WorkerContext ctx, Tag t, ProcessObject po)
	{
		String tagname = t.getName();
		// Only the first config tag becomes the root.
		if("config".equals(tagname) && configRoot==null)
		{
			configRoot = t;
		}
		if("present".equals(tagname) && t.getParent()==configRoot)
		{
			presentNode = t;
		}
		// acrobat counts as a direct child of config or of its present tag, and common only as a
		// direct child of that acrobat tag.
		if("acrobat".equals(tagname) && (t.getParent()==configRoot || (presentNode!=null && t.getParent()==presentNode)))
		{
			acrobatNode = t;
		}
		if("common".equals(tagname) && t.getParent()==acrobatNode)
		{
			acrobatCommonNode = t;
		}
		return getNext();
	}
	
	@Override
	public Pipeline<?> content(WorkerContext ctx, Tag currentTag, String content, ProcessObject po)
			throws PipelineException
	{
		// Only a locale directly inside that common tag sets the default Acrobat locale, taken as
		// is without trimming; all other content is just passed on.
		if("locale".equals(currentTag.getName()) && currentTag.getParent()==acrobatCommonNode)
		{
			getLocalContext(ctx).setDefaultAcrobatLocale(content);
		}
		return super.content(ctx, currentTag, content, po);
	}

}
