/*
 * Exposes the tree model of a report for callers that need its nodes.
 */
package kd.bos.entity.report;

public interface IReportTreeModel {

    TreeModel getTreeModel();
}
