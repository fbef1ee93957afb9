/*
 * Holds the values for a PDF's document information (author, title, creator, keywords, language,
 * subject) and a flag asking for XMP, with no checks on any of them. Every setter returns this
 * instance so settings chain, as in new MetaData().setTitle(t).setAuthor(a). Fields left unset
 * stay null.
 */
package com.itextpdf.tool.xml.xtra.xfa;

/**
 * <p>
 * Wrapper, for meta data to be used in a PDF.
 * </p>
 */
public class MetaData {
	/**
	 * false unless setCreateXmp(true) is called.
	 */
	private boolean createXmp;
	private String author;
	private String title;
	private String creator;
	private String keywords;
	private String language;
	private String subject;

	public boolean isCreateXmp() {
		return createXmp;
	}

	public MetaData setCreateXmp(boolean createXmp) {
		this.createXmp = createXmp;
		return this;
	}

	public String getAuthor() {
		return author;
	}

	public MetaData setAuthor(final String author) {
		this.author = author;
		return this;
	}

	public String getTitle() {
		return title;
	}

	public MetaData setTitle(final String title) {
		this.title = title;
		return this;
	}

	public String getCreator() {
		return creator;
	}

	public MetaData setCreator(final String creator) {
		this.creator = creator;
		return this;
	}

	public String getKeywords() {
		return keywords;
	}

	public MetaData setKeywords(final String keywords) {
		this.keywords = keywords;
		return this;
	}

	public String getLanguage() {
		return language;
	}

	public MetaData setLanguage(final String language) {
		this.language = language;
		return this;
	}

	public String getSubject() {
		return subject;
	}

	public MetaData setSubject(final String subject) {
		this.subject = subject;
		return this;
	}
}
