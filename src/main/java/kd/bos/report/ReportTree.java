/*
 * Shows a report's tree data in a tree view control, backed by a report tree model that is created
 * lazily by class name and keyed by the view's page id and this control's key. submitTask hands
 * the query to that model. showData reads the model's flat node list, nests it through
 * genTreeStructure, replaces all nodes, then clicks and focuses one first node. getTreeNode
 * searches the same nested structure, and close passes straight to the model.
 */
package kd.bos.report;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kd.bos.dataentity.TypesContainer;
import kd.bos.dataentity.entity.DefaultValueAttribute;
import kd.bos.dataentity.entity.SimplePropertyAttribute;
import kd.bos.entity.MainEntityType;
import kd.bos.entity.datamodel.IDataModel;
import kd.bos.entity.report.IReportTreeModel;
import kd.bos.entity.report.ReportQueryParam;
import kd.bos.entity.report.TreeModel;
import kd.bos.entity.tree.TreeNode;
import kd.bos.form.IFormView;
import kd.bos.form.control.TreeView;
import kd.sdk.annotation.SdkPublic;

/**
 * 报表树形。
 */
@SdkPublic
public class ReportTree extends TreeView {

    private String BaseEntityId;
    private String ReportPlugin;
    private AbstractReportTreeModel reportModel;
    /**
     * When true, showData selects the first leaf node; when false, it selects the first root node.
     */
    private boolean LeafNodeQuery = true;

    @SimplePropertyAttribute
    public String getBaseEntityId() {
        return BaseEntityId;
    }

    public void setBaseEntityId(String baseEntityId) {
        BaseEntityId = baseEntityId;
    }

    @SimplePropertyAttribute
    public String getReportPlugin() {
        return ReportPlugin;
    }

    public void setReportPlugin(String reportPlugin) {
        ReportPlugin = reportPlugin;
    }

    @SimplePropertyAttribute(name = "LeafNodeQuery")
    @DefaultValueAttribute(value = "true")
    public boolean isLeafNodeQuery() {
        return LeafNodeQuery;
    }

    public void setLeafNodeQuery(boolean leafNodeQuery) {
        LeafNodeQuery = leafNodeQuery;
    }

    /**
     * 提交报表树到后台。并指定查询参数，参数可传空。
     * 
     * @param reportParam
     *            查询参数
     */
    public void submitTask(ReportQueryParam reportParam) {
        AbstractReportTreeModel treeModel = this.getAbstractReportTreeModel();
        // The tree submits with no extra parameter.
        treeModel.submitTask(reportParam, null);
    }

    /**
     * 在报表树显示已获取的数据。
     */
    public void showData() {
        IReportTreeModel treeModel = this.getReportModel();
        this.addTreeNode(treeModel.getTreeModel());
    }

    /**
     * 是否存在某节点ID。存在返回该节点，否则返回null
     * 
     * @param nodeId
     *            节点ID
     */
    public TreeNode getTreeNode(String nodeId) {

        TreeModel treeModel = this.getReportModel().getTreeModel();
        List<TreeNode> nodes = treeModel.getNodes();
        // The nesting is rebuilt from the model's node list on each call.
        nodes = genTreeStructure(nodes);
        List<TreeNode> pathNodes;
        for (TreeNode node : nodes) {
            // Roots are searched in order and the first match wins; the last element of the path
            // is the node with the given id.
            pathNodes = node.getChildPathNodes(nodeId);
            if (pathNodes != null && !pathNodes.isEmpty()) {
                return pathNodes.get(pathNodes.size() - 1);
            }
        }
        return null;
    }

