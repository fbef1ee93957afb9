/*
 * Stand-in for the outside API (TabSettings), not the original library: the tab stops of a paragraph and
 * the interval of the default stops after them, read by the stand-in ColumnText (OpenPDF has no tab stops).
 */
package com.itextpdf.text;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class TabSettings {
    private List<TabStop> tabStops = new ArrayList<TabStop>();
    private final float tabInterval;

    public TabSettings(float tabInterval) {
        this.tabInterval = tabInterval;
    }

    public TabSettings(List<TabStop> tabStops, int tabInterval) {
        this(tabInterval);
        setTabStops(tabStops);
    }

    public void setTabStops(List<TabStop> tabStops) {
        this.tabStops = new ArrayList<TabStop>(tabStops);
        this.tabStops.sort(Comparator.comparingDouble(TabStop::getPosition));
    }

    /**
     * The first stop right of x: a set stop, else the next multiple of the interval (a left stop); null
     * when there is none.
     */
    public TabStop nextStop(float x) {
        for (TabStop stop : tabStops) {
            if (stop.getPosition() > x + 0.001f) {
                return stop;
            }
        }
        if (tabInterval <= 0) {
            return null;
        }
        float position = ((float) Math.floor((x + 0.001f) / tabInterval) + 1) * tabInterval;
        return new TabStop(position, TabStop.Alignment.LEFT, '.');
    }
}
