package kd.bos.entity.report;

import java.util.List;

import kd.bos.entity.tree.TreeNode;

/**
 * The nodes of a report tree, each naming its parent.
 */
public class TreeModel {

    private List<TreeNode> nodes;

    public TreeModel(List<TreeNode> nodes) {
        this.nodes = nodes;
    }

    public List<TreeNode> getNodes() {
        return nodes;
    }
}
