/*
 * Sends tree commands to the client through the control's client view proxy, and passes node
 * clicks to the registered listeners in the order they were added.
 */
package kd.bos.form.control;

import java.util.ArrayList;
import java.util.List;

import kd.bos.entity.tree.TreeNode;
import kd.bos.form.control.events.TreeNodeClickListener;
import kd.bos.form.control.events.TreeNodeEvent;

/**
 * A tree of nodes on the client.
 */
public class TreeView extends Control {

    private List<TreeNodeClickListener> treeNodeClickListeners = new ArrayList<>();

    public void addTreeNodeClickListener(TreeNodeClickListener listener) {
        treeNodeClickListeners.add(listener);
    }

    public void addNodes(List<TreeNode> nodes) {
        // clientViewProxy is filled only by setView, so a view must be set before any of these
        // client calls, or they throw NullPointerException.
        this.clientViewProxy.invokeControlMethod(getKey(), "addNodes", nodes);
    }

    public void deleteAllNodes() {
        this.clientViewProxy.invokeControlMethod(getKey(), "deleteAllNodes");
    }

    public void focusNode(TreeNode node) {
        this.clientViewProxy.invokeControlMethod(getKey(), "focusNode", node);
    }

    /**
     * A node is clicked: each click listener is told.
     */
    public void treeNodeClick(String parentId, String nodeId) {
        // One event is built and the same instance goes to every listener.
        TreeNodeEvent evt = new TreeNodeEvent(this, parentId, nodeId);
        for (TreeNodeClickListener listener : treeNodeClickListeners) {
            listener.treeNodeClick(evt);
        }
    }
}
