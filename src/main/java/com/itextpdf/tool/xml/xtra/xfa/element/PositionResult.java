/*
 * Carries the outcome of positioning content: whether none, part or all of it was placed. It also
 * holds an optional rectangle and a leading value, which defaults to 0 when no constructor
 * argument sets it.
 */
package com.itextpdf.tool.xml.xtra.xfa.element;

import com.itextpdf.tool.xml.xtra.xfa.util.XFARectangle;

public class PositionResult {
    /**
     * The three outcomes a positioning step can report.
     */
    public enum State {
        NO_CONTENT,
        CONTENT_PART,
        FULL_CONTENT
    }
    private State state;
    /**
     * Stays null when a constructor without a rectangle argument is used.
     */
    private XFARectangle rectangle;

    private float currentLeading = 0.0f;
    
    public PositionResult(State state) {
        this.state = state;
    }
    
    public PositionResult(State state, XFARectangle rectangle) {
        this.state = state;
        this.rectangle = rectangle;
    }
    
    public PositionResult(State state, XFARectangle rectangle, float currentLeading) {
        this.state = state;
        this.rectangle = rectangle;
        this.currentLeading = currentLeading;
    }

    /**
     * With no arguments the state is CONTENT_PART, the rectangle is null and the leading is 0.
     */
    public PositionResult() {
        this(State.CONTENT_PART);
    }

    public State getState() {
        return state;
    }

    public void setState(State state) {
        this.state = state;
    }

    public float getCurrentLeading() {
        return currentLeading;
    }
    
    public void setCurrentLeading(float currentLeading) {
        this.currentLeading = currentLeading;
    }
    
    public XFARectangle getRectangle() {
        return rectangle;
    }

    public void setRectangle(XFARectangle rectangle) {
        this.rectangle = rectangle;
    }
}
