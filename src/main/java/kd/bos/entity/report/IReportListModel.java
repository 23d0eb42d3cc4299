package kd.bos.entity.report;

import java.util.List;

import kd.bos.dataentity.entity.DynamicObject;

/**
 * The rows and columns of a report list.
 */
public interface IReportListModel {

    /**
     * The row at a 1-based index.
     */
    DynamicObject getRowData(int rowIndex);

    List<AbstractReportColumn> getColumns();

    int getRowCount();
}
