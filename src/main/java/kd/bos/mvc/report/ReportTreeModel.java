package kd.bos.mvc.report;

import java.util.ArrayList;
import java.util.List;

import kd.bos.dataentity.TypesContainer;
import kd.bos.entity.report.ReportTaskResult;
import kd.bos.entity.report.TreeModel;
import kd.bos.entity.tree.TreeNode;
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

    /**
     * A copy of the kept tree's nodes, without children, as a cache that stores the tree
     * serialized hands it out: the tree view links the nodes it is given.
     */
    @Override
    public TreeModel getTreeModel() {
        List<TreeNode> nodes = new ArrayList<>();
        for (TreeNode node : getReportCache().getReportTaskResult(getPageId(), getCtrlId()).getTreeModel().getNodes()) {
            nodes.add(new TreeNode(node.getParentid(), node.getId(), node.getText()));
        }
        return new TreeModel(nodes);
    }
}
