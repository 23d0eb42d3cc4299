/*
 * Called with the event when a node of a tree view is clicked.
 */
package kd.bos.form.control.events;

public interface TreeNodeClickListener {

    void treeNodeClick(TreeNodeEvent evt);
}
