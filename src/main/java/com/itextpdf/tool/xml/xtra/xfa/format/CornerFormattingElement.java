package com.itextpdf.tool.xml.xtra.xfa.format;

/**
 * Corner settings for an arc or rounded corner. A corner stroke can never be wider than the
 * corner's diameter.
 */
public class CornerFormattingElement extends FormattingElement {

	
	String join = "square"; // (square default) | round
	String inverted = "0"; // Boolean
	Float radius = .0f; //in user units - display points
	Float centerX;
	Float centerY;
	
	public String getJoin() {
		return join;
	}
	
	public void setJoin(String join) {
		this.join = join;
	}
	
	/**
	 * @return 0 or 1
	 */
	public String getInverted() {
		return inverted;
	}
	
	/**
	 * returns the inverted getter as boolean value
	 * @return true if getInverted() equals "1", else false
	 */
	public boolean isInverted() {
		// Only the exact string "1" counts as true. "0", "true", null and any other value all give
		// false.
		return "1".equals(getInverted());
	}
	
	/**
	 * consider getter, here the value is not transformed
	 * @see CornerFormattingElement#isInverted()
	 * @param inverted - 0 or 1
	 */
	public void setInverted(String inverted) {
		this.inverted = inverted;
	}
	
	
	/**
	 * Returns the radius in display points (1/72 inch)
	 * 
	 * @return the radius in display points (1/72 inch)
	 */
	public Float getRadius() {
		return radius;
	}

	public void setRadius(Float radius) {
		this.radius = radius;
	}
	
	public Float getCenterX() {
		return centerX;
	}
	
	public Float getCenterY() {
		return centerY;
	}
	
	public void setCenter(Float x, Float y) {
		this.centerX = x;
		this.centerY = y;
	}
	
	@Override
	public Float getThickness() {
		// Both values are unboxed, so radius and thickness must be non-null. For example,
		// thickness 0.5 with radius 0.2 gives 0.4. With the default radius 0 this always gives 0.
		if (super.getThickness() > getRadius() * 2)
			return getRadius() * 2;
		else
			return super.getThickness();
	}
}
