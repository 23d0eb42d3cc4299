/*
 * Carries a clicked tree node's id and its parent node's id, with the control that raised the
 * click as the event source.
 */
package kd.bos.form.control.events;

import java.util.EventObject;

/**
 * A node of a tree is clicked.
 */
public class TreeNodeEvent extends EventObject {

    private static final long serialVersionUID = 1L;
    private String parentNodeId;
    private String nodeId;

    public TreeNodeEvent(Object source, String parentNodeId, String nodeId) {
        // EventObject rejects a null source with IllegalArgumentException.
        super(source);
        this.parentNodeId = parentNodeId;
        this.nodeId = nodeId;
    }

    public String getParentNodeId() {
        return parentNodeId;
    }

    public String getNodeId() {
        return nodeId;
    }
}
