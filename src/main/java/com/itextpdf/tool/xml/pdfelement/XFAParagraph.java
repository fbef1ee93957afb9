/*
 * An iText Paragraph that also carries an API version string and a map from user style names to
 * values, both null until set. The constructors pass their arguments to Paragraph unchanged.
 * Building from another XFAParagraph copies its style map, and cloneShallow copies both extras, so
 * a copy can change its styles without touching the source.
 */
package com.itextpdf.tool.xml.pdfelement;

import com.itextpdf.text.Chunk;
import com.itextpdf.text.Font;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.Phrase;

import java.util.HashMap;

public class XFAParagraph extends Paragraph {

	/**
	 * Copied by cloneShallow but not by the Phrase constructor, so a paragraph built from another
	 * one starts with a null version.
	 */
	String apiVersion;
	HashMap<String, String> userStyles = null;

	
    public XFAParagraph() {
        super();
    }


    public XFAParagraph(final float leading) {
        super(leading);
    }

    public XFAParagraph(final Chunk chunk) {
        super(chunk);
    }


    public XFAParagraph(final float leading, final Chunk chunk) {
        super(leading, chunk);
    }


    public XFAParagraph(final String string) {
        super(string);
    }


    public XFAParagraph(final String string, final Font font) {
        super(string, font);
    }


    public XFAParagraph(final float leading, final String string) {
        super(leading, string);
    }


    public XFAParagraph(final float leading, final String string, final Font font) {
        super(leading, string, font);
    }


    public XFAParagraph(final Phrase phrase) {
        super(phrase);
    	if( phrase instanceof XFAParagraph ){
    		if( ((XFAParagraph)phrase).userStyles != null ) {
    			// HashMap.clone returns Object, hence the unchecked cast. Keys and values are
    			// Strings, so this shallow copy is enough: adding or removing styles in one map
    			// leaves the other as it was.
    			userStyles = (HashMap<String, String>) ((XFAParagraph)phrase).userStyles.clone();
    		}
    	}
    }

	@Override
	public Paragraph cloneShallow(boolean spacingBefore) {
        XFAParagraph copy = new XFAParagraph();
        populateProperties(copy, spacingBefore);
        if( userStyles != null ) {
        	copy.userStyles = new HashMap<String, String>(userStyles); 
        }
        copy.apiVersion = this.apiVersion;
        return copy;
	}


	public HashMap<String, String> getUserStyles() {
		return userStyles;
	}


	/**
	 * Stores the caller's map itself, not a copy, so later changes to that map show through here.
	 */
	public void setUserStyles(HashMap<String, String> value) {
		userStyles = value;
	}


	public String getApiVersion() {
		return apiVersion;
	}


	public void setApiVersion(String apiVersion) {
		this.apiVersion = apiVersion;
	}

    
}
