package com.itextpdf.tool.xml.xtra.xfa.positioner;

import com.itextpdf.tool.xml.xtra.xfa.util.XFARectangle;
import com.itextpdf.tool.xml.xtra.xfa.util.XFAUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * This class will read subforms and will extract column widths,
 * assign to them cell widths and x-axis relative coordinates.
 */
public class TableLayoutManager extends LayoutManager {

    private ArrayList<Positioner> rows = new ArrayList<Positioner>();
    private ArrayList<Float> colWidths = new ArrayList<Float>();
    Positioner tableNode;

    /**
     * Default constructor
     * @param tag the node of table element
     */
    public TableLayoutManager (Positioner tag)  {
        tableNode = tag;
        String layout = tag.retrieveAttribute("layout");
        if ("table".equals(layout)) {
            readRowsRecursively(tag.getChildren());
            String colWidthsStr = tableNode.retrieveAttribute("columnWidths");
            if (colWidthsStr != null) {
                colWidths = XFAUtil.parseNumArray(colWidthsStr);
            }
        }
    }

    /**
     * Preprocess all rows and cells recursively, extract width,
     * assign width to cells and calculate x-axis relative coordinates.
     */
    public void preprocessHorizontalCellLayout() {
        preprocessHorizontalCellLayout(null);
    }

    /**
     * Same as default self-named method but
     * the argument will be parsed as parent row node with children inside
     * @param extraRow additional row
     */
    public void preprocessHorizontalCellLayout(Positioner extraRow) {
        boolean isDynamicLayout = isDynamicTableLayout(tableNode.retrieveAttribute("columnWidths"));

        if (isDynamicLayout) {      //---  calculate column widths
            float maxColWidth;
            colWidths = new ArrayList<Float>();
            if (rows.size() > 0) {
                int curColCount;
                //  get total column count
                int maxRowSize = 0;
                for (Positioner row : rows) {
                    curColCount = row.getChildren().size();
                    if (curColCount > maxRowSize)
                        maxRowSize = row.size();
                }
                curColCount = 0;
                //  iterate by columns, find max width in each column
                while (curColCount < maxRowSize) {
                    boolean allCellInColumnAreHidden = true;
                    maxColWidth = 0;
                    for (Positioner row : rows) {
                        List<Positioner> cells = row.getChildren();
                        if (curColCount < cells.size()) {
                            Positioner cell = cells.get(curColCount);
                            if (!cell.isHidden() && !cell.isInactive()) {
                                allCellInColumnAreHidden = false;
                                XFARectangle rect = cell.getContentArea();
                                if (rect.getWidth() != null && rect.getWidth() > maxColWidth)
                                    maxColWidth = rect.getWidth();
                            }
                        }
                    }
                    // if all children of current column are hidden do not add value in columns array
                    if (!allCellInColumnAreHidden) {
                        colWidths.add(maxColWidth);
                    }
                    curColCount++;
                }
            }

        }

        if (colWidths.size() > 0) {
            if (extraRow != null) {
                rows = new ArrayList<Positioner>();
                readRowsRecursively(extraRow);
            }
            for (Positioner row : rows) {
                int curColSpan = 0;
                float curX = 0;
                List<Positioner> children = row.getChildren();
                for (int i = 0; i < children.size(); i++) {
                    Positioner cell = children.get(i);
                    if (!cell.isHidden() && !cell.isInactive()) {
                        String colSpanS = cell.retrieveAttribute("colSpan");
                        if (colSpanS == null || colSpanS.length() == 0)
                            colSpanS = "1";
                        Integer colSpanValue = Integer.parseInt(colSpanS);
                        float cellWidth = 0;
                        // erase all next table cells if currently colSpan equals to -1 (infinity)
                        if (colSpanValue == -1) {
                            colSpanValue = colWidths.size() - curColSpan;
                            // hide all cells inserted in container with colSpan = -1
                            for (int j = i + 1; j < children.size(); j++) {
                                Positioner childOfCell = children.get(j);
                                childOfCell.defineProperty("presence", "hidden");
                            }
                        }
                        // add all cell widths by colspan
                        for (int j = curColSpan; j < (colSpanValue >= 0 ? curColSpan + colSpanValue : colWidths.size()); j++) {
                            if (j < colWidths.size())
                                cellWidth += colWidths.get(j);
                        }
                        cell.setX(curX);
                        cell.setWidth(cellWidth);
                        curX += cellWidth;
                        curColSpan += colSpanValue;
                    }
                }
            }
        }
    }

    // additional method for private use
    private void readRowsRecursively(Positioner node)   {
        String layout = node.retrieveAttribute("layout");
        if (!"table".equals(layout)) {
            if ("row".equals(layout))
                rows.add(node);
            else
                readRowsRecursively(node.getChildren());
        }
    }
    // additional recursive method for private use
    private void readRowsRecursively(List<Positioner> tagList)   {
        for (Positioner tag:tagList) {
            readRowsRecursively(tag);
        }
    }


    public static Positioner getParentTable(Positioner node) {
        Positioner parent = node.getParent();
        if (parent != null && !"table".equals(parent.retrieveAttribute("layout")))
            return getParentTable(parent);
        return parent;
    }


    /**
     * Test for columnWidths parameter.
     * Dynamic layout is defined when columnWidths parameter is not set or contains only zeros
     * @param columnWidthsParameter columnWidths parameter
     * @return true if table is dynamic (columnWidths omitted or all widths are equals to zero)
     */
    public static boolean isDynamicTableLayout(String columnWidthsParameter) {
        if (columnWidthsParameter == null)
            return true;
        List<Float> colWidth = XFAUtil.parseNumArray(columnWidthsParameter);
        boolean allZeros = true;
        for (Float aColWidth : colWidth) {
            if (aColWidth != 0) {
                allZeros = false;
                break;
            }
        }
        return allZeros;
    }


    /**
     * Get value of nth column width (null if columnWidthsParameter is null,
     * -1 if there is no nth column)
     * @param columnWidthsParameter columnWidths parameter
     * @param n cell number
     */
    public static Float getNthColumnWidth(String columnWidthsParameter, int n) {
        if (columnWidthsParameter == null) {
            return null;
        }
        List<Float> colWidth = XFAUtil.parseNumArray(columnWidthsParameter);
        return colWidth.size() > n ? colWidth.get(n) : Float.valueOf(-1f);
    }

}
