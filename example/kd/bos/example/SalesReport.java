/*
 * Serves a report list from rows that its caller places in memory. getRows exposes the live
 * collection to fill. Every getRowData overload ends in the two-argument form, which copies a
 * slice of those rows. query does nothing, so the rows come only from callers of getRows.
 */
package kd.bos.example;

import java.util.Map;

import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.report.AbstractReportListModel;

/**
 * A report list that pages over its own rows.
 */
public class SalesReport extends AbstractReportListModel {
    private final DynamicObjectCollection rows = new DynamicObjectCollection();

    public DynamicObjectCollection getRows() {
        return rows;
    }

    @Override
    public DynamicObjectCollection getRowData(int startIndex, int count) {
        DynamicObjectCollection page = new DynamicObjectCollection();
        // The end is clamped to the row count, so with 2 rows, start 1 and count 10 this copies
        // only index 1. A negative start, or a start past the row count, makes subList throw.
        // Copying into a new collection keeps changes to the page out of the rows.
        page.addAll(rows.subList(startIndex, Math.min(rows.size(), startIndex + count)));
        return page;
    }

    @Override
    protected DynamicObjectCollection getRowData(int startIndex, int count, String sortKey) {
        // The sort key is ignored, so rows always come back in the order they were added.
        return getRowData(startIndex, count);
    }

    @Override
    protected DynamicObjectCollection getRowData(int startIndex, int count, String sortKey, Integer pageSize) {
        return getRowData(startIndex, count);
    }

    @Override
    public DynamicObjectCollection getRowData(int startIndex, int count, boolean withSummary) {
        return getRowData(startIndex, count);
    }

    @Override
    protected Map<String, Object> formatSummaryValue() {
        // The summary values are returned exactly as the base class holds them.
        return getSummaryValueMap();
    }

    @Override
    protected void query() {
    }
}
