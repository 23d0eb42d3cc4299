/*
 * Holds the outcome of one report task: result id, row count, columns, summary titles and values,
 * and an optional tree model. The column and summary-title lists start empty and are filled
 * through their getters, while the summary value map and the tree stay null until set. close marks
 * the result closed and drops only its tree, keeping every other field.
 */
package kd.bos.entity.report;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The result of a report task: the rows counted, the columns, the summary, and for a report tree
 * its tree.
 */
public class ReportTaskResult {

    private String resultId;
    private int rowCount;
    private List<AbstractReportColumn> reportColumns = new ArrayList<>();
    private List<String> summaryTitleFields = new ArrayList<>();
    private Map<String, Object> summaryValueMap;
    private TreeModel treeModel;
    private boolean closed;

    public String getResultId() {
        return resultId;
    }

    public void setResultId(String resultId) {
        this.resultId = resultId;
    }

    public int getRowCount() {
        return rowCount;
    }

    public void setRowCount(int rowCount) {
        this.rowCount = rowCount;
    }

    public List<AbstractReportColumn> getReportColumns() {
        return reportColumns;
    }

    public List<String> getSummaryTitleFields() {
        return summaryTitleFields;
    }

    public Map<String, Object> getSummaryValueMap() {
        return summaryValueMap;
    }

    public void setSummaryValueMap(Map<String, Object> summaryValueMap) {
        this.summaryValueMap = summaryValueMap;
    }

    public TreeModel getTreeModel() {
        return treeModel;
    }

    public void setTreeModel(TreeModel treeModel) {
        this.treeModel = treeModel;
    }

    /**
     * Releases the result; it holds no tree after.
     */
    public void close() {
        closed = true;
        // After this getTreeModel returns null, unless setTreeModel is called again, which close
        // does not prevent.
        treeModel = null;
    }

    public boolean isClosed() {
        return closed;
    }
}
