/*
 * Runtime worker exception whose constructors only pass a message and/or cause to the parent; the
 * no-argument form supplies neither.
 */
package com.itextpdf.tool.xml.xtra.xfa.font;

import com.itextpdf.tool.xml.exceptions.RuntimeWorkerException;

@SuppressWarnings("squid:MaximumInheritanceDepth")
public class NoAcroFormFound extends RuntimeWorkerException {

	private static final long serialVersionUID = 1L;

	public NoAcroFormFound() {
	}

	public NoAcroFormFound( String message, Throwable cause ) {
		super(message, cause);
	}

	public NoAcroFormFound( String message ) {
		super(message);
	}

	public NoAcroFormFound( Throwable cause ) {
		super(cause);
	}
}
