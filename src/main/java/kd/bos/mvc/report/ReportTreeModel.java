package kd.bos.mvc.report;

import kd.bos.dataentity.TypesContainer;
import kd.bos.entity.report.ReportTaskResult;
import kd.bos.entity.report.TreeModel;
import kd.bos.report.AbstractReportTreeModel;
import kd.bos.report.plugin.AbstractReportTreeDataPlugin;

/**
 * The model of a report tree: its query runs the report's tree plugin and keeps the tree in the
 * report cache, on a thread of its own when the query is asynchronous.
 */
public class ReportTreeModel extends AbstractReportTreeModel {

    @Override
    protected void query() {
        getReportCache().setProgress(getPageId(), 0);
        if (isAsynQuery()) {
            new Thread(this::runQuery).start();
        } else {
            runQuery();
        }
    }

    private void runQuery() {
        AbstractReportTreeDataPlugin plugin = TypesContainer.createInstance(getPluginClassName());
        ReportTaskResult result = new ReportTaskResult();
        result.setTreeModel(plugin.query(getReportCache().getReportTaskParam(getPageId(), getCtrlId()).getQueryParam()));
        getReportCache().setReportTaskResult(getPageId(), getCtrlId(), result);
        getReportCache().setProgress(getPageId(), 100);
    }

    @Override
    public TreeModel getTreeModel() {
        return getReportCache().getReportTaskResult(getPageId(), getCtrlId()).getTreeModel();
    }
}