    /**
     * 在报表树添加树节点数据。
     * 
     * @param treeModel
     *            报表树模型
     */
    private void addTreeNode(TreeModel treeModel) {
        List<TreeNode> nodes = treeModel.getNodes();
        nodes = genTreeStructure(nodes);
        TreeNode selectedNode = null;
        // With no nodes the tree is only cleared, and no node is selected or clicked.
        if (!nodes.isEmpty()) { // 为空时只清空，不做选中处理
            deleteAllNodes();
            addNodes(nodes);
            // 叶子节点查询时选中第一个叶子节点，否则选中第一个根节点
            if (this.isLeafNodeQuery()) {
                // For example, a root A with children [B, C], where B has child D, selects D.
                selectedNode = getFirstChild(nodes.get(0));
            } else {
                selectedNode = nodes.get(0);
            }
            // A click is raised with the chosen node's parent id and id before focus moves to it,
            // so listeners react to the selection.
            treeNodeClick(selectedNode.getParentid(), selectedNode.getId());
            focusNode(selectedNode);
        } else {
            deleteAllNodes();
        }
    }

    /**
     * 生成树形结构
     * 
     * @param nodes
     *            树节点数据
     */
    private List<TreeNode> genTreeStructure(List<TreeNode> nodes) {
        // Ids map to nodes; when two nodes share an id, the later one is kept in the map.
        Map<String, TreeNode> nodeMap = new HashMap<>(16);
        for (TreeNode node : nodes) {
            nodeMap.put(node.getId(), node);
        }
        List<TreeNode> nodeList = new ArrayList<>(10);
        for (TreeNode node : nodes) {
            // A node without a parent id becomes a root, and its parent id is normalized to "".
            if (node.getParentid() == null) {
                node.setParentid("");
                nodeList.add(node);
                continue;
            }
            TreeNode p = nodeMap.get(node.getParentid());
            // A node whose parent id matches no node also becomes a root.
            if (p == null) {
                // 有父id，但父节点不存在，置上层节点
                node.setParentid("");
                nodeList.add(node);
                continue;
            }
            // Children lists are created on demand and keep the input order.
            List<TreeNode> children = p.getChildren();
            if (children == null) {
                children = new ArrayList<>();
                p.setChildren(children);
            }
            children.add(node);
        }
        return nodeList;
    }

    /**
     * 获取第一个孩子节点;
     *
     * @param node
     *            节点
     * @return 第一个孩子节点
     */
    private TreeNode getFirstChild(TreeNode node) {
        // Follows first children down to a leaf, so the recursion depth equals the depth of the
        // tree.
        if (node.getChildren() == null || node.getChildren().isEmpty()) {
            return node;
        }
        TreeNode n = node.getChildren().get(0);
        return getFirstChild(n);
    }

    /**
     * 报表树模型对象。
     * 
     * @return IReportTreeModel 报表树模型对象
     */
    public IReportTreeModel getReportModel() {
        if (this.reportModel == null) {
            // Configured once at creation; later changes to the plugin name or async flag do not
            // reach an existing model.
            this.reportModel = TypesContainer
                    .createInstance("kd.bos.mvc.report.ReportTreeModel");
            this.reportModel.setPageId(this.getView().getPageId());
            this.reportModel.setCtrlId(this.getKey());
            this.reportModel.setAsynQuery(this.isAsynQuery());
            this.reportModel.setPluginClassName(this.getReportPlugin());
            IDataModel model = (IDataModel) this.getView().getModel();
            // The entity type is set only when the view has a data model; getTaskParam depends on
            // it.
            if (model != null) {
                MainEntityType itemType = (MainEntityType) model.getDataEntityType();
                reportModel.setEntityType(itemType);
            }
        }
        return this.reportModel;
    }

    private AbstractReportTreeModel getAbstractReportTreeModel() {
        return (AbstractReportTreeModel) this.getReportModel();
    }

    private boolean isAsynQuery() {
        IFormView view = this.getView();
        // Async querying is on only when the view is a report view that asks for it.
        if (view instanceof IReportView) {
            return ((IReportView) view).isAsynQuery();
        }
        return false;
    }

    public void close() {

        this.getAbstractReportTreeModel().close();
    }

}
