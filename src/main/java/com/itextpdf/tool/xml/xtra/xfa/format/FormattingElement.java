package com.itextpdf.tool.xml.xtra.xfa.format;

import com.itextpdf.text.BaseColor;

/**
 * Contains the common formatting attributes of an edge or arc object
 */
public class FormattingElement {
	//	Cap style for the stroke: (square default) | butt | round
	public static final class Cap {
	    /**
	     * The cap, handedness and stroke values are stored as plain strings. Setters accept any
	     * string without checking it against these constants.
	     */
	    public static final String SQUARE = "square";
	    public static final String BUTT = "butt";
	    public static final String ROUND = "round";
	}

	public static final class Handedness {
		public static final String LEFT = "left";
		public static final String EVEN = "even";
		public static final String RIGHT = "right";
	}
	
	/**
	 * Defaults: even handedness, square cap, solid stroke, visible, thickness 0.5, black.
	 */
	private String handedness = Handedness.EVEN;
	private String cap = Cap.SQUARE;


	public static final class Stroke { 
	    public static final String SOLID = "solid";
	    public static final String DASH_DOT = "dashDot";
	    public static final String DASH_DOT_DOT = "dashDotDot";
	    public static final String DASHED = "dashed";
	    public static final String DOTTED = "dotted";
	    public static final String EMBOSSED = "embossed";
	    public static final String ETCHED = "etched";
	    public static final String LOWERED = "lowered";
	    public static final String RAISED = "raised";

	}

	private String stroke = Stroke.SOLID;
	private String presence = "visible";
	private Float thickness = .5f;
	private BaseColor color = BaseColor.BLACK;

	// line endpoints
	private Float x1;
	/**
	 * The endpoints stay null unless a constructor or setter supplies them. Getters can therefore
	 * return null.
	 */
	private Float y1;
	private Float x2;
	private Float y2;
	
	/**
	 * Constructs a new formatting element for a line.
	 * <p>
	 * 
	 * @param x1, y1	the coordinates of one end point of the line
	 * @param x2, y2	the coordinates of the other end point of the line
	 */
	public FormattingElement(Float x1, Float y1, Float x2, Float y2) {
		// The values are stored exactly as given. Null and reversed endpoints are not rejected.
		this.x1 = x1;
		this.y1 = y1;
		this.x2 = x2;
		this.y2 = y2; 
	}
	
	/* Constructs a new formatting element
	*/
    public FormattingElement()  {}
	public String getHandedness() {
		return handedness;
	}

	public void setHandedness(String handedness) {
		this.handedness = handedness;
	}
	
	
	public String getCap() {
		return cap;
	}

	public void setCap(String cap) {
		this.cap = cap;
	}

	public String getStroke() {
		return stroke;
	}

	public void setStroke(String stroke) {
		this.stroke = stroke;
	}
	
	public String getPresence() {
		return presence;
	}

	public void setPresence(String presence) {
		this.presence = presence;
	}

	public Float getThickness() {
		// A negative stored thickness is reported as 0, so -1 reads back as 0.0. The stored value
		// itself is kept. A null thickness fails here on unboxing.
		if (thickness < 0)
			return .0f;
		return thickness;
	}

	public void setThickness(Float thickness) {
		this.thickness = thickness;
	}
	
	public BaseColor getColor() {
		return color;
	}

	/**
	 * Writes the same four fields as the line endpoints, so a rectangle and a line cannot both be
	 * held.
	 */
	public void setRectanglePoints(Float x1, Float y1, Float x2, Float y2) {
		this.x1 = x1;
		this.y1 = y1;
		this.x2 = x2;
		this.y2 = y2;
	}

	public void setColor(BaseColor color) {
		this.color = color;
	}

	public Float getX1() {
		return x1;
	}

	public void setX1(Float x1) {
		this.x1 = x1;
	}

	public Float getY1() {
		return y1;
	}

	public void setY1(Float y1) {
		this.y1 = y1;
	}

	public Float getX2() {
		return x2;
	}

	public void setX2(Float x2) {
		this.x2 = x2;
	}

	public Float getY2() {
		return y2;
	}

	public void setY2(Float y2) {
		this.y2 = y2;
	}


}
