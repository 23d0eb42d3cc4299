package kd.bos.entity.tree;

import java.util.ArrayList;
import java.util.List;

/**
 * A node of a tree, with the id of its parent and its children.
 */
public class TreeNode {

    private String parentid;
    private String id;
    private String text;
    private List<TreeNode> children;

    public TreeNode(String parentid, String id, String text) {
        this.parentid = parentid;
        this.id = id;
        this.text = text;
    }

    public String getParentid() {
        return parentid;
    }

    public void setParentid(String parentid) {
        this.parentid = parentid;
    }

    public String getId() {
        return id;
    }

    public String getText() {
        return text;
    }

    public List<TreeNode> getChildren() {
        return children;
    }

    public void setChildren(List<TreeNode> children) {
        this.children = children;
    }

    /**
     * The nodes from this one down to the node with the id, both included; empty when the id is
     * not in this node's subtree.
     */
    public List<TreeNode> getChildPathNodes(String nodeId) {
        List<TreeNode> path = new ArrayList<>();
        if (id.equals(nodeId)) {
            path.add(this);
        }
        for (int i = 0; children != null && path.isEmpty() && i < children.size(); i++) {
            path = children.get(i).getChildPathNodes(nodeId);
            if (!path.isEmpty()) {
                path.add(0, this);
            }
        }
        return path;
    }

    @Override
    public String toString() {
        return text;
    }
}
