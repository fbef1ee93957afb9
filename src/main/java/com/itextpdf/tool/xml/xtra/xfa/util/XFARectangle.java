package com.itextpdf.tool.xml.xtra.xfa.util;

import com.itextpdf.awt.geom.AffineTransform;
import com.itextpdf.text.Rectangle;

import java.util.ArrayList;

/**
 * A layout rectangle given by its upper left corner (llx, ury) and its size, in PDF points with y
 * growing upwards. A null width or height is an undefined size, to be found from the content
 * within the optional minimum and maximum sizes.
 */
public class XFARectangle {
	private float llx;
	private float ury;
	private Float width;
	private Float height;
	private Float minW;
	private Float maxW;
	private Float minH;
	private Float maxH;

	public XFARectangle(float llx, float ury, Float width, Float height) {
		this.llx = llx;
		this.ury = ury;
		this.width = width;
		this.height = height;
	}

	public XFARectangle(Rectangle rectangle) {
		this(rectangle.getLeft(), rectangle.getBottom() + rectangle.getHeight(), rectangle.getWidth(), rectangle.getHeight());
	}

	@Override
	public XFARectangle clone() {
		XFARectangle copy = new XFARectangle(llx, ury, width, height);
		copy.minW = minW;
		copy.maxW = maxW;
		copy.minH = minH;
		copy.maxH = maxH;
		return copy;
	}

	public Float getLlx() {
		return llx;
	}

	public void setLlx(float llx) {
		this.llx = llx;
	}

	public Float getUry() {
		return ury;
	}

	public void setUry(float ury) {
		this.ury = ury;
	}

	public Float getWidth() {
		return width;
	}

	public void setWidth(Float width) {
		this.width = width;
	}

	public Float getHeight() {
		return height;
	}

	/**
	 * @param height the height, null makes it undefined
	 */
	public void setHeight(Float height) {
		this.height = height;
	}

	public Float getMinW() {
		return minW;
	}

	public void setMinW(Float minW) {
		this.minW = minW;
	}

	public Float getMaxW() {
		return maxW;
	}

	public void setMaxW(Float maxW) {
		this.maxW = maxW;
	}

	public Float getMinH() {
		return minH;
	}

	public void setMinH(Float minH) {
		this.minH = minH;
	}

	public Float getMaxH() {
		return maxH;
	}

	public void setMaxH(Float maxH) {
		this.maxH = maxH;
	}

	/**
	 * An undefined size counts as 0.
	 */
	public Rectangle toRectangle() {
		float w = width != null ? width : 0f;
		float h = height != null ? height : 0f;
		return new Rectangle(llx, ury - h, llx + w, ury);
	}

	/**
	 * @return a new rectangle bounding the four transformed corners; the size limits are copied
	 */
	public XFARectangle applyTransformation(AffineTransform transformation) {
		float w = width != null ? width : 0f;
		float h = height != null ? height : 0f;
		float[] points = new float[] {llx, ury, llx + w, ury, llx + w, ury - h, llx, ury - h};
		transformation.transform(points, 0, points, 0, 4);
		float left = points[0], right = points[0], bottom = points[1], top = points[1];
		for (int i = 2; i < points.length; i += 2) {
			left = Math.min(left, points[i]);
			right = Math.max(right, points[i]);
			bottom = Math.min(bottom, points[i + 1]);
			top = Math.max(top, points[i + 1]);
		}
		XFARectangle result = clone();
		result.llx = left;
		result.ury = top;
		result.width = right - left;
		result.height = top - bottom;
		return result;
	}

	/**
	 * Shrinks the rectangle by the insets: llx moves right by left, ury moves down by top, and the
	 * defined sizes and size limits lose left + right and top + bottom. With reverse set the same
	 * insets are taken back, so a call with reverse undoes one without.
	 */
	public static void applyMargins(XFARectangle rectangle, float top, float right, float bottom, float left, boolean reverse) {
		float sign = reverse ? -1f : 1f;
		float horizontal = sign * (left + right);
		float vertical = sign * (top + bottom);
		rectangle.llx += sign * left;
		rectangle.ury -= sign * top;
		rectangle.width = shrink(rectangle.width, horizontal);
		rectangle.minW = shrink(rectangle.minW, horizontal);
		rectangle.maxW = shrink(rectangle.maxW, horizontal);
		rectangle.height = shrink(rectangle.height, vertical);
		rectangle.minH = shrink(rectangle.minH, vertical);
		rectangle.maxH = shrink(rectangle.maxH, vertical);
	}

	/**
	 * Gives an undefined width or height its minimum size, or 0 without one.
	 */
	public static void setUndefinedSizes(XFARectangle rectangle) {
		if (rectangle.width == null) {
			rectangle.width = rectangle.minW != null ? rectangle.minW : 0f;
		}
		if (rectangle.height == null) {
			rectangle.height = rectangle.minH != null ? rectangle.minH : 0f;
		}
	}

	/**
	 * @return the smallest rectangle holding all the given ones (undefined sizes count as 0), or
	 * null for an empty list
	 */
	public static XFARectangle getCommonRectangle(ArrayList<XFARectangle> rectangles) {
		XFARectangle result = null;
		float right = 0f, bottom = 0f;
		for (XFARectangle rectangle : rectangles) {
			float w = rectangle.width != null ? rectangle.width : 0f;
			float h = rectangle.height != null ? rectangle.height : 0f;
			if (result == null) {
				result = new XFARectangle(rectangle.llx, rectangle.ury, null, null);
				right = rectangle.llx + w;
				bottom = rectangle.ury - h;
			} else {
				result.llx = Math.min(result.llx, rectangle.llx);
				result.ury = Math.max(result.ury, rectangle.ury);
				right = Math.max(right, rectangle.llx + w);
				bottom = Math.min(bottom, rectangle.ury - h);
			}
		}
		if (result != null) {
			result.width = right - result.llx;
			result.height = result.ury - bottom;
		}
		return result;
	}

	private static Float shrink(Float size, float amount) {
		return size != null ? size - amount : null;
	}
}
